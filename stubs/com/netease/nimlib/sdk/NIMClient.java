// Stand-in for the NetEase NIM SDK (not served by any registry here): the service entry.
package com.netease.nimlib.sdk;

/**
 * Hands out the SDK services. Every service here is served by the one {@link StandInIMCloud}.
 */
public class NIMClient {

    public static <T> T getService(Class<T> clazz) {
        // Only MsgServiceObserve, MsgService and AuthService can be got here, and any other class
        // throws ClassCastException. The NIM SDK serves many more services.
        return clazz.cast(StandInIMCloud.get());
    }
}
