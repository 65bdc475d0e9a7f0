/*
 * Static helpers with no state kept between calls: TLV length and tag splitting, selection of
 * requested EMV tags, fixed-width and masked text, trimming of track 1 and track 2, a speaker
 * tone, a brightness scale, date parsing and a few system calls. The track helpers build on
 * parseTrack1, parseTrack2 and maskCardTrackInc. get55EmvData and getPicc55EmvData share select
 * and differ only in how they handle data that does not parse.
 */
package br.com.mibeza.lib.utils;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.net.ConnectivityManager;
import android.net.ProxyInfo;
import android.os.PowerManager;
import android.util.Log;

import br.com.mibeza.api.pinpad.input.CheckEventInput;
import br.com.mibeza.lib.provider.ServiceDeviceProvider;

import com.gardatia.tool.tlv.BerTag;
import com.gardatia.tool.tlv.BerTlv;
import com.gardatia.tool.tlv.BerTlvBuilder;
import com.gardatia.tool.tlv.BerTlvParser;
import com.gardatia.tool.tlv.BerTlvs;
import com.gardatia.tool.tlv.HexUtil;

import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Helpers shared by the pinpad, card, Mifare, network and settings code.
 */
public class Util {

    private static final String TAG = "Util";

    /**
     * The BER length field, as hex text, of a value given as hex text: 8 bytes give "08", 200
     * bytes give "81C8", 300 bytes give "82012C".
     */
    public static String StringToHexTlvLength(String hexValue) {
        // Hex text has two characters per byte, and an odd character count is rounded down.
        int length = hexValue.length() / 2;
        // A length below 0x80 fits in the single short-form byte.
        if (length < 0x80) {
            return String.format("%02X", length);
        } else if (length <= 0xFF) {
            return String.format("81%02X", length);
        }
        // Above 255 the length takes the 82 form with two bytes. From 65536 bytes on, %04X grows
        // past four digits.
        return String.format("82%04X", length);
    }

    public static String adjustString(String value, int length) {
        return adjustString(value, length, true);
    }

    /**
     * Exactly length characters: cut on the right, or padded on the right with blanks. Upper case
     * unless upperCase is false (labels keep their case).
     */
    public static String adjustString(String value, int length, boolean upperCase) {
        // Padding first makes the substring safe for short text, and null becomes all blanks:
        // ("ab", 4) gives "AB  ".
        String adjusted = padRight(value == null ? "" : value, length).substring(0, length);
        // Locale.ROOT keeps the case mapping independent of the device language.
        return upperCase ? adjusted.toUpperCase(Locale.ROOT) : adjusted;
    }

    /**
     * The hex text of the characters' bytes: "Z3" gives "5A33".
     */
    public static String asciiToHex(String text) {
        // getBytes uses the platform default charset, so a character outside ASCII may take more
        // than one byte.
        return HexUtil.toHexString(text.getBytes());
    }

    /**
     * Plays a tone of the given frequency (Hz) for duration milliseconds on the speaker.
     */
    public static void beep(int frequency, int duration) {
        final int sampleRate = 8000;
        // At 8000 samples per second, a 200 ms beep is 1600 samples.
        int samples = sampleRate * duration / 1000;
        short[] tone = new short[samples];
        for (int i = 0; i < samples; i++) {
            // A sine wave at half of full scale.
            tone[i] = (short) (Math.sin(2 * Math.PI * i * frequency / sampleRate) * Short.MAX_VALUE / 2);
        }
        // The buffer is samples * 2 bytes because each 16-bit sample takes two. MODE_STATIC needs
        // the whole tone written before play.
        AudioTrack audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate,
                AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, samples * 2,
                AudioTrack.MODE_STATIC);
        audioTrack.write(tone, 0, samples);
        // The marker on the last sample triggers onMarkerReached, which releases the native track
        // once the tone has played.
        audioTrack.setNotificationMarkerPosition(samples);
        audioTrack.setPlaybackPositionUpdateListener(new AudioTrack.OnPlaybackPositionUpdateListener() {
            @Override
            public void onMarkerReached(AudioTrack track) {
                track.release();
            }

            @Override
            public void onPeriodicNotification(AudioTrack track) {
            }
        });
        // play returns at once, so the tone keeps sounding after beep returns.
        audioTrack.play();
    }

    /**
     * The accepted PIN lengths for the PED, "0," first when the PIN may be bypassed: (4, 6, true)
     * gives "0,4,5,6".
     */
    public static String expPinFormated(int minLength, int maxLength, boolean pinByPass) {
        // (4, 6, false) gives "4,5,6". When minLength is above maxLength the loop adds nothing,
        // leaving "0" or "".
        StringBuilder lengths = new StringBuilder(pinByPass ? "0" : "");
        for (int length = minLength; length <= maxLength; length++) {
            // A comma is added only when something precedes it, so there is no leading comma when
            // bypass is off.
            if (lengths.length() > 0) {
                lengths.append(',');
            }
            lengths.append(length);
        }
        return lengths.toString();
    }

    /**
     * The PIN screen text for an amount in cents: 123456 gives "VALOR: R$ 1.234,56".
     */
    public static String fillDefaultMsgDisplay(long amount) {
        // %,d groups thousands with the pt-BR separator '.', and %02d keeps two cent digits: 5
        // gives "VALOR: R$ 0,05".
        return String.format(new Locale("pt", "BR"), "VALOR: R$ %,d,%02d", amount / 100, amount % 100);
    }

    /**
     * The readers a check event needs: 1 chip, 2 contactless, 4 magnetic stripe.
     */
    public static byte filterOpenCardReaders(CheckEventInput checkEventInput) {
        // The bits are OR-ed together, so an event asking for chip and stripe gives 5.
        byte cards = 0;
        if (checkEventInput.isInsertIcc())
            cards |= 1;
        if (checkEventInput.isCtls())
            cards |= 2;
        if (checkEventInput.isMagstripe())
            cards |= 4;
        return cards;
    }

    /**
     * The requested tags found in the EMV data (searched inside templates too), in the order of
     * the list; tags the data lacks are left out.
     */
    public static BerTlvBuilder get55EmvData(List<String> tags, byte[] emvData) {
        // Parse errors reach the caller here; only getPicc55EmvData catches them.
        return select(tags, new BerTlvParser().parse(emvData));
    }

    /**
     * As get55EmvData, for the raw answers of a contactless card: data that does not parse as TLV
     * gives no tags instead of an error.
     */
    public static BerTlvBuilder getPicc55EmvData(List<String> tags, byte[] emvData) {
        try {
            return select(tags, new BerTlvParser().parse(emvData));
        } catch (IllegalArgumentException e) {
            Log.d(TAG, "Contactless data is not TLV: " + e.getMessage());
            return new BerTlvBuilder();
        }
    }

    private static BerTlvBuilder select(List<String> tags, BerTlvs tlvs) {
        BerTlvBuilder builder = new BerTlvBuilder();
        // The output follows the order of tags, not of the data: (5F2A, 9F26) writes 5F2A first,
        // and a tag listed twice is added twice.
        for (String tag : tags) {
            BerTlv tlv = tlvs.find(new BerTag(tag));
            if (tlv != null) {
                builder.addBerTlv(tlv);
            }
        }
        return builder;
    }

    /**
     * The PED slot of the PIN key of an acquirer index (the factory key map), 0 when the index has
     * none.
     */
    public static int getPinKeyFromFactoryParameters(int index) {
        // Index 2 gives slot 7, and any index not listed, such as 4, gives 0.
        switch (index) {
            case 1:
                return 3;
            case 2:
                return 7;
            case 3:
                return 5;
            case 10:
                return 1;
            case 19:
                return 9;
            default:
                return 0;
        }
    }

    /**
     * The serial number the Positivo system service reports ("UNKNOWNSERIAL" while it is not
     * connected).
     */
    public static String getSerialNumber(Context context, ServiceDeviceProvider serviceDeviceProvider) {
        return serviceDeviceProvider.getSerialNumber();
    }

    public static boolean isScreenOff(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // Returns false when the power service is unavailable.
        return powerManager != null && !powerManager.isInteractive();
    }

    /**
     * Masks the PAN digits between the first and last ones the mask leaves open. The mask is
     * "LLRR" (a leading zero may be missing, as when it comes from an int): "604" keeps 6 digits on
     * the left and 4 on the right, "1234567890123456" giving "123456******3456".
     */
    public static String maskCardTrackInc(String pan, String mask) {
        if (pan == null || mask == null) {
            return pan;
        }
        // "604" becomes " 604" and then "0604", which gives left 6 and right 4. A longer mask uses
        // only its first four characters, and non-digits make parseInt throw
        // NumberFormatException.
        String fullMask = String.format("%4s", mask).replace(' ', '0');
        int left = Integer.parseInt(fullMask.substring(0, 2));
        int right = Integer.parseInt(fullMask.substring(2, 4));
        StringBuilder masked = new StringBuilder(pan);
        // When left plus right reach the PAN length nothing is masked: a 10-digit PAN with "0604"
        // stays whole.
        for (int i = left; i < pan.length() - right; i++) {
            masked.setCharAt(i, '*');
        }
        return masked.toString();
    }

    /**
     * Maps value from [inMin, inMax] onto [outMin, outMax], clamped to the output range: 50 of
     * 0-100 gives 127 of 0-255.
     */
    public static int normalizeScreenBrightness(int value, int inMin, int inMax, int outMin, int outMax) {
        // Integer arithmetic truncates, so 50 of 0-100 gives 12750 / 100, which is 127. inMin and
        // inMax must differ, or the division throws ArithmeticException.
        int normalized = outMin + (value - inMin) * (outMax - outMin) / (inMax - inMin);
        // Input outside the range is clamped: 150 of 0-100 computes 382 and returns 255.
        return Math.max(outMin, Math.min(outMax, normalized));
    }

    public static String nullVerifier(String value, String replacement) {
        return value == null ? replacement : value;
    }

    /**
     * Pads with blanks on the right up to length; longer text is returned whole.
     */
    public static String padRight(String text, int length) {
        // %-Ns justifies to the left, and a null text is formatted as "null" and then padded.
        return String.format("%-" + length + "s", text);
    }

    /**
     * Track 1 without its discretionary data: up to the expiry date and service code that follow
     * the second '^'. A track without that shape is returned unchanged.
     */
    public static String parseTrack1(String track1) {
        if (track1 == null) {
            return null;
        }
        // The second '^' is followed by YYMM and a three-digit service code, seven characters in
        // all, hence + 8: "B1234^NAME^2512101XYZ" is cut to "B1234^NAME^2512101".
        int end = track1.lastIndexOf('^') + 8;
        // A single '^' (the first is also the last), or too few characters after the second one,
        // leaves the text unchanged.
        return (track1.indexOf('^') < track1.lastIndexOf('^') && end <= track1.length()) ? track1.substring(0, end) : track1;
    }

    public static String parseTrack1PanMask(String track1, String mask) {
        String track = parseTrack1(track1);
        // No '^', or a '^' at the very start, means there is no PAN to mask.
        if (track == null || track.indexOf('^') < 1) {
            return track;
        }
        int separator = track.indexOf('^');
        // The format code ('B') precedes the PAN.
        int start = Character.isLetter(track.charAt(0)) ? 1 : 0;
        // Only the PAN changes; the name, the expiry date and the service code are kept as they
        // are.
        return track.substring(0, start) + maskCardTrackInc(track.substring(start, separator), mask) + track.substring(separator);
    }

    /**
     * Track 2 without its discretionary data: up to the expiry date and service code that follow
     * '='. A track without that shape is returned unchanged.
     */
    public static String parseTrack2(String track2) {
        if (track2 == null) {
            return null;
        }
        // '=' is followed by YYMM and the service code: "1234567890123456=25121019999" is cut to
        // "1234567890123456=2512101".
        int end = track2.indexOf('=') + 8;
        // Without '=', indexOf gives -1, so the first test fails before end is used.
        return (track2.indexOf('=') > 0 && end <= track2.length()) ? track2.substring(0, end) : track2;
    }

    public static String parseTrack2PanMask(String track2, String mask) {
        String track = parseTrack2(track2);
        if (track == null || track.indexOf('=') < 1) {
            return track;
        }
        int separator = track.indexOf('=');
        // maskCardTrackInc sees only the digits before '=', so the date is never masked.
        return maskCardTrackInc(track.substring(0, separator), mask) + track.substring(separator);
    }

    /**
     * The card-wide block number of a Mifare Classic block: four blocks per sector, so sector 2
     * block 1 is block 9.
     */
    public static int sectorToBlock(byte sector, byte block) {
        // The byte operands are widened to int, so the product does not wrap: sector 40, block 3
        // gives 163.
        return sector * 4 + block;
    }

    /**
     * Sets the device-wide HTTP proxy through the hidden ConnectivityManager.setGlobalProxy; false
     * when the platform refuses.
     */
    public static boolean setGlobalProxy(Context context, ProxyInfo proxyInfo) {
        try {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Any failure, in the lookup or in the call itself, is caught below, logged, and gives
            // false.
            Method setGlobalProxy = ConnectivityManager.class.getMethod("setGlobalProxy", ProxyInfo.class);
            setGlobalProxy.invoke(connectivityManager, proxyInfo);
            return true;
        } catch (Exception e) {
            Log.e(TAG, "setGlobalProxy failed", e);
            return false;
        }
    }

    /**
     * Splits concatenated EMV tags: "9F265F2A82" gives [9F26, 5F2A, 82]. A first byte with its
     * five low bits set opens a longer tag, which runs on while bit 8 is set.
     */
    public static List<String> tagStringToList(String tags) {
        List<String> list = new ArrayList<>();
        byte[] bytes = HexUtil.parseHex(tags);
        int i = 0;
        while (i < bytes.length) {
            int start = i;
            // 0x9F has all five low bits set, so 9F26 takes a second byte. 0x82 does not, so 82
            // stands alone.
            if ((bytes[i++] & 0x1F) == 0x1F) {
                // Following bytes continue the tag while bit 8 is set. The first byte without it
                // still belongs to the tag, hence the i++ after the loop.
                while (i < bytes.length && (bytes[i] & 0x80) != 0) {
                    i++;
                }
                i++;
            }
            // Clamps i when the text ends inside a multi-byte tag, so "9F" alone gives [9F] and
            // not an index past the end.
            i = Math.min(i, bytes.length);
            list.add(HexUtil.toHexString(bytes, start, i - start));
        }
        return list;
    }

    /**
     * A date from YYMMDD digits, or from YYMM (the first day of the month); null when the text is
     * not such a date.
     */
    public static Date yymmddToDate(String yymmdd) {
        if (yymmdd == null) {
            return null;
        }
        // A YYMM expiry gets day 01: "2512" becomes "251201", the first day of month 12.
        String text = yymmdd.length() == 4 ? yymmdd + "01" : yymmdd;
        SimpleDateFormat format = new SimpleDateFormat("yyMMdd", Locale.ROOT);
        // Strict parsing rejects impossible values such as month 13 instead of rolling them over
        // into the next year.
        format.setLenient(false);
        try {
            // Any length other than 4 or 6 gives null without parsing. Two-digit years are placed
            // as SimpleDateFormat does for yy, within a century around the present.
            return text.length() == 6 ? format.parse(text) : null;
        } catch (ParseException e) {
            return null;
        }
    }
}
