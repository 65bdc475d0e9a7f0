// Stand-in for the device service interface com.brirara.apiservice.aidl.system.systemproperty.USystemProperty, for this build:
// no methods: only its getter in DeviceHelper names it, and nothing calls that getter.
package com.brirara.apiservice.aidl.system.systemproperty;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * asInterface gives null for a binder from another process, unlike generated AIDL code, which
 * returns a Proxy.
 */
public interface USystemProperty extends IInterface {

    abstract class Stub extends Binder implements USystemProperty {
        private static final String DESCRIPTOR = "com.brirara.apiservice.aidl.system.systemproperty.USystemProperty";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static USystemProperty asInterface(IBinder obj) {
            return obj == null ? null : (USystemProperty) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
