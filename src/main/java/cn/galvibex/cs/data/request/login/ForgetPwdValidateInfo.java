/*
 * Wraps a single data string for the forgot-password validation step.
 */
package cn.galvibex.cs.data.request.login;

public class ForgetPwdValidateInfo {
    public String data; // 获取验证码接口返回的data值
}
