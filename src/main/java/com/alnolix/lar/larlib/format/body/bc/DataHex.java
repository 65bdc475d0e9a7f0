/*
 * Stores bytes as a hex string in a DataString, encoding them in putHex and decoding them in
 * getHex. B doubles its argument, so B(4) and H(8) both reserve 8, while H rejects odd or negative
 * counts.
 */
package com.alnolix.lar.larlib.format.body.bc;

import com.alnolix.lar.larlib.BytesUtil;
import com.alnolix.lar.larlib.format.body.DataString;

public final class DataHex extends DataString {

	public static DataHex B(int capacity) {
		if(capacity < 0)
			throw new IllegalArgumentException();
		return new DataHex(capacity * 2);
	}

	public static DataHex H(int capacity) {
		if(capacity % 2 != 0 || capacity < 0)
			throw new IllegalArgumentException();
		return new DataHex(capacity);
	}

	private DataHex(Integer capacity) {
		super(capacity);
	}

	public byte[] getHex() {
		return BytesUtil.hexString2Bytes(super.getString());
	}

	public DataHex putHex(byte[] data) {
		putString(BytesUtil.bytes2HexString(data));
		return this;
	}

}
