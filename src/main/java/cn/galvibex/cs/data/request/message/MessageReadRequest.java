/*
 * Request that carries a single message ID for the message-read call.
 */
package cn.galvibex.cs.data.request.message;

public class MessageReadRequest {
    public String msgId; // 消息ID
}
