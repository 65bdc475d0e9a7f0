/*
 * Defines a callback that delivers an int mode, plus the Binder plumbing to call it across
 * processes. A receiver subclasses Stub and implements onCompleted. A sender passes the receiver's
 * IBinder to asInterface, which returns the Stub itself in the same process or a Proxy otherwise.
 * Proxy packs the int after the descriptor token, and Stub.onTransact checks that token, unpacks
 * the int and calls onCompleted.
 */
package com.brirara.apiservice.aidl.system.telephony;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface GetModeCallback extends IInterface {

    /**
     * on RPC completed
     *
     * @param mode int network mode
     * @throws RemoteException
     */
    public void onCompleted(int mode)
            throws RemoteException;

    /**
     * Default implementation for GetModeCallback.
     */
    public static class Default implements GetModeCallback {
        @Override
        public void onCompleted(int mode)
                throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            // Returns null because no Binder object backs this no-op implementation.
            return null;
        }
    }

    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends Binder implements GetModeCallback {
        private static final String DESCRIPTOR = "com.brirara.apiservice.aidl.system.telephony.GetModeCallback";
        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            // Registering this object under DESCRIPTOR lets queryLocalInterface find it, which is
            // how asInterface skips the Proxy for same-process callers.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into a GetModeCallback interface,
         * generating a proxy if needed.
         */
        public static GetModeCallback asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof GetModeCallback))) {
                return ((GetModeCallback) iin);
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Proxy and onTransact must agree on this code for the call to reach onCompleted.
         */
        static final int TRANSACTION_onCompleted = IBinder.FIRST_CALL_TRANSACTION + 0;

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            String descriptor = DESCRIPTOR;
            // Answers the framework's descriptor query before the switch, without an interface
            // token check.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(descriptor);
                return true;
            }
            switch (code) {
                case TRANSACTION_onCompleted: {
                    // Throws SecurityException if the incoming parcel does not start with this
                    // descriptor token, which Proxy writes first.
                    data.enforceInterface(descriptor);
                    int _arg0;
                    _arg0 = data.readInt();
                    this.onCompleted(_arg0);
                    // Marks success so the Proxy's readException returns normally.
                    reply.writeNoException();
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements GetModeCallback {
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
            public void onCompleted(int mode)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(mode);
                    // Flags 0 makes this a blocking call that waits for the reply. A false result
                    // means the remote did not handle the code, and then the default
                    // implementation, if one is set, runs locally instead.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onCompleted, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onCompleted(mode);
                        return;
                    }
                    // Rethrows any exception the remote side wrote into the reply.
                    _reply.readException();
                } finally {
                    // Both parcels come from a pool and are returned here on every path, including
                    // the early return and thrown exceptions.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Static, so one default serves every Proxy in the process.
             */
            public static GetModeCallback sDefaultImpl;
        }

        /**
         * Sets the implementation used when a remote transaction is not handled;
         * only the first non-null implementation is accepted.
         */
        public static boolean setDefaultImpl(GetModeCallback impl) {
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        /**
         * Returns the implementation used when a remote transaction is not handled.
         */
        public static GetModeCallback getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }
}
