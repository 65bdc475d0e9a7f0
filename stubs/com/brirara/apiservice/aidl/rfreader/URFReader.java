// Stand-in for the device service interface com.brirara.apiservice.aidl.rfreader.URFReader, for this build:
// the contactless card reader. The in-process implementation is in com.brirara.apiservice (stubs/).
package com.brirara.apiservice.aidl.rfreader;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.brirara.apiservice.aidl.data.ApduResponse;
import com.brirara.apiservice.aidl.data.BytesValue;

/**
 * Only an in-process reader passes asInterface, and a remote binder gives null rather than a
 * Proxy. Stub has no onTransact to route searchCard, activate or exchangeApdu transactions.
 */
public interface URFReader extends IInterface {

    void searchCard(OnPassListener listener) throws RemoteException;

    void stopSearch() throws RemoteException;

    int activate(int cardType, BytesValue atr) throws RemoteException;

    ApduResponse exchangeApdu(byte[] apdu) throws RemoteException;

    void halt() throws RemoteException;

    abstract class Stub extends Binder implements URFReader {
        private static final String DESCRIPTOR = "com.brirara.apiservice.aidl.rfreader.URFReader";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static URFReader asInterface(IBinder obj) {
            return obj == null ? null : (URFReader) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
