// Stand-in for the SiTef client's listener interface (CliSiTef), for this build: the two callbacks
// through which CliSiTef runs a transaction's dialogue with the app.
package br.com.jaldazo.sitef.android;

public interface ICliSiTefListener {

    /**
     * One step of the transaction: a message, a title, a menu, a question or a result field, read
     * through CliSiTef.getBuffer(). Each step is answered with continueTransaction or
     * abortTransaction.
     */
    void onData(int stage, int command, int fieldId, int minLength, int maxLength, byte[] input);

    /** The end of stage 1 (the transaction) or stage 2 (its confirmation): 0, or a negative code. */
    void onTransactionResult(int stage, int resultCode);
}
