/*
 * Pairs one data string with a return code and moves both through an Android Parcel. The string is
 * written first and the return code second, and the Parcel constructor reads them back in that
 * order.
 */
package br.com.mibeza.api.pinpad.output;

import android.os.Parcel;
import android.os.Parcelable;

import br.com.mibeza.api.ReturnCodes;

public class KsnDataOutput implements Parcelable {

    /**
     * Declared before the fields but used only when reading a Parcel. Where it sits has no effect
     * on serialization order.
     */
    public static final Creator<KsnDataOutput> CREATOR = new Creator<KsnDataOutput>() {
        @Override
        public KsnDataOutput createFromParcel(Parcel source) {
            return new KsnDataOutput(source);
        }

        @Override
        public KsnDataOutput[] newArray(int size) {
            return new KsnDataOutput[size];
        }
    };
    private String data;
    private ReturnCodes returnCode;

    protected KsnDataOutput(Parcel in) {
        data = in.readString();
        returnCode = (ReturnCodes) in.readValue(ReturnCodes.class.getClassLoader());
    }

    /**
     * Both fields start null until the setters run.
     */
    public KsnDataOutput() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(data);
        dest.writeValue(returnCode);
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setReturnCode(ReturnCodes returnCode) {
        this.returnCode = returnCode;
    }

    public String getData() {
        return data;
    }

    public ReturnCodes getReturnCode() {
        return returnCode;
    }
}
