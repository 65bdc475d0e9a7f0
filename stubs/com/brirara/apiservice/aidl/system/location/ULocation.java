// Stand-in for the device service interface com.brirara.apiservice.aidl.system.location.ULocation, for this build:
// no methods: only its getter in DeviceHelper names it, and nothing calls that getter.
package com.brirara.apiservice.aidl.system.location;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * asInterface gives null for a remote binder, where generated AIDL code would create a Proxy.
 */
public interface ULocation extends IInterface {

    abstract class Stub extends Binder implements ULocation {
        private static final String DESCRIPTOR = "com.brirara.apiservice.aidl.system.location.ULocation";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ULocation asInterface(IBinder obj) {
            return obj == null ? null : (ULocation) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
