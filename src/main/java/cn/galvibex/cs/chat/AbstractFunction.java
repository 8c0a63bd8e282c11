/*
 * Manages one panel inside a shared parent ViewGroup whose other children are panels of sibling
 * AbstractFunction instances. The panel view is built lazily on the first show() through
 * getFunctionView, tagged with its owner, passed to init, then attached to mParent. show() makes
 * the parent visible and hides every sibling through its tag, so only one panel is visible at a
 * time, while hide() hides this panel and collapses the parent. The optional
 * OnFunctionStatusChangeListener hears onShown and onHidden only on real visibility changes, and
 * onCovered or onUncovered only while the panel is shown.
 */
package cn.galvibex.cs.chat;

import android.view.View;
import android.view.ViewGroup;

abstract class AbstractFunction implements IFunction {

    /**
     * 装载功能函数的父视图
     */
    protected final ViewGroup mParent;
    /**
     * 功能函数的视图
     */
    protected View mViewFunction;
    /**
     * 功能函数的事件监听器
     */
    private OnFunctionStatusChangeListener mOnFunctionStatusChangeListener;

    AbstractFunction(ViewGroup parent) {
        if (parent == null)
            throw new NullPointerException("parent can not be null");

        mParent = parent;
    }

    @Override
    public final boolean isShown() {
        // Shown means the parent is visible, the panel has been built and the panel itself is
        // visible; before the first show() this is always false.
        if (mParent.getVisibility() != View.VISIBLE) {
            return false;
        }

        if (mViewFunction == null) {
            return false;
        }

        return mViewFunction.getVisibility() == View.VISIBLE;
    }

    @Override
    public final void show() {
        if (mViewFunction == null) {
            mViewFunction = getFunctionView(mParent);
            if (mViewFunction == null)
                throw new NullPointerException("function view can not be null");

            // Siblings find the owning function through this tag: show() casts each other child's
            // tag to AbstractFunction, so every child of mParent must come from show().
            mViewFunction.setTag(this);
            init();
            // Starting GONE makes the check below treat the first show as a change, so onShown
            // fires once.
            mViewFunction.setVisibility(View.GONE);
        }

        ViewGroup viewParent = (ViewGroup) mViewFunction.getParent();
        // Attaches on first use, or moves the view over if it currently sits in another ViewGroup.
        if (viewParent == null) {
            mParent.addView(mViewFunction);
        } else if (viewParent != mParent) {
            viewParent.removeView(mViewFunction);
            mParent.addView(mViewFunction);
        }

        if (mParent.getVisibility() != View.VISIBLE) {
            mParent.setVisibility(View.VISIBLE);
        }
        // 只保留当前功能函数的视图可见，其他同级功能函数的视图隐藏
        int childCount = mParent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = mParent.getChildAt(i);
            if (childView != mViewFunction) {
                AbstractFunction function = (AbstractFunction) childView.getTag();
                function.hideFuncViewOnly();
            }
        }

        // Repeated show() calls on a visible panel do nothing here and do not fire onShown again.
        if (mViewFunction.getVisibility() != View.VISIBLE) {
            mViewFunction.setVisibility(View.VISIBLE);
            if (mOnFunctionStatusChangeListener != null) {
                mOnFunctionStatusChangeListener.onShown();
            }
        }
    }

    @Override
    public final void hide() {
        hideFuncViewOnly();
        // Collapsing the parent hides siblings on screen as well, but their own visibility is
        // unchanged and they get no onHidden.
        if (mParent.getVisibility() != View.GONE) {
            mParent.setVisibility(View.GONE);
        }
    }

    /**
     * 仅仅只是隐藏功能函数的视图，而非 mParent 的。
     */
    private void hideFuncViewOnly() {
        // A function never shown has no view, so there is nothing to hide and no callback.
        if (mViewFunction == null) {
            return;
        }

        if (mViewFunction.getVisibility() != View.GONE) {
            mViewFunction.setVisibility(View.GONE);
            if (mOnFunctionStatusChangeListener != null) {
                mOnFunctionStatusChangeListener.onHidden();
            }
        }
    }

    /**
     * 获取功能函数的视图
     *
     * @param parent 装载的父布局ViewGroup
     * @return 功能函数的视图
     */
    protected abstract View getFunctionView(ViewGroup parent);

    /**
     * 初始化代码，在获取完 {@link #mViewFunction} 后就立即执行
     */
    protected void init() {}

    public final void setOnFunctionStatusChangeListener(OnFunctionStatusChangeListener l) {
        mOnFunctionStatusChangeListener = l;
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Ignored unless the panel is currently shown, so a hidden panel never hears onCovered.
     */
    final void onCovered() {
        if (isShown()) {
            if (mOnFunctionStatusChangeListener != null){
                mOnFunctionStatusChangeListener.onCovered();
            }
        }
    }

    final void onUncovered() {
        if (isShown()) {
            if (mOnFunctionStatusChangeListener != null){
                mOnFunctionStatusChangeListener.onUncovered();
            }
        }
    }
}
