// Stand-in for the device service interface com.brirara.apiservice.aidl.system.setting.USetting, for this build:
// the system settings; only the EMV module information is read. The in-process implementation is in com.brirara.apiservice (stubs/).
package com.brirara.apiservice.aidl.system.setting;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.brirara.apiservice.aidl.data.StringValue;

/**
 * asInterface gives null rather than a Proxy for a remote binder. Lacking onTransact, Stub never
 * answers getEMVAuthInfo arriving as a Binder transaction.
 */
public interface USetting extends IInterface {

    int getEMVAuthInfo(int type, StringValue info) throws RemoteException;

    abstract class Stub extends Binder implements USetting {
        private static final String DESCRIPTOR = "com.brirara.apiservice.aidl.system.setting.USetting";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static USetting asInterface(IBinder obj) {
            return obj == null ? null : (USetting) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
