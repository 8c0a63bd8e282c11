/*
 * Extends AbstractFunction with a required ChatCallback, throwing NullPointerException at
 * construction if it is null, so subclasses use mChatCallback without checks.
 */
package cn.galvibex.cs.chat;

import android.view.ViewGroup;

abstract class AbstractCallbackFunction extends AbstractFunction {

    /**
     * 功能函数向外传递出事件的回调
     */
    protected final ChatCallback mChatCallback;

    public AbstractCallbackFunction(ViewGroup parent, ChatCallback chatCallback) {
        super(parent);
        if (chatCallback == null)
            throw new NullPointerException("call back can not be null");

        mChatCallback = chatCallback;
    }
}
