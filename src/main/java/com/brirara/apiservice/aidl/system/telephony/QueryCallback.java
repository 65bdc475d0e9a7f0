/*
 * Defines a callback with two outcomes, a list of Operator objects on success or an int code on
 * failure, plus the Binder stub and proxy that carry it between processes. A receiver subclasses
 * Stub, and a sender wraps the receiver's IBinder with asInterface. That yields the Stub directly
 * in the same process and a Proxy otherwise. Each Proxy method writes the descriptor token and its
 * argument and transacts with its own code. Stub.onTransact dispatches on that code to the
 * matching method. One process-wide default implementation, shared by both Proxy methods, runs
 * when the remote reports a code as unhandled.
 */
package com.brirara.apiservice.aidl.system.telephony;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface QueryCallback extends IInterface {

    /**
     * 查询成功
     *
     * @param infos 运营商信息对象
     * @throws RemoteException
     */
    public void onSuccess(List<Operator> infos)
            throws RemoteException;

    /**
     * 查询失败
     *
     * @param error 错误码
     * @throws RemoteException
     */
    public void onFailed(int error)
            throws RemoteException;

    /**
     * Default implementation for QueryCallback.
     */
    public static class Default implements QueryCallback {
        @Override
        public void onSuccess(List<Operator> infos)
                throws RemoteException {
        }

        @Override
        public void onFailed(int error)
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
    public static abstract class Stub extends Binder implements QueryCallback {
        private static final String DESCRIPTOR = "com.brirara.apiservice.aidl.system.telephony.QueryCallback";
        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            // Registering under DESCRIPTOR is what lets asInterface find this object through
            // queryLocalInterface and avoid wrapping it in a Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into a QueryCallback interface,
         * generating a proxy if needed.
         */
        public static QueryCallback asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof QueryCallback))) {
                return ((QueryCallback) iin);
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Codes follow method position, onSuccess first and onFailed second; inserting a method
         * before either would shift the codes, and a peer using the old numbering would dispatch
         * to the wrong method.
         */
        static final int TRANSACTION_onSuccess = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onFailed = IBinder.FIRST_CALL_TRANSACTION + 1;

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            String descriptor = DESCRIPTOR;
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(descriptor);
                return true;
            }
            switch (code) {
                case TRANSACTION_onSuccess: {
                    data.enforceInterface(descriptor);
                    List<Operator> _arg0;
                    // Rebuilds the list with Operator.CREATOR; a null list written by the Proxy
                    // reads back as null, and an empty one as an empty list.
                    _arg0 = data.createTypedArrayList(Operator.CREATOR);
                    this.onSuccess(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onFailed: {
                    data.enforceInterface(descriptor);
                    int _arg0;
                    _arg0 = data.readInt();
                    this.onFailed(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Codes other than the two above, apart from the descriptor query answered
                    // earlier, fall through to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements QueryCallback {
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
            public void onSuccess(List<Operator> infos)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Writes a length and then each Operator flattened by its own writeToParcel;
                    // onTransact reads it back with createTypedArrayList.
                    _data.writeTypedList(infos);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onSuccess, _data, _reply, 0);
                    // When the remote reports the code unhandled and a default is set, the
                    // caller's original list goes to it locally, without passing through a parcel.
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onSuccess(infos);
                        return;
                    }
                    // Rethrows an exception the remote wrote into the reply; otherwise onSuccess
                    // returns normally.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onFailed(int error)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(error);
                    // A blocking call with flags 0, with the same fallback rule as onSuccess.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onFailed, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onFailed(error);
                        return;
                    }
                    _reply.readException();
                } finally {
                    // Returns the pooled parcels on every exit path.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Shared by all Proxy instances in the process and read back through getDefaultImpl.
             */
            public static QueryCallback sDefaultImpl;
        }

        /**
         * Sets the implementation used when a remote transaction is not handled;
         * only the first non-null implementation is accepted.
         */
        public static boolean setDefaultImpl(QueryCallback impl) {
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        /**
         * Returns the implementation used when a remote transaction is not handled.
         */
        public static QueryCallback getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }
}
