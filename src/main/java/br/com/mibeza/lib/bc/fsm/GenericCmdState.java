/*
 * Serves generic pinpad commands for acquirer 4, picking the command from the first two characters
 * of the acquirer data string and answering through onGenericCmd. Command "01" opens or closes
 * reader 1 and reports a card status derived from PinpadManager's detect result. Command "04"
 * looks up the requested EMV tags in the EMV data kept in Preferences. That stored data is shared
 * with GetCardState, which resets it to "Empty" at the start of each card read; while that marker
 * remains, the command is refused with INVCALL.
 */
package br.com.mibeza.lib.bc.fsm;

import android.content.Context;
import android.os.Parcel;
import android.util.Log;

import br.com.mibeza.api.IPinpadCallback;
import br.com.mibeza.api.ReturnCodes;
import br.com.mibeza.api.pinpad.input.GenericCmdInput;
import br.com.mibeza.api.pinpad.output.GenericCmdOutput;
import br.com.mibeza.api.pinpad.output.genericCmd.Gen0401;
import br.com.mibeza.api.pinpad.output.genericCmd.Gen0404;
import br.com.mibeza.lib.Preferences;
import br.com.mibeza.lib.bc.PinpadManager;
import br.com.mibeza.lib.bc.fsm.model.StateAsync;
import com.gardatia.tool.BCDHelper;
import com.gardatia.tool.tlv.HexUtil;
import br.com.mibeza.lib.utils.Util;
import com.gardatia.tool.tlv.BerTlvBuilder;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class GenericCmdState extends StateAsync {
    private static String TAG = GenericCmdState.class.getSimpleName();
    private final ExecutorService mExecutorService = Executors.newSingleThreadExecutor();
    private final Object mExecutorLock = new Object();
    private GenericCmdInput mGenericCmdInput;
    private IPinpadCallback mPinpadCallbacks;
    private final Preferences mPreferences;
    public byte[] tagList;

    //region [Constructor]
    public GenericCmdState(Parcel data, IPinpadCallback pinpadCallback, PinpadManager pinpadManager) {
        super("GenericCmdState", data, pinpadCallback, pinpadManager);
        this.mPreferences = new Preferences(pinpadManager.getContext(), Context.MODE_PRIVATE);
        this.mPinpadCallbacks = pinpadCallback;
    }
    //endregion

    //region OVERRIDED METHODS
    @Override
    protected Object execute() {
        mGenericCmdInput = GenericCmdInput.CREATOR.createFromParcel(mParcel);

        // Any other acquirer gets INVCALL as the return value, with no callback sent.
        if (mGenericCmdInput.getAcquirer_id() == 4) {
            int actualPosition = 0;
            int lengthData = mGenericCmdInput.getLengthData();
            String data = mGenericCmdInput.getDataAcquirer();

            // The data string must hold at least two characters. "01" maps to position 0, "04" to
            // position 1 and any other prefix to -1; -1 matches no case below, so no callback is
            // sent and OK is returned.
            String genCmd = data.substring(0, 2);

            switch (genCmd) {
                case "01":
                    actualPosition = 0;
                    break;
                case "04":
                    actualPosition = 1;
                    break;
                default:
                    actualPosition = -1;

            }

            switch (actualPosition) {
                case 0:   //cmd 0401 - verifica se tem cartão

                    // The third character is parsed as a single decimal digit. 1, 2 and 4 open
                    // reader 1, 3 closes it, and anything else returns INVPARM before any output
                    // is built or sent. For data "013", genCmd is "01" and the operation is 3, so
                    // reader 1 is closed and a status is still reported.
                    int Operação = Integer.parseInt(data.substring(2, 3));

                    switch (Operação) {
                        case 1:
                        case 2:
                        case 4:
                            mPinpadManager.openCardReaders((byte) 1);
                            break;

                        case 3:
                            mPinpadManager.closeCardReaders((byte) 1);
                            break;

                        default:
                            return ReturnCodes.INVPARM;
                    }

                    Gen0401 genOut0401 = new Gen0401();
                    // Length "076" and slot "0" are fixed for every 0401 answer; only the status
                    // varies.
                    genOut0401.setGenOutLen("076");
                    genOut0401.setSlot("0");

                    // The detect code is mapped by exact value: 0 gives an active card, 63387 an
                    // inactive one, 63430 and 63404 no card, and every other value a dumb card.
                    int pici = mPinpadManager.getDetectGenericCommand();
                    // Map the detect result to the card status
                    switch (pici) {
                        case 0: {
                            Log.i(TAG, "Detect return: " + pici);
                            genOut0401.setStatus(Gen0401.CardStats.CARD_PRESENT_ACTIVE);
                            break;
                        }
                        case 63387: {
                            genOut0401.setStatus(Gen0401.CardStats.CARD_PRESENT_INACTIVE);
                            break;
                        }
                        case 63430:
                        case 63404: {
                            genOut0401.setStatus(Gen0401.CardStats.CARD_ABSENT);
                            break;
                        }
                        default: {
                            genOut0401.setStatus(Gen0401.CardStats.CARD_DUMB);
                            break;
                        }
                    }

                    GenericCmdOutput<Gen0401> output0401 = new GenericCmdOutput<Gen0401>();
                    output0401.add(genOut0401);
                    output0401.setReturnCode(ReturnCodes.OK);
                    mCallback.onGenericCmd(output0401);
                    if (DEBUG) {
                        Log.d(TAG, output0401.toString());
                    }
                    break;

                case 1: { //cmd 0404 Consulta de dados EMV Primários

                    // Everything after the two-character command is the tag list handed to
                    // Util.tagStringToList.
                    String strTags = data.substring(2);
                    List<String> tags = Util.tagStringToList(strTags);
                    String getEmvParams = mPreferences.getEmvData();
                    Gen0404 genOut0404 = new Gen0404();
                    GenericCmdOutput<Gen0404> output0404 = new GenericCmdOutput<Gen0404>();

                    String hex = "";
                    // "Empty" is the marker GetCardState.execute stores before each card read, so
                    // while it is present the request is answered with INVCALL and no payload.
                    if (!"Empty".equals(getEmvParams)) {

                        // The stored string is converted to BCD bytes, and Util.get55EmvData
                        // builds a TLV from the requested tags. Its hex encoding has two
                        // characters per byte, so a 10-character hex string reports a length of 5.
                        BerTlvBuilder mEmvBerTlvBuilder = Util.get55EmvData(tags,BCDHelper.stringToBCD(getEmvParams));

                        hex = HexUtil.toHexString(mEmvBerTlvBuilder.buildArray());

                        genOut0404.setTagEmvLen(hex.length() / 2);
                        genOut0404.setTagEmvData(hex);
                        output0404.add(genOut0404);
                        output0404.setReturnCode(ReturnCodes.OK);
                        mCallback.onGenericCmd(output0404);

                    } else {
                        output0404.setReturnCode(ReturnCodes.INVCALL);
                        mCallback.onGenericCmd(output0404);
                    }

                    if (DEBUG) {
                        Log.d(TAG, output0404.toString());
                    }

                    break;
                }
            }
        } else {
            return ReturnCodes.INVCALL;
        }
        return ReturnCodes.OK;
    }

    @Override
    public void abort() {
        super.abort();
        executorShutdown();

    }

    //endregion

    //region [Private Methods]
    private void onError(ReturnCodes returnCode) {
        GenericCmdOutput output = new GenericCmdOutput();
        output.setReturnCode(returnCode);
        mCallback.onGenericCmd(output);
    }

    /**
     * The lock stops concurrent abort calls from shutting the executor down at the same time.
     * shutdownNow interrupts any running task, and the wait is capped at 100 ms, after which abort
     * continues whether or not the executor has finished.
     */
    private void executorShutdown() {
        synchronized (mExecutorLock) {
            if (!mExecutorService.isTerminated()) {
                mExecutorService.shutdownNow();
                Log.d(TAG, "Waiting for executor termination...");
                try {
                    mExecutorService.awaitTermination(100, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    Log.w(TAG, "Executor has been interrupted", e);
                }
                Log.d(TAG, "Executor has finished");
            }
        }
    }
    //endregion

    //region [Getters & Setters]

    public GenericCmdInput getGenericCmdInput() {
        return mGenericCmdInput;
    }
    //endregion

}
