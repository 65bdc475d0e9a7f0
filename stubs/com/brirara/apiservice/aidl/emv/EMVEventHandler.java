// Stand-in for the device service interface com.brirara.apiservice.aidl.emv.EMVEventHandler, for this build:
// the events the EMV kernel raises during a transaction; the kernel waits for UEMV.responseEvent after onAppSelect, onFinalSelect, onReadRecord (contact), onCardHolderVerify and onOnlineProcess. The in-process implementation is in com.brirara.apiservice (stubs/).
package com.brirara.apiservice.aidl.emv;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface EMVEventHandler extends IInterface {

    void onInitEMV() throws RemoteException;

    void onWaitCard(int flag) throws RemoteException;

    void onCardChecked(int cardType) throws RemoteException;

    void onAppSelect(boolean reselect, List<CandidateAID> list) throws RemoteException;

    void onFinalSelect(FinalData finalData) throws RemoteException;

    void onReadRecord(CardRecord cardRecord) throws RemoteException;

    void onCardHolderVerify(CVMMethod cvmMethod) throws RemoteException;

    void onOnlineProcess(TransData transData) throws RemoteException;

    void onEndProcess(int result, TransData transData) throws RemoteException;

    void onVerifyOfflinePin(int flag, byte[] random, CAPublicKey caPublicKey, OfflinePinVerifyResult result) throws RemoteException;

    void onObtainData(int instruction, byte[] data) throws RemoteException;

    void onSendOut(int instruction, byte[] data) throws RemoteException;

    /**
     * No onTransact override: calls from another process never reach these methods, unlike the
     * library's Stub.
     */
    abstract class Stub extends Binder implements EMVEventHandler {
        private static final String DESCRIPTOR = "com.brirara.apiservice.aidl.emv.EMVEventHandler";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A remote binder gives null; the library's Stub wraps it in a proxy.
         */
        public static EMVEventHandler asInterface(IBinder obj) {
            return obj == null ? null : (EMVEventHandler) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
