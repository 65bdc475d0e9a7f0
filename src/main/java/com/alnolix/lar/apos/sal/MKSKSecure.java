/*
 * Implements SecureMode encryption by delegating to a pinpad object supplied through build().
 * encrypt() sets the key algorithm to 'T' before each calculateDes call. It logs and returns null
 * when the pinpad returns null or the remote call throws.
 */
package com.alnolix.lar.apos.sal;

import android.os.RemoteException;

import com.alnolix.lar.larlib.secure.SecureMode;
import com.brirara.apiservice.aidl.pinpad.DESMode;
import com.brirara.apiservice.aidl.pinpad.UPinpad;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MKSKSecure extends SecureMode {

    private static final Logger LOG = LoggerFactory.getLogger("MKSKSecure");

    public static SecureMode build(UPinpad wkpan) {
        return new MKSKSecure(wkpan);
    }

    private final UPinpad wkpan;

    private MKSKSecure(UPinpad wkpan) {
        this.wkpan = wkpan;
    }

    @Override
    public byte[] encrypt(byte[] value) {


        try {

            this.wkpan.setKeyAlgorithm('T');
            byte[] data = this.wkpan.calculateDes(0, new DESMode((byte) 0, (byte) 0), null, value);
            // A null result is logged together with the pinpad's getLastError() value.
            if (data == null) {
                LOG.error("secure (encrypting data). Err: {}", this.wkpan.getLastError());
                return null;
            }
            return data;

        } catch (RemoteException e) {
            LOG.error("secure (error encrypting WKPAN data): ", e);
            return null;
        }
    }
}
