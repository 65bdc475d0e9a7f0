/*
 * Holds the string keys under which the app layer and the service layer put and read values in the
 * Bundles they exchange, so both sides must use the same constant for a given value. Every field
 * of an interface is implicitly public, static and final, so these are compile-time constants
 * referenced as PinpadData.NAME. Bundle keys are matched as exact, case-sensitive strings, so two
 * keys that differ only in letter case name separate entries.
 */
package com.brirara.apiservice.aidl.pinpad;

/**
 * APP layer receive business-relative response object with the key name specified in this Interface
 * APP layer send a Bundle of API needed parameters to service layer, the method will resolve the Bundle and
 * get the specified value according to this {@code PinpadData}
 * This class is viewed as the pivot between APP layer and service layer.
 */
public interface PinpadData {
    /** invoked by APP layer while it want to get/set dest key handle and source key handle, used by method such like copyKey|tr31DecTransfer which needs to specify handle as parameter */
    String SRC_KEY_HANDLE = "srcKeyHandle";
    /**
     * A call that takes both a source and a destination handle reads them from these two separate
     * entries, so putting both handles under one key leaves the Bundle with only the last one
     * written.
     */
    String DST_KEY_HANDLE = "dstKeyHandle";
    String SUPERIOR_KEY_HANDLE = "SuperiorKeyHandle";
    String GENERATE_MODE = "generateMode";
    String KEY_CHECK_VALUES = "KCVs";
    String CARD_NO = "cardNo";
    String FORMAT = "Format";
    String HASH_ALGORITHM = "HashAlgorithm";
    String OAEP_LABEL = "OAEPLabel";
    String VALIDATION_DATA = "ValidationData";
    String MODE = "Mode";
    String EXPORT_MODE = "exportMode";
    String CIPHER_ALG = "CipherAlg";
    String CIPHER_MGF_HASH_ALG = "CipherMgfHashAlg";
    String CIPHER_DATA_HASH_ALG = "CipherDataHashAlg";
    String BLOCK_CIPHER_MODE_OF_OPERATION = "BlockCipherModeOfOperation";
    String IV = "IV";
    String SIGN_ALG = "SignAlg";
    String SIGN_MGF_HASH_ALG = "SignMgfHashAlg";
    String SIGN_DATA_HASH_ALG = "SignDataHashAlg";
    String CIPHER_DATA = "CipherData";
    String SIGN_DATA = "SignData";
    String VERIFY_DATA = "VerifyData";
    String MESSAGE = "Message";
    String KAP_ID = "KapId";
    String MAX_KAPS_NUM = "MaxKapsNum";
    String EXISTENT_KAPS_NUM = "ExistentKapsNum";
    String SERIAL_NUM = "SerialNum";
    String VENDOR_SN = "VendorSn";
    /**
     * The constant name is kept as spelled, and the Bundle entry is found by its value
     * "MaxStackSize", not by the constant name.
     */
    String MAX_STATCK_SIZE = "MaxStackSize";
    String MAX_KEY_DEPTH = "MaxKeyDepth";
    String CERTIFICATE_ISSUER = "CertificateIssuer";
    String CERTIFICATE_SUBJECT = "CertificateSubject";
    String CERTIFICATE_START_DATE = "CertificateStartDate";
    String CERTIFICATE_END_DATE = "CertificateEndDate";
    String CERTIFICATE_SN = "CertificateSN";
    String INPUT_RADIX = "InputRadix";
    String OUTPUT_RADIX = "OutputRadix";
    /**
     * KEY_LEN ("KeyLen") and KEY_SIZE ("keySize") are different entries, so a value stored under
     * one is not found when reading the other.
     */
    String KEY_LEN = "KeyLen";
    /**
     * This is distinct from TIMEOUT ("timeout") further down, and each reader looks up only the
     * exact string it was written against.
     */
    String TIME_OUT_IN_SEC = "TimeoutInSec";
    /**
     * The deprecated mark only makes the compiler warn on use; the key string is unchanged and
     * still matches existing Bundle entries.
     */
    @Deprecated
    String IS_ONLINE = "isOnline";
    String KEY_HANDLE = "KeyHandle";
    String KEY_HANDLES = "KeyHandles";
    String KEY_INFO = "KeyInfo";
    String KEY_INFOS = "KeyInfos";
    String KEY_NUM = "KeyNum";
    String KEY_TYPE = "KeyType";
    /**
     * The singular key starts lowercase ("keyCfg") while its plural KEY_CFGS starts uppercase
     * ("KeyCfgs"), so neither string can be built from the other by adding or removing a letter.
     */
    String KEY_CFG = "keyCfg";
    String KEY_CFGS = "KeyCfgs";
    String USE_COUNT = "UseCount";
    String KEY_SIZE = "keySize";
    String POSSIBLY_WEAK = "PossiblyWeak";
    String WEAK = "Weak";
    String SEMI_WEAK = "SemiWeak";
    String MAX_ASYMMETRIC_KEYS_NUM = "MaxAsymmetricKeysNum";
    String MAX_SYMMETRIC_KEYS_NUM = "MaxSymmetricKeysNum";
    String STORED_ASYMMETRIC_KEY_NUM = "StoredAsymmetricKeysNum";
    String STORED_SYMMETRIC_KEY_NUM = "StoredSymmetricKeysNum";
    String ENC_KEY_BUF = "EncKeyBuf";
    String MAG_TRACK_DATA = "MagTrackData";
    String PIN_LIMIT ="pinLimit";
    String RESULT         = "Result";
    String MISC           = "misc";
    String DATA           = "Data";
    String ENC_KEY        = "encKey";
    String ENC_KEY_FMT    = "encKeyFmt";
    String RKI_MSG        = "RkiMsg";
    String CHECK_VALUE    = "checkValue";
    String T_MODE         = "t_mode";
    String PIN_TRIGGER_MODE = "pin_trigger_mode";
    String T_DOWN_MS      = "t_down_ms";
    String T_UP_MS        = "t_up_ms";
    String TIMEOUT        = "timeout";
    String REACTION_MODE  = "reactionMode";
    String RESPONSE_TIME_MS = "response_time_ms";
    String MIN_REPORT_MOVE_MS  = "min_report_move_ms";
    String MAX_KEEP_ACTIVE_MS  = "max_keep_active_ms";
    String DEV_NAME            = "DevName";
    String CTRL_VER            = "CtrlVer";
    String HW_TYPE             = "HwType";
    String HW_VER              = "HwVer";
    String BOOT_VER            = "BootVer";
    String PRE_INSTALLED_SW_VER= "PreInstalledSwVer";
    String USER_VER            = "UserVer";
    String DEV_DESC            = "DevDesc";
    String HITS_NUM            = "hits_num";
    String T_1ST_DOWN_MS       = "t_1st_down_ms";
    String T_2ND_DOWN_MS       = "t_2nd_down_ms";
    String T_LONG_DOWN_MS      = "t_long_down_ms";


    String PIN_ENTRY_WORK_MODE       = "pinEntryWorkMode";
    String PIN_ENC_MODE              = "pinEncMode";
    String SOFT_KEY_LAYOUT           = "SoftKeyLayout";
    String DEST_KEY_HANDLES          = "DestKeyHandles";
    String DEST_KEY_CFGS             = "DestKeyCfgs";

    String ECC_GENERATE_PARAM = "eccGenerateParam";
    /**
     * Unlike its neighbours, this constant is named in mixed case, so code must refer to it as
     * PinpadData.Certificate.
     */
    String Certificate = "Certificate";
    String RSA_MATERIAL = "rsaMaterial";
    String PUBLIC_KEY = "publicKey";
    String OPERATION = "Operation";

    String PIN_ENTRY_WAY = "PinEntryWay";

    String ENABLE_KEY_TONE          = "EnableKeyTone";
    String DOES_ENTER_KEY_CLEAR_DISPLAY          = "DoesEnterKeyClearDisplay";


    /* certificate class */
    String SIMPLE_X509_CERT = "SimpleX509Cert";
    String ASN1DER_X690_CERT = "ASN1DERX690Cert";
    String CERTIFICATE_SUBJECT_PUBLIC_KEY_INFO = "CertificateSubjectPublicKeyInfo";
    /* crt related */
    String EXPONENT = "Exponent";

    String ASCII_MODE         = "AsciiMode";

    String BLOCK_FORMAT       = "blockFormat";
    String BETWEEN_PINKEY_TIMEOUT        = "betweenPinKeyTimeout";
    /**
     * The three capability flags share the "CanSupport" prefix, but the fixed-key value reads
     * "CanSupportFixedKeyKeySys", so it has to be taken from the constant rather than built from
     * the pattern of the other two.
     */
    String CAN_SUPPORT_DUKPT_KEY_SYS="CanSupportDukptKeySys";
    String CAN_SUPPORT_FIXED_KEY_SYS="CanSupportFixedKeyKeySys";
    String CAN_SUPPORT_MKSK_KEY_SYS="CanSupportMkSkKeySys";
    String SALT_LEN="SaltLen";
    String INIT_KEY_DEPTH="InitKeyDepth";
    String USER_DATA="UserData";
    /**
     * The one-shot MAC keys ("VerifyOffset", "MacKeyType") differ only in case from
     * MAC_VERIFY_OFFSET ("verifyOffset") and MAC_KEY_TYPE ("macKeyType") below, so they are
     * separate Bundle entries and a value put under one spelling is invisible to a reader using
     * the other.
     */
    String ONE_SHOT_MAC_VERIFY_OFFSET="VerifyOffset";
    String ONE_SHOT_MAC_KEY_TYPE="MacKeyType";

    String SCHEME = "scheme";
    String SCHEME_ID = "SchemeId";

    String MAC_WORK_RESULT_TYPE = "macWorkResultType";
    String PAN_BLOCK = "panBlock";
    String PADDING_MODE = "paddingMode";
    String PIN_BLOCK_FORMAT = "pinBlockFormat";
    String MAC_ALGORITHM = "macAlgorithm";
    String MAC_KEY_TYPE = "macKeyType";

    String MAC_API_VERSION = "macApiVersion";
    String MAC_USE_ROUTE_ENC = "macUseRouteEnc";
    String MAC_VERIFY_OFFSET = "verifyOffset";
}
