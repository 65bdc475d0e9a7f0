package com.brirara.apiservice.aidl.pinpad;

public interface KeyGenerateMode {
    public static final char KGM_CBC = '\u000e';
    public static final char KGM_CMAC = '\u0013';
    public static final char KGM_DUKPT_WK = '\f';
    public static final char KGM_MODE2_WK = '\u0005';
    public static final char KGM_MODE6 = '\u0006';
    public static final char KGM_MODE7 = '\u0007';
    public static final char KGM_SUKPT_WK = '\r';
    public static final char KGM_ZVTH_CBC = '\u000e';
    public static final char KGM_ZVTH_DD = '\u0010';
    public static final char KGM_ZVTH_ED = '\u000f';
}
