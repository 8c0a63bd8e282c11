/*
 * Request parameters pairing a record id with a consultant mark value.
 */
package cn.galvibex.cs.data.request.visitm;

/**
 * @Description 客户列表标记告知
 */
public class MarkVisitRequest {

    public String id;
    public String consultantMark;
}
