/*
 * Groups fixed strings and one int into nested interfaces: event-bus tags, Android permission
 * names, item types for the mine page, and bottom-navigation parameters. Interface fields are
 * implicitly public static final, so each is a compile-time constant.
 */
package cn.galvibex.cs.constant;

public interface Constant {
    interface RxBusConstant {
        /**
         * Every bus tag is this prefix plus a suffix, e.g. "rxbus_tag" + "nim_login_result" gives
         * "rxbus_tagnim_login_result"; sender and receiver must use the same constant to match.
         */
        String RX_BUS_TAG = "rxbus_tag";
        String RX_BUS_TAG_UPDATE_VISIT_DETAIL = RX_BUS_TAG + "RX_BUS_TAG_UPDATE_VISIT_DETAIL";//到访详情刷新列表
        String RX_BUS_TAG_UPDATE_VISIT_LIST = RX_BUS_TAG + "RX_BUS_TAG_UPDATE_VISIT_LIST";//到访列表刷新列表
        String RX_BUS_TAG_MOVE_TO_VISITOR = RX_BUS_TAG + "RX_BUS_TAG_MOVE_TO_VISITOR";//到访tab切换
        String RX_BUS_WXTALK_UNREAD_COUNT = RX_BUS_TAG + "rx_bus_wxtalk_unread_count";//客服网信未读
        String RX_BUS_TAG_NIM_LOGIN_RESULT = RX_BUS_TAG + "nim_login_result";//网易登录的结果
        String RX_BUS_TAG_REFRESH_TOTAL_UNREAD_MSG_COUNT = RX_BUS_TAG + "refresh_total_unread_msg_count";//刷新总未读消息数量
        String RX_BUS_TAG_UPDATE_WXTALK_UNREADCOUNT = RX_BUS_TAG + "RX_BUS_TAG_UPDATE_WXTALK_UNREADCOUNT";
    }

    interface PermissionConstant {
        /**
         * Values equal the platform permission names, so they can go straight into permission
         * checks and requests.
         */
        String PERMISSION_CAMERA = "android.permission.CAMERA";
        String PERMISSION_READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
        String PERMISSION_WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
        String PERMISSION_CALL_PHONE = "android.permission.CALL_PHONE";
    }


    interface MineFragItemType {
        /**
         * Each value equals its own constant name, which keeps the item types distinct strings.
         */
        String TYPE_MINE_ITEM_INFO_USER_INFO = "TYPE_MINE_ITEM_INFO_USER_INFO" ;//个人信息

        String TYPE_MINE_ITEM_INFO_MODIFY = "TYPE_MINE_ITEM_INFO_MODIFY" ; // 编辑个人资料
        String TYPE_MINE_ITEM_INFO_VERSION_UPDATE = "TYPE_MINE_ITEM_INFO_VERSION_UPDATE" ; // 版本更新
    }

    interface ParamsConstant {
        /**
         * 隐藏底部导航
         */
        String BOTTOM_NAVIGATION_HIDE = "hide";
        /**
         * 显示底部导航
         */
        String BOTTOM_NAVIGATION_SHOW = "show";
        /**
         * 界面layout改变时间
         */
        int REFRESH_LAYOUT_ANIMATION_TIME = 50;
    }


}
