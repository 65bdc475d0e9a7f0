// Stand-in for the device service interface com.brirara.apiservice.aidl.mifare.UDesFireManager, for this build:
// no methods: only its getter in DeviceHelper names it, and nothing calls that getter.
package com.brirara.apiservice.aidl.mifare;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * A remote binder makes asInterface return null, whereas AIDL-generated code wraps it in a Proxy.
 */
public interface UDesFireManager extends IInterface {

    abstract class Stub extends Binder implements UDesFireManager {
        private static final String DESCRIPTOR = "com.brirara.apiservice.aidl.mifare.UDesFireManager";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static UDesFireManager asInterface(IBinder obj) {
            return obj == null ? null : (UDesFireManager) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
