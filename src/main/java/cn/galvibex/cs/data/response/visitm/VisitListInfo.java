package cn.galvibex.cs.data.response.visitm;

import cn.galvibex.cs.data.entity.visitList.VisitListItem;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @Description 客户列表(未联系客户 /最近7天带看客户 /已开单客户 /带看客户)
 */
public class VisitListInfo implements Serializable {

    public String selectClient;//查询类型(VISIT_CLIENT_REQ60客户请求 VISIT_ASSIGN_NOTREC经纪人未接待 VISTI_DIMISSION离职 VISIT_LOGDEAL已开单 PHONE_VISIT电销已带看 PHONE_DEAL电销已开单)

    public String selectType;//类型(0:未反馈1：带电 2：经纪人不知情 3：离职)
    public Page page;


    /**
     * Non-static inner class, so every Page keeps a reference to its VisitListInfo, which is
     * serialized together with it.
     */
    public class Page implements Serializable {
        //当前页码
        public int pageNo;
        //每页显示条数
        public int pageSize;
        //每一项的对象
        public ArrayList<VisitListItem> list;
        //总条数
        public int count;
    }
}
