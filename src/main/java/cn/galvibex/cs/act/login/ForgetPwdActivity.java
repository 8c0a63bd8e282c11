/*
 * Resets a forgotten password in three requests, each started by its own button and answered
 * through the matching callback on this activity. sendSMS and validate check the typed employee id
 * and code, open the load dialog and call LoginPresenter. A successful validation stores the
 * returned key. updatePwd will not run until that key exists, and then sends it with the id
 * recorded at validation and the new password. Every callback closes the load dialog first; a
 * failure shows the server's message and leaves the screen as it is.
 */
package cn.galvibex.cs.act.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.galvibex.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.galvibex.androidlib.titlebar.helpImp.CommonTitleBarHelp;
import cn.galvibex.androidlib.titlebar.options.TitleBarOptions;
import cn.galvibex.androidlib.utils.ToastUtil;
import cn.galvibex.cs.R;
import cn.galvibex.cs.data.contract.LoginContract;
import cn.galvibex.cs.data.presenter.LoginPresenter;
import cn.galvibex.cs.data.request.login.ForgetPwdSendSMSRequest;
import cn.galvibex.cs.data.request.login.ForgetPwdValidateRequest;
import cn.galvibex.cs.data.request.login.UpdatePwdRequest;
import cn.galvibex.cs.data.response.ForgetPwdSendSMSInfo;

/**
 * 忘记密码: three steps on one screen. 发送验证码 (send-sms), 验证 (valid-sms, whose answer is the
 * key for the last step), then 确认 (update-pwd) with the new password, which closes back to sign-in.
 * LoginPresenter hands each result to the view passed with the call, so mView stays unused here.
 */
public class ForgetPwdActivity extends AbsTemplateActivity<LoginContract.ILoginView, LoginPresenter>
        implements LoginContract.IForgetPwdSendSMSView, LoginContract.IForgetPwdView, LoginContract.IUpdatePwdView {

    @BindView(R.id.act_forget_pwd_et_oper_id)
    EditText mEtOperId;
    @BindView(R.id.act_forget_pwd_et_code)
    EditText mEtCode;
    @BindView(R.id.act_forget_pwd_et_new_pwd)
    EditText mEtNewPwd;

    /**
     * The valid-sms answer; update-pwd sends it as editPwdKey. Null until a code has been checked.
     */
    private String mEditPwdKey;
    /**
     * The employee id the key was issued for, so the last step changes that account's password.
     */
    private String mValidatedOperId;

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_forget_pwd;
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected LoginContract.ILoginView getIView() {
        return null;
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }

    @Override
    protected void initTitleBar() {
        // Only a CommonTitleBarHelp is set up. With any other helper, the title and the back
        // handler are not set.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            CommonTitleBarHelp commonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
            commonTitleBarHelp.setRightTextVisibility(View.GONE);
            commonTitleBarHelp.setTitle("忘记密码");
            commonTitleBarHelp.setOnLeftClickListener(new CommonTitleBarHelp.LeftClickListener() {
                @Override
                public void onLeftClick(View view) {
                    finish();
                }
            });
        }
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.act_forget_pwd_tv_send_sms, R.id.act_forget_pwd_tv_validate, R.id.act_forget_pwd_btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_forget_pwd_tv_send_sms:
                sendSMS();
                break;
            case R.id.act_forget_pwd_tv_validate:
                validate();
                break;
            case R.id.act_forget_pwd_btn_confirm:
                updatePwd();
                break;
            default:
                break;
        }
    }

    private void sendSMS() {
        // Trimmed, so an id made only of spaces counts as empty.
        String operId = mEtOperId.getText().toString().trim();
        if (TextUtils.isEmpty(operId)) {
            ToastUtil.showMidleToast("请输入工号");
            return;
        }
        // The dialog opens before the request and is closed in both onSendSMSSuccess and
        // onSendSMSFail.
        showLoadDialog();
        ForgetPwdSendSMSRequest request = new ForgetPwdSendSMSRequest();
        request.operId = operId;
        // Sent as the label of this page, the way the feedback screen labels its request.
        request.action = "忘记密码";
        mPresenter.doSendSMS(request, this);
    }

    private void validate() {
        String operId = mEtOperId.getText().toString().trim();
        String code = mEtCode.getText().toString().trim();
        if (TextUtils.isEmpty(operId)) {
            ToastUtil.showMidleToast("请输入工号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showMidleToast("请输入验证码");
            return;
        }
        showLoadDialog();
        ForgetPwdValidateRequest request = new ForgetPwdValidateRequest();
        request.operId = operId;
        request.code = code;
        // Recorded when the check is sent, so later edits to the id field do not change which
        // account updatePwd targets.
        mValidatedOperId = operId;
        mPresenter.doValidate(request, this);
    }

    private void updatePwd() {
        // This check comes before the new-password check, so without a successful validation the
        // user first hears about the missing step.
        if (TextUtils.isEmpty(mEditPwdKey)) {
            ToastUtil.showMidleToast("请先验证验证码");
            return;
        }
        // Not trimmed: spaces count as part of the new password, and a field of only spaces passes
        // the empty check.
        String newPwd = mEtNewPwd.getText().toString();
        if (TextUtils.isEmpty(newPwd)) {
            ToastUtil.showMidleToast("请输入新密码");
            return;
        }
        showLoadDialog();
        UpdatePwdRequest request = new UpdatePwdRequest();
        // Uses the id recorded at validation, not the current text of the id field.
        request.operId = mValidatedOperId;
        request.operPwd = newPwd;
        request.editPwdKey = mEditPwdKey;
        mPresenter.updatePwd(request, this);
    }

    @Override
    public void onSendSMSSuccess(ForgetPwdSendSMSInfo info) {
        hideLoadDialog();
        ToastUtil.showMidleToast("验证码已发送");
    }

    @Override
    public void onSendSMSFail(String errorCode, String errorMessage) {
        hideLoadDialog();
        ToastUtil.showMidleToast(errorMessage);
    }

    @Override
    public void onValidateSuccess(String key) {
        hideLoadDialog();
        // A later successful validation replaces the key.
        mEditPwdKey = key;
        ToastUtil.showMidleToast("验证成功，请设置新密码");
    }

    @Override
    public void onValidateFail(String errorCode, String errorMessage) {
        hideLoadDialog();
        ToastUtil.showMidleToast(errorMessage);
    }

    @Override
    public void onUpdatePwdSuccess(String data) {
        hideLoadDialog();
        ToastUtil.showMidleToast("密码修改成功，请重新登录");
        // Sign-in opened this screen, so closing it goes back there.
        finish();
    }

    @Override
    public void onUpdatePwdFail(String errorCode, String errorMessage) {
        // The key is kept, so the user may change the password and confirm again without
        // validating again.
        hideLoadDialog();
        ToastUtil.showMidleToast(errorMessage);
    }
}
