/*
 * Ends the NIM session, clears the cached user data, then opens the login screen as a fresh task.
 */
package cn.galvibex.cs.utils.login;

import android.content.Context;
import android.content.Intent;

import cn.galvibex.cs.act.login.LoginActivity;
import cn.galvibex.cs.data.cache.UserDataCacheManager;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

public class LogoutUtils {
    /**
     * 退出登录, 清除用户信息并跳转登录页
     */
    public static void tokenOverdueTip(Context context) {
        NIMClient.getService(AuthService.class).logout();
        UserDataCacheManager.getInstance().logoutAndClearUserInfo();
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK lets a non-activity context start it; CLEAR_TASK drops the signed-in back
        // stack, and NO_HISTORY keeps login out of the stack once left.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NO_HISTORY);
        context.startActivity(intent);
    }
}
