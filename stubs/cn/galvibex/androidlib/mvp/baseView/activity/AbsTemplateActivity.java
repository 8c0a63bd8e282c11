// Stand-in for the maker's cn.galvibex.androidlib (not served by any registry here): the template screen of the MVP base.
package cn.galvibex.androidlib.mvp.baseView.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.galvibex.androidlib.mvp.presenter.AbsBasePresenter;
import cn.galvibex.androidlib.mvp.view.IView;
import cn.galvibex.androidlib.titlebar.help.AbsTitleBarHelp;
import cn.galvibex.androidlib.titlebar.helpImp.CommonTitleBarHelp;
import cn.galvibex.androidlib.titlebar.options.TitleBarOptions;

/**
 * A title bar above the content of getChildContentLayoutRes(), bound by its *_ViewBinding. The
 * presenter (none when createPresenter gives null) is attached to getIView(); then initTitleBar(),
 * initView() and initData() run in that order. onDestroy unbinds and detaches.
 */
public abstract class AbsTemplateActivity<V extends IView, P extends AbsBasePresenter<V>> extends AppCompatActivity {

    protected P mPresenter;
    protected AbsTitleBarHelp mAbsTitleBarHelp;
    private Unbinder mUnbinder;
    private ProgressDialog mLoadDialog;

    protected abstract int getChildContentLayoutRes();

    protected abstract P createPresenter();

    protected abstract V getIView();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * Null leaves the title bar to initTitleBar of the screen, as every screen does.
     */
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mAbsTitleBarHelp = new CommonTitleBarHelp(this);
        root.addView(mAbsTitleBarHelp.getTitleBar());
        View content = getLayoutInflater().inflate(getChildContentLayoutRes(), root, false);
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        mUnbinder = ButterKnife.bind(this);

        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(getIView());
        }
        initTitleBar();
        initView();
        initData();
    }

    protected void initTitleBar() {
    }

    public AbsTitleBarHelp getAbsTitleBarHelp() {
        return mAbsTitleBarHelp;
    }

    public Context getContext() {
        return this;
    }

    public void showLoadDialog() {
        showLoadDialog("加载中...");
    }

    public void showLoadDialog(String msg) {
        if (mLoadDialog == null) {
            mLoadDialog = new ProgressDialog(this);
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
    protected void onDestroy() {
        hideLoadDialog();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        mUnbinder.unbind();
        super.onDestroy();
    }
}
