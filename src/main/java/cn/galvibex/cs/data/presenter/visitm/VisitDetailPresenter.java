/*
 * Drives the visit detail screen: loadVisitDetailData fetches VisitDetailInfo for a request, and
 * markVisit submits a MarkVisitRequest, each through ESRetrofitWrapper. Both methods have the same
 * shape: the subscription goes into the inherited mSubscriptions, success is forwarded to
 * IVisitDetailView, and any failure is reduced to an error code and a message. The two calls are
 * independent, and no order between them is required; apart from mView and mSubscriptions they
 * share no state.
 */
package cn.galvibex.cs.data.presenter.visitm;

import cn.galvibex.androidlib.mvp.presenter.AbsBasePresenter;
import cn.galvibex.cs.data.contract.VisitMContract;
import cn.galvibex.cs.data.request.visitm.LoadVisitDetailRequest;
import cn.galvibex.cs.data.request.visitm.MarkVisitRequest;
import cn.galvibex.cs.data.response.visitm.VisitDetailInfo;
import cn.galvibex.cs.net.ESRetrofitUtil;
import cn.galvibex.cs.net.ESRetrofitWrapper;

import io.reactivex.functions.Consumer;

public class VisitDetailPresenter extends AbsBasePresenter<VisitMContract.IVisitDetailView> {

    public void loadVisitDetailData(LoadVisitDetailRequest request) {
        mSubscriptions.add(ESRetrofitWrapper.getInstance()
                .loadVisitDetailData(request)
                .subscribe(new Consumer<VisitDetailInfo>() {
                    @Override
                    public void accept(VisitDetailInfo info) throws Exception {
                        if (mView != null) {
                            mView.onLoadVisitDetailSuccess(info);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Unlike the markVisit handler, this one prints the stack trace before
                        // reporting. The view still receives the same code and message pair.
                        e.printStackTrace();
                        // An APIException supplies the server's code and message. Any other error
                        // falls back to DEFAULT_ERROR_CODE and e.getMessage(), which may be null.
                        if (e instanceof ESRetrofitUtil.APIException) {
                            if (mView != null) {
                                mView.onLoadVisitDetailFail(((ESRetrofitUtil.APIException) e).code,
                                        ((ESRetrofitUtil.APIException) e).message);
                            }
                        } else {
                            if (mView != null) {
                                mView.onLoadVisitDetailFail(ESRetrofitWrapper.DEFAULT_ERROR_CODE, e.getMessage());
                            }
                        }
                    }
                }));
    }

    public void markVisit(MarkVisitRequest request) {
        mSubscriptions.add(ESRetrofitWrapper.getInstance()
                .markVisit(request)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (mView != null) {
                            mView.onMarkVisitSuccess();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // The mView check is repeated inside each branch, so a view detached
                        // mid-request receives nothing rather than causing a NullPointerException.
                        if (e instanceof ESRetrofitUtil.APIException) {
                            if (mView != null) {
                                mView.onMarkVisitFail(((ESRetrofitUtil.APIException) e).code,
                                        ((ESRetrofitUtil.APIException) e).message);
                            }
                        } else {
                            if (mView != null) {
                                mView.onMarkVisitFail(ESRetrofitWrapper.DEFAULT_ERROR_CODE, e.getMessage());
                            }
                        }
                    }
                }));
    }
}
