/*
 * Generic reply wrapper holding a status code, message and typed payload, where code 1 means
 * success.
 */
package cn.galvibex.cs.net.base;

import java.io.Serializable;

/**
 * @Description:请求接口返回Data数据基本实体
 */
public class BaseResponse<T> implements Serializable{

    public int code;
    public String message;
    public T data;

    public boolean isSuccess(){
        return code == 1;
    }
}
