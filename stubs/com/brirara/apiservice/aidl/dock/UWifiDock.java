// Stand-in for the device service interface com.brirara.apiservice.aidl.dock.UWifiDock, for this build:
// only the members DeviceHelper names; nothing calls the getters that reach it.
package com.brirara.apiservice.aidl.dock;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface UWifiDock extends IInterface {

    IBinder getDockEthernet(String portName) throws RemoteException;

    IBinder getDockPort(String portName) throws RemoteException;

    abstract class Stub extends Binder implements UWifiDock {
        private static final String DESCRIPTOR = "com.brirara.apiservice.aidl.dock.UWifiDock";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A remote binder gives null; the library's Stub wraps it in a proxy.
         */
        public static UWifiDock asInterface(IBinder obj) {
            return obj == null ? null : (UWifiDock) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
