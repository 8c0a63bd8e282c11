// Stand-in for the NetEase NIM SDK (not served by any registry here): the auth service.
package com.netease.nimlib.sdk.auth;

/**
 * Only logout in this stub. The NIM SDK's AuthService also has login and more.
 */
public interface AuthService {
    void logout();
}
