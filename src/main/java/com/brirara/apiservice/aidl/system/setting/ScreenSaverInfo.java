/*
 * Wraps one ComponentName so it can be passed across Binder. The component is written as a nested
 * Parcelable. CREATOR rebuilds it through the protected constructor, which reuses readFromParcel,
 * so both read paths share one implementation.
 */
package com.brirara.apiservice.aidl.system.setting;

import android.content.ComponentName;
import android.os.Parcel;
import android.os.Parcelable;

public class ScreenSaverInfo implements Parcelable {

    private ComponentName componentName;

    public ScreenSaverInfo() {
    }

    public ScreenSaverInfo(ComponentName data) {
        setComponentName(data);
    }

    protected ScreenSaverInfo(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<ScreenSaverInfo> CREATOR = new Creator<ScreenSaverInfo>() {
        @Override
        public ScreenSaverInfo createFromParcel(Parcel in) {
            return new ScreenSaverInfo(in);
        }

        @Override
        public ScreenSaverInfo[] newArray(int size) {
            return new ScreenSaverInfo[size];
        }
    };

    public void setComponentName(ComponentName componentName) {
        this.componentName = componentName;
    }

    public ComponentName getComponentName() {
        return componentName;
    }

    public void readFromParcel(Parcel in) {
        // The ComponentName class loader lets the nested Parcelable be resolved; a null written by
        // writeToParcel reads back as null.
        componentName = in.readParcelable(ComponentName.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(componentName, flags);
    }

    @Override
    public boolean equals(Object valIn) {
        // Equality is by component only when this side holds a component and the other object is a
        // ScreenSaverInfo; otherwise it falls back to identity, so two instances that both hold
        // null are equal only if they are the same object.
        if (componentName != null && valIn != null && valIn instanceof ScreenSaverInfo) {
            return (componentName.equals(((ScreenSaverInfo)valIn).getComponentName()));
        }
        return super.equals(valIn);
    }
}
