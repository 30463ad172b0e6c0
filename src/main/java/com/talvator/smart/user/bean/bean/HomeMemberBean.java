/*
 * Carries one home member between Android components as a Parcelable. The parcel constructor
 * rebuilds the fields in exactly the order writeToParcel wrote them.
 */
package com.talvator.smart.user.bean.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 家庭成员。permission：0 创建者，1 成员，6 管理员；camerapermission 1 可看摄像头
 */
public class HomeMemberBean implements Parcelable {
    String objectid;
    String nickname;
    int permission;
    int camerapermission;

    public HomeMemberBean(String objectid, String nickname, int permission, int camerapermission) {
        this.objectid = objectid;
        this.nickname = nickname;
        this.permission = permission;
        this.camerapermission = camerapermission;
    }

    /**
     * The read order must match writeToParcel: two strings, then two ints. Reordering only one
     * side would swap id and nickname, or permission and camera permission.
     */
    protected HomeMemberBean(Parcel in) {
        objectid = in.readString();
        nickname = in.readString();
        permission = in.readInt();
        camerapermission = in.readInt();
    }

    public String getObjectid() {
        return objectid;
    }

    public String getNickname() {
        return nickname;
    }

    public int getPermission() {
        return permission;
    }

    public int getCamerapermission() {
        return camerapermission;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null objectid or nickname survives the round trip, because writeString accepts null
        // and readString returns it.
        dest.writeString(objectid);
        dest.writeString(nickname);
        dest.writeInt(permission);
        dest.writeInt(camerapermission);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no content flags to report.
        return 0;
    }

    /**
     * Android uses this to rebuild single instances and arrays from a Parcel; the name CREATOR is
     * required by Parcelable.
     */
    public static final Creator<HomeMemberBean> CREATOR = new Creator<HomeMemberBean>() {
        @Override
        public HomeMemberBean createFromParcel(Parcel in) {
            return new HomeMemberBean(in);
        }

        @Override
        public HomeMemberBean[] newArray(int size) {
            return new HomeMemberBean[size];
        }
    };
}
