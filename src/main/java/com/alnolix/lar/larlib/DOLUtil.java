/*
 * Hex and byte conversion helpers, plus a trimmer for a DOL given as hex. removeInvalid turns the
 * hex into bytes with hexString2ByteArray and walks them with a state machine over the
 * BERTLParseState values. Each entry is read as a BER tag followed by one length byte, and the
 * data is cut at the start of the first entry that is padding, malformed or truncated.
 * byteArray2HexString, using byteToHex for each byte, turns the kept bytes back into uppercase
 * hex.
 */
package com.alnolix.lar.larlib;

import java.util.Arrays;

public final class DOLUtil {

    private DOLUtil() {
    }

    /**
     * For example, "9F3704FF" gives "9F3704": 9F starts a multi-byte tag, 37 ends it, 04 is the
     * length, and FF stops parsing at index 3. "9F0281" gives "", because the length byte 81 has
     * bit 8 set.
     */
    public static String removeInvalid(String ddol) {
        byte[] rawddol = DOLUtil.hexString2ByteArray(ddol);

        BERTLParseState state = BERTLParseState.BEGIN;
        int tagEndIndex = 0;


        // The loop runs up to i == length so that a state can see the end of the data. A truncated
        // last entry never moves tagEndIndex past its own start, so it is dropped.
        for (int i = 0; i <= rawddol.length && state != BERTLParseState.END; i++) {
            switch (state) {
                case BEGIN:
                    // tagEndIndex holds the start of the entry being read. It only moves at the
                    // next BEGIN, so an entry is kept only once it has been fully parsed.
                    tagEndIndex = i;
                    if (i >= rawddol.length || rawddol[i] == 0x00 || rawddol[i] == (byte) 0xFF) {
                        state = BERTLParseState.END;
                    } else {
                        // When the low five bits are all set, the tag continues in the following
                        // bytes.
                        if ((rawddol[i] & 0x1F) == 0x1F)
                            state = BERTLParseState.READ_1ST_OR_NEXT;
                        else
                            state = BERTLParseState.READ_TAG;
                    }
                    break;

                case READ_1ST_OR_NEXT:
                    // More tag bytes follow while bit 8 is set. The first byte without it ends the
                    // tag, and the byte after that is the length.
                    if (i < rawddol.length && (rawddol[i] & 0x80) == 0x80)
                        state = BERTLParseState.READ_1ST_OR_NEXT;
                    else
                        state = BERTLParseState.READ_TAG;
                    break;

                case READ_TAG:
                    // Only a short-form length below 0x80 is accepted; a long-form length ends
                    // parsing and drops this entry. DOL entries carry no value, so the next byte
                    // starts a new entry.
                    if (i < rawddol.length && (rawddol[i] & 0x80) != 0x80)
                        state = BERTLParseState.BEGIN;
                    else
                        state = BERTLParseState.END;
                    break;

                default:
                    break;
            }
        }

        byte[] cleanDdol = Arrays.copyOfRange(rawddol, 0, tagEndIndex);
        return byteArray2HexString(cleanDdol);
    }

    public static String byteArray2HexString(byte[] byteArray) {
        StringBuffer hexStringBuffer = new StringBuffer();
        for (int i = 0; i < byteArray.length; i++) {
            hexStringBuffer.append(byteToHex(byteArray[i]));
        }
        return hexStringBuffer.toString();
    }

    public static byte[] hexString2ByteArray(String hexString) {
        // An odd length is rejected. Otherwise conversion stops at the first pair that is not hex,
        // so "9F37ZZ01" gives {0x9F, 0x37}.
        if (hexString.length() % 2 == 1) {
            throw new IllegalArgumentException(
                    "Invalid hexadecimal String supplied.");
        }

        byte[] bytes = new byte[hexString.length() / 2];
        int i = 0;
        for (i = 0; i < hexString.length(); ) {
            String byteSubstring = hexString.substring(i, i + 2);
            try {
                Integer.parseInt(byteSubstring, 16);
                bytes[i / 2] = DOLUtil.hexToByte(byteSubstring);
            } catch (NumberFormatException nfe) {
                break;
            }
            i = i + 2;
        }

        // i now holds the number of hex characters consumed, so i / 2 bytes are copied.
        byte[] finalbytes = new byte[i / 2];
        for (i = 0; i < finalbytes.length; i++)
            finalbytes[i] = bytes[i];

        return finalbytes;
    }

    public static String byteToHex(byte num) {
        char[] hexDigits = new char[2];
        // The mask after the shift strips sign extension: (byte) 0x9F is -97, -97 >> 4 is -7, and
        // -7 & 0xF is 9.
        hexDigits[0] = Character.forDigit((num >> 4) & 0xF, 16);
        hexDigits[1] = Character.forDigit((num & 0xF), 16);

        // Character.forDigit returns lowercase letters, so the result is uppercased.
        return new String(hexDigits).toUpperCase();
    }

    public static byte hexToByte(String hexString) {
        int firstDigit = toDigit(hexString.charAt(0));
        int secondDigit = toDigit(hexString.charAt(1));
        // For example, "9F" gives (9 << 4) + 15 = 159, which the cast turns into -97 (0x9F).
        return (byte) ((firstDigit << 4) + secondDigit);
    }

    private static int toDigit(char hexChar) {
        int digit = Character.digit(hexChar, 16);
        if (digit == -1) {
            throw new IllegalArgumentException(
                    "Invalid Hexadecimal Character: " + hexChar);
        }
        return digit;
    }

    enum BERTLParseState {
        BEGIN,
        READ_1ST_OR_NEXT,
        READ_TAG,
        END
    }

}
