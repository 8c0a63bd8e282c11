/*
 * Gson-mapped record of one system message whose read state is held as the string READ or UN_READ.
 * Equality compares every field, so two objects that differ only in state are not equal.
 */
package cn.galvibex.cs.data.entity.message;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class CustomerSystemMessage implements Serializable {
    /**
     * Expected values of messageState. Compare with STATE_READ.equals(messageState) so that a null
     * state returns false instead of throwing.
     */
    public static final String STATE_READ = "READ";
    public static final String STATE_UN_READ = "UN_READ";

    public String time;

    @SerializedName("title")
    public String title;
    @SerializedName("content")
    public String content;
    @SerializedName("messageState")
    public String messageState;//消息状态 READ/UN_READ
    @SerializedName("linkContent")
    public String linkContent;
    @SerializedName("dataId")
    public String dataId;//选房id,顾问id
    @SerializedName("msgId")
    public String msgId;
    @SerializedName("type")
    public String type;



    /**
     * Equal only when all eight fields match; a field absent on both sides matches.
     */
    @Override
    public boolean equals(Object obj) {
        // A null argument is rejected before the identity and class checks, so equals(null) is
        // false, as the equals contract requires.
        if (obj == null)
            return false;
        if (this == obj) return true;
        // Exact class comparison rather than instanceof, so an instance of a subclass never equals
        // a plain CustomerSystemMessage.
        if (getClass() != obj.getClass())
            return false;

        CustomerSystemMessage other = (CustomerSystemMessage) obj;
        // Objects.equals treats two nulls as equal. A message in state READ and a copy in state
        // UN_READ differ, while two copies that both have a null messageState match.
        return Objects.equals(title, other.title)
                && Objects.equals(content, other.content)
                && Objects.equals(dataId, other.dataId)
                && Objects.equals(type, other.type)
                && Objects.equals(time, other.time)
                && Objects.equals(linkContent, other.linkContent)
                && Objects.equals(messageState, other.messageState)
                && Objects.equals(msgId, other.msgId);
    }
}
