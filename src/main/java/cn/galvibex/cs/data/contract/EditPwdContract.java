/*
 * Callbacks for the outcome of a password change: success with string data, or failure with code
 * and message.
 */
package cn.galvibex.cs.data.contract;

import cn.galvibex.androidlib.mvp.view.IView;

public interface EditPwdContract {

    /**
     * 修改密码
     */
    interface IEditPwdView extends IView {
        void onEditPwdSuccess(String data);

        void onEditPwdFail(String errorCode, String errorMessage);
    }
}
