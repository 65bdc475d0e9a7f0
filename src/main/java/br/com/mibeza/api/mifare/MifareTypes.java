/*
 * Chooses which of a sector's two keys authenticates a Mifare access.
 */
package br.com.mibeza.api.mifare;

/**
 * The key a sector is authenticated with.
 */
public enum MifareTypes {
    KEY_A,
    KEY_B
}
