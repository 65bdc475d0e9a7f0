// Stand-in for the AIDL interface com.xcheng.printerservice.IPrinterService of the terminal's printer service (not available), for this build.
package com.xcheng.printerservice;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The printer service (action "com.xcheng.printerservice.IPrinterService"): each job reports to
 * the callback passed with it.
 */
public interface IPrinterService extends IInterface {

    void printerInit(IPrinterCallback callback) throws RemoteException;

    void printText(String text, IPrinterCallback callback) throws RemoteException;

    void printBitmap(Bitmap bitmap, IPrinterCallback callback) throws RemoteException;

    void printWrapPaper(int lines, IPrinterCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements IPrinterService {
        static final String DESCRIPTOR = "com.xcheng.printerservice.IPrinterService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The service itself when it runs in this process, else a proxy to it.
         */
        public static IPrinterService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IPrinterService ? (IPrinterService) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            int transaction = code - IBinder.FIRST_CALL_TRANSACTION;
            if (transaction < 0 || transaction > 3) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            switch (transaction) {
                case 0:
                    printerInit(IPrinterCallback.Stub.asInterface(data.readStrongBinder()));
                    break;
                case 1:
                    String text = data.readString();
                    printText(text, IPrinterCallback.Stub.asInterface(data.readStrongBinder()));
                    break;
                case 2:
                    Bitmap bitmap = data.readInt() != 0 ? Bitmap.CREATOR.createFromParcel(data) : null;
                    printBitmap(bitmap, IPrinterCallback.Stub.asInterface(data.readStrongBinder()));
                    break;
                default:
                    int lines = data.readInt();
                    printWrapPaper(lines, IPrinterCallback.Stub.asInterface(data.readStrongBinder()));
                    break;
            }
            reply.writeNoException();
            return true;
        }

        private static class Proxy implements IPrinterService {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            private void call(int transaction, Parcel data, IPrinterCallback callback) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    data.writeStrongBinder(callback == null ? null : callback.asBinder());
                    mRemote.transact(IBinder.FIRST_CALL_TRANSACTION + transaction, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            private Parcel start() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            @Override
            public void printerInit(IPrinterCallback callback) throws RemoteException {
                call(0, start(), callback);
            }

            @Override
            public void printText(String text, IPrinterCallback callback) throws RemoteException {
                Parcel data = start();
                data.writeString(text);
                call(1, data, callback);
            }

            @Override
            public void printBitmap(Bitmap bitmap, IPrinterCallback callback) throws RemoteException {
                Parcel data = start();
                data.writeInt(bitmap != null ? 1 : 0);
                if (bitmap != null) {
                    bitmap.writeToParcel(data, 0);
                }
                call(2, data, callback);
            }

            @Override
            public void printWrapPaper(int lines, IPrinterCallback callback) throws RemoteException {
                Parcel data = start();
                data.writeInt(lines);
                call(3, data, callback);
            }
        }
    }
}
