package br.com.mibeza.lib.bc.card;

import android.content.Context;
import android.os.Parcel;
import android.util.Log;

import br.com.mibeza.api.IPinpadCallback;
import br.com.mibeza.api.ReturnCodes;
import br.com.mibeza.api.pinpad.card.Card;
import br.com.mibeza.api.pinpad.input.FinishChipInput;
import br.com.mibeza.api.pinpad.input.GetCardInput;
import br.com.mibeza.api.pinpad.input.GoOnChipInput;
import br.com.mibeza.api.pinpad.output.FinishChipOutput;
import br.com.mibeza.api.pinpad.output.GoOnChipOutput;
import br.com.mibeza.lib.bc.KernelManager;
import br.com.mibeza.lib.bc.emv.BaseEmvKernelHandle;
import br.com.mibeza.lib.bc.fsm.GetCardState;
import br.com.mibeza.lib.bc.fsm.GoOnChipState;
import br.com.mibeza.lib.bc.fsm.model.StateAsync;
import br.com.mibeza.lib.utils.Util;

import com.gardatia.tool.tlv.BerTag;
import com.gardatia.tool.tlv.BerTlv;
import com.gardatia.tool.tlv.BerTlvParser;
import com.gardatia.tool.tlv.BerTlvs;

/**
 * BaseCard (Intermediary between the card readers and the
 * Kernel EMV)
 *
 * This side is where the request path starts to be
 * transmitted to the kernel via FSM, in addition
 * to being responsible for transmitting the response
 *
 */
public abstract class BaseCard {

    /**
     * Log tag shared by every card type that extends this class.
     */
    private static final String TAG = "BaseCard";

    private static final boolean DEBUG = true;

    /**
     * When true shows the APDU commands that were sent to the
     * eletronic source and the result returned
     */
    protected static final boolean DEBUG_APDU = DEBUG && false;

    /**
     * Reference to the kernel emv handler, kept informed of the current state
     */
    protected BaseEmvKernelHandle mEmvKernelHandler;
    
    KernelManager mKernelManager;

    private final byte mType;

    /**
     * True while the card is being closed
     */
    protected volatile boolean mHalting = false;

    /**
     * Contains current running state i.e Get card / goOnChip ...
     */
    private volatile StateAsync mStateAsync = null;

    BaseCard(Context context, byte type, KernelManager kernelManager) {
        mKernelManager = kernelManager;
        mType = type;
    }

    /**
     * Returns the card reader type of this object
     *
     * @return one of the CardConstants CARD_* values
     */
    public byte getCardType() {
        return mType;
    }

    /**
     * Sets the current running state
     * @param state Current running state
     */
    public void setCurrentState(final StateAsync state) {
        // goOnChip and finishChip test mStateAsync against the state recorded by the previous
        // step, so it must be stored here before the kernel handler is told.
        mStateAsync = state;
        mEmvKernelHandler.setCurrentState(state);
    }

    /**
     * Waits for the result produced by the kernel
     *
     * @return kernel result
     */
    Parcel waitForResult() {
        return mKernelManager.waitForResult();
    }

    /**
     * Waits for an input to be handed to the kernel
     *
     * @return Parcel filled with the input
     */
    Parcel waitForInput() {
        return mKernelManager.waitForInput();
    }

    /**
     * Enfileira uma entrada para o kernel
     * @param parcelData Entrada a ser enfileirada
     * @return True se a entrada foi enfileirada
     */
    private boolean enqueueInput(Parcel parcelData) {
        return mKernelManager.enqueueInput(parcelData);

    }

    /**
     * Enqueues a result coming from the kernel
     *
     * @param parcelData Contains the result to be delivered
     * @return True means if it has been sucessfully enqueued
     */
    protected boolean enqueueResult(Parcel parcelData) {
        return mKernelManager.enqueueResult(parcelData);
    }

    /**
     * Card must terminate their operation, and free their resources
     */
    public void close() {

        // Raised only while the kernel thread is being stopped. Being volatile, other threads see
        // it during that window.
        mHalting = true;

        Log.d(TAG, "close: start");

        mKernelManager.stopKernelThread();

        Log.d(TAG, "close: end");

        mHalting = false;
    }

    /**
     * Interface for the client program request a iteration on 
     * the card detection state.
     *
     * @param input Get card input
     * @param currentState Current running state
     * @param callback Callback for pinpad events
     * @return For getCard is allways NULL
     */
    public Parcel getCard(GetCardInput input, StateAsync currentState, IPinpadCallback callback) {

        // This base version only warns and always returns null. Card readers that produce card
        // data override it.
        if(mKernelManager.isTransactionInProgress()) {
            Log.w(TAG, "getCard called while transaction is still running");
        }

        return null;
    }

    /**
     * Tratar os dados do cartão lido pelo usuario
     *
     * @param input Entrada do goOnChip
     * @param currentState Estado corrente
     * @return Resultado do kernel, ou null se a entrada não pôde ser enfileirada
     */
    public Parcel goOnChip(GoOnChipInput input, StateAsync currentState) {

        // goOnChip is accepted only right after a GetCardState was recorded. Any other state,
        // including null, gets an INVCALL output instead of reaching the kernel.
        if(!(mStateAsync instanceof GetCardState)) {
            Log.w(TAG, "goOnChip: Wrong state " + ((mStateAsync != null)? mStateAsync.getName() : "null"));

            GoOnChipOutput output = new GoOnChipOutput();
            output.setReturnCode(ReturnCodes.INVCALL);

            Parcel out = Parcel.obtain();
            output.writeToParcel(out, 0);
            // Rewound so the caller reads the output from offset 0.
            out.setDataPosition(0);

            return out;
        }

        // Once the new state is recorded, a repeated goOnChip is rejected unless currentState is
        // itself a GetCardState.
        setCurrentState(currentState);

        Parcel parcelData = Parcel.obtain();
        input.writeToParcel(parcelData,0);
        // The kernel thread reads the input from the start, so the position is reset after
        // writing.
        parcelData.setDataPosition(0);

        if(!enqueueInput(parcelData)) {
            // A null return means the kernel queue refused the input and no result will follow.
            return null;
        }

        // Blocks until the kernel thread enqueues its result.
        return waitForResult();
    }

    public Parcel finishChip(FinishChipInput input, StateAsync currentState) {

        // finishChip is valid only after a goOnChip step was recorded. Otherwise it answers
        // INVCALL without touching the kernel.
        if (!(mStateAsync instanceof GoOnChipState)) {
            Log.w(TAG, "finishChip: Wrong state " + ((mStateAsync != null) ? mStateAsync.getName() : "null"));

            FinishChipOutput output = new FinishChipOutput();
            output.setReturnCode(ReturnCodes.INVCALL);

            Parcel out = Parcel.obtain();
            output.writeToParcel(out, 0);
            out.setDataPosition(0);

            return out;
        }

        setCurrentState(currentState);

        Parcel parcelData = Parcel.obtain();
        input.writeToParcel(parcelData, 0);
        parcelData.setDataPosition(0);

        if (!enqueueInput(parcelData)) {
            return null;
        }

        return waitForResult();
    }

    /**
     * Builds a Card from BER-TLV chip data. Tags read directly take precedence. Track 1 (tag 56)
     * and then track 2 (tag 57, else 9F6B) only fill fields that are still null.
     */
    public static Card getCardEMV(byte[] data) {

        // Irá conter os dados de leitura do cartão
        Card card = new Card();

        BerTlvParser parser = new BerTlvParser();
        BerTlvs tlvs = parser.parse(data);

        // Data de Validade do Cartão
        BerTlv tlv = tlvs.find(new BerTag("5F24"));
        if (tlv != null)
            card.setCardExpirationDate(Util.yymmddToDate(tlv.getHexValue()));

        // Nome do portador
        tlv = tlvs.find(new BerTag("5F20"));
        if (tlv != null)
            card.setCardHolderName(tlv.getTextValue());

        // Cod. do país do emissor
        tlv = tlvs.find(new BerTag("5F28"));
        if (tlv != null)
            card.setIssuerCountryCode(Integer.parseInt(tlv.getHexValue()));

        // Obter o nome preferencial da aplicação
        tlv = tlvs.find(new BerTag("9F12"));
        if (tlv != null) {
            card.setLabel(tlv.getTextValue());
        } else {
            // Obter o rótulo da aplicação
            tlv = tlvs.find(new BerTag("50"));
            if (tlv != null)
                card.setLabel(tlv.getTextValue());
        }

        // Retorna o PAN no cartão
        tlv = tlvs.find(new BerTag("5A"));
        if (tlv != null) {
            // Remover o caractere de preenchimento "F"
            String hexVal = trimRemainingFAndLength(tlv.getHexValue());
            card.setPan(hexVal);
        }

        // Obter o cod. seq. do PAN
        tlv = tlvs.find(new BerTag("5F34"));
        if (tlv != null)
            card.setPanSeqNo(tlv.getIntValue());

        // Retorna o código de serviço no cartão EMV
        tlv = tlvs.find(new BerTag("5F30"));
        if (tlv != null) {
            String c = tlv.getHexValue();
            // A two-byte value such as "0201" loses its first digit and becomes the three-digit
            // code "201".
            if (c != null && c.length() > 3) {
                c = c.substring(1);
            }
            card.setServiceCode(c);
        }

        // Conteúdo do track1
        tlv = tlvs.find(new BerTag("56"));
        if (tlv != null) {
            card.setTrack1(tlv.getTextValue());
            
            String track1 = tlv.getTextValue();

            /**
             * Preencher com o track1 os dados que ainda
             * não foram obtidos
             */
            if (card.getCardHolderName() == null)
                card.setCardHolderName(Magstripe.getCardHolderName(track1));
    /***
             * Preencher com o track1/track2 os dados que ainda
             * não foram obtidos
             */
            BerTlv track2BerTlv = tlvs.find(new BerTag("57"));
            // An empty track 2 lets the Magstripe helpers fall back to track 1 alone.
            String track2 = track2BerTlv != null ? trimRemainingFAndLength(track2BerTlv.getHexValue().replace("D", "=")) : "";
            if (card.getServiceCode() == null)
                card.setServiceCode(Magstripe.getServiceCode(track1, track2));

            if (card.getPan() == null)
                card.setPan(Magstripe.getPan(track1, track2));
        }

        // Retorna os dados do Track2 do cartão
        tlv = tlvs.find(new BerTag("57"));
        if (tlv == null)
            tlv = tlvs.find(new BerTag("9F6B"));
        if (tlv != null) {
            // Every D becomes '=', including any D after the separator, so track 2 gets the
            // magnetic-stripe separator. For example "1234567890123456D2512201" becomes
            // "1234567890123456=2512201".
            String hexVal = tlv.getHexValue().replace("D", "=");

            hexVal = trimRemainingFAndLength(hexVal);

            card.setTrack2(hexVal);

            // Pegar a posição do "separador"
            int sep = card.getTrack2().indexOf('=');
            if (sep == -1)
                sep = card.getTrack2().indexOf('D');

            /***
             * Preencher com o track2 os dados que ainda
             * não foram obtidos
             */
            if (card.getCardExpirationDate() == null)
                card.setCardExpirationDate(Util.yymmddToDate(hexVal.substring(sep + 1, sep + 5)));
            if (card.getServiceCode() == null)
                card.setServiceCode(hexVal.substring(sep + 5, sep + 8));
            if (card.getPan() == null) {
                // The PAN is capped at 19 digits, the longest allowed.
                int panLen = Math.min(19, sep);
                card.setPan(hexVal.substring(0, panLen));
            }
        }

        // Se o PAN contiver o caractere de preenchimento, então remove.
        if (card.getPan() != null) {
            // Everything from the first F on is dropped, not only a trailing one.
            int posFill = card.getPan().toUpperCase().indexOf('F');
            // remover o caractere F do PAN
            if (posFill != -1)
                card.setPan(card.getPan().substring(0, posFill));
        }

        return card;

    }

    public static String trimRemainingFAndLength(String hexVal) {
        // Expects a non-empty string, since an empty one throws on substring. At most one trailing
        // F or f is removed.
        if ("F".equalsIgnoreCase(hexVal.substring(hexVal.length() - 1))) {
            hexVal = hexVal.substring(0, hexVal.length() - 1);
        }
        return hexVal;
    }

    protected void suspendReaderWhileScreenOff(Context context) {
        // Polls every 500 ms while the screen is off. An interrupt ends the wait early, and the
        // thread's interrupt flag is not set again.
        while(Util.isScreenOff(context)) {

            try {

                Log.d(TAG, "ScreenOff " + Thread.currentThread().getId());
                Thread.sleep(500);

            } catch (InterruptedException e) {

                Log.w(TAG, "Thread interrupted in method suspendReaderWhileScreenOff");

                break;
            }
        }
    }
}
