// Stand-in for the device service interface com.brirara.apiservice.aidl.decodeengine.UDecodeEngine, for this build:
// no methods: only its getter in DeviceHelper names it, and nothing calls that getter.
package com.brirara.apiservice.aidl.decodeengine;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface UDecodeEngine extends IInterface {

    abstract class Stub extends Binder implements UDecodeEngine {
        private static final String DESCRIPTOR = "com.brirara.apiservice.aidl.decodeengine.UDecodeEngine";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A remote binder gives null; the library's Stub wraps it in a proxy.
         */
        public static UDecodeEngine asInterface(IBinder obj) {
            return obj == null ? null : (UDecodeEngine) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
