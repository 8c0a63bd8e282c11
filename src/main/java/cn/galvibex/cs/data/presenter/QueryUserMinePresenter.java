/*
 * queryUserMine has an empty body, so calling it sends no request and calls no view method.
 */
package cn.galvibex.cs.data.presenter;

import cn.galvibex.androidlib.mvp.presenter.AbsBasePresenter;
import cn.galvibex.cs.data.contract.QueryUserMineContract;

public class QueryUserMinePresenter extends AbsBasePresenter<QueryUserMineContract.IQueryUserMineView> {

    public void queryUserMine() {
    }
}
