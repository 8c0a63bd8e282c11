/*
 * Loads a visit list for a search through ESRetrofitWrapper.loadVisitListData and hands the
 * outcome to a visit-list view supplied by the caller. The subscription joins the inherited
 * mSubscriptions container. A failure becomes an APIException's code and message, or
 * DEFAULT_ERROR_CODE plus getMessage() for any other throwable.
 */
package cn.galvibex.cs.data.presenter;

import cn.galvibex.androidlib.mvp.presenter.AbsBasePresenter;
import cn.galvibex.cs.data.contract.SearchDataContract;
import cn.galvibex.cs.data.contract.VisitMContract;
import cn.galvibex.cs.data.request.visitm.LoadVisitListRequest;
import cn.galvibex.cs.data.response.visitm.VisitListInfo;
import cn.galvibex.cs.net.ESRetrofitUtil;
import cn.galvibex.cs.net.ESRetrofitWrapper;

import io.reactivex.functions.Consumer;

public class SearchDataPresenter extends AbsBasePresenter<SearchDataContract.ISearchDataView> {

    public void searchVisitListResult(LoadVisitListRequest request, VisitMContract.IVisitListView visitListView) {
        mSubscriptions.add(ESRetrofitWrapper.getInstance().loadVisitListData(request).
                subscribe(new Consumer<VisitListInfo>() {
                    @Override
                    public void accept(VisitListInfo data) throws Exception {
                        // The guard tests mView, the attached search view, while the result goes
                        // to visitListView. Results are delivered only while a search view is
                        // attached, and visitListView must then be non-null.
                        if (mView != null) {
                            visitListView.onLoadVisitListDataSuccess(data);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof ESRetrofitUtil.APIException) {
                            if (mView != null) {
                                visitListView.onLoadVisitListDataFail(((ESRetrofitUtil.APIException) throwable).code, ((ESRetrofitUtil.APIException) throwable).message);
                            }
                        } else {
                            if (mView != null) {
                                visitListView.onLoadVisitListDataFail(ESRetrofitWrapper.DEFAULT_ERROR_CODE, throwable.getMessage());
                            }
                        }
                    }
                }));
    }

}
