/*
 * Pairs a connected Device with the call's return code for transfer as a Parcelable. Device goes
 * through writeParcelable, so it must be Parcelable itself. The Parcel constructor reads the
 * device first and the return code second, matching writeToParcel.
 */
package br.com.mibeza.api.pinpad.output;

import android.os.Parcel;
import android.os.Parcelable;

import br.com.mibeza.api.Device;
import br.com.mibeza.api.ReturnCodes;

public class ConnectDeviceOutput implements Parcelable {

    private Device device;
    ReturnCodes returnCode;

    public ConnectDeviceOutput() {
    }

    protected ConnectDeviceOutput(Parcel in) {
        // readParcelable resolves Device with its own class loader and yields null when a null
        // device was written.
        device = in.readParcelable(Device.class.getClassLoader());
        returnCode = (ReturnCodes) in.readValue(ReturnCodes.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Passes the caller's flags through to the nested Device.
        parcel.writeParcelable(device, i);
        parcel.writeValue(returnCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ConnectDeviceOutput> CREATOR = new Parcelable.Creator<ConnectDeviceOutput>() {
        @Override
        public ConnectDeviceOutput createFromParcel(Parcel in) {
            return new ConnectDeviceOutput(in);
        }

        @Override
        public ConnectDeviceOutput[] newArray(int size) {
            return new ConnectDeviceOutput[size];
        }
    };

    public ReturnCodes getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(ReturnCodes returnCode) {
        this.returnCode = returnCode;
    }

    public Device getDevice() {
        return device;
    }

    public void setDevice(Device device) {
        this.device = device;
    }
}
