/*
 * Runs the first printer state: it starts the printer service and blocks until the service reports
 * completion.
 */
package br.com.mibeza.lib.printer.fsm;

import android.util.Log;

import br.com.mibeza.lib.printer.PrinterManager;

public class InitializingState extends PrinterState {

    private static final String TAG = InitializingState.class.getSimpleName();

    public InitializingState(PrinterManager printerManager) {
        super(printerManager);
    }

    @Override
    public void execute() {
        Log.d(TAG,"Execute init");
        // Must come before onPrinterStart so the callback's instanceof check finds this state.
        mPrinterManager.setPrinterState(this);
        mPrinterManager.onPrinterStart();
        super.execute();
    }
}
