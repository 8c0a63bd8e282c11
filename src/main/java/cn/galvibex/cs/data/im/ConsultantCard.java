/*
 * Gson-mapped consultant card payload whose values arrive as strings, even age and customer count.
 */
package cn.galvibex.cs.data.im;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 推荐顾问卡片
 */
public class ConsultantCard implements Serializable {

    private static final long serialVersionUID = -2358638148947752531L;

    /**
     * The JSON key consultantName is read into name.
     */
    @SerializedName("consultantName")
    public String name;

    @SerializedName("age")
    public String age;

    @SerializedName("exp")
    public String exp;

    @SerializedName("csi")
    public String csi;

    @SerializedName("serveRegion")
    public String serveRegion;//服务区域

    @SerializedName("customerQty")
    public String customerQty;//服务客户数

    /**
     * Primitive boolean, so a missing isFlash reads as false.
     */
    @SerializedName("isFlash")
    public boolean isFlash;//是否是快速咨询
}
