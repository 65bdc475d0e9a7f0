// Stand-in for the device service interface com.brirara.apiservice.aidl.serialport.USerialPort, for this build:
// no methods: only its getter in DeviceHelper names it, and nothing calls that getter.
package com.brirara.apiservice.aidl.serialport;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * asInterface gives null rather than a Proxy whenever the binder comes from another process.
 */
public interface USerialPort extends IInterface {

    abstract class Stub extends Binder implements USerialPort {
        private static final String DESCRIPTOR = "com.brirara.apiservice.aidl.serialport.USerialPort";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static USerialPort asInterface(IBinder obj) {
            return obj == null ? null : (USerialPort) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
