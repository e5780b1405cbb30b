/*
 * Holds the state of one video-ad unlock: the function it belongs to, the unlock and last-request
 * timestamps, whether an ad was watched, two lock flags, watch counters, an unlock cycle length, a
 * style string and a dialog flag. Callers use it as a plain getter/setter bag. It is both
 * Serializable and Parcelable, so it can travel through Java serialization or an Android Parcel.
 * For the Parcel route, writeToParcel and the Parcel constructor must walk the fields in the same
 * order.
 */
package com.dranemex.module.clean.ad.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class CleanVideoUnlockTriggerBean implements Serializable, Parcelable {

    private String functionName;
    private long unlockTimeStamp;
    private long lastRequestTimeStamp;
    private boolean isWatchedAd;
    private boolean isVideoLocked;
    private boolean isDeployVideoLocked;
    private int watchedCount;
    private int watchedSum;
    /**
     * Starts at Integer.MIN_VALUE rather than 0, so a cycle length that was never set can be told
     * apart from an explicit zero.
     */
    private int unlockCycleDays = Integer.MIN_VALUE;
    private String style;
    private boolean isOpenDialog;

    public CleanVideoUnlockTriggerBean() {
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public boolean isOpenDialog() {
        return isOpenDialog;
    }

    public void setOpenDialog(boolean openDialog) {
        isOpenDialog = openDialog;
    }

    /**
     * Android looks up this static field by name when unparceling. createFromParcel hands the
     * Parcel to the reading constructor, and newArray only allocates an empty typed array.
     */
    public static final Creator<CleanVideoUnlockTriggerBean> CREATOR
            = new Creator<CleanVideoUnlockTriggerBean>() {
        @Override
        public CleanVideoUnlockTriggerBean createFromParcel(Parcel in) {
            return new CleanVideoUnlockTriggerBean(in);
        }

        @Override
        public CleanVideoUnlockTriggerBean[] newArray(int size) {
            return new CleanVideoUnlockTriggerBean[size];
        }
    };

    public void setDeployVideoLocked(boolean deployVideoLocked) {
        isDeployVideoLocked = deployVideoLocked;
    }

    public void setUnlockCycleDays(int unlockCycleDays) {
        this.unlockCycleDays = unlockCycleDays;
    }

    public int getUnlockCycleDays() {
        return unlockCycleDays;
    }

    public void setWatchedSum(int watchedSum) {
        this.watchedSum = watchedSum;
    }

    public int getWatchedSum() {
        return watchedSum;
    }

    public void setWatchedCount(int watchedCount) {
        this.watchedCount = watchedCount;
    }

    public int getWatchedCount() {
        return watchedCount;
    }

    public void setLastRequestTimeStamp(long lastRequestTimeStamp) {
        this.lastRequestTimeStamp = lastRequestTimeStamp;
    }

    public long getLastRequestTimeStamp() {
        return lastRequestTimeStamp;
    }

    public void setVideoLocked(boolean videoLocked) {
        isVideoLocked = videoLocked;
    }

    public boolean isVideoLocked() {
        return isVideoLocked;
    }

    public boolean isDeployVideoLocked() {
        return isDeployVideoLocked;
    }

    public void setWatchedAd(boolean watchedAd) {
        isWatchedAd = watchedAd;
    }

    public void setUnlockTimeStamp(long unlockTimeStamp) {
        this.unlockTimeStamp = unlockTimeStamp;
    }

    public boolean isWatchedAd() {
        return isWatchedAd;
    }

    public long getUnlockTimeStamp() {
        return unlockTimeStamp;
    }


    @Override
    public int describeContents() {
        // 0 because the parcel carries only strings and primitives, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order is a String, two longs, three flag bytes, three ints, a String and one
        // more flag byte. The Parcel constructor reads in exactly this order, so any new field
        // must go in at the same position in both methods.
        parcel.writeString(functionName);
        parcel.writeLong(unlockTimeStamp);
        parcel.writeLong(lastRequestTimeStamp);
        // Each boolean is sent as one byte, 1 for true and 0 for false.
        parcel.writeByte((byte) (isWatchedAd ? 1 : 0));
        parcel.writeByte((byte) (isVideoLocked ? 1 : 0));
        parcel.writeByte((byte) (isDeployVideoLocked ? 1 : 0));
        parcel.writeInt(watchedCount);
        parcel.writeInt(watchedSum);
        parcel.writeInt(unlockCycleDays);
        parcel.writeString(style);
        parcel.writeByte((byte) (isOpenDialog ? 1 : 0));
    }

    public CleanVideoUnlockTriggerBean(Parcel in) {
        //必须按所标识的顺序读取
        functionName = in.readString();
        unlockTimeStamp = in.readLong();
        lastRequestTimeStamp = in.readLong();
        // Any nonzero byte reads back as true, which matches the 1/0 written above.
        isWatchedAd = in.readByte() != 0;
        isVideoLocked = in.readByte() != 0;
        isDeployVideoLocked = in.readByte() != 0;
        watchedCount = in.readInt();
        watchedSum = in.readInt();
        // The cycle length is always written, so an unset Integer.MIN_VALUE comes back as
        // Integer.MIN_VALUE rather than 0.
        unlockCycleDays = in.readInt();
        style = in.readString();
        isOpenDialog = in.readByte() != 0;
    }
}
