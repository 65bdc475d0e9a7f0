// Stand-in for the device service interface com.brirara.apiservice.aidl.system.storage.UStorage, for this build:
// no methods: only its getter in DeviceHelper names it, and nothing calls that getter.
package com.brirara.apiservice.aidl.system.storage;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * A remote binder gives null from asInterface, where generated AIDL code builds a Proxy.
 */
public interface UStorage extends IInterface {

    abstract class Stub extends Binder implements UStorage {
        private static final String DESCRIPTOR = "com.brirara.apiservice.aidl.system.storage.UStorage";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static UStorage asInterface(IBinder obj) {
            return obj == null ? null : (UStorage) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
