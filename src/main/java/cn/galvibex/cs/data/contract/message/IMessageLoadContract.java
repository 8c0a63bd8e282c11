/*
 * Declares the view callbacks for loading a message list: success receives a MessageListInfo, and
 * failure receives an error code and a message as strings.
 */
package cn.galvibex.cs.data.contract.message;

import cn.galvibex.androidlib.mvp.view.IView;
import cn.galvibex.cs.data.response.message.MessageListInfo;

public interface IMessageLoadContract {

    interface ILoadMessageListView extends IView {
        /**
         * 加载消息列表成功
         */
        void onLoadMessageListSuccess(MessageListInfo messageListInfo);
        /**
         * 加载消息列表失败
         */
        void onLoadMessageListFail(String errorCode, String errorMessage);
    }
}
