package com.alnolix.lar.bc.apos.emv;

import android.os.RemoteException;

import com.brirara.apiservice.aidl.emv.UEMV;

public class OpenEMVLogManagement {

    /**
     * Sets the debug mode of the EMV kernel (debugging aid).
     */
    public static void execute(UEMV emv) throws RemoteException {
        // Called by UEMVWrapper.startEMV before each kernel start, so the debug mode is reapplied
        // every transaction.
        emv.switchDebug(2);
    }
}
