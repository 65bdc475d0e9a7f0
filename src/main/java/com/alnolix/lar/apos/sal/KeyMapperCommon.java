/*
 * Maps a key request, given as slot, usage type (PIN, data or secure) and key mode, to a key
 * location made of region, KAP and key id. The map is loaded from a device parameter file when one
 * exists, otherwise from an INI asset, or later through load(); each load builds a fresh HashMap
 * keyed by KeyInformation. With no map, key() derives ids arithmetically and location() returns
 * null. The device mode is fetched once and cached, and mode 3, logged as mock-up, forces every
 * parsed location to region 0 and KAP 0.
 */
package com.alnolix.lar.apos.sal;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.RemoteException;

import com.alnolix.lar.apos.DeviceHelper;
import com.brirara.apiservice.aidl.paramfile.UParamFile;
import com.brirara.apiservice.aidl.pinpad.KAPId;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class KeyMapperCommon {

    private static final Logger LOG = LoggerFactory.getLogger("KeyMapperCommon");

    /**
     * These are the key modes. modeToKS groups the two MKSK modes as 0 and the two DUKPT modes as
     * 1.
     */
    public static final int DES_MKSK = 0;
    public static final int TDES_MKSK = 1;
    public static final int DES_DUKPT = 2;
    public static final int TDES_DUKPT = 3;
    private static final String MK_3DES_PIN = "MK_3DES_PIN";
    private static final String MK_3DES_BLOCK = "MK_3DES_BLOCK";
    private static final String WK_3DES_SECURE = "WK_3DES_SECURE";
    private static final String WK_3DES_PIN = "WK_3DES_PIN";
    private static final String WK_3DES_BLOCK = "WK_3DES_BLOCK";
    private static final String DUKPT_3DES_PIN = "DUKPT_3DES_PIN";
    private static final String DUKPT_3DES_BLOCK = "DUKPT_3DES_BLOCK";
    /**
     * These are the working-key defaults applied by reset(). INIT is the base id for arithmetic
     * key ids when no map exists.
     */
    private static final int ENC_DES = -1;
    private static final int ENC_TDES = 0;
    private static final int INIT = 5;
    private static final int PIN_SESSION_KEY = 3;
    private static final int DATA_SESSION_KEY = 4;
    public static final int TYPE_PIN = 0;
    public static final int TYPE_DATA = 1;
    public static final int TYPE_SECURE = 2;
    private static final String KEYMAP_INI = "KEYMAP.INI";
    private static final String DEFAULT_KEYMAP_INI = "DEFAULT_KEYMAP.INI";
    /**
     * These labels are shown by toString() for where the mapping came from: the parameter file, or
     * the built-in mapping after reset().
     */
    private static final String PARAM_MAP = "Parâmetro";
    private static final String DEFAULT_MAP = "Interno";
    private String mIniFileName;
    private String mKeyMapInfo;
    private int wkSECURE;
    private int wkPIN;
    private int wkDATA;
    /**
     * Default region and KAP, used when no map exists and as fallbacks for entries that omit them.
     * They must be set before processKey runs, because KeyLocation reads them at parse time.
     */
    protected Integer mRegionId = 0;
    protected Integer mKAPId = 0;
    /**
     * Null means no map is loaded, and key() and location() switch their behaviour on this.
     */
    protected Map<KeyInformation, KeyLocation> mMap;
    /**
     * Cached device mode, where -1 means it has not been fetched yet.
     */
    private int mode = -1;

    /**
     * Starts with no map and the working-key ids 3, 4 and 0, with region and KAP left at 0.
     */
    public KeyMapperCommon() {
        reset();
    }

    /**
     * Reads the region, kap, keymap and context entries. Region and KAP come from the map, else
     * from the first KAP the device reports, else 0. A missing context throws
     * IllegalArgumentException only after those are settled. reset() runs only when loading fails,
     * so after a successful load any working-key entry absent from the file stays 0 rather than
     * taking the reset() defaults.
     */
    public KeyMapperCommon(Map<String, Object> map) {
        this.mRegionId = (Integer) map.get("region");
        this.mKAPId = (Integer) map.get("kap");
        KAPId defaultKAP = null;

        try {
            List<KAPId> kapIdList = DeviceHelper.me().getDeviceManager().getAppKapIdList();
            if (kapIdList.size() > 0) {
                LOG.trace("KAPs available: {}", kapIdList.size());
                for (int i = 0; i < kapIdList.size(); i++)
                    LOG.trace(" - {}: KAP({}:{})", i, kapIdList.get(i).getRegionId(), kapIdList.get(i).getKapNum());

                LOG.trace("** chosen KAP: ({}:{})", kapIdList.get(0).getRegionId(), kapIdList.get(0).getKapNum());
                defaultKAP = kapIdList.get(0);
            } else
                LOG.warn("No KAPs available !!!");
        }
        catch (RemoteException e) {
            LOG.error("error getAppKapIdList: ", e);
        }

        if (mRegionId == null) {
            if (defaultKAP != null) {
                LOG.trace("Property 'region' not present, setting default to {}", defaultKAP.getRegionId());
                mRegionId = defaultKAP.getRegionId();
            } else {
                LOG.trace("Property 'region' not present and signature not detected");
                mRegionId = 0;
            }
        }

        if (mKAPId == null) {
            if (defaultKAP != null) {
                LOG.trace("Property 'kap' not present, setting default to {}", defaultKAP.getKapNum());
                mKAPId = defaultKAP.getKapNum();
            } else {
                LOG.trace("Property 'kap' not present and signature not detected");
                mKAPId = 0;
            }
        }

        // This is checked after the defaults, so mock-up mode overrides even explicit region and
        // kap entries.
        if (getMode() == 3) {
            LOG.trace("Mock-up mode detected -- overriding KAP to (0, 0)");
            mRegionId = 0;
            mKAPId = 0;
        }

        Context context = (Context) map.get("context");
        if (context == null)
            throw new IllegalArgumentException();

        String file = (String) map.get("keymap");
        if (file == null)
            file = KEYMAP_INI;
        // The parameter file is looked up under the requested name, before the asset fallback
        // below can change it.
        UParamFile paramFile = DeviceHelper.me().getParamFile("KEYMAPPER", file);
        AssetManager am = context.getResources().getAssets();
        InputStream in = null;

        // Only probes whether the asset exists, and a missing asset switches the name to
        // DEFAULT_KEYMAP.INI.
        try {
            InputStream inStream = am.open(file);
            inStream.close();
        } catch (IOException e1) {
            file = DEFAULT_KEYMAP_INI;
        }

        try {
            // An existing parameter file takes precedence over any INI asset.
            if (paramFile.isExists()) {
                LOG.trace("Loading KeyMap from PARAM file {}", file);
                processParam(paramFile);
            } else {
                LOG.trace("Loading KeyMap from INI file {}", file);
                in = context.getAssets().open(file);
                Properties prop = new Properties();
                prop.load(in);
                mIniFileName = file;
                processIni(prop);
            }
        }
        catch (Exception e) {
            LOG.error("Error Parsing KeyMap file, using default mapping.", e);
            reset();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
            }
        }
    }

    /**
     * Replaces the map with one read from the file, and working-key values absent from it keep
     * their previous values. The file name becomes the label shown by toString(). Exceptions
     * propagate without reset().
     */
    public void load(File f) throws IOException {
        try (java.io.FileInputStream in = new FileInputStream(f)) {
            this.mIniFileName = f.getName();

            Properties prop = new Properties();
            prop.load(in);
            processIni(prop);
        }
    }

    /**
     * Works like load(File) but reads the given stream, which this method does not close.
     */
    public void load(String fileName, InputStream in) throws IOException {
        this.mIniFileName = fileName;

        Properties prop = new Properties();
        prop.load(in);
        processIni(prop);
    }

    private void reset() {
        mMap = null;
        wkPIN = PIN_SESSION_KEY;
        wkDATA = DATA_SESSION_KEY;
        wkSECURE = ENC_TDES;
        mKeyMapInfo = DEFAULT_MAP;
    }

    /**
     * Reads the same seven entries as processIni, in the same order: working-key ids first, then
     * the four master-key lists. An empty string counts as absent, and a non-numeric working-key
     * value throws NumberFormatException. Only TDES_MKSK and TDES_DUKPT entries are ever added, so
     * lookups with the DES modes miss whenever a map exists.
     */
    private void processParam(UParamFile paramFile) throws RemoteException {
        LOG.trace("KeyMapper.processParam");

        String mapEntry;
        mMap = new HashMap<>();
        mKeyMapInfo = PARAM_MAP;

        mapEntry = paramFile.getString(WK_3DES_SECURE, "");
        if ((mapEntry != null) && (!mapEntry.isEmpty()))
            wkSECURE = Integer.parseInt(mapEntry);

        mapEntry = paramFile.getString(WK_3DES_PIN, "");
        if ((mapEntry != null) && (!mapEntry.isEmpty()))
            wkPIN = Integer.parseInt(mapEntry);

        mapEntry = paramFile.getString(WK_3DES_BLOCK, "");
        if ((mapEntry != null) && (!mapEntry.isEmpty()))
            wkDATA = Integer.parseInt(mapEntry);

        mapEntry = paramFile.getString(MK_3DES_PIN, "");
        if ((mapEntry != null) && (!mapEntry.isEmpty()))
            processKey(mapEntry, TYPE_PIN, TDES_MKSK);

        mapEntry = paramFile.getString(MK_3DES_BLOCK, "");
        if ((mapEntry != null) && (!mapEntry.isEmpty()))
            processKey(mapEntry, TYPE_DATA, TDES_MKSK);

        mapEntry = paramFile.getString(DUKPT_3DES_PIN, "");
        if ((mapEntry != null) && (!mapEntry.isEmpty()))
            processKey(mapEntry, TYPE_PIN, TDES_DUKPT);

        mapEntry = paramFile.getString(DUKPT_3DES_BLOCK, "");
        if ((mapEntry != null) && (!mapEntry.isEmpty()))
            processKey(mapEntry, TYPE_DATA, TDES_DUKPT);
    }

    /**
     * Property-file counterpart of processParam, where a missing property comes back as null.
     */
    private void processIni(Properties prop) {
        LOG.trace("KeyMapper.processIni({})", mIniFileName);

        String mapEntry;
        mMap = new HashMap<KeyInformation, KeyLocation>();
        mKeyMapInfo = mIniFileName;

        mapEntry = prop.getProperty(WK_3DES_SECURE);
        if ((mapEntry != null) && (!mapEntry.isEmpty()))
            wkSECURE = Integer.parseInt(mapEntry);

        mapEntry = prop.getProperty(WK_3DES_PIN);
        if ((mapEntry != null) && (!mapEntry.isEmpty()))
            wkPIN = Integer.parseInt(mapEntry);

        mapEntry = prop.getProperty(WK_3DES_BLOCK);
        if ((mapEntry != null) && (!mapEntry.isEmpty()))
            wkDATA = Integer.parseInt(mapEntry);

        mapEntry = prop.getProperty(MK_3DES_PIN);
        if ((mapEntry != null) && (!mapEntry.isEmpty()))
            processKey(mapEntry, TYPE_PIN, TDES_MKSK);

        mapEntry = prop.getProperty(MK_3DES_BLOCK);
        if ((mapEntry != null) && (!mapEntry.isEmpty()))
            processKey(mapEntry, TYPE_DATA, TDES_MKSK);

        mapEntry = prop.getProperty(DUKPT_3DES_PIN);
        if ((mapEntry != null) && (!mapEntry.isEmpty()))
            processKey(mapEntry, TYPE_PIN, TDES_DUKPT);

        mapEntry = prop.getProperty(DUKPT_3DES_BLOCK);
        if ((mapEntry != null) && (!mapEntry.isEmpty()))
            processKey(mapEntry, TYPE_DATA, TDES_DUKPT);
    }

    /**
     * Splits a semicolon list in which each position is the slot number. Empty positions are
     * skipped but still use up their slot, so "10;;12:1" maps slot 0 to key 10 and slot 2 to key
     * 12 in KAP 1, with the region taken from mRegionId.
     */
    private void processKey(String ini, int type, int keyType) {
        String[] keyInfo;
        keyInfo = ini.split("\\;");

        for (int i = 0; i < keyInfo.length; i++) {
            keyInfo[i] = keyInfo[i].trim();
            if (keyInfo[i].isEmpty())
                continue;

            KeyInformation keyInformation = new KeyInformation(i, type, keyType);
            KeyLocation keyLocation = new KeyLocation(keyInfo[i], mRegionId, mKAPId);

            LOG.debug("KeyMapper.processKey({}, {}): {} -> {}", type, keyType, keyInformation, keyLocation);

            mMap.put(keyInformation, keyLocation);
        }
    }

    /**
     * Secure requests share the data entries. Without a map the id is INIT + 2*slot + type, so
     * slot 1 data gives 5 + 2 + 1 = 8 and slot 0 PIN gives 5. With a map, a missing entry gives
     * -1.
     */
    public int key(int slot, int type, int keyType) {
        int keyID;

        if (type == TYPE_SECURE)
            type = TYPE_DATA;

        if (mMap == null) {
            keyID = (INIT + (slot * 2) + type);
        } else {
            KeyInformation i = new KeyInformation(slot, type, keyType);
            KeyLocation l = mMap.get(i);
            if (l == null) {
                LOG.error("{} does not exist in KeyMap", i);
                keyID = -1;
            } else
                keyID = l.id;
        }
        return keyID;
    }

    /**
     * Returns null both when no map is loaded and when the entry is missing, so the result alone
     * does not tell these cases apart.
     */
    public KeyLocation location(int slot, int type, int keyType) {
        KeyLocation l;

        if (type == TYPE_SECURE)
            type = TYPE_DATA;

        if (mMap == null)
            return null;
        else {
            KeyInformation i = new KeyInformation(slot, type, keyType);
            l = mMap.get(i);
            if (l == null) {
                LOG.error("{} does not exist in KeyMap", i);
                return null;
            }
        }
        return l;
    }

    /**
     * Returns the working-key id configured for PIN, data or secure use. Any other type throws
     * IllegalArgumentException.
     */
    public int workingKey(int type) {
        int keyID = 0;

        switch (type) {
            case TYPE_PIN:
                keyID = wkPIN;
                break;

            case TYPE_DATA:
                keyID = wkDATA;
                break;

            case TYPE_SECURE:
                keyID = wkSECURE;
                break;

            default:
                throw new IllegalArgumentException();
        }

        return keyID;
    }

    /**
     * MKSK modes give 0 and DUKPT modes give 1. KeyMapper passes this value as the third argument
     * of getPinpad.
     */
    protected int modeToKS(int keyMode) {
        return (keyMode == DES_MKSK || keyMode == TDES_MKSK) ? 0 : 1;
    }

    /**
     * Fetches the device mode once and caches it. On any exception it caches 1, which the log
     * names NORMAL_STATE, so later calls do not query the device again.
     */
    public int getMode() {
        try {

            if (this.mode != -1) {
                LOG.trace("KeyMapper.getMode(): returning cached {}", this.mode);
                return this.mode;
            }

            this.mode = DeviceHelper.me().getDeviceManager().getDeviceInfo().getMode();
            LOG.trace("KeyMapper.getMode() = {}", this.mode);
            return this.mode;

        } catch (Exception e) {
            LOG.error("KeyMapper.getMode(): " + e.getMessage() + "; returning 1 (NORMAL_STATE)", e);
            this.mode = 1;
            return 1;
        }
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "KeyMapper{ %s: %s }", mKeyMapInfo, mMap == null ? "<no map>" : Integer.toString(mMap.size()));
    }

    /**
     * Serves as the HashMap key. equals and hashCode both use slot, type and mode, so two requests
     * with the same three values find the same entry.
     */
    class KeyInformation {
        int slot;
        int type;
        int mode;

        KeyInformation(int slot, int type, int mode) {
            this.slot = slot;
            this.type = type;
            this.mode = mode;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            KeyInformation that = (KeyInformation) o;
            return slot == that.slot &&
                    type == that.type &&
                    mode == that.mode;
        }

        @Override
        public int hashCode() {
            int result = slot;
            result = 31 * result + type;
            result = 31 * result + mode;
            return result;
        }

        @Override
        public String toString() {
            return String.format(Locale.US, "KeyInformation{ slot=%d, type=%d, mode=%d }", slot, type, mode);
        }
    }

    /**
     * Parses entries of the form id:kap:region, in which kap and region are optional and default
     * to the values passed in.
     */
    public class KeyLocation {
        public int region, kap, id;

        /**
         * Calls the outer getMode(), so the first parsed entry may trigger the device query. For
         * example, "12" gives id 12 with the default KAP and region, while "12:1:2" gives KAP 1 in
         * region 2, unless mock-up mode zeroes both.
         */
        KeyLocation(String key, int regionId, int kapId) {
            String[] data = key.split("\\:");
            if (data.length > 0)
                this.id = Integer.parseInt(data[0]);

            // Mock-up mode always uses KAP (0, 0)
            if (getMode() == 3) {
                this.kap = 0;
                this.region = 0;
            } else {
                if (data.length > 1)
                    this.kap = Integer.parseInt(data[1]);
                else
                    this.kap = kapId;

                if (data.length > 2)
                    this.region = Integer.parseInt(data[2]);
                else this.region = regionId;
            }
        }

        /**
         * Builds a location directly, with no parsing or mode check.
         */
        public KeyLocation(int region, int kap, int id) {
            this.region = region;
            this.kap = kap;
            this.id = id;
        }

        @Override
        public String toString() {
            return String.format(Locale.US, "KeyLocation{ region=%d, kapID=%d, keyID=%d }", region, kap, id);
        }
    }
}
