// Stand-in for the terminal's AIDL interface com.pos.sdk.accessory.IPosSPUpdateListener (the device SDK is not available), for this build.
package com.pos.sdk.accessory;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Progress of a secure processor firmware update, as the update service reports it.
 */
public interface IPosSPUpdateListener extends IInterface {

    void onSuccess(int info, int infoArg) throws RemoteException;

    void onError(int errCode, int errCodeArg) throws RemoteException;

    void onProgressUpdate(int rspBytes) throws RemoteException;

    /**
     * Unlike a Stub that the Android AIDL tool generates, this one has no static asInterface, so a
     * listener binder received from elsewhere cannot be turned into a proxy through it.
     */
    abstract class Stub extends Binder implements IPosSPUpdateListener {
        static final String DESCRIPTOR = "com.pos.sdk.accessory.IPosSPUpdateListener";
        static final int TRANSACTION_onSuccess = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onError = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onProgressUpdate = IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code < TRANSACTION_onSuccess || code > TRANSACTION_onProgressUpdate) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            if (code == TRANSACTION_onSuccess) {
                onSuccess(data.readInt(), data.readInt());
            } else if (code == TRANSACTION_onError) {
                onError(data.readInt(), data.readInt());
            } else {
                onProgressUpdate(data.readInt());
            }
            reply.writeNoException();
            return true;
        }
    }
}
