// Stand-in for the AIDL interface com.xcheng.printerservice.IPrinterCallback of the terminal's printer service (not available), for this build.
package com.xcheng.printerservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Progress of a print job: bytes sent (onLength), paper printed (onRealLength, in mm), the end of
 * the job (onComplete) or its failure (onException).
 */
public interface IPrinterCallback extends IInterface {

    void onException(int code, String msg) throws RemoteException;

    void onLength(long current, long total) throws RemoteException;

    void onComplete() throws RemoteException;

    void onRealLength(double realCurrent, double realTotal) throws RemoteException;

    abstract class Stub extends Binder implements IPrinterCallback {
        static final String DESCRIPTOR = "com.xcheng.printerservice.IPrinterCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPrinterCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IPrinterCallback ? (IPrinterCallback) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code - IBinder.FIRST_CALL_TRANSACTION) {
                case 0:
                    data.enforceInterface(DESCRIPTOR);
                    onException(data.readInt(), data.readString());
                    return true;
                case 1:
                    data.enforceInterface(DESCRIPTOR);
                    onLength(data.readLong(), data.readLong());
                    return true;
                case 2:
                    data.enforceInterface(DESCRIPTOR);
                    onComplete();
                    return true;
                case 3:
                    data.enforceInterface(DESCRIPTOR);
                    onRealLength(data.readDouble(), data.readDouble());
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Calls a callback of another process, one way.
         */
        private static class Proxy implements IPrinterCallback {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            private void send(int transaction, Parcel data) throws RemoteException {
                try {
                    mRemote.transact(IBinder.FIRST_CALL_TRANSACTION + transaction, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            private Parcel start() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            @Override
            public void onException(int code, String msg) throws RemoteException {
                Parcel data = start();
                data.writeInt(code);
                data.writeString(msg);
                send(0, data);
            }

            @Override
            public void onLength(long current, long total) throws RemoteException {
                Parcel data = start();
                data.writeLong(current);
                data.writeLong(total);
                send(1, data);
            }

            @Override
            public void onComplete() throws RemoteException {
                send(2, start());
            }

            @Override
            public void onRealLength(double realCurrent, double realTotal) throws RemoteException {
                Parcel data = start();
                data.writeDouble(realCurrent);
                data.writeDouble(realTotal);
                send(3, data);
            }
        }
    }
}
