/*
 * Declares the screen work the pinpad hands back to the application: fixed or parameter messages,
 * PIN entry progress with the amount and the digit count, an abort, and a menu. The int callbacks
 * answer through their return value. The menu is the only one answered later, through MenuResult.
 */
package com.alnolix.lar.bc;

/**
 * What the pinpad asks of the application's screen. Message id 0 shows the text given as
 * parameter; the other ids name a fixed pinpad message (15, for example, when PIN entry starts).
 */
public interface PinpadCallbacks {

    /**
     * @return 0 to go on
     */
    int onShowMessage(int messageId, String parameter);

    /**
     * Called with 0 digits when PIN entry starts and again after each key.
     *
     * @return 0 to go on, any other value cancels the entry with that code
     */
    int onShowPinEntry(String message, long amount, int numDigits);

    void onAbort();

    /**
     * The choice is given back through menuResult, from any thread.
     */
    void onShowMenu(int titleId, String titleParameter, String[] items, MenuResult menuResult);

    interface MenuResult {
        /**
         * @param result 0 when an item was chosen, otherwise the result code that ends the card
         *               read (13 when cancelled)
         * @param selected the index of the chosen item
         */
        void setResult(int result, int selected);
    }
}
