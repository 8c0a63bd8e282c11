package cn.galvibex.cs.data.request.visitm;

/**
 * 请求参数实体类 ---- 获取带看列表请求
 */
public class LoadVisitListRequest {

    /**
     * Field names match VisitListInfo, whose comments list the selectClient and selectType codes.
     */
    public String selectClient;//查询类型
    public String selectType;//带看类型
    public int pageNo;//起始页
    public int pageSize;//每页条目大小
}
