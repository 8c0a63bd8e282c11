// Stand-in for the maker's cn.galvibex.androidlib (not served by any registry here): the template page of the MVP base.
package cn.galvibex.androidlib.mvp.baseView.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.galvibex.androidlib.mvp.presenter.AbsBasePresenter;
import cn.galvibex.androidlib.mvp.view.IView;
import cn.galvibex.androidlib.pagestatus.DefaultPageViewStatus;
import cn.galvibex.androidlib.pagestatus.PageViewStatusLayout;
import cn.galvibex.androidlib.titlebar.help.AbsTitleBarHelp;
import cn.galvibex.androidlib.titlebar.helpImp.CommonTitleBarHelp;

/**
 * A title bar (unless isHideTitleBar()) above mPageStatusViewLayout, whose content is
 * getChildViewLayoutRes(); bound by its *_ViewBinding, again on each view creation, which runs
 * initData(Bundle). The presenter, made and attached to getIView() with the first view, and the last
 * bound views stay usable until onDestroy, which detaches and unbinds.
 * isVisible follows the page being resumed (a pager that resumes only its current page resumes
 * the shown one), and lazyLoad() runs each time the page is shown.
 */
public abstract class AbsTemplateTitleBarFragment<V extends IView, P extends AbsBasePresenter<V>> extends Fragment {

    protected Context mContext;
    protected P mPresenter;
    protected AbsTitleBarHelp mAbsTitleBarHelp;
    protected PageViewStatusLayout mPageStatusViewLayout;
    /**
     * True from the end of initData until the view is destroyed.
     */
    protected boolean isInit;
    /**
     * True while the page is resumed, that is shown.
     */
    protected boolean isVisible;
    private Unbinder mUnbinder;
    private ProgressDialog mLoadDialog;

    protected abstract int getChildViewLayoutRes();

    protected abstract P createPresenter();

    protected abstract V getIView();

    protected boolean isHideTitleBar() {
        return true;
    }

    protected void initData(Bundle savedInstanceState) {
    }

    protected void lazyLoad() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        if (!isHideTitleBar()) {
            mAbsTitleBarHelp = new CommonTitleBarHelp(mContext);
            root.addView(mAbsTitleBarHelp.getTitleBar());
        }
        mPageStatusViewLayout = new PageViewStatusLayout(mContext);
        View content = inflater.inflate(getChildViewLayoutRes(), mPageStatusViewLayout, false);
        mPageStatusViewLayout.setViewStatus(new DefaultPageViewStatus(mContext, content));
        root.addView(mPageStatusViewLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        mUnbinder = ButterKnife.bind(this, root);

        if (mPresenter == null) {
            mPresenter = createPresenter();
            if (mPresenter != null) {
                mPresenter.attachView(getIView());
            }
        }
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData(savedInstanceState);
        isInit = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isVisible = true;
        lazyLoad();
    }

    @Override
    public void onPause() {
        isVisible = false;
        super.onPause();
    }

    /**
     * Shows the no-network view over the page; a click brings the page back and runs retryListener.
     */
    public void showNetworkError(final View.OnClickListener retryListener) {
        mPageStatusViewLayout.showNetworkView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPageStatusViewLayout.showContentStatusView();
                retryListener.onClick(v);
            }
        });
    }

    public void showLoadDialog() {
        showLoadDialog("加载中...");
    }

    public void showLoadDialog(String msg) {
        if (mLoadDialog == null) {
            mLoadDialog = new ProgressDialog(mContext);
            mLoadDialog.setCanceledOnTouchOutside(false);
        }
        mLoadDialog.setMessage(msg);
        mLoadDialog.show();
    }

    public void hideLoadDialog() {
        if (mLoadDialog != null) {
            mLoadDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        isInit = false;
        hideLoadDialog();
        mLoadDialog = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }
}
