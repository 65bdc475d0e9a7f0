// Stand-in for the device service interface com.brirara.apiservice.aidl.dock.ethernet.UDockEthernet, for this build:
// no methods: only its getter in DeviceHelper names it, and nothing calls that getter.
package com.brirara.apiservice.aidl.dock.ethernet;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface UDockEthernet extends IInterface {

    abstract class Stub extends Binder implements UDockEthernet {
        private static final String DESCRIPTOR = "com.brirara.apiservice.aidl.dock.ethernet.UDockEthernet";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A remote binder gives null; the library's Stub wraps it in a proxy.
         */
        public static UDockEthernet asInterface(IBinder obj) {
            return obj == null ? null : (UDockEthernet) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
