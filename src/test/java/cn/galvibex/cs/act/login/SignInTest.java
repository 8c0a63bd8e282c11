/*
 * Covers the sign-in screen against the server. A good password caches the login and token and
 * opens the main screen. A wrong one shows the server's message and leaves the cache empty. The
 * forgotten-password flow sends an SMS code, refuses a wrong code, allows a new password only
 * after the code is validated, and finishes; after that only the new password signs in.
 */
package cn.galvibex.cs.act.login;

import cn.galvibex.cs.AppTestBase;
import cn.galvibex.cs.R;
import cn.galvibex.cs.act.MainActivity;
import cn.galvibex.cs.data.cache.UserDataCacheManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignInTest extends AppTestBase {

    private LoginActivity openSignIn() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void signInOnScreen(LoginActivity login, String password) {
        type(login, R.id.act_login_et_oper_id, OPER_ID);
        type(login, R.id.act_login_et_pwd, password);
        click(login, R.id.act_login_btn_login);
    }

    /** Waits for a toast with exactly this text (the latest one). */
    private static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void goodPasswordCachesLoginAndOpensMainScreen() {
        LoginActivity login = openSignIn();
        signInOnScreen(login, PASSWORD);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);

        UserDataCacheManager cache = UserDataCacheManager.getInstance();
        assertTrue(cache.isLogin());
        // The cached token must be 32 characters and equal the token inside the cached login info.
        assertEquals(32, cache.getToken().length());
        assertEquals(cache.getToken(), cache.getLoginInfo().token);
        assertEquals("张晓明", cache.getLoginInfo().operName);
        assertTrue(login.isFinishing());
        openNext(MainActivity.class);
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStays() {
        LoginActivity login = openSignIn();
        signInOnScreen(login, "wrong");
        waitForToast("账号或密码错误");

        assertFalse(login.isFinishing());
        assertNull(shadowOf(app).peekNextStartedActivity());
        assertFalse(UserDataCacheManager.getInstance().isLogin());
        assertEquals("", UserDataCacheManager.getInstance().getToken());
    }

    @Test
    public void forgottenPasswordRoundThenNewPasswordSignsIn() {
        LoginActivity login = openSignIn();
        click(login, R.id.act_login_tv_forget_pwd);
        ForgetPwdActivity forget = openNext(ForgetPwdActivity.class);

        type(forget, R.id.act_forget_pwd_et_oper_id, OPER_ID);
        click(forget, R.id.act_forget_pwd_tv_send_sms);
        waitForToast("验证码已发送");
        // The code is read from the server, which is the only place it exists.
        String code = server.smsCode(OPER_ID);

        // A wrong code shows the server's message and gives no key for the last step.
        type(forget, R.id.act_forget_pwd_et_code, code.equals("000000") ? "111111" : "000000");
        click(forget, R.id.act_forget_pwd_tv_validate);
        waitForToast("验证码错误");
        type(forget, R.id.act_forget_pwd_et_new_pwd, "abc789");
        click(forget, R.id.act_forget_pwd_btn_confirm);
        // No waitFor here: the refusal must come right after the click, without waiting on the
        // server.
        assertEquals("请先验证验证码", ShadowToast.getTextOfLatestToast());

        type(forget, R.id.act_forget_pwd_et_code, code);
        click(forget, R.id.act_forget_pwd_tv_validate);
        waitForToast("验证成功，请设置新密码");
        click(forget, R.id.act_forget_pwd_btn_confirm);
        waitFor(forget::isFinishing);

        // Back on sign-in: the old password is refused, the new one signs in.
        signInOnScreen(login, PASSWORD);
        waitForToast("账号或密码错误");
        signInOnScreen(login, "abc789");
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        openNext(MainActivity.class);
    }
}
