// Stand-in for the device service interface com.brirara.apiservice.aidl.scanner.UScanner, for this build:
// no methods: only its getter in DeviceHelper names it, and nothing calls that getter.
package com.brirara.apiservice.aidl.scanner;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Generated AIDL code would return a Proxy, but here a remote binder makes asInterface return
 * null.
 */
public interface UScanner extends IInterface {

    abstract class Stub extends Binder implements UScanner {
        private static final String DESCRIPTOR = "com.brirara.apiservice.aidl.scanner.UScanner";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static UScanner asInterface(IBinder obj) {
            return obj == null ? null : (UScanner) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
