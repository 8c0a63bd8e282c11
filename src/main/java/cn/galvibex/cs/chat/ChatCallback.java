/*
 * Supplies the host Activity to chat functions that need one.
 */
package cn.galvibex.cs.chat;

import android.app.Activity;

/**
 * Descriptions：与聊天控制器进行交互的回调接口
 */
public interface ChatCallback {
    Activity getActivity();
}
