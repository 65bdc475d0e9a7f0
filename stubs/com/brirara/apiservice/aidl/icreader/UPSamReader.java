// Stand-in for the device service interface com.brirara.apiservice.aidl.icreader.UPSamReader, for this build:
// a SAM slot. The in-process implementation is in com.brirara.apiservice (stubs/).
package com.brirara.apiservice.aidl.icreader;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.brirara.apiservice.aidl.data.ApduResponse;
import com.brirara.apiservice.aidl.data.BytesValue;
import com.brirara.apiservice.aidl.data.IntValue;

public interface UPSamReader extends IInterface {

    int initModule(int voltage, int powerMode) throws RemoteException;

    int powerUp(BytesValue atr, IntValue protocol) throws RemoteException;

    int powerDown() throws RemoteException;

    ApduResponse exchangeApdu(byte[] apdu) throws RemoteException;

    abstract class Stub extends Binder implements UPSamReader {
        private static final String DESCRIPTOR = "com.brirara.apiservice.aidl.icreader.UPSamReader";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A remote binder gives null; the library's Stub wraps it in a proxy.
         */
        public static UPSamReader asInterface(IBinder obj) {
            return obj == null ? null : (UPSamReader) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
