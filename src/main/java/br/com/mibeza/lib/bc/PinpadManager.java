/*
 * Wraps a payment terminal's card readers, key input, security module, LEDs and beeper behind one
 * object that reports results through an IPinpadCallback. The constructor builds a kernel manager
 * and three reader wrappers (chip, magstripe, contactless) that share it, then fills a Device
 * description with interfaces, serial and contactless kernel versions. Readers are chosen with a
 * byte mask (1 chip, 2 contactless, 4 magstripe) that openCardReaders and closeCardReaders keep in
 * mCurrentOpenReader. initCheckEvent runs getKey on a single-thread executor and waits for
 * KeyEventReceiver to hand over one key through a one-slot queue.
 */
package br.com.mibeza.lib.bc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;

import br.com.mibeza.api.Device;
import br.com.mibeza.api.IPinpadCallback;
import br.com.mibeza.api.ReturnCodes;
import br.com.mibeza.api.pinpad.input.CheckEventInput;
import br.com.mibeza.api.pinpad.output.CheckEventOutput;
import br.com.mibeza.api.pinpad.output.ConnectDeviceOutput;
import br.com.mibeza.api.pinpad.output.KeyMapOutput;
import br.com.mibeza.lib.bc.card.BaseCard;
import br.com.mibeza.lib.bc.card.CardConstants;
import br.com.mibeza.lib.bc.card.Icc;
import br.com.mibeza.lib.bc.card.Magstripe;
import br.com.mibeza.lib.bc.card.Picc;
import br.com.mibeza.lib.keymap.KeyMapAcquirer;
import br.com.mibeza.lib.provider.ServiceDeviceProvider;
import br.com.mibeza.lib.utils.Util;

import com.gardatia.jni.BwKernel;
import com.pos.sdk.accessory.PosAccessoryManager;
import com.pos.sdk.cardreader.PosCardReaderManager;
import com.pos.sdk.cardreader.PosIccCardReader;
import com.pos.sdk.security.PedKcvInfo;
import com.pos.sdk.security.PosSecurityManager;
import com.pos.sdk.utils.PosByteArray;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class PinpadManager {

    /**
     * Log tag shared by every log call in this class.
     */
    private static final String TAG = "PinpadManager";
    private final Device mDevice = new Device();
    private final Magstripe mMagCardReader;
    private final Icc mIccCardReader;
    private final Picc mPiccCardReader;
    private final KernelManager mKernelManager;
    private final IPinpadCallback mPinpadCallbacks;
    /**
     * Platform security module handle, queried by checkDUPKTKey and checkMKKey.
     */
    PosSecurityManager mPosSecurityManager = PosSecurityManager.getDefault();
    private ServiceDeviceProvider mServiceDeviceProvider;
    /**
     * Changed only by connectDevice and disconnectDevice, which report it through
     * onDeviceStatusChanged.
     */
    private Device.DeviceStatus mDeviceStatus = Device.DeviceStatus.DISCONNECTED;
    /**
     * Bit mask of the readers currently open, using the same 1/2/4 flags as openCardReaders; 0
     * means none.
     */
    private volatile byte mCurrentOpenReader = 0;
    /**
     * Plain holder written and read through setCardDetect and getCardDetect; nothing in this class
     * interprets it.
     */
    private volatile int mCardDetect = 0;
    /**
     * Guards swapping and shutting down mExecutorService, since initCheckEvent may replace a
     * shut-down executor while executorShutdown stops it.
     */
    private final Object mExecutorLock = new Object();
    private ExecutorService mExecutorService = Executors.newSingleThreadExecutor();
    /**
     * Future of the key wait submitted by initCheckEvent; initCheckEvent blocks on it.
     */
    private Future task;
    /**
     * Capacity 1: at most one key is pending, and put in KeyEventReceiver blocks while an earlier
     * key has not been taken.
     */
    private final BlockingQueue<Byte> mKeyReceiverBlockingQueue = new LinkedBlockingQueue<>(1);
    /**
     * Set each time the getKey task runs, so initCheckEvent and the receiver itself unregister the
     * most recently registered instance.
     */
    private BroadcastReceiver mKeyEventReceiver;
    private final Context mContext;

    /**
     * Assignment order matters: mContext is set before initializeDevice, which uses it to reach
     * the main looper and read the serial.
     */
    public PinpadManager(Context context, IPinpadCallback callbacks) {
        mServiceDeviceProvider = new ServiceDeviceProvider(context);
        // Requests the device service before the kernel manager and readers are built.
        mServiceDeviceProvider.getService();
        mPinpadCallbacks = callbacks;
        mKernelManager = new KernelManager(context);

        mMagCardReader = new Magstripe(context, mKernelManager);
        mIccCardReader = new Icc(context, mKernelManager);
        mPiccCardReader = new Picc(context, mKernelManager, callbacks);
        mContext = context;

        initializeDevice();
    }

    /**
     * Reads the system property through reflection because SystemProperties is not public API; a
     * property that is not numeric throws NumberFormatException, which is not among the caught
     * exceptions and reaches the caller.
     */
    public void getFactoryKeysProp() {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            String provider = (String)get.invoke(get, "ro.build.firstkey");
            Integer.parseInt(provider);
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Model name for which the magstripe interface is left out in initializeDevice.
     */
    private final String L100 = "L100";
    private void initializeDevice() {
        mDevice.setManufacturer(Build.MANUFACTURER);
        mDevice.setHardwareModel(Build.MODEL);

        // Contactless and chip are always reported; magstripe is added only when Build.MODEL
        // differs from L100, e.g. 0 interfaces flags become CTLS|CHIP|MAGSTRIPE on any other
        // model.
        int interfaces = Device.DeviceInterfaces.INTERFACE_CTLS | Device.DeviceInterfaces.INTERFACE_CHIP;
        if (!Objects.equals(Build.MODEL, L100)) {
            interfaces |= Device.DeviceInterfaces.INTERFACE_MAGSTRIPE;
        }

        mDevice.setDeviceInterfaces(new Device.DeviceInterfaces(interfaces));

        try {
            // The serial is read later on the main thread, so right after construction mDevice may
            // still have no serial; getInfo and getDevice return whatever is set when they run.
            Handler mainHandler = new Handler(mContext.getMainLooper());
            Runnable myRunnable = () -> {
                mDevice.setSerialNo(
                        Util.getSerialNumber(mContext, mServiceDeviceProvider)
                );
                Log.d(TAG, "InitializeDevice-Serial: " + mDevice.getSerialNo());
            };
            mainHandler.post(myRunnable);

        } catch (Exception e) {
            // Reached only if creating the handler or posting fails; an exception inside the
            // posted runnable is not caught here.
            mDevice.setSerialNo("UNKNOWNSERIAL");
            e.printStackTrace();
        }

        // Kernel ids: 1 generic ctls, 3 Mastercard, 2 Visa, 5 Amex, 4 Discover
        mDevice.setCtlsVersion( BwKernel.GetKernelVersion(1) );
        // Each version is read synchronously from the native kernel with the id listed in the
        // comment above.
        mDevice.setMasterCtlsVersion( BwKernel.GetKernelVersion(3) );
        mDevice.setVisaCtlsVersion( BwKernel.GetKernelVersion(2) );
        mDevice.setAmexCtlsVersion( BwKernel.GetKernelVersion(5) );
        mDevice.setDiscoverCtlsVersion( BwKernel.GetKernelVersion(4) );
    }

    private String getSerialNo() {
        return Util.getSerialNumber(mContext, mServiceDeviceProvider);
    }

    public void setSerialNumber(String serialNumber){
        mDevice.setSerialNo(serialNumber);
    }
    /**
     * Detection tasks in order chip, magstripe, then contactless only when enabled; each Callable
     * comes from the reader's inner Detect class.
     */
    public List<Callable<Byte>> getDetectList( boolean mIsCtlsEnabled ) {
        List<Callable<Byte>> detectList = new ArrayList<>();
        detectList.add(mIccCardReader.new Detect());
        detectList.add(mMagCardReader.new Detect());

        if( mIsCtlsEnabled ) {
            detectList.add(mPiccCardReader.new Detect());
        }
        return detectList;
    }

    // Card flags: 1 chip, 2 contactless, 4 magstripe
    public List<Callable<Byte>> getDetectable( byte cards ) {
        // Builds tasks from the flag mask, e.g. cards = 5 gives chip and magstripe tasks, and 0
        // gives an empty list.
        List<Callable<Byte>> callable = new ArrayList<>();

        if( (cards & 1) != 0 )
            callable.add(mIccCardReader.new Detect());

        if( (cards & 4) != 0 )
            callable.add(mMagCardReader.new Detect());

        if( (cards & 2) != 0 )
            callable.add(mPiccCardReader.new Detect());

        return callable;
    }

    public Runnable insertedCardTask() {
        return new Runnable() {
            @Override
            public void run() {
                // Spins without sleeping until the chip card is removed or the running thread is
                // interrupted, so it occupies its thread for the whole wait.
                while (!Thread.currentThread().isInterrupted() && mIccCardReader.isInserted()){}
            }
        };
    }

    public synchronized byte getCurrentOpenReader() {
        return mCurrentOpenReader;
    }

    public IPinpadCallback getIPinpadCallbacks() {
        return mPinpadCallbacks;
    }

    /**
     * Returns a reader only when the mask holds exactly one flag (1, 2 or 4); any combined mask
     * such as 3, or 0, yields null.
     */
    public synchronized BaseCard getCurrentCardReader() {
        BaseCard currentReader = null;

        switch (mCurrentOpenReader) {
            case 1:
                currentReader = mIccCardReader;
                break;
            case 2:
                currentReader = mPiccCardReader;
                break;
            case 4:
                currentReader =  mMagCardReader;
                break;
        }
        return currentReader;
    }

    /**
     * Opens chip, magstripe and contactless in that order, then replaces the mask with cards
     * rather than adding to it, so a reader opened earlier but not named here stays open yet
     * leaves the mask.
     */
    public synchronized void openCardReaders(byte cards) {
        Log.i(TAG, String.format("openCardReaders 0x%x (opened=0x%x)", cards, mCurrentOpenReader));

        if ((cards & 1) != 0)
            mIccCardReader.open();

        if ((cards & 4) != 0)
            mMagCardReader.open();

        if ((cards & 2) != 0)
            mPiccCardReader.open();

        mCurrentOpenReader = cards;
    }

    /**
     * Closes each flagged reader, then clears only those bits, e.g. opened 0x7 and cards 0x2 leave
     * 0x5 and log a warning that readers remain open.
     */
    public synchronized void closeCardReaders(byte cards) {
        Log.i(TAG, String.format("closeCardReaders 0x%x (opened=0x%x)", cards, mCurrentOpenReader));

        if ((cards & 1) != 0)
            mIccCardReader.close();

        if ((cards & 4) != 0)
            mMagCardReader.close();

        if ((cards & 2) != 0){
            mPiccCardReader.close();

        }

        if (mCurrentOpenReader != 0) {
            mCurrentOpenReader &= ~cards;
        }

        if (mCurrentOpenReader != 0) {
            Log.w(TAG, String.format("Reader 0x%x remainded opened", mCurrentOpenReader));
        }
    }

    //
    // Information string, fields concatenated in this order:
    //
    //  DATATYPE || LENGTH | DESCRIPTION
    //  AN       || 20     | Manufacturer name
    //  AN       || 15     | Hardware model
    //  AN       || 4      | Capacity of flash memory
    //  A        || 1      | "C" for chip
    //  AN       || 20     | Firmware version and date
    //  AN       || 4      | Specification version
    //  AN       ||        | ABECS application version
    //  AN       ||        | Serial Number
    //
    public String getInfo() {
        try {
            // Fixed 20-character manufacturer field.
            String manufacturer = Util.padRight("Positivo", 20);
            // Model is cut or right-padded to exactly 15 characters.
            String serialNo = (Build.MODEL.length() >= 15) ? Build.MODEL.substring(0,15) : Util.padRight(Build.MODEL, 15);

            // TODO -- ajustar conforme lojista
            // Flash
            String sizeFlash = "16GB";
            String typeFlash = "C";

            String deviceSerial = mDevice.getSerialNo();

            PosAccessoryManager instance = PosAccessoryManager.getDefault();
            String getVersion = instance.getVersion(1);

            // First 10 characters of the firmware version string, padded when shorter.
            String firmwareVersion = (getVersion.length() >= 10) ? getVersion.substring(0, 10) : Util.padRight(getVersion, 10);

            // Date part: a string of 25 or more characters gives characters 19 to 24 padded to 10;
            // 10 to 24 characters give the last 10; shorter strings are padded to 10, so the whole
            // field is always 20 characters.
            String dateFlash = (getVersion.length() >= 25) ? Util.padRight(getVersion.substring(19, 25), 10)
                    : (getVersion.length() >= 10) ? getVersion.substring(getVersion.length() - 10)
                    : Util.padRight(getVersion, 10);
            firmwareVersion = firmwareVersion.concat(dateFlash);

            String specVersion = "2.12";

            String getABECS = instance.getVersion(5);

           String ABECSVersion = "";

            // With 16 or more characters the field is "0", the first character, characters 2 to 5,
            // a space and characters 9 to 14, 13 characters in all with no padding.
            if (getABECS.length() >= 16) {
                String val1 = getABECS.substring(0, 1);
                String val2 = getABECS.substring(2, 6);
                String val3 = getABECS.substring(9, 15);

                ABECSVersion = "0".concat(val1).concat(val2).concat(" ").concat(val3);

            } else {
                // From 6 to 15 characters only the first character and characters 2 to 5 are kept,
                // prefixed by "0" and padded to 16; shorter strings are padded as they are.
                if( getABECS.length() >= 6){
                    String val1 = getABECS.substring(0, 1);
                    String val2 = getABECS.substring(2, 6);

                    ABECSVersion = Util.padRight("0".concat(val1).concat(val2), 16);
                }else{
                    ABECSVersion = Util.padRight(getABECS, 16);
                }
            }

            // Fields are joined with no separators, so each fixed width above decides where the
            // next field starts; the serial goes last with no fixed width.
            return manufacturer.concat(serialNo).concat(sizeFlash).concat(typeFlash)
                    .concat(firmwareVersion).concat(specVersion).concat(ABECSVersion)
                    .concat(deviceSerial);

        }catch (Exception e){
            Log.e(TAG, "Failed to get information", e);
            // Any failure, such as a null version string, makes the whole result empty.
            return "";
        }
    }

    public Device getDevice() {

        PosAccessoryManager pos = PosAccessoryManager.getDefault();

        String ABECSVersion = pos.getVersion(5);

        String ABECSVv = "";
        String ABECSDate = "";
        String versionABECS = "";

        try {
             // Builds "00" plus the first character, a dot and characters 4 and 5, then a space
             // and characters 9 to 14; a string shorter than 15 throws and the raw version string
             // is stored instead.
             ABECSVv = "00".concat(ABECSVersion.substring(0,1)).concat(".")
                    .concat(ABECSVersion.substring(4,6));
             ABECSDate = ABECSVersion.substring(9,15);

             versionABECS = ABECSVv.concat(" ").concat(ABECSDate);

            mDevice.setApplicationVersion(versionABECS);
        }
        catch (Exception e) {
            mDevice.setApplicationVersion(pos.getVersion(5));
        }

        // Specification version is a fixed value, the same as in getInfo.
        mDevice.setSpecificationVersion( "2.12" );

        String fwVersion = pos.getVersion(1);

        if (fwVersion != null && !fwVersion.isEmpty()) {
            // Everything from "PEDSTA" onward is dropped and the rest trimmed, so only the leading
            // firmware part is stored.
            if (fwVersion.contains("PEDSTA")) {
                fwVersion = fwVersion.substring(0, fwVersion.indexOf("PEDSTA") );
            }

            fwVersion = fwVersion.trim();

            mDevice.setFirmwareVersion(fwVersion);
            return mDevice;
        }
        else {
            return mDevice;
        }
    }

    public void connectDevice () {
        // Status becomes CONNECTED before the check, so it is reported as connected even when the
        // result code is DEVICEFAULT.
        mDeviceStatus = Device.DeviceStatus.CONNECTED;
        ConnectDeviceOutput connectDeviceOutput = new ConnectDeviceOutput();
        Device device = getDevice();

        // getDevice never returns null here, so the result hinges on whether a firmware version
        // has ever been stored.
        if ( device != null && device.getFirmwareVersion() != null) {
            connectDeviceOutput.setReturnCode(ReturnCodes.OK);
        }
        else {
            connectDeviceOutput.setReturnCode(ReturnCodes.DEVICEFAULT);
        }

        connectDeviceOutput.setDevice( device );

        mPinpadCallbacks.onConnectDeviceCompleted(connectDeviceOutput);
        mPinpadCallbacks.onDeviceStatusChanged(mDeviceStatus);
    }

    public void disconnectDevice () {
        mDeviceStatus = Device.DeviceStatus.DISCONNECTED;
        mPinpadCallbacks.onDisconnectDeviceCompleted(ReturnCodes.OK);
        mPinpadCallbacks.onDeviceStatusChanged(mDeviceStatus);
    }

    /**
     * Get KernelManager
     * @return KernelManager
     */
    public KernelManager getKernelManager() {
        return mKernelManager;
    }

    /**
     * Get Context
     * @return Context
     */
    public Context getContext() {return  mContext;}

    /**
     * API CheckEvent
     * @param checkEventInput
     */

    public ReturnCodes initCheckEvent(CheckEventInput checkEventInput) {

        // Only key-press checks are handled; any other input returns EXECERR without touching the
        // executor.
        if(checkEventInput.isKeyPress()){

            synchronized (mExecutorLock) {
                // executorShutdown leaves the executor shut down after each check, so a new one is
                // created for each call.
                if (mExecutorService.isShutdown()) {
                    mExecutorService = Executors.newSingleThreadExecutor();
                }
                task = mExecutorService.submit(getKey());
            }

            try {
                // getKey yields the key code; enter, back and delete map to OK, CANCEL and CLEAR,
                // as CheckEventState maps the same codes.
                Byte key = (Byte) task.get();
                CheckEventOutput checkEventOutput = new CheckEventOutput();
                // Each flag is true only when the key equals its constant; a key matching none of
                // them leaves all three false but still returns OK.
                checkEventOutput.setOk(key == CardConstants.KEYBOARD_ENTER);
                checkEventOutput.setCancel(key == CardConstants.KEYBOARD_CANCEL);
                checkEventOutput.setClear(key == CardConstants.KEYBOARD_CLEAR);
                checkEventOutput.setReturnCode(ReturnCodes.OK);
                mPinpadCallbacks.onCheckEvent(checkEventOutput);
            } catch (InterruptedException | ExecutionException | ClassCastException e) {

                Log.e(TAG, "Error on CheckEvent at getKey", e);
                // On failure the finally block runs executorShutdown again, which then does
                // nothing once the executor has terminated.
                executorShutdown();
                return ReturnCodes.EXECERR;

            }finally{
                executorShutdown();
                try {
                    // The receiver normally unregisters itself after a key, so this call often
                    // throws IllegalArgumentException, which is expected and only logged.
                    mContext.unregisterReceiver(mKeyEventReceiver);
                } catch (IllegalArgumentException e) {
                    Log.d(TAG, "Key event receiver already unregistered");
                }
            }
            return ReturnCodes.OK;
        }

        return ReturnCodes.EXECERR;
    }

    /**
     * Interrupts the running task and waits at most 100 ms; the lock keeps initCheckEvent from
     * swapping the executor during the shutdown.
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

    /**
     * Registers the key event receiver and blocks until a key is pressed.
     * @return key code of the pressed key: 0x61 enter, 0x62 back,
     * 0x63 delete, 0x64 any other key; null if interrupted.
     */

    public Callable getKey() {

        // Runs on the executor thread: it registers a new receiver each time and then waits on the
        // one-slot queue for the key the receiver puts there.
        Callable getKey = () -> {

            mKeyEventReceiver = new KeyEventReceiver();
            IntentFilter mKeyEventReceiverFilter = new IntentFilter();
            mKeyEventReceiverFilter.addAction("COM.POS.SERVICE.POSKEYEVENT");
            mContext.registerReceiver(mKeyEventReceiver, mKeyEventReceiverFilter);

            try {

                return mKeyReceiverBlockingQueue.take();

            } catch (InterruptedException e) {
                e.printStackTrace();
                return null;
            }
        };

        return getKey;
    }

    /**
     * Maps the received key event to a key code and hands it to getKey().
     */

    public class KeyEventReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Stays 0 when the broadcast carries no KeyEvent extra, so 0 is queued in that case.
            byte keyCode = 0;

            KeyEvent mKeyEvent = intent.getParcelableExtra("KeyEvent");

            if (mKeyEvent != null) {
                // Enter, back and delete get their own codes and every other key collapses to
                // 0x64.
                switch (mKeyEvent.getKeyCode()) {

                    case KeyEvent.KEYCODE_ENTER:
                        keyCode = 0x61;
                        break;

                    case KeyEvent.KEYCODE_BACK:
                        keyCode = 0x62;
                        break;

                    case KeyEvent.KEYCODE_DEL:
                        keyCode = 0x63;
                        break;

                    default:
                        keyCode = 0x64;
                        break;
                }
            }

            try {

                // put blocks while the queue still holds an untaken key; the receiver unregisters
                // itself after a single key either way.
                mKeyReceiverBlockingQueue.put(keyCode);
                mContext.unregisterReceiver(mKeyEventReceiver);

            } catch (InterruptedException e) {
                e.printStackTrace();
                mContext.unregisterReceiver(mKeyEventReceiver);
            }
        }
    }

    public Icc getmIccCardReader(){
        return mIccCardReader;
    }

    /**
     * Verify the key definition from key index to all keys types
     * @param index
     * @return KeyMapOutput
     */
    public KeyMapOutput checkKeyLoaded(int index) {

        // PIN and data slots stay 0 only for indexes that take the default branch, which returns
        // before they are used.
        int intPinKey = 0;
        int intDataKey = 0;


        KeyMapAcquirer keyMapAcquirer = new KeyMapAcquirer();

        Map<Integer, String> map = keyMapAcquirer.getKeymapAcquirer();
        KeyMapOutput keyMapOutput = new KeyMapOutput();

        // Known indexes map to a PIN slot and the data slot after it, e.g. index 2 checks slots 7
        // and 8; other indexes only report the acquirer name.
        switch (index) {
            case 1:
                intPinKey = 3;
                intDataKey = 4;
                break;
            case 2:
                intPinKey = 7;
                intDataKey = 8;
                break;
            case 3:
                intPinKey = 5;
                intDataKey = 6;
                break;
            case 10:
                intPinKey = 1;
                intDataKey = 2;
                break;
            case 19:
                intPinKey = 9;
                intDataKey = 10;
                break;
            default:
                // Map.get yields null for an index not in the map, so the acquirer is then null
                // while the return code is still OK.
                keyMapOutput.setAcquirer(map.get(index));
                keyMapOutput.setKeyIndex(index);
                keyMapOutput.setReturnCode(ReturnCodes.OK);
                return keyMapOutput;
        }

        // Each slot is tested both as a DUKPT key and as a master key, so four independent results
        // are reported.
        keyMapOutput.setDUKPT_3DES_PIN(checkDUPKTKey(intPinKey));
        keyMapOutput.setDUKPT_3DES_DATA(checkDUPKTKey(intDataKey));
        keyMapOutput.setMK_3DES_PIN(checkMKKey(intPinKey));
        keyMapOutput.setMK_3DES_DATA(checkMKKey(intDataKey));
        keyMapOutput.setKeyIndex(index);
        keyMapOutput.setAcquirer(map.get(index));
        keyMapOutput.setReturnCode(ReturnCodes.OK);

        return keyMapOutput;
    }

    /**
     * A key is taken as present when reading its KSN returns 0; any nonzero result counts as
     * absent.
     */
    public boolean checkDUPKTKey(int pinIndex){

        PosByteArray ksn = new PosByteArray();

        int result =  mPosSecurityManager.PedGetDukptKsn(pinIndex, ksn);

        if( result == 0){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Test the MK/SK keys
     * @param keyIndex
     * @return
     */
    private boolean checkMKKey(int keyIndex){
        // Present when the check value can be read for this slot with the given parameters, i.e.
        // PedGetKcv returns 0.
        byte[] kcvArray = new byte[5];
        PedKcvInfo kcvInfo = new PedKcvInfo(0, kcvArray);
        PosByteArray checkVal = new PosByteArray();
        int result =  mPosSecurityManager.PedGetKcv(2, keyIndex, kcvInfo, checkVal);

        if( result == 0){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Get pin key from index
     * @param index
     * @return Int "pinKey"
     */
    public final int getPinKeyFromFactoryParameters(int index) {

        // Same index-to-slot table as checkKeyLoaded; any other index gives 0.
        int pinKey = 0;

        switch (index) {
            case 1:
                pinKey = 3;
                break;
            case 2:
                pinKey = 7;
                break;
            case 3:
                pinKey = 5;
                break;
            case 10:
                pinKey = 1;
                break;
            case 19:
                pinKey = 9;
                break;
        }
        return pinKey;
    }

    /**
     * Get data key from index
     * @param index
     * @return Int "dataKey"
     */
    public final int getDataKeyFromFactoryParameters(int index) {

        // Data slot for the same table, always the PIN slot plus one for known indexes; other
        // indexes give 0.
        int dataKey = 0;

        switch (index) {
            case 1:
                dataKey = 4;
                break;
            case 2:
                dataKey = 8;
                break;
            case 3:
                dataKey = 6;
                break;
            case 10:
                dataKey = 2;
                break;
            case 19:
                dataKey = 10;
                break;
        }

        return dataKey;
    }

    public final int getDetectGenericCommand() {
        // Passes the chip reader's detect result through unchanged.
        return mIccCardReader.detectResult();
    }


    public final String getAttribute() {
        String detileAttribute = mIccCardReader.getAttributeInfo();
        return detileAttribute;
    }

    public int getCardDetect() {
        return mCardDetect;
    }

    public void setCardDetect(int cardDetect) {
        this.mCardDetect = cardDetect;
    }

    /**
     * LEDs not requested are switched off first, then requested ones are lit; e.g. blue and red
     * with 0 ms turn off 0x60 and light 0x90 steadily.
     */
    public static void turnOnLed( boolean bBlue, boolean bYellow, boolean bGreen, boolean bRed, int millSecond )
    {
        int setFor = 0;
        int setAfter = 0;

        // BLUE - 0x10
        // GREEN - 0x20
        // YELLOW - 0x40
        // RED - 0x80
        PosAccessoryManager mPosAccessoryManager = PosAccessoryManager.getDefault();

        if(bBlue){
            setFor = setFor | 0x10;
        }else{
            setAfter = setAfter | 0x10;
        }

        if(bYellow){
            setFor = setFor | 0x40;
        }else{
            setAfter = setAfter | 0x40;
        }

        if(bGreen){
            setFor = setFor | 0x20;
        }else{
            setAfter = setAfter | 0x20;
        }

        if(bRed){
            setFor = setFor | 0x80;
        }else{
            setAfter = setAfter | 0x80;
        }

        if(setAfter != 0){
            mPosAccessoryManager.setLed(setAfter, false );
        }

        if(setFor != 0){
            // A zero time lights the LEDs steadily; any other value is passed to setLedFlash.
            if(millSecond == 0)
                mPosAccessoryManager.setLed(setFor, true );
            else
                mPosAccessoryManager.setLedFlash(setFor, millSecond, 0 );
        }
    }

    public static void turnOffLed()
    {
        // All flags false makes setAfter 0xF0 and setFor 0, so only the switch-off call is made.
        turnOnLed( false, false, false, false, 0 );
    }

    /**
     * Blocks the caller: the double note sleeps 200 ms between two beeps, and an interrupt during
     * that sleep is only logged before the second beep.
     */
    public static void soundBeep( boolean bSimpleNote )
    {
        if( bSimpleNote )
        {
            generateBeep(1500, 500);
        }
        else
        {
            generateBeep(750, 200);
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();

            }
            generateBeep(750, 200);
        }
    }

    public static void generateBeep( int nFrequence, int nDuration )
    {
        {
            PosAccessoryManager posAccessoryManager = PosAccessoryManager.getDefault();
            // Passes frequency and duration straight to the platform beeper with no checks.
            posAccessoryManager.setBeep(true, nFrequence, nDuration);
        }
    }

    public boolean isIccCardInserted(){

        boolean isCardInserted = false;
        boolean checkDetect;
        int iccDetect;

        try {

            // Queries the platform chip reader directly, opening it here instead of going through
            // openCardReaders, so mCurrentOpenReader is not changed.
            PosIccCardReader iccCardReader = PosCardReaderManager.getDefault(mContext).getIccCardReader();
            iccCardReader.open();
            iccDetect = iccCardReader.detect();
            isCardInserted = this.getmIccCardReader().isCardInserted();

            Log.d(TAG, "isIccCardInserted - Detect: " + iccDetect
                    + " isCardInserted: " + isCardInserted);

            // Codes 0 and 63387 count as inserted and 63404 and 63430 as not inserted; any other
            // code falls back to the wrapper's own isCardInserted result.
            switch (iccDetect){
                case 0:
                case 63387:
                    checkDetect = true;
                    Log.d(TAG, "isIccCardInserted - Detected");
                    break;

                case 63404:
                case 63430:
                    checkDetect = false;
                    Log.d(TAG, "isIccCardInserted - Not detected");
                    break;
                default:
                    Log.d(TAG, "isIccCardInserted - Default result");
                    checkDetect = isCardInserted;
            }

            return checkDetect;

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Any exception while opening or detecting reports no card.
        return false;
    }

}
