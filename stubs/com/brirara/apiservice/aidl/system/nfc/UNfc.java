// Stand-in for the device service interface com.brirara.apiservice.aidl.system.nfc.UNfc, for this build:
// no methods: only its getter in DeviceHelper names it, and nothing calls that getter.
package com.brirara.apiservice.aidl.system.nfc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * asInterface returns null, not a Proxy, for a binder living in another process.
 */
public interface UNfc extends IInterface {

    abstract class Stub extends Binder implements UNfc {
        private static final String DESCRIPTOR = "com.brirara.apiservice.aidl.system.nfc.UNfc";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static UNfc asInterface(IBinder obj) {
            return obj == null ? null : (UNfc) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
