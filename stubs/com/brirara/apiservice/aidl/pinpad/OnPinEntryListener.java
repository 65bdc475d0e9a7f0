// Stand-in for the device service interface com.brirara.apiservice.aidl.pinpad.OnPinEntryListener, for this build:
// the listener of a PIN entry: each key, the confirmed PIN block, a cancel or an error. The in-process implementation is in com.brirara.apiservice (stubs/).
package com.brirara.apiservice.aidl.pinpad;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * asInterface returns null for a remote listener binder instead of a Proxy. Stub also lacks the
 * onTransact that generated AIDL code has, so callbacks arriving over Binder are not dispatched.
 */
public interface OnPinEntryListener extends IInterface {

    void onInput(int len, int key) throws RemoteException;

    void onConfirm(byte[] data, boolean isNonePin) throws RemoteException;

    void onCancel() throws RemoteException;

    void onError(int errorCode) throws RemoteException;

    abstract class Stub extends Binder implements OnPinEntryListener {
        private static final String DESCRIPTOR = "com.brirara.apiservice.aidl.pinpad.OnPinEntryListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static OnPinEntryListener asInterface(IBinder obj) {
            return obj == null ? null : (OnPinEntryListener) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
