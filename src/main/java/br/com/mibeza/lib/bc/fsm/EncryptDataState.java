/*
 * Encrypts hex data from an EncryptDataInput with a loaded key through PosSecurityManager and
 * reports the result through onEncryptDataCompleted. execute first checks that an algorithm is
 * given and that the matching key type is loaded at the key index. It then converts and pads the
 * data. DUKPT modes call PedDukptDes and advance the KSN; MK modes write a session key from the
 * working key and then call PedCalDes. Every outcome reaches the callback exactly once, and
 * execute returns ReturnCodes.OK on all paths.
 */
package br.com.mibeza.lib.bc.fsm;

import android.os.Parcel;
import android.util.Log;

import br.com.mibeza.api.IPinpadCallback;
import br.com.mibeza.api.ReturnCodes;
import br.com.mibeza.api.pinpad.input.EncryptDataInput;
import br.com.mibeza.api.pinpad.output.EncryptDataOutput;
import br.com.mibeza.api.pinpad.output.KeyMapOutput;
import br.com.mibeza.lib.bc.PinpadManager;
import br.com.mibeza.lib.bc.fsm.model.StateAsync;
import com.gardatia.tool.BCDHelper;
import com.gardatia.tool.tlv.HexUtil;

import com.pos.sdk.security.PedKcvInfo;
import com.pos.sdk.security.PedKeyInfo;
import com.pos.sdk.security.PosSecurityManager;
import com.pos.sdk.utils.PosByteArray;

import java.util.Arrays;

public class EncryptDataState extends StateAsync {

    private static String TAG = EncryptDataState.class.getSimpleName();
    /**
     * Values for the DUKPT key-type argument of PedDukptDes.
     */
    private static final int DUKPT_TDES_DAT_2 = 0;
    private static final int DUKPT_TDES_DAT_3 = 1;
    private static final int DUKPT_TDES_DAT_5 = 2;
    private static final int DUKPT_TDES_PIN = 3;
    /**
     * Mode arguments for PedDukptDes and PedCalDes; execute only passes the two encryption modes.
     */
    private static final int CBC_DECRYPTION_MODE = 2;
    private static final int CBC_ENCRYPTION_MODE = 3;
    private static final int ECB_DECRYPTION_MODE = 0;
    private static final int ECB_ENCRYPTION_MODE = 1;

    /**
     * Obtained once per state and used for every key write and encryption call.
     */
    final PosSecurityManager posSecurityManager = PosSecurityManager.getDefault();

    public EncryptDataState(Parcel parcel, IPinpadCallback callback, PinpadManager pinpadManager) {
        super("EncryptDataState", parcel, callback, pinpadManager);
    }

    @Override
    protected Object execute() {

        EncryptDataInput encryptDataInput = EncryptDataInput.CREATOR.createFromParcel(mParcel);
        // A missing algorithm is answered with RSPERR before any key lookup.
        if (encryptDataInput.getAlgorithm() == null) {
            EncryptDataOutput encryptDataOutput = new EncryptDataOutput();
            encryptDataOutput.setReturnCode(ReturnCodes.RSPERR);
            mCallback.onEncryptDataCompleted(encryptDataOutput);
            return ReturnCodes.OK;
        }

        // checkKeyLoaded reports which key types exist at the index: MK modes need MK_3DES_DATA
        // and DUKPT modes need DUKPT_3DES_DATA, otherwise ERRKEY. An algorithm listed in neither
        // switch skips this check, leaves ret at -1, and ends as INVPARM or ABORTED.
        KeyMapOutput keyMapOutput = mPinpadManager.checkKeyLoaded(encryptDataInput.getKeyIndex());
        switch (encryptDataInput.getAlgorithm()) {
            case MK_3DES_ECB:
            case MK_3DES_CBC:
                if (keyMapOutput.isMK_3DES_DATA() == false) {
                    onError(ReturnCodes.ERRKEY);
                    return ReturnCodes.OK;
                }
                break;
            case DUKPT_3DES_ECB:
            case DUKPT_3DES_CBC:
                if (keyMapOutput.isDUKPT_3DES_DATA() == false) {
                    onError(ReturnCodes.ERRKEY);
                    return ReturnCodes.OK;
                }
                break;
        }

        // The hex input string becomes bytes, which are then padded with 0xFF to a multiple of the
        // 8-byte block.
        byte[] data = BCDHelper.stringToBCD(encryptDataInput.getData());
        final byte[] paddedDataRaw = padDataWithFF(data);
        PosByteArray rspKsn = new PosByteArray();
        PosByteArray rspBuf = new PosByteArray();
        int ret = -1;
        // Without an IV, sixteen '0' characters become eight zero bytes; the ECB calls also
        // receive this IV.
        String iv = encryptDataInput.getInitialization_Vector() != null ? encryptDataInput.getInitialization_Vector() : "0000000000000000";

        EncryptDataOutput encryptDataOutput = new EncryptDataOutput();
        switch (encryptDataInput.getAlgorithm()) {
            case DUKPT_3DES_CBC:
                ret = posSecurityManager.PedDukptDes(mPinpadManager.getDataKeyFromFactoryParameters(encryptDataInput.getKeyIndex()), DUKPT_TDES_DAT_3, BCDHelper.stringToBCD(iv), CBC_ENCRYPTION_MODE, paddedDataRaw, rspKsn, rspBuf);
                // The KSN is read from rspKsn, and the counter is advanced after every DUKPT call,
                // even one that returned nonzero, so each attempt uses a new KSN.
                encryptDataOutput.setKeySerialNumber(HexUtil.toHexString(rspKsn.buffer));
                posSecurityManager.PedDukptIncreaseKsn(mPinpadManager.getDataKeyFromFactoryParameters(encryptDataInput.getKeyIndex()));
                if (DEBUG)
                    if (ret == 0)
                        Log.d(TAG, "rsp Ksn " + BCDHelper.bcdToString(rspKsn.buffer));
                break;
            case DUKPT_3DES_ECB:
                ret = posSecurityManager.PedDukptDes(mPinpadManager.getDataKeyFromFactoryParameters(encryptDataInput.getKeyIndex()), DUKPT_TDES_DAT_3, BCDHelper.stringToBCD(iv), ECB_ENCRYPTION_MODE, paddedDataRaw, rspKsn, rspBuf);
                encryptDataOutput.setKeySerialNumber(HexUtil.toHexString(rspKsn.buffer));
                posSecurityManager.PedDukptIncreaseKsn(mPinpadManager.getDataKeyFromFactoryParameters(encryptDataInput.getKeyIndex()));
                if (DEBUG)
                    if (ret == 0)
                        Log.d(TAG, "rsp Ksn " + BCDHelper.bcdToString(rspKsn.buffer));
                break;
            case MK_3DES_CBC:
                // PedCalDes runs only if the session key write returned 0; otherwise ret is set to
                // 65235, which the result block maps to ERRKEY.
                if (createSessionKeyFromWorking(encryptDataInput.getWorkingKey(), mPinpadManager.getDataKeyFromFactoryParameters(encryptDataInput.getKeyIndex())) == 0)
                    ret = posSecurityManager.PedCalDes(4, CBC_ENCRYPTION_MODE, paddedDataRaw, BCDHelper.stringToBCD(iv), rspBuf);
                else
                    ret = 65235;
                break;
            case MK_3DES_ECB:
                if (createSessionKeyFromWorking(encryptDataInput.getWorkingKey(), mPinpadManager.getDataKeyFromFactoryParameters(encryptDataInput.getKeyIndex())) == 0)
                    ret = posSecurityManager.PedCalDes(4, ECB_ENCRYPTION_MODE, paddedDataRaw, BCDHelper.stringToBCD(iv), rspBuf);
                else
                    ret = 65235;
                break;
        }

        // ret 0 means the chosen call succeeded; rspBuf is then sent as hex in dataOut.
        if (ret == 0) {
            if (DEBUG) Log.d(TAG, "algorithm  :" + encryptDataInput.getAlgorithm());
            if (DEBUG) Log.d(TAG, "key index  : " + encryptDataInput.getKeyIndex());
            if (DEBUG) Log.d(TAG, "data       : " + encryptDataInput.getData());
            if (DEBUG) Log.d(TAG, "padded data: " + HexUtil.toHexString(paddedDataRaw));
            if (DEBUG) Log.d(TAG, "rsp Buf " + BCDHelper.bcdToString(rspBuf.buffer));

            encryptDataOutput.setDataOut(HexUtil.toHexString(rspBuf.buffer));
            encryptDataOutput.setReturnCode(ReturnCodes.OK);
            if (DEBUG) Log.d(TAG, encryptDataOutput.toString());
            mCallback.onEncryptDataCompleted(encryptDataOutput);
        } else {
            if (ret == 65235)
                onError(ReturnCodes.ERRKEY);
            else {
                // Any other nonzero ret becomes ABORTED if an abort was flagged, otherwise
                // INVPARM.
                if (mAbort) {
                    onError(ReturnCodes.ABORTED);
                } else {
                    onError(ReturnCodes.INVPARM);
                }
            }
        }

        // The outcome travels in the callback; the return value is the same on every path.
        return ReturnCodes.OK;
    }

    @Override
    public void abort() {
        super.abort();
    }

    /**
     * Sends an output carrying only the return code.
     */
    private void onError(ReturnCodes returnCode) {
        EncryptDataOutput encryptDataOutput = new EncryptDataOutput();
        encryptDataOutput.setReturnCode(returnCode);
        mCallback.onEncryptDataCompleted(encryptDataOutput);
    }

    /**
     * For example, 5 bytes give size 8 with bytes 5 to 7 set to 0xFF; 16 bytes stay 16; empty data
     * gives an empty array.
     */
    private byte[] padDataWithFF(byte[] data) {
        int dataLength = data.length;
        int size = dataLength;
        while (size % 8 != 0)
            size++;
        byte[] dados = new byte[size];
        Arrays.fill(dados, (byte) 0xFF);
        System.arraycopy(data, 0, dados, 0, dataLength);
        return dados;
    }

    /**
     * Writes the working key, parsed from hex to bytes, under masterKeyIndex through PedWriteKey
     * and returns its status; execute treats 0 as success.
     */
    private final int createSessionKeyFromWorking(String workingKey, int masterKeyIndex) {
        byte[] kcv = {0x05};
        PedKcvInfo pedKcvInfo = new PedKcvInfo(0, kcv);
        PedKeyInfo pedKeyInfo = new PedKeyInfo(2
                , masterKeyIndex
                , 5
                , 4
                , 0
                , HexUtil.parseHex(workingKey).length
                , HexUtil.parseHex(workingKey));
        return posSecurityManager.PedWriteKey(pedKeyInfo, pedKcvInfo);

    }
}
