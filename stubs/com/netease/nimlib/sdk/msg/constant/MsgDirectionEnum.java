// Stand-in for the NetEase NIM SDK (not served by any registry here): a message constant.
package com.netease.nimlib.sdk.msg.constant;

/**
 * 消息方向
 */
public enum MsgDirectionEnum {
}
