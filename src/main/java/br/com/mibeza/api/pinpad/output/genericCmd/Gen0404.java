/*
 * Adds an EMV tag length and a tag data string to the generic command result. They are parcelled
 * after the parent's fields and read back in the same order, right after super(in).
 */
package br.com.mibeza.api.pinpad.output.genericCmd;

import android.os.Parcel;
import android.os.Parcelable;

import br.com.mibeza.api.pinpad.output.GenericCmdOutput;

public class Gen0404 extends GenericCmdOutput implements Parcelable {
    /**
     * Set independently of tagEmvData; the class never compares it with that string's length.
     */
    private int tagEmvLen;
    private String tagEmvData;

    public Gen0404() {
    }

    protected Gen0404(Parcel in) {
        super(in);
        tagEmvLen = in.readInt();
        tagEmvData = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's data goes first so the reads in the Parcel constructor line up after
        // super(in).
        super.writeToParcel(dest, flags);
        dest.writeInt(tagEmvLen);
        dest.writeString(tagEmvData);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Gen0404> CREATOR = new Creator<Gen0404>() {
        @Override
        public Gen0404 createFromParcel(Parcel in) {
            return new Gen0404(in);
        }

        @Override
        public Gen0404[] newArray(int size) {
            return new Gen0404[size];
        }
    };


    public int getTagEmvLen() {
        return tagEmvLen;
    }

    public void setTagEmvLen(int tagEmvLen) {
        this.tagEmvLen = tagEmvLen;
    }

    public String getTagEmvData() {
        return tagEmvData;
    }

    public void setTagEmvData(String tagEmvData) {
        this.tagEmvData = tagEmvData;
    }
}
