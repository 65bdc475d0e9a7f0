/*
 * Wraps an existing Pinpad so that each overridden call is forwarded to it and its result is
 * returned unchanged. Most calls that take a PinpadOutputHandler first pass it through
 * PinpadOutputHandlerProtectorProxy.wrap, so the wrapped pinpad reports back to that wrapper
 * instead of to the caller's handler directly. The only state is the wrapped pinpad, set once by
 * the static wrap factory. The proxy adds no call order of its own: any sequence the pinpad needs,
 * such as tableLoadInit, tableLoadRec and tableLoadEnd, is left to the wrapped implementation.
 */
package com.alnolix.lar.bc.common.protection;

import com.alnolix.lar.bc.Pinpad;
import com.alnolix.lar.bc.PinpadOutput;
import com.alnolix.lar.bc.PinpadOutputHandler;

public class PinpadProtectorProxy extends com.alnolix.lar.bc.Pinpad {
    /**
     * Target of every forwarded call; it is never null, because the only way to build a proxy is
     * through wrap, which checks for null first.
     */
    private final Pinpad pp;

    /**
     * A null pinpad gives back null instead of a proxy, so callers can pass an optional pinpad
     * without checking it. Any other input gets a new proxy, so wrapping a proxy again adds
     * another layer.
     */
    public static Pinpad wrap(Pinpad pp) {
        if (pp == null) return null;
        return new PinpadProtectorProxy(pp);
    }
    /**
     * Private so that wrap and its null check are the only way to create an instance.
     */
    private PinpadProtectorProxy(Pinpad pp) {
        this.pp = pp;
    }

    @Override
    public boolean check() {
        return pp.check();
    }

    @Override
    public int setProperties(String cfgFile, Object parameter) {
        return pp.setProperties(cfgFile, parameter);
    }

    @Override
    public int open() {
        return pp.open();
    }

    @Override
    public int close() {
        return pp.close();
    }

    @Override
    public int close(String pinpadConfig) {
        return pp.close(pinpadConfig);
    }

    @Override
    public void abort() {
        pp.abort();
    }

    @Override
    public PinpadOutput getInfo(String buf) {
        return pp.getInfo(buf);
    }

    @Override
    public int removeCard(String buffer, PinpadOutputHandler ph) {
        // The handler is wrapped before it is passed on, so events from the wrapped pinpad go
        // through the protector proxy. The int status comes back from the wrapped pinpad
        // untouched.
        return pp.removeCard(buffer, PinpadOutputHandlerProtectorProxy.wrap(ph));
    }

    @Override
    public int resumeGetCard() {
        return pp.resumeGetCard();
    }

    @Override
    public int getCard(String data, PinpadOutputHandler ph) {
        // Same pattern as removeCard: only the handler is replaced, and the data string and the
        // result pass through as they are.
        return pp.getCard(data, PinpadOutputHandlerProtectorProxy.wrap(ph));
    }

    @Override
    public int goOnChip(String data, PinpadOutputHandler ph) {
        return pp.goOnChip(data, PinpadOutputHandlerProtectorProxy.wrap(ph));
    }

    @Override
    public int goOnChip(String chipInput, String chipOutput, String tagsOptToCheck, PinpadOutputHandler ph) {
        return pp.goOnChip(chipInput, chipOutput, tagsOptToCheck, PinpadOutputHandlerProtectorProxy.wrap(ph));
    }

    @Override
    public PinpadOutput finishChip(String data) {
        return pp.finishChip(data);
    }

    @Override
    public PinpadOutput finishChip(String data, String template) {
        return pp.finishChip(data, template);
    }

    @Override
    public int finishChip(String response, PinpadOutputHandler ph) {
        return pp.finishChip(response, ph);
    }

    @Override
    public int getPIN(String buf, PinpadOutputHandler ph) {
        return pp.getPIN(buf, PinpadOutputHandlerProtectorProxy.wrap(ph));
    }

    @Override
    public int display(String content) {
        return pp.display(content);
    }

    @Override
    public int displayEx(String configuration) {
        return pp.displayEx(configuration);
    }

    @Override
    public int checkEvent(String buffer, PinpadOutputHandler ph) {
        return pp.checkEvent(buffer, PinpadOutputHandlerProtectorProxy.wrap(ph));
    }

    @Override
    public PinpadOutput encryptBuffer(String buf) {
        return pp.encryptBuffer(buf);
    }

    @Override
    public PinpadOutput getDUKPT(String keysData) {
        return pp.getDUKPT(keysData);
    }

    @Override
    public PinpadOutput getTimeStamp(String format) {
        return pp.getTimeStamp(format);
    }

    @Override
    public int tableLoadInit(String config) {
        return pp.tableLoadInit(config);
    }

    @Override
    public int tableLoadRec(String data) {
        return pp.tableLoadRec(data);
    }

    @Override
    public int tableLoadEnd() {
        return pp.tableLoadEnd();
    }

    @Override
    public PinpadOutput defineWKPAN(String buf) {
        return pp.defineWKPAN(buf);
    }

    @Override
    public int genericCmd(String buf, PinpadOutputHandler ph) {
        return pp.genericCmd(buf, PinpadOutputHandlerProtectorProxy.wrap(ph));
    }

    @Override
    public int chipDirect(String buffer, PinpadOutputHandler ph) {
        return pp.chipDirect(buffer, PinpadOutputHandlerProtectorProxy.wrap(ph));
    }

    @Override
    public int getKey(PinpadOutputHandler ph) {
        return pp.getKey(PinpadOutputHandlerProtectorProxy.wrap(ph));
    }

    @Override
    public PinpadOutput getKernelVersions() {
        return pp.getKernelVersions();
    }

    @Override
    public int changeParameter(String querry) {
        return pp.changeParameter(querry);
    }

    @Override
    public int ownerLock1(String buf) {
        return pp.ownerLock1(buf);
    }

    @Override
    public int ownerLock2(PinpadOutputHandler ph) {
        return pp.ownerLock2(PinpadOutputHandlerProtectorProxy.wrap(ph));
    }

    @Override
    public int ownerLock3(String buf) {
        return pp.ownerLock3(buf);
    }
}
