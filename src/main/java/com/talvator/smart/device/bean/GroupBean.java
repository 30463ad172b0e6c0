/*
 * Parcelable room with its id, name and member devices, so a room can be passed between screens in
 * an Intent or Bundle. Both classes write their fields in a fixed order, and their Parcel
 * constructors read them back in that same order. Adding a field therefore means changing
 * writeToParcel and the constructor together. The member list is written with writeTypedList and
 * rebuilt through GroupMember.CREATOR, so a room round-trips with all its members.
 */
package com.talvator.smart.device.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间（分组）及其设备成员
 */
public class GroupBean implements Parcelable {
    int groupID;
    String groupName;
    /**
     * May be null: writeTypedList writes a -1 length for it, and createTypedArrayList then returns
     * null.
     */
    List<GroupMember> groupMembers;

    public GroupBean(int groupID, String groupName, List<GroupMember> groupMembers) {
        this.groupID = groupID;
        this.groupName = groupName;
        this.groupMembers = groupMembers;
    }

    protected GroupBean(Parcel in) {
        groupID = in.readInt();
        groupName = in.readString();
        // Reads must follow the write order: int, then string, then list.
        groupMembers = in.createTypedArrayList(GroupMember.CREATOR);
    }

    public int getGroupID() {
        return groupID;
    }

    public String getGroupName() {
        return groupName;
    }

    public List<GroupMember> getGroupMembers() {
        return groupMembers;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(groupID);
        dest.writeString(groupName);
        dest.writeTypedList(groupMembers);
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are written.
        return 0;
    }

    /**
     * Android looks up this static field by name when unparcelling, so it must stay public,
     * static, final and named CREATOR.
     */
    public static final Creator<GroupBean> CREATOR = new Creator<GroupBean>() {
        @Override
        public GroupBean createFromParcel(Parcel in) {
            return new GroupBean(in);
        }

        @Override
        public GroupBean[] newArray(int size) {
            // Used for typed arrays; every slot starts as null.
            return new GroupBean[size];
        }
    };

    /**
     * 房间里的设备。deviceid 和 zonetype 是十进制数字字符串，deviceName 为空串时使用默认名称
     */
    public static class GroupMember implements Parcelable {
        /**
         * All four fields are Strings, so deviceid and zonetype must be parsed before numeric use,
         * unlike the int fields of DeviceBean.
         */
        String uuid;
        String deviceid;
        String zonetype;
        String deviceName;

        public GroupMember(String uuid, String deviceid, String zonetype, String deviceName) {
            this.uuid = uuid;
            this.deviceid = deviceid;
            this.zonetype = zonetype;
            this.deviceName = deviceName;
        }

        protected GroupMember(Parcel in) {
            uuid = in.readString();
            deviceid = in.readString();
            zonetype = in.readString();
            deviceName = in.readString();
        }

        public String getUuid() {
            return uuid;
        }

        public String getDeviceid() {
            return deviceid;
        }

        public String getZonetype() {
            return zonetype;
        }

        public String getDeviceName() {
            return deviceName;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order uuid, deviceid, zonetype, deviceName must match the Parcel constructor.
            dest.writeString(uuid);
            dest.writeString(deviceid);
            dest.writeString(zonetype);
            dest.writeString(deviceName);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<GroupMember> CREATOR = new Creator<GroupMember>() {
            @Override
            public GroupMember createFromParcel(Parcel in) {
                return new GroupMember(in);
            }

            @Override
            public GroupMember[] newArray(int size) {
                return new GroupMember[size];
            }
        };
    }
}
