/*
 * One page of messages, along with the unread total and whether another page follows.
 */
package cn.galvibex.cs.data.response.message;

import java.util.List;

public class MessageListInfo {
    public int unreadCnt;
    public List<MessageListItem> list;
    public boolean hasNext;
    public int count;
    public int pageNo;
}
