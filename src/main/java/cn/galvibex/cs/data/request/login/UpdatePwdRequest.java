/*
 * Final forgot-password step, where editPwdKey ties the new password to validation.
 */
package cn.galvibex.cs.data.request.login;

public class UpdatePwdRequest {
    public String operId; // 操作员id
    public String operPwd; // 新密码
    public String editPwdKey; // validate方法返回结果
}
