// Stand-in for the terminal's com.pos.sdk.security.PedKcvInfo (the device SDK is not available), for this build.
package com.pos.sdk.security;

/**
 * How PedWriteKey checks a key: mode 0 no check, otherwise the key's check value (its encryption
 * of eight zero bytes) must start with checkValue.
 */
public class PedKcvInfo {

    final int mode;
    final byte[] checkValue;

    public PedKcvInfo(int mode, byte[] checkValue) {
        this.mode = mode;
        this.checkValue = checkValue;
    }
}
