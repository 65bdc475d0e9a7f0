// Stand-in for the device service interface com.brirara.apiservice.aidl.system.process.UProcess, for this build:
// no methods: only its getter in DeviceHelper names it, and nothing calls that getter.
package com.brirara.apiservice.aidl.system.process;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * A binder from another process gives null from asInterface rather than a generated Proxy.
 */
public interface UProcess extends IInterface {

    abstract class Stub extends Binder implements UProcess {
        private static final String DESCRIPTOR = "com.brirara.apiservice.aidl.system.process.UProcess";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static UProcess asInterface(IBinder obj) {
            return obj == null ? null : (UProcess) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
