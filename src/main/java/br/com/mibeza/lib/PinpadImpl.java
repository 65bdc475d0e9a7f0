/*
 * Implements the pinpad API by turning each call into a task for a PinpadStateMachine or a shared
 * background executor, then returning a ReturnCodes value at once. Card, PIN, chip, encryption,
 * event, key and generic-command requests copy their input into a Parcel rewound to position 0 and
 * queue a state object; results reach the caller later through IPinpadCallback. Connect,
 * disconnect and table clearing instead run on one static single-thread executor. The keyboard
 * fields set by onAttachKeyboard, onAttachCoordinates and enableDefaultKeyboard are read when
 * getPIN or goOnChip queue their states, so they must be set before those calls.
 */
package br.com.mibeza.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.util.Log;
import android.widget.Button;

import br.com.mibeza.api.Device;
import br.com.mibeza.api.IPinpadCallback;
import br.com.mibeza.api.ReturnCodes;
import br.com.mibeza.api.pinpad.Pinpad;
import br.com.mibeza.api.pinpad.Tables;
import br.com.mibeza.api.pinpad.input.CheckEventInput;
import br.com.mibeza.api.pinpad.input.EncryptDataInput;
import br.com.mibeza.api.pinpad.input.FinishChipInput;
import br.com.mibeza.api.pinpad.input.GenericCmdInput;
import br.com.mibeza.api.pinpad.input.GetCardInput;
import br.com.mibeza.api.pinpad.input.GetPINInput;
import br.com.mibeza.api.pinpad.input.GoOnChipInput;
import br.com.mibeza.api.pinpad.output.KsnDataOutput;
import br.com.mibeza.lib.bc.KernelManager;
import br.com.mibeza.lib.bc.PinpadManager;
import br.com.mibeza.lib.bc.fsm.CheckEventState;
import br.com.mibeza.lib.bc.fsm.DetectCardState;
import br.com.mibeza.lib.bc.fsm.EncryptDataState;
import br.com.mibeza.lib.bc.fsm.FinishChipState;
import br.com.mibeza.lib.bc.fsm.GenericCmdState;
import br.com.mibeza.lib.bc.fsm.GetCardState;
import br.com.mibeza.lib.bc.fsm.GetPinState;
import br.com.mibeza.lib.bc.fsm.GoOnChipState;
import br.com.mibeza.lib.bc.fsm.KeyMapState;
import br.com.mibeza.lib.bc.fsm.LoadTablesState;
import br.com.mibeza.lib.bc.fsm.PinpadStateMachine;
import br.com.mibeza.lib.bc.fsm.RemoveCardState;
import br.com.mibeza.lib.security.GetDukpt;
import br.com.mibeza.lib.storage.AidTableCacheList;
import br.com.mibeza.lib.utils.Util;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PinpadImpl extends Pinpad {

    public static final String TAG = "PinpadImpl";
    /**
     * Static, so every PinpadImpl instance shares this one thread: connect, disconnect and
     * clearTables jobs run one at a time in submission order, apart from the state machine's
     * queue.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final IPinpadCallback mPinpadCallback;
    private final PinpadManager mPinpadManager;
    private final PinpadStateMachine mPinpadStateMachine;
    private final Context mContext;
    /**
     * Buttons and Activity supplied by onAttachKeyboard; both null after enableDefaultKeyboard or
     * onAttachCoordinates, which the PIN states receive as given.
     */
    private List<Button> mKeyboardButtons;
    /**
     * Set only by onAttachCoordinates; the other keyboard methods leave it as it is.
     */
    private List<String> mKeyboardCoordinates;
    private Activity mActivity;

    public PinpadImpl(Context context, IPinpadCallback callbacks) {
        mPinpadCallback = callbacks;
        mPinpadManager = new PinpadManager(context, callbacks);
        mPinpadStateMachine = new PinpadStateMachine(mPinpadManager);
        mContext = context;
    }

    @Override
    public Device getDeviceInfo() {
        return mPinpadManager.getDevice();

    }

    @Override
    public void setSerialNumber(String serialNumberIn) {
        mPinpadManager.setSerialNumber(serialNumberIn);
    }

    @Override
    public ReturnCodes abort() {
        // The abort request goes to the state machine, and ABORTED is returned whatever state it
        // was in.
        mPinpadStateMachine.abort();
        return ReturnCodes.ABORTED;
    }

    @Override
    public ReturnCodes getCard(GetCardInput getCardInput) {
        try {
            if (BuildConfig.DEBUG) {
                Log.d(TAG, "getCard Start: " + getCardInput.toString());
                Log.d(TAG, "getCard - lib version: 15.8.40");
            }

            // Verifica se a tabela está carregada
            if(!isTableLoaded(getCardInput.getAcquirerId()))
                return ReturnCodes.TABEXP;

            notifyTransactionData(getCardInput.getTransactionAmount());

            // Coloca o array em ordem
            if (getCardInput.getAcqIndexList() != null) {
                Collections.sort(getCardInput.getAcqIndexList());
            }

            //Parceira do getcard
            Parcel parcel = Parcel.obtain();
            getCardInput.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);

            // esperar o cartão ser detectado
            mPinpadStateMachine.executeAsyncTask(new DetectCardState(parcel, mPinpadCallback, mPinpadManager, getCardInput.isContactlessEnabled()));

            // esperar a escolha do cartão
            mPinpadStateMachine.executeAsyncTask(new GetCardState(parcel, mPinpadCallback, mPinpadManager));

            // return OK
            return ReturnCodes.OK;
        } catch (Exception e) {
            Log.e(TAG, "Error on getCard", e);
            // EXECERR here only covers failures while preparing or queueing; failures inside the
            // states are reported through the callback.
            return ReturnCodes.EXECERR;
        }
    }

    @Override
    public ReturnCodes loadTables(final Tables tables, final String filename, final int acqIndex) {
        return loadTables(tables, filename, false, acqIndex);
    }

    /**
     * Wraps the tables in a LoadTablesState and queues it; OK means queued, not loaded. The public
     * three-argument overload passes commandFromGetCard as false.
     */
    public ReturnCodes loadTables(final Tables tables, String filename, boolean commandFromGetCard, int acqIndex) {
        try {
            Log.d(TAG, "LoadTables - Version: " + filename + " AcqIndex: " + acqIndex);
            final LoadTablesState loadTablesState = new LoadTablesState(mPinpadCallback, mPinpadManager, filename, commandFromGetCard, acqIndex);
            loadTablesState.setTables(tables);
            mPinpadStateMachine.executeAsyncTask(loadTablesState);
            return ReturnCodes.OK;
        } catch (Exception e) {
            Log.e(TAG, "Error on loadTables", e);
            return ReturnCodes.INVCALL;
        }
    }

    @Override
    public String getTablesVersion(int acquirerIdx) {
        return mPinpadManager.getKernelManager().getTablesVersion(acquirerIdx);
    }

    @Override
    public ReturnCodes checkEvent(final CheckEventInput checkEventInput) {
        try {
            if (BuildConfig.DEBUG) {
                Log.d(TAG, "CheckEvent Start: " + checkEventInput.toString());
            }

            Parcel parcel = Parcel.obtain();
            checkEventInput.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);

            mPinpadStateMachine.executeAsyncTask(new CheckEventState(parcel, mPinpadCallback, mPinpadManager));

            return ReturnCodes.OK;
        } catch (Exception e) {
            Log.e(TAG, "Error on CheckEventInput", e);
            return ReturnCodes.INVCALL;
        }
    }

    @Override
    public ReturnCodes getKeyInfo(int serviceCode) {
        try {
            // OK means only that the KeyMapState was queued; errors while queueing return INVPARM
            // rather than the INVCALL used by most other commands.
            mPinpadStateMachine.executeAsyncTask(new KeyMapState(mPinpadCallback, mPinpadManager, serviceCode));
        } catch (Exception e) {
            Log.e(TAG, "Error on getKeyInfo", e);
            return ReturnCodes.INVPARM;
        }

        return ReturnCodes.OK;
    }

    @Override
    public ReturnCodes genericCmd(GenericCmdInput genericCmdInput) {
        try {

            //Parceiro do comando genérico
            Parcel parcel = Parcel.obtain();
            genericCmdInput.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);

            mPinpadStateMachine.executeAsyncTask(new GenericCmdState(parcel, mPinpadCallback, mPinpadManager));

        } catch (Exception e) {
            Log.e(TAG, "Error on genericCmd", e);
            return ReturnCodes.INVPARM;
        }

        return ReturnCodes.OK;
    }

    @Override
    public ReturnCodes getDUKPT(int typeService) {
        // Runs synchronously on the caller's thread: the KSN is read into a 10-byte buffer and
        // onKsnDataOutput is called before this method returns.
        GetDukpt getDukpt = new GetDukpt();
        byte[] ksn = new byte[10];

        try {
            KsnDataOutput ksnDataOutput = getDukpt.getKsn(typeService, ksn);
            mPinpadCallback.onKsnDataOutput(ksnDataOutput);
        } catch (Exception e) {
            Log.e(TAG, "Error on genericCmd", e);
            return ReturnCodes.INVPARM;
        }

        return ReturnCodes.OK;
    }

    @Override
    public ReturnCodes getPIN(final GetPINInput getPINInput) {
        try {
            if (BuildConfig.DEBUG) {
                Log.d(TAG, "getPin Start: " + getPINInput.toString());
            }

            //Notifica alguns dados para exibir na tela de PIN
            notifyPinDisplayMsg(getPINInput.getDisplayMsg());

            //Parceiro do GetPIN
            Parcel parcel = Parcel.obtain();
            getPINInput.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);


            // The keyboard fields are read now, at queue time; a later onAttachKeyboard call does
            // not change this already-built state.
            mPinpadStateMachine.executeAsyncTask(new GetPinState(parcel,
                                                                mPinpadCallback, mPinpadManager,
                                                                mActivity, mKeyboardButtons, mKeyboardCoordinates));

        } catch (Exception e) {
            Log.e(TAG, "Error on getPIN", e);
            return ReturnCodes.INVCALL;
        }

        return ReturnCodes.OK;
    }

    @Override
    public ReturnCodes encryptData(EncryptDataInput encryptDataInput) {
        try {


            Parcel parcel = Parcel.obtain();
            encryptDataInput.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);


            mPinpadStateMachine.executeAsyncTask(new EncryptDataState(parcel, mPinpadCallback, mPinpadManager));

        } catch (Exception e) {
            Log.e(TAG, "Error on encryptData", e);
            return ReturnCodes.INVCALL;
        }

        return ReturnCodes.OK;
    }

    @Override
    public ReturnCodes goOnChip(GoOnChipInput goOnChipInput) {
        try {
            if (BuildConfig.DEBUG) {
                Log.d(TAG, "goOnChip Start: " + goOnChipInput.toString());
            }

            // With no display message, one is built from the transaction amount by
            // Util.fillDefaultMsgDisplay, so the PIN screen broadcast always carries a message.
            if(goOnChipInput.getDisplayMsg() == null){
                notifyPinDisplayMsg(Util.fillDefaultMsgDisplay(goOnChipInput.getTransactionAmount()));
            }else{
                notifyPinDisplayMsg(goOnChipInput.getDisplayMsg());
            }

            //Goonchip parceiro
            Parcel parcel = Parcel.obtain();
            goOnChipInput.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);

            mPinpadStateMachine.executeAsyncTask(new GoOnChipState(parcel,
                                                                    mPinpadCallback,
                                                                    mPinpadManager,
                                                                    mActivity,
                                                                    mKeyboardButtons,
                                                                    mKeyboardCoordinates));
        } catch (Exception e) {
            Log.e(TAG, "Error on goOnChip", e);
            return ReturnCodes.INVCALL;
        }

        return ReturnCodes.OK;
    }

    /**
     * Sends the amount as a long extra "amount" in a broadcast on the TRANSACTION_DATA action,
     * using the context given to the constructor.
     */
    private void notifyTransactionData(long transactionAmount) {
        Intent intent = new Intent("br.com.mibeza.action.TRANSACTION_DATA");
        intent.putExtra("amount", transactionAmount);
        mContext.sendBroadcast(intent);
    }

    /**
     * Broadcast consumed by whatever shows the PIN screen; the message may be null when getPIN
     * passes one through unchanged.
     */
    private void notifyPinDisplayMsg(String displayMessage) {
        Intent intent = new Intent("br.com.mibeza.action.PIN_DISPLAY_MSG");
        intent.putExtra("displayMsg", displayMessage);
        mContext.sendBroadcast(intent);
    }

    @Override
    public ReturnCodes finishChip(final FinishChipInput finishChipInput) {
        try {
            if (BuildConfig.DEBUG) {
                Log.d(TAG, "finishChipInput Start: " + finishChipInput.toString());
            }

            Parcel parcel = Parcel.obtain();
            finishChipInput.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);

            mPinpadStateMachine.executeAsyncTask(new FinishChipState(parcel, mPinpadCallback, mPinpadManager));

        } catch (Exception e) {
            Log.e(TAG, "Error on FinishChip", e);
            return ReturnCodes.INVCALL;
        }

        return ReturnCodes.OK;
    }

    @Override
    public ReturnCodes connectDevice() {
        try {
            // The try only catches failures when submitting the job; an exception thrown inside
            // run happens on the executor thread and is not turned into a return code.
            EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    mPinpadManager.connectDevice();
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "Error on connectDevice", e);
            return ReturnCodes.INVCALL;
        }

        return ReturnCodes.OK;
    }

    @Override
    public ReturnCodes disconnectDevice() {
        try {
            EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    mPinpadManager.disconnectDevice();
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "Error on disconnectDevice", e);
            return ReturnCodes.INVCALL;
        }

        return ReturnCodes.OK;
    }

    @Override
    public ReturnCodes removeCard() {
        try {

            // A null AID is passed here; the one-argument overload passes the caller's invalidAid
            // to the same state.
            mPinpadStateMachine.executeAsyncTask(new RemoveCardState(mPinpadCallback, mPinpadManager, null));

        } catch (Exception e) {
            Log.e(TAG, "Error on RemoveCard", e);
            return ReturnCodes.INVPARM;
        }

        return ReturnCodes.OK;
    }

    @Override
    public ReturnCodes removeCard(String invalidAid) {
        try {

            mPinpadStateMachine.executeAsyncTask(new RemoveCardState(mPinpadCallback, mPinpadManager, invalidAid));

        } catch (Exception e) {
            Log.e(TAG, "Error on RemoveCard", e);
            return ReturnCodes.INVPARM;
        }

        return ReturnCodes.OK;
    }

    @Override
    public ReturnCodes clearTables(final int acquirerIdx) {
        try {
            // onClearTablesCompleted is reported with OK only after kernelManager.clearTables
            // returns normally on the executor thread.
            EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {

                    KernelManager kernelManager = mPinpadManager.getKernelManager();
                    kernelManager.clearTables(acquirerIdx);
                    mPinpadCallback.onClearTablesCompleted(ReturnCodes.OK);
                }
            });

        } catch (Exception e) {
            Log.e(TAG, "Error on clearTables", e);
            return ReturnCodes.INVCALL;
        }

        return ReturnCodes.OK;
    }

    @Override
    public Boolean isCardInserted() {
        // Queries the reader directly and synchronously, without the state machine.
        return mPinpadManager.getmIccCardReader().isCardInserted();
    }

    @Override
    public Boolean isTransactionInProgress() {
        return mPinpadManager.getKernelManager().isTransactionInProgress();
    }

    @Override
    public void onAttachKeyboard(final Activity activity, final List<Button> keyboardButtons) {
        // Switches to the caller's buttons and broadcasts showActivity as the string "false" so
        // the default PIN activity is not shown; coordinates stay as they were.
        Log.e(TAG, "onAttachKeyboard");
        mActivity = activity;
        mKeyboardButtons = keyboardButtons;

        Intent intent = new Intent("br.com.mibeza.action.PIN_SHOW_ACTIVITY");
        intent.putExtra("showActivity", "false");
        mContext.sendBroadcast(intent);
    }

    @Override
    public void enableDefaultKeyboard() {
        Log.e(TAG, "enableDefaultKeyboard");
        // Clearing the Activity and buttons lets the PIN states fall back to the default activity,
        // announced by showActivity "true".
        mActivity = null;
        mKeyboardButtons = null;
        Intent intent = new Intent("br.com.mibeza.action.PIN_SHOW_ACTIVITY");
        intent.putExtra("showActivity", "true");
        mContext.sendBroadcast(intent);
    }

    @Override
    public void setBeep(int frequency, int duration){
        PinpadManager.generateBeep(frequency,duration);
    }

    @Override
    public void onAttachCoordinates(List<String> coordinates){
        Log.e(TAG, "onAttachKeyboard coordinates");
        // Coordinates replace any attached buttons: Activity and buttons are nulled so only the
        // coordinate list reaches the PIN states.
        mActivity = null;
        mKeyboardButtons = null;
        mKeyboardCoordinates = coordinates;
        Intent intent = new Intent("br.com.mibeza.action.PIN_SHOW_ACTIVITY");
        intent.putExtra("showActivity", "false");
        mContext.sendBroadcast(intent);
    }

    @Override
    public void beepAndroid(int frequency, int duration) {
        Log.e(TAG, "beepAndroid");
        Util.beep(frequency,duration);
    }

    /**
     * Returns true only when the AID cache for the acquirer holds at least one entry. For example,
     * a list of size 0 gives false and getCard answers TABEXP; any exception, such as a null at
     * any step, also gives false.
     */
    public boolean isTableLoaded(final int acquirerId) {
        boolean ret;
        try{
            final AidTableCacheList aidTableCacheList =
                    mPinpadManager.getKernelManager().getTableLoadParam().getAidLoadParam(acquirerId);

            ret = !(aidTableCacheList.all().size() <= 0);
        }catch (Exception e) {

            e.printStackTrace();
            ret = false;
        }
        return ret;
    }
}
