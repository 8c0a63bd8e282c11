/*
 * Runs four network calls through the shared ESRetrofitWrapper: login, validation for the
 * forgot-password step, sending an SMS for that step, and setting a new password. Each call
 * subscribes once and stores the subscription in the inherited mSubscriptions container. The
 * success callback hands the typed result to a view, and the error callback turns the throwable
 * into a code and a message. Only doLogin reports to the attached mView. The other three report to
 * a view object the caller passes in, independent of mView.
 */
package cn.galvibex.cs.data.presenter;

import cn.galvibex.androidlib.mvp.presenter.AbsBasePresenter;
import cn.galvibex.cs.data.contract.LoginContract;
import cn.galvibex.cs.data.request.login.ForgetPwdSendSMSRequest;
import cn.galvibex.cs.data.request.login.ForgetPwdValidateRequest;
import cn.galvibex.cs.data.request.login.LoginRequest;
import cn.galvibex.cs.data.request.login.UpdatePwdRequest;
import cn.galvibex.cs.data.response.ForgetPwdSendSMSInfo;
import cn.galvibex.cs.data.response.LoginDataInfo;
import cn.galvibex.cs.net.ESRetrofitUtil;
import cn.galvibex.cs.net.ESRetrofitWrapper;

import io.reactivex.functions.Consumer;

public class LoginPresenter extends AbsBasePresenter<LoginContract.ILoginView> {

    /**
     * The login result goes to mView. Nothing is called while mView is null, so a result that
     * arrives with no view attached is discarded.
     */
    public void doLogin(LoginRequest request) {

        // Subscribing here starts the request, and adding the returned disposable to
        // mSubscriptions keeps it with the presenter's other subscriptions.
        mSubscriptions.add(ESRetrofitWrapper.getInstance().doLogin(request).subscribe(new Consumer<LoginDataInfo>() {
            @Override
            public void accept(LoginDataInfo data) {
                if (mView != null) {
                    mView.onLoginSuccess(data);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // An APIException keeps its own code and message. Any other failure, for example a
                // connection error, is reported with DEFAULT_ERROR_CODE and getMessage(), which
                // can be null.
                if (throwable instanceof ESRetrofitUtil.APIException) {
                    if (mView != null) {
                        mView.onLoginFail(((ESRetrofitUtil.APIException) throwable).code, ((ESRetrofitUtil.APIException) throwable).message);
                    }
                } else {
                    if (mView != null) {
                        mView.onLoginFail(ESRetrofitWrapper.DEFAULT_ERROR_CODE, throwable.getMessage());
                    }
                }
            }
        }));
    }

    /**
     * The callbacks capture forgetPwdView rather than mView. A null argument means the request is
     * still sent but its outcome is ignored.
     */
    public void doValidate(ForgetPwdValidateRequest request, LoginContract.IForgetPwdView forgetPwdView) {
        mSubscriptions.add(ESRetrofitWrapper.getInstance().doValidate(request).subscribe(new Consumer<String>() {
            @Override
            public void accept(String data) throws Exception {
                if (forgetPwdView != null) {
                    forgetPwdView.onValidateSuccess(data);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (throwable instanceof ESRetrofitUtil.APIException) {
                    if (forgetPwdView != null) {
                        forgetPwdView.onValidateFail(((ESRetrofitUtil.APIException) throwable).code, ((ESRetrofitUtil.APIException) throwable).message);
                    }
                } else {
                    if (forgetPwdView != null) {
                        forgetPwdView.onValidateFail(ESRetrofitWrapper.DEFAULT_ERROR_CODE, throwable.getMessage());
                    }
                }
            }
        }));
    }

    /**
     * Uses the same flow as doValidate, with the success value typed as ForgetPwdSendSMSInfo and
     * both outcomes sent to forgetPwdSendSMSView.
     */
    public void doSendSMS(ForgetPwdSendSMSRequest request, LoginContract.IForgetPwdSendSMSView forgetPwdSendSMSView) {
        mSubscriptions.add(ESRetrofitWrapper.getInstance().doSendSMS(request).subscribe(new Consumer<ForgetPwdSendSMSInfo>() {
            @Override
            public void accept(ForgetPwdSendSMSInfo data) throws Exception {
                if (forgetPwdSendSMSView != null) {
                    forgetPwdSendSMSView.onSendSMSSuccess(data);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (throwable instanceof ESRetrofitUtil.APIException) {
                    if (forgetPwdSendSMSView != null) {
                        forgetPwdSendSMSView.onSendSMSFail(((ESRetrofitUtil.APIException) throwable).code, ((ESRetrofitUtil.APIException) throwable).message);
                    }
                } else {
                    if (forgetPwdSendSMSView != null) {
                        forgetPwdSendSMSView.onSendSMSFail(ESRetrofitWrapper.DEFAULT_ERROR_CODE, throwable.getMessage());
                    }
                }
            }
        }));
    }

    /**
     * Follows the same pattern again: updatePwdView receives either the result String or the code
     * and message. A null view only suppresses the callbacks, not the request.
     */
    public void updatePwd(UpdatePwdRequest request, LoginContract.IUpdatePwdView updatePwdView) {
        mSubscriptions.add(ESRetrofitWrapper.getInstance().updatePwd(request).subscribe(new Consumer<String>() {
            @Override
            public void accept(String data) throws Exception {
                if (updatePwdView != null) {
                    updatePwdView.onUpdatePwdSuccess(data);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (throwable instanceof ESRetrofitUtil.APIException) {
                    if (updatePwdView != null) {
                        updatePwdView.onUpdatePwdFail(((ESRetrofitUtil.APIException) throwable).code, ((ESRetrofitUtil.APIException) throwable).message);
                    }
                } else {
                    if (updatePwdView != null) {
                        updatePwdView.onUpdatePwdFail(ESRetrofitWrapper.DEFAULT_ERROR_CODE, throwable.getMessage());
                    }
                }
            }
        }));
    }
}
