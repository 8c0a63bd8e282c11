package cn.galvibex.cs.data.request.message;

import cn.galvibex.cs.data.request.CommonRequest;

/**
 * Adds no fields. Paging left unset stays 0, the inherited int default.
 */
public class MessageListRequest extends CommonRequest {
    // 继承 CommonRequest, 参考 pageNo pageSize
}
