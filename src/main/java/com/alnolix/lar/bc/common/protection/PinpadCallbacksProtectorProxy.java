/*
 * Wraps an application's PinpadCallbacks so each call is passed on unchanged and any
 * RuntimeException it throws is logged at error level and swallowed; the int callbacks then return
 * 0 instead. Errors and other throwables are not caught. wrap also accepts a null delegate, and
 * every call then fails with NullPointerException inside the try, so it too is logged and answered
 * as if the callback had failed.
 */
package com.alnolix.lar.bc.common.protection;

import com.alnolix.lar.bc.PinpadCallbacks;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Keeps failing application callbacks (or none at all) from breaking the library: an exception
 * thrown by a callback is logged and dropped, and the int callbacks then answer 0 so the
 * operation goes on.
 */
public class PinpadCallbacksProtectorProxy implements PinpadCallbacks {

    private static final Logger LOG = LoggerFactory.getLogger("PinpadCallbacksProtectorProxy");

    private final PinpadCallbacks callbacks;

    public static PinpadCallbacks wrap(PinpadCallbacks callbacks) {
        return new PinpadCallbacksProtectorProxy(callbacks);
    }

    private PinpadCallbacksProtectorProxy(PinpadCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public int onShowMessage(int messageId, String parameter) {
        try {
            return callbacks.onShowMessage(messageId, parameter);
        } catch (RuntimeException e) {
            // With two placeholders and three arguments, SLF4J treats the trailing exception as
            // the throwable and logs its stack trace.
            LOG.error("onShowMessage({}, {}) threw ", messageId, parameter, e);
            return 0;
        }
    }

    @Override
    public int onShowPinEntry(String message, long amount, int numDigits) {
        try {
            return callbacks.onShowPinEntry(message, amount, numDigits);
        } catch (RuntimeException e) {
            LOG.error("onShowPinEntry threw ", e);
            return 0;
        }
    }

    @Override
    public void onAbort() {
        try {
            callbacks.onAbort();
        } catch (RuntimeException e) {
            LOG.error("onAbort threw ", e);
        }
    }

    @Override
    public void onShowMenu(int titleId, String titleParameter, String[] items, MenuResult menuResult) {
        try {
            // menuResult is passed straight through; if the callback throws, it stays as the
            // callback left it.
            callbacks.onShowMenu(titleId, titleParameter, items, menuResult);
        } catch (RuntimeException e) {
            LOG.error("onShowMenu threw ", e);
        }
    }
}
