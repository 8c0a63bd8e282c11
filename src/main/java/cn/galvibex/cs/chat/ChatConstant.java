package cn.galvibex.cs.chat;

/**
 * Descriptions：聊天相关需要用到的常量
 */
public interface ChatConstant {

    /**
     * 选择图片请求码
     */
    int REQUEST_CODE_CHOOSE_IMAGE = 2749;
    /**
     * 快捷回复设置请求码
     */
    int REQUEST_CODE_QUICK_REPLY_SETTING = 2748;
    /**
     * 拍照请求码
     */
    int REQUEST_CODE_TAKE_PHOTO = 2750;

    /**
     * 拍照图片保存的目录名
     */
    String TAKE_PHOTO_FOLDER_NAME = "images";
}
