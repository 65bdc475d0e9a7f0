/*
 * Turns EMV kernel and pinpad result objects into single-line bracketed text, mostly for logging.
 * Each describeObject overload formats the object's getters with Locale.US and sends byte arrays
 * through bytes2HexString. Fields that carry card numbers go through maskPan, and the TLV dump of
 * TransData first goes through maskTrack2. The class keeps no state besides the compiled track-2
 * pattern, so its methods can be called in any order.
 */
package com.alnolix.lar.apos;

import com.brirara.apiservice.aidl.emv.CVMMethod;
import com.brirara.apiservice.aidl.emv.CardRecord;
import com.brirara.apiservice.aidl.emv.FinalData;
import com.brirara.apiservice.aidl.emv.TransData;
import com.brirara.apiservice.aidl.pinpad.PinVerifyResult;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class USDKDescriber {

    /**
     * Returns an empty string for null. After the letter swaps and trim, text shorter than 13
     * characters is returned unmasked. Longer text keeps its first and last four characters and
     * stars the rest, so 4111111111111111 becomes 4111********1111. Only uppercase D, E and F are
     * swapped, so lowercase hex from bytes2HexString passes through unchanged.
     */
    static String maskPan(String pan) {
        if (pan == null) return "";
        pan = pan.replace('D','=').replace('E',' ').replace('F',' ').trim();
        if (pan.length() < 13) return pan;

        StringBuilder maskedPan = new StringBuilder(pan.length());
        maskedPan.append(pan, 0, 4);
        for (int i = 4; i < pan.length()-4; i++) maskedPan.append('*');
        maskedPan.append(pan, pan.length()-4, pan.length());
        return maskedPan.toString();
    }

    /**
     * Matches 12 to 19 digits, a lowercase d, more digits and an optional f. It uses lowercase
     * because bytes2HexString emits lowercase hex.
     */
    private static final Pattern TRACK2_HEX = Pattern.compile("[0-9]{12,19}d[0-9]*f?");

    /**
     * Replaces every match with maskPan of the whole match, separator and trailing digits
     * included, so 16 digits plus d plus 4 digits (21 characters) keep their first and last four
     * with 13 stars between. quoteReplacement makes any $ or backslash in the replacement literal.
     */
    private static String maskTrack2(String hex) {
        Matcher m = TRACK2_HEX.matcher(hex);
        StringBuffer sb = new StringBuffer();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(maskPan(m.group())));
        m.appendTail(sb);
        return sb.toString();
    }

    /**
     * Writes two lowercase hex digits per byte, with negative bytes shown as their unsigned value,
     * so -1 gives ff. Null gives the text <null>, which maskPan leaves as is because it is shorter
     * than 13 characters.
     */
    static String bytes2HexString(byte[] values) {
        if (values == null)
            return "<null>";

        StringBuilder builder = new StringBuilder(values.length * 2);
        for (byte value : values) {
            builder.append(String.format("%02x", value));
        }

        return builder.toString();
    }

    /**
     * Maps a CVM code to a readable name. Codes other than the nine listed give Unknown.
     */
    public static String describeCVM(byte cvm) {
        switch (cvm) {
            case 0:
                return "No CVM";
            case 1:
                return "Offline PIN";
            case 2:
                return "Online PIN";
            case 3:
                return "Signature";
            case 4:
                return "Online PIN and signature";
            case 5:
                return "Consumer Device Verification (qVSDC)";
            case 6:
                return "Confirmation Code Verified (PayPass)";
            case 33:
                return "The PIN of electronic cash recharge";
            case 17:
                return "Certificate Verification";
            default:
                return "Unknown";
        }
    }

    public static String describeObject(CVMMethod obj) {
        return String.format(Locale.US, "[cvm: %s, pinTimes: %d, certType: %s, certNo: %s]",
                describeCVM(obj.getCVM()), obj.getPINTimes(), obj.getCertType(), bytes2HexString(obj.getCertNo()));
    }

    /**
     * The PAN is converted to hex before masking, so the mask counts hex digits. The public key
     * index is printed in hex without padding.
     */
    public static String describeObject(CardRecord obj) {
        return String.format(Locale.US, "[flow: %d, aid: %s, pan: %s, panSN: %d, panSNFlag: %d, expiry: %s, algo: %d, pkIndex: %s, eciac: %s, sf11: %d, rfu: %s]",
                obj.getFlowType(), bytes2HexString(obj.getAID()), maskPan(bytes2HexString(obj.getPan())), obj.getPanSN(), obj.getPanSNFlag(),
                bytes2HexString(obj.getExpiry()), obj.getAlgorithmID(), Integer.toHexString(obj.getPubKIndex()), bytes2HexString(obj.getECIAC()),
                obj.getSFI11(), bytes2HexString(obj.getRFU()));
    }

    /**
     * The TLV text is masked in two passes: track-2 runs first, then exact copies of the PAN hex.
     * The MSDT track texts are masked whole by maskPan, so only their first and last four hex
     * digits stay visible.
     */
    public static String describeObject(TransData obj) {
        // The PAN also appears inside the TLV dump, so its exact hex text is replaced there by the
        // masked form. Track-2 style runs (digits, 'd' separator, digits) in the TLV data and the
        // track data are masked too. Other encodings of the PAN in the TLV data are left as they are.
        return String.format(Locale.US, "[acType: %s, cid: %s, flow: %d, cvm: %s, pan: %s, panSN: %d, panSNFlag: %d, expiry: %s, balanceFlag: %d, balance: %s, eciac: %s, eciacFlag: %d, scriptResults: %s, tlvData: %s, msdt1: %s, msdt2: %s]",
                Integer.toHexString(obj.getACType()), Integer.toHexString(obj.getCID()), obj.getFlowType(), describeCVM(obj.getCVM()), maskPan(bytes2HexString(obj.getPAN())), obj.getPanSn(),
                obj.getPanSnFlag(), bytes2HexString(obj.getExpiry()), obj.getBalanceFlag(), bytes2HexString(obj.getBalance()), bytes2HexString(obj.getECIAC()), obj.getECIACFlag(),
                bytes2HexString(obj.getScriptResult()), maskTrack2(bytes2HexString(obj.getTLVData())).replace(bytes2HexString(obj.getPAN()), maskPan(bytes2HexString(obj.getPAN()))), maskPan(bytes2HexString(obj.getMSDT1Data())),
                maskPan(bytes2HexString(obj.getMSDT2Data())));
    }

    public static String describeObject(FinalData obj) {
        return String.format(Locale.US, "[aid: %s, pid: %s, kernel: %d]", bytes2HexString(obj.getAID()),
                bytes2HexString(obj.getPID()), obj.getKernelID());
    }

    /**
     * The return code and status words are printed in hex without leading zeros, so 0x90 and 0x00
     * give 90 and 0.
     */
    public static String describeObject(PinVerifyResult obj) {
        return String.format(Locale.US, "[APDU: %s, SW1: %s, SW2: %s]", Integer.toHexString(obj.getAPDURet()),
                Integer.toHexString(obj.getSW1()), Integer.toHexString(obj.getSW2()));
    }

}
