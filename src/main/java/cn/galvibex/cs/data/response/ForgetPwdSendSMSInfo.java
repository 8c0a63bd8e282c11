/*
 * Response holding one flag that tells whether the password-reset text message was sent.
 */
package cn.galvibex.cs.data.response;

import java.io.Serializable;

public class ForgetPwdSendSMSInfo implements Serializable {
    /**
     * 防止报错信息*****
     */
    private static final long serialVersionUID = -7521167950235063363L;
    //验证短信是否发送成功
    public boolean data;
}
