package cn.galvibex.cs.widget.dialog.bottom;

import android.content.Context;

import com.lxj.xpopup.core.BottomPopupView;

/**
 * App 底部弹框的基类：子类给出布局(getImplLayoutId)，在 onCreate 中取控件，
 * 用 new XPopup.Builder(context).asCustom(view).show() 弹出，dismiss() 关闭
 */
public abstract class BaseCustomerBottomPopupView extends BottomPopupView {

    public BaseCustomerBottomPopupView(Context context) {
        super(context);
    }
}
