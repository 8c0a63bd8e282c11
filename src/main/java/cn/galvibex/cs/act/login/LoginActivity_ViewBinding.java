/*
 * Binds LoginActivity's id and password fields from the source view and routes clicks on the login
 * button and the forgotten-password link to its onClick. Missing ids make the constructor fail.
 * unbind nulls both fields and removes both listeners, and a second call throws.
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
 * Binds LoginActivity's two fields and its click handler; unbind releases them.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Held only so that unbind can remove the click listeners; the activity has no fields for these
   * views.
   */
  private View viewLogin;

  private View viewForgetPwd;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mEtOperId = Utils.findRequiredViewAsType(source, R.id.act_login_et_oper_id, "field 'mEtOperId'", EditText.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.act_login_et_pwd, "field 'mEtPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.act_login_btn_login, "method 'onClick'");
    viewLogin = view;
    // Debounced, so a fast double tap on login runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_login_tv_forget_pwd, "method 'onClick'");
    viewForgetPwd = view;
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
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtOperId = null;
    target.mEtPwd = null;

    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewForgetPwd.setOnClickListener(null);
    viewForgetPwd = null;
  }
}
