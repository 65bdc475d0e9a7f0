// Stand-in for the device service interface com.brirara.apiservice.aidl.system.USystem, for this build:
// the system part of the device service, which hands out the binders of its settings and facilities. The in-process implementation is in com.brirara.apiservice (stubs/).
package com.brirara.apiservice.aidl.system;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * asInterface returns only a local implementation and gives null for a remote binder, where
 * generated AIDL code returns a Proxy. Stub has no onTransact, so the getters are not served over
 * Binder.
 */
public interface USystem extends IInterface {

    IBinder getSetting() throws RemoteException;

    IBinder getApplication() throws RemoteException;

    IBinder getInputManager() throws RemoteException;

    IBinder getKeyChain() throws RemoteException;

    IBinder getKeyboard() throws RemoteException;

    IBinder getLocation() throws RemoteException;

    IBinder getNfc() throws RemoteException;

    IBinder getProcess() throws RemoteException;

    IBinder getStatusBar() throws RemoteException;

    IBinder getStorage() throws RemoteException;

    IBinder getSystemProperty() throws RemoteException;

    IBinder getTelephony() throws RemoteException;

    IBinder getUsb() throws RemoteException;

    abstract class Stub extends Binder implements USystem {
        private static final String DESCRIPTOR = "com.brirara.apiservice.aidl.system.USystem";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static USystem asInterface(IBinder obj) {
            return obj == null ? null : (USystem) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
