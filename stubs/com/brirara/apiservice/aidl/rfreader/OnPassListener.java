// Stand-in for the device service interface com.brirara.apiservice.aidl.rfreader.OnPassListener, for this build:
// the listener of a contactless card search. The in-process implementation is in com.brirara.apiservice (stubs/).
package com.brirara.apiservice.aidl.rfreader;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * asInterface returns null for a remote binder, unlike generated code, which returns a Proxy.
 * Without an onTransact, incoming onCardPass and onFail calls are not dispatched.
 */
public interface OnPassListener extends IInterface {

    void onCardPass(int cardType) throws RemoteException;

    void onFail(int error) throws RemoteException;

    abstract class Stub extends Binder implements OnPassListener {
        private static final String DESCRIPTOR = "com.brirara.apiservice.aidl.rfreader.OnPassListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static OnPassListener asInterface(IBinder obj) {
            return obj == null ? null : (OnPassListener) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
