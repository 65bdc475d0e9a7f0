// Stand-in for the device service interface com.brirara.apiservice.aidl.magreader.UMagReader, for this build:
// no methods: only its getter in DeviceHelper names it, and nothing calls that getter.
package com.brirara.apiservice.aidl.magreader;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface UMagReader extends IInterface {

    abstract class Stub extends Binder implements UMagReader {
        private static final String DESCRIPTOR = "com.brirara.apiservice.aidl.magreader.UMagReader";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A remote binder gives null; the library's Stub wraps it in a proxy.
         */
        public static UMagReader asInterface(IBinder obj) {
            return obj == null ? null : (UMagReader) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
