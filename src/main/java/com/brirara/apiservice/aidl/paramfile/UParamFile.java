/*
 * Defines a binder interface for looking up parameters by name, as a boolean or a string with a
 * caller-supplied default, plus two yes/no queries. A client calls Stub.asInterface to get an
 * instance. In the same process that is the service's own Stub subclass; otherwise it is a Proxy
 * that writes each call into a Parcel and sends it as a numbered transaction. On the service side
 * Stub.onTransact reads the arguments back in the same order, calls the subclass implementation
 * and writes the result. A process-wide fallback implementation, which can be set once, answers
 * Proxy calls that the binder does not handle.
 */
package com.brirara.apiservice.aidl.paramfile;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface UParamFile extends IInterface {
    public static abstract class Stub extends Binder implements UParamFile {
        /**
         * Written first into every request and checked by enforceInterface on the service side, so
         * both ends must use exactly the same string.
         */
        private static final String DESCRIPTOR = "com.brirara.apiservice.aidl.paramfile.UParamFile";
        /**
         * Wire codes for the four calls. Proxy and onTransact use the literal numbers, not these
         * constants, so changing a value here alone changes neither what is sent nor what is
         * matched.
         */
        static final int TRANSACTION_getBoolean = 3;
        static final int TRANSACTION_getString = 4;
        static final int TRANSACTION_isExists = 1;
        static final int TRANSACTION_isFirstRun = 2;

        private static class Proxy implements UParamFile {
            /**
             * Static, so one fallback is shared by every proxy in the process; it is assigned only
             * through Stub.setDefaultImpl.
             */
            public static UParamFile sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public boolean getBoolean(String paramName, boolean defaultValue) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result = true;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(paramName);
                    // The boolean travels as an int, 1 or 0, which onTransact turns back into a
                    // boolean with readInt() != 0.
                    _data.writeInt(defaultValue ? 1 : 0);
                    // The reply is read when the remote handled the transaction, or when no
                    // fallback is registered; only a false return with a fallback present
                    // delegates to getDefaultImpl instead.
                    if (this.mRemote.transact(3, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        // Rethrows on this side any exception the service recorded in the reply,
                        // before the result is read.
                        _reply.readException();
                        // Any nonzero reply int means true; _result starts true and is cleared
                        // only when the int is 0.
                        if (_reply.readInt() == 0) {
                            _result = false;
                        }
                        return _result;
                    }
                    boolean booleanValue = Stub.getDefaultImpl().getBoolean(paramName, defaultValue);
                    return booleanValue;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            public String getString(String paramName, String defaultValue) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(paramName);
                    // Written in the order the service reads them: name first, then default. A
                    // null default is written as a null string.
                    _data.writeString(defaultValue);
                    if (this.mRemote.transact(4, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        String _result = _reply.readString();
                        return _result;
                    }
                    String string = Stub.getDefaultImpl().getString(paramName, defaultValue);
                    return string;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public boolean isExists() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result = false;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(1, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        // Same encoding as getBoolean: any nonzero int is true.
                        if (_reply.readInt() != 0) {
                            _result = true;
                        }
                        return _result;
                    }
                    boolean isExists = Stub.getDefaultImpl().isExists();
                    return isExists;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public boolean isFirstRun() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result = false;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(2, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = true;
                        }
                        return _result;
                    }
                    boolean isFirstRun = Stub.getDefaultImpl().isFirstRun();
                    return isFirstRun;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * Returns null for a null binder. If the binder lives in this process and was attached
         * under this descriptor, the local object is returned directly and calls skip parceling;
         * otherwise calls go through a new Proxy.
         */
        public static UParamFile asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin == null || !(iin instanceof UParamFile)) {
                return new Proxy(obj);
            }
            return (UParamFile) iin;
        }

        public static UParamFile getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Accepts only the first non-null implementation. Later calls, and null, return false and
         * leave the existing fallback in place.
         */
        public static boolean setDefaultImpl(UParamFile impl) {
            if (Proxy.sDefaultImpl != null || impl == null) {
                return false;
            }
            Proxy.sDefaultImpl = impl;
            return true;
        }

        /**
         * Registers this object under the descriptor, so queryLocalInterface in asInterface finds
         * it for same-process callers.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Dispatches on the transaction code. Each known code checks the interface token, reads
         * arguments in the order the Proxy wrote them, calls the subclass method, then writes a
         * no-exception marker followed by the result. Unknown codes fall through to Binder's own
         * handling.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            if (code != 1) {
                if (code != 2) {
                    if (code != 3) {
                        if (code != 4) {
                            // This code replies with the descriptor alone and does not check an
                            // interface token first.
                            if (code != 1598968902) {
                                return super.onTransact(code, data, reply, flags);
                            }
                            reply.writeString(descriptor);
                            return true;
                        }
                        data.enforceInterface(descriptor);
                        // Java evaluates arguments left to right, so the first readString is the
                        // parameter name and the second is the default.
                        String _result = getString(data.readString(), data.readString());
                        reply.writeNoException();
                        reply.writeString(_result);
                        return true;
                    }
                    data.enforceInterface(descriptor);
                    // The name is read before the int flag, which matches the Proxy's write order.
                    boolean _result2 = getBoolean(data.readString(), data.readInt() != 0);
                    reply.writeNoException();
                    reply.writeInt(_result2 ? 1 : 0);
                    return true;
                }
                data.enforceInterface(descriptor);
                boolean _result3 = isFirstRun();
                reply.writeNoException();
                reply.writeInt(_result3 ? 1 : 0);
                return true;
            }
            data.enforceInterface(descriptor);
            boolean _result4 = isExists();
            reply.writeNoException();
            reply.writeInt(_result4 ? 1 : 0);
            return true;
        }
    }

    /**
     * Gives fixed answers: false for each boolean query and null for getString, whatever default
     * is passed. asBinder returns null, so it has no binder of its own.
     */
    public static class Default implements UParamFile {
        public boolean isExists() throws RemoteException {
            return false;
        }

        public boolean isFirstRun() throws RemoteException {
            return false;
        }

        public boolean getBoolean(String paramName, boolean defaultValue) throws RemoteException {
            return false;
        }

        public String getString(String paramName, String defaultValue) throws RemoteException {
            return null;
        }

        public IBinder asBinder() {
            return null;
        }
    }

    /**
     * Sent as transaction 3. The default is forwarded to the implementation, which decides whether
     * to use it.
     */
    boolean getBoolean(String paramName, boolean defaultValue) throws RemoteException;

    String getString(String paramName, String defaultValue) throws RemoteException;

    boolean isExists() throws RemoteException;

    boolean isFirstRun() throws RemoteException;
}
