// Stand-in for the terminal's com.pos.sdk.cardreader.PosMifareCardReader (the device SDK is not available), for this build.
package com.pos.sdk.cardreader;

import com.pos.sdk.utils.PosByteArray;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The contactless reader in Mifare mode. The card in the field is a Mifare Classic 1K whose UID
 * (4 bytes, hex) is the system property pos.sdk.mifare; it comes blank, with the transport keys
 * FFFFFFFFFFFF, and keeps what is written to it for the rest of the process.
 */
public class PosMifareCardReader {

    private static final String CARD_PROPERTY = "pos.sdk.mifare";

    private static final int NO_CARD = 62333;
    private static final int CARD_REJECT = 65332;
    private static final int AUTH_ERROR = 65334;
    private static final int CARD_TYPE_CLASSIC = 0x02;

    private static final int OP_INCREMENT = '+';
    private static final int OP_DECREMENT = '-';
    private static final int OP_TRANSFER = '>';

    /** The memory of every card seen, by UID. */
    private static final Map<String, byte[][]> CARDS = new HashMap<>();

    private boolean mOpen;
    private String mUid;
    private int mAuthenticatedSector = -1;

    public synchronized int open() {
        mOpen = true;
        return 0;
    }

    public synchronized int close() {
        mOpen = false;
        mAuthenticatedSector = -1;
        return 0;
    }

    /**
     * Polls the field for a card (mode 'M': Mifare).
     */
    public synchronized int detectEx(int mode) {
        if (!mOpen) {
            return PosIccCardReader.NOT_AVAILABLE;
        }
        String uid = System.getProperty(CARD_PROPERTY);
        if (uid == null) {
            mUid = null;
            return NO_CARD;
        }
        if (!uid.equals(mUid)) {
            mAuthenticatedSector = -1;
        }
        mUid = uid;
        if (!CARDS.containsKey(uid)) {
            CARDS.put(uid, blankCard(SimCard.hex(uid)));
        }
        return 0;
    }

    public synchronized PosCardReaderInfo getCardReaderInfo() {
        PosCardReaderInfo info = new PosCardReaderInfo();
        info.mCategory = 'M';
        info.mCardChannel = 2;
        if (mUid != null) {
            info.mCardType = CARD_TYPE_CLASSIC;
            info.mSerialNum = SimCard.hex(mUid);
            info.mAttribute = new byte[]{0x00, 0x04, 0x08};
        }
        return info;
    }

    /**
     * Authenticates the sector of block with key A ('A') or key B ('B') of its trailer.
     */
    public synchronized int auth(int keyType, int block, byte[] key, byte[] uid) {
        mAuthenticatedSector = -1;
        if (mUid == null || uid == null || !Arrays.equals(uid, SimCard.hex(mUid)) || block < 0 || block >= 64) {
            return AUTH_ERROR;
        }
        byte[] trailer = CARDS.get(mUid)[block / 4 * 4 + 3];
        byte[] cardKey = keyType == 'A' ? Arrays.copyOfRange(trailer, 0, 6) : Arrays.copyOfRange(trailer, 10, 16);
        if (!Arrays.equals(cardKey, key)) {
            return AUTH_ERROR;
        }
        mAuthenticatedSector = block / 4;
        return 0;
    }

    /**
     * Reads a block of the authenticated sector; key A of a trailer reads as zeros.
     */
    public synchronized int read(int block, PosByteArray rsp) {
        if (!authenticated(block)) {
            return AUTH_ERROR;
        }
        byte[] data = CARDS.get(mUid)[block].clone();
        if (block % 4 == 3) {
            Arrays.fill(data, 0, 6, (byte) 0);
        }
        rsp.buffer = data;
        rsp.len = data.length;
        return 0;
    }

    /**
     * Writes 16 bytes to a block of the authenticated sector; block 0 (manufacturer) is read-only.
     */
    public synchronized int write(int block, byte[] data) {
        if (!authenticated(block)) {
            return AUTH_ERROR;
        }
        if (block == 0 || data == null || data.length != 16) {
            return CARD_REJECT;
        }
        CARDS.get(mUid)[block] = data.clone();
        return 0;
    }

    /**
     * Value block operations: '+' and '-' add to or subtract from the value of block src and store
     * the result in dst; '>' copies src to dst.
     */
    public synchronized int operate(int operation, int src, int dst, int value) {
        if (!authenticated(src) || !authenticated(dst)) {
            return AUTH_ERROR;
        }
        byte[][] memory = CARDS.get(mUid);
        if (operation == OP_TRANSFER) {
            memory[dst] = memory[src].clone();
            return 0;
        }
        Integer current = valueOf(memory[src]);
        if (current == null || (operation != OP_INCREMENT && operation != OP_DECREMENT)) {
            return CARD_REJECT;
        }
        int result = operation == OP_INCREMENT ? current + value : current - value;
        memory[dst] = valueBlock(result, memory[src][12]);
        return 0;
    }

    private boolean authenticated(int block) {
        return mUid != null && block >= 0 && block < 64 && block / 4 == mAuthenticatedSector;
    }

    /**
     * The value of a value block (value, its complement and the value again, little-endian), null
     * when the block is not one.
     */
    private static Integer valueOf(byte[] block) {
        int value = intAt(block, 0);
        if (intAt(block, 4) != ~value || intAt(block, 8) != value) {
            return null;
        }
        return value;
    }

    private static byte[] valueBlock(int value, byte address) {
        byte[] block = new byte[16];
        for (int i = 0; i < 4; i++) {
            block[i] = (byte) (value >> (8 * i));
            block[4 + i] = (byte) (~value >> (8 * i));
            block[8 + i] = block[i];
        }
        block[12] = address;
        block[13] = (byte) ~address;
        block[14] = address;
        block[15] = (byte) ~address;
        return block;
    }

    private static int intAt(byte[] block, int offset) {
        return (block[offset] & 0xFF) | (block[offset + 1] & 0xFF) << 8 | (block[offset + 2] & 0xFF) << 16
                | (block[offset + 3] & 0xFF) << 24;
    }

    private static byte[][] blankCard(byte[] uid) {
        byte[][] memory = new byte[64][16];
        System.arraycopy(uid, 0, memory[0], 0, Math.min(4, uid.length));
        memory[0][4] = (byte) (memory[0][0] ^ memory[0][1] ^ memory[0][2] ^ memory[0][3]);
        memory[0][5] = 0x08;
        byte[] trailer = SimCard.hex("FFFFFFFFFFFFFF078069FFFFFFFFFFFF");
        for (int sector = 0; sector < 16; sector++) {
            memory[sector * 4 + 3] = trailer.clone();
        }
        return memory;
    }
}
