// Stand-in for the device service parcelable com.brirara.apiservice.aidl.pinpad.KeyCfg, for this
// build: the attributes of a PIN pad key (usage, algorithm, mode of use, version, exportability).
package com.brirara.apiservice.aidl.pinpad;

import android.os.Parcel;
import android.os.Parcelable;

public class KeyCfg implements Parcelable {
    private byte usage;
    private char algorithm;
    private char modeOfUse;
    private byte version;
    private byte exportability;

    public KeyCfg(byte usage, char algorithm, char modeOfUse, byte version, byte exportability) {
        this.usage = usage;
        this.algorithm = algorithm;
        this.modeOfUse = modeOfUse;
        this.version = version;
        this.exportability = exportability;
    }

    protected KeyCfg(Parcel in) {
        byte[] b = in.createByteArray();
        usage = b[0];
        algorithm = (char) b[1];
        modeOfUse = (char) b[2];
        version = b[3];
        exportability = b[4];
    }

    /**
     * One byte per attribute, in constructor order.
     */
    public byte[] getBytes() {
        return new byte[]{usage, (byte) algorithm, (byte) modeOfUse, version, exportability};
    }

    @Override
    public String toString() {
        return "KeyCfg(" + usage + ", " + algorithm + ", " + modeOfUse + ", " + version + ", " + exportability + ")";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(getBytes());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<KeyCfg> CREATOR = new Parcelable.Creator<KeyCfg>() {
        @Override
        public KeyCfg createFromParcel(Parcel source) {
            return new KeyCfg(source);
        }

        @Override
        public KeyCfg[] newArray(int size) {
            return new KeyCfg[size];
        }
    };
}
