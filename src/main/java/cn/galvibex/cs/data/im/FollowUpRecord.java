/*
 * Payload for follow-up record messages, type 102, carrying a single content string.
 */
package cn.galvibex.cs.data.im;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FollowUpRecord implements Serializable {

    private static final long serialVersionUID = -2358638148947752531L;

    @SerializedName("content")
    public String content;
}
