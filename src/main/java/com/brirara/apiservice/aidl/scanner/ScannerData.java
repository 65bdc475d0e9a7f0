/*
 * Collects string constants that serve as two broadcast action names and as keys for scanner
 * configuration and parameter entries. As interface fields they are implicitly public, static and
 * final, so any class can read them without implementing the interface.
 */
package com.brirara.apiservice.aidl.scanner;

public interface ScannerData {

    /* 扫码广播 */
    String SCAN_DATA_BROADCAST_ACTION = "com.innerScan.action.SCAN_DATA_RECEIVED";

    /* 扫码配置 */
    String SCAN_TYPE = "scanType";
    /**
     * Only these string values are compared at run time. Changing one stops it matching entries
     * written with the old text, even though every caller still compiles.
     */
    String SCAN_RESULT = "scanResult";
    String INDICANT_LIGHT = "indicantLight";
    String FILL_LIGHT = "fillLight";
    String TITLE = "title";
    String TIMEOUT = "timeout";
    String PREFIX = "prefix";
    String SUFFIX = "suffix";
    String AUTO_CARRIAGE_RETURN_CHAR = "autoAddCarriageReturnChar";
    String AUTO_ADD_TAB_CHAR = "autoAddTABChar";
    String CUSTOM_TEXTVIEW = "customTextView";
    String CAMERA_CUSTOM_UI = "cameraCustomUI";
    /*是否显示前置摄像头默认预览界面*/
    String SHOW_FRONT_DEFAULT_PREVIEW_UI = "showFrontDefaultPreviewUI";
    /**
     * 是否支持前置摄像头默认预览界面,
     * @deprecated 建议使用{@link ScannerData#SHOW_FRONT_DEFAULT_PREVIEW_UI}
     */
    @Deprecated
    String FRONT_CAMERA_CUSTOM_UI = "frontCameraCustomUI";
    /**
     * Like the other keys, this is only a name: nothing here fixes the type of the value stored
     * under it.
     */
    String IS_SHOW_HAND_INPUT_BUTTON = "isShowHandInputButton";

    /* USDK Intent action (数据接收广播Action) */
    @Deprecated
    String SCAN_RESULT_BROADCAST_ACTION = "com.brirara.apiservice.action.scan.scanResult";

    //Scanner param key
    String OUTPUT_ENCODE = "outputEncode"; //输出编码
    String SET_DECODE_PROPERTY = "setDecodeProperty"; //扫描解码配置
    String CHAR_CONVERT_TO_KEY = "charConvertToKey"; //扫描数据转键值输出
    String ENABLE_FIX_FOCUS = "enableFixFocus";
    String ENABLE_OUTPUT_BROADCAST = "enableOutputBroadcast"; //是否发出扫码广播消息
    String DATA_OUTPUT_MODE = "dataOutputMode";
}
