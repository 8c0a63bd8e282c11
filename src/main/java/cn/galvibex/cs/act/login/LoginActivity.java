/*
 * Signs an employee in. doLogin checks the two fields, opens the load dialog and hands a
 * LoginRequest to LoginPresenter. The presenter reports back through onLoginSuccess or
 * onLoginFail, because getIView returns this activity. On success the login is cached before
 * MainActivity starts and this screen finishes, so back from the main screen does not return here.
 * The forgotten-password link opens ForgetPwdActivity on top, and that screen finishes back to
 * this one.
 */
package cn.galvibex.cs.act.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.galvibex.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.galvibex.androidlib.titlebar.options.TitleBarOptions;
import cn.galvibex.androidlib.utils.ToastUtil;
import cn.galvibex.cs.R;
import cn.galvibex.cs.act.MainActivity;
import cn.galvibex.cs.data.cache.UserDataCacheManager;
import cn.galvibex.cs.data.contract.LoginContract;
import cn.galvibex.cs.data.presenter.LoginPresenter;
import cn.galvibex.cs.data.request.login.LoginRequest;
import cn.galvibex.cs.data.response.LoginDataInfo;

/**
 * 登录页: employee id + password. A success caches the login and opens the main screen; a failure
 * shows the server's message and stays.
 */
public class LoginActivity extends AbsTemplateActivity<LoginContract.ILoginView, LoginPresenter> implements LoginContract.ILoginView {

    @BindView(R.id.act_login_et_oper_id)
    EditText mEtOperId;
    @BindView(R.id.act_login_et_pwd)
    EditText mEtPwd;

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_login;
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected LoginContract.ILoginView getIView() {
        // The presenter's own view receives the results here, so doLogin passes no callback,
        // unlike ForgetPwdActivity.
        return this;
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // The sign-in page draws no title bar.
        getAbsTitleBarHelp().getTitleBar().setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.act_login_btn_login, R.id.act_login_tv_forget_pwd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_login_btn_login:
                doLogin();
                break;
            case R.id.act_login_tv_forget_pwd:
                startActivity(new Intent(this, ForgetPwdActivity.class));
                break;
            default:
                break;
        }
    }

    private void doLogin() {
        // The id is trimmed, but the password is sent as typed, spaces included.
        String operId = mEtOperId.getText().toString().trim();
        String operPwd = mEtPwd.getText().toString();
        if (TextUtils.isEmpty(operId)) {
            ToastUtil.showMidleToast("请输入工号");
            return;
        }
        if (TextUtils.isEmpty(operPwd)) {
            ToastUtil.showMidleToast("请输入密码");
            return;
        }
        // Closed again in both onLoginSuccess and onLoginFail.
        showLoadDialog("登录中...");
        LoginRequest request = new LoginRequest();
        request.operId = operId;
        request.operPwd = operPwd;
        mPresenter.doLogin(request);
    }

    @Override
    public void onLoginSuccess(LoginDataInfo loginDataInfo) {
        hideLoadDialog();
        // Token, login info and the signed-in flag are kept before the main screen asks for them.
        UserDataCacheManager.getInstance().saveLoginInfo(loginDataInfo);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onLoginFail(String errorCode, String errorMessage) {
        // The fields keep their text, so the user can correct them and try again.
        hideLoadDialog();
        ToastUtil.showMidleToast(errorMessage);
    }
}
