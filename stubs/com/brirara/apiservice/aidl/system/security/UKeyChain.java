// Stand-in for the device service interface com.brirara.apiservice.aidl.system.security.UKeyChain, for this build:
// no methods: only its getter in DeviceHelper names it, and nothing calls that getter.
package com.brirara.apiservice.aidl.system.security;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * asInterface returns null for a remote binder, where AIDL-generated code wraps it in a Proxy.
 */
public interface UKeyChain extends IInterface {

    abstract class Stub extends Binder implements UKeyChain {
        private static final String DESCRIPTOR = "com.brirara.apiservice.aidl.system.security.UKeyChain";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static UKeyChain asInterface(IBinder obj) {
            return obj == null ? null : (UKeyChain) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
