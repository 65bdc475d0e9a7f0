// Stand-in for the device service interface com.brirara.apiservice.aidl.update.UUpdate, for this build:
// no methods: only its getter in DeviceHelper names it, and nothing calls that getter.
package com.brirara.apiservice.aidl.update;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface UUpdate extends IInterface {

    abstract class Stub extends Binder implements UUpdate {
        private static final String DESCRIPTOR = "com.brirara.apiservice.aidl.update.UUpdate";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static UUpdate asInterface(IBinder obj) {
            return obj == null ? null : (UUpdate) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
