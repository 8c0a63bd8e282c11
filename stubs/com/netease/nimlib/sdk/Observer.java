// Stand-in for the NetEase NIM SDK (not served by any registry here): the observer the SDK calls back.
package com.netease.nimlib.sdk;

/**
 * Receives the events of an observed NIM source, on the main thread.
 */
public interface Observer<T> {
    void onEvent(T t);
}
