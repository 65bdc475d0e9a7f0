// Stand-in for the device service interface com.brirara.apiservice.aidl.icreader.UAT24CxxReader, for this build:
// no methods: only its getter in DeviceHelper names it, and nothing calls that getter.
package com.brirara.apiservice.aidl.icreader;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface UAT24CxxReader extends IInterface {

    abstract class Stub extends Binder implements UAT24CxxReader {
        private static final String DESCRIPTOR = "com.brirara.apiservice.aidl.icreader.UAT24CxxReader";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A remote binder gives null; the library's Stub wraps it in a proxy.
         */
        public static UAT24CxxReader asInterface(IBinder obj) {
            return obj == null ? null : (UAT24CxxReader) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
