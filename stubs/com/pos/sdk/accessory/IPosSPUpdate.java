// Stand-in for the terminal's AIDL interface com.pos.sdk.accessory.IPosSPUpdate (the device SDK is not available), for this build.
package com.pos.sdk.accessory;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The secure processor update service ("com.pos.service.spupdate").
 */
public interface IPosSPUpdate extends IInterface {

    void setUpdateMode(int mode) throws RemoteException;

    void setNeedToVerify(int needToVerify) throws RemoteException;

    void setReboot(int reboot) throws RemoteException;

    void updateSpFirmware(String path) throws RemoteException;

    void registerListener(IPosSPUpdateListener listener) throws RemoteException;

    void unregisterListener(IPosSPUpdateListener listener) throws RemoteException;

    /**
     * Unlike a Stub that the Android AIDL tool generates, this one has no constructor that
     * attaches the interface and no onTransact. So asInterface on a local subclass's own binder
     * finds no local interface and wraps it in a Proxy, and the transactions that Proxy sends
     * reach none of the subclass's methods.
     */
    abstract class Stub extends android.os.Binder implements IPosSPUpdate {
        static final String DESCRIPTOR = "com.pos.sdk.accessory.IPosSPUpdate";

        /**
         * The service's interface: the local object itself, else a proxy that calls it through the
         * binder; null for no binder.
         */
        public static IPosSPUpdate asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IPosSPUpdate) {
                return (IPosSPUpdate) local;
            }
            return new Proxy(binder);
        }

        private static class Proxy implements IPosSPUpdate {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            private void call(int transaction, Object argument) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (argument instanceof Integer) {
                        data.writeInt((Integer) argument);
                    } else if (argument instanceof String) {
                        data.writeString((String) argument);
                    } else {
                        data.writeStrongBinder(argument == null ? null : ((IInterface) argument).asBinder());
                    }
                    mRemote.transact(IBinder.FIRST_CALL_TRANSACTION + transaction, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setUpdateMode(int mode) throws RemoteException {
                call(0, mode);
            }

            @Override
            public void setNeedToVerify(int needToVerify) throws RemoteException {
                call(1, needToVerify);
            }

            @Override
            public void setReboot(int reboot) throws RemoteException {
                call(2, reboot);
            }

            @Override
            public void updateSpFirmware(String path) throws RemoteException {
                call(3, path);
            }

            @Override
            public void registerListener(IPosSPUpdateListener listener) throws RemoteException {
                call(4, listener);
            }

            @Override
            public void unregisterListener(IPosSPUpdateListener listener) throws RemoteException {
                call(5, listener);
            }
        }
    }
}
