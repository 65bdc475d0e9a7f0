// Stand-in for the device service interface com.brirara.apiservice.aidl.UDeviceService, for this build:
// the device service's entry point, which hands out the binders of its parts. The in-process implementation is in com.brirara.apiservice (stubs/).
package com.brirara.apiservice.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.brirara.apiservice.aidl.pinpad.KAPId;

public interface UDeviceService extends IInterface {

    void register(Bundle param, IBinder clientToken) throws RemoteException;

    void unregister(Bundle param) throws RemoteException;

    void debugLog(Bundle param) throws RemoteException;

    IBinder getDeviceManager() throws RemoteException;

    IBinder getEMV() throws RemoteException;

    IBinder getPinpad(KAPId kapId, int keySystem, String deviceName) throws RemoteException;

    IBinder getICReader(int cardType, Bundle param) throws RemoteException;

    IBinder getRFReader(Bundle param) throws RemoteException;

    IBinder getLed(Bundle param) throws RemoteException;

    IBinder getBeeper() throws RemoteException;

    IBinder getParamFile(String moduleName, String fileName) throws RemoteException;

    IBinder getSystem() throws RemoteException;

    IBinder getAlgorithm() throws RemoteException;

    IBinder getCashBox() throws RemoteException;

    IBinder getDecodeEngine() throws RemoteException;

    IBinder getDigled() throws RemoteException;

    IBinder getDock(Bundle param) throws RemoteException;

    IBinder getEthernet() throws RemoteException;

    IBinder getExScanner(int scannerType, Bundle param) throws RemoteException;

    IBinder getFelicaReader(Bundle param) throws RemoteException;

    IBinder getFiscal(Bundle param) throws RemoteException;

    IBinder getIndustryMagReader() throws RemoteException;

    IBinder getInnerScanner() throws RemoteException;

    IBinder getLKITool() throws RemoteException;

    IBinder getMagReader() throws RemoteException;

    IBinder getMifareManager(Bundle param) throws RemoteException;

    IBinder getModule(String moduleName, Bundle param) throws RemoteException;

    IBinder getOnGuard(Bundle param) throws RemoteException;

    IBinder getPrinter() throws RemoteException;

    IBinder getResetFactory() throws RemoteException;

    IBinder getScanner(int cameraId) throws RemoteException;

    IBinder getSerialPort(String deviceName) throws RemoteException;

    IBinder getSignPanel(Bundle param) throws RemoteException;

    IBinder getSystemStatistics() throws RemoteException;

    IBinder getTMS() throws RemoteException;

    IBinder getVectorPrinter() throws RemoteException;

    /**
     * Without an onTransact, calls from another process get only Binder's default handling, unlike
     * an AIDL-generated Stub, which dispatches them to these methods.
     */
    abstract class Stub extends Binder implements UDeviceService {
        private static final String DESCRIPTOR = "com.brirara.apiservice.aidl.UDeviceService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A remote binder gives null here, unlike AIDL-generated code, which wraps it in a proxy.
         */
        public static UDeviceService asInterface(IBinder obj) {
            return obj == null ? null : (UDeviceService) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
