/*
 * Fetches VisitListInfo for a LoadVisitListRequest and reports either the result, or an error code
 * and message, to IVisitListView. The subscription is tracked in the inherited mSubscriptions.
 */
package cn.galvibex.cs.data.presenter.visitm;

import cn.galvibex.androidlib.mvp.presenter.AbsBasePresenter;
import cn.galvibex.cs.data.contract.VisitMContract;
import cn.galvibex.cs.data.request.visitm.LoadVisitListRequest;
import cn.galvibex.cs.data.response.visitm.VisitListInfo;
import cn.galvibex.cs.net.ESRetrofitUtil;
import cn.galvibex.cs.net.ESRetrofitWrapper;

import io.reactivex.functions.Consumer;

public class VisitListPresenter extends AbsBasePresenter<VisitMContract.IVisitListView> {

    public void loadVisitListData(LoadVisitListRequest request) {
        // Each callback checks mView because the view may have been detached before the response
        // arrives. Without the check, the callback would throw a NullPointerException.
        mSubscriptions.add(ESRetrofitWrapper.getInstance()
                .loadVisitListData(request)
                .subscribe(new Consumer<VisitListInfo>() {
                    @Override
                    public void accept(VisitListInfo info) throws Exception {
                        if (mView != null) {
                            mView.onLoadVisitListDataSuccess(info);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // An APIException keeps the server's code and message. Anything else is
                        // reported with DEFAULT_ERROR_CODE and getMessage(), which may be null.
                        if (e instanceof ESRetrofitUtil.APIException) {
                            if (mView != null) {
                                mView.onLoadVisitListDataFail(((ESRetrofitUtil.APIException) e).code,
                                        ((ESRetrofitUtil.APIException) e).message);
                            }
                        } else {
                            if (mView != null) {
                                mView.onLoadVisitListDataFail(ESRetrofitWrapper.DEFAULT_ERROR_CODE, e.getMessage());
                            }
                        }
                    }
                }));
    }
}
