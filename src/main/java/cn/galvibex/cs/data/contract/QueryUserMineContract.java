/*
 * Declares an empty view interface, so an implementing screen only needs what IView requires.
 */
package cn.galvibex.cs.data.contract;

import cn.galvibex.androidlib.mvp.view.IView;

public interface QueryUserMineContract {

    /**
     * View of QueryUserMinePresenter; the presenter reports nothing to it.
     */
    interface IQueryUserMineView extends IView {
    }
}
