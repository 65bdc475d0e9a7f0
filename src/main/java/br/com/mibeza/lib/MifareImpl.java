/*
 * Drives the device's Mifare card reader through the Mifare API. It converts sector and block
 * pairs to continuous block numbers and returns the reader's codes, where 0 means success.
 * detectCards polls for a card on a single-thread executor kept in a static field, so
 * cancelDetection can interrupt that poll from another thread. A successful poll stores the card's
 * type and serial number in instance fields, and authenticateSector needs those fields, so it
 * depends on an earlier successful detectCards on the same instance. The value and block
 * operations call the reader directly and rely on whatever open and authenticated state earlier
 * calls left.
 */
package br.com.mibeza.lib;

import android.content.Context;
import android.util.Log;

import br.com.mibeza.api.mifare.CardReaderInfo;
import br.com.mibeza.api.mifare.Mifare;
import br.com.mibeza.api.mifare.MifareCardCallback;
import br.com.mibeza.api.mifare.MifareTypes;
import com.gardatia.tool.tlv.HexUtil;
import br.com.mibeza.lib.utils.Util;

import com.pos.sdk.cardreader.PosCardReaderInfo;
import com.pos.sdk.cardreader.PosCardReaderManager;
import com.pos.sdk.cardreader.PosMifareCardReader;
import com.pos.sdk.utils.PosByteArray;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class MifareImpl extends Mifare {

    public static final String TAG = MifareImpl.class.getSimpleName();
    private static final boolean DEBUG = BuildConfig.DEBUG;
    /**
     * Static: holds the close result of the latest powerOff on any instance, read through
     * getPowerOffReturn.
     */
    private static int mPowerOffReturn;
    private static String mReaderResult;
    /**
     * Static and replaced on every detectCards call, so cancelDetection on any instance acts on
     * the detection started most recently.
     */
    private static ExecutorService mExecutorServiceMifare = null;

    private int mCategory;
    /**
     * Set only by a successful detection. Until then it is 0, and authenticateSector then skips
     * authentication and returns -1.
     */
    private int mCardType;
    private int mCardChannel;
    /**
     * Serial number of the last detected card, passed to auth; it is null before any detection.
     */
    private byte[] mSerialNum;
    private byte[] mAttribute;
    private PosMifareCardReader mPosMifareCardReader;
    private Context mContext;

    /**
     * Overwritten on each successful detection.
     */
    PosCardReaderInfo posCardReaderInfo = null;

    public MifareImpl(Context context) {
        mContext = context;
        // Fetched once per instance; every operation below goes through this reader.
        mPosMifareCardReader = PosCardReaderManager.getDefault(mContext).getMifareCardReader();

    }

    @Override
    public int activateCard() {

        Log.i(TAG, "ActivateCard Start");
        // Returns the reader's open code unchanged.
        int openCheck = mPosMifareCardReader.open();
        if (DEBUG) Log.i(TAG, "Open return: " + openCheck);
        Log.i(TAG, "ActivateCard End");
        return openCheck;
    }

    @Override
    public int authenticateSector(MifareTypes keyType, byte[] password, byte sector) {
        int authKeyA = 0X41;
        int authKeyB = 0X42;
        int authSector;
        int returnCheck = -1;

        Log.i(TAG, "Authentication Start");

        // Reopens the reader and, only when open returns 0, polls once with detectEx before
        // authenticating; the result of that poll is not checked.
        int polling = mPosMifareCardReader.open();
        if (polling == 0) {
            mPosMifareCardReader.detectEx(77);
        }
        // Only card types 2 and 4 are authenticated. Any other value, including the unset 0,
        // leaves returnCheck at -1.
        switch (mCardType) {
            case 2:
            case 4:
                // Ordinal 0 of MifareTypes selects authKeyA; every other constant selects
                // authKeyB.
                if (keyType.ordinal() == 0) {
                    authSector = authKeyA;
                } else {
                    authSector = authKeyB;
                }

                // Sectors are counted as four blocks each: sector 2 starts at block 8, so its
                // trailer is block 11.
                int blkNumberFermi = ((sector * 4));
                // the trailer is the last block of the sector
                int blkNumberTrailer = blkNumberFermi + 3;

                returnCheck = mPosMifareCardReader.auth(authSector, blkNumberTrailer, password, mSerialNum);

                // A failed auth closes the reader, so a retry has to open it again, which the next
                // authenticateSector call does.
                if ((returnCheck != 0))
                    mPosMifareCardReader.close();

                if (DEBUG) {
                    Log.v(TAG, "keyType: " + authSector);
                    Log.v(TAG, "blkNumber: " + blkNumberTrailer);
                    Log.v(TAG, "keyData: " + password.toString());
                    Log.v(TAG, "mSerialNum: " + mSerialNum);
                }

                break;
            default:
                break;
        }
        Log.i(TAG, returnCheck == 0 ? "Auth ok" : "Auth fail");
        Log.i(TAG, "Authentication End");
        return returnCheck;
    }

    @Override
    public int backupBlock(byte sector, byte srcBlock, byte dstBlock) {
        Log.i(TAG, "BackupBlock Start");
        int blockContinuousSrc;
        int blockContinuousDst;

        blockContinuousSrc = Util.sectorToBlock(sector, srcBlock);   //convert sector value to continuous block number
        blockContinuousDst = Util.sectorToBlock(sector, dstBlock);


        int backupCode = 62;
        // Passes operation code 62 with both continuous block numbers and a value of 0, and
        // returns the reader's code unchanged.
        int resultBackup = mPosMifareCardReader.operate(backupCode, blockContinuousSrc, blockContinuousDst, 0);
        Log.i(TAG, resultBackup == 0 ? "BackupBlock: ok" : "BackupBlock: fail");
        Log.i(TAG, "BackupBlock End");
        return resultBackup;
    }

    @Override
    public void cancelDetection() {
        Log.i(TAG, "CancelDetection Start");
        // Acts only while a detection executor exists and has not terminated; otherwise the method
        // returns without logging its end.
        if ((mExecutorServiceMifare != null) && !(mExecutorServiceMifare.isTerminated())) {

            mExecutorServiceMifare.shutdownNow(); // Cancels any processing on the Executor Service
            Log.w(TAG,"ShutdownNow: "+ mExecutorServiceMifare.isShutdown() );
            try {
                // Waits at most 100 ms for the polling loop to see the interrupt; the loop may
                // still be inside detectEx when this wait returns.
                mExecutorServiceMifare.awaitTermination(100, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                Log.w(TAG, "Executor has been interrupted", e);
            }
            Log.i(TAG, "CancelDetection End");
        }


    }

    @Override
    public int decrementValue(byte sector, byte block, byte value) {
        Log.i(TAG, "DecrementValue Start");
        int returnCheck;
        int blockContinuousDec = Util.sectorToBlock(sector, block);

        if (DEBUG)
            Log.i(TAG, "Sector: " + sector + " Block: " + block + " BlockContinuos: " + blockContinuousDec);

        // Uses the same continuous block as both source and destination. The byte value is widened
        // to int, so a negative byte stays negative.
        returnCheck = mPosMifareCardReader.operate(45, blockContinuousDec, blockContinuousDec, value);
        Log.w(TAG,returnCheck == 0 ? "Decrement ok " : "Decrement fail");
        Log.i(TAG, "DecrementValue End");
        return returnCheck;
    }

    @Override
    public void detectCards(MifareCardCallback mifareCardCallback) {
        // Each call puts a new executor in the static field; the previous executor is not shut
        // down here.
        mExecutorServiceMifare = Executors.newSingleThreadExecutor();
        mExecutorServiceMifare.execute(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "DetectCards Start");
                // Starts at the waiting code so the loop body runs at least once.
                int returnCheck = 62333; // no card detected yet

                if (mPosMifareCardReader != null) {
                    // Closing and then opening gives each detection a freshly opened reader.
                    mPosMifareCardReader.close();
                    mPosMifareCardReader.open();
                }

                // Polling repeats only while detectEx reports waiting and the thread is not
                // interrupted. Any other code fires exactly one callback and ends the loop, and an
                // interrupt during waiting ends it with no callback.
                while (returnCheck == 62333 && !(Thread.currentThread().isInterrupted())) {

                    returnCheck = mPosMifareCardReader.detectEx(77);
                    if (returnCheck == 62333)
                        Log.i(TAG, "Detect reader waiting card");

                    if (DEBUG) Log.i(TAG, "Detect return: " + returnCheck);
                    if (DEBUG)
                        Log.i(TAG, "ThreadState is interrupted: " + Thread.currentThread().isInterrupted());

                    switch (returnCheck) {
                        case 62333:

                            break;
                        // Reject, CRC, NACK and 65335 report -61, 65334 reports -63, and the
                        // timeout reports -60; codes not listed here are passed to onError
                        // unchanged.
                        case 65332: // card reject
                            Log.e(TAG, returnCheck + ": Mifare Card Error Reject");
                            mifareCardCallback.onError(-61);
                            break;
                        case 65333:    // card crc error
                            Log.e(TAG, returnCheck + ": Mifare Card Error CRC");
                            mifareCardCallback.onError(-61);
                            break;
                        case 65334:   // card auth error
                            Log.e(TAG, returnCheck + ": Mifare Card Error Authentication");
                            mifareCardCallback.onError(-63);
                            break;
                        case 65335:   // card auth error
                            Log.e(TAG, returnCheck + ": Mifare Card Error Authentication");
                            mifareCardCallback.onError(-61);
                            break;
                        case 65336:   // card nack error
                            Log.e(TAG, returnCheck + ": Mifare Card Error Nack");
                            mifareCardCallback.onError(-61);
                            break;
                        case 62534: // time out 62534
                            Log.e(TAG, returnCheck + ": Time out");
                            mifareCardCallback.onError(-60);
                            break;
                        // Copies the reader info into the instance fields that authenticateSector
                        // uses later, then passes a CardReaderInfo built from them to onSuccess.
                        case 0:
                            posCardReaderInfo = mPosMifareCardReader.getCardReaderInfo();

                            Log.i(TAG, "CardReaderInfo: " + posCardReaderInfo);
                            mCategory = posCardReaderInfo.mCategory;
                            mCardType = posCardReaderInfo.mCardType;
                            mCardChannel = posCardReaderInfo.mCardChannel;
                            mSerialNum = posCardReaderInfo.mSerialNum;
                            mAttribute = posCardReaderInfo.mAttribute;

                            CardReaderInfo cardReaderInfo = new CardReaderInfo(mCategory, mCardType, mCardChannel, mSerialNum, mAttribute);
                            mifareCardCallback.onSuccess(cardReaderInfo);
                            if (DEBUG) Log.i(TAG, "On Success");
                            break;
                        default:
                            Log.e(TAG, returnCheck + ": Other error");
                            mifareCardCallback.onError(returnCheck);
                            break;
                    }
                }
            }
        });
        // shutdown lets the submitted poll keep running while refusing new tasks. The caller then
        // blocks for up to 60 seconds, so onSuccess or onError can arrive after detectCards has
        // returned.
        mExecutorServiceMifare.shutdown(); // Disable new tasks from being submitted
        try {
            // Wait a while for existing tasks to terminate
            mExecutorServiceMifare.awaitTermination(60, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Log.e(TAG, "Error ");
            // An interrupt of the waiting caller is reported as -60, the same code as a reader
            // timeout, and the polling task keeps running.
            mifareCardCallback.onError(-60);
        }

        Log.i(TAG, "DetectCard End");

    }

    @Override
    public int incrementValue(byte sector, byte block, byte value) {
        Log.i(TAG, "IncrementValue Start");
        int returnCheck;
        int blockContinuousIncrement = Util.sectorToBlock(sector, block);

        if (DEBUG)
            Log.i(TAG, "Sector: " + sector + " Block: " + block + " BlockContinuous: " + blockContinuousIncrement);

        returnCheck = mPosMifareCardReader.operate(43, blockContinuousIncrement, blockContinuousIncrement, value);
        Log.w(TAG,returnCheck == 0 ? "Increment ok " : "Increment fail");
        Log.i(TAG, "IncrementValue End");
        return returnCheck;
    }

    @Override
    public void powerOff() {
        Log.i(TAG, "Power Off Start");
        // The close code is stored in the static field rather than returned.
        int closeCheck = mPosMifareCardReader.close();
        if (DEBUG) Log.i(TAG, "Close return: " + closeCheck);
        mPowerOffReturn = closeCheck;
        Log.i(TAG, "Power Off End");
    }

    @Override
    public int readBlock(byte sector, byte block, byte[] bytesRead) {
        Log.i(TAG, "ReadBlock Start");
        int readCheck;

        PosByteArray rspBuf = new PosByteArray();
        int blockContinuous = Util.sectorToBlock(sector, block);

        if (DEBUG) Log.w(TAG, "Sector: " + sector + " Block: " + block + " BlockContinuos: " + blockContinuous);
        readCheck = mPosMifareCardReader.read(blockContinuous, rspBuf);
        Log.w(TAG,readCheck == 0 ?  "Read ok -> " + HexUtil.toHexString(rspBuf.buffer) : "Read fail");
        // Copies as many bytes as both arrays hold, even after a failed read. A shorter bytesRead
        // gets a truncated block, and a longer one keeps its trailing bytes.
        System.arraycopy(rspBuf.buffer, 0, bytesRead, 0, Math.min(bytesRead.length, rspBuf.buffer.length));
        Log.i(TAG, "ReadBlock End");
        return readCheck;
    }

    @Override
    public int restoreBlock(byte sector, byte srcBlock, byte dstBlock) {
        Log.i(TAG, "RestoreBlock Start");
        int blockContinuousSrc;
        int blockContinuousDst;

        blockContinuousSrc = Util.sectorToBlock(sector, srcBlock);  //convert sector value to continuous block number
        blockContinuousDst = Util.sectorToBlock(sector, dstBlock);


        int restoreOp = 62;
        // Passes operation code 62 with the two continuous block numbers and a value of 0, and
        // returns the reader's code unchanged.
        int resultRestore = mPosMifareCardReader.operate(restoreOp, blockContinuousSrc, blockContinuousDst, 0);
        Log.i(TAG, resultRestore == 0 ? "RestoreBlock: ok" : "RestoreBlock: fail");
        Log.i(TAG, "RestoreBlock End");
        return resultRestore;
    }

    @Override
    public int writeBlock(byte sector, byte block, byte[] bytesToWrite) {
        Log.i(TAG, "WriteBlock Start");
        int writeCheck;
        int blockContinuousWrite = Util.sectorToBlock(sector, block);

        if (DEBUG)
            Log.w(TAG, "Sector: " + sector + " Block: " + block + " BlockContinuos: " + blockContinuousWrite);

        // bytesToWrite goes to the reader as given; its length is not checked here.
        writeCheck = mPosMifareCardReader.write(blockContinuousWrite, bytesToWrite);
        Log.w(TAG,writeCheck == 0 ? "Write: ok -> " + HexUtil.toHexString(bytesToWrite) : "Write fail");

        Log.i(TAG, "WriteBlock End");
        return writeCheck;
    }

    /**
     * Returns 0 until the first powerOff on any instance, because a static int starts at 0.
     */
    public static int getPowerOffReturn() {
        return mPowerOffReturn;
    }

    /**
     * A static value written through an instance setter, so every instance shares it; it is null
     * until the setter is called.
     */
    public static String getmReaderResult() {
        return mReaderResult;
    }

    public void setmReaderResult(String readerResult) {
        mReaderResult = readerResult;
    }

}
