/*
 * Base for synchronous states whose progress is one volatile int. init() sets STATE_INITIALIZED
 * and returns OK, while end() and abort() reset it to STATE_UNKNOWN. update() does nothing here.
 */
package br.com.mibeza.lib.bc.fsm.model;

import br.com.mibeza.api.ReturnCodes;
import br.com.mibeza.api.pinpad.Tables;

public abstract class StateSync {

    protected static final String TAG = "PinpadImpl";

    public static final int STATE_UNKNOWN = -1;
    public static final int STATE_INITIALIZED = 1;

    private String mName;
    public volatile int state = STATE_UNKNOWN;


    public StateSync(String name) {
        this.mName = name;
    }

    public ReturnCodes init(Tables tables) {
        state = STATE_INITIALIZED;
        return ReturnCodes.OK;
    }

    public void update(String params) {

    }

    /**
     * Apart from resetting the state, the result is always 0.
     */
    public int end() {
        state = STATE_UNKNOWN;
        return 0;
    }

    public void abort() {
        state = STATE_UNKNOWN;
    }


    public String getName() {
        return mName;
    }
}
