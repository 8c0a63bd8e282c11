// Stand-in for the NetEase NIM SDK (not served by any registry here): a message option.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

/**
 * 自定义消息配置 (推送、未读计数等开关). The app only passes it along; no member of it is read here.
 */
public class CustomMessageConfig implements Serializable {
}
