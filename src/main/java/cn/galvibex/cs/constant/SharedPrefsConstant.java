/*
 * Holds the name of one SharedPreferences file and the keys stored in it for login, user profile,
 * project, cached region data, upgrade path, counters and unread counts. Changing a key's string
 * strands values already saved under the old string, since reads then look up the new key.
 */
package cn.galvibex.cs.constant;

public class SharedPrefsConstant {
    /**
     * Every key below lives in this single file, so two keys with the same string would overwrite
     * each other's value.
     */
    public static final String SHARED_NAME = "share_effect_softWare";
    public static final String KEY_TOKEN = "token";

    /**
     * 用户id
     */
    public static final String KEY_USER_ID = "userId";
    public static final String KEY_USER_INFO = "user_info";
    public static final String KEY_USER_SEX = "sex";//性别
    public static final String KEY_USER_FACEIMAGE = "key_user_faceImage"; //头像
    /**
     * Key strings need not match constant names: this one is "fullName", and the project id below
     * is stored as "boroughId".
     */
    public static final String KEY_USER_OPER_NAME = "fullName"; //姓名
    public static final String KEY_USER_OPER_ID = "operId"; //工号
    public static final String KEY_USER_MOBILE = "mobile";
    public static final String KEY_USER_STATE = "state";
    public static final String KEY_USER_APP_DEVICE = "appDevice";//上班登录的设备
    public static final String KEY_LOGIN_INFO = "login_info";
    public static final String KEY_USER_WORKSTATE = "workState";//用户是上班还是下班
    public static final String KEY_USER_IS_LOGIN = "isLogin";//是否已经在登陆页登陆

    public static final String KEY_PROJECT_INFO = "projectInfo";

    /**
     * 项目id
     */
    public static final String KEY_USER_PROJECT_ID = "boroughId";
    public static final String KEY_USER_PROJECT_NAME = "boroughName";

    /**
     * 省市Key
     */
    public static final String KEY_PROVINCE_CITY_CACHE = "KEY_PROVINCE_CITY_CACHE";

    public static final String KEY_USER_MINE_INFO = "KEY_USER_MINE_INFO";

    /**
     * APP升级
     */
    public static final String UPGRADE_FILEPATH = "upgrade_filepath";

    public static final String USER_SHARE_CARD_PREW = "user_share_card_prew";

    /**
     * Credentials for the IM login are kept under their own keys beside the app token.
     */
    public static final String KEY_NIM_TOKEN = "nim_token";
    public static final String KEY_NIM_APP_KEY = "nim_app_key";
    public static final String KEY_NIM_USER_NAME = "nim_user_name";

    /**
     * 我的客户界面
     */
    public static final String KEY_MY_CUSTOMER = "myCustomer";//我的客户
    public static final String KEY_TOTAL_ROB = "totalRob";//总共抢单
    public static final String KEY_TODAY_ROB = "todayRob";//今日抢单
    public static final String KEY_TOTAL_CALL = "totalCall";//总共拨打
    public static final String KEY_TODAY_CALL = "todayCall";//今日拨打
    /**
     * The two unread counts use distinct keys, so each can be read and updated without touching
     * the other.
     */
    public static final String WXTALK_UNREAD_COUNT = "WXTalkUnReadCount";//网信未读数
    public static final String WXTALK_YX_UNREAD_COUNT = "WXTalkYXUnReadCount";//在线客服未读数

}
