// Stand-in for the device service interface com.brirara.apiservice.aidl.system.application.UApplication, for this build:
// no methods: only its getter in DeviceHelper names it, and nothing calls that getter.
package com.brirara.apiservice.aidl.system.application;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * asInterface yields null for a binder from another process instead of the Proxy that AIDL
 * generates.
 */
public interface UApplication extends IInterface {

    abstract class Stub extends Binder implements UApplication {
        private static final String DESCRIPTOR = "com.brirara.apiservice.aidl.system.application.UApplication";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static UApplication asInterface(IBinder obj) {
            return obj == null ? null : (UApplication) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
