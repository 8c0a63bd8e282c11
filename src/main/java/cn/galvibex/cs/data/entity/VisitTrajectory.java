package cn.galvibex.cs.data.entity;

/**
 * 来访轨迹中
 */
public class VisitTrajectory {
    /**
     * No field here carries SerializedName, so with Gson each JSON key must equal the field name
     * exactly. Renaming a field drops its value.
     */
    public String operatorId;
    public String operatorName;
    public String operatorType;//操作人类型（TODO 0:普通用户 1:系统自动）
    public String action;//动作：OPERATE 操作、CALLING 呼叫、MESSAGE消息
    public String actionDetail;//操作详情
    public String createTime;//时间 yyyy-MM-dd HH:mm
    public String character;//角色 B2C、B2B、B2G
    public String budget;//预算
    public String houseType;//房型
    public String buildingType;//楼盘类型
    public String visitInfoId;
    public String buyFor;
    public String buyTimes;
    public String houseArea;//面积
    public String cognitiveApproach;//认看途径
    public String laifangTime;//来访时间
    public String transportation;//交通工具
    public String visitTimes;//来访次数
    public String workZone;//工作地点（TODO 与商圈重复，服务器的字段名workZone，截图的是工作地点）
    public String livingZone;//居住地
    public String familyType;//家庭结构
    public String remark;//备注
    public String clientJob;//客户职业
    public String clientAge;//客户年龄
    public String paymentMethod;//付款方式
    public String decisionMaker;//决策人
    public String whyNoDeal;//未成交原因
    public String urlVisit;//来访截屏
    public String urlVisitTickets;//签约截屏
    public String urlDeal;//成交截屏
    public String intentionLevel;
    /**
     * A boolean, so it defaults to false, while the String fields above stay null when absent.
     */
    public boolean isShowMore=false;
}
