// Stand-in for the NetEase NIM SDK (not served by any registry here): a message option.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

/**
 * 群成员定向推送选项. The app only passes it along; no member of it is read here.
 */
public class MemberPushOption implements Serializable {
}
