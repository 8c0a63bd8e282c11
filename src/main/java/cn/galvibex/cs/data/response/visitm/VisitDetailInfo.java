package cn.galvibex.cs.data.response.visitm;

import cn.galvibex.cs.data.entity.VisitTrajectory;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @Description 带看详情
 */
public class VisitDetailInfo implements Serializable {

    //客户id
    public String id;
    //客户姓名
    public String clientName;
    //客户电话
    public String clientNumber;
    //是否告知客户已离职（0否1是）
    public String consultantMark;
    //带看状态(7,等待反馈 8 待经纪人确认 4 已点击 5 已通知置业顾问)
    public String state;
    //交易类型
    public String buyType;
    //客户性别
    public String sex;
    //经纪人
    public String agentName;
    //来访时间
    public String laifangTime;
    //渠道
    public String refOrgId;
    //楼盘信息ID
    public String boroughInfoId;
    //意向级别
    public String intentionLevel;

    /**
     * Declared as ArrayList rather than List, so the field type is Serializable like the rest of
     * this class.
     */
    public ArrayList<VisitTrajectory> traceList;

}
