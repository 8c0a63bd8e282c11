/*
 * Keeps the signed-in session as plain strings through SpManager. saveLoginInfo writes the values,
 * the getters read them back, and logoutAndClearUserInfo overwrites each with an empty string.
 * After logout, isLogin is false, getLoginInfo is null, getToken is empty and getUnReadCount is 0.
 */
package cn.galvibex.cs.data.cache;

import android.content.Context;
import android.text.TextUtils;

import cn.galvibex.cs.constant.SharedPrefsConstant;
import cn.galvibex.cs.data.response.LoginDataInfo;
import cn.galvibex.cs.utils.login.LogoutUtils;

import com.google.gson.Gson;

/**
 * The signed-in user's data, kept in SpManager: token, login info JSON, signed-in flag and the
 * unread message count.
 */
public class UserDataCacheManager {

    private static final UserDataCacheManager INSTANCE = new UserDataCacheManager();
    private static final Gson GSON = new Gson();

    public static UserDataCacheManager getInstance() {
        return INSTANCE;
    }

    private UserDataCacheManager() {
    }

    public boolean isLogin() {
        // Only the exact string "true" counts; an empty or missing value, as after logout, reads
        // as signed out.
        return "true".equals(SpManager.getInstance().get(SharedPrefsConstant.KEY_USER_IS_LOGIN));
    }

    /**
     * Null when no login is stored.
     */
    public LoginDataInfo getLoginInfo() {
        String json = SpManager.getInstance().get(SharedPrefsConstant.KEY_LOGIN_INFO);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // Gson rebuilds LoginDataInfo from the JSON that saveLoginInfo wrote.
        return GSON.fromJson(json, LoginDataInfo.class);
    }

    public String getToken() {
        return SpManager.getInstance().get(SharedPrefsConstant.KEY_TOKEN);
    }

    /**
     * 登录成功后保存 token、登录信息和登录标记
     */
    public void saveLoginInfo(LoginDataInfo loginDataInfo) {
        // loginDataInfo must not be null; its token is also part of the JSON written next.
        SpManager.getInstance().put(SharedPrefsConstant.KEY_TOKEN, loginDataInfo.token);
        SpManager.getInstance().put(SharedPrefsConstant.KEY_LOGIN_INFO, GSON.toJson(loginDataInfo));
        SpManager.getInstance().put(SharedPrefsConstant.KEY_USER_IS_LOGIN, "true");
    }

    public void setUnReadCount(int count) {
        // Stored as decimal text, so 12 becomes "12", which getUnReadCount parses back.
        SpManager.getInstance().put(SharedPrefsConstant.WXTALK_UNREAD_COUNT, String.valueOf(count));
    }

    /**
     * 0 when nothing is stored.
     */
    public int getUnReadCount() {
        String count = SpManager.getInstance().get(SharedPrefsConstant.WXTALK_UNREAD_COUNT);
        // Empty text, as after logout, gives 0 without parsing.
        return TextUtils.isEmpty(count) ? 0 : Integer.parseInt(count);
    }

    /**
     * Empties the user's values; other entries of the file (search history) stay.
     */
    public void logoutAndClearUserInfo() {
        SpManager.getInstance().put(SharedPrefsConstant.KEY_TOKEN, "");
        SpManager.getInstance().put(SharedPrefsConstant.KEY_LOGIN_INFO, "");
        SpManager.getInstance().put(SharedPrefsConstant.KEY_USER_IS_LOGIN, "");
        SpManager.getInstance().put(SharedPrefsConstant.WXTALK_UNREAD_COUNT, "");
    }

    /**
     * 退出登录: IM logout, user data cleared, sign-in screen on a new task.
     */
    public void tokenInvalidTip(Context context) {
        LogoutUtils.tokenOverdueTip(context);
    }
}
