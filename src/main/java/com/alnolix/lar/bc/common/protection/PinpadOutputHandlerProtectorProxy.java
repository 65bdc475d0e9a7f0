/*
 * Guards result delivery: wrap turns a null handler into the shared NOTHING handler, which only
 * traces the output, and any other handler into a proxy that passes onPinpadResult on and logs and
 * drops any RuntimeException. Callers can therefore call onPinpadResult on whatever wrap returns
 * without a null check.
 */
package com.alnolix.lar.bc.common.protection;

import com.alnolix.lar.bc.PinpadOutput;
import com.alnolix.lar.bc.PinpadOutputHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Keeps a failing application handler from breaking the library thread that delivers a result:
 * an exception thrown by the handler is logged and dropped.
 */
public class PinpadOutputHandlerProtectorProxy implements PinpadOutputHandler {

    private static final Logger LOG = LoggerFactory.getLogger("PinpadOutputHandlerProtectorProxy");

    /**
     * The handler of no one: results given to it are only logged.
     */
    public static final PinpadOutputHandler NOTHING = new PinpadOutputHandler() {
        @Override
        public void onPinpadResult(PinpadOutput output) {
            LOG.trace("result without handler: {}", output);
        }
    };

    private final PinpadOutputHandler handler;

    /**
     * A null handler gives NOTHING.
     */
    public static PinpadOutputHandler wrap(PinpadOutputHandler handler) {
        // One shared instance serves every null handler, so wrap(null) == wrap(null).
        if (handler == null) return NOTHING;
        return new PinpadOutputHandlerProtectorProxy(handler);
    }

    private PinpadOutputHandlerProtectorProxy(PinpadOutputHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onPinpadResult(PinpadOutput output) {
        try {
            handler.onPinpadResult(output);
        } catch (RuntimeException e) {
            // Errors are not caught here; only a RuntimeException is logged, together with the
            // output and its stack trace.
            LOG.error("onPinpadResult({}) threw ", output, e);
        }
    }
}
