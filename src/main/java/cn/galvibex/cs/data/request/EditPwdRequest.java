/*
 * Carries the old and the new password for a password change.
 */
package cn.galvibex.cs.data.request;

public class EditPwdRequest {
    public String oldPwd;
    public String newPwd;
}
