/*
 * Defines a Binder interface with a single callback, onInput, that takes one int. Stub is the
 * receiving side. asInterface gives back the local object when the binder lives in the same
 * process and otherwise wraps it in Proxy, which packs the call into a parcel and sends it through
 * transact. onTransact then unpacks it and calls the implementation. Default does nothing.
 */
package com.brirara.apiservice.aidl.system.input;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface InputEventListener extends IInterface {

    void onInput(int action) throws RemoteException;

    abstract class Stub extends Binder implements InputEventListener {
        private static final String DESCRIPTOR = "com.brirara.apiservice.aidl.system.input.InputEventListener";

        /**
         * The code both sides use to identify onInput: Proxy sends it and onTransact matches it.
         */
        static final int TRANSACTION_onInput = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static InputEventListener asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof InputEventListener))) {
                return ((InputEventListener) iin);
            }
            return (InputEventListener) new Proxy(obj);
        }

        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onInput: {
                    // Checks the interface token written by Proxy before reading the int argument.
                    data.enforceInterface(DESCRIPTOR);
                    int result = data.readInt();
                    this.onInput(result);
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements InputEventListener {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onInput(int action) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The token must come before the argument, because onTransact checks it before
                    // reading the int.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(action);
                    // Flags 0 makes this a two-way call that waits for the reply. If the
                    // transaction reports failure and a default implementation was registered, the
                    // call is handed to that implementation instead.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onInput, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onInput(action);
                        return;
                    }
                    // Rethrows on this side any exception the remote side wrote into the reply.
                    _reply.readException();
                } finally {
                    // Recycling in finally returns both parcels to the pool even when transact or
                    // readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public static InputEventListener sDefaultImpl;
        }

        /**
         * Accepts only the first non-null implementation. Later calls, and null, return false and
         * leave it unchanged.
         */
        public static boolean setDefaultImpl(InputEventListener impl) {
            if (Proxy.sDefaultImpl != null) {
                return false;
            }
            if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static InputEventListener getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

    }

    class Default implements InputEventListener {
        @Override
        public void onInput(int action) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
