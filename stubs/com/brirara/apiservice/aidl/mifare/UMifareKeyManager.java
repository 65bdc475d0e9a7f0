// Stand-in for the device service interface com.brirara.apiservice.aidl.mifare.UMifareKeyManager, for this build:
// no methods: only its getter in DeviceHelper names it, and nothing calls that getter.
package com.brirara.apiservice.aidl.mifare;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * asInterface only casts the local interface, so a cross-process binder yields null rather than a
 * generated Proxy.
 */
public interface UMifareKeyManager extends IInterface {

    abstract class Stub extends Binder implements UMifareKeyManager {
        private static final String DESCRIPTOR = "com.brirara.apiservice.aidl.mifare.UMifareKeyManager";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static UMifareKeyManager asInterface(IBinder obj) {
            return obj == null ? null : (UMifareKeyManager) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
