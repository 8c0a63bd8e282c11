package cn.galvibex.cs.data.entity.visitList;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VisitListItem implements Serializable {
    /**
     * id has no annotation and maps to the key "id".
     */
    public String id;

    /**
     * The Java names differ from the JSON keys. Gson matches on the annotation, so renaming a
     * field is harmless, but changing an annotation breaks the mapping.
     */
    @SerializedName("clientNumber")
    public String userPhone;//客户电话

    @SerializedName("clientName")
    public String userName;//客户姓名

    @SerializedName("intentionLevel")
    public String userGrade;//客户意向等级  无效的客户/A类客户/B类客户/C类客户/D类客户

    @SerializedName("buyType")
    public String status;//状态  -1-->无效的  0-->未来访 1-->来访 2-->延期 4-->未成交 3-->签约 5-->已成交

    @SerializedName("laifangTime")
    public String appointTime;//预约时间(到访或者打同步电话时的时间) （living_time有可能是都为-,） 1534902578944

    @SerializedName("lastVisitTime")
    public String lastVisitTime;//最后到访时间（living_time有可能是都为-, 1534984832299）
}
