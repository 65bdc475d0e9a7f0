// Stand-in for the device service interface com.brirara.apiservice.aidl.icreader.USIM4442Reader, for this build:
// no methods: only its getter in DeviceHelper names it, and nothing calls that getter.
package com.brirara.apiservice.aidl.icreader;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface USIM4442Reader extends IInterface {

    abstract class Stub extends Binder implements USIM4442Reader {
        private static final String DESCRIPTOR = "com.brirara.apiservice.aidl.icreader.USIM4442Reader";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A remote binder gives null; the library's Stub wraps it in a proxy.
         */
        public static USIM4442Reader asInterface(IBinder obj) {
            return obj == null ? null : (USIM4442Reader) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
