// Stand-in for the device service interface com.brirara.apiservice.aidl.emv.SearchCardListener, for this build:
// the listener of a card search: a card swiped, inserted or tapped, a timeout or an error. The in-process implementation is in com.brirara.apiservice (stubs/).
package com.brirara.apiservice.aidl.emv;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface SearchCardListener extends IInterface {

    void onCardSwiped(Bundle data) throws RemoteException;

    void onCardInsert() throws RemoteException;

    void onCardPass(int type) throws RemoteException;

    void onTimeout() throws RemoteException;

    void onError(int code, String message) throws RemoteException;

    abstract class Stub extends Binder implements SearchCardListener {
        private static final String DESCRIPTOR = "com.brirara.apiservice.aidl.emv.SearchCardListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A remote binder gives null; the library's Stub wraps it in a proxy.
         */
        public static SearchCardListener asInterface(IBinder obj) {
            return obj == null ? null : (SearchCardListener) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
