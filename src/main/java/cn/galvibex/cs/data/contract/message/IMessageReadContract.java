/*
 * Declares the view callbacks for marking a message read: success receives a MessageReadInfo, and
 * failure receives an error code and a message string.
 */
package cn.galvibex.cs.data.contract.message;

import cn.galvibex.androidlib.mvp.view.IView;
import cn.galvibex.cs.data.response.message.MessageReadInfo;

public interface IMessageReadContract {
    interface IMessageReadView extends IView {
        void onMessageReadSuccess(MessageReadInfo messageReadInfo);

        void onMessageReadFail(String errorCode, String errorMessage);
    }
}
