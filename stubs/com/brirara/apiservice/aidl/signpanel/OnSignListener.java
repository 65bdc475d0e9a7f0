// Stand-in for the device service interface com.brirara.apiservice.aidl.signpanel.OnSignListener, for this build:
// no methods: only the unused USignPanel names it.
package com.brirara.apiservice.aidl.signpanel;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * asInterface returns null for a binder from another process, where generated AIDL code returns a
 * Proxy.
 */
public interface OnSignListener extends IInterface {

    abstract class Stub extends Binder implements OnSignListener {
        private static final String DESCRIPTOR = "com.brirara.apiservice.aidl.signpanel.OnSignListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static OnSignListener asInterface(IBinder obj) {
            return obj == null ? null : (OnSignListener) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
