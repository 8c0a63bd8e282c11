/*
 * Turns a custom message's JSON into a CustomMsgAttachment in two passes. The first pass reads
 * only the int type from the envelope. The second parses the same string again with the generic
 * type matching that code, so Gson builds the data field as the right payload class. The resulting
 * attachment writes itself back through the shared GSON instance. Empty input, an unknown type
 * code or a null parse result yields null.
 */
package cn.galvibex.cs.data.im;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

import java.lang.reflect.Type;

public final class CustomMsgAttachmentParser implements MsgAttachmentParser {

    /**
     * Each constant describes CustomMsgData with one payload class, for example
     * CustomMsgData<ConsultHouse>. A plain Class object cannot carry that argument because of type
     * erasure.
     */
    private static final ParameterizedTypeImpl PARAMETERIZED_TYPE_CONSULT_HOUSE = new ParameterizedTypeImpl(CustomMsgData.class, new Type[]{ConsultHouse.class});
    private static final ParameterizedTypeImpl PARAMETERIZED_TYPE_CONSULTANT_CARD = new ParameterizedTypeImpl(CustomMsgData.class, new Type[]{ConsultantCard.class});
    private static final ParameterizedTypeImpl PARAMETERIZED_TYPE_CONSULTANT_CALL_TIP = new ParameterizedTypeImpl(CustomMsgData.class, new Type[]{ConsultantCallTip.class});
    /**
     * Busy tips reuse the ConsultantCallTip payload, so codes 3 and 4 decode to the same class.
     */
    private static final ParameterizedTypeImpl PARAMETERIZED_TYPE_CONSULTANT_BUSY_TIP = new ParameterizedTypeImpl(CustomMsgData.class, new Type[]{ConsultantCallTip.class});
    private static final ParameterizedTypeImpl PARAMETERIZED_TYPE_FOLLOW_UP_RECORD = new ParameterizedTypeImpl(CustomMsgData.class, new Type[]{FollowUpRecord.class});
    private static final ParameterizedTypeImpl PARAMETERIZED_TYPE_SYSTEM_MESSAGE = new ParameterizedTypeImpl(CustomMsgData.class, new Type[]{SystemMessage.class});
    private static final ParameterizedTypeImpl PARAMETERIZED_TYPE_WX_TALK = new ParameterizedTypeImpl(CustomMsgData.class, new Type[]{WXTalk.class});



    /**
     * Package-visible so that CustomMsgAttachment writes JSON with this same instance; a single
     * Gson can be shared across threads.
     */
    static final Gson GSON = new Gson();

    @Override
    public MsgAttachment parse(String json) {
        // Null and empty strings return null before Gson is called.
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        // First pass with the raw class: only mType matters here, and the untyped data is
        // discarded. Malformed JSON makes fromJson throw, and nothing here catches the exception.
        CustomMsgData baseMsgData = GSON.fromJson(json, CustomMsgData.class);
        if (baseMsgData == null) {
            return null;
        }
        // JSON without a type leaves mType at 0, which matches no case. For example,
        // {'type':102,'data':{'content':'x'}} takes the TYPE_FOLLOW_UP_RECORD branch, and its data
        // is a FollowUpRecord with content x.
        switch (baseMsgData.getType()) {
            case CustomMsgData.TYPE_CONSULT_HOUSE:
                CustomMsgData<ConsultHouse> consultHouseMsgData = GSON.fromJson(json, PARAMETERIZED_TYPE_CONSULT_HOUSE);
                if (consultHouseMsgData == null) {
                    return null;
                }

                return new CustomMsgAttachment(consultHouseMsgData);
            case CustomMsgData.TYPE_CONSULTANT_CARD:
                CustomMsgData<ConsultantCard> consultantCardMsgData = GSON.fromJson(json, PARAMETERIZED_TYPE_CONSULTANT_CARD);
                if (consultantCardMsgData == null) {
                    return null;
                }

                return new CustomMsgAttachment(consultantCardMsgData);
            case CustomMsgData.TYPE_CONSULTANT_CALL_TIP:
                CustomMsgData<ConsultantCallTip> consultantCallTipMsgData = GSON.fromJson(json, PARAMETERIZED_TYPE_CONSULTANT_CALL_TIP);
                if (consultantCallTipMsgData == null) {
                    return null;
                }

                return new CustomMsgAttachment(consultantCallTipMsgData);
            case CustomMsgData.TYPE_FOLLOW_UP_RECORD:
                CustomMsgData<FollowUpRecord> followUpRecord = GSON.fromJson(json, PARAMETERIZED_TYPE_FOLLOW_UP_RECORD);
                if (followUpRecord == null) {
                    return null;
                }

                return new CustomMsgAttachment(followUpRecord);
            case CustomMsgData.TYPE_CONSULTANT_BUSY_TIP:
                CustomMsgData<ConsultantCallTip> consultantBusyTipMsgData = GSON.fromJson(json, PARAMETERIZED_TYPE_CONSULTANT_BUSY_TIP);
                if (consultantBusyTipMsgData == null) {
                    return null;
                }

                return new CustomMsgAttachment(consultantBusyTipMsgData);
            case CustomMsgData.TYPE_WX_TALK:
                CustomMsgData<WXTalk> wxTalkMsgData = GSON.fromJson(json, PARAMETERIZED_TYPE_WX_TALK);
                if(wxTalkMsgData == null){
                    return null;
                }
                return new CustomMsgAttachment(wxTalkMsgData);
            case CustomMsgData.TYPE_SYSTEM_MESSAGE:
                CustomMsgData<SystemMessage> systemMessage = GSON.fromJson(json, PARAMETERIZED_TYPE_SYSTEM_MESSAGE);
                if (systemMessage == null) {
                    return null;
                }

                return new CustomMsgAttachment(systemMessage);

            // Any other code, such as 0 or 1001, produces no attachment.
            default:
                return null;
        }
    }
}
