// Stand-in for the device service interface com.brirara.apiservice.aidl.tms.UTMS, for this build:
// no methods: only its getter in DeviceHelper names it, and nothing calls that getter.
package com.brirara.apiservice.aidl.tms;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface UTMS extends IInterface {

    abstract class Stub extends Binder implements UTMS {
        private static final String DESCRIPTOR = "com.brirara.apiservice.aidl.tms.UTMS";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static UTMS asInterface(IBinder obj) {
            return obj == null ? null : (UTMS) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
