// Stand-in for the NetEase NIM SDK (not served by any registry here): a message constant.
package com.netease.nimlib.sdk.msg.constant;

/**
 * 会话类型
 */
public enum SessionTypeEnum {
    /**
     * Only P2P in this stub. The NIM SDK also has Team and other session types.
     */
    P2P
}
