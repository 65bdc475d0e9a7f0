/*
 * Drives a secure pinpad service for one session at a time: init closes any previous pinpad
 * handle, looks up the slot, type and mode in the KeyMapper, opens the pinpad and checks the key
 * exists. It can also load an encrypted working key. The later encrypt, ksn, kcv, online, offline
 * and verify calls all act on the pinpad handle and key index that init leaves in the shared
 * fields. Either enableSecure overload switches the data-protection wrapper that encrypt applies
 * before the pinpad sees the data. PinFacade relays pinpad entry events to the caller's listener
 * and fills result holders, and abort cancels entry and drops the handle.
 */
package com.alnolix.lar.bc.apos;

import android.os.Bundle;
import android.os.RemoteException;

import com.alnolix.lar.apos.DeviceHelper;
import com.alnolix.lar.apos.USDKDescriber;
import com.alnolix.lar.apos.sal.KeyMapper;
import com.alnolix.lar.apos.sal.KeyMapperCommon;
import com.alnolix.lar.apos.sal.MKSKSecure;
import com.alnolix.lar.apos.sal.RSASecure;
import com.alnolix.lar.bc.Pinpad;
import com.alnolix.lar.bc.PinpadCallbacks;
import com.alnolix.lar.bc.common.Abortable;
import com.alnolix.lar.bc.util.DukptDeriver;
import com.alnolix.lar.larlib.BytesUtil;
import com.alnolix.lar.larlib.format.body.bc.DataHex;
import com.alnolix.lar.larlib.format.body.bc.DataNumber;
import com.alnolix.lar.larlib.secure.SecureMode;
import com.brirara.apiservice.aidl.data.IntValue;
import com.brirara.apiservice.aidl.emv.CAPublicKey;
import com.brirara.apiservice.aidl.emv.OfflinePinVerifyResult;
import com.brirara.apiservice.aidl.pinpad.DESMode;
import com.brirara.apiservice.aidl.pinpad.KAPId;
import com.brirara.apiservice.aidl.pinpad.OfflinePinVerify;
import com.brirara.apiservice.aidl.pinpad.OnPinEntryListener;
import com.brirara.apiservice.aidl.pinpad.PinPublicKey;
import com.brirara.apiservice.aidl.pinpad.PinVerifyResult;
import com.brirara.apiservice.aidl.pinpad.UPinpad;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.RSAPublicKeySpec;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import javax.crypto.Cipher;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds the state of one pinpad session, which every crypto and PIN-entry method shares, so init
 * or enableSecure(int, int, byte[]) must succeed before any of them is called.
 */
class APOSPinpadController implements Abortable {

    private static final Logger LOG = LoggerFactory.getLogger(APOSPinpadController.class);

    private final DukptDeriver dukptDeriver = new DukptDeriver();
    /**
     * Passed as the "param" value when online PIN entry starts; offline entry passes the literal
     * 60 instead.
     */
    private static final int TIMEOUT = 60;

    /**
     * Null until init succeeds and set back to null by abort; a later init closes a non-null
     * handle before replacing it.
     */
    private UPinpad pinpad = null;

    private final Pinpad owner;
    private final Map<String, Object> mProperties;
    private final KeyMapper mKeyMapper;
    private PinpadCallbacks mCallbacks;

    /**
     * Starts as the key id from the KeyMapper location, then switches to the working-key slot once
     * init loads an encrypted working key.
     */
    private int index;

    /**
     * Starts as SecureMode.NOTHING and is replaced only when an enableSecure call succeeds.
     */
    private SecureMode secure = SecureMode.NOTHING;

    private final Random rand;

    /**
     * Stored before init validates anything, so a rejected mode still changes what encrypt, ksn
     * and kcv do.
     */
    private int mode;

    private KeyMapperCommon.KeyLocation keyLocation;

    /**
     * Set only by setVisualImpairedParameters; when true, each PIN-entry start first pushes
     * pinEntryExtraConfig to the pinpad.
     */
    private boolean reactionMode;
    private Bundle pinEntryExtraConfig;

    APOSPinpadController(Pinpad owner, Map<String, Object> properties, KeyMapper km, PinpadCallbacks callbacks) {
        mCallbacks = callbacks;
        mProperties = properties;
        mKeyMapper = km;
        this.owner = owner;

        rand = new SecureRandom();

        // Fills in "region" and "kap" from the first KAP id the device reports, leaving any values
        // the caller already supplied; a RemoteException is only logged, so the controller is
        // still built.
        try {
            List<KAPId> kaps = DeviceHelper.me().getDeviceManager().getAppKapIdList();
            if (kaps.size() > 0) {
                LOG.trace("KAPs available: {}", kaps);
                KAPId kap = kaps.get(0);

                if (!mProperties.containsKey("region")) {
                    LOG.trace("Property {} not present, setting default to {}", "region", kap.getRegionId());
                    mProperties.put("region", kap.getRegionId());
                }
                if (!mProperties.containsKey("kap")) {
                    LOG.trace("Property {} not present, setting default to {}", "kap", kap.getKapNum());
                    mProperties.put("kap", kap.getKapNum());
                }
            } else {
                LOG.warn("No KAPs available");
            }
        } catch (RemoteException ex) {
            LOG.error("APOSPinpadController: ", ex);
        }
    }

    /**
     * The pattern gives eight date digits followed by the millisecond field, which has one to
     * three digits, so the string is 9 to 11 bytes long; enableSecure copies only the first 9.
     */
    private static byte[] sequenceNumber() {
        SimpleDateFormat fmt = new SimpleDateFormat("ddMMyyyyS", Locale.US);
        return fmt.format(new Date()).getBytes();
    }

    /**
     * Builds the allowed PIN lengths, with a leading 0 when bypass is allowed; for example,
     * range(4, 6, true) returns {0, 4, 5, 6}, four bytes long.
     */
    private static byte[] range(int min, int max, boolean allowBypass) {
        byte[] ret = new byte[max - min + 1 + (allowBypass ? 1 : 0)];
        int count = 0;
        if (allowBypass) {
            ret[count++] = 0x00;
        }
        for (int i = min; i <= max; i++) {
            ret[count++] = (byte) i;
        }
        return ret;
    }

    /**
     * Returns 0 on success, 42 when the mode is rejected or the key is missing, 16 when a remote
     * call fails, and 11 when the working key is not 16 bytes long.
     */
    int init(int type, int slot, int mode, byte[] workingKey) {
        this.mode = mode;

        LOG.debug("Asking for key [{} {} {}]", slot, type, mode);

        // Modes 0 and 2 stop here, so past this point only modes 1 and 3 remain.
        if (mode == 0 || mode == 2) { // DES not supported
            LOG.trace("DES is not supported");

            return 42;
        }

        // Closes the previous handle first so that two opened pinpads never coexist; a failed
        // close aborts init and keeps the old handle.
        if (pinpad != null) {
            LOG.info("init: pinpad is not null");

            try {
                LOG.debug("closing previous pinpad {}", pinpad.close());
            } catch (RemoteException ex) {
                LOG.error("init (close): ", ex);
                return 16;
            }
        }

        // The assignment happens inside the test, so a missing mapping leaves pinpad null for
        // later calls.
        if ((pinpad = mKeyMapper.pinpad(slot, type, mode)) == null) {
            LOG.info("init: pinpad is null");

            LOG.error("Key [{} {} {}] does not exists in KeyMapper"
                    , slot, type == 1 ? "DADOS" : "PIN", mode == 1 ? "MKSK 3DES" : "DUKPT 3DES");
            return 42;
        }

        LOG.info("init: pinpad is not null");

        try {
            LOG.debug("open pinpad {}", pinpad.open());
        } catch (RemoteException ex) {
            LOG.error("init (open): ", ex);
            return 16;
        }

        // A KAP mode other than 1 is only logged and does not stop init.
        try {
            IntValue iMode = new IntValue(-1);
            boolean ok = pinpad.getKapMode(iMode);
            LOG.debug("pinpad.getKapMode = {}", ok);
            if (iMode.getData() != 1) {
                LOG.error("pinpad is not in WorkMode, mode is {}", iMode.getData());
            }
        } catch (RemoteException ex) {
            LOG.error("pinpad.getKapMode: ", ex);
            return 16;
        }

        // keyLocation is kept because the DUKPT derivation in encrypt needs it.
        keyLocation = mKeyMapper.location(slot, type, mode);
        index = keyLocation.id;

        int wm;
        try {
            if (index == -1 || !pinpad.isKeyExist(index)) {
                LOG.error("init: key {} does *not* exists in Secure Area", index);
                return 42;
            }

            // With modes 0 and 2 already rejected, only mode 1 goes on to the working-key step,
            // and any other mode succeeds here with the master index.
            if (mode != 0 && mode != 1) {
                return 0;
            }

            // Type 0 loads with work mode 2 and every other type, including the 2 used by
            // enableSecure, loads with work mode 4.
            wm = type == 0 ? 2 : 4;

            // With no working key, mode 1 keeps using the master key at index directly.
            if (workingKey == null) {
                return 0;
            }
        } catch (RemoteException ex) {
            LOG.error("init: ", ex);
            return 16;
        }

        if (workingKey.length != 16) {
            LOG.error("init (mksk wm): working key with wrong size");
            return 11;
        }

        try {
            // The working key is decrypted under the key at index and stored in the KeyMapper's
            // working-key slot for this type.
            if (!pinpad.loadEncKey(wm, index, mKeyMapper.workingKey(type), workingKey, null)) {
                LOG.error("init: problem loading key. Err: {}", pinpad.getLastError());
                return 42;
            }
            // Later calls such as encrypt and kcv now use the loaded working key instead of the
            // master key.
            index = mKeyMapper.workingKey(type);
        } catch (RemoteException ex) {
            LOG.error("init (mksk load): ", ex);
            return 16;
        }
        return 0;
    }

    /**
     * An om of 0 maps to operation byte 0 and any other value maps to 1; a null result from the
     * pinpad is logged and returned to the caller as null.
     */
    byte[] encrypt(byte[] data, int om) throws RemoteException {
        byte opMode = om == 0 ? (byte) 0 : (byte) 1;
        byte[] ret;
        pinpad.setKeyAlgorithm((byte) 'T');
        // Data first goes through the active SecureMode wrapper, so after enableSecure the pinpad
        // receives the protected form.
        data = secure(data);
        if (mode != 2 && mode != 3) {
            ret = pinpad.calculateDes(index, new DESMode((byte) 0, opMode), null, data);
        } else {
            // The KSN is increased before every DUKPT encryption, so each call uses a fresh KSN
            // and ksn() afterwards reports the one just used.
            pinpad.increaseDukptKsn(index);
            // The "dukpt_key_for_pin_derivation" property chooses between deriving a DUKPT PIN key
            // and using the pinpad's own track encryption.
            if (owner.getPropertiesBoolean("dukpt_key_for_pin_derivation", false)) {
                ret = dukptDeriver.encryptWithDeriveDUKPTPinKey(index, data, keyLocation, pinpad);
            } else {
                ret = pinpad.encryptMagTrack(opMode, index, data);
            }
        }
        if (ret == null) {
            LOG.error("encrypt err {}", pinpad.getLastError());
        }
        return ret;
    }

    /**
     * Forwards to the shared DukptDeriver with caller-supplied index, location and pinpad, so none
     * of this controller's fields are used.
     */
    byte[] encryptWithDeriveDUKPTPinKey(int index, byte[] data, KeyMapperCommon.KeyLocation keyLocation, UPinpad pinpad) throws RemoteException {
        return dukptDeriver.encryptWithDeriveDUKPTPinKey(index, data, keyLocation, pinpad);
    }

    /**
     * Runs a full init with type 2, so the session's pinpad handle and index are replaced by the
     * secure-mode key.
     */
    int enableSecure(int keyIndex, int mode, byte[] encriptedKey) {
        int ret = init(2, keyIndex, mode, encriptedKey);

        if (ret == 0) {
            LOG.info("Changed to Secure Mode");

            // The MKSK wrapper is installed only when init returned 0; on any failure the previous
            // SecureMode stays in place.
            secure = MKSKSecure.build(pinpad);
        }
        return ret;
    }

    /**
     * Builds a 128-byte block holding a fresh random 16-byte session key and encrypts it with raw
     * RSA under the given modulus and exponent; it returns the ciphertext, or null if any step
     * fails.
     */
    byte[] enableSecure(byte[] mod, byte[] exp) {
        byte[] key = new byte[16];
        byte[] cert = new byte[128];

        rand.nextBytes(key);
        // Fills bytes 43 to 126 with ASCII '0' so the block's layout is fixed: "T1" at 0–1, the
        // sequence number at 2–10, 32 hex key characters at 11–42 and 'X' at 127.
        for (byte i = 43; i < 127; i++) {
            cert[i] = 0x30;
        }

        cert[0] = 'T';
        cert[1] = '1';
        System.arraycopy(sequenceNumber(), 0, cert, 2, 9);
        System.arraycopy(BytesUtil.bytes2HexString(key).getBytes(), 0, cert, 11, 32);
        cert[127] = 'X';

        try {
            KeyFactory kf = KeyFactory.getInstance("RSA");
            Cipher cipher = Cipher.getInstance("RSA/ECB/NoPadding");
            RSAPublicKeySpec spec = new RSAPublicKeySpec(new BigInteger(1, mod), new BigInteger(1, exp));
            PublicKey pub = kf.generatePublic(spec);

            cipher.init(Cipher.ENCRYPT_MODE, pub);
            // With NoPadding, the block's numeric value must be smaller than the modulus,
            // otherwise an exception is thrown and null is returned.
            cert = cipher.doFinal(cert);
        } catch (Exception ex) {
            LOG.error("enableSecure (encrypting wkpan): ", ex);
            return null;
        }
        LOG.info("Changed to Secure Mode");

        // The RSA wrapper is installed only after encryption succeeds, so a failure leaves secure
        // mode unchanged.
        secure = RSASecure.build(key);

        return cert;
    }

    byte[] secure(byte[] data) {
        return secure.protect(data);
    }

    String secure(String data, boolean isOutput) {
        return secure.protect(data, isOutput);
    }

    /**
     * Reads the current KSN for modes 2 and 3; every other mode gets a new 10-byte array instead.
     */
    byte[] ksn() throws RemoteException {
        byte[] ksn = new byte[10];

        if (mode == 2 || mode == 3) {
            ksn = pinpad.getDukptCurKsn(index);
        }

        return ksn;
    }

    /**
     * Asks the pinpad for a check value for modes 0 and 1; every other mode gets a new 10-byte
     * array.
     */
    byte[] kcv() throws RemoteException {
        byte[] kcv = new byte[10];

        if (mode == 0 || mode == 1) {
            kcv = pinpad.calcKCV(index);
        }

        return kcv;
    }

    /**
     * Normalises the PAN to 16 characters before hex conversion: a 19-digit PAN keeps its last 16
     * digits, and "12345" is left-padded with eleven '0' characters.
     */
    void online(int min, int max, final PinFacade listener, String pan, boolean bypass) throws RemoteException {
        if (pan.length() > 16) {
            pan = pan.substring(pan.length() - 16, pan.length());
        } else if (pan.length() < 16) {
            pan = String.format(Locale.US, "%16s", pan).replace(' ', '0');
        }

        Bundle param = new Bundle();
        // The stored extra config is pushed to the pinpad before the flag is added, so it applies
        // to this entry.
        if (reactionMode) {
            setPinEntryExtraConfig();
            param.putInt("reactionMode", 0x80000000);
        }

        param.putBoolean("isOnline", true);
        param.putByteArray("panBlock", BytesUtil.hexString2Bytes(pan));
        param.putInt("param", TIMEOUT);
        param.putByteArray("pinLimit", range(min, max, bypass));
        // A "pinBlockFormat" property must be stored as a Byte; any other type fails the cast with
        // a ClassCastException.
        if (mProperties.containsKey("pinBlockFormat")) {
            Object temp = mProperties.get("pinBlockFormat");
            if (temp != null) {
                byte pinBlock = (Byte) temp;
                param.putInt("pinBlockFormat", pinBlock); // PIN BLOCK FORMAT
            }
        }

        LOG.info("startPinEntry({})", param);

        // Entry runs against the key at index, so init must have run for the key that should
        // encrypt the PIN block.
        pinpad.startPinEntry(index, param, listener);
    }

    /**
     * Reads the "bypass-allowed" property on every call.
     */
    void online(int min, int max, final PinFacade listener, String pan) throws RemoteException {
        boolean bypass = owner.getPropertiesBoolean("bypass-allowed", false);

        online(min, max, listener, pan, bypass);
    }

    /**
     * Uses the default length range of 4 to 12 digits.
     */
    void online(final PinFacade listener, String pan) throws RemoteException {
        online(4, 12, listener, pan);
    }

    /**
     * Offline entry uses a fixed range of 4 to 12 digits, needs no PAN and no key index, and
     * bypass still follows "bypass-allowed".
     */
    void offline(final PinFacade listener) throws RemoteException {
        boolean bypass = owner.getPropertiesBoolean("bypass-allowed", false);

        Bundle param = new Bundle();
        if (reactionMode) {
            setPinEntryExtraConfig();
            param.putInt("reactionMode", 0x80000000);
        }
        param.putInt("param", 60);
        param.putByteArray("pinLimit", range(4, 12, bypass));

        LOG.info("startOfflinePinEntry({})", param);

        pinpad.startOfflinePinEntry(param, listener);
    }

    /**
     * Asks the pinpad to verify the offline PIN against the card, copies SW1 and SW2 into result,
     * and returns true only when the APDU return is 0.
     */
    boolean verify(int flag, byte[] random, CAPublicKey publicKey
            , OfflinePinVerifyResult result) throws RemoteException {
        int apduRet;
        PinPublicKey pinPublicKey = new PinPublicKey();
        byte fmtOfPin = 0;

        // Flag 1 selects PIN format 1 and copies the CA key fields; any other flag sends format 0
        // with an empty PinPublicKey.
        if (flag == 1) {    // Enciphered PIN
            fmtOfPin = 1;
            pinPublicKey.setRid(publicKey.getRid());
            pinPublicKey.setExp(publicKey.getExp());
            pinPublicKey.setExpiredDate(publicKey.getExpDate());
            pinPublicKey.setHash(publicKey.getHash());
            pinPublicKey.setHasHash(publicKey.getHashFlag());
            pinPublicKey.setIndex(publicKey.getIndex());
            pinPublicKey.setMod(publicKey.getMod());
        }

        OfflinePinVerify offlinePinVerify = new OfflinePinVerify(fmtOfPin, 0, (byte) 0x00, random);
        PinVerifyResult pinVerifyResult = new PinVerifyResult();
        boolean ret = pinpad.verifyOfflinePin(offlinePinVerify, pinPublicKey, pinVerifyResult);

        LOG.trace("verifyOfflinePin: {}, {}", ret, USDKDescriber.describeObject(pinVerifyResult));

        apduRet = pinVerifyResult.getAPDURet();
        result.setSW(pinVerifyResult.getSW1(), pinVerifyResult.getSW2());

        // APDU returns -26 and -25 are reported as result 0, yet the method still returns false
        // for them because the return value checks apduRet itself.
        if (apduRet == -26 || apduRet == -25) {
            result.setResult(0);
        } else {
            result.setResult(apduRet);
        }
        return apduRet == 0;
    }

    @Override
    public boolean abort() {
        if (pinpad != null) {
            LOG.info("abort: pinpad is not null");

            try {
                pinpad.cancelPinEntry(1);
                pinpad.close();

                pinpad = null;
                LOG.info("abort: pinpad is null");
                return true;
            } catch (RemoteException ex) {
                LOG.error("stop: ", ex);
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Does nothing without an open pinpad or a stored config; a failed remote call is only logged.
     */
    public void setPinEntryExtraConfig() {
        LOG.info("setPinEntryExtraConfig: pinEntryExtraConfig={}", pinEntryExtraConfig);
        boolean success = false;
        if (pinpad == null) {
            LOG.info("setPinEntryExtraConfig: pinpad is null");
        } else if (pinEntryExtraConfig != null) {
            try {
                success = pinpad.setPinEntryExtraConfig(pinEntryExtraConfig);
            } catch (RemoteException ex) {
                LOG.error("setPinEntryExtraConfig: RemoteException", ex);
            }
        }
        LOG.info("setPinEntryExtraConfig: success={}", success);
    }

    /**
     * A non-null bundle turns reaction mode on and a null one turns it off; the bundle is applied
     * at the next PIN-entry start, not here.
     */
    public void setVisualImpairedParameters(Bundle params) {
        LOG.info("setVisualImpairedParameters: bundle={}", params);
        reactionMode = (params == null) ? false : true;
        pinEntryExtraConfig = params;
        LOG.info("setVisualImpairedParameters: reactionMode={}", reactionMode);
    }

    /**
     * Building an instance at once shows message 15 and an empty PIN prompt, so it should be
     * created right before online or offline entry starts.
     */
    static class PinFacade extends OnPinEntryListener.Stub {
        private final OnPinEntryListener listener;
        private final DataNumber presence;
        private final DataHex pin;
        private final DataHex ksn;
        private final APOSPinpadController controller;
        private final String message;
        private final long amount;

        public PinFacade(APOSPinpadController controller, long amount
                , DataNumber presence, OnPinEntryListener listener) {
            this(controller, null, amount, presence, null, null, listener);
        }

        public PinFacade(APOSPinpadController controller, long amount
                , DataNumber presence, DataHex pin, DataHex ksn, OnPinEntryListener listener) {
            this(controller, null, amount, presence, pin, ksn, listener);
        }

        public PinFacade(APOSPinpadController controller, String message
                , long amount, DataHex pin, DataHex ksn, OnPinEntryListener listener) {
            this(controller, message, amount, null, pin, ksn, listener);
        }

        public PinFacade(APOSPinpadController controller, String message, long amount
                , DataNumber presence, DataHex pin, DataHex ksn, OnPinEntryListener listener) {
            this.controller = controller;
            this.listener = listener;
            this.message = message;
            this.amount = amount;
            this.presence = presence;
            this.pin = pin;
            this.ksn = ksn;

            controller.mCallbacks.onShowMessage(15, null);
            controller.mCallbacks.onShowPinEntry(message, amount, 0);
        }

        /**
         * A non-zero return from onShowPinEntry is passed to the listener as an error and ends the
         * session through abort; otherwise the keystroke is forwarded.
         */
        public void onInput(int pinLen, int c) {
            int ret = controller.mCallbacks.onShowPinEntry(message, amount, pinLen);
            if (ret != 0) {
                try {
                    listener.onError(ret);
                } catch (RemoteException ex) {
                    LOG.error("onlinePin#onInput", ex);
                }
                controller.abort();
            } else {
                try {
                    listener.onInput(pinLen, c);
                } catch (RemoteException ex) {
                    LOG.error("onlinePin#onInput", ex);
                }
            }
        }

        /**
         * Pinpad error 65281 becomes 12, error 38 becomes 44, and every other error becomes 40;
         * each case then aborts the session.
         */
        public void onError(int error) {
            int code = 40;
            if (error == 65281) {
                code = 12;
            } else if (error == 38) {
                code = 44;
            }
            try {
                listener.onError(code);
            } catch (RemoteException ex) {
                LOG.error("onlinePin#onError", ex);
            }
            controller.abort();
        }

        /**
         * Fills presence with "1" when a PIN was entered and "0" when it was bypassed, before the
         * listener is told.
         */
        public void onConfirm(byte[] data, boolean isNonePin) {
            String pinBlock = (data == null) ? "" : BytesUtil.fromBytes(data);

            if (presence != null) {
                if (isNonePin) {
                    presence.overrideBytes(BytesUtil.toBytes("0"));
                } else {
                    presence.overrideBytes(BytesUtil.toBytes("1"));
                }
            }

            // The PIN block and KSN holders are filled only when a PIN was entered, and before
            // listener.onConfirm, so the listener sees them populated.
            if (isNonePin == false) {
                if (pin != null) {
                    pin.overrideBytes(BytesUtil.toBytes(pinBlock));
                }
                if (ksn != null) {
                    try {
                        ksn.putString(BytesUtil.bytes2HexString(controller.ksn()));
                    } catch (RemoteException ex) {
                        LOG.error("onlinePin#onConfirm: ", ex);
                    }
                }
            }
            try {
                listener.onConfirm(data, isNonePin);
            } catch (RemoteException ex) {
                LOG.error("onlinePin#onConfirm: ", ex);
            }
        }

        /**
         * Cancellation is only forwarded; unlike onError it does not abort the session.
         */
        public void onCancel() {
            try {
                listener.onCancel();
            } catch (RemoteException ex) {
                LOG.error("onlinePin#onCancel");
            }
        }

    }
}
