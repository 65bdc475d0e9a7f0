/*
 * Holds what a card reader reports for one card: three int codes and two byte arrays, all set once
 * in the constructor and read back through getters, plus a toString that prints the arrays element
 * by element.
 */
package br.com.mibeza.api.mifare;

import java.util.Arrays;

public class CardReaderInfo {

    private final int category;
    private final int cardType;
    private final int cardChannel;
    /**
     * The arrays are stored by reference and not copied, so later changes made by the caller or
     * through the getters show through this object.
     */
    private final byte[] serialNum;
    private final byte[] attribute;

    public CardReaderInfo(int category, int cardType, int cardChannel, byte[] serialNum, byte[] attribute) {
        this.category = category;
        this.cardType = cardType;
        this.cardChannel = cardChannel;
        this.serialNum = serialNum;
        this.attribute = attribute;
    }

    public int getCategory() {
        return category;
    }

    public int getCardType() {
        return cardType;
    }

    public int getCardChannel() {
        return cardChannel;
    }

    public byte[] getSerialNum() {
        return serialNum;
    }

    public byte[] getAttribute() {
        return attribute;
    }

    @Override
    public String toString() {
        // Arrays.toString lists each byte as a signed decimal and prints null for a null array, so
        // a missing serial number or attribute does not throw here.
        return "CardReaderInfo{" +
                "category=" + category +
                ", cardType=" + cardType +
                ", cardChannel=" + cardChannel +
                ", serialNum=" + Arrays.toString(serialNum) +
                ", attribute=" + Arrays.toString(attribute) +
                '}';
    }
}
