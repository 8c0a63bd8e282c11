/*
 * Carries the current user's name, id, phone and project fields as a Parcelable.
 */
package cn.galvibex.cs.data.response;

import android.os.Parcel;
import android.os.Parcelable;

public class UserMineInfo implements Parcelable {

    public String userName;
    public String userId;
    public String userTel;

    //项目相关
    public String boroughId;
    public String boroughName;

    /**
     * The public no-argument constructor leaves every field null.
     */
    public UserMineInfo() {
    }

    /**
     * Reads in the order userId, userTel, userName, boroughId, boroughName, which follows
     * writeToParcel and not the field declarations, so both sides must change together.
     */
    protected UserMineInfo(Parcel in) {
        userId = in.readString();
        userTel = in.readString();
        userName = in.readString();

        boroughId = in.readString();
        boroughName = in.readString();
    }

    public static final Creator<UserMineInfo> CREATOR = new Creator<UserMineInfo>() {
        @Override
        public UserMineInfo createFromParcel(Parcel in) {
            return new UserMineInfo(in);
        }

        @Override
        public UserMineInfo[] newArray(int size) {
            return new UserMineInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override

    public void writeToParcel(Parcel dest, int flags) {
        // The write order here defines the parcel layout that the constructor reads back.
        dest.writeString(userId);
        dest.writeString(userTel);
        dest.writeString(userName);

        dest.writeString(boroughId);
        dest.writeString(boroughName);
    }
}
