// Stand-in for the device service interface com.brirara.apiservice.aidl.system.statusbar.UStatusBar, for this build:
// no methods: only its getter in DeviceHelper names it, and nothing calls that getter.
package com.brirara.apiservice.aidl.system.statusbar;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * asInterface returns null for a cross-process binder, while generated AIDL code returns a Proxy.
 */
public interface UStatusBar extends IInterface {

    abstract class Stub extends Binder implements UStatusBar {
        private static final String DESCRIPTOR = "com.brirara.apiservice.aidl.system.statusbar.UStatusBar";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static UStatusBar asInterface(IBinder obj) {
            return obj == null ? null : (UStatusBar) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
