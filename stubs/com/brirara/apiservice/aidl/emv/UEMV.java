// Stand-in for the device service interface com.brirara.apiservice.aidl.emv.UEMV, for this build:
// the EMV kernel: card search, kernel data (tags, AIDs, keys) and the transaction run. The in-process implementation is in com.brirara.apiservice (stubs/).
package com.brirara.apiservice.aidl.emv;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.brirara.apiservice.aidl.data.BytesValue;
import com.brirara.apiservice.aidl.data.StringValue;

public interface UEMV extends IInterface {

    void searchCard(Bundle param, int timeout, SearchCardListener listener) throws RemoteException;

    void stopSearch() throws RemoteException;

    void startEMV(Bundle param, EMVEventHandler handler) throws RemoteException;

    void stopEMV() throws RemoteException;

    void halt() throws RemoteException;

    void respondCard() throws RemoteException;

    void responseEvent(String tlvList) throws RemoteException;

    String getTLV(String tag) throws RemoteException;

    int setTLV(int kernelId, String tag, String value) throws RemoteException;

    int setTLVList(int kernelId, String tlvList) throws RemoteException;

    int setDOL(int type, String dol) throws RemoteException;

    boolean manageAID(int action, String aid, boolean partial) throws RemoteException;

    boolean manageAIDEx(int action, String aid, boolean partial, int kernelType) throws RemoteException;

    boolean manageRecCert(int action, RecoverCert cert) throws RemoteException;

    int setCAPubKey(CAPublicKey key) throws RemoteException;

    int preProcess(String tlvList, BytesValue out) throws RemoteException;

    int getKernelVersion(StringValue version) throws RemoteException;

    void switchDebug(int level) throws RemoteException;

    /**
     * Without an onTransact override, transactions from another process are not dispatched to
     * these methods, as the library's Stub does.
     */
    abstract class Stub extends Binder implements UEMV {
        private static final String DESCRIPTOR = "com.brirara.apiservice.aidl.emv.UEMV";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A remote binder gives null; the library's Stub wraps it in a proxy.
         */
        public static UEMV asInterface(IBinder obj) {
            return obj == null ? null : (UEMV) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
