/*
 * Read-only house card payload decoded by Gson. Gson writes the private fields by reflection
 * because there are no setters, and the getters expose them.
 */
package cn.galvibex.cs.data.im;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ConsultHouse implements Serializable {

    /**
     * A fixed serialVersionUID keeps Java-serialized instances readable after compatible changes
     * to the class.
     */
    private static final long serialVersionUID = 8179644318436636073L;

    /**
     * A missing id leaves this primitive at 0.
     */
    @SerializedName("id")
    private long mHouseId;

    @SerializedName("name")
    private String mName;

    @SerializedName("price")
    private String mPrice;

    @SerializedName("image_url")
    private String mImageUrl;

    @SerializedName("url")
    private String mUrl;

    /**
     * JSON key bldAtrbRegion is read into the district, and bldStatus into the tag below.
     */
    @SerializedName("bldAtrbRegion")
    private String mDistrict;

    @SerializedName("bldStatus")
    private String mTag;

    public long getHouseId() {
        return mHouseId;
    }

    public String getName() {
        return mName;
    }

    public String getPrice() {
        return mPrice;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getDistrict() {
        return mDistrict;
    }

    public String getTag() {
        return mTag;
    }
}
