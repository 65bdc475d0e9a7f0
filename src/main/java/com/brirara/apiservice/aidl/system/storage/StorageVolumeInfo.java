/*
 * Bundles six strings so they can cross Binder as a Parcelable. writeToParcel emits id, fsUuid,
 * path, interPath, diskLabel and diskDes in that order, and CREATOR and readFromParcel must read
 * them in the same order. The parcel has no field tags, so a swapped pair would silently exchange
 * values. Objects come from the implicit no-argument constructor and are filled through setters.
 */
package com.brirara.apiservice.aidl.system.storage;

import android.os.Parcel;
import android.os.Parcelable;

public class StorageVolumeInfo implements Parcelable {

    private String id;

    private String fsUuid;

    private String path;

    private String interPath;

    private String diskLabel;

    private String diskDes;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(fsUuid);
        dest.writeString(path);
        dest.writeString(interPath);
        dest.writeString(diskLabel);
        dest.writeString(diskDes);
    }

    /**
     * Overwrites every field of this existing instance; a null string written on the sending side
     * reads back as null.
     */
    public void readFromParcel(Parcel parcel) {
        id = parcel.readString();
        fsUuid = parcel.readString();
        path = parcel.readString();
        interPath = parcel.readString();
        diskLabel = parcel.readString();
        diskDes = parcel.readString();
    }

    /**
     * Creates a new instance and assigns fields directly in writeToParcel's order; a field added
     * to the class needs a matching write and read at the same position in all three methods.
     */
    public static final Creator<StorageVolumeInfo> CREATOR = new Creator<StorageVolumeInfo>() {
        @Override
        public StorageVolumeInfo createFromParcel(Parcel source) {
            StorageVolumeInfo info = new StorageVolumeInfo();
            info.id = source.readString();
            info.fsUuid = source.readString();
            info.path = source.readString();
            info.interPath = source.readString();
            info.diskLabel = source.readString();
            info.diskDes = source.readString();
            return info;
        }

        @Override
        public StorageVolumeInfo[] newArray(int size) {
            return new StorageVolumeInfo[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFsUuid() {
        return fsUuid;
    }

    public void setFsUuid(String fsUuid) {
        this.fsUuid = fsUuid;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getInterPath() {
        return interPath;
    }

    public void setInterPath(String interPath) {
        this.interPath = interPath;
    }

    public String getDiskLabel() {
        return diskLabel;
    }

    public void setDiskLabel(String diskLabel) {
        this.diskLabel = diskLabel;
    }

    public String getDiskDes() {
        return diskDes;
    }

    public void setDiskDes(String diskDes) {
        this.diskDes = diskDes;
    }

}
