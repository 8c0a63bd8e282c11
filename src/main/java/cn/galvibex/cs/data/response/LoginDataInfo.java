/*
 * Holds the login result fields and moves them between Android components by writing and reading
 * them as ten strings in a fixed order.
 */
package cn.galvibex.cs.data.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Login result, read by Gson from the login answer and passed between components as a
 * Parcelable. It has no public constructor.
 */
public class LoginDataInfo implements Parcelable {

    public String token;
    public String woToken;
    public String accid;
    public String key1;
    public String key2;
    public String key3;
    public String cardUrl;
    public String id;
    public String operId;
    public String operName;

    /**
     * Reads the strings back in exactly the order writeToParcel writes them, so adding, removing
     * or reordering a field on one side but not the other shifts every later value into the wrong
     * field.
     */
    protected LoginDataInfo(Parcel in) {
        token = in.readString();
        woToken = in.readString();
        accid = in.readString();
        key1 = in.readString();
        key2 = in.readString();
        key3 = in.readString();
        cardUrl = in.readString();
        id = in.readString();
        operId = in.readString();
        operName = in.readString();
    }

    /**
     * Lets Android rebuild instances from a parcel; newArray returns an array whose slots are all
     * null.
     */
    public static final Creator<LoginDataInfo> CREATOR = new Creator<LoginDataInfo>() {
        @Override
        public LoginDataInfo createFromParcel(Parcel in) {
            return new LoginDataInfo(in);
        }

        @Override
        public LoginDataInfo[] newArray(int size) {
            return new LoginDataInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero, because only strings are written and no file descriptors travel in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(token);
        dest.writeString(woToken);
        dest.writeString(accid);
        dest.writeString(key1);
        dest.writeString(key2);
        dest.writeString(key3);
        dest.writeString(cardUrl);
        dest.writeString(id);
        dest.writeString(operId);
        dest.writeString(operName);
    }
}
