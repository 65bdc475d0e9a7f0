// Stand-in for the device service interface com.brirara.apiservice.aidl.pinpad.UPinpad, for this build:
// the PIN pad of one key access partition and key system: keys, PIN entry and ciphers. The in-process implementation is in com.brirara.apiservice (stubs/).
package com.brirara.apiservice.aidl.pinpad;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.brirara.apiservice.aidl.data.BytesValue;
import com.brirara.apiservice.aidl.data.IntValue;

/**
 * asInterface returns only an in-process object and gives null for a binder from another process,
 * where AIDL-generated code would wrap that binder in a Proxy. Stub also overrides no onTransact,
 * so open, startPinEntry and the other calls are never dispatched when they arrive as Binder
 * transactions.
 */
public interface UPinpad extends IInterface {

    boolean open() throws RemoteException;

    boolean close() throws RemoteException;

    boolean getKapMode(IntValue mode) throws RemoteException;

    boolean isKeyExist(int keyId) throws RemoteException;

    int getLastError() throws RemoteException;

    boolean loadEncKey(int keyType, int masterKeyId, int keyId, byte[] keyData, byte[] checkValue) throws RemoteException;

    byte[] calcKCV(int keyId) throws RemoteException;

    boolean setKeyAlgorithm(byte algorithm) throws RemoteException;

    boolean setKeyAlgorithm(char algorithm) throws RemoteException;

    byte[] calculateDes(int keyId, DESMode mode, byte[] iv, byte[] data) throws RemoteException;

    boolean increaseDukptKsn(int keyId) throws RemoteException;

    byte[] getDukptCurKsn(int keyId) throws RemoteException;

    byte[] encryptMagTrack(byte mode, int keyId, byte[] data) throws RemoteException;

    byte[] encryptMagTrackByKeyHandle(int mode, KeyHandle keyHandle, byte[] data) throws RemoteException;

    int allocTmpKeySlot(KeyHandle keyHandle) throws RemoteException;

    int freeTmpKeySlot(KeyHandle keyHandle) throws RemoteException;

    int deriveUkptKey(char derivationMode, KeyHandle initialKey, Bundle inData, KeyCfg keyCfg, KeyHandle derivedKey, BytesValue out) throws RemoteException;

    boolean setPinEntryExtraConfig(Bundle config) throws RemoteException;

    void startPinEntry(int keyId, Bundle param, OnPinEntryListener listener) throws RemoteException;

    void startOfflinePinEntry(Bundle param, OnPinEntryListener listener) throws RemoteException;

    boolean cancelPinEntry(int reason) throws RemoteException;

    boolean verifyOfflinePin(OfflinePinVerify verify, PinPublicKey key, PinVerifyResult result) throws RemoteException;

    abstract class Stub extends Binder implements UPinpad {
        private static final String DESCRIPTOR = "com.brirara.apiservice.aidl.pinpad.UPinpad";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static UPinpad asInterface(IBinder obj) {
            return obj == null ? null : (UPinpad) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
