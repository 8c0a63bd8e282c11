/*
 * Payload for type-100 system messages. Its type field is a string, separate from the envelope's
 * int type, and it has no time or read state.
 */
package cn.galvibex.cs.data.im;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SystemMessage implements Serializable {

    private static final long serialVersionUID = -2358638148947752531L;

    @SerializedName("title")
    public String title;

    @SerializedName("content")
    public String content;

    @SerializedName("dataId")
    public String dataId;

    @SerializedName("type")
    public String type;

    @SerializedName("linkContent")
    public String linkContent;

    @SerializedName("msgId")
    public String msgId;
}
