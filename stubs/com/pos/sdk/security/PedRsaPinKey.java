// Stand-in for the terminal's com.pos.sdk.security.PedRsaPinKey (the device SDK is not available), for this build.
package com.pos.sdk.security;

/**
 * The card's PIN encipherment public key and its challenge, for an enciphered offline PIN.
 */
public class PedRsaPinKey {

    final byte[] modulus;
    final byte[] exponent;
    final byte[] random;

    public PedRsaPinKey(byte[] modulus, byte[] exponent, byte[] random) {
        this.modulus = modulus;
        this.exponent = exponent;
        this.random = random;
    }
}
