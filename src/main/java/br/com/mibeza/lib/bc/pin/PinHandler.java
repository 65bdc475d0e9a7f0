/*
 * Captures a card PIN through the device's PosSecurityManager and turns the device callbacks into
 * a PinResult. capturePin picks the key slot from the algorithm, writing a session key first in
 * master-key mode. It then registers the inner PinEventListener, starts plain, enciphered or
 * online PIN entry and waits for an outcome. The listener's callbacks map device error codes, card
 * status words or the returned PIN block and KSN into a PinResult and enqueue it; the error and
 * online PIN block callbacks also unregister the listener. When the device asks to show its
 * keypad, a 104-byte key layout is built from Button views or coordinate strings, and mPinByPass,
 * set per capture, decides how the listener maps several errors.
 */
package br.com.mibeza.lib.bc.pin;

import android.app.Activity;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import br.com.mibeza.api.ReturnCodes;
import br.com.mibeza.api.pinpad.input.GetPINInput;
import br.com.mibeza.lib.bc.PinpadManager;
import br.com.mibeza.lib.bc.fsm.GetPinState;
import br.com.mibeza.lib.bc.fsm.GoOnChipState;
import br.com.mibeza.lib.bc.fsm.model.StateAsync;
import com.gardatia.tool.BCDHelper;
import com.gardatia.tool.tlv.HexUtil;
import br.com.mibeza.lib.utils.Util;

import com.gardatia.jni.param.pin.PINParamResult;
import com.gardatia.jni.param.pin.PINVerifyResult;
import com.pos.sdk.security.PedKcvInfo;
import com.pos.sdk.security.PedKeyInfo;
import com.pos.sdk.security.PedRsaPinKey;
import com.pos.sdk.security.PosSecurityManager;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;

public class PinHandler extends BasePinHandler {

    public static final String TAG = PinHandler.class.getSimpleName();
    private final PosSecurityManager mPosSecManager;
    private final PinEventListener mPinEventListener;
    /**
     * Per-capture PIN entry timeout in milliseconds, reset to 60000 on each capturePin call and
     * replaced by a positive timeout from the input.
     */
    private int mTimeout;
    private Activity mActivity;
    /**
     * Views of the on-screen keypad in slot order: digits 1 to 9, then 0, then esc, enter and
     * backspace (slots 0 to 12); when non-null they take priority over mKeyboardCoordinates in
     * onKeyboardShow.
     */
    private List<Button> mKeyboardButtons;
    /**
     * Per-key "left,top,right,bottom" strings in the same 13-slot order as mKeyboardButtons, used
     * only when no buttons were given.
     */
    private List<String> mKeyboardCoordinates;

    /**
     * Set on each capture; the listener reads it to report NO_PASSWORD instead of an error for
     * card removal, timeout, card operation errors and an empty PIN.
     */
    private boolean mPinByPass = false;

    public PinHandler(StateAsync stateAsync, Activity activity, List<Button> buttons, List<String> keyboardCoordinates) {
        super(stateAsync);
        // Built once and reused: capturePin registers it, and the error and online PIN block
        // callbacks unregister it.
        mPinEventListener = new PinEventListener(stateAsync);
        mPosSecManager = PosSecurityManager.getDefault();
        mActivity = activity;
        mKeyboardButtons = buttons;
        mKeyboardCoordinates = keyboardCoordinates;
    }

    @Override
    public PinResult capturePin(GetPINInput getPINInput, PinpadManager pinpadManager) {
        // Always runs online PIN block capture (mode 3), with bypass disabled and no RSA key,
        // which only the enciphered offline mode uses.
        return capturePin(getPINInput.getAlgorithm(),
                3,
                getPINInput.getPan(),
                getPINInput.getKeyIndex(),
                false,
                null,
                getPINInput.getWorkingKey(), pinpadManager, getPINInput);
    }

    /**
     * Mode 1 is offline plain PIN, 2 is offline enciphered PIN using rsaInput, 3 is an online PIN
     * block; returns null when the mode is unknown or the device call returns -1.
     */
    public PinResult capturePin(GetPINInput.Algorithm algorithm, int mode, String pan, int keyIndex, boolean pinByPass, PedRsaPinKey rsaInput, String workingKey, PinpadManager pinpadManager, GetPINInput getPINInput) {
        Log.i(TAG, "capturePin: Start");
        int keyType;         //key type
        int keyNum = -1; //key index
        //Select the corresponding key type according to the PINAlgorithm
        //SDK provides two types of keys DUKPT/MK, PINAlgorithm to match
        if (DEBUG) Log.i(TAG, "getAlgorithm: " + algorithm);
        if (DEBUG) Log.i(TAG, "getPan: " + pan);

        // For MasterKey_3DES the working key is first written using the factory key index, and the
        // PIN block then uses key type 1 with the fixed index 3; every other algorithm uses key
        // type 2 with the factory index itself.
        switch (algorithm) {
            case MasterKey_3DES:
                keyType = 1;
                keyNum = 3;
                if (DEBUG)
                    Log.i(TAG, "getKeyMKIndex: " + keyIndex);
                createSessionKeyFromWorkingPIN(workingKey, pinpadManager.getPinKeyFromFactoryParameters(keyIndex));
                if (DEBUG)
                    Log.i(TAG, "pinBlockIndex MASTER - getKeyPinKeyFromFactoryParameters: " + keyNum);
                break;
            default:
                keyType = 2;
                if (DEBUG) Log.i(TAG, "getKeyDUKPTIndex: " + keyIndex);
                keyNum = pinpadManager.getPinKeyFromFactoryParameters(keyIndex);
                if (DEBUG)
                    Log.i(TAG, "pinBlockIndex DUKPT - getKeyPinKeyFromFactoryParameters: " + keyNum);
                break;
        }
        mPinByPass = pinByPass; // For enabling or disabling pinByPass
        int ret = -1;

        // Computed for every mode, but only the online PIN block call passes it.
        byte[] formattedPan = formatPan(pan);

        // Accepted PIN lengths; 0 is only allowed when PIN bypass is enabled
        String expPinLenIn = mPinByPass ? "0,4,5,6,7,8,9,10,11,12" : "4,5,6,7,8,9,10,11,12";
        // Timeout in msec; 60 seconds unless the input provides one
        mTimeout = 60000;

        // A zero or negative input timeout keeps the 60-second default.
        if (getPINInput != null && getPINInput.getTimeout() > 0) {
            mTimeout = getPINInput.getTimeout();
        }

        //Registration Listener
        mPosSecManager.registerListener(mPinEventListener);

        switch (mode) {

            /**
             * Offline plain-text PIN
             */
            case 1:
                if (DEBUG)
                    Log.i(TAG, "PIN_OFFLINE_PLAIN_TEXT");
                ret = mPosSecManager.PedVerifyPlainPin(0, 0x0, mTimeout, expPinLenIn);
                break;
            /**
             * Offline enciphered PIN
             */
            case 2:
                if (DEBUG)
                    Log.i(TAG, "PIN_OFFLINE_CIPHER_TEXT");
                ret = mPosSecManager.PedVerifyCipherPin(0, 0x0, mTimeout, expPinLenIn, rsaInput);
                break;

            /**
             * Online password
             */
            case 3:
                if (DEBUG)
                    Log.i(TAG, "PIN_ENCRYPTED");

                // The length list built from the input's min and max lengths replaces the default;
                // if those values are missing, the NullPointerException is caught and the default
                // list stays.
                if (getPINInput != null) {
                    try {
                        expPinLenIn = Util.expPinFormated(getPINInput.getMinLength(), getPINInput.getMaxLength(), mPinByPass);
                    } catch (NullPointerException npe) {
                        Log.w(TAG, "getPinInput parameters are incorrect");
                    }
                }
                ret = mPosSecManager.PedGetPinBlock(keyType,   //KeyCode(MK/SK or DUKPT)
                        keyNum,     //KeyIndex
                        0,        //PIN block format
                        mTimeout,
                        formattedPan,  //PAN
                        expPinLenIn);
                break;

            default:
                break;
        }
        // -1 is either the initial value left by an unknown mode or a failing device call; in both
        // cases no outcome is awaited.
        if (ret == -1) {
            return null;

        }

        // Returns what the listener later passes to enqueueResult: an error mapping, a card
        // verification result or an online PIN block with its KSN.
        return waitForResult();
    }

    // Formats the PAN into the 24-byte buffer passed to PedGetPinBlock
    public static byte[] formatPan(String pan) {

        // A null PAN becomes 16 zeros, so the 12 digits taken below are all zeros.
        if (pan == null) {
            pan = "0000000000000000";
        } else if (pan.length() < 13) {
            int leftlen = 16 - pan.length();
            StringBuilder format = new StringBuilder();
            format.append("%");
            format.append("0");
            format.append(leftlen).append("d");
            String tmp = String.format(format.toString(), 0);
            pan = tmp + pan;
        }
        // Keeps the 12 digits just before the last one and drops the final digit; 4111111111111111
        // yields 111111111111.
        pan = pan.substring(pan.length() - 13, pan.length() - 1);
        byte[] ret = new byte[24];
        // Pads the 12 digits to 16 with four leading zeros, so the example becomes
        // 0000111111111111.
        int leftlen = 16 - pan.length();
        for (int i = 0; i < leftlen; i++) {
            pan = "0" + pan;
        }
        byte[] ptmp = pan.getBytes();
        // The 16 characters go in as ASCII bytes at offsets 0 to 15, and offsets 16 to 23 stay
        // zero, giving a 24-byte buffer.
        System.arraycopy(ptmp, 0, ret, 0, 16);
        System.arraycopy(new byte[8], 0, ret, 16, 8);
        return ret;
    }

    public void abort() {
        Log.d(TAG, "abort: Init");
        // Acts only while a thread is queued on mResultSemaphore, meaning a capture is waiting;
        // after asking the device to cancel entry, it spins until no thread is queued, so it
        // returns only once that capture has moved on.
        if (mResultSemaphore.hasQueuedThreads()) {
            int ret = PosSecurityManager.getDefault().PedCancelPinBlock();
            Log.d(TAG, "PedCancelPinBlock result=" + ret);
            while (mResultSemaphore.hasQueuedThreads()) {
                // wait
            }
        }
        Log.d(TAG, "abort: End");
    }

    /**
     * Parses the hex working key and writes it with PedWriteKey, passing the factory key index as
     * the second key-info field and a one-byte KCV descriptor; the device's return code is passed
     * back.
     */
    private final int createSessionKeyFromWorkingPIN(String sessionKey, int keyPinMK) {
        if (DEBUG) {
            Log.i(TAG, "createSessionKeyFromWorkingPIN");
        }
        int ret = -1;
        PosSecurityManager PinManager = PosSecurityManager.getDefault();
        byte KCV[] = new byte[]{0x05};
        PedKcvInfo KcvInfo = new PedKcvInfo(0x00, KCV);
        PedKeyInfo KeyInfo = new PedKeyInfo(
                2,
                keyPinMK,
                3,
                3,
                0,
                HexUtil.parseHex(sessionKey).length,
                HexUtil.parseHex(sessionKey));
        ret = PinManager.PedWriteKey(KeyInfo, KcvInfo);
        return ret;
    }

    /*
    Builds the key layout: 8 bytes of screen coordinates per key
     */
    public byte[] getCoordinates(byte[] keys, boolean isColorsKeyboard) {

        // 13 keys times 8 bytes each; keys must hold at least 13 entries, and their order sets the
        // order of the 8-byte records.
        ByteBuffer tmpKey = ByteBuffer.allocate(104);
        HashMap<String, String> map = new HashMap<>();
        // Maps each key code, taken as its offset from '0', to a slot: digits 1 to 9 go to slots 0
        // to 8 and 0 to slot 9, while the three negative offsets name esc, enter and backspace,
        // kept in slots 10, 11 and 12.
        map.put("1", "0");
        map.put("2", "1");
        map.put("3", "2");
        map.put("4", "3");
        map.put("5", "4");
        map.put("6", "5");
        map.put("7", "6");
        map.put("8", "7");
        map.put("9", "8");
        map.put("0", "9");
        map.put("-21", "esc");
        map.put("-35", "enter");
        map.put("-40", "backspace");

        // Filled only for the button keypad, so mKeyboardButtons must hold no more than 13 views,
        // in slot order.
        Button[] views = new Button[13];

        if (isColorsKeyboard) {
            int index = 0;
            for (Button view : mKeyboardButtons) {
                views[index] = view;
                index++;
            }
        }

        int[] location = new int[2];

        for (int x = 0; x <= 12; x++) {

            // For a digit key the offset is the digit itself; for example '7' gives "7", which
            // maps to slot 6.
            String digitRef = "" + (keys[x] - '0');
            String valueId = map.get(digitRef);

            int leftX1 = 0;
            int leftY1 = 0;
            int rightX1 = 0;
            int rightY1 = 0;

            if (isColorsKeyboard) {

                View button;
                if (valueId.equals("enter")) {
                    button = views[11];
                } else if (valueId.equals("esc")) {
                    button = views[10];
                } else if (valueId.equals("backspace")) {
                    button = views[12];
                } else {
                    button = views[Integer.parseInt(valueId)];
                }

                // Screen position plus the view's size gives the right and bottom edges; a button
                // at (100, 400) sized 200x150 yields 100, 400, 300, 550.
                button.getLocationOnScreen(location);
                leftX1 = location[0];
                leftY1 = location[1];
                rightX1 = location[0] + button.getWidth();
                rightY1 = location[1] + button.getHeight();

            } else {

                String[] coordinates;

                if (valueId.equals("enter")) {
                    coordinates = getCoordinatesPerIndex(mKeyboardCoordinates.get(11));
                } else if (valueId.equals("esc")) {
                    coordinates = getCoordinatesPerIndex(mKeyboardCoordinates.get(10));
                } else if (valueId.equals("backspace")) {
                    coordinates = getCoordinatesPerIndex(mKeyboardCoordinates.get(12));
                } else {
                    coordinates = getCoordinatesPerIndex(mKeyboardCoordinates.get(Integer.parseInt(valueId)));
                }

                // Each string must hold four comma-separated integers: left, top, right, bottom.
                leftX1 = Integer.parseInt(coordinates[0]);
                leftY1 = Integer.parseInt(coordinates[1]);
                rightX1 = Integer.parseInt(coordinates[2]);
                rightY1 = Integer.parseInt(coordinates[3]);

            }

            Log.d("getCoordinates", "View 1 " + valueId + ": [" + leftX1 + "," + leftY1 + "," + rightX1 + "," + rightY1 + "]");
            byte[] keyBounds = new byte[8];
            byte[] leftXBytes = intToBytes(leftX1);
            byte[] topYBytes = intToBytes(leftY1);
            byte[] rightXBytes = intToBytes(rightX1);
            byte[] bottomYBytes = intToBytes(rightY1);

            // Only the low two bytes of each value are kept, high byte first, so each bound must
            // fit in 0 to 65535; 300 becomes 0x01, 0x2C.
            keyBounds[0] = leftXBytes[2];
            keyBounds[1] = leftXBytes[3];
            keyBounds[2] = topYBytes[2];
            keyBounds[3] = topYBytes[3];
            keyBounds[4] = rightXBytes[2];
            keyBounds[5] = rightXBytes[3];
            keyBounds[6] = bottomYBytes[2];
            keyBounds[7] = bottomYBytes[3];

            tmpKey.put(keyBounds);
        }

        return tmpKey.array();
    }

    /**
     * Splits an int into four big-endian bytes; 300 yields 00 00 01 2C.
     */
    private byte[] intToBytes(int body) {
        byte[] binary = new byte[4];
        binary[0] = (byte) (body >> 24 & 0xFF);
        binary[1] = (byte) (body >> 16 & 0xFF);
        binary[2] = (byte) (body >> 8 & 0xFF);
        binary[3] = (byte) (body & 0xFF);
        return binary;
    }

    private String[] getCoordinatesPerIndex(String coordinates) {
        return coordinates.split(",");
    }

    /**
     * "interface of pin events"
     */
    private class PinEventListener implements PosSecurityManager.EventListener {
        private static final String TAG = "PinListener";

        /**
         * The state given when the handler was built; key presses reach it only if it is a
         * GetPinState or GoOnChipState.
         */
        private StateAsync mState;

        private PinEventListener(StateAsync state) {
            mState = state;
        }

        /**
         * Maps the error code to a PIN result, delivers it and removes the listener.
         */
        @Override
        public void onError(PosSecurityManager posSecManager, int tag, int errcode) {

            Log.i(TAG, "onError: 0x" + Integer.toHexString(errcode));

            String txtErro;

            PINVerifyResult verifyResult = null;
            ReturnCodes returnCode = ReturnCodes.ERRPIN;

            // Card removal, timeout, card operation error and missing PIN report NO_PASSWORD when
            // bypass is on; unlisted codes become PIN_ERROR with INVCALL, and cases that set no
            // returnCode keep ERRPIN.
            switch (errcode) {

                case 65533:
                    txtErro = "User cancel input (esc key)";
                    verifyResult = PINVerifyResult.CV_VERIFY_USER_CANCEL;
                    returnCode = ReturnCodes.CANCEL;
                    break;
                case 65532:
                    txtErro = "IC card is removed";
                    verifyResult = (mPinByPass ? PINVerifyResult.CV_VERIFY_NO_PASSWORD : PINVerifyResult.CV_VERIFY_PIN_ERROR);
                    break;
                case 65535:
                    txtErro = "Timeout waiting for PIN input";
                    verifyResult = (mPinByPass ? PINVerifyResult.CV_VERIFY_NO_PASSWORD : PINVerifyResult.CV_VERIFY_TIME_OUT);
                    returnCode = ReturnCodes.TIMEOUT;
                    break;
                case 65235:
                    verifyResult = PINVerifyResult.CV_VERIFY_RSP_ERR;
                    txtErro = "No key injected in the given index";
                    returnCode = ReturnCodes.ERRKEY;
                    break;
                case 65202:
                    verifyResult = (mPinByPass ? PINVerifyResult.CV_VERIFY_NO_PASSWORD : PINVerifyResult.CV_VERIFY_PIN_ERROR);
                    txtErro = "Ic card operation error (offline Text, ciphertext password verification)";
                    break;
                case 64520:
                    verifyResult = PINVerifyResult.CV_VERIFY_ICC_CMD_ERR;
                    returnCode = ReturnCodes.ERRPIN;
                    txtErro = "PCI ICC no card";
                    break;
                case 64519:
                    verifyResult = PINVerifyResult.CV_VERIFY_ICC_CMD_ERR;
                    returnCode = ReturnCodes.ERRPIN;
                    txtErro = "PCI ICC not Init";
                    break;
                case 65229:
                    verifyResult = PINVerifyResult.CV_VERIFY_PIN_ERROR;
                    txtErro = "Function call is less than minimum interval time";
                    returnCode = ReturnCodes.PINBUSY;
                    break;
                case 65531:
                    verifyResult = PINVerifyResult.CV_VERIFY_USER_CANCEL;
                    txtErro = "Password length mode setting is not required to be greater than 4 Less than 12 digits";
                    returnCode = ReturnCodes.CANCEL;
                    break;
                case 64524:
                    verifyResult = PINVerifyResult.CV_VERIFY_USER_CANCEL;
                    txtErro = "Error Default";
                    returnCode = ReturnCodes.CANCEL;
                    break;

                case 65231:
                    verifyResult = mPinByPass ? PINVerifyResult.CV_VERIFY_NO_PASSWORD : PINVerifyResult.CV_VERIFY_PIN_ERROR;
                    returnCode = ReturnCodes.ERRPIN;
                    txtErro = "Did not enter the pin";
                    break;

                default:
                    verifyResult = PINVerifyResult.CV_VERIFY_PIN_ERROR;
                    txtErro = "Unknown Pin Error 0x" + Integer.toHexString(errcode);
                    returnCode = ReturnCodes.INVCALL;
                    break;
            }

            Log.d(TAG, txtErro);

            PINParamResult pinResult = new PINParamResult();
            pinResult.setM_VerifyResult(verifyResult);

            PinResult resultcr = new PinResult(pinResult, "", returnCode);
            // Enqueued before unregistering, so the waiting capture receives the outcome and no
            // further events reach this listener.
            enqueueResult(resultcr);

            mPosSecManager.unregisterListener(mPinEventListener);
        }

        /**
         * Result of an offline PIN verification (type 135 or 134).
         */
        @Override
        public void onPedVerifyPin(PosSecurityManager posSecManager, int type, byte[] value) {
            if (DEBUG) {
                Log.d(TAG, "onPedVerifyPin");
                Log.d(TAG, "type=0x" + Integer.toHexString(type));
                Log.d(TAG, "rspBuf=0x" + HexUtil.toHexString(value));
            }

            PINParamResult pinResult = new PINParamResult();
            ReturnCodes returnCode = ReturnCodes.OK;

            if ((type == 135) || (type == 134)) { //IC card PIN (plain text / cipher text)
                int sw1 = 0;
                int sw2 = 0;

                // Response bytes 1 and 2 are the card status words; a negative byte is lifted by
                // 256 to its unsigned value, so -112 becomes 144 (0x90).
                if (value[1] >= 0) {
                    sw1 = value[1];
                } else {
                    sw1 = value[1] + 256;
                }

                if (value[2] >= 0) {
                    sw2 = value[2];
                } else {
                    sw2 = value[2] + 256;
                }

                // 9000 means success; 63Cx carries the remaining tries in its low nibble, with 0
                // meaning blocked, so 63C2 reports PIN_ERROR with two tries left; any other status
                // word sets no verify result here.
                if ((sw1 == 0x90) && (sw2 == 0x00)) {
                    pinResult.setM_VerifyResult(PINVerifyResult.CV_VERIFY_SUC);
                } else if ((sw1 == 0x63) && ((sw2 & 0xC0) == 0xC0)) {
                    int num = sw2 & 0x0F;
                    if (num == 0) {
                        pinResult.setM_VerifyResult(PINVerifyResult.CV_VERIFY_PIN_BLOCK);
                    } else {
                        pinResult.setM_VerifyResult(PINVerifyResult.CV_VERIFY_PIN_ERROR);
                        pinResult.setM_PinTryCntOut(num);
                    }

                    // Called in both the blocked and the retry case, with the remaining count.
                    notifyWrongPIN(num);
                }
            } else {
                Log.w(TAG, "Unknown type. Neither ciphered nor plain text");
                pinResult.setM_VerifyResult(PINVerifyResult.CV_VERIFY_RSP_ERR);
            }

            // The return code is OK for every outcome of this callback, so the verify result
            // carries the card's answer; this callback leaves the listener registered.
            PinResult resultcr = new PinResult(pinResult, "", returnCode);
            enqueueResult(resultcr);
        }

        /**
         * Online password
         */
        @Override
        public void onPedPinBlockRet(PosSecurityManager posSecManager, int type, byte[] pinBlock) {
            Log.i(TAG, "onPedPinBlockRet: ");
            // PIN block as hex string; the first byte holds its length
            String pin = HexUtil.toHexString(pinBlock, 1, pinBlock[0]);
            String ksn = "";

            if (DEBUG_PIN)
                Log.i(TAG, "pinBlock: " + pin);
            if (DEBUG_PIN)
                Log.i(TAG, "type: " + type);
            if (DEBUG_PIN)
                Log.i(TAG, "pinBuf:  " + HexUtil.toHexString(pinBlock));

            //KSN follows the PIN block; not present with master key
            try {
                // Byte 0 holds the PIN block length L, bytes 1 to L hold the block, byte L+1 holds
                // the KSN length and the KSN starts at L+2; for L = 8 the length sits at index 9
                // and the KSN at 10. If the buffer ends after the block, the read throws and ksn
                // stays empty.
                ksn = HexUtil.toHexString(pinBlock, pinBlock[0] + 2, pinBlock[pinBlock[0] + 1]);
                if (DEBUG_PIN)
                    Log.i(TAG, "ksn: " + ksn);
            } catch (Exception e) {
                if (DEBUG_PIN)
                    Log.i(TAG, "Using MK - KSN not available");
            }

            // Listeners get the hex PIN block and KSN before the result is enqueued.
            notifyOnlinePIN(pin, ksn);

            PINParamResult pinResult = new PINParamResult();
            // The hex string is stored back as BCD bytes in the parameter result.
            pinResult.setM_PinBlock(BCDHelper.stringToBCD(pin));
            pinResult.setM_VerifyResult(PINVerifyResult.CV_VERIFY_SUC);

            PinResult resultcr = new PinResult(pinResult, ksn, ReturnCodes.OK);
            enqueueResult(resultcr);

            mPosSecManager.unregisterListener(mPinEventListener);
        }

        /**
         * On L400/L100 devices, sends the on-screen key layout to the pinpad.
         */
        @Override
        public void onKeyboardShow(PosSecurityManager posSecManager, byte[] keys, int timeout) {
            Log.d(TAG, "onKeyboardShow");

            // Buttons take priority over coordinate strings; with neither, no layout is sent.
            if ("L400".equals(Build.DEVICE) || "L100".equals(Build.DEVICE)) {
                //layout coordinates
                if (mKeyboardButtons != null) {
                    byte[] coordinates = getCoordinates(keys, true);
                    mPosSecManager.PedSetKeyLayout(coordinates, 0);
                } else if (mKeyboardCoordinates != null) {
                    byte[] coordinates = getCoordinates(keys, false);
                    mPosSecManager.PedSetKeyLayout(coordinates, 0);
                }

            }
        }

        /**
         * Forwards key presses, except 0x99, to the current state.
         */
        @Override
        public void onKeyboardInput(PosSecurityManager posSecManager, int key) {
            Log.i(TAG, "onKeyboardInput");
            if (key != 0x99) {
                // Only GetPinState and GoOnChipState receive keys; any other state ignores them.
                if (mState instanceof GetPinState) {
                    GetPinState cState = (GetPinState) mState;
                    cState.onKeyPressed(key);
                } else if (mState instanceof GoOnChipState) {
                    GoOnChipState cState = (GoOnChipState) mState;
                    cState.onKeyPressed(key);
                }
            }

        }

        /**
         * This and the remaining callbacks only log and produce no PinResult.
         */
        @Override
        public void onInfo(PosSecurityManager posSecManager, int type, int extend) {
            Log.e(TAG, "onInfo");
        }

        @Override
        public void onHwSelfCheckRet(PosSecurityManager posSecManager, int type, int result) {
            if (DEBUG) Log.w(TAG, "onHwSelfCheckRet");
        }

        @Override
        public void onHwSensorTriggered(PosSecurityManager posSecManager, int type, byte[] sensorValue, byte[] triggerTime) {
            if (DEBUG) Log.w(TAG, "onHwSensorTriggered");
        }

        @Override
        public void onPedKeyManageRet(PosSecurityManager posSecManager, int value) {
            if (DEBUG) Log.e(TAG, "onPedKeyManageRet");
        }

    }
}
