/*
 * Subclasses supply encrypt, protect(byte[]) forwards to it, and protect(String, boolean) applies
 * it to the last 16 characters of a hex digit string. build returns the masking subclass, while
 * NOTHING returns every input unchanged.
 */
package com.alnolix.lar.larlib.secure;

import com.alnolix.lar.larlib.BytesUtil;

abstract public class SecureMode {

	abstract public byte[] encrypt(byte[] data);

	public byte[] protect(byte[] data) {
		return encrypt(data);
	}

	public String protect(final String data, boolean isOutputData) {
		if (isOutputData) {
			if(data.length() < 13) {
				return data;
			}

			for (byte pos : data.getBytes()) {
			    if ((pos < 0x30 || pos > 0x39) && pos != (byte) 0x20) {
			    	return data;
			    }
            }
		} else {
			if (data.length() < 16) {
				return data;
			}
		}

		// Only the last 16 characters are processed, and the leading diff characters are put back
		// unchanged, so a 20-character input keeps its first 4.
		int diff = data.length() < 16 ? 0 : data.length() - 16;
		String processed = data.substring(diff);
		if(isOutputData) {
			processed = processed.replace((char)0x20, (char)0x45);
			// Output strings are padded to 16 and the padding becomes F, so "1234567890123" turns
			// into "1234567890123FFF".
			processed = String.format("%-16s", processed);
			processed = processed.replace((char)0x20, (char)0x46);
		}

		byte[] plain = BytesUtil.hexString2Bytes(processed);
		byte[] encrypted = encrypt(plain);

		processed = BytesUtil.fromBytes(BytesUtil.bytes2HexString(encrypted).getBytes());
		if(!isOutputData) {
			processed = processed.replace((char)0x45, (char)0x20);
			processed = processed.replace("F", "");
		}

		return data.substring(0, diff) + processed;
	}

	public static SecureMode build() {
		return new MaskSecure();
	}

	public static SecureMode NOTHING = new SecureMode() {
		@Override
		public byte[] encrypt(byte[] data) {
			return data;
		}

		@Override
		public byte[] protect(byte[] data) {
			return data;
		}

		@Override
		public String protect(String data, boolean isOutputData) {
			return data;
		}
	};

}
