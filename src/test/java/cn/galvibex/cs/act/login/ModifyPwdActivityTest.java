/*
 * Covers changing the password from the mine page. A wrong old password shows the server's message
 * and leaves the screen open. The right one closes it with a success toast. Logging in again then
 * proves that the server holds the new password and refuses the old one.
 */
package cn.galvibex.cs.act.login;

import androidx.recyclerview.widget.RecyclerView;

import cn.galvibex.cs.AppTestBase;
import cn.galvibex.cs.R;
import cn.galvibex.cs.act.MainActivity;
import cn.galvibex.cs.data.request.login.LoginRequest;
import cn.galvibex.cs.net.ESRetrofitUtil;
import cn.galvibex.cs.net.ESRetrofitWrapper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class ModifyPwdActivityTest extends AppTestBase {

    /** Signs in with the app's login request; the server's message, or "ok". */
    private static String login(String password) {
        LoginRequest request = new LoginRequest();
        request.operId = OPER_ID;
        request.operPwd = password;
        String[] result = new String[1];
        ESRetrofitWrapper.getInstance().doLogin(request).subscribe(data -> result[0] = "ok",
                e -> result[0] = ((ESRetrofitUtil.APIException) e).message);
        waitFor(() -> result[0] != null);
        return result[0];
    }

    @Test
    public void changesPasswordOpenedFromMineTab() {
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.act_main_tab_mine);
        RecyclerView rows = main.findViewById(R.id.frag_mine_rv);
        // The mine list loads asynchronously, so the test waits for row 1, the entry that opens
        // the password screen.
        waitFor(() -> rows.findViewHolderForAdapterPosition(1) != null);
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        ModifyPwdActivity screen = openNext(ModifyPwdActivity.class);

        // a wrong old password: the server's message, the screen stays
        type(screen, R.id.act_modify_pwd_et_old_pwd, "000000");
        type(screen, R.id.act_modify_pwd_et_new_pwd, "abc789");
        click(screen, R.id.act_modify_pwd_btn_confirm);
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());

        // Only the old password is retyped; the new one still holds "abc789" from the failed
        // attempt.
        type(screen, R.id.act_modify_pwd_et_old_pwd, PASSWORD);
        click(screen, R.id.act_modify_pwd_btn_confirm);
        waitFor(screen::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());

        assertEquals("ok", login("abc789"));
        assertFalse("ok".equals(login(PASSWORD)));
    }
}
