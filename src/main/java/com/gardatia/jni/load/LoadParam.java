/*
 * Stores EMV kernel parameter sets in a disk-backed cache, one hex-string entry per parameter
 * family, and returns them as parsed entity objects. Each getter calls read with its key and an
 * anonymous DefaultParam. On a cache miss, read builds the default object, stores it and returns
 * it, so later reads get the stored copy. Each Save method serializes an entity with build() and
 * overwrites its key through write. Each Delete method writes a fixed default list back instead of
 * removing the key. All reads and writes go through the one cache that the constructor creates and
 * initializes.
 */
package com.gardatia.jni.load;

import com.gardatia.jni.entity.AidKernel;
import com.gardatia.jni.entity.AidListKernel;
import com.gardatia.jni.entity.AmexParameter;
import com.gardatia.jni.entity.CapkKernel;
import com.gardatia.jni.entity.CapkListKernel;
import com.gardatia.jni.entity.ConfigKernel;
import com.gardatia.jni.entity.DiscoverParameter;
import com.gardatia.jni.entity.ExceptionFileKernel;
import com.gardatia.jni.entity.ExceptionFileListKernel;
import com.gardatia.jni.entity.MastrtParameter;
import com.gardatia.jni.entity.MirParameter;
import com.gardatia.jni.entity.QuicsParameter;
import com.gardatia.jni.entity.QvsdcDrlParam;
import com.gardatia.jni.entity.QvsdcParameter;
import com.gardatia.jni.entity.QvsdcRiskParam;
import com.gardatia.jni.entity.RevocationIPKKernel;
import com.gardatia.jni.entity.RevocationIPKListKernel;
import com.gardatia.jni.entity.RuPayParameter;
import com.gardatia.jni.entity.RuPayServicesParam;
import com.gardatia.jni.entity.TerminalInfoKernel;
import com.gardatia.tool.BCDHelper;
import br.com.mibeza.lib.storage.Cache;
import com.gardatia.tool.DiskBasedCache;
import com.gardatia.tool.tlv.HexUtil;

import java.io.File;

/**
 * EMV内核参数加载
 */
public class LoadParam implements ILoadParam {
    /**
     * Subdirectory name joined onto the directory passed to the constructor; the disk cache keeps
     * its data under the joined path.
     */
    private final static String DEFAULT_CACHE_DIR = "EMV";

    /**
     * Supplies the serialized default bytes for a key. Each getter passes its own anonymous
     * implementation, so a default object is built only when read finds nothing stored for that
     * key.
     */
    private interface DefaultParam {
        byte[] getDefaultParam();
    }

    /**
     * Cache keys, one per parameter family. A Save method and its getter must use the same key, or
     * the getter never sees the saved value and falls back to its defaults. These are instance
     * fields, so each LoadParam carries its own copies.
     */
    public final String AID_FILE_PATH_NAME = "AID";
    public final String CAPK_FILE_PATH_NAME = "CAPK";
    public final String PKI_REVO_FILE_PATH_NAME = "PKI";
    public final String EXP_FILE_FILE_PATH_NAME = "EXP";
    public final String TERMINAL_INFO_FILE_PATH_NAME = "TERMINAL";
    public final String CONFIG_FILE_PATH_NAME = "CONFIG";
    public final String QVSDC_FILE_PATH_NAME = "QVSDC";
    public final String QUICS_FILE_PATH_NAME = "QUICS";
    public final String AMEX_FILE_PATH_NAME = "AMEX";
    public final String MASTRT_FILE_PATH_NAME = "MASTRT";
    public final String DISCOVER_FILE_PATH_NAME = "DISCOVER";
    public final String MIR_FILE_PATH_NAME = "MIR";
    public final String RUPAY_FILE_PATH_NAME = "RUPAY";
    /**
     * Shared by every read, write and presence check below; it is assigned and initialized once in
     * the constructor, before any other method can reach it.
     */
    private Cache mCache;

    /**
     * Builds the cache on the given directory's EMV subdirectory and calls initialize at once, so
     * the first getter or Save call runs against an initialized cache.
     */
    public LoadParam(File CacheDir) {
        File cacheDir = new File(CacheDir, DEFAULT_CACHE_DIR);
        mCache = new DiskBasedCache(cacheDir);
        mCache.initialize();
    }

    /**
     * Counts any non-null entry for the key as stored and does not look at the entry's data.
     */
    private boolean isRead(final String key) {
        return mCache.get(key) != null;
    }

    /**
     * Removing before putting means the key holds only the latest value. The bytes are stored as a
     * hex string via HexUtil.toHexString, the same form every parser call in this class receives
     * back from read.
     */
    private void write(final String key, final byte[] mData) {
        mCache.remove(key);
        Cache.Entry mEntry = new Cache.Entry();
        mEntry.data = HexUtil.toHexString(mData);
        mCache.put(key, mEntry);
    }

    // Returns the cached hex data; stores and returns the defaults when nothing is cached yet
    private String read(final String key, final DefaultParam mParam) {
        // On a miss the defaults are written first, so the next read for this key takes the cached
        // path. getDefaultParam then runs a second time for the return value, which builds the
        // default object again.
        if (!isRead(key)) {
            write(key, mParam.getDefaultParam());
            return HexUtil.toHexString(mParam.getDefaultParam());
        }
        // Second lookup after the isRead check. If the entry is gone by now, the null branch
        // returns freshly built defaults without storing them.
        Cache.Entry mEntry = mCache.get(key);
        if (mEntry == null) {
            return HexUtil.toHexString(mParam.getDefaultParam());
        }
        return mEntry.data;
    }

    /**
     * Replaces the stored MIR entry with the parameter's build() bytes and always reports 0.
     */
    @Override
    public int SaveMirParam(final MirParameter mAmexParameter) {
        write(MIR_FILE_PATH_NAME, mAmexParameter.build());
        return 0;
    }

    @Override
    public MirParameter getMirParameter() {

        // Result object that parser fills from either the stored hex or the hex of the defaults
        // built below; a new object is returned on every call.
        MirParameter mMirParameter = new MirParameter();

        String param = read(MIR_FILE_PATH_NAME, new DefaultParam() {
            @Override
            public byte[] getDefaultParam() {
                // Defaults: the CFL, CTL and CVM checks active; the CVM limit and both contactless
                // transaction limits at 10000; floor limits 0 with the floor checks off; CDCVM,
                // contact, exception file, online PIN and signature all enabled; and delayed
                // authorization, offline-only and unable-online all off.
                MirParameter mInfoKernel = new MirParameter();
                mInfoKernel.setM_ActiveCFLCheck(true);
                mInfoKernel.setM_ActiveCTLCheck(true);
                mInfoKernel.setM_ActiveCVMCheck(true);

                mInfoKernel.setM_ContactlessCVMLimit(10000);
                mInfoKernel.setM_ContactlessTransLimit_Cvm(10000);
                mInfoKernel.setM_ContactlessTransLimit_NoCvm(10000);
                mInfoKernel.setM_Delayed_Authorization(false);

                mInfoKernel.setM_ContactlessFloorLimit(0);
                mInfoKernel.setM_ContactlessFloorLimitExist(false);
                mInfoKernel.setM_FloorLimit(0);
                mInfoKernel.setM_FloorlimitCheck(false);
                mInfoKernel.setM_Offline_Only(false);
                mInfoKernel.setM_Support_CDCVM(true);
                mInfoKernel.setM_Support_Contact(true);
                mInfoKernel.setM_Support_ExceptionFile(true);
                mInfoKernel.setM_Support_Online_PIN(true);
                mInfoKernel.setM_Support_Signature(true);

                mInfoKernel.setM_TransactionRecoveryLimit(0);
                mInfoKernel.setM_Unable_Online(false);

                return mInfoKernel.build();

            }
        });

        // Parses whichever hex read returned, so a stored entry and a first-read default fill this
        // object the same way.
        mMirParameter.parser(param);

        return mMirParameter;

    }

    /**
     * Overwrites the RuPay entry with the given object's build() bytes and always reports 0.
     */
    @Override
    public int SaveRuPayParam(RuPayParameter mParameter) {
        write(RUPAY_FILE_PATH_NAME, mParameter.build());
        return 0;
    }

    @Override
    public RuPayParameter getRuPayParameter() {

        RuPayParameter mInfoKernel = new RuPayParameter();

        String param = read(RUPAY_FILE_PATH_NAME, new DefaultParam() {
            @Override
            public byte[] getDefaultParam() {
                RuPayParameter mInfoKernel = new RuPayParameter();

                // Array of 20 slots with only slot 0 filled: an inactive service entry with
                // service ID FFFF. Slots 1 to 19 stay null when the array is handed to the
                // parameter and built.
                RuPayServicesParam[] mDrlParams = new RuPayServicesParam[20];
                mDrlParams[0] = new RuPayServicesParam();
                mDrlParams[0].setM_Active(false);
                mDrlParams[0].setM_ServiceID("FFFF");
                mInfoKernel.setM_RuPayServicesParams(mDrlParams);
                //工厂默认参数
                mInfoKernel.setM_ActiveCFLCheck(true);
                mInfoKernel.setM_ActiveCTLCheck(true);
                mInfoKernel.setM_ActiveCVMCheck(true);
                // Limits for the factory defaults: CVM limit 800, contactless floor limit and
                // floor limit both 1000, and recovery time limit 30.
                mInfoKernel.setM_ContactlessCVMLimit(800);
                mInfoKernel.setM_ContactlessFloorLimit(1000);
                mInfoKernel.setM_FloorLimit(1000);
                mInfoKernel.setM_RecoveryTimelimit(30);

                return mInfoKernel.build();
            }
        });
        // Fills the outer object, not the inner default builder of the same name, from the
        // returned hex.
        mInfoKernel.parser(param);

        return mInfoKernel;
    }

    /**
     * Overwrites the MASTRT entry with build() bytes and always reports 0.
     */
    @Override
    public int SaveMastrtParam(MastrtParameter mParameter) {
        write(MASTRT_FILE_PATH_NAME, mParameter.build());
        return 0;
    }

    @Override
    public MastrtParameter getMastrtParameter() {

        MastrtParameter mInfoKernel = new MastrtParameter();
        String param = read(MASTRT_FILE_PATH_NAME, new DefaultParam() {
            @Override
            public byte[] getDefaultParam() {
                // No explicit defaults: whatever a freshly constructed MastrtParameter builds to
                // is stored on the first read.
                MastrtParameter mInfoKernel = new MastrtParameter();
                return mInfoKernel.build();
            }
        });
        mInfoKernel.parser(param);
        return mInfoKernel;
    }

    /**
     * Overwrites the DISCOVER entry with build() bytes and always reports 0.
     */
    @Override
    public int SaveDiscoverParam(DiscoverParameter mConfigKernel) {
        write(DISCOVER_FILE_PATH_NAME, mConfigKernel.build());
        return 0;
    }

    @Override
    public DiscoverParameter getDiscoverParameter() {

        DiscoverParameter mInfoKernel = new DiscoverParameter();
        String param = read(DISCOVER_FILE_PATH_NAME, new DefaultParam() {
            @Override
            public byte[] getDefaultParam() {
                DiscoverParameter mInfoKernel = new DiscoverParameter();
                // Only the default risk set is filled. Its transaction limit of 40000 and CVM
                // limit of 10000 are higher than the 4000 and 3000 used for the QVSDC, QUICS and
                // AMEX defaults, while its check flags and both floor limits of 1200 match theirs.
                QvsdcRiskParam m_RiskParam_Default = new QvsdcRiskParam();

                boolean m_ActiveCFLCheck = true;
                boolean m_ActiveCTLCheck = true;
                boolean m_ActiveCVMCheck = true;
                boolean m_ActiveStatusCheck = true;
                boolean m_ActiveZeroAmtCheck = true;
                boolean m_ContactlessFloorLimitExist = true;
                boolean m_ZeroAmtPath = true;
                int m_FloorLimit = 1200;
                int m_ContactlessFloorLimit = 1200;
                int m_ContactlessTransLimit = 40000;
                int m_ContactlessCVMLimit = 10000;

                m_RiskParam_Default.setM_ActiveCFLCheck(m_ActiveCFLCheck);
                m_RiskParam_Default.setM_ActiveCTLCheck(m_ActiveCTLCheck);
                m_RiskParam_Default.setM_ActiveCVMCheck(m_ActiveCVMCheck);
                m_RiskParam_Default.setM_ActiveStatusCheck(m_ActiveStatusCheck);
                m_RiskParam_Default.setM_ActiveZeroAmtCheck(m_ActiveZeroAmtCheck);
                m_RiskParam_Default.setM_ContactlessCVMLimit(m_ContactlessCVMLimit);
                m_RiskParam_Default.setM_ContactlessFloorLimit(m_ContactlessFloorLimit);
                m_RiskParam_Default.setM_ContactlessFloorLimitExist(m_ContactlessFloorLimitExist);
                m_RiskParam_Default.setM_ContactlessTransLimit(m_ContactlessTransLimit);
                m_RiskParam_Default.setM_ZeroAmtPath(m_ZeroAmtPath);
                m_RiskParam_Default.setM_FloorLimit(m_FloorLimit);

                mInfoKernel.setM_RiskParam_Default(m_RiskParam_Default);
                return mInfoKernel.build();
            }
        });
        mInfoKernel.parser(param);
        return mInfoKernel;
    }

    /**
     * Overwrites the QVSDC entry with build() bytes and always reports 0.
     */
    @Override
    public int SaveQvsdcParam(QvsdcParameter mConfigKernel) {
        write(QVSDC_FILE_PATH_NAME, mConfigKernel.build());
        return 0;
    }

    @Override
    public QvsdcParameter getQvsdcParameter() {

        QvsdcParameter mInfoKernel = new QvsdcParameter();
        String param = read(QVSDC_FILE_PATH_NAME, new DefaultParam() {
            @Override
            public byte[] getDefaultParam() {
                QvsdcParameter mInfoKernel = new QvsdcParameter();
                // Four risk sets, for cash, cashback, default and purchase, get the same values
                // from the shared locals below. Changing one local changes all four sets on the
                // next default build.
                QvsdcRiskParam m_RiskParam_Cash = new QvsdcRiskParam();
                QvsdcRiskParam m_RiskParam_Cashback = new QvsdcRiskParam();
                QvsdcRiskParam m_RiskParam_Default = new QvsdcRiskParam();
                QvsdcRiskParam m_RiskParam_Purchase = new QvsdcRiskParam();

                boolean m_ActiveCFLCheck = true;
                boolean m_ActiveCTLCheck = true;
                boolean m_ActiveCVMCheck = true;
                boolean m_ActiveStatusCheck = true;
                boolean m_ActiveZeroAmtCheck = true;
                boolean m_ContactlessFloorLimitExist = true;
                boolean m_ZeroAmtPath = true;
                // Amounts shared by all four sets: floor and contactless floor limit 1200,
                // contactless transaction limit 4000, CVM limit 3000.
                int m_FloorLimit = 1200;
                int m_ContactlessFloorLimit = 1200;
                int m_ContactlessTransLimit = 4000;
                int m_ContactlessCVMLimit = 3000;

                m_RiskParam_Cash.setM_ActiveCFLCheck(m_ActiveCFLCheck);
                m_RiskParam_Cash.setM_ActiveCTLCheck(m_ActiveCTLCheck);
                m_RiskParam_Cash.setM_ActiveCVMCheck(m_ActiveCVMCheck);
                m_RiskParam_Cash.setM_ActiveStatusCheck(m_ActiveStatusCheck);
                m_RiskParam_Cash.setM_ActiveZeroAmtCheck(m_ActiveZeroAmtCheck);
                m_RiskParam_Cash.setM_ContactlessCVMLimit(m_ContactlessCVMLimit);
                m_RiskParam_Cash.setM_ContactlessFloorLimit(m_ContactlessFloorLimit);
                m_RiskParam_Cash.setM_ContactlessFloorLimitExist(m_ContactlessFloorLimitExist);
                m_RiskParam_Cash.setM_ContactlessTransLimit(m_ContactlessTransLimit);
                m_RiskParam_Cash.setM_ZeroAmtPath(m_ZeroAmtPath);
                m_RiskParam_Cash.setM_FloorLimit(m_FloorLimit);

                m_RiskParam_Cashback.setM_ActiveCFLCheck(m_ActiveCFLCheck);
                m_RiskParam_Cashback.setM_ActiveCTLCheck(m_ActiveCTLCheck);
                m_RiskParam_Cashback.setM_ActiveCVMCheck(m_ActiveCVMCheck);
                m_RiskParam_Cashback.setM_ActiveStatusCheck(m_ActiveStatusCheck);
                m_RiskParam_Cashback.setM_ActiveZeroAmtCheck(m_ActiveZeroAmtCheck);
                m_RiskParam_Cashback.setM_ContactlessCVMLimit(m_ContactlessCVMLimit);
                m_RiskParam_Cashback.setM_ContactlessFloorLimit(m_ContactlessFloorLimit);
                m_RiskParam_Cashback.setM_ContactlessFloorLimitExist(m_ContactlessFloorLimitExist);
                m_RiskParam_Cashback.setM_ContactlessTransLimit(m_ContactlessTransLimit);
                m_RiskParam_Cashback.setM_ZeroAmtPath(m_ZeroAmtPath);
                m_RiskParam_Cashback.setM_FloorLimit(m_FloorLimit);

                m_RiskParam_Default.setM_ActiveCFLCheck(m_ActiveCFLCheck);
                m_RiskParam_Default.setM_ActiveCTLCheck(m_ActiveCTLCheck);
                m_RiskParam_Default.setM_ActiveCVMCheck(m_ActiveCVMCheck);
                m_RiskParam_Default.setM_ActiveStatusCheck(m_ActiveStatusCheck);
                m_RiskParam_Default.setM_ActiveZeroAmtCheck(m_ActiveZeroAmtCheck);
                m_RiskParam_Default.setM_ContactlessCVMLimit(m_ContactlessCVMLimit);
                m_RiskParam_Default.setM_ContactlessFloorLimit(m_ContactlessFloorLimit);
                m_RiskParam_Default.setM_ContactlessFloorLimitExist(m_ContactlessFloorLimitExist);
                m_RiskParam_Default.setM_ContactlessTransLimit(m_ContactlessTransLimit);
                m_RiskParam_Default.setM_ZeroAmtPath(m_ZeroAmtPath);
                m_RiskParam_Default.setM_FloorLimit(m_FloorLimit);

                m_RiskParam_Purchase.setM_ActiveCFLCheck(m_ActiveCFLCheck);
                m_RiskParam_Purchase.setM_ActiveCTLCheck(m_ActiveCTLCheck);
                m_RiskParam_Purchase.setM_ActiveCVMCheck(m_ActiveCVMCheck);
                m_RiskParam_Purchase.setM_ActiveStatusCheck(m_ActiveStatusCheck);
                m_RiskParam_Purchase.setM_ActiveZeroAmtCheck(m_ActiveZeroAmtCheck);
                m_RiskParam_Purchase.setM_ContactlessCVMLimit(m_ContactlessCVMLimit);
                m_RiskParam_Purchase.setM_ContactlessFloorLimit(m_ContactlessFloorLimit);
                m_RiskParam_Purchase.setM_ContactlessFloorLimitExist(m_ContactlessFloorLimitExist);
                m_RiskParam_Purchase.setM_ContactlessTransLimit(m_ContactlessTransLimit);
                m_RiskParam_Purchase.setM_ZeroAmtPath(m_ZeroAmtPath);
                m_RiskParam_Purchase.setM_FloorLimit(m_FloorLimit);

                mInfoKernel.setM_RiskParam_Cash(m_RiskParam_Cash);
                mInfoKernel.setM_RiskParam_Cashback(m_RiskParam_Cashback);
                mInfoKernel.setM_RiskParam_Default(m_RiskParam_Default);
                mInfoKernel.setM_RiskParam_Purchase(m_RiskParam_Purchase);

                // Sixteen DRL entries, all inactive, each with CVM limit 12000, contactless floor
                // limit 10000 and transaction limit 20000. The 1-based counter writes to index i -
                // 1, so slots 0 to 15 are filled and none is left null.
                QvsdcDrlParam[] mDrlParams = new QvsdcDrlParam[16];
                for (int i = 1; i <= mDrlParams.length; i++) {
                    mDrlParams[i - 1] = new QvsdcDrlParam();
                    mDrlParams[i - 1].setM_Active(false);
                    mDrlParams[i - 1].setM_ContactlessCVMLimit(12000);
                    mDrlParams[i - 1].setM_ContactlessFloorLimit(10000);
                    mDrlParams[i - 1].setM_ContactlessTransLimit(20000);
                }
                mInfoKernel.setDrlParams(mDrlParams);
                return mInfoKernel.build();
            }
        });
        mInfoKernel.parser(param);
        return mInfoKernel;
    }


    /**
     * Overwrites the QUICS entry with build() bytes and always reports 0.
     */
    @Override
    public int SaveQuicsParam(QuicsParameter mConfigKernel) {
        write(QUICS_FILE_PATH_NAME, mConfigKernel.build());
        return 0;
    }

    @Override
    public QuicsParameter getQuicsParameter() {

        QuicsParameter mInfoKernel = new QuicsParameter();
        String param = read(QUICS_FILE_PATH_NAME, new DefaultParam() {
            @Override
            public byte[] getDefaultParam() {

                QuicsParameter mInfoKernel = new QuicsParameter();
                // Only a default risk set is filled, with the same flags and amounts as each QVSDC
                // risk set.
                QvsdcRiskParam m_RiskParam_Default = new QvsdcRiskParam();

                boolean m_ActiveCFLCheck = true;
                boolean m_ActiveCTLCheck = true;
                boolean m_ActiveCVMCheck = true;
                boolean m_ActiveStatusCheck = true;
                boolean m_ActiveZeroAmtCheck = true;
                boolean m_ContactlessFloorLimitExist = true;
                boolean m_ZeroAmtPath = true;
                int m_FloorLimit = 1200;
                int m_ContactlessFloorLimit = 1200;
                int m_ContactlessTransLimit = 4000;
                int m_ContactlessCVMLimit = 3000;

                m_RiskParam_Default.setM_ActiveCFLCheck(m_ActiveCFLCheck);
                m_RiskParam_Default.setM_ActiveCTLCheck(m_ActiveCTLCheck);
                m_RiskParam_Default.setM_ActiveCVMCheck(m_ActiveCVMCheck);
                m_RiskParam_Default.setM_ActiveStatusCheck(m_ActiveStatusCheck);
                m_RiskParam_Default.setM_ActiveZeroAmtCheck(m_ActiveZeroAmtCheck);
                m_RiskParam_Default.setM_ContactlessCVMLimit(m_ContactlessCVMLimit);
                m_RiskParam_Default.setM_ContactlessFloorLimit(m_ContactlessFloorLimit);
                m_RiskParam_Default.setM_ContactlessFloorLimitExist(m_ContactlessFloorLimitExist);
                m_RiskParam_Default.setM_ContactlessTransLimit(m_ContactlessTransLimit);
                m_RiskParam_Default.setM_ZeroAmtPath(m_ZeroAmtPath);
                m_RiskParam_Default.setM_FloorLimit(m_FloorLimit);

                mInfoKernel.setM_RiskParam_Default(m_RiskParam_Default);
                return mInfoKernel.build();
            }
        });

        mInfoKernel.parser(param);
        return mInfoKernel;
    }

    /**
     * Overwrites the AMEX entry with build() bytes and always reports 0.
     */
    @Override
    public int SaveAmexParam(AmexParameter mAmexParameter) {
        write(AMEX_FILE_PATH_NAME, mAmexParameter.build());
        return 0;
    }

    @Override
    public AmexParameter getAmexParameter() {
        AmexParameter mInfoKernel = new AmexParameter();
        String param = read(AMEX_FILE_PATH_NAME, new DefaultParam() {
            @Override
            public byte[] getDefaultParam() {
                AmexParameter mInfoKernel = new AmexParameter();
                QvsdcRiskParam m_RiskParam_Default = new QvsdcRiskParam();

                boolean m_ActiveCFLCheck = true;
                boolean m_ActiveCTLCheck = true;
                boolean m_ActiveCVMCheck = true;
                boolean m_ActiveStatusCheck = true;
                boolean m_ActiveZeroAmtCheck = true;
                boolean m_ContactlessFloorLimitExist = true;
                boolean m_ZeroAmtPath = true;
                int m_FloorLimit = 1200;
                int m_ContactlessFloorLimit = 1200;
                int m_ContactlessTransLimit = 4000;
                int m_ContactlessCVMLimit = 3000;

                m_RiskParam_Default.setM_ActiveCFLCheck(m_ActiveCFLCheck);
                m_RiskParam_Default.setM_ActiveCTLCheck(m_ActiveCTLCheck);
                m_RiskParam_Default.setM_ActiveCVMCheck(m_ActiveCVMCheck);
                m_RiskParam_Default.setM_ActiveStatusCheck(m_ActiveStatusCheck);
                m_RiskParam_Default.setM_ActiveZeroAmtCheck(m_ActiveZeroAmtCheck);
                m_RiskParam_Default.setM_ContactlessCVMLimit(m_ContactlessCVMLimit);
                m_RiskParam_Default.setM_ContactlessFloorLimit(m_ContactlessFloorLimit);
                m_RiskParam_Default.setM_ContactlessFloorLimitExist(m_ContactlessFloorLimitExist);
                m_RiskParam_Default.setM_ContactlessTransLimit(m_ContactlessTransLimit);
                m_RiskParam_Default.setM_ZeroAmtPath(m_ZeroAmtPath);
                m_RiskParam_Default.setM_FloorLimit(m_FloorLimit);

                mInfoKernel.setM_RiskParam_Default(m_RiskParam_Default);

                // Seventeen DRL entries with the same three limits as the QVSDC defaults but
                // marked active; the i - 1 indexing fills slots 0 to 16.
                QvsdcDrlParam[] mDrlParams = new QvsdcDrlParam[17];

                for (int i = 1; i <= mDrlParams.length; i++) {
                    mDrlParams[i - 1] = new QvsdcDrlParam();
                    mDrlParams[i - 1].setM_Active(true);
                    mDrlParams[i - 1].setM_ContactlessCVMLimit(12000);
                    mDrlParams[i - 1].setM_ContactlessFloorLimit(10000);
                    mDrlParams[i - 1].setM_ContactlessTransLimit(20000);
                }

                mInfoKernel.setmDrlParams(mDrlParams);
                return mInfoKernel.build();
            }
        });
        mInfoKernel.parser(param);
        return mInfoKernel;
    }

    /**
     * Returns the stored AID list, or on first use stores and returns a single-entry default list.
     */
    @Override
    public AidListKernel getAidLoadParam() {
        AidListKernel mInfoKernel = new AidListKernel();

        String param = read(AID_FILE_PATH_NAME, new DefaultParam() {
            @Override
            public byte[] getDefaultParam() {
                AidListKernel mAidListKernel = new AidListKernel();
                // The default list holds one AID built by initAidParam with version 0030 and
                // partial matching on. DeleteAidLoadParam repeats these exact literals, so the two
                // must be edited together to keep the reset and first-read defaults alike.
                mAidListKernel.add(initAidParam(BCDHelper.StrToBCD("B0000000330101"), BCDHelper.StrToBCD("0030"), true));
                return mAidListKernel.build();
            }
        });
        mInfoKernel.parser(param);

        return mInfoKernel;
    }

    @Override
    public int DeleteAidLoadParam() {
        AidListKernel mAidListKernel = new AidListKernel();
        mAidListKernel.add(initAidParam(BCDHelper.StrToBCD("B0000000330101"), BCDHelper.StrToBCD("0030"), true));
        SaveAidLoadParam(mAidListKernel);
        return 0;
    }


    /**
     * Overwrites the whole AID list at once: saving a list with one entry replaces every entry
     * stored before, and always reports 0.
     */
    @Override
    public int SaveAidLoadParam(AidListKernel mKernel) {
        write(AID_FILE_PATH_NAME, mKernel.build());
        return 0;
    }


    @Override
    public CapkListKernel getCapkLoadParam() {

        CapkListKernel mCapkListKernel = new CapkListKernel();
        // The default list holds a single key entry built from literal RID, index, modulus,
        // exponent and check-value strings.
        String param = read(CAPK_FILE_PATH_NAME, new DefaultParam() {
            @Override
            public byte[] getDefaultParam() {
                CapkListKernel mCapkListKernel = new CapkListKernel();
                mCapkListKernel.add(new CapkKernel("A000000333", "80", "CCDBA686E2EFB84CE2EA01209EEB53BEF21AB6D353274FF8391D7035D76E2156CAEDD07510E07DAFCACABB7CCB0950BA2F0A3CEC313C52EE6CD09EF00401A3D6CC5F68CA5FCD0AC6132141FAFD1CFA36A2692D02DDC27EDA4CD5BEA6FF21913B513CE78BF33E6877AA5B605BC69A534F3777CBED6376BA649C72516A7E16AF85", "010001", "A5E44BB0E1FA4F96A11709186670D0835057D35E"));
                return mCapkListKernel.build();
            }
        });
        mCapkListKernel.parser(param);
        return mCapkListKernel;
    }

    @Override
    public int DeleteCapkLoadParam() {
        // Writes the same single-key list that getCapkLoadParam builds on a miss; the literals are
        // duplicated rather than shared through a helper.
        CapkListKernel mCapkListKernel = new CapkListKernel();
        mCapkListKernel.add(new CapkKernel("A000000333", "80", "CCDBA686E2EFB84CE2EA01209EEB53BEF21AB6D353274FF8391D7035D76E2156CAEDD07510E07DAFCACABB7CCB0950BA2F0A3CEC313C52EE6CD09EF00401A3D6CC5F68CA5FCD0AC6132141FAFD1CFA36A2692D02DDC27EDA4CD5BEA6FF21913B513CE78BF33E6877AA5B605BC69A534F3777CBED6376BA649C72516A7E16AF85", "010001", "A5E44BB0E1FA4F96A11709186670D0835057D35E"));
        SaveCapkLoadParam(mCapkListKernel);
        return 0;
    }

    /**
     * Replaces the whole stored key list with the given one and always reports 0.
     */
    @Override
    public int SaveCapkLoadParam(CapkListKernel mKernel) {
        write(CAPK_FILE_PATH_NAME, mKernel.build());
        return 0;
    }


    @Override
    public ExceptionFileListKernel getExceptionFileLoadParam() {

        ExceptionFileListKernel mExceptionFileListKernel = new ExceptionFileListKernel();
        // The default comes from initExceptionFile, the helper that DeleteExceptionFileParam also
        // saves, so the first read and a reset share one definition.
        String param = read(EXP_FILE_FILE_PATH_NAME, new DefaultParam() {
            @Override
            public byte[] getDefaultParam() {
                return initExceptionFile().build();
            }
        });
        mExceptionFileListKernel.parser(param);

        return mExceptionFileListKernel;
    }

    @Override
    public int DeleteExceptionFileParam() {
        SaveExceptionFileLoadParam(initExceptionFile());
        return 0;
    }

    /**
     * Replaces the whole exception list and always reports 0.
     */
    @Override
    public int SaveExceptionFileLoadParam(ExceptionFileListKernel mKernel) {
        write(EXP_FILE_FILE_PATH_NAME, mKernel.build());
        return 0;
    }


    @Override
    public RevocationIPKListKernel getRevocationIPKLoadParam() {

        RevocationIPKListKernel mKernel = new RevocationIPKListKernel();

        // The default comes from initRevocationIPK, the helper that DeleteRevocationIPKLoadParam
        // also saves.
        String param = read(PKI_REVO_FILE_PATH_NAME, new DefaultParam() {
            @Override
            public byte[] getDefaultParam() {
                return initRevocationIPK().build();
            }
        });
        mKernel.parser(param);

        return mKernel;
    }

    @Override
    public int DeleteRevocationIPKLoadParam() {
        SaveRevocationIPKLoadParam(initRevocationIPK());
        return 0;
    }

    /**
     * Replaces the whole revocation list and always reports 0.
     */
    @Override
    public int SaveRevocationIPKLoadParam(RevocationIPKListKernel mKernel) {
        write(PKI_REVO_FILE_PATH_NAME, mKernel.build());
        return 0;
    }

    /**
     * Builds the default revocation list of two entries. Both share one RID and differ in key
     * index and serial number. Each call creates new objects, so callers may change the result
     * without touching other copies.
     */
    private RevocationIPKListKernel initRevocationIPK() {

        RevocationIPKListKernel mRevocationIPKListKernel = new RevocationIPKListKernel();

        RevocationIPKKernel mIpkKernel = new RevocationIPKKernel();

        mIpkKernel.setM_pRID(HexUtil.parseHex("A000000003"));
        mIpkKernel.setM_pCapkIndex(HexUtil.parseHex("F1"));
        mIpkKernel.setM_pSerialNo(HexUtil.parseHex("022644"));
        mRevocationIPKListKernel.add(mIpkKernel);

        RevocationIPKKernel mIpkKernel1 = new RevocationIPKKernel();
        mIpkKernel1.setM_pRID(HexUtil.parseHex("A000000003"));
        mIpkKernel1.setM_pCapkIndex(HexUtil.parseHex("F2"));
        mIpkKernel1.setM_pSerialNo(HexUtil.parseHex("122644"));
        mRevocationIPKListKernel.add(mIpkKernel1);

        return mRevocationIPKListKernel;
    }

    /**
     * Builds the default exception list holding one card entry with a PAN and a serial number; a
     * new list is returned on every call.
     */
    private ExceptionFileListKernel initExceptionFile() {
        ExceptionFileListKernel mExceptionFileListKernel = new ExceptionFileListKernel();
        ExceptionFileKernel mCapkKernel = new ExceptionFileKernel();
        //黑卡
        mCapkKernel.setM_pPan(HexUtil.parseHex("373737345678904F"));
        mCapkKernel.setM_pSerialNo(HexUtil.parseHex("00"));

        mExceptionFileListKernel.add(mCapkKernel);
        return mExceptionFileListKernel;
    }

    /**
     * Builds one AID entry from the given AID, version and partial-match flag, and fills every
     * other field with fixed values: both default DOLs from one string, all three action codes
     * from one string, terminal floor limit 15000, threshold 10000, both target percentages 0, EC
     * transaction limit 6000, contactless maximum 20000, contactless floor limit 10000 and CVM
     * amount 5000.
     */
    private AidKernel initAidParam(byte[] Aid, byte[] AppVer, boolean PartMach) {
        AidKernel mAidKernel = new AidKernel();
        mAidKernel.setM_pAID(Aid);
        mAidKernel.setM_pAppVer(AppVer);
        mAidKernel.setM_PartMach(PartMach);
        mAidKernel.setM_Default_DDOL(BCDHelper.StrToBCD("9F3704"));
        mAidKernel.setM_Default_TDOL(BCDHelper.StrToBCD("9F3704"));
        mAidKernel.setM_TAC_Default(BCDHelper.StrToBCD("0000000000"));
        mAidKernel.setM_TAC_Denial(BCDHelper.StrToBCD("0000000000"));
        mAidKernel.setM_TAC_Online(BCDHelper.StrToBCD("0000000000"));
        mAidKernel.setM_TerminalFloorLimit(15000);
        mAidKernel.setM_TresholdValue(10000);
        mAidKernel.setM_TargetPercentage(0);
        mAidKernel.setM_MaxTargetPercentage(0);
        mAidKernel.setM_EC_Trans_Limit(6000);
        mAidKernel.setM_ContactlessMaxTransAmount(20000);
        mAidKernel.setM_ContactlessFloorLimit(10000);
        mAidKernel.setM_ContactlessCVMAmount(5000);
        return mAidKernel;
    }

    /**
     * Overwrites the CONFIG entry with build() bytes and always reports 0.
     */
    @Override
    public int SaveConfigKernel(ConfigKernel mConfigKernel) {
        write(CONFIG_FILE_PATH_NAME, mConfigKernel.build());
        return 0;
    }

    @Override
    public ConfigKernel getConfigKernel() {

        ConfigKernel mInfoKernel = new ConfigKernel();
        // As with the MASTRT defaults, a freshly constructed ConfigKernel's build() bytes are the
        // stored default.
        String param = read(CONFIG_FILE_PATH_NAME, new DefaultParam() {
            @Override
            public byte[] getDefaultParam() {
                return new ConfigKernel().build();
            }
        });
        mInfoKernel.parser(param);

        return mInfoKernel;
    }

    /**
     * Overwrites the TERMINAL entry with build() bytes and always reports 0.
     */
    @Override
    public int SaveTerminalInfo(TerminalInfoKernel mConfigKernel) {
        write(TERMINAL_INFO_FILE_PATH_NAME, mConfigKernel.build());
        return 0;
    }

    @Override
    public TerminalInfoKernel getTerminalInfo() {

        TerminalInfoKernel mInfoKernel = new TerminalInfoKernel();

        String param = read(TERMINAL_INFO_FILE_PATH_NAME, new DefaultParam() {
            @Override
            public byte[] getDefaultParam() {

                TerminalInfoKernel mInfoKernel = new TerminalInfoKernel();
                // Every field is set from String.getBytes(), which uses the platform default
                // charset, so values stay as character bytes, such as the four characters of 0840,
                // not as packed digits.
                mInfoKernel.setM_TerminalID("Terminal".getBytes());
                mInfoKernel.setM_TerminalCountryCode("0840".getBytes());
                mInfoKernel.setM_TerminalEntryMode("07".getBytes());
                mInfoKernel.setM_Merchant_ID("000000000000000".getBytes());
                mInfoKernel.setM_Merchant_Category_Code("4112".getBytes());
                mInfoKernel.setM_Merchant_Location("Railway Operator".getBytes());
                mInfoKernel.setM_Trans_Currency_Code("0840".getBytes());
                mInfoKernel.setM_Trans_Currency_Exp("02".getBytes());
                mInfoKernel.setM_Trans_Ref_Currency_Code("0840".getBytes());
                mInfoKernel.setM_Trans_Ref_Currency_Exp("02".getBytes());

                byte[] build = mInfoKernel.build();

                return build;
            }
        });
        // Fills the outer object from the hex that read returned; the default builder's local of
        // the same name is used only for building.
        mInfoKernel.parser(param);
        return mInfoKernel;
    }
}
