// Stand-in for the device service interface com.brirara.apiservice.aidl.ethernet.UEthernet, for this build:
// no methods: only its getter in DeviceHelper names it, and nothing calls that getter.
package com.brirara.apiservice.aidl.ethernet;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface UEthernet extends IInterface {

    abstract class Stub extends Binder implements UEthernet {
        private static final String DESCRIPTOR = "com.brirara.apiservice.aidl.ethernet.UEthernet";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A remote binder gives null; the library's Stub wraps it in a proxy.
         */
        public static UEthernet asInterface(IBinder obj) {
            return obj == null ? null : (UEthernet) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
