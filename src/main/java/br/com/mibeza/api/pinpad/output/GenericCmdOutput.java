/*
 * Wraps a command result of arbitrary type T together with a return code; add stores the payload
 * and get returns it. Both values go through writeValue and readValue, so T must be a type
 * Parcel.writeValue supports, such as String, boxed primitives, Parcelable, Serializable, List or
 * Map; other types make writing throw.
 */
package br.com.mibeza.api.pinpad.output;

import android.os.Parcel;
import android.os.Parcelable;

import br.com.mibeza.api.ReturnCodes;

public class GenericCmdOutput<T> implements Parcelable {

    ReturnCodes returnCode;
    private T genericCmdOut;

    @SuppressWarnings("unchecked")
    public GenericCmdOutput(Parcel parcel) {
        returnCode = (ReturnCodes) parcel.readValue(ReturnCodes.class.getClassLoader());
        // Read with readValue to match writeValue in writeToParcel
        genericCmdOut = (T) parcel.readValue(GenericCmdOutput.class.getClassLoader());

    }

    public GenericCmdOutput() {
    }

    /**
     * Replaces any payload already stored rather than accumulating values.
     */
    public void add(T genericCmdOut){
        this.genericCmdOut = genericCmdOut;
    }

    public T get(){
        return this.genericCmdOut;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(returnCode);
        parcel.writeValue(genericCmdOut);
    }

    /**
     * Declared with the raw type, so instances rebuilt by the framework carry no type argument.
     */
    public static final Parcelable.Creator<GenericCmdOutput> CREATOR = new Parcelable.Creator<GenericCmdOutput>() {
        @Override
        public GenericCmdOutput createFromParcel(Parcel in) {
            return new GenericCmdOutput(in);
        }

        @Override
        public GenericCmdOutput[] newArray(int size) {
            return new GenericCmdOutput[size];
        }
    };

    public ReturnCodes getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(ReturnCodes returnCode) {
        this.returnCode = returnCode;
    }

}
