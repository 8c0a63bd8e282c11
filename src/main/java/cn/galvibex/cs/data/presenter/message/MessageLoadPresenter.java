/*
 * Loads the message list and marks messages as read, both through the shared ESRetrofitWrapper.
 * Each method subscribes once and stores the subscription in the inherited mSubscriptions
 * container. Both map failures the same way: an APIException keeps its code and message, and
 * anything else becomes DEFAULT_ERROR_CODE with getMessage(). List results go to the attached
 * mView, while read-state results go to a view the caller passes in, so the two requests can
 * report to different objects.
 */
package cn.galvibex.cs.data.presenter.message;

import cn.galvibex.androidlib.mvp.presenter.AbsBasePresenter;
import cn.galvibex.cs.data.contract.message.IMessageLoadContract;
import cn.galvibex.cs.data.contract.message.IMessageReadContract;
import cn.galvibex.cs.data.request.message.MessageListRequest;
import cn.galvibex.cs.data.request.message.MessageReadRequest;
import cn.galvibex.cs.data.response.message.MessageListInfo;
import cn.galvibex.cs.data.response.message.MessageReadInfo;
import cn.galvibex.cs.net.ESRetrofitUtil;
import cn.galvibex.cs.net.ESRetrofitWrapper;

import io.reactivex.functions.Consumer;

public class MessageLoadPresenter extends AbsBasePresenter<IMessageLoadContract.ILoadMessageListView> {

    /**
     * The list result and any failure reach mView only while it is non-null. With no view
     * attached, the response is dropped without error.
     */
    public void loadMessageList(MessageListRequest request) {

        mSubscriptions.add(ESRetrofitWrapper.getInstance().loadMessageList(request).
                subscribe(new Consumer<MessageListInfo>() {
                    @Override
                    public void accept(MessageListInfo data) {
                        if (mView != null) {
                            mView.onLoadMessageListSuccess(data);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                        // A non-API failure, such as a timeout, carries no code of its own, so the
                        // view receives DEFAULT_ERROR_CODE together with the throwable's message.
                        if (throwable instanceof ESRetrofitUtil.APIException) {
                            if (mView != null) {
                                mView.onLoadMessageListFail(((ESRetrofitUtil.APIException) throwable).code, ((ESRetrofitUtil.APIException) throwable).message);
                            }
                        } else {
                            if (mView != null) {
                                mView.onLoadMessageListFail(ESRetrofitWrapper.DEFAULT_ERROR_CODE, throwable.getMessage());
                            }
                        }
                    }
                }));
    }

    /**
     * The callbacks capture messageReadView, not mView, so this result is delivered even if no
     * list view is attached. A null messageReadView only suppresses the callbacks.
     */
    public void updateMsgState(MessageReadRequest request, IMessageReadContract.IMessageReadView messageReadView) {

        mSubscriptions.add(ESRetrofitWrapper.getInstance().updateMsgState(request).subscribe(new Consumer<MessageReadInfo>() {
            @Override
            public void accept(MessageReadInfo data) throws Exception {
                if (messageReadView != null) {
                    messageReadView.onMessageReadSuccess(data);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (throwable instanceof ESRetrofitUtil.APIException) {
                    if (messageReadView != null) {
                        messageReadView.onMessageReadFail(((ESRetrofitUtil.APIException) throwable).code, ((ESRetrofitUtil.APIException) throwable).message);
                    }
                } else {
                    if (messageReadView != null) {
                        messageReadView.onMessageReadFail(ESRetrofitWrapper.DEFAULT_ERROR_CODE, throwable.getMessage());
                    }
                }
            }
        }));
    }
}
