/*
 * A bottom popup with a cancel button and a log-out button, built from the layout that
 * getImplLayoutId returns. Callers register optional listeners, and onCreate wires the button
 * clicks to them. Cancel always dismisses the popup, while log-out dismisses it only when a
 * listener is set.
 */
package cn.galvibex.cs.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.infrastructure.utils.log.QLog;
import cn.galvibex.cs.R;
import cn.galvibex.cs.widget.dialog.bottom.BaseCustomerBottomPopupView;

/**
 * 底部弹框
 */

public class BottomDialogView extends BaseCustomerBottomPopupView {
    private TextView mTvCancel;
    private TextView mTvUnLogin;
    private CancelClickListener mCancelClickListener;
    private UnLoginClickListener mUnLoginClickListener;

    public BottomDialogView(Context context) {
        super(context);

    }

    @Override
    protected void onCreate() {
        // super.onCreate runs first so the base popup setup is done before the two text views are
        // looked up.
        super.onCreate();
        mTvCancel = findViewById(R.id.layout_act_modify_pwd_bottom_dialog_tv_cancle);
        mTvUnLogin = findViewById(R.id.layout_act_modify_pwd_bottom_dialog_tv_un_login);
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Listeners are read when the click happens, so one set after onCreate still takes
                // effect.
                if (mCancelClickListener != null) {
                    mCancelClickListener.onCancelClick();
                }
                dismiss();
            }
        });
        mTvUnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QLog.t("LogOut").i("onUnLoginClick");
                // With no listener set, the tap is only logged and the popup stays open.
                if (mUnLoginClickListener != null) {
                    mUnLoginClickListener.onUnLoginClick();
                    dismiss();
                }
            }
        });

    }

    public interface CancelClickListener {
        void onCancelClick();
    }

    public void setCancelClickListener(CancelClickListener mCancelClickListener) {
        this.mCancelClickListener = mCancelClickListener;
    }

    public interface UnLoginClickListener {
        void onUnLoginClick();
    }

    public void setUnLoginClickListener(UnLoginClickListener mUnLoginClickListener) {
        this.mUnLoginClickListener = mUnLoginClickListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_act_modify_pwd_bottom_dialog;
    }
}
