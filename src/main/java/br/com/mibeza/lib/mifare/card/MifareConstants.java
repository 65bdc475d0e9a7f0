/*
 * Groups integer codes for Mifare card handling into nested holder classes: card types,
 * authentication types, reader detect modes and block value operations.
 */
package br.com.mibeza.lib.mifare.card;

public class MifareConstants  {

    /**
     * Each nonzero value is a distinct single bit, so ORing types gives a mask in which each type
     * can be tested on its own; NONE is zero.
     */
    public static final class CardType {
        public static final int NONE = 0;
        public static final int MIFARE_ULTRALIGHT = 0x01;
        public static final int MIFARE_CLASSIC = 0x02;
        public static final int MIFARE_PLUS = 0x04;
        public static final int MIFARE_DESFIRE = 0x08;
    }

    /**
     * These and the codes below are the character values of single letters or symbols, not bit
     * flags.
     */
    public static final class AuthType {
        public static final int CLASSIC_A = 'A'; // 0x41
        public static final int CLASSIC_B = 'B'; // 0x42
        public static final int AES = 'S'; // 0x53
        public static final int T_DES = 'T'; // 0x54
    }

    public static final class CardReaderDetectMode {
        public static final int M = 'M'; // 0x4D
        public static final int N = 'N'; // 0x4E
        public static final int X = 'X'; // 0x58
    }

    public static final class OperateBlockType {
        public static final int ADD = '+'; // 0x2B
        public static final int SUBSTRACT = '-'; // 0x2D
        public static final int TRANSFER = '>'; // 0x3E
    }
}
