package cn.galvibex.cs.data.request.visitm;

/**
 * 该类描述的请求传参---查看带看反馈
 */
public class LoadVisitFeedbackRequest {

    // 带看轨迹id
    public String visitInfoId;
    // 查询动作--- PAGE非离职，IS_DIMISSION离职
    public String action;
}
