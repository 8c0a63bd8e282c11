/*
 * Carries one visit record id as the parameter of a visit detail request.
 */
package cn.galvibex.cs.data.request.visitm;

/**
 * 带看详情请求参数
 */
public class LoadVisitDetailRequest {

    public String visitInfoId;//客户id
}
