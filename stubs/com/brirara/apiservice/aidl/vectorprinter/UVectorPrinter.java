// Stand-in for the device service interface com.brirara.apiservice.aidl.vectorprinter.UVectorPrinter, for this build:
// no methods: only its getter in DeviceHelper names it, and nothing calls that getter.
package com.brirara.apiservice.aidl.vectorprinter;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface UVectorPrinter extends IInterface {

    abstract class Stub extends Binder implements UVectorPrinter {
        private static final String DESCRIPTOR = "com.brirara.apiservice.aidl.vectorprinter.UVectorPrinter";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static UVectorPrinter asInterface(IBinder obj) {
            return obj == null ? null : (UVectorPrinter) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
