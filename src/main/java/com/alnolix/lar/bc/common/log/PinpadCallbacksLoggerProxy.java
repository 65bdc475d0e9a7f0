/*
 * Wraps a PinpadCallbacks so that every call is traced. Each of the four methods logs its
 * arguments, forwards them to the wrapped instance, then logs the result or completion. On any
 * Throwable it logs the stack trace and rethrows the same object. Instances come only from wrap,
 * since the constructor is private. Arguments and return values pass through unchanged, and all
 * output goes at trace level to the logger named PinpadCallbacks.
 */
package com.alnolix.lar.bc.common.log;

import com.alnolix.lar.bc.PinpadCallbacks;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PinpadCallbacksLoggerProxy implements PinpadCallbacks {
    private final static Logger LOG = LoggerFactory.getLogger("PinpadCallbacks");

    private final PinpadCallbacks callbacks;
    
    /**
     * A null argument is accepted here; the NullPointerException only surfaces on the first
     * forwarded call.
     */
    public static  PinpadCallbacks
    wrap( PinpadCallbacks callbacks) {
    	return new PinpadCallbacksLoggerProxy(callbacks);
    }
    
    private PinpadCallbacksLoggerProxy( PinpadCallbacks callbacks) {
        this.callbacks = callbacks;
    }


    @Override
    public int onShowMessage(int messageId, String parameter) {

        LOG.trace("callbacks.onShowMessage(messageId = [{}], parameter = [{}])",
                messageId,
                parameter);


        // Catching Throwable covers errors as well as exceptions, and rethrowing t leaves the
        // caller's outcome unchanged apart from the added trace entry.
        try {
            final int ret = callbacks.onShowMessage(messageId, parameter);
            LOG.trace("callbacks.onShowMessage = {}", ret);
            return ret;
        } catch (Throwable t) {
            LOG.trace("callbacks.onShowMessage thrown ", t);
            throw t;
        }
    }



    @Override
    public int onShowPinEntry(String message, long amount, int numDigits) {

        LOG.trace("callbacks.onShowPinEntry(message = [{}], amount = [{}], numDigits = [{}])",
                message,
                amount,
                numDigits);


        try {
            final int ret = callbacks.onShowPinEntry(message, amount, numDigits);
            LOG.trace("callbacks.onShowPinEntry = {}", ret);
            return ret;
        } catch (Throwable t) {
            LOG.trace("callbacks.onShowPinEntry thrown ", t);
            throw t;
        }
    }


    @Override
    public void onAbort() {

        LOG.trace("callbacks.onAbort()");


        try {
            callbacks.onAbort();
            LOG.trace("callbacks.onAbort");
        } catch (Throwable t) {
            LOG.trace("callbacks.onAbort thrown ", t);
            throw t;
        }
    }


    @Override
    public void onShowMenu(int titleId, String titleParameter, String[] items, MenuResult menuResult) {

        // SLF4J renders the items array element by element rather than as an array reference.
        LOG.trace("callbacks.onShowMenu(titleId = [{}], titleParameter = [{}], items = [{}]), menuResult = [{}])",
                titleId,
                titleParameter,
                items,
                menuResult);


        try {
            callbacks.onShowMenu(titleId, titleParameter, items, menuResult);
            LOG.trace("callbacks.onShowMenu");
        } catch (Throwable t) {
            LOG.trace("callbacks.onShowMenu thrown ", t);
            throw t;
        }
    }
}
