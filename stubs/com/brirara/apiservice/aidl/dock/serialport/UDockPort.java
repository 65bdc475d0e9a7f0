// Stand-in for the device service interface com.brirara.apiservice.aidl.dock.serialport.UDockPort, for this build:
// no methods: only its getter in DeviceHelper names it, and nothing calls that getter.
package com.brirara.apiservice.aidl.dock.serialport;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface UDockPort extends IInterface {

    abstract class Stub extends Binder implements UDockPort {
        private static final String DESCRIPTOR = "com.brirara.apiservice.aidl.dock.serialport.UDockPort";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A remote binder gives null; the library's Stub wraps it in a proxy.
         */
        public static UDockPort asInterface(IBinder obj) {
            return obj == null ? null : (UDockPort) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
