/*
 * Names the operator and the action for a forgot-password code request.
 */
package cn.galvibex.cs.data.request.login;

public class ForgetPwdSendSMSRequest {
    public String operId; // operId例如电话号码、邮件地址
    public String action;
}
