/*
 * Defines a Binder IPC interface, USignPanel, with open, close, integer parameter set and get, and
 * a startSign call that hands over a Bundle and an OnSignListener callback. The implementing side
 * subclasses Stub, which unpacks each incoming transaction in onTransact and calls the matching
 * method. Proxy, returned by asInterface for a binder in another process, packs the same arguments
 * in the same order, sends them and reads the reply. Every call starts with the interface token,
 * and both sides must agree exactly on transaction codes and on the order of written and read
 * values. If a transaction is not handled and a fallback was registered with setDefaultImpl, the
 * proxy calls that fallback instead.
 */
package com.brirara.apiservice.aidl.signpanel;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.brirara.apiservice.aidl.data.IntValue;

public interface USignPanel extends IInterface {

    boolean open() throws RemoteException;

    void close() throws RemoteException;

    boolean setParameter(int key, int value) throws RemoteException;

    boolean getParameter(int key, IntValue value) throws RemoteException;

    void startSign(Bundle param, OnSignListener listener) throws RemoteException;

    /**
     * Local-side IPC implementation stub class.
     */
    abstract class Stub extends Binder implements USignPanel {
        /**
         * Interface token that every proxy call writes and every onTransact case checks with
         * enforceInterface. It is also the key for queryLocalInterface, so both sides need the
         * identical string.
         */
        private static final String DESCRIPTOR = "com.brirara.apiservice.aidl.signpanel.USignPanel";

        /**
         * Construct the stub and attach it to the interface.
         */
        public Stub() {
            // Registering this object under DESCRIPTOR lets queryLocalInterface return it
            // directly, which is how asInterface skips the proxy inside one process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into a com.brirara.apiservice.aidl.signpanel.USignPanel interface,
         * generating a proxy if needed.
         */
        public static USignPanel asInterface(IBinder obj) {
            // A null binder yields null, not a proxy.
            if ((obj == null)) {
                return null;
            }
            // In the same process, the binder is this Stub itself, so the real object is returned
            // and calls run without parceling.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof USignPanel))) {
                return ((USignPanel) iin);
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Each case must read arguments in the order Proxy wrote them and write the reply in
            // the order Proxy reads it. A mismatch shifts every later value.
            switch (code) {
                // Answers the descriptor query without checking an interface token.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }

                case TRANSACTION_open: {
                    // Rejects a parcel whose leading token is not DESCRIPTOR, the token Proxy
                    // writes with writeInterfaceToken.
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.open();
                    // The no-exception header must come before the result, because Proxy calls
                    // readException before readInt.
                    reply.writeNoException();
                    // Booleans travel as ints, 1 for true and 0 for false, and Proxy treats any
                    // nonzero value as true.
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }

                case TRANSACTION_close: {
                    data.enforceInterface(DESCRIPTOR);
                    this.close();
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_setParameter: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    boolean result = setParameter(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }

                case TRANSACTION_getParameter: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    // The caller's IntValue is never sent. The implementation starts from a fresh
                    // object, so the argument works only as an output.
                    IntValue value = new IntValue();
                    boolean result = getParameter(_arg0, value);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    // This marker 1 tells Proxy that an IntValue follows. The reply order is
                    // therefore result, marker, value.
                    reply.writeInt(1);
                    value.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }

                case TRANSACTION_startSign: {
                    data.enforceInterface(DESCRIPTOR);
                    Bundle param;
                    // A leading int says whether a Bundle follows; 0 means the caller passed null,
                    // matching the flag Proxy writes.
                    if ((0 != data.readInt())) {
                        param = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        param = null;
                    }
                    // The listener arrives as a binder, and asInterface turns it into a local
                    // object, a proxy back to the caller, or null when none was sent.
                    OnSignListener listener = OnSignListener.Stub.asInterface(data.readStrongBinder());
                    this.startSign(param, listener);
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes not listed above go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * These numbers identify each method on the wire. If either side renumbers them, that side
         * runs a different method than the other requested.
         */
        static final int TRANSACTION_open = 1;
        static final int TRANSACTION_close = 2;
        static final int TRANSACTION_setParameter = 3;
        static final int TRANSACTION_getParameter = 4;
        static final int TRANSACTION_startSign = 5;

        /**
         * Client side that turns each call into a transact on the remote binder; the binder is its
         * only state.
         */
        private static class Proxy implements USignPanel {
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
            public boolean open() throws RemoteException {
                // Parcels come from a pool and are returned in finally. This happens even when
                // transact or readException throws or the call is handed to the default
                // implementation.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // With flags 0 the call waits, so the reply is filled when transact returns. A
                    // false result means the remote side did not handle the code, and only then is
                    // the default implementation tried.
                    boolean _status = mRemote.transact(TRANSACTION_open, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().open();
                    }
                    // Throws any exception the remote side recorded in the reply before the result
                    // is read.
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void close() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(TRANSACTION_close, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().close();
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean setParameter(int key, int value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(key);
                    _data.writeInt(value);
                    boolean _status = mRemote.transact(TRANSACTION_setParameter, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().setParameter(key, value);
                    }
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean getParameter(int key, IntValue value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(key);
                    boolean _status = mRemote.transact(TRANSACTION_getParameter, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getParameter(key, value);
                    }
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                    // The stub's marker decides whether the out value is read; with 0 the caller's
                    // IntValue is left as it was.
                    if ((0 != _reply.readInt())) {
                        value.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void startSign(Bundle param, OnSignListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null bundle is sent as a single 0, so the stub can rebuild null instead of
                    // reading a Bundle that is not there.
                    if ((param != null)) {
                        _data.writeInt(1);
                        param.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // The listener goes as a binder reference, so the remote side can call back
                    // into this process; a null listener is sent as a null binder.
                    _data.writeStrongBinder((listener != null) ? listener.asBinder() : null);
                    boolean _status = mRemote.transact(TRANSACTION_startSign, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().startSign(param, listener);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Process-wide fallback shared by every proxy, set through setDefaultImpl.
             */
            public static USignPanel sDefaultImpl;
        }

        /**
         * Only the first non-null implementation is kept. Later calls and null arguments return
         * false and leave the stored one unchanged.
         */
        public static boolean setDefaultImpl(USignPanel impl) {
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static USignPanel getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    /**
     * Fallback whose calls do nothing and report false. asBinder returns null, so it has no binder
     * to pass to another process.
     */
    class Default implements USignPanel {
        @Override
        public boolean open() throws RemoteException {
            return false;
        }

        @Override
        public void close() throws RemoteException {
        }

        @Override
        public boolean setParameter(int key, int value) throws RemoteException {
            return false;
        }

        @Override
        public boolean getParameter(int key, IntValue value) throws RemoteException {
            return false;
        }

        @Override
        public void startSign(Bundle param, OnSignListener listener) throws RemoteException {

        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
