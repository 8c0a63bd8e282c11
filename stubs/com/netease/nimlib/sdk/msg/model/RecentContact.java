// Stand-in for the NetEase NIM SDK (not served by any registry here): a recent conversation.
package com.netease.nimlib.sdk.msg.model;

/**
 * One entry of the recent conversation list; the app reads none of its members.
 */
public interface RecentContact {
}
