// Stand-in for the device service interface com.brirara.apiservice.aidl.system.telephony.UTelephony, for this build:
// no methods: only its getter in DeviceHelper names it, and nothing calls that getter.
package com.brirara.apiservice.aidl.system.telephony;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface UTelephony extends IInterface {

    abstract class Stub extends Binder implements UTelephony {
        private static final String DESCRIPTOR = "com.brirara.apiservice.aidl.system.telephony.UTelephony";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static UTelephony asInterface(IBinder obj) {
            return obj == null ? null : (UTelephony) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
