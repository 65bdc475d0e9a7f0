/*
 * Shared card-handling codes: reader types that BaseCard stores and reports through getCardType,
 * keypad key codes, chip card states and card type strings. The class holds only constants.
 */
package br.com.mibeza.lib.bc.card;

public class CardConstants {

    // Card type (Hex value)
    public static final byte CARD_NONE = 0x00;
    public static final byte CARD_ICC = 0x01;
    public static final byte CARD_PICC = 0x02;
    public static final byte CARD_MAG = 0x04;
    /**
     * Equals CARD_ICC | CARD_PICC | CARD_MAG (0x01 | 0x02 | 0x04 = 0x07), so it sets all three
     * reader bits.
     */
    public static final byte CARD_ALL = 0x07;
    public static final byte CARD_MAG_ERR = 0x29;
    public static final byte CARD_ICC_FALLBACK = 0x08;
    public static final byte CARD_MULTIPLE_PICC = 0x10;
    public static final byte SP_NOT_AVAILABLE = 0x60;

    //keyboard button entry
    public static final byte KEYBOARD_ENTER = 0x61;
    public static final byte KEYBOARD_CANCEL = 0x62;
    public static final byte KEYBOARD_CLEAR = 0x63;
    public static final byte KEYBOARD_ = 0x64;

    /**
     * Estado do cartão com chip
     */
    public static final class IccStat {
        public static final int OK          = 0;
        public static final int DUMBCARD    = 1;
        public static final int CARDAPPNAV  = 2;
        /**
         * ERRCARD and ERRFALLBACK are aliases of DUMBCARD, so all three compare equal to 1.
         */
        public static final int ERRCARD     = DUMBCARD;
        public static final int ERRFALLBACK = DUMBCARD;
    }

    public static final class CardType {
        public static final String MAGSTRIPE = "00";
        public static final String ICC_EMV = "03";              // Contato EMV
        public static final String CTLS_MAGSTRIPE = "05";       // CTLS Mag
        public static final String CTLS_EMV = "06";             // CTLS EMV
    }

}
