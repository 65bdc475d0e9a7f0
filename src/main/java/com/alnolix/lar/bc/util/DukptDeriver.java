/*
 * Derives a temporary DUKPT working key on the device pinpad service and encrypts data with it.
 * Two handles share the region and KAP from the key location: one for the initial key at the given
 * index and one at index 0 for the working key. A temporary slot is allocated for the working key,
 * deriveUkptKey fills it from the initial key, and encryptMagTrackByKeyHandle uses it. The slot is
 * freed both after encrypting and after a failed derivation, and null is returned when allocation
 * or derivation fails.
 */
package com.alnolix.lar.bc.util;

import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;

import com.alnolix.lar.apos.sal.KeyMapperCommon;
import com.brirara.apiservice.aidl.data.BytesValue;
import com.brirara.apiservice.aidl.pinpad.KAPId;
import com.brirara.apiservice.aidl.pinpad.KeyCfg;
import com.brirara.apiservice.aidl.pinpad.KeyHandle;
import com.brirara.apiservice.aidl.pinpad.UPinpad;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DukptDeriver {
	private static final Logger LOG = LoggerFactory.getLogger(DukptDeriver.class);
	public byte[] encryptWithDeriveDUKPTPinKey(int index, byte[] mcRestoredTDKData, KeyMapperCommon.KeyLocation dukptKeyLoc, UPinpad pinpad) throws RemoteException {
		if(Build.DEVICE.equals("A8")){
			throw new UnsupportedOperationException("Not available for A8"); // No support on A8
		}

		final KAPId kapId = new KAPId(dukptKeyLoc.region, dukptKeyLoc.kap);
		final KeyHandle mIkHandle = new KeyHandle(kapId, 1, index);
		final KeyHandle mWkHandle = new KeyHandle(kapId, 1, 0);

		if (pinpad.allocTmpKeySlot(mWkHandle) != 0) {
			LOG.error("allocTmpKeySlot fail ");
			return null;
		}

		// Derived working key configuration: TDK usage for encryption
		final KeyCfg cfgTDK = new KeyCfg((byte) 32, 'T', 'E', (byte) 0, (byte) 78);
		Bundle inData = new Bundle();
		inData.putInt("KeyType", 0);
		// The key length is given in bytes: 128 bits / 8 = 16.
		inData.putInt("KeyLen", 128/8);
		BytesValue out = new BytesValue();
		int result = pinpad.deriveUkptKey('\f', mIkHandle, inData, cfgTDK, mWkHandle, out);
		if (result != 0) {
			LOG.error(String.format("deriveUkptKey(cfgTDK = %s, keyId = %s) fail", cfgTDK.toString(), mWkHandle.getKeyId()));
			// Frees the slot allocated above before returning, so that a failed derivation does
			// not keep it allocated.
			pinpad.freeTmpKeySlot(mWkHandle);
			return null;
		}

		final byte[] ret = pinpad.encryptMagTrackByKeyHandle(0, mWkHandle, mcRestoredTDKData);
		// The slot is freed once encryption has returned. Whatever encryptMagTrackByKeyHandle
		// returned is handed back without any check.
		pinpad.freeTmpKeySlot(mWkHandle);

		return ret;
	}

}
