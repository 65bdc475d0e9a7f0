/*
 * Defines a one-method Binder callback that delivers an int result code, in the standard AIDL
 * shape. A receiver subclasses Stub and implements onResult. asInterface turns a received IBinder
 * into either that local object or a Proxy. Proxy.onResult marshals the code behind the interface
 * token and makes a blocking transact call; on the other side, Stub.onTransact checks the token,
 * reads the int and dispatches to onResult. A process-wide default implementation, set once
 * through setDefaultImpl, is called when the transaction reports that it was not handled.
 */
package com.brirara.apiservice.aidl.lki;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OnLKIResultListener extends IInterface {
    abstract class Stub extends Binder implements OnLKIResultListener {
        /**
         * Interface token written by Proxy and checked by onTransact; both sides must use the same
         * string.
         */
        private static final String DESCRIPTOR = "com.brirara.apiservice.aidl.lki.OnLKIResultListener";
        /**
         * Transaction code for onResult, which must match on caller and receiver.
         */
        static final int TRANSACTION_onResult = 1;

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            // Registering this object under DESCRIPTOR lets queryLocalInterface return it in the
            // same process, so asInterface skips the proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.brirara.apiservice.aidl.lki.OnLKIResultListener interface,
         * generating a proxy if needed.
         */
        public static OnLKIResultListener asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // Non-null only when obj is a local Binder attached with this descriptor. A remote
            // binder yields null and is wrapped in a Proxy.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof OnLKIResultListener))) {
                return ((OnLKIResultListener) iin);
            }
            return new com.brirara.apiservice.aidl.lki.OnLKIResultListener.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                // Answers the framework's descriptor query by writing DESCRIPTOR into the reply.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onResult: {
                    // Throws SecurityException if the caller's interface token differs, before any
                    // argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    _arg0 = data.readInt();
                    this.onResult(_arg0);
                    // Reached only if onResult returns normally, so the proxy's readException then
                    // finds no error.
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Unknown codes go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements com.brirara.apiservice.aidl.lki.OnLKIResultListener {
            /**
             * Static, so it is shared by every proxy in the process and is reached through
             * setDefaultImpl and getDefaultImpl.
             */
            public static OnLKIResultListener sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onResult(int resultCode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(resultCode);
                    // Flags 0 makes this a two-way call that waits for the receiver to finish.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onResult, _data, _reply, 0);
                    // transact returns false when the receiver did not handle the code. Only then
                    // is the default implementation called, with the same result code.
                    if (!_status && OnLKIResultListener.Stub.getDefaultImpl() != null) {
                        OnLKIResultListener.Stub.getDefaultImpl().onResult(resultCode);
                        return;
                    }
                    // Rethrows on this side any exception the receiver wrote into the reply.
                    _reply.readException();
                } finally {
                    // Both parcels go back to the pool on every path, including the early return
                    // after the default implementation.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        public static boolean setDefaultImpl(OnLKIResultListener impl) {
            // Only the first non-null impl is kept. Later calls, and calls with null, return false
            // and leave it unchanged.
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static OnLKIResultListener getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    void onResult(int resultCode) throws RemoteException;

    /**
     * Ignores every result code and has no Binder behind it.
     */
    class Default implements OnLKIResultListener {
        @Override
        public void onResult(int resultCode) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
