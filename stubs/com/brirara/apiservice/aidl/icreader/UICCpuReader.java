// Stand-in for the device service interface com.brirara.apiservice.aidl.icreader.UICCpuReader, for this build:
// the contact chip card reader. The in-process implementation is in com.brirara.apiservice (stubs/).
package com.brirara.apiservice.aidl.icreader;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.brirara.apiservice.aidl.data.ApduResponse;
import com.brirara.apiservice.aidl.data.BytesValue;
import com.brirara.apiservice.aidl.data.IntValue;

public interface UICCpuReader extends IInterface {

    int initModule(int voltage, int powerMode) throws RemoteException;

    boolean isCardIn() throws RemoteException;

    int powerUp(BytesValue atr, IntValue protocol) throws RemoteException;

    int powerDown() throws RemoteException;

    ApduResponse exchangeApdu(byte[] apdu) throws RemoteException;

    abstract class Stub extends Binder implements UICCpuReader {
        private static final String DESCRIPTOR = "com.brirara.apiservice.aidl.icreader.UICCpuReader";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A remote binder gives null; the library's Stub wraps it in a proxy.
         */
        public static UICCpuReader asInterface(IBinder obj) {
            return obj == null ? null : (UICCpuReader) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
