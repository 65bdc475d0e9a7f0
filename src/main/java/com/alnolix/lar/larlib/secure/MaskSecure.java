/*
 * Masks a byte array by copying it and setting every byte from index 3 up to the last two to 0xFF.
 * An 8-byte input keeps indices 0-2 and 6-7.
 */
package com.alnolix.lar.larlib.secure;

import java.util.Arrays;

class MaskSecure extends SecureMode {

	private static final byte MASK_BYTE = (byte)0xFF;
	private static final int BIN_LENGTH_BYTES = 3;
	private static final int PAN_LAST_DIGITS_BYTES = 2;

	@Override
	public byte[] encrypt(byte[] data) {
		byte[] encrypted = Arrays.copyOf(data, data.length);
		for(int i = BIN_LENGTH_BYTES ; i < data.length - PAN_LAST_DIGITS_BYTES ; i++) {
			encrypted[i] = MASK_BYTE;
		}
		return encrypted;
	}

}
