// Stand-in for the device service interface com.brirara.apiservice.aidl.icreader.UAT1608Reader, for this build:
// no methods: only its getter in DeviceHelper names it, and nothing calls that getter.
package com.brirara.apiservice.aidl.icreader;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface UAT1608Reader extends IInterface {

    abstract class Stub extends Binder implements UAT1608Reader {
        private static final String DESCRIPTOR = "com.brirara.apiservice.aidl.icreader.UAT1608Reader";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A remote binder gives null; the library's Stub wraps it in a proxy.
         */
        public static UAT1608Reader asInterface(IBinder obj) {
            return obj == null ? null : (UAT1608Reader) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
