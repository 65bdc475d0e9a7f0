// Stand-in for the device service interface com.brirara.apiservice.aidl.system.usb.UUsb, for this build:
// no methods: only its getter in DeviceHelper names it, and nothing calls that getter.
package com.brirara.apiservice.aidl.system.usb;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface UUsb extends IInterface {

    abstract class Stub extends Binder implements UUsb {
        private static final String DESCRIPTOR = "com.brirara.apiservice.aidl.system.usb.UUsb";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static UUsb asInterface(IBinder obj) {
            return obj == null ? null : (UUsb) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
