/*
 * Login credentials as two public fields: operator ID and password.
 */
package cn.galvibex.cs.data.request.login;

public class LoginRequest {
    public String operId;
    public String operPwd;
}
