/*
 * Payload for type-101 messages, holding only a content string.
 */
package cn.galvibex.cs.data.im;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WXTalk implements Serializable {
    private static final long serialVersionUID = -2358638148947752531L;

    @SerializedName("content")
    public String content;
}
