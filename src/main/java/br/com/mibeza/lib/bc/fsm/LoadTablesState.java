/*
 * Loads the tables given through setTables into the kernel manager, using the stored version and
 * index. It notifies the UI before the load and calls onTablesLoaded with OK after it. setTables
 * must be called before the state runs, because null tables end execute with EXECERR and no
 * callback.
 */
package br.com.mibeza.lib.bc.fsm;

import android.util.Log;

import br.com.mibeza.api.IPinpadCallback;
import br.com.mibeza.api.ReturnCodes;
import br.com.mibeza.api.pinpad.Tables;
import br.com.mibeza.api.pinpad.output.GetCardOutput;
import br.com.mibeza.lib.bc.KernelManager;
import br.com.mibeza.lib.bc.PinpadManager;
import br.com.mibeza.lib.bc.fsm.model.StateAsync;

public class LoadTablesState extends StateAsync {

    /**
     * data for load tables
     */
    public Tables mTables;
    private final String mTableVersion;
    private final boolean mFromGetCard;
    private final int mAcqIndex;

    public LoadTablesState(IPinpadCallback pinpadCallbacks, PinpadManager pinpadManager, String tableVersion, boolean fromGetCard, int acqIndex) {
        super("LoadTablesState", null, pinpadCallbacks, pinpadManager);
        mTableVersion = tableVersion;
        mFromGetCard = fromGetCard;
        mAcqIndex = acqIndex;
    }

    /**
     * used for pre-initialization of the tables
     */
    public void setTables(Tables tables) {
        mTables = tables;
    }

    @Override
    protected Object execute() {
        if (mTables == null) {
            Log.e("PinpadImpl", "Tables null");
            return ReturnCodes.EXECERR;
        }

        mCallback.onUiNotify(3, "Carregando tabelas");
        KernelManager kernelManager = mPinpadManager.getKernelManager();
        kernelManager.loadTables(mTables, mTableVersion, mAcqIndex);

        mCallback.onTablesLoaded(ReturnCodes.OK);
        return ReturnCodes.OK;
    }

    @Override
    public void abort() {
        super.abort();
        // Only abort sends a get-card result, and only for states created from a card read;
        // execute never does.
        if (mFromGetCard) {
            GetCardOutput getCardOutput = new GetCardOutput();
            getCardOutput.setReturnCode(ReturnCodes.ABORTED);
            if (DEBUG) {
                Log.d("PinpadImpl", getCardOutput.toString());
            }
            mCallback.onGetCardCompleted(getCardOutput);
        }
    }

}
