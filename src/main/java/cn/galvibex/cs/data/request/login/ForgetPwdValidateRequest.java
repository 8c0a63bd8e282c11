/*
 * Submits an operator ID together with a received verification code for checking.
 */
package cn.galvibex.cs.data.request.login;

public class ForgetPwdValidateRequest {
    public String operId; // 操作员ID
    public String code; // 验证码
}
