// Stand-in for the device service interface com.brirara.apiservice.aidl.exscanner.UExScanner, for this build:
// no methods: only its getter in DeviceHelper names it, and nothing calls that getter.
package com.brirara.apiservice.aidl.exscanner;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface UExScanner extends IInterface {

    abstract class Stub extends Binder implements UExScanner {
        private static final String DESCRIPTOR = "com.brirara.apiservice.aidl.exscanner.UExScanner";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A remote binder gives null; the library's Stub wraps it in a proxy.
         */
        public static UExScanner asInterface(IBinder obj) {
            return obj == null ? null : (UExScanner) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
