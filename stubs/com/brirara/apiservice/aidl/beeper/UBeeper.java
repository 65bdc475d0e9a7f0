// Stand-in for the device service interface com.brirara.apiservice.aidl.beeper.UBeeper, for this build:
// the terminal's beeper. The in-process implementation is in com.brirara.apiservice (stubs/).
package com.brirara.apiservice.aidl.beeper;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface UBeeper extends IInterface {

    void startBeep(int milliseconds) throws RemoteException;

    abstract class Stub extends Binder implements UBeeper {
        private static final String DESCRIPTOR = "com.brirara.apiservice.aidl.beeper.UBeeper";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A remote binder gives null here; AIDL-generated code wraps it in a proxy.
         */
        public static UBeeper asInterface(IBinder obj) {
            return obj == null ? null : (UBeeper) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
