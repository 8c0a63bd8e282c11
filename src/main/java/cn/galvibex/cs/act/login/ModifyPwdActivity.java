/*
 * Changes the signed-in user's password. The confirm click checks that both fields are filled,
 * opens the load dialog and sends an EditPwdRequest through EditPwdPresenter. Because getIView
 * returns this activity, the answer comes back to onEditPwdSuccess or onEditPwdFail, and both
 * close the dialog first. Success finishes the screen; a failure leaves the typed text for another
 * try.
 */
package cn.galvibex.cs.act.login;

import android.content.Context;
import android.content.Intent;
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
import cn.galvibex.cs.data.contract.EditPwdContract;
import cn.galvibex.cs.data.presenter.EditPwdPresenter;
import cn.galvibex.cs.data.request.EditPwdRequest;

/**
 * 修改密码: old and new password -> user/edit-pwd. Success closes the screen; a failure shows the
 * server's message and stays.
 */
public class ModifyPwdActivity extends AbsTemplateActivity<EditPwdContract.IEditPwdView, EditPwdPresenter> implements EditPwdContract.IEditPwdView {

    @BindView(R.id.act_modify_pwd_et_old_pwd)
    EditText mEtOldPwd;
    @BindView(R.id.act_modify_pwd_et_new_pwd)
    EditText mEtNewPwd;

    /**
     * The caller starts the returned intent, as MineFragment does.
     */
    public static Intent launchIntent(Context context) {
        return new Intent(context, ModifyPwdActivity.class);
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_modify_pwd;
    }

    @Override
    protected EditPwdPresenter createPresenter() {
        return new EditPwdPresenter();
    }

    @Override
    protected EditPwdContract.IEditPwdView getIView() {
        return this;
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }

    @Override
    protected void initTitleBar() {
        // Same title bar set-up as ForgetPwdActivity; with a helper other than CommonTitleBarHelp,
        // nothing is configured.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            CommonTitleBarHelp commonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
            commonTitleBarHelp.setRightTextVisibility(View.GONE);
            commonTitleBarHelp.setTitle("修改密码");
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

    @OnClick(R.id.act_modify_pwd_btn_confirm)
    public void onClick(View view) {
        // Neither password is trimmed: spaces are sent as typed, and a field of only spaces is not
        // empty.
        String oldPwd = mEtOldPwd.getText().toString();
        String newPwd = mEtNewPwd.getText().toString();
        // The old password is checked first, so with both fields empty only its message shows.
        if (TextUtils.isEmpty(oldPwd)) {
            ToastUtil.showMidleToast("请输入原密码");
            return;
        }
        if (TextUtils.isEmpty(newPwd)) {
            ToastUtil.showMidleToast("请输入新密码");
            return;
        }
        showLoadDialog();
        EditPwdRequest request = new EditPwdRequest();
        request.oldPwd = oldPwd;
        request.newPwd = newPwd;
        mPresenter.editPwd(request);
    }

    @Override
    public void onEditPwdSuccess(String data) {
        hideLoadDialog();
        ToastUtil.showMidleToast("密码修改成功");
        finish();
    }

    @Override
    public void onEditPwdFail(String errorCode, String errorMessage) {
        hideLoadDialog();
        ToastUtil.showMidleToast(errorMessage);
    }
}
