/*
 * Wraps one boolean so it can pass through an Android Parcel, encoded as int 1 for true and 0 for
 * false. A new instance holds false until setValue is called.
 */
package com.brirara.apiservice.aidl.data;

import android.os.Parcel;
import android.os.Parcelable;

public class BooleanValue implements Parcelable {

    private boolean value;

    protected BooleanValue(Parcel in) {
        readFromParcel(in);
    }

    public BooleanValue(){

    }

    public void setValue(boolean val){
        this.value = val;
    }

    public boolean isTrue(){
        return this.value;
    }

    public void readFromParcel(Parcel in) {
        // Only exactly 1 reads as true; 0 or any other int, such as 2, reads as false.
        this.value = in.readInt() == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.value ? 1 : 0);
    }

    @Override
    public boolean equals(Object obj) {
        // Equal only when the other object is a BooleanValue with the same value; anything else,
        // including null, is unequal.
        if(obj instanceof BooleanValue){
            return this.value == ((BooleanValue) obj).isTrue();
        }
        return false;
    }

    @Override
    public String toString(){
        return this.value ? "true" : "false";
    }

    public static final Creator<BooleanValue> CREATOR = new Creator<BooleanValue>() {
        @Override
        public BooleanValue createFromParcel(Parcel source) {
            return new BooleanValue(source);
        }

        @Override
        public BooleanValue[] newArray(int size) {
            return new BooleanValue[size];
        }
    };

}
