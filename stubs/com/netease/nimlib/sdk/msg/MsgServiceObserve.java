// Stand-in for the NetEase NIM SDK (not served by any registry here): the message observers.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

/**
 * Only two observers in this stub. The NIM SDK's MsgServiceObserve also observes message status
 * and more.
 */
public interface MsgServiceObserve {

    /**
     * register true adds the observer, false removes it.
     */
    void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register);

    void observeRecentContact(Observer<List<RecentContact>> observer, boolean register);
}
