/*
 * Wraps an Android ComponentName so it can be sent through a Parcel, written with writeParcelable
 * and read back with ComponentName's class loader. equals compares the wrapped names when this one
 * is set; otherwise it falls back to identity.
 */
package com.brirara.apiservice.aidl.data;

import android.content.ComponentName;
import android.os.Parcel;
import android.os.Parcelable;

public class ComponentNameValue implements Parcelable {

    private ComponentName componentName;

    protected ComponentNameValue(Parcel in) {
        readFromParcel(in);
    }

    public ComponentNameValue(){

    }

    public ComponentNameValue(ComponentName data){
        setComponentName(data);
    }

    public void setComponentName(ComponentName componentName) {
        this.componentName = componentName;
    }

    public ComponentName getComponentName() {
        return componentName;
    }

    public void readFromParcel(Parcel in) {
        // The class loader lets readParcelable resolve ComponentName, and the stored value is null
        // if null was written.
        this.componentName = in.readParcelable(ComponentName.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.componentName, flags);
    }

    @Override
    public boolean equals(Object valIn) {
        // Names are compared only when this instance holds one. With a null name, two wrappers are
        // equal only if they are the same object, so two new ComponentNameValue() instances are
        // unequal.
        if(this.componentName != null && valIn != null && valIn instanceof ComponentNameValue){
            return this.componentName.equals(((ComponentNameValue)valIn).getComponentName());
        }
        return super.equals(valIn);
    }

    public static final Creator<ComponentNameValue> CREATOR = new Creator<ComponentNameValue>() {
        @Override
        public ComponentNameValue createFromParcel(Parcel source) {
            return new ComponentNameValue(source);
        }

        @Override
        public ComponentNameValue[] newArray(int size) {
            return new ComponentNameValue[size];
        }
    };

}
