// Stand-in for the NetEase NIM SDK (not served by any registry here): a message constant.
package com.netease.nimlib.sdk.msg.constant;

/**
 * 附件传输状态
 */
public enum AttachStatusEnum {
}
