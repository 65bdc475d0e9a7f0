/*
 * Declares the contract for Mifare card access: a detection that takes a callback and can be
 * cancelled, card activation, sector authentication, block and value operations that each return
 * an int status, and power off.
 */
package br.com.mibeza.api.mifare;

/**
 * Interface base para a classe Mifare.
 */
public abstract class Mifare {

    public abstract void detectCards(MifareCardCallback mifareCardCallback);

    public abstract void cancelDetection();

    public abstract int activateCard();

    public abstract int authenticateSector(MifareTypes mifareTipo, byte[] key, byte sector);

    /**
     * sector and block are Java bytes, ranging from -128 to 127, so a caller holding int values
     * must cast them.
     */
    public abstract int readBlock(byte sector, byte block, byte[] retorno);

    public abstract int writeBlock(byte sector, byte block, byte[] buffer);

    public abstract int incrementValue(byte sector, byte block, byte value);

    public abstract int decrementValue(byte sector, byte block, byte value);

    public abstract int backupBlock(byte sector, byte block, byte option);

    public abstract int restoreBlock(byte sector, byte block, byte option);

    public abstract void powerOff();
}
