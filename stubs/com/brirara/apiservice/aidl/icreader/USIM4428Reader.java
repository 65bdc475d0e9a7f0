// Stand-in for the device service interface com.brirara.apiservice.aidl.icreader.USIM4428Reader, for this build:
// no methods: only its getter in DeviceHelper names it, and nothing calls that getter.
package com.brirara.apiservice.aidl.icreader;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface USIM4428Reader extends IInterface {

    abstract class Stub extends Binder implements USIM4428Reader {
        private static final String DESCRIPTOR = "com.brirara.apiservice.aidl.icreader.USIM4428Reader";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A remote binder gives null; the library's Stub wraps it in a proxy.
         */
        public static USIM4428Reader asInterface(IBinder obj) {
            return obj == null ? null : (USIM4428Reader) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
