// Stand-in for the device service interface com.brirara.apiservice.aidl.networkmanager.UNetWorkManager, for this build:
// no methods: only its getter in DeviceHelper names it, and nothing calls that getter.
package com.brirara.apiservice.aidl.networkmanager;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * asInterface never builds a Proxy, unlike generated AIDL code, so a binder from another process
 * gives null.
 */
public interface UNetWorkManager extends IInterface {

    abstract class Stub extends Binder implements UNetWorkManager {
        private static final String DESCRIPTOR = "com.brirara.apiservice.aidl.networkmanager.UNetWorkManager";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static UNetWorkManager asInterface(IBinder obj) {
            return obj == null ? null : (UNetWorkManager) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
