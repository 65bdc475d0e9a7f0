package com.brirara.apiservice.limited.pinpad;

import android.content.Context;
import android.os.RemoteException;

import com.brirara.apiservice.aidl.pinpad.KAPId;
import com.brirara.apiservice.aidl.pinpad.KeyCfg;
import com.brirara.apiservice.aidl.pinpad.KeyHandle;
import com.brirara.apiservice.limited.DeviceServiceLimited;
import com.brirara.apiservice.limited.aidl.pinpad.UPinpad;
import com.brirara.apiservice.limited.aidl.pinpad.VPinpad;
import com.brirara.apiservice.limited.util.PackageTool;

public class PinpadLimited {

    private static final String TAG = "[Pinpad-Limited]";

    private int usdkVersionCode;

    private Context context;
    private UPinpad pinpadAll;
    private VPinpad vPinpad;

    public PinpadLimited(Context context, KAPId kapId, int keySystem, String deviceName)
            throws RemoteException {
        // Read the version before the null check below, because usdkIsPCIVersion() depends on it
        // and would otherwise see 0 and always take the non-PCI path.
        usdkVersionCode = PackageTool.getUSDKVersionCode(context);
        // Versions at or above 1000 also require the V device service, since every call then goes
        // through vPinpad; below that only the plain device service is needed.
        if (DeviceServiceLimited.getDeviceService() == null ||
                (usdkIsPCIVersion() && DeviceServiceLimited.getVDeviceService() == null)) {
            throw new NullPointerException("Please initialize first");
        }
        this.context = context;
        pinpadAll = UPinpad.Stub.asInterface(DeviceServiceLimited.getDeviceService().getPinpad(kapId, keySystem, deviceName));
        // vPinpad may be created on a non-PCI version too, but routing uses only the version, so
        // it is then never called.
        if (DeviceServiceLimited.getVDeviceService() != null) {
            vPinpad = VPinpad.Stub.asInterface(DeviceServiceLimited.getVDeviceService().getPinpad(kapId, keySystem, deviceName));
        }
    }

    private boolean usdkIsPCIVersion() {
        // A version code of 999 routes every call to pinpadAll; 1000 and above route to vPinpad.
        return usdkVersionCode >= 1000;
    }

    /**
     * Load plain text key.
     *
     * @param keyType - type of the key to be loaded
     * @param keyIndex
     * @param keyValue - key value to be loaded
     * @return true if success, false otherwise
     * @throws RemoteException
     */
    public boolean loadPlainTextKey(int keyType, int keyIndex, byte[] keyValue)
            throws RemoteException {
        return usdkIsPCIVersion() ? vPinpad.loadPlainTextKey(keyType, keyIndex, keyValue) :
                pinpadAll.loadPlainTextKey(keyType, keyIndex, keyValue);
    }

    /**
     * Load plain text key.
     *
     *   Method is not supported for PCI 3.x platform.
     *
     * @param keyHandle - key handle of the key to be loaded
     * @param keyCfg - key configuration
     * @param keyValue - key value to be loaded
     * @return true if success, false otherwise
     * @throws RemoteException
     */
    public boolean loadPlainTextKey(KeyHandle keyHandle, KeyCfg keyCfg, byte[] keyValue)
            throws RemoteException {
        // Below the PCI version this returns false without calling the service, so false cannot
        // tell an unsupported platform from a failed load.
        return usdkIsPCIVersion() ?
                vPinpad.loadPlainTextKeyByKeyHandleWithKeyCfg(keyHandle, keyCfg, keyValue) :
                false;
    }

    /**
     * Switch the pinpad to work mode.
     *
     * @return true if success, false otherwise
     * @throws RemoteException
     */
    public boolean switchToWorkMode() throws RemoteException {
        return usdkIsPCIVersion() ? vPinpad.switchToWorkMode() : pinpadAll.switchToWorkMode();
    }

    /**
     * Delete a key.
     *
     * @param keyType - id of the key to be deleted
     * @return true if success, false otherwise
     * @throws RemoteException
     */
    public boolean deleteKey(int keyType) throws RemoteException {
        return usdkIsPCIVersion() ? vPinpad.deleteKey(keyType) : pinpadAll.deleteKey(keyType);
    }

    /**
     * Delete a key.
     *
     * @param keyHandle - key handle of the key to be deleted
     * @return true if success, false otherwise
     * @throws RemoteException
     */
    public boolean deleteKey(KeyHandle keyHandle) throws RemoteException {
        return usdkIsPCIVersion() ? vPinpad.deleteKeyByKeyHandle(keyHandle) :
                pinpadAll.deleteKeyByKeyHandle(keyHandle);
    }

    /**
     * Delete all the key in pinpad.
     *
     * @return true if success, false otherwise
     * @throws RemoteException
     */
    public boolean format() throws RemoteException {
        return usdkIsPCIVersion() ? vPinpad.format() : pinpadAll.format();
    }

    /**
     * Set pinpad serial number.
     *
     * @param pinpadSN - pin pad serial number
     * @return true if success, false otherwise
     * @throws RemoteException
     */
    public boolean setPinpadSerialNum(byte[] pinpadSN) throws RemoteException {
        return usdkIsPCIVersion() ? vPinpad.setPinpadSerialNum(pinpadSN) :
                pinpadAll.setPinpadSerialNum(pinpadSN);
    }
}
