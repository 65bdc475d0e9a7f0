// Stand-in for the device service interface com.brirara.apiservice.aidl.system.keyboard.UKeyboard, for this build:
// no methods: only its getter in DeviceHelper names it, and nothing calls that getter.
package com.brirara.apiservice.aidl.system.keyboard;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * asInterface returns null rather than a Proxy when handed a binder from another process.
 */
public interface UKeyboard extends IInterface {

    abstract class Stub extends Binder implements UKeyboard {
        private static final String DESCRIPTOR = "com.brirara.apiservice.aidl.system.keyboard.UKeyboard";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static UKeyboard asInterface(IBinder obj) {
            return obj == null ? null : (UKeyboard) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
