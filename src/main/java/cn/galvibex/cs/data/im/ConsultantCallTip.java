/*
 * Payload holding only a content string; the parser decodes both call-tip and busy-tip messages
 * into this class.
 */
package cn.galvibex.cs.data.im;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 呼叫顾问详情卡片
 */
public class ConsultantCallTip implements Serializable {

    private static final long serialVersionUID = -2358638148947752531L;

    @SerializedName("content")
    public String content;
}
