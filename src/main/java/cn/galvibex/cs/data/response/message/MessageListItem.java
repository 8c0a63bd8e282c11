/*
 * One message row; its type picks what a click opens, and dataId is passed on as that target.
 */
package cn.galvibex.cs.data.response.message;

public class MessageListItem {
    /**
     * 消息类型(2000:带看反馈 ,2001:界面跳转)
     */
    public String type;
    /**
     * 消息跳转
     */
    public String dataId;
    /**
     * 消息阅读状态
     */
    public boolean hasRead;
    public String createTime;
    /**
     * 消息内容
     */
    public String content;
    public String msgId;
}
