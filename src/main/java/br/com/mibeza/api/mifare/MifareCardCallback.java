/*
 * The two outcomes of a card detection: onSuccess carries the reader's card details, and onError
 * carries only an int code.
 */
package br.com.mibeza.api.mifare;

/**
 * Result of Mifare.detectCards: the detected card, or an error code (-60 timeout, -61 card error,
 * -63 authentication error, or the reader's own code).
 */
public interface MifareCardCallback {

    void onSuccess(CardReaderInfo cardReaderInfo);

    void onError(int error);
}
