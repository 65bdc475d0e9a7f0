/*
 * Handles magnetic stripe cards through the platform reader. Detect polls the reader on a worker
 * thread until a swipe, a read error, an unavailable reader or an interrupt. getCard then reads
 * tracks 1 to 3, parses the card fields from them and returns a parcelled GetCardOutput. BaseCard
 * also calls the static parsers to fill in EMV fields that are missing from chip data.
 */
package br.com.mibeza.lib.bc.card;

import android.content.Context;
import android.os.Parcel;
import android.util.Log;

import br.com.mibeza.api.IPinpadCallback;
import br.com.mibeza.api.ReturnCodes;
import br.com.mibeza.api.pinpad.card.Card;
import br.com.mibeza.api.pinpad.input.GetCardInput;
import br.com.mibeza.api.pinpad.output.GetCardOutput;
import br.com.mibeza.lib.Preferences;
import br.com.mibeza.lib.bc.KernelManager;
import br.com.mibeza.lib.bc.PinpadManager;
import br.com.mibeza.lib.bc.fsm.model.StateAsync;
import br.com.mibeza.lib.utils.Util;

import com.pos.sdk.cardreader.PosCardReaderManager;
import com.pos.sdk.cardreader.PosMagCardReader;

import java.util.concurrent.Callable;

public class Magstripe extends BaseCard {

    private static final String TAG = "Magstripe";

    private PosMagCardReader mCardReader;
    private final Preferences mPreferences;
    private static boolean DEBUG = false;

    private Context mContext;

    public Magstripe(final Context context, KernelManager kernelManager) {
        super(context, CardConstants.CARD_MAG, kernelManager);

        mContext = context;

        mCardReader = PosCardReaderManager.getDefault(context).getMagCardReader();

        mPreferences = new Preferences( context, Context.MODE_PRIVATE);
    }

    public void open() {
        mCardReader.open();
    }

    /**
     * Closes only the stripe reader. It does not call BaseCard.close, so the kernel thread is not
     * stopped and mHalting is not set here.
     */
    @Override
    public void close() {
        mCardReader.close();
    }

    /**
     * Calls mCardReader.detect every 500 ms. It returns CARD_MAG, after the LED call, for detect
     * codes 0 or -703; CARD_MAG_ERR for 0xFD41; SP_NOT_AVAILABLE for -1; and CARD_NONE if the
     * thread is interrupted first.
     */
    public class Detect implements Callable<Byte> {

        @Override
        public Byte call() {

            byte returnCode = CardConstants.CARD_NONE;

            while ( !Thread.currentThread().isInterrupted() ) {

                    int ret = mCardReader.detect();

                    if (ret == 0 || ret == -703) {
                        returnCode = CardConstants.CARD_MAG;
                        PinpadManager.turnOnLed(true, true, false, false, 750);
                        break;

                    } else if (ret == 0xFD41) {
                        // erro na leitura do cartão tarja
                        Log.d(TAG, "Detect "+ ret);
                        return CardConstants.CARD_MAG_ERR;
                    }

                    // Blocks while the screen is off, and does so before the -1 check and the
                    // sleep, so polling pauses instead of repeating.
                    suspendReaderWhileScreenOff(mContext);

                    if (ret == -1) {
                        Log.w(TAG, "SP_NOT_AVAILABLE OR DETECT ALREADY CLOSE");
                        returnCode = CardConstants.SP_NOT_AVAILABLE;
                        break;
                    }

                    try {

                        Thread.sleep(500);


                    } catch(InterruptedException e) {

                        Log.w(TAG, "Thread interrupted");
                        break;
                    }
                }

                return returnCode;
        }

    }

    /**
     * Every getTrack call reads the reader again. The PAN is parsed from the raw tracks before any
     * mask is applied, and the tracks are then masked with the same value so they match the PAN.
     */
    @Override
    public Parcel getCard(GetCardInput getCardInput, StateAsync currentState, IPinpadCallback pinpadCallback) {
            GetCardOutput getCardOutput = new GetCardOutput();

            Card card = new Card();

            card.setTrack1(getTrack(1).trim());
            card.setTrack2(getTrack(2));
            card.setTrack3(getTrack(3));

            // Expiration Date
            card.setCardExpirationDate(Util.yymmddToDate(getExpirationDate(getTrack(1), getTrack(2))));

            // Card Holder Name
            card.setCardHolderName(getCardHolderName(getTrack(1)));

            // Service Code
            card.setServiceCode(getServiceCode(getTrack(1), getTrack(2)));

            // Tipo do cartão (TAR)
            card.setType(Card.CardType.MAGSTRIPE);
            card.setPan(getPan(getTrack(1), getTrack(2)));

            // Se existe uma máscara para ser aplicada
            if (getCardInput.getPanMask() != 0) {

                // Aplicar a máscara também nas trilhas, para que coincidam com o PAN
                card.setPan(Util.maskCardTrackInc(card.getPan(), String.valueOf(getCardInput.getPanMask())));

                card.setTrack1(Util.parseTrack1PanMask(getTrack(1).trim(), String.valueOf(getCardInput.getPanMask())));
                card.setTrack2(Util.parseTrack2PanMask(getTrack(2), String.valueOf(getCardInput.getPanMask())));

                // Track 3 is cut to its first 19 characters only when a mask is requested;
                // otherwise it is returned whole.
                if (getTrack(3).length() > 19) {
                    card.setTrack3(getTrack(3).substring(0, 19));
                }
            }

            getCardOutput.setCard(card);
            getCardOutput.setReturnCode(ReturnCodes.OK);
            getCardOutput.setIccStat(mPreferences.getIccStat());

            // A swipe that gave no data on any of the three tracks is reported as MCDATAERR
            // instead of OK.
            if (getCardOutput.getCard().getType() == Card.CardType.MAGSTRIPE
                    && getCardOutput.getReturnCode() == ReturnCodes.OK
                    && "".equals(getCardOutput.getCard().getTrack1())
                    && "".equals(getCardOutput.getCard().getTrack2())
                    && "".equals(getCardOutput.getCard().getTrack3())) {
                getCardOutput.setReturnCode(ReturnCodes.MCDATAERR);
            }

            if (DEBUG) {
                Log.d(TAG, getCardOutput.toString());
            }

            Parcel out = Parcel.obtain();
            getCardOutput.writeToParcel(out, 0);
            out.setDataPosition(0);

            return out;
    }

    private String getTrack(int track) {
        byte[] buffer = mCardReader.getTraceData(track);
        if (buffer != null) {
            return new String(mCardReader.getTraceData(track));
        } else {
            return "";
        }
    }

    /**
     * Example: for track 1 "B4111111111111111^DOE/JOHN^2512101", the four characters after the
     * last '^' give "2512", which is extended to "251201" for Util.yymmddToDate. A track 1 that is
     * too short throws, which skips the track 2 fallback and returns "".
     */
    public static String getExpirationDate(String track1, String track2) {
        String result = "";
        try {
            if (!track1.isEmpty())
                result = track1.substring(track1.lastIndexOf('^') + 1, track1.lastIndexOf('^') + 5);        // validade do cartão no formato YYMM
            if (result.isEmpty() && !track2.isEmpty())
                result = track2.substring(track2.indexOf('=') + 1, track2.indexOf('=') + 5);
            if (result.length() == 4)
                result += "01";
        } catch (Exception e) {
            Log.d(TAG, "Fail to getExpirationDate");
        }
        return result;
    }

    /**
     * Takes up to 26 characters between the first '^' and the last '^'. For example,
     * "B41^DOE/JOHN^2512" yields "DOE/JOHN", padded right to 26. With a single '^' the end index
     * falls before the start, the substring throws, and "" is returned without padding.
     */
    public static String getCardHolderName(String track1) {
        String result = "";
        try {
            if (!track1.isEmpty())
                result = track1.substring(track1.indexOf('^') + 1, Math.min(track1.indexOf('^') + 26, track1.lastIndexOf('^')));    // nome do portador do cartão (26 bytes)
            if (result.length() < 26)
                result = Util.padRight(result, 26);
        } catch (Exception e) {
            Log.d(TAG, "Fail to getCardHolderName");
        }
        return result;
    }

    /**
     * A track 1 without '^' gives an end index of -1, which throws and returns "" without trying
     * track 2. The track 2 path takes up to 19 characters before '=', so
     * "4111111111111111=2512101" gives "4111111111111111".
     */
    public static String getPan(String track1, String track2) {
        String result = "";
        try {
            if (!track1.isEmpty()) {
                track1 = skipNonNumericChars(track1);
                result = track1.substring(0, Math.min(19, track1.indexOf('^')));    // número do cartão (19 posições)
            }
            if (result.isEmpty() && !track2.isEmpty())
                result = track2.substring(0, Math.min(19, track2.indexOf('=')));
        } catch (Exception e) {
            Log.d(TAG, "Fail to getPan");
        }
        return result;
    }

    /**
     * Takes the three characters that follow the four-digit YYMM after the last '^' in track 1, or
     * after the '=' in track 2. For example, "=2512101" gives "101".
     */
    public static String getServiceCode(String track1, String track2) {
        String result = "";
        try {
            if (!track1.isEmpty())
                result = track1.substring(track1.lastIndexOf('^') + 5, track1.lastIndexOf('^') + 8);        // código de serviço (3 dígitos)
            if (result.isEmpty() && !track2.isEmpty())
                result = track2.substring(track2.indexOf('=') + 5, track2.indexOf('=') + 8);
        } catch (Exception e) {
            Log.d(TAG, "Fail to getServiceCode");
        }if(result.length()>3) result = result.substring(1);

        return result;
    }

    /**
     * Skips alphabetic characters up to the first non-alphabetic one and keeps every character
     * from there on, so "B4111^DOE" becomes "4111^DOE".
     */
    public static String skipNonNumericChars(String str) {

        boolean digit = false;
        int index = 0;
        char[] newString = new char[str.length()];

        for (char c: str.toCharArray()) {
            if(!Character.isAlphabetic(c) || digit) {
                newString[index++] = c;
                digit = true;
            }
        }

        return new String(newString);
    }
}
