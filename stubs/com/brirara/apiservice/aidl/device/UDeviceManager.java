// Stand-in for the device service interface com.brirara.apiservice.aidl.device.UDeviceManager, for this build:
// the terminal's identity, its key access partitions and its module versions. The in-process implementation is in com.brirara.apiservice (stubs/).
package com.brirara.apiservice.aidl.device;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.brirara.apiservice.aidl.pinpad.KAPId;

import java.util.List;

public interface UDeviceManager extends IInterface {

    DeviceInfo getDeviceInfo() throws RemoteException;

    List<KAPId> getAppKapIdList() throws RemoteException;

    Bundle getSystemModulesVersion(List<String> modules) throws RemoteException;

    abstract class Stub extends Binder implements UDeviceManager {
        private static final String DESCRIPTOR = "com.brirara.apiservice.aidl.device.UDeviceManager";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A remote binder gives null; the library's Stub wraps it in a proxy.
         */
        public static UDeviceManager asInterface(IBinder obj) {
            return obj == null ? null : (UDeviceManager) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
