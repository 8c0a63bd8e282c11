// Stand-in for the maker's cn.infrastructure RxBus (not served by any registry here): delivery threads.
package cn.infrastructure.rxbus.thread;

public enum EventThread {
    /**
     * Delivered later on the main Looper.
     */
    MAIN_THREAD
}
