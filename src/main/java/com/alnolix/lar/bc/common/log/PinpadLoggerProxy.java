/*
 * Wraps a Pinpad so that every call is written to the "Pinpad" logger at trace level and passed
 * straight to the wrapped instance. Each method calls the wrapped pinpad first and hands its
 * return value to logged, which writes the call label with the result and returns the same value.
 * Some calls add a trace line before the call, and some labels leave out the arguments. Results
 * delivered later to a PinpadOutputHandler do not pass through here, so only the immediate return
 * code of those commands is logged.
 */
package com.alnolix.lar.bc.common.log;

import com.alnolix.lar.bc.Pinpad;
import com.alnolix.lar.bc.PinpadOutput;
import com.alnolix.lar.bc.PinpadOutputHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Logs each call to the wrapped Pinpad with its arguments and result at trace level, and then
 * returns that result unchanged. Handlers are forwarded as given.
 */
public class PinpadLoggerProxy extends Pinpad {
    /**
     * The logger is named by string, so log configuration must target "Pinpad".
     */
    private final static Logger LOG = LoggerFactory.getLogger("Pinpad");

    /**
     * Every call is delegated to this instance; the proxy keeps no other state.
     */
    private final Pinpad pp;

    /**
     * A null pinpad yields null rather than a proxy.
     */
    public static Pinpad wrap(Pinpad pp) {
        // wrap(null) returns null, so callers must still check for a missing pinpad.
        if (pp == null) return null;
        return new PinpadLoggerProxy(pp);
    }

    private PinpadLoggerProxy(Pinpad pp) {
        this.pp = pp;
    }

    /**
     * Generic so that a call site can wrap the delegated expression and return it unchanged; the
     * result is formatted through the {} placeholder, and null prints as null.
     */
    private static <T> T logged(String call, T ret) {
        LOG.trace("pinpad.{} = {}", call, ret);
        return ret;
    }

    @Override
    public boolean check() {
        // The wrapped call runs before logged, so the line is written only after it returns; if it
        // throws, nothing is logged.
        return logged("check()", pp.check());
    }

    @Override
    public int setProperties(String name, Object value) {
        // The label string, including value's string form, is built even when trace logging is
        // disabled.
        return logged("setProperties(" + name + ", " + value + ")", pp.setProperties(name, value));
    }

    @Override
    public int open() {
        // open, close, abort, getCard and finishChip also log before the call, so a call that
        // blocks or throws still leaves a line.
        LOG.trace("pinpad.open()");
        return logged("open()", pp.open());
    }

    @Override
    public int close(String forced) {
        LOG.trace("pinpad.close({})", forced);
        // The result label leaves out forced; it appears in the line logged just before.
        return logged("close()", pp.close(forced));
    }

    @Override
    public int close() {
        LOG.trace("pinpad.close()");
        return logged("close()", pp.close());
    }

    @Override
    public void abort() {
        // abort returns nothing, so only the call itself is logged.
        LOG.trace("pinpad.abort()");
        pp.abort();
    }

    @Override
    public int display(String msg) {
        return logged("display(" + msg + ")", pp.display(msg));
    }

    @Override
    public int displayEx(String idMsg) {
        return logged("displayEx(" + idMsg + ")", pp.displayEx(idMsg));
    }

    @Override
    public int getKey(PinpadOutputHandler listener) {
        // The label carries no arguments; the listener is forwarded unchanged.
        return logged("getKey()", pp.getKey(listener));
    }

    @Override
    public int checkEvent(String flags, PinpadOutputHandler listener) {
        return logged("checkEvent(" + flags + ")", pp.checkEvent(flags, listener));
    }

    @Override
    public int getCard(String flags, PinpadOutputHandler listener) {
        LOG.trace("pinpad.getCard({})", flags);
        // The flags appear only in the line before the call; the result line has just the name.
        return logged("getCard()", pp.getCard(flags, listener));
    }

    @Override
    public int resumeGetCard() {
        return logged("resumeGetCard()", pp.resumeGetCard());
    }

    @Override
    public int removeCard(String flags, PinpadOutputHandler listener) {
        return logged("removeCard(" + flags + ")", pp.removeCard(flags, listener));
    }

    @Override
    public int finishChip(String idMsg, PinpadOutputHandler listener) {
        LOG.trace("pinpad.finishChip({})", idMsg);
        return logged("finishChip()", pp.finishChip(idMsg, listener));
    }

    @Override
    public PinpadOutput finishChip(String idMsg) {
        LOG.trace("pinpad.finishChip({})", idMsg);
        // The synchronous overloads log the whole PinpadOutput they return, while the handler
        // overload logs only its int code.
        return logged("finishChip()", pp.finishChip(idMsg));
    }

    @Override
    public PinpadOutput finishChip(String idMessage, String pFlags) {
        LOG.trace("pinpad.finishChip({}, {})", idMessage, pFlags);
        return logged("finishChip()", pp.finishChip(idMessage, pFlags));
    }

    @Override
    public int getPIN(String flags, PinpadOutputHandler listener) {
        // The flags of getPIN are not written to the log, only the return code.
        return logged("getPIN()", pp.getPIN(flags, listener));
    }

    @Override
    public int genericCmd(String flags, PinpadOutputHandler listener) {
        return logged("genericCmd(" + flags + ")", pp.genericCmd(flags, listener));
    }

    @Override
    public int goOnChip(String autType, PinpadOutputHandler listener) {
        // Both goOnChip overloads log the same label without arguments, so the log does not show
        // which overload ran.
        return logged("goOnChip()", pp.goOnChip(autType, listener));
    }

    @Override
    public int goOnChip(String idMessage, String data, String pFlags, PinpadOutputHandler listener) {
        return logged("goOnChip()", pp.goOnChip(idMessage, data, pFlags, listener));
    }

    @Override
    public int chipDirect(String autType, PinpadOutputHandler listener) {
        return logged("chipDirect(" + autType + ")", pp.chipDirect(autType, listener));
    }

    @Override
    public PinpadOutput getInfo(String pFlags) {
        return logged("getInfo(" + pFlags + ")", pp.getInfo(pFlags));
    }

    @Override
    public PinpadOutput encryptBuffer(String pFlags) {
        // Logs the result but not the flags.
        return logged("encryptBuffer()", pp.encryptBuffer(pFlags));
    }

    @Override
    public int ownerLock1(String pflags) {
        return logged("ownerLock1(" + pflags + ")", pp.ownerLock1(pflags));
    }

    @Override
    public int ownerLock2(PinpadOutputHandler listener) {
        return logged("ownerLock2()", pp.ownerLock2(listener));
    }

    @Override
    public int ownerLock3(String pFlags) {
        return logged("ownerLock3(" + pFlags + ")", pp.ownerLock3(pFlags));
    }

    @Override
    public int tableLoadInit(String pFlags) {
        return logged("tableLoadInit(" + pFlags + ")", pp.tableLoadInit(pFlags));
    }

    @Override
    public PinpadOutput getTimeStamp(String data) {
        return logged("getTimeStamp(" + data + ")", pp.getTimeStamp(data));
    }

    @Override
    public int tableLoadRec(String pFlags) {
        return logged("tableLoadRec(" + pFlags + ")", pp.tableLoadRec(pFlags));
    }

    @Override
    public int tableLoadEnd() {
        return logged("tableLoadEnd()", pp.tableLoadEnd());
    }

    @Override
    public PinpadOutput getDUKPT(String pFlags) {
        return logged("getDUKPT(" + pFlags + ")", pp.getDUKPT(pFlags));
    }

    @Override
    public int changeParameter(String pFlags) {
        return logged("changeParameter(" + pFlags + ")", pp.changeParameter(pFlags));
    }

    @Override
    public PinpadOutput defineWKPAN(String pflags) {
        // Logs the result but not the flags.
        return logged("defineWKPAN()", pp.defineWKPAN(pflags));
    }

    @Override
    public PinpadOutput getKernelVersions() {
        return logged("getKernelVersions()", pp.getKernelVersions());
    }
}
