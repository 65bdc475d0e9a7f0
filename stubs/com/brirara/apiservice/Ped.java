// Part of the stand-in for the com.brirara.apiservice device service, for this build: the PIN entry
// device. It keeps the keys injected into each key access partition (KAP) and key system (0 master
// and session keys, 1 TDES DUKPT), takes PINs from its keypad and makes ISO 9564 format 0 PIN blocks.
// The example injects the keys and types on the keypad.
package com.brirara.apiservice;

import android.os.Bundle;
import android.os.RemoteException;

import com.brirara.apiservice.aidl.data.BytesValue;
import com.brirara.apiservice.aidl.data.IntValue;
import com.brirara.apiservice.aidl.pinpad.DESMode;
import com.brirara.apiservice.aidl.pinpad.KAPId;
import com.brirara.apiservice.aidl.pinpad.KeyCfg;
import com.brirara.apiservice.aidl.pinpad.KeyHandle;
import com.brirara.apiservice.aidl.pinpad.OfflinePinVerify;
import com.brirara.apiservice.aidl.pinpad.OnPinEntryListener;
import com.brirara.apiservice.aidl.pinpad.PinPublicKey;
import com.brirara.apiservice.aidl.pinpad.PinVerifyResult;
import com.brirara.apiservice.aidl.pinpad.PinpadError;
import com.brirara.apiservice.aidl.pinpad.UPinpad;
import com.brirara.apiservice.aidl.util.ByteUtil;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Keys live in one sorted map, keyed by region, partition, key system and id, and guarded by the
 * Ped lock; every View that pinpad hands out shares that map, so a key loaded through one view is
 * seen by any other view of the same partition and system. Keypad presses go into a queue that
 * readPin drains on a separate PinEntry thread. startEntry records that thread in entry, and
 * cancelPinEntry clearing it ends the loop with onCancel. A DUKPT key moves to its next KSN before
 * each online PIN block, and its PIN or data key is derived from the current KSN. An offline PIN
 * waits in offlinePin until the next verifyOfflinePin, which clears it whatever the outcome.
 */
public class Ped {

    public static final char ENTER = '\n';
    public static final char CANCEL = 0x1B;

    private static final class Key {
        byte[] value;
        /**
         * DUKPT keys only: the current key serial number
         */
        byte[] ksn;
    }

    /**
     * "region:kap:system:id" -> key
     */
    private final Map<String, Key> keys = new TreeMap<>();

    private final BlockingQueue<Character> keypad = new LinkedBlockingQueue<>();

    private final CardSlot slot;

    private volatile Thread entry;

    private String offlinePin;

    Ped(CardSlot slot) {
        this.slot = slot;
    }

    private static String name(KAPId kap, int system, int id) {
        return kap.getRegionId() + ":" + kap.getKapNum() + ":" + system + ":" + id;
    }

    /**
     * Loads a TDES DUKPT initial key with its initial key serial number (key system 1).
     */
    public synchronized void injectDukpt(KAPId kap, int id, byte[] initialKey, byte[] ksn) {
        Key k = new Key();
        k.value = initialKey.clone();
        k.ksn = ksn.clone();
        keys.put(name(kap, 1, id), k);
    }

    /**
     * The cardholder presses keys: digits, ENTER or CANCEL.
     */
    public void type(String keys) {
        for (char c : keys.toCharArray()) {
            keypad.add(c);
        }
    }

    public void enterPin(String pin) {
        type(pin + ENTER);
    }

    /**
     * The partitions holding keys, in order.
     */
    synchronized List<KAPId> kaps() {
        List<KAPId> ret = new ArrayList<>();
        for (String name : keys.keySet()) {
            String[] p = name.split(":");
            KAPId kap = new KAPId(Integer.parseInt(p[0]), Integer.parseInt(p[1]));
            if (!ret.contains(kap)) {
                ret.add(kap);
            }
        }
        return ret;
    }

    UPinpad.Stub pinpad(KAPId kap, int keySystem) {
        return new View(kap, keySystem);
    }

    /**
     * Reads the PIN from the keypad: digits until ENTER with a length in pinLimit, or CANCEL, or
     * the timeout. Keys pressed before the entry started are taken too.
     *
     * @return the PIN, or null after the listener was told of a cancel or an error
     */
    private String readPin(Bundle param, OnPinEntryListener listener) throws RemoteException, InterruptedException {
        byte[] limits = param.getByteArray("pinLimit");
        long deadline = System.currentTimeMillis() + param.getInt("param", 60) * 1000L;
        StringBuilder pin = new StringBuilder();
        while (entry == Thread.currentThread()) {
            Character c = keypad.poll(100, TimeUnit.MILLISECONDS);
            if (c == null) {
                if (System.currentTimeMillis() > deadline) {
                    listener.onError(PinpadError.ERROR_INPUT_TIMEOUT);
                    return null;
                }
            } else if (c == CANCEL) {
                listener.onCancel();
                return null;
            } else if (c == ENTER) {
                for (byte l : limits) {
                    if (l == pin.length()) {
                        return pin.toString();
                    }
                }
            } else if (Character.isDigit(c) && pin.length() < 12) {
                pin.append(c);
                listener.onInput(pin.length(), '*');
            }
        }
        listener.onCancel();
        return null;
    }

    private void startEntry(Runnable r) {
        Thread t = new Thread(r, "PinEntry");
        entry = t;
        t.start();
    }

    /**
     * ECB (mode 0) or CBC with a zero IV (mode 1) over whole blocks.
     */
    private static byte[] cipher(byte[] key, int mode, boolean encrypt, byte[] data) {
        return mode == 0 ? TripleDes.ecb(key, data, encrypt) : TripleDes.cbc(key, data, encrypt);
    }

    /**
     * The PIN field of an ISO 9564 block: format digit, length, digits, F padding to 16.
     */
    private static byte[] pinField(int format, String pin) {
        return Tlv.bytes(String.format("%X%X%-14s", format, pin.length(), pin).replace(' ', 'F'));
    }

    private class View extends UPinpad.Stub {
        private final KAPId kap;
        private final int system;
        private final Map<Integer, byte[]> tmp = new TreeMap<>();
        private int lastError;

        View(KAPId kap, int system) {
            this.kap = kap;
            this.system = system;
        }

        private Key key(int id) {
            synchronized (Ped.this) {
                Key k = keys.get(name(kap, system, id));
                lastError = k == null ? PinpadError.ERROR_NO_SUCH_KEY : 0;
                return k;
            }
        }

        /**
         * The key to use now: a DUKPT key of its current KSN, or the key itself.
         */
        private byte[] current(Key k, boolean pinKey) {
            if (k.ksn == null) {
                return k.value;
            }
            byte[] derived = TripleDes.dukptKey(k.value, k.ksn);
            return pinKey ? TripleDes.dukptPinKey(derived) : TripleDes.dukptDataKey(derived);
        }

        @Override
        public boolean open() {
            return true;
        }

        @Override
        public boolean close() {
            return true;
        }

        /**
         * The partition is always in work mode (1).
         */
        @Override
        public boolean getKapMode(IntValue mode) {
            mode.setData(1);
            return true;
        }

        @Override
        public boolean isKeyExist(int keyId) {
            return key(keyId) != null;
        }

        @Override
        public int getLastError() {
            return lastError;
        }

        /**
         * Decrypts the key under the master key and stores it; a check value, when given, must
         * match.
         */
        @Override
        public boolean loadEncKey(int keyType, int masterKeyId, int keyId, byte[] keyData, byte[] checkValue) {
            Key master = key(masterKeyId);
            if (master == null) {
                return false;
            }
            byte[] clear = TripleDes.ecb(master.value, keyData, false);
            if (checkValue != null && !Arrays.equals(checkValue, TripleDes.kcv(clear))) {
                lastError = PinpadError.ERROR_KCV;
                return false;
            }
            Key k = new Key();
            k.value = clear;
            synchronized (Ped.this) {
                keys.put(name(kap, system, keyId), k);
            }
            return true;
        }

        @Override
        public byte[] calcKCV(int keyId) {
            Key k = key(keyId);
            return k == null ? null : TripleDes.kcv(k.value);
        }

        /**
         * Only TDES ('T') is offered.
         */
        @Override
        public boolean setKeyAlgorithm(byte algorithm) {
            return setKeyAlgorithm((char) algorithm);
        }

        @Override
        public boolean setKeyAlgorithm(char algorithm) {
            lastError = algorithm == 'T' ? 0 : PinpadError.ERROR_UNEXPECTED_KEY_ALGORITHM;
            return lastError == 0;
        }

        /**
         * Encrypts (0) or decrypts (1) whole blocks, in ECB (0) or CBC (1) with a zero IV.
         */
        @Override
        public byte[] calculateDes(int keyId, DESMode mode, byte[] iv, byte[] data) {
            Key k = key(keyId);
            if (k == null) {
                return null;
            }
            if (data.length % 8 != 0) {
                lastError = PinpadError.ERROR_INVALID_ARGUMENT;
                return null;
            }
            return cipher(current(k, false), mode.getOperateMode(), mode.getEncOrDec() == 0, data);
        }

        /**
         * Moves a DUKPT key to its next counter, skipping counters with more than ten bits set.
         */
        @Override
        public boolean increaseDukptKsn(int keyId) {
            synchronized (Ped.this) {
                Key k = key(keyId);
                if (k == null || k.ksn == null) {
                    lastError = k == null ? lastError : PinpadError.ERROR_DUKPT_NOT_INITED;
                    return false;
                }
                int counter = ((k.ksn[7] & 0x1F) << 16) | ((k.ksn[8] & 0xFF) << 8) | (k.ksn[9] & 0xFF);
                do {
                    counter++;
                } while (Integer.bitCount(counter) > 10);
                if (counter > 0x1FFFFF) {
                    lastError = PinpadError.ERROR_DUKPT_COUNTER_OVERFLOW;
                    return false;
                }
                k.ksn[7] = (byte) ((k.ksn[7] & 0xE0) | (counter >> 16));
                k.ksn[8] = (byte) (counter >> 8);
                k.ksn[9] = (byte) counter;
                return true;
            }
        }

        @Override
        public byte[] getDukptCurKsn(int keyId) {
            Key k = key(keyId);
            return k == null || k.ksn == null ? null : k.ksn.clone();
        }

        /**
         * Data padded with zeros to whole blocks, encrypted in ECB (0) or CBC (1) under the data
         * key of the current KSN.
         */
        @Override
        public byte[] encryptMagTrack(byte mode, int keyId, byte[] data) {
            Key k = key(keyId);
            if (k == null) {
                return null;
            }
            return cipher(current(k, false), mode, true, TripleDes.zeroPad(data));
        }

        @Override
        public byte[] encryptMagTrackByKeyHandle(int mode, KeyHandle keyHandle, byte[] data) {
            byte[] key = tmp.get(keyHandle.getKeyId());
            if (key == null) {
                lastError = PinpadError.ERROR_INVALID_KEY_HANDLE;
                return null;
            }
            return cipher(key, mode, true, TripleDes.zeroPad(data));
        }

        @Override
        public int allocTmpKeySlot(KeyHandle keyHandle) {
            if (tmp.containsKey(keyHandle.getKeyId())) {
                return PinpadError.ERROR_BUSY;
            }
            tmp.put(keyHandle.getKeyId(), null);
            return 0;
        }

        @Override
        public int freeTmpKeySlot(KeyHandle keyHandle) {
            tmp.remove(keyHandle.getKeyId());
            return 0;
        }

        /**
         * Puts the data key of the DUKPT key's current KSN into the temporary slot.
         */
        @Override
        public int deriveUkptKey(char derivationMode, KeyHandle initialKey, Bundle inData, KeyCfg keyCfg,
                                 KeyHandle derivedKey, BytesValue out) {
            Key k = key(initialKey.getKeyId());
            if (k == null || k.ksn == null || !tmp.containsKey(derivedKey.getKeyId())) {
                return k == null ? PinpadError.ERROR_NO_SUCH_KEY : PinpadError.ERROR_INVALID_KEY_HANDLE;
            }
            tmp.put(derivedKey.getKeyId(), current(k, false));
            out.setData(k.ksn.clone());
            return 0;
        }

        /**
         * The extra configuration is for the PIN screen, which this stand-in does not draw.
         */
        @Override
        public boolean setPinEntryExtraConfig(Bundle config) {
            return config != null;
        }

        /**
         * Online PIN: the block (format 0, with the PAN digits of panBlock) is encrypted under the
         * PIN key; a DUKPT key moves to its next KSN first. onConfirm gets the block as hex text.
         */
        @Override
        public void startPinEntry(final int keyId, final Bundle param, final OnPinEntryListener listener) {
            startEntry(() -> {
                try {
                    String pin = readPin(param, listener);
                    if (pin == null) {
                        return;
                    }
                    if (pin.isEmpty()) {
                        listener.onConfirm(null, true);
                        return;
                    }
                    if (param.getInt("pinBlockFormat", 0) != 0) {
                        listener.onError(PinpadError.ERROR_UNSUPPORTED_FUNC);
                        return;
                    }
                    Key k = key(keyId);
                    if (k == null || (k.ksn != null && !increaseDukptKsn(keyId))) {
                        listener.onError(lastError);
                        return;
                    }
                    String digits = Tlv.hex(param.getByteArray("panBlock"));
                    byte[] panField = Tlv.bytes("0000" + digits.substring(digits.length() - 13, digits.length() - 1));
                    byte[] pinField = pinField(0, pin);
                    byte[] block = TripleDes.ecb(current(k, true), TripleDes.xor(pinField, panField), true);
                    listener.onConfirm(Tlv.hex(block).getBytes(StandardCharsets.US_ASCII), false);
                } catch (RemoteException | InterruptedException e) {
                    lastError = PinpadError.ERROR_OTHERERR;
                }
            });
        }

        /**
         * Offline PIN: the PIN stays in the device for verifyOfflinePin.
         */
        @Override
        public void startOfflinePinEntry(final Bundle param, final OnPinEntryListener listener) {
            startEntry(() -> {
                try {
                    String pin = readPin(param, listener);
                    if (pin != null) {
                        offlinePin = pin;
                        listener.onConfirm(null, pin.isEmpty());
                    }
                } catch (RemoteException | InterruptedException e) {
                    lastError = PinpadError.ERROR_OTHERERR;
                }
            });
        }

        /**
         * The running entry ends with onCancel.
         */
        @Override
        public boolean cancelPinEntry(int reason) {
            entry = null;
            return true;
        }

        /**
         * Sends the offline PIN to the card in plaintext (VERIFY); enciphered PIN is not offered.
         */
        @Override
        public boolean verifyOfflinePin(OfflinePinVerify verify, PinPublicKey key, PinVerifyResult result) {
            String pin = offlinePin;
            offlinePin = null;
            if (verify.getFmtOfPin() != 0 || pin == null) {
                result.setAPDURet((byte) PinpadError.ERROR_UNSUPPORTED_FUNC);
                return false;
            }
            byte[] block = pinField(2, pin);
            byte[] r = slot.transmit(ByteUtil.merage(Tlv.bytes("0020008008"), block));
            if (r == null) {
                result.setAPDURet((byte) CardSlot.NO_CARD);
                return false;
            }
            result.setAPDURet((byte) 0);
            result.setSW1(r[0]);
            result.setSW2(r[1]);
            return r[0] == (byte) 0x90 && r[1] == 0;
        }
    }
}
