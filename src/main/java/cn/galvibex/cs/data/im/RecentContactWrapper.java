/*
 * Pairs a non-null SDK recent contact with display fields for face URL, nickname and house name,
 * which stay null until filled in.
 */
package cn.galvibex.cs.data.im;

import com.netease.nimlib.sdk.msg.model.RecentContact;

public final class RecentContactWrapper {

    public final RecentContact recentContact;

    public String faceUrl;
    public String nickname;
    public String houseName;

    public RecentContactWrapper(RecentContact recentContact) {
        this.recentContact = recentContact;

        // Null input throws, so no constructed wrapper ever holds a null contact.
        if (recentContact == null) {
            throw new NullPointerException("recent contact can not be null");
        }
    }
}
