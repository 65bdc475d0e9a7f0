// Stand-in for the device service interface com.brirara.apiservice.aidl.lki.ULKITool, for this build:
// no methods: only its getter in DeviceHelper names it, and nothing calls that getter.
package com.brirara.apiservice.aidl.lki;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface ULKITool extends IInterface {

    abstract class Stub extends Binder implements ULKITool {
        private static final String DESCRIPTOR = "com.brirara.apiservice.aidl.lki.ULKITool";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A remote binder gives null; the library's Stub wraps it in a proxy.
         */
        public static ULKITool asInterface(IBinder obj) {
            return obj == null ? null : (ULKITool) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
