// Stand-in for the maker's cn.galvibex.androidlib (not served by any registry here): the MVP presenter base.
package cn.galvibex.androidlib.mvp.presenter;

import cn.galvibex.androidlib.mvp.view.IView;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Holds the view between attach and detach, and the requests started meanwhile; detach drops the
 * view and disposes the requests, so a late answer reaches nobody.
 */
public abstract class AbsBasePresenter<V extends IView> {

    protected V mView;
    protected CompositeDisposable mSubscriptions = new CompositeDisposable();

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
        mSubscriptions.dispose();
    }
}
