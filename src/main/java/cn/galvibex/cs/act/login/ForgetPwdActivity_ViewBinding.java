/*
 * Fills ForgetPwdActivity's three EditText fields from the source view and sends clicks on the
 * send, validate and confirm views to its onClick. The constructor fails if any of these ids is
 * missing. unbind nulls the fields and removes the listeners, and may only be called once.
 */
package cn.galvibex.cs.act.login;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galvibex.cs.R;

/**
 * Binds ForgetPwdActivity's three fields and the click handler of its three steps; unbind
 * releases them.
 */
public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  /**
   * The step views are not fields of the activity, so they are held here for unbind to clear their
   * listeners.
   */
  private View viewSendSms;

  private View viewValidate;

  private View viewConfirm;

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.mEtOperId = Utils.findRequiredViewAsType(source, R.id.act_forget_pwd_et_oper_id, "field 'mEtOperId'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.act_forget_pwd_et_code, "field 'mEtCode'", EditText.class);
    target.mEtNewPwd = Utils.findRequiredViewAsType(source, R.id.act_forget_pwd_et_new_pwd, "field 'mEtNewPwd'", EditText.class);
    // A lookup without a cast, because the activity keeps no field for this view, only its click.
    view = Utils.findRequiredView(source, R.id.act_forget_pwd_tv_send_sms, "method 'onClick'");
    viewSendSms = view;
    // Debounced, so a fast second tap does not start a second request right after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_forget_pwd_tv_validate, "method 'onClick'");
    viewValidate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_forget_pwd_btn_confirm, "method 'onClick'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // The target is cleared first, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtOperId = null;
    target.mEtCode = null;
    target.mEtNewPwd = null;

    viewSendSms.setOnClickListener(null);
    viewSendSms = null;
    viewValidate.setOnClickListener(null);
    viewValidate = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
