/*
 * Defines the pinpad contract: numeric result codes, names of parameters kept in a property map,
 * and abstract card, chip, PIN, display and key-management operations. Callers get an instance
 * only through build, which always creates PinpadProviderAPOS, gives it the parameter map and
 * callbacks through init, then runs check and returns null if check fails. The map passed to build
 * is kept by reference, so setProperties changes the caller's own map and getPropertiesBoolean
 * reads from it.
 */
package com.alnolix.lar.bc;

import com.alnolix.lar.bc.apos.PinpadProviderAPOS;

import java.util.Map;
import java.util.ServiceLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class Pinpad {

    private static final Logger LOG = LoggerFactory.getLogger("Pinpad");

    /**
     * Status values exposed to callers; each name has its own distinct value, with PP_OK at 0 and
     * PP_LOCKED set at 777.
     */
    public static final int PP_ALREADYOPEN = 14;
    public static final int PP_BACKSP = 8;
    public static final int PP_CANCEL = 13;
    public static final int PP_CARDAPPNAUT = 71;
    public static final int PP_CARDAPPNAV = 70;
    public static final int PP_CARDBLOCKED = 63;
    public static final int PP_CARDERRSTRUCT = 66;
    public static final int PP_CARDEXPIRED = 65;
    public static final int PP_CARDINV = 62;
    public static final int PP_CARDINVALIDAT = 67;
    public static final int PP_CARDINVDATA = 69;
    public static final int PP_CARDNAUTH = 64;
    public static final int PP_CARDNOTEFFECT = 74;
    public static final int PP_CARDPROBLEMS = 68;
    public static final int PP_COMMERR = 31;
    public static final int PP_COMMTOUT = 34;
    public static final int PP_CTLSFALLBACK = 87;
    public static final int PP_CTLSSAPPNAUT = 85;
    public static final int PP_CTLSSAPPNAV = 84;
    public static final int PP_CTLSSEXTCVM = 86;
    public static final int PP_CTLSSINVALIDAT = 82;
    public static final int PP_CTLSSMULTIPLE = 80;
    public static final int PP_CTLSSPROBLEMS = 83;
    public static final int PP_DUMBCARD = 60;
    public static final int PP_ERRCARD = 61;
    public static final int PP_ERRCTLSS = 81;
    public static final int PP_ERRFALBACK = 76;

    public static final int PP_ERRPIN = 42;
    public static final int PP_EXECERR = 16;
    public static final int PP_F1 = 4;
    public static final int PP_F2 = 5;
    public static final int PP_F3 = 6;
    public static final int PP_F4 = 7;
    public static final int PP_INTERR = 40;
    public static final int PP_INVCALL = 10;
    public static final int PP_INVMODEL = 17;
    public static final int PP_INVPARM = 11;
    public static final int PP_LIMITEXC = 73;
    public static final int PP_LOCKED = 777;
    public static final int PP_MCDATAERR = 41;

    public static final int PP_NOAPPLIC = 22;
    public static final int PP_NOBALANCE = 72;
    public static final int PP_NOCARD = 43;
    public static final int PP_NOFUNC = 18;
    public static final int PP_NOSAM = 51;
    public static final int PP_NOTIFY = 2;
    public static final int PP_NOTOPEN = 15;
    public static final int PP_OK = 0;
    public static final int PP_PINBUSY = 44;
    public static final int PP_PORTERR = 30;
    public static final int PP_PROCESSING = 1;
    public static final int PP_RSPERR = 33;
    public static final int PP_SAMERR = 50;
    public static final int PP_SAMINV = 52;
    public static final int PP_ST_CARDBLOCKED = 79;

    public static final int PP_TABERR = 21;
    public static final int PP_TABEXP = 20;
    public static final int PP_TIMEOUT = 12;
    public static final int PP_UNKNOWNSTAT = 32;
    public static final int PP_VCINVCURR = 75;

    // Parâmetro de Tipo de dispositivo
    @Deprecated
    public static final String PARAM_DEVICE_TYPE = "device-type";

    // Opções para o Parâmetro PARAM_DEVICE_TYPE
    public static final int TYPE_AUTO = 0;
    /**
     * Options for PARAM_DEVICE_TYPE, but build never reads that parameter and always creates the
     * APOS provider.
     */
    public static final int TYPE_APOS = 1;
    public static final int TYPE_MPOS = 2;

    /**
     * Keys into the property map; getPropertiesBoolean treats a value stored under a key as
     * missing unless it is a Boolean.
     */
    public static final String PARAM_BYPASS_ALLOWED = "bypass-allowed";
    public static final String PARAM_CDCVM_ENDS_EMV = "cdcvm-ends-emv";
    public static final String PARAM_CLSS_MS_DISABLED = "clss-ms-disabled";
    public static final String PARAM_CONTEXT = "context";
    public static final String PARAM_EXTENDED_AID_TABLE_ALLOWED = "extended-aid-table";
    public static final String PARAM_ST_TIMEOUT = "st-timeout";
    @Deprecated
    public static final String PARAM_IMPLEMENTATION = "pin-impl";
    public static final String PARAM_KAP = "kap";
    public static final String PARAM_KEYMAP = "keymap";
    public static final String PARAM_OFFLINE_PIN_BYPASS = "offline-pin-bypass";
    public static final String PARAM_PIN_BLOCK_FORMAT = "pinBlockFormat";
    public static final String PARAM_LOOP_SEARCH_RF_CARD = "loop-search-rf-card";

    public static final String PARAM_PIN_EXTRA_CONFIG = "pin-extra-config";
    public static final String PARAM_REGION = "region";

    public static final String PARAM_DUKPT_KEY_FOR_DATA_ENCRYPT_USING_PIN_VARIANT = "dukpt_key_for_pin_derivation";

    @Deprecated
    public static final String PARAM_CLASSLOADER = "class-loader";

    private static ServiceLoader<Pinpad> pinpadLoader = ServiceLoader.load(Pinpad.class);
    /**
     * Same map object that was passed to init, not a copy; stays null until init runs, so property
     * access before init throws NullPointerException.
     */
    private Map<String, Object> mProps;
    private PinpadCallbacks mCallbacks = null;

    /**
     * Logs the version and inputs, then builds and validates the provider; any failure in check
     * yields null, so callers must test the result before use.
     */
    public static Pinpad build(Map<String, Object> params, PinpadCallbacks callbacks) {
        LOG.info("BC version = {}", BuildConfig.VERSION_NAME);
        LOG.info("Pinpad.build(params = [{}], callbacks = [{}])", params, callbacks);
        Pinpad pp = new PinpadProviderAPOS();
        // Keeps whatever init returns; the base init returns this, and an override must return a
        // non-null instance or the check call below throws.
        pp = pp.init(params, callbacks);
        LOG.info("Pinpad.build: pp.init = {}", pp);

        if (pp.check()) {
            LOG.info("Pinpad.build: pinpad = {}, check OK", pp);
        } else {
            LOG.info("Pinpad.build: pinpad = {}, check FAILED", pp);
            pp = null;
        }

        return pp;
    }

    /**
     * Stores both references without copying or validating them; build calls this before check, so
     * subclasses can rely on properties and callbacks being set during check.
     */
    protected Pinpad init(Map<String, Object> params, PinpadCallbacks callbacks) {
        this.mProps = params;
        this.mCallbacks = callbacks;

        return this;
    }

    public Map<String, Object> getProperties() {
        return mProps;
    }

    protected PinpadCallbacks getCallbacks() {
        return mCallbacks;
    }

    /**
     * Overwrites any earlier value under the same name and always returns 0; the change is visible
     * in the map the caller passed to build.
     */
    public int setProperties(String name, Object value) {
        mProps.put(name, value);
        return 0;
    }

    /**
     * Example: "bypass-allowed" mapped to Boolean.TRUE returns true, while the String "true" or a
     * missing key returns defaultValue.
     */
    public boolean getPropertiesBoolean(String name, boolean defaultValue) {
        boolean ret;

        try {
            Object obj = mProps.get(name);
            if (obj instanceof Boolean) {
                ret = (boolean) obj;
            } else {
                // Não estava presente
                ret = defaultValue;
            }
        } catch (ClassCastException ex) {
            LOG.error("Accessing parameter '" + name + "'", ex);
            ret = defaultValue;
        }
        return ret;
    }

    /**
     * Decides whether build hands this instance out or returns null.
     */
    public abstract boolean check();

    public abstract int open();

    public abstract int close(String forced);

    public abstract int close();

    public abstract void abort();

    public abstract int display(String msg);

    public abstract int displayEx(String idMsg);

    /**
     * The int-returning operations that take a PinpadOutputHandler report a status code directly,
     * while the PinpadOutput-returning ones bundle command code, output text and result code in
     * one object.
     */
    public abstract int getKey(PinpadOutputHandler listener);

    public abstract int checkEvent(String flags, PinpadOutputHandler listener);

    public abstract int getCard(String flags, PinpadOutputHandler listener);

    public abstract int resumeGetCard();

    public abstract int removeCard(String flags, PinpadOutputHandler listener);

    public abstract int finishChip(String idMsg, PinpadOutputHandler listener);

    public abstract PinpadOutput finishChip(String idMsg);

    public abstract int getPIN(String flags, PinpadOutputHandler listener);

    public abstract int genericCmd(String flags, PinpadOutputHandler listener);

    public abstract int goOnChip(String autType, PinpadOutputHandler listener);

    public abstract int goOnChip(
            String idMessage,
            String data,
            String pFlags,
            PinpadOutputHandler listener);

    public abstract int chipDirect(String autType, PinpadOutputHandler listener);

    /**
     * Overload of finishChip that adds a flags string to the message id and returns its result as
     * a PinpadOutput instead of using a handler.
     */
    public abstract PinpadOutput finishChip(
            String idMessage,
            String pFlags);

    public abstract PinpadOutput getInfo(String pFlags);

    public abstract PinpadOutput encryptBuffer(String pFlags);

    public abstract int ownerLock1(String pflags);

    public abstract int ownerLock2(PinpadOutputHandler listener);

    public abstract int ownerLock3(String pFlags);

    public abstract int tableLoadInit(String pFlags);

    public abstract PinpadOutput getTimeStamp(String data);

    public abstract int tableLoadRec(String pFlags);

    public abstract int tableLoadEnd();

    public abstract PinpadOutput getDUKPT(String pFlags);

    public abstract int changeParameter(String pFlags);

    public abstract PinpadOutput defineWKPAN(String pflags);

    public abstract PinpadOutput getKernelVersions();
}
