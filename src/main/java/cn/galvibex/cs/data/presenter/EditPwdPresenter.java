/*
 * Sends a password-change request through the shared ESRetrofitWrapper instance and reports the
 * result to the attached IEditPwdView. The returned subscription is kept in the inherited
 * mSubscriptions container, and each callback calls the view only when mView is non-null. An
 * APIException passes on its own code and message unchanged. Any other throwable is reported with
 * DEFAULT_ERROR_CODE and its getMessage(), which may be null.
 */
package cn.galvibex.cs.data.presenter;

import cn.galvibex.androidlib.mvp.presenter.AbsBasePresenter;
import cn.galvibex.cs.data.contract.EditPwdContract;
import cn.galvibex.cs.data.request.EditPwdRequest;
import cn.galvibex.cs.net.ESRetrofitUtil;
import cn.galvibex.cs.net.ESRetrofitWrapper;

import io.reactivex.functions.Consumer;

public class EditPwdPresenter extends AbsBasePresenter<EditPwdContract.IEditPwdView> {


    public void editPwd(EditPwdRequest request) {

        mSubscriptions.add(ESRetrofitWrapper.getInstance().editPwd(request).subscribe(new Consumer<String>() {
            @Override
            public void accept(String data) throws Exception {
                if (mView != null) {
                    mView.onEditPwdSuccess(data);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (throwable instanceof ESRetrofitUtil.APIException) {
                    if (mView != null) {
                        mView.onEditPwdFail(((ESRetrofitUtil.APIException) throwable).code, ((ESRetrofitUtil.APIException) throwable).message);
                    }
                } else {
                    if (mView != null) {
                        mView.onEditPwdFail(ESRetrofitWrapper.DEFAULT_ERROR_CODE, throwable.getMessage());
                    }
                }
            }
        }));
    }
}
