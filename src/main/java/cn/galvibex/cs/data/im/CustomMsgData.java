/*
 * Envelope for custom IM messages in the form {type, data}. The int type chooses which payload
 * class data is parsed into, and the parser switches only on the int codes below. The string codes
 * are a separate set that getType() cannot return as strings. Gson fills the private fields, and
 * the class offers only getters.
 */
package cn.galvibex.cs.data.im;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class CustomMsgData<T> implements Serializable {

    private static final long serialVersionUID = 7514082728080576168L;

    /**
     * 顾问点击楼盘卡片发送消息
     */
    public static final int TYPE_CONSULT_HOUSE = 1;

    /**
     * 报告消息
     */
    public static final String TYPE_REPORT_MESSAGE = "1005";

    /**
     * 客户编辑页跳转消息
     */
    public static final String TYPE_CUSTOMER_DETAIL = "1001";

    /**
     * 客户拨打电话
     */
    public static final String TYPE_CALL_NUMBER = "1002";

    /**
     * 客户抢单成功的消息
     */
    public static final String TYPE_ROB_CUSTOMER = "1004";



    /**
     * 未接待来访
     */
    public static final String TYPE_VISITOR_MESSAGE_UN_HANDLE = "2001";
    /**
     * 新接待来访的客户
     */
    public static final String TYPE_VISITOR_MESSAGE_NEW = "2000";

    /**
     * 顾问发送顾问卡片
     */
    public static final int TYPE_CONSULTANT_CARD = 2;

    /**
     * 顾问发送呼叫卡片 --->淘汰
     */
    public static final int TYPE_CONSULTANT_CALL_TIP = 3;

    /**
     * 顾问协议忙的时候发送呼叫卡片
     */
    public static final int TYPE_CONSULTANT_BUSY_TIP = 4;

    /**
     * 顾问发送跟进记录
     */
    public static final int TYPE_FOLLOW_UP_RECORD = 102;

    /**
     * 微聊信息
     */
    public static final int TYPE_WX_TALK = 101;

    /**
     * 系统消息
     */
    public static final int TYPE_SYSTEM_MESSAGE = 100;

    /**
     * Primitive int, so JSON without a type reads as 0, which no code uses.
     */
    @SerializedName("type")
    private int mType;

    /**
     * Declared as T, so Gson builds the intended payload class only when it is given the full
     * parameterized type, as CustomMsgAttachmentParser does.
     */
    @SerializedName("data")
    private T mData;

    public int getType() {
        return mType;
    }

    public T getData() {
        return mData;
    }
}
