/*
 * Defines a three-method Binder interface for querying a dock, split into a server-side Stub and a
 * client-side Proxy. A caller obtains an instance through Stub.asInterface. Inside the owning
 * process it gets the Stub object itself; otherwise it gets a Proxy that writes the interface
 * token and arguments into a Parcel, sends them under a numbered transaction code, and reads back
 * the reply. Stub.onTransact decodes the same layout, calls the abstract methods a subclass
 * implements, and writes the reply. A process-wide fallback implementation, settable once, answers
 * calls that the remote side does not handle.
 */
package com.brirara.apiservice.aidl.dock;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.brirara.apiservice.aidl.data.IntValue;
import com.brirara.apiservice.aidl.data.StringValue;

public interface UBTDock extends IInterface {

    /**
     * Returns a status code and fills outStatus. Across processes outStatus is only written back
     * and never sent, so the server does not see its incoming contents.
     */
    int getDockStatus(IntValue outStatus) throws RemoteException;

    IBinder getDockPort(String portName) throws RemoteException;

    int getVersion(String versionType, String moduleType, StringValue version) throws RemoteException;

    abstract class Stub extends Binder implements UBTDock {

        private static final String DESCRIPTOR = "com.brirara.apiservice.aidl.dock.UBTDock";

        /**
         * The codes are consecutive offsets from FIRST_CALL_TRANSACTION, and Proxy and Stub must
         * use the same number for each method or a call lands on the wrong case.
         */
        static final int TRANSACTION_getDockStatus = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_getDockPort = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_getVersion = (IBinder.FIRST_CALL_TRANSACTION + 2);

        /**
         * Returns null for a null binder. queryLocalInterface finds an object only when the binder
         * is a Stub in this process, attached by the constructor, and then calls run directly
         * without marshalling; any other binder is wrapped in a new Proxy.
         */
        public static UBTDock asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iface = obj.queryLocalInterface(DESCRIPTOR);
            if ((iface != null) && (iface instanceof UBTDock)) {
                return (UBTDock) iface;
            }
            return new Proxy(obj);
        }

        /**
         * Registering this object under DESCRIPTOR is what lets asInterface hand back the local
         * object instead of a Proxy.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Each case first checks the interface token written by the Proxy and reads arguments
            // in the order the Proxy wrote them. It then writes the reply fields in the order the
            // Proxy reads them. Codes not listed fall through to Binder.onTransact.
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_getDockStatus:
                    data.enforceInterface(DESCRIPTOR);
                    // The implementation fills a fresh holder, because the caller's object is not
                    // transmitted. After the result int, the 1 marks the holder as present before
                    // it is serialized.
                    IntValue outStatus = new IntValue();
                    int result = this.getDockStatus(outStatus);
                    reply.writeNoException();
                    reply.writeInt(result);
                    reply.writeInt(1);
                    outStatus.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                case TRANSACTION_getDockPort:
                    data.enforceInterface(DESCRIPTOR);
                    String portName = data.readString();
                    IBinder dock = this.getDockPort(portName);
                    reply.writeNoException();
                    // Writing the binder itself lets the caller talk to the port object directly,
                    // and a null return reaches the caller as null.
                    reply.writeStrongBinder(dock);
                    return true;
                case TRANSACTION_getVersion:
                    data.enforceInterface(DESCRIPTOR);
                    String versionType = data.readString();
                    String moduleType = data.readString();
                    StringValue version = new StringValue();
                    int _result = this.getVersion(versionType, moduleType, version);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeInt(1);
                    version.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements UBTDock {

            public static UBTDock sDefaultImpl;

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
            public int getDockStatus(IntValue outStatus) throws RemoteException {
                // The request holds the interface token and then the arguments. The reply holds
                // the exception status, the result int, a presence flag and then the out holder.
                // Both parcels are recycled in finally, including on the fallback return and when
                // an exception is thrown.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(TRANSACTION_getDockStatus, _data, _reply, 0);
                    // A false result from transact means the remote side did not handle the code.
                    // Only then, and only if a fallback is registered, the call goes to that
                    // fallback instead of parsing the reply.
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getDockStatus(outStatus);
                    }
                    // readException rethrows an exception recorded in the server's reply before
                    // any result is read.
                    _reply.readException();
                    _result = _reply.readInt();
                    // A flag of 0 leaves outStatus untouched; the Stub shown here always writes 1.
                    if (0 != _reply.readInt()) {
                        outStatus.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public IBinder getDockPort(String portName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                IBinder _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(portName);
                    boolean _status = mRemote.transact(TRANSACTION_getDockPort, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getDockPort(portName);
                    }
                    _reply.readException();
                    _result = _reply.readStrongBinder();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getVersion(String versionType, String moduleType, StringValue version) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(versionType);
                    _data.writeString(moduleType);
                    boolean _status = mRemote.transact(TRANSACTION_getVersion, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getVersion(versionType, moduleType, version);
                    }
                    _reply.readException();
                    _result = _reply.readInt();
                    // The same presence-flag rule applies here: the caller's StringValue changes
                    // only when the reply marks it present.
                    if (0 != _reply.readInt()) {
                        version.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }

        /**
         * Only the first non-null impl is stored; later calls and null arguments return false and
         * leave the fallback unchanged. The field is static, so one fallback serves every Proxy in
         * the process.
         */
        public static boolean setDefaultImpl(UBTDock impl) {
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static UBTDock getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    /**
     * Returns 0 or null from every method and leaves the out holders unchanged. asBinder returns
     * null, so this object is not backed by any Binder.
     */
    class Default implements UBTDock {

        @Override
        public int getDockStatus(IntValue outStatus) throws RemoteException {
            return 0;
        }

        @Override
        public IBinder getDockPort(String portName) throws RemoteException {
            return null;
        }

        @Override
        public int getVersion(String versionType, String moduleType, StringValue version) throws RemoteException {
            return 0;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
