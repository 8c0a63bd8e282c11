/*
 * Paging fields inherited by list requests such as MessageListRequest.
 */
package cn.galvibex.cs.data.request;

public class CommonRequest {
    public int pageNo;
    public int pageSize;
}
