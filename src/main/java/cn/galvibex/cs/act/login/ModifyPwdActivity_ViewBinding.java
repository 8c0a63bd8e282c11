/*
 * Connects ModifyPwdActivity to its inflated layout. The constructor looks up the old and new
 * password fields and the confirm button under the given root, and sends button clicks to the
 * activity's onClick. unbind must come after the constructor and only once; it clears the fields
 * and the listener.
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
 * Binds ModifyPwdActivity's two password fields and its confirm click; unbind releases them.
 */
public class ModifyPwdActivity_ViewBinding implements Unbinder {
  private ModifyPwdActivity target;

  private View viewConfirm;

  @UiThread
  public ModifyPwdActivity_ViewBinding(final ModifyPwdActivity target, View source) {
    this.target = target;

    View view;
    target.mEtOldPwd = Utils.findRequiredViewAsType(source, R.id.act_modify_pwd_et_old_pwd, "field 'mEtOldPwd'", EditText.class);
    target.mEtNewPwd = Utils.findRequiredViewAsType(source, R.id.act_modify_pwd_et_new_pwd, "field 'mEtNewPwd'", EditText.class);
    // The button is looked up only to attach the click, with no field set on the target. It is
    // kept so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.act_modify_pwd_btn_confirm, "method 'onClick'");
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
    ModifyPwdActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtOldPwd = null;
    target.mEtNewPwd = null;

    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
