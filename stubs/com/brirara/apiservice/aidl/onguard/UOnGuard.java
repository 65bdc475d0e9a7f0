// Stand-in for the device service interface com.brirara.apiservice.aidl.onguard.UOnGuard, for this build:
// no methods: only its getter in DeviceHelper names it, and nothing calls that getter.
package com.brirara.apiservice.aidl.onguard;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * asInterface yields null rather than a Proxy when the binder lives in another process.
 */
public interface UOnGuard extends IInterface {

    abstract class Stub extends Binder implements UOnGuard {
        private static final String DESCRIPTOR = "com.brirara.apiservice.aidl.onguard.UOnGuard";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static UOnGuard asInterface(IBinder obj) {
            return obj == null ? null : (UOnGuard) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
