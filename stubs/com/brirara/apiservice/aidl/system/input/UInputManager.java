// Stand-in for the device service interface com.brirara.apiservice.aidl.system.input.UInputManager, for this build:
// no methods: only its getter in DeviceHelper names it, and nothing calls that getter.
package com.brirara.apiservice.aidl.system.input;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * A cross-process binder makes asInterface return null, whereas generated AIDL code returns a
 * Proxy.
 */
public interface UInputManager extends IInterface {

    abstract class Stub extends Binder implements UInputManager {
        private static final String DESCRIPTOR = "com.brirara.apiservice.aidl.system.input.UInputManager";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static UInputManager asInterface(IBinder obj) {
            return obj == null ? null : (UInputManager) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
