/*
 * Lets a client in another process fetch statistic entries over Binder, either as whole lists or
 * as one item picked by two integer keys. A caller passes the IBinder it receives to
 * Stub.asInterface. If the service lives in the same process, the caller gets the service object
 * itself. Otherwise it gets a Proxy, which writes the interface token and any arguments into a
 * Parcel, sends them under a numeric transaction code and reads back the reply. On the service
 * side, Stub.onTransact reverses this, dispatching each code to the matching abstract method and
 * writing the result. A process-wide fallback set with setDefaultImpl answers proxy calls whose
 * transact returns false.
 */
package com.brirara.apiservice.aidl.systemstatistics;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface USystemStatistics extends IInterface {
    List<StatisticInfo> getAllStatisticsAndStatus() throws RemoteException;

    List<StatisticInfo> getAllStatistics() throws RemoteException;

    List<StatisticInfo> getAllStatus() throws RemoteException;

    /**
     * Across Binder a null result is allowed; it travels as a 0 presence flag and comes back to
     * the caller as null.
     */
    StatisticInfo getStatisticItem(int tagNo, int factorNo) throws RemoteException;

    public static abstract class Stub extends Binder implements com.brirara.apiservice.aidl.systemstatistics.USystemStatistics {
        /**
         * These codes are shared by Proxy.transact and by the onTransact switch, which repeats
         * them as the literals 1 to 4, so a changed value must be changed in both places and in
         * every client built against this interface.
         */
        static final int TRANSACTION_getAllStatisticsAndStatus = 1;
        static final int TRANSACTION_getAllStatistics = 2;
        static final int TRANSACTION_getAllStatus = 3;
        static final int TRANSACTION_getStatisticItem = 4;
        /**
         * Interface token: the proxy writes it first in every request and onTransact checks it
         * with enforceInterface, so both ends must agree on this exact string.
         */
        private static final String DESCRIPTOR = "com.brirara.apiservice.aidl.systemstatistics.USystemStatistics";

        public Stub() {
            // Registering under DESCRIPTOR is what lets queryLocalInterface in asInterface find
            // this object when caller and service share a process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static com.brirara.apiservice.aidl.systemstatistics.USystemStatistics asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                // A local match means calls go straight to the object with no parceling; any other
                // binder is wrapped in a Proxy that parcels every call.
                return ((iin != null) && (iin instanceof com.brirara.apiservice.aidl.systemstatistics.USystemStatistics)) ? (com.brirara.apiservice.aidl.systemstatistics.USystemStatistics) iin : new com.brirara.apiservice.aidl.systemstatistics.USystemStatistics.Stub.Proxy(obj);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            List<StatisticInfo> _result;
            switch(code) {
                case 1:
                    // enforceInterface throws SecurityException when the token is missing or
                    // differs, before any service method runs.
                    data.enforceInterface(descriptor);
                    _result = this.getAllStatisticsAndStatus();
                    reply.writeNoException();
                    // writeTypedList writes the size and then each element; a null result is
                    // written as size -1, which the proxy's createTypedArrayList turns back into
                    // null.
                    reply.writeTypedList(_result);
                    return true;
                case 2:
                    data.enforceInterface(descriptor);
                    _result = this.getAllStatistics();
                    reply.writeNoException();
                    reply.writeTypedList(_result);
                    return true;
                case 3:
                    data.enforceInterface(descriptor);
                    _result = this.getAllStatus();
                    reply.writeNoException();
                    reply.writeTypedList(_result);
                    return true;
                case 4:
                    data.enforceInterface(descriptor);
                    // Arguments are read in the order the proxy wrote them, tagNo then factorNo;
                    // changing the order on only one side swaps the keys without any error.
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    StatisticInfo _result_StatisticInfo = this.getStatisticItem(_arg0, _arg1);
                    reply.writeNoException();
                    // A leading int marks presence: 1 followed by the item, or 0 alone for null;
                    // the proxy reads it before deciding whether to unparcel. Flag 1 passed to
                    // writeToParcel is PARCELABLE_WRITE_RETURN_VALUE.
                    if (_result_StatisticInfo != null) {
                        reply.writeInt(1);
                        _result_StatisticInfo.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }

                    return true;
                // INTERFACE_TRANSACTION is the framework's request for the descriptor, and it is
                // answered without a token check.
                case INTERFACE_TRANSACTION:
                    reply.writeString(descriptor);
                    return true;
                default:
                    // Binder handles its own framework codes here and returns false for any other
                    // unknown code.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Only the first non-null implementation is stored; any later call, or a null argument,
         * leaves the fallback unchanged and returns false. The value sits in a static field of
         * Proxy, so it covers every proxy in the process.
         */
        public static boolean setDefaultImpl(com.brirara.apiservice.aidl.systemstatistics.USystemStatistics impl) {
            if ((com.brirara.apiservice.aidl.systemstatistics.USystemStatistics.Stub.Proxy.sDefaultImpl == null) && (impl != null)) {
                com.brirara.apiservice.aidl.systemstatistics.USystemStatistics.Stub.Proxy.sDefaultImpl = impl;
                return true;
            } else {
                return false;
            }
        }

        public static com.brirara.apiservice.aidl.systemstatistics.USystemStatistics getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        private static class Proxy implements com.brirara.apiservice.aidl.systemstatistics.USystemStatistics {
            public static com.brirara.apiservice.aidl.systemstatistics.USystemStatistics sDefaultImpl;
            /**
             * Every call is sent through this binder, and asBinder returns it rather than the
             * proxy.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public List<StatisticInfo> getAllStatisticsAndStatus() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                List<StatisticInfo> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // transact returns false when the receiving side did not handle the code. Only
                    // then, and only if a fallback is set, is the call answered locally; the
                    // finally block still recycles both parcels on that early return.
                    boolean _status = this.mRemote.transact(1, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        List<StatisticInfo> _defaultResult = Stub.getDefaultImpl().getAllStatisticsAndStatus();
                        return _defaultResult;
                    }

                    // readException rethrows any exception the service reported in place of
                    // writeNoException, so the list is parsed only from a clean reply.
                    _reply.readException();
                    _result = _reply.createTypedArrayList(StatisticInfo.CREATOR);
                } finally {
                    // Both parcels come from a shared pool and go back to it on every path,
                    // including thrown exceptions.
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            @Override
            public List<StatisticInfo> getAllStatistics() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                List<StatisticInfo> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(2, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        List<StatisticInfo> _defaultResult = Stub.getDefaultImpl().getAllStatistics();
                        return _defaultResult;
                    }

                    _reply.readException();
                    _result = _reply.createTypedArrayList(StatisticInfo.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            @Override
            public List<StatisticInfo> getAllStatus() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                List<StatisticInfo> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(3, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        List<StatisticInfo> _defaultResult = Stub.getDefaultImpl().getAllStatus();
                        return _defaultResult;
                    }

                    _reply.readException();
                    _result = _reply.createTypedArrayList(StatisticInfo.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            @Override
            public StatisticInfo getStatisticItem(int tagNo, int factorNo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                StatisticInfo _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Written after the token and in this order, matching the two readInt calls in
                    // onTransact.
                    _data.writeInt(tagNo);
                    _data.writeInt(factorNo);
                    boolean _status = this.mRemote.transact(4, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        StatisticInfo _defaultResult = Stub.getDefaultImpl().getStatisticItem(tagNo, factorNo);
                        return _defaultResult;
                    }

                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        _result = StatisticInfo.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }
        }
    }

    /**
     * Every method here, asBinder included, returns null; registered through setDefaultImpl, it
     * makes proxy calls whose transact returns false yield null.
     */
    public static class Default implements com.brirara.apiservice.aidl.systemstatistics.USystemStatistics {
        @Override
        public List<StatisticInfo> getAllStatisticsAndStatus() throws RemoteException {
            return null;
        }

        @Override
        public List<StatisticInfo> getAllStatistics() throws RemoteException {
            return null;
        }

        @Override
        public List<StatisticInfo> getAllStatus() throws RemoteException {
            return null;
        }

        @Override
        public StatisticInfo getStatisticItem(int tagNo, int factorNo) throws RemoteException {
            return null;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
