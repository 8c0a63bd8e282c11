/*
 * Loads existing visit feedback as VisitFeedbackInfo and uploads new feedback, passing each
 * outcome to the IVisitFeedback view. Each call subscribes to an ESRetrofitWrapper stream and
 * stores the subscription in the inherited mSubscriptions. Errors are mapped to a code and a
 * message: the APIException's own fields when the error is one, otherwise DEFAULT_ERROR_CODE and
 * the throwable's message. loadVisitData and uploadVisitData are separate requests, and the code
 * does not require one to run before the other.
 */
package cn.galvibex.cs.data.presenter.visitm;

import cn.galvibex.androidlib.mvp.presenter.AbsBasePresenter;
import cn.galvibex.cs.data.contract.VisitMContract;
import cn.galvibex.cs.data.request.visitm.LoadVisitFeedbackRequest;
import cn.galvibex.cs.data.request.visitm.UploadVisitFeedbackRequest;
import cn.galvibex.cs.data.response.visitm.VisitFeedbackInfo;
import cn.galvibex.cs.net.ESRetrofitUtil;
import cn.galvibex.cs.net.ESRetrofitWrapper;

import io.reactivex.functions.Consumer;

public class VisitFeedbackPresenter extends AbsBasePresenter<VisitMContract.IVisitFeedback> {

    public void loadVisitData(LoadVisitFeedbackRequest request) {
        // mView is checked inside each callback rather than before subscribing, because the view
        // can be detached between the call and the response.
        mSubscriptions.add(ESRetrofitWrapper.getInstance()
                .loadVisitData(request)
                .subscribe(new Consumer<VisitFeedbackInfo>() {
                    @Override
                    public void accept(VisitFeedbackInfo info) throws Exception {
                        if (mView != null) {
                            mView.onLoadVisitDataSuccess(info);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        if (e instanceof ESRetrofitUtil.APIException) {
                            if (mView != null) {
                                mView.onLoadVisitDataFail(((ESRetrofitUtil.APIException) e).code,
                                        ((ESRetrofitUtil.APIException) e).message);
                            }
                        } else {
                            if (mView != null) {
                                mView.onLoadVisitDataFail(ESRetrofitWrapper.DEFAULT_ERROR_CODE, e.getMessage());
                            }
                        }
                    }
                }));
    }

    public void uploadVisitData(UploadVisitFeedbackRequest request) {
        mSubscriptions.add(ESRetrofitWrapper.getInstance()
                .uploadVisitData(request)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (mView != null) {
                            mView.onUploadVisitDataSuccess();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // For an error that is not an APIException, e.getMessage() can be null, so
                        // the view may receive DEFAULT_ERROR_CODE together with a null message.
                        if (e instanceof ESRetrofitUtil.APIException) {
                            if (mView != null) {
                                mView.onUploadVisitDataFail(((ESRetrofitUtil.APIException) e).code,
                                        ((ESRetrofitUtil.APIException) e).message);
                            }
                        } else {
                            if (mView != null) {
                                mView.onUploadVisitDataFail(ESRetrofitWrapper.DEFAULT_ERROR_CODE, e.getMessage());
                            }
                        }
                    }
                }));
    }
}
