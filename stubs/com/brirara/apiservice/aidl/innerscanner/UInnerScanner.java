// Stand-in for the device service interface com.brirara.apiservice.aidl.innerscanner.UInnerScanner, for this build:
// no methods: only its getter in DeviceHelper names it, and nothing calls that getter.
package com.brirara.apiservice.aidl.innerscanner;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface UInnerScanner extends IInterface {

    abstract class Stub extends Binder implements UInnerScanner {
        private static final String DESCRIPTOR = "com.brirara.apiservice.aidl.innerscanner.UInnerScanner";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A remote binder gives null; the library's Stub wraps it in a proxy.
         */
        public static UInnerScanner asInterface(IBinder obj) {
            return obj == null ? null : (UInnerScanner) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
