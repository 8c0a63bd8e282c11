/*
 * Fetches the current user's profile as UserMineInfo through ESRetrofitWrapper and passes either
 * the result or a failure code and message to the attached IUserMineView. The subscription for the
 * request is added to the inherited mSubscriptions, next to any others the base presenter holds.
 */
package cn.galvibex.cs.data.presenter.mine;

import cn.galvibex.androidlib.mvp.presenter.AbsBasePresenter;
import cn.galvibex.cs.data.contract.mine.IUserMineContract;
import cn.galvibex.cs.data.request.mine.UserMineRequest;
import cn.galvibex.cs.data.response.UserMineInfo;
import cn.galvibex.cs.net.ESRetrofitUtil;
import cn.galvibex.cs.net.ESRetrofitWrapper;

import io.reactivex.functions.Consumer;

public class UserMinePresenter extends AbsBasePresenter<IUserMineContract.IUserMineView> {

    /**
     * 加载用户信息
     */
    public void loadUserMine(UserMineRequest request) {
        // The first Consumer receives each emitted UserMineInfo and the second receives the error.
        // Both check mView first, because the view may have been detached by the time the response
        // arrives, and calling it then would throw a NullPointerException.
        mSubscriptions.add(ESRetrofitWrapper.getInstance()
                .loadUserMine(request)
                .subscribe(new Consumer<UserMineInfo>() {
                    @Override
                    public void accept(UserMineInfo info) throws Exception {
                        if (mView != null) {
                            mView.onLoadUserMineSuccess(info);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // A server-side error arrives as APIException and keeps its own code and
                        // message. Any other throwable is reported with DEFAULT_ERROR_CODE and its
                        // getMessage(), which can be null.
                        if (e instanceof ESRetrofitUtil.APIException) {
                            if (mView != null) {
                                mView.onLoadUserMineFail(((ESRetrofitUtil.APIException) e).code,
                                        ((ESRetrofitUtil.APIException) e).message);
                            }
                        } else {
                            if (mView != null) {
                                mView.onLoadUserMineFail(ESRetrofitWrapper.DEFAULT_ERROR_CODE, e.getMessage());
                            }
                        }
                    }
                }));
    }
}
