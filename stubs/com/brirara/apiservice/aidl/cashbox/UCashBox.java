// Stand-in for the device service interface com.brirara.apiservice.aidl.cashbox.UCashBox, for this build:
// no methods: only its getter in DeviceHelper names it, and nothing calls that getter.
package com.brirara.apiservice.aidl.cashbox;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface UCashBox extends IInterface {

    abstract class Stub extends Binder implements UCashBox {
        private static final String DESCRIPTOR = "com.brirara.apiservice.aidl.cashbox.UCashBox";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A remote binder gives null here; AIDL-generated code wraps it in a proxy.
         */
        public static UCashBox asInterface(IBinder obj) {
            return obj == null ? null : (UCashBox) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
