// Stand-in for the terminal's com.pos.sdk.utils.PosByteArray (the device SDK is not available), for this build.
package com.pos.sdk.utils;

/**
 * An output buffer the SDK calls fill: buffer holds exactly the len bytes produced.
 */
public class PosByteArray {

    public byte[] buffer;
    public int len;

    public PosByteArray() {
    }

    public PosByteArray(byte[] buffer, int len) {
        this.buffer = buffer;
        this.len = len;
    }
}
