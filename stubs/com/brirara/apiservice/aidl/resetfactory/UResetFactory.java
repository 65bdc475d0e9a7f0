// Stand-in for the device service interface com.brirara.apiservice.aidl.resetfactory.UResetFactory, for this build:
// no methods: only its getter in DeviceHelper names it, and nothing calls that getter.
package com.brirara.apiservice.aidl.resetfactory;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * A binder from another process makes asInterface return null instead of the Proxy that generated
 * AIDL code creates.
 */
public interface UResetFactory extends IInterface {

    abstract class Stub extends Binder implements UResetFactory {
        private static final String DESCRIPTOR = "com.brirara.apiservice.aidl.resetfactory.UResetFactory";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static UResetFactory asInterface(IBinder obj) {
            return obj == null ? null : (UResetFactory) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
