/*
 * Groups the view callbacks of the sign-in and password-recovery screens. Each pairs a success
 * that carries the result with a failure that carries an error code and message.
 */
package cn.galvibex.cs.data.contract;

import cn.galvibex.androidlib.mvp.view.IView;
import cn.galvibex.cs.data.response.ForgetPwdSendSMSInfo;
import cn.galvibex.cs.data.response.LoginDataInfo;

public interface LoginContract {

    /**
     * 登录
     */
    interface ILoginView extends IView {
        void onLoginSuccess(LoginDataInfo loginDataInfo);

        void onLoginFail(String errorCode, String errorMessage);
    }

    /**
     * 校验短信验证码, success hands on the key for changing the password
     */
    interface IForgetPwdView extends IView {
        void onValidateSuccess(String key);

        void onValidateFail(String errorCode, String errorMessage);
    }

    /**
     * 发送短信验证码
     */
    interface IForgetPwdSendSMSView extends IView {
        /**
         * Success carries a ForgetPwdSendSMSInfo rather than a plain string.
         */
        void onSendSMSSuccess(ForgetPwdSendSMSInfo info);

        void onSendSMSFail(String errorCode, String errorMessage);
    }

    /**
     * 重置密码
     */
    interface IUpdatePwdView extends IView {
        void onUpdatePwdSuccess(String data);

        void onUpdatePwdFail(String errorCode, String errorMessage);
    }
}
