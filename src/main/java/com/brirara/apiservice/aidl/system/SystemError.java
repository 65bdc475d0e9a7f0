/*
 * Maps integer result codes to English description strings. The constants name codes for
 * parameters, permissions, apps, system settings, network, certificates, storage, persisted data,
 * Bluetooth HID, themes, LMK, OTP, event callbacks, data acquisition, factory restore, shortcuts
 * and scanning. getSystemErrorDesc looks a code up in a single switch on its value. Names that
 * share a value therefore share a description. Codes with no case get a generic text that contains
 * the number.
 */
package com.brirara.apiservice.aidl.system;

/**
 * Has only static members, so callers use it without creating an instance.
 */
public class SystemError {

    /**
     * SUCCESS and FAIL have no case in getSystemErrorDesc, so 0 gives unknown error[0] and 1 gives
     * unknown error[1].
     */
    public static final int SUCCESS = 0;
    public static final int FAIL = 1;
    /**
     * 0x0002 is decimal 2, the value checked by the first case of the lookup.
     */
    public static final int ERROR_USDK_CANNOT_EXECUT = 0x0002;   //USDK拒绝执行

    /**
     * EASYTOUCH_PARAM_ERROR holds the same 69633, so a value alone cannot tell the two apart and
     * both read as Parameter error.
     */
    public static final int ERR_PARAM = 69633;  //参数错误
    /**
     * 0x10000 is 65536, one above UNKNOWN_API_CODE at 65535. The next two constants continue at
     * 65537 and 65538, and DEVICE_NOT_SUPPORTED at 0x10003 is 65539.
     */
    public static final int PERM_CHECKER_SERVICE_NOT_RUNNING = 0x10000; //USDK Permisson Checker Service is not running
    public static final int NO_PERMISSION = 0x10001; //NO PERMISSION: 权限申请未通过
    public static final int METHOD_NOT_SUPPORTED = 0x10002; //系统不支持，一般是系统软件功能不存在或者版本过低.
    public static final int DEVICE_NOT_SUPPORTED = 0x10003; //设备不支持，一般是终端不存在硬件模块,例如电量计，nfc芯片等硬件模块.
    /**
     * Written in decimal; 65535 is 0xFFFF, directly below the hex block above.
     */
    public static final int UNKNOWN_API_CODE = 65535; //NO PERMISSION: 认证配置版本较低，认证服务不识别API,需更新titan_conf

    /**
     * Alias of ERR_PARAM by value. A switch cannot list two labels with one value, so the lookup
     * has a single case, written as ERR_PARAM, that serves both names.
     */
    public static final int EASYTOUCH_PARAM_ERROR = 69633;  //微触参数错误

    // 应用相关错误码
    public static final int APP_NOT_RUNNING = 135169;
    public static final int APP_NOT_INSTALLED = 135170;
    /**
     * Same value as APP_NOT_INSTALLED, so getSystemErrorDesc(135170) returns App not installed for
     * either name, and a comparison against one name also matches the other.
     */
    public static final int EASYTOUCH_APP_NOT_INSTALL_ERROR = 135170;
    public static final int APK_NOT_FOUND = 135171;
    public static final int APP_UNSIGNED = 135172;

    // 系统设置错误码
    public static final int BOOT_ANIMATION_ZIP_NOT_EXIST = 139265;
    public static final int COPY_BOOT_ANIMATION_ZIP_FAIL = 139266;
    public static final int CHMOD_BOOT_ANIMATION_ZIP_FAIL = 139267;
    public static final int CURRENT_IME_IS_NULL = 139268;
    public static final int IME_NOT_INSTALLED = 139269;
    public static final int SETTINGS_DATABASE_ERROR = 139270;
    public static final int SETTINGS_NOT_FOUND = 139271;
    public static final int SET_SYSTEM_TIME_FAIL = 139272;

    // 网络相关错误码
    public static final int ERR_SIM_STATE = 143361;
    public static final int SET_PREFERRED_NETWORK_TYPE_FAIL = 143362;
    public static final int UNKNOWN_PREFERRED_NETWORK_TYPE = 143363;
    /**
     * A caller that adds an APN already present would get APN already exists from the lookup, and
     * APN does not exist for the reverse case.
     */
    public static final int APN_EXIST = 143371;
    public static final int APN_NOT_EXIST = 143372;
    public static final int PREFERRED_APN_NOT_EXIST = 143373;

    // 系统属性
    public static final int SET_PROPERTY_FAIL = 151553;

    // 证书
    public static final int ALIAS_NOT_EXIST = 155649;

    // Storage device error
    public static final int STORAGE_ILLEGAL_STATE = 159745;

    // PersistData error
    public static final int PERSIST_OTHER_ERROR = 163841;
    /**
     * Together with PERSIST_OTHER_ERROR, these persisted-data codes run from 163841 to 163852, and
     * each maps to its own text.
     */
    public static final int DEVICE_IN_ATTACKED_STATUS = 163842;
    public static final int DATA_EXIST = 163843;
    public static final int DATA_NOT_EXIST = 163844;
    public static final int ADD_DATA_FAIL = 163845;
    public static final int DELETE_DATA_FAIL = 163846;
    public static final int UPDATE_DATA_FAIL = 163847;
    public static final int CLEAR_OWN_DATA_FAIL = 163848;
    public static final int ENCRYPT_DATA_ERROR = 163849;
    public static final int DECRYPT_DATA_ERROR = 163850;
    public static final int DATA_PERMISSION_DENIED = 163851;
    public static final int DEVICE_NOT_SUPPORTED_DATA_SELF_DESTRUCT = 163852;

    // 蓝牙HID设备错误码
    public static final int BLUETOOTH_HID_MODULE_UNSUPPORTED = 167937;
    public static final int BLUETOOTH_HID_DEVICE_OCCUPIED = 167938;
    public static final int BLUETOOTH_HID_DEVICE_NULL = 167939;
    public static final int BLUETOOTH_HID_DEVICE_REGISTER_APP_FAIL = 167940;
    public static final int BLUETOOTH_HID_DEVICE_SEND_REPORT_FAIL = 167941;
    public static final int BLUETOOTH_HID_DEVICE_REPLY_REPORT_FAIL = 167942;
    public static final int BLUETOOTH_HID_DEVICE_REPORT_ERROR_FAIL = 167943;
    public static final int BLUETOOTH_HID_DEVICE_UNPLUG_FAIL = 167944;
    public static final int BLUETOOTH_HID_DEVICE_CONNECT_FAIL = 167945;

    // 皮肤主题
    public static final int APP_RESOURCE_NOT_FOUND = 172033;
    public static final int LAYOUT_NOT_FOUND = 172034;
    public static final int WIDGET_NOT_FOUND = 172035;

    // LMK相关接口错误码
    public static final int LMK_ERROR = 176129;
    public static final int LMK_ITEM_EXIST = 176130;
    public static final int LMK_ITEM_NOT_EXIST = 176131;
    public static final int LMK_ITEM_CONFLICT = 176132;
    public static final int LMK_OVER_CAPACITY = 176133;

    // OTP
    public static final int OTP_DATA_TOO_LARGE = 184833;
    public static final int OTP_DATA_ERROR = 184834;
    public static final int OTP_GET_FAIL = 184835;
    public static final int OTP_SET_FAIL = 184836;

    // EventCallback
    public static final int EVENT_CALLBACK_NOT_REGISTERED = 196864;

    // DataAcquisition 错误码
    public static final int DATAACQ_STATS_INFO_UNPACK_FAIL = 200704;
    /**
     * DATAACQ_STATS_INFO_UNPACK_FAIL and this code are consecutive, while
     * DATAACQ_SERVICE_NOT_RUNNING sits apart at 204800. All three have cases.
     */
    public static final int CANNOT_GET_STATS_COMPONENT_STATUS = 200705;
    public static final int DATAACQ_SERVICE_NOT_RUNNING = 204800;

    // 复装
    public static final int ERR_FACTORY_RUNNING = 327681;
    public static final int ERR_FACTORY_GET_APPLIST_FAIL = 327682;
    public static final int ERR_PREPARE_RECOVERY_FAIL = 327683;

    // 快捷方式错误码
    public static final int EASYTOUCH_DATA_ERROR = 393217;
    public static final int EASYTOUCH_NOT_IN_LIST_ERROR = 393218;
    public static final int EASYTOUCH_OTHER_SHORTCUT_EXIST = 393219;
    public static final int EASYTOUCH_THIS_SHORTCUT_EXIST = 393220;

    // 扫码错误码
    public static final int INNERSCAN_BUSY_ERROR = 458753;
    public static final int INNERSCAN_DRIVER_ERROR = 458754;
    public static final int INNERSCAN_INNER_ERROR = 458755;
    public static final int INNERSCAN_SET_OUTPUT_ENCODE_NOT_SUPPORT = 458756;
    public static final int INNERSCAN_SET_PROMPT_MODE_NOT_SUPPORT = 458757;
    public static final int INNERSCAN_SET_PROMPT_VIBRATE_NOT_SUPPORT = 458758;
    public static final int INNERSCAN_SET_LEN_OF_AFFIX_EXCEED_LIMIT = 458759;

    /**
     * Looks the code up by value. The switch order does not matter because every label is a
     * distinct constant. A new constant that reuses an existing value cannot get its own case,
     * since duplicate labels do not compile; it silently shares the existing text instead. A new
     * value with no case returns the default text. final on a static method only stops a subclass
     * from hiding it.
     */
    public static final String getSystemErrorDesc(int code) {

        // Cases follow a grouping of their own rather than the declaration order above, so check
        // the whole switch before adding a case.
        switch (code) {

            case ERROR_USDK_CANNOT_EXECUT:
                return "USDK refuses execution";

            // This label also answers for EASYTOUCH_PARAM_ERROR, which holds the same value 69633.
            case ERR_PARAM:
                return "Parameter error";

            case PERM_CHECKER_SERVICE_NOT_RUNNING:
                return "No Permisson: Authentication service is not running.";

            case NO_PERMISSION:
                return "No Permisson: App hasn't declared permission or unsigned titan permission.";

            case METHOD_NOT_SUPPORTED: // 0x10002
                return "The system does not support, generally because the system software function does not exist or the version is too low.";

            case DEVICE_NOT_SUPPORTED:// 0x10003
                return "The device does not support. Generally, there is no hardware module in the terminal, such as a battery, an NFC chip, and other hardware modules.";

            case UNKNOWN_API_CODE:
                return "No Permisson: Authentication configuration version is lower. Authentication service does not recognize API, it needs to update titan_conf.";

            // DATA相关接口错误码
            case DEVICE_IN_ATTACKED_STATUS: //163842
                return "Device in attacked status";

            case DATA_EXIST: //163843
                return "Data has exist";

            case DATA_NOT_EXIST: //163844
                return "Data hasn't exist";

            case ADD_DATA_FAIL: //163845
                return "Add data failed";

            case DELETE_DATA_FAIL: //163846
                return "Delete data failed";

            case UPDATE_DATA_FAIL: //163847
                return "Update data failed";

            case CLEAR_OWN_DATA_FAIL: //163848
                return "Clear own data failed";

            case ENCRYPT_DATA_ERROR: //163849
                return "Encrypt data error";

            case DECRYPT_DATA_ERROR: //163850
                return "Decrypt data error";


            case DATA_PERMISSION_DENIED: //163851
                return "No permission to operate data";

            case DEVICE_NOT_SUPPORTED_DATA_SELF_DESTRUCT: //163852
                return "Device doesn't support data self destruction";


            // LMK相关接口错误码
            case LMK_ERROR: //176129
                return "LMK error";

            case LMK_ITEM_EXIST: //176130
                return "LMK item has exist";

            case LMK_ITEM_NOT_EXIST: //176131
                return "LMK item doesn't exist";

            case LMK_ITEM_CONFLICT: //176132
                return "LMK item conflict";

            case LMK_OVER_CAPACITY: //176133
                return "Exceed LMK item configuration storage";

            // 网络相关错误
            case SET_PREFERRED_NETWORK_TYPE_FAIL:
                return "Failed to set network preferences";

            case UNKNOWN_PREFERRED_NETWORK_TYPE:
                return "Unknown type of network preferences";

            case APN_EXIST:
                return "APN already exists";

            case APN_NOT_EXIST:
                return "APN does not exist";

            case PREFERRED_APN_NOT_EXIST:
                return "Preferred APN is not set";

            case ERR_SIM_STATE:
                return "SIM card status error";

            // 系统设置错误码
            case BOOT_ANIMATION_ZIP_NOT_EXIST: // 139265
                return "Boot animation zip package does not exist";

            case COPY_BOOT_ANIMATION_ZIP_FAIL: // 139266
                return "Copy boot animation zip package to the specified path failed";

            case CHMOD_BOOT_ANIMATION_ZIP_FAIL: // 139267
                return "Modify boot file permissions failed";

            case CURRENT_IME_IS_NULL: // 139268
                return "The current input method is not set";

            case IME_NOT_INSTALLED: // 139269
                return "Input method is not installed";

            case SETTINGS_DATABASE_ERROR: // 139270
                return "Error setting application database";

            case SETTINGS_NOT_FOUND: // 139271
                return "Setting does not exist";

            case SET_SYSTEM_TIME_FAIL: // 139272
                return "Set system time failed";

            // 应用相关错误码
            case APK_NOT_FOUND:
                return "Apk file not found";

            // This label also answers for EASYTOUCH_APP_NOT_INSTALL_ERROR, which holds the same
            // value.
            case APP_NOT_INSTALLED:
                return "App not installed";

            case APP_NOT_RUNNING:
                return "App is not running";

            case APP_UNSIGNED:
                return "App not signed";

            // Storage device error
            case STORAGE_ILLEGAL_STATE:
                return "Storage device mount status is illegal";

            // PersistData error
            case PERSIST_OTHER_ERROR:
                return "Persist data storage happens unknown error";

            // 蓝牙HID设备错误码
            case BLUETOOTH_HID_MODULE_UNSUPPORTED:
                return "Bluetooth HID not supported";

            case BLUETOOTH_HID_DEVICE_OCCUPIED:
                return "Bluetooth HID device has occupied";

            case BLUETOOTH_HID_DEVICE_NULL:
                return "Unable to instantiate Bluetooth HID device";

            case BLUETOOTH_HID_DEVICE_REGISTER_APP_FAIL:
                return "Bluetooth HID device regist app failed";

            case BLUETOOTH_HID_DEVICE_SEND_REPORT_FAIL:
                return "Failed to send report to host";

            case BLUETOOTH_HID_DEVICE_REPLY_REPORT_FAIL:
                return "Failed to reply report";

            case BLUETOOTH_HID_DEVICE_REPORT_ERROR_FAIL:
                return "Failed to send handshake error message";

            case BLUETOOTH_HID_DEVICE_UNPLUG_FAIL:
                return "Failed to disconnect virtual connection";

            case BLUETOOTH_HID_DEVICE_CONNECT_FAIL:
                return "Failed to connect virtual server";

            // 快捷方式错误码
            case EASYTOUCH_DATA_ERROR:
                return "Data processing failed";

            case EASYTOUCH_NOT_IN_LIST_ERROR:
                return "The app is not in the dive ball shortcut list";

            case EASYTOUCH_OTHER_SHORTCUT_EXIST:
                return "Other shortcut menus already exist in the same location";

            case EASYTOUCH_THIS_SHORTCUT_EXIST:
                return "The same shortcut menu already exists";

            // 皮肤主题
            case APP_RESOURCE_NOT_FOUND: // 172033
                return "App resource doesn't exist";

            case LAYOUT_NOT_FOUND: // 172034
                return "Layout file doesn't exist";

            case WIDGET_NOT_FOUND: // 172035
                return "Widget doesn't exist";

            // 复装
            case ERR_FACTORY_RUNNING:
                return "Resume factory service in progress";

            case ERR_FACTORY_GET_APPLIST_FAIL:
                return "Failed to get resume factory app list";

            case ERR_PREPARE_RECOVERY_FAIL:
                return "Prepare recovery failed";

            // 扫码错误码
            case INNERSCAN_BUSY_ERROR:
                return "InnerScanner is busy";

            case INNERSCAN_DRIVER_ERROR:
                return "InnerScanner driver is error";

            case INNERSCAN_INNER_ERROR:
                return "InnerScanner has happens exception";

            case INNERSCAN_SET_OUTPUT_ENCODE_NOT_SUPPORT:
                return "Encoding not supported";

            case INNERSCAN_SET_PROMPT_MODE_NOT_SUPPORT:
                return "Prompt mode not supported";

            case INNERSCAN_SET_PROMPT_VIBRATE_NOT_SUPPORT:
                return "Vibration not supported";

            case INNERSCAN_SET_LEN_OF_AFFIX_EXCEED_LIMIT:
                return "Affix length exceeds maximum length";

            // DataAcquisition 错误码
            case DATAACQ_STATS_INFO_UNPACK_FAIL: // 200704
                return "Collection data analysis failed";

            case CANNOT_GET_STATS_COMPONENT_STATUS: // 200705
                return "Unable to get state component status";

            // 证书
            case ALIAS_NOT_EXIST: // 155649
                return "Certificate alias does not exist";

            // 系统属性
            case SET_PROPERTY_FAIL: // 151553
                return "Setting system properties failed";

            // EventCallback
            case EVENT_CALLBACK_NOT_REGISTERED: // 196864
                return "Not regist event callback";

            // 数据采集服务
            case DATAACQ_SERVICE_NOT_RUNNING: // 204800
                return "Collection service is not running";

            // Any code without a case falls here, including 0, 1, the OTP codes and negative
            // numbers. The result is the code in brackets, e.g. -5 gives unknown error[-5], so the
            // method never returns null.
            default:
                return "unknown error[" + code + "]";
        }

    }

}
