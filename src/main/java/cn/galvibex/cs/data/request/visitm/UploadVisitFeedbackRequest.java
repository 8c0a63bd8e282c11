package cn.galvibex.cs.data.request.visitm;

/**
 * 该类描述的请求传参---上传带看反馈
 */
public class UploadVisitFeedbackRequest {

    // 带看轨迹id
    public String visitInfoId;
    // 角色/性格
    public String character;
    // 买房次数
    public String buyTimes;
    // 看房次数
    public String visitTimes;
    // 交易方式
    public String paymentMethod;
    // 客户未成的原因
    public String whyNoDeal;
    // 备注
    public String remark;
    // 客户意向等级
    public String intentionLevel;
    // 购买房型 ---- 客户所有 叫做房型
    public String houseType;
    // 交易类型
    public String buyFor;
    // 预算
    public String budget;
    // 角色
    public String decisionMaker;
    // 来访时间
    public String laifangTime;
    // 房屋面积
    public String houseArea;
    // 楼层高度(楼层类型)
    public String buildingType;
    // 出行方式
    public String transportation;
    // 家庭类型
    public String familyType;
    // 认知途径
    public String cognitiveApproach;
    // 工作地区
    public String workZone;
    // 居住地区
    public String livingZone;
    // 客户年龄
    public String clientAge;
    // 客户职业
    public String clientJob;
    // 带看记录行数
    public String visitTraceId;
}
