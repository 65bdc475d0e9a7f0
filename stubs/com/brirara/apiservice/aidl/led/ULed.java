// Stand-in for the device service interface com.brirara.apiservice.aidl.led.ULed, for this build:
// the terminal's four contactless LEDs (1 to 4). The in-process implementation is in com.brirara.apiservice (stubs/).
package com.brirara.apiservice.aidl.led;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ULed extends IInterface {

    void turnOn(int led) throws RemoteException;

    void turnOff(int led) throws RemoteException;

    abstract class Stub extends Binder implements ULed {
        private static final String DESCRIPTOR = "com.brirara.apiservice.aidl.led.ULed";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A remote binder gives null; the library's Stub wraps it in a proxy.
         */
        public static ULed asInterface(IBinder obj) {
            return obj == null ? null : (ULed) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
