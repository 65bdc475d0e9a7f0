/*
 * Describes an input method with plain fields and carries it across Binder as a Parcelable.
 * Setters fill the fields, writeToParcel flattens them, and either CREATOR builds a new object or
 * readFromParcel refills an existing one. The parcel stores no field tags, so both readers must
 * take values in exactly the order writeToParcel emits them. A single mismatch shifts every later
 * field. The deprecated single display name is still written and read, so it keeps its slot in
 * that sequence.
 */
package com.brirara.apiservice.aidl.system.setting;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class IMEInfo implements Parcelable {

    private String id;
    private String packageName;
    private String serviceName;
    private String className;
    private String settingsActivity;
    private String shortClassName;

    private String permission;
    private int subtypeCount;
    private boolean isEnabled;

    private String label;
    @Deprecated
    private String subtypeDisplayName;
    /**
     * Starts as an empty list so both readers can fill it in place with readStringList; replacing
     * it through the setter changes which list they fill.
     */
    private List<String> subtypeDisplayNames = new ArrayList<String>();

    public IMEInfo() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(packageName);
        dest.writeString(serviceName);
        dest.writeString(className);
        dest.writeString(settingsActivity);
        dest.writeString(shortClassName);
        dest.writeString(permission);
        dest.writeInt(subtypeCount);
        // The flag is encoded as an int; when read back, any value other than 1 decodes as false,
        // so the 1 or 0 written here restores true or false.
        dest.writeInt(isEnabled ? 1 : 0);
        dest.writeString(label);
        // Written even though deprecated, so the string list that follows stays at the position
        // both readers expect.
        dest.writeString(subtypeDisplayName);
        dest.writeStringList(subtypeDisplayNames);
    }

    /**
     * Updates this existing object instead of allocating one, using the same read order as
     * CREATOR.
     */
    public void readFromParcel(Parcel parcel) {
        id = parcel.readString();
        packageName = parcel.readString();
        serviceName = parcel.readString();
        className = parcel.readString();
        settingsActivity = parcel.readString();
        shortClassName = parcel.readString();
        permission = parcel.readString();
        subtypeCount = parcel.readInt();
        isEnabled = parcel.readInt() == 1;
        label = parcel.readString();
        subtypeDisplayName = parcel.readString();
        // The list is filled in place rather than replaced, so a caller holding the list returned
        // by getSubtypeDisplayNames sees the new entries.
        parcel.readStringList(subtypeDisplayNames);
    }

    /**
     * Builds a fresh IMEInfo and assigns fields directly, repeating the read order of
     * readFromParcel; a new field needs a matching write and read at the same position here, in
     * readFromParcel and in writeToParcel.
     */
    public static final Creator<IMEInfo> CREATOR = new Creator<IMEInfo>() {
        @Override
        public IMEInfo createFromParcel(Parcel source) {
            IMEInfo info = new IMEInfo();
            info.id = source.readString();
            info.packageName = source.readString();
            info.serviceName = source.readString();
            info.className = source.readString();
            info.settingsActivity = source.readString();
            info.shortClassName = source.readString();
            info.permission = source.readString();
            info.subtypeCount = source.readInt();
            info.isEnabled = source.readInt() == 1;
            info.label = source.readString();
            info.subtypeDisplayName = source.readString();
            source.readStringList(info.subtypeDisplayNames);
            return info;
        }

        @Override
        public IMEInfo[] newArray(int size) {
            return new IMEInfo[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getSettingsActivity() {
        return settingsActivity;
    }

    public void setSettingsActivity(String settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    public String getShortClassName() {
        return shortClassName;
    }

    public void setShortClassName(String shortClassName) {
        this.shortClassName = shortClassName;
    }

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public int getSubtypeCount() {
        return subtypeCount;
    }

    public void setSubtypeCount(int subtypeCount) {
        this.subtypeCount = subtypeCount;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Deprecated
    public String getSubtypeDisplayName() {
        return subtypeDisplayName;
    }

    @Deprecated
    public void setSubtypeDisplayName(String subtypeDisplayName) {
        this.subtypeDisplayName = subtypeDisplayName;
    }

    /**
     * Returns the live list, not a copy, and changes made through it are what writeToParcel sends.
     */
    public List<String> getSubtypeDisplayNames() {
        return subtypeDisplayNames;
    }

    public void setSubtypeDisplayNames(List<String> subtypeDisplayNames) {
        this.subtypeDisplayNames = subtypeDisplayNames;
    }
}
