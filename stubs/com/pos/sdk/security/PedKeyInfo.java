// Stand-in for the terminal's com.pos.sdk.security.PedKeyInfo (the device SDK is not available), for this build.
package com.pos.sdk.security;

/**
 * A key for PedWriteKey: keyData is encrypted under the key (srcKeyType, srcKeyIndex) and is
 * stored as (dstKeyType, dstKeyIndex). Key types: 0 none (keyData is the clear key, as a key
 * injection station loads it), 2 master key, 3 PIN key, 5 data key, 7 DUKPT initial key (16 key
 * bytes followed by the 10-byte initial KSN).
 */
public class PedKeyInfo {

    final int srcKeyType;
    final int srcKeyIndex;
    final int dstKeyType;
    final int dstKeyIndex;
    final int algorithm;
    final byte[] keyData;

    public PedKeyInfo(int srcKeyType, int srcKeyIndex, int dstKeyType, int dstKeyIndex, int algorithm,
                      int keyLength, byte[] keyData) {
        this.srcKeyType = srcKeyType;
        this.srcKeyIndex = srcKeyIndex;
        this.dstKeyType = dstKeyType;
        this.dstKeyIndex = dstKeyIndex;
        this.algorithm = algorithm;
        this.keyData = java.util.Arrays.copyOf(keyData, keyLength);
    }
}
