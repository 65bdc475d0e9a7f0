// Stand-in for the device service interface com.brirara.apiservice.aidl.digled.UDigled, for this build:
// no methods: only its getter in DeviceHelper names it, and nothing calls that getter.
package com.brirara.apiservice.aidl.digled;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface UDigled extends IInterface {

    abstract class Stub extends Binder implements UDigled {
        private static final String DESCRIPTOR = "com.brirara.apiservice.aidl.digled.UDigled";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A remote binder gives null; the library's Stub wraps it in a proxy.
         */
        public static UDigled asInterface(IBinder obj) {
            return obj == null ? null : (UDigled) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
