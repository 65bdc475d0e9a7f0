// Stand-in for the device service interface com.brirara.apiservice.limited.aidl.VDeviceService, for this build:
// the limited (PCI) device service's entry point. The in-process implementation is in com.brirara.apiservice (stubs/).
package com.brirara.apiservice.limited.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.brirara.apiservice.aidl.pinpad.KAPId;

public interface VDeviceService extends IInterface {

    IBinder getPinpad(KAPId kapId, int keySystem, String deviceName) throws RemoteException;

    abstract class Stub extends Binder implements VDeviceService {
        private static final String DESCRIPTOR = "com.brirara.apiservice.limited.aidl.VDeviceService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static VDeviceService asInterface(IBinder obj) {
            return obj == null ? null : (VDeviceService) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
