/*
 * Holds EMV BER-TLV tag numbers as uppercase hex strings, which kernel handlers wrap in BerTag to
 * find values in kernel TLV buffers. For example, BaseEmvKernelHandle uses 95, 9B and 9F34 for
 * finish-chip data, and DF31 or 9F5B for issuer script results.
 */
package br.com.mibeza.lib.bc.emv;

public class EmvTags {

    /**
     * A first byte whose low five bits are not 11111 makes a one-byte tag, as with 0x57 and 0x56.
     * A first byte of 0x9F has low bits 11111, so the tag continues into a second byte.
     */
    public final static String TAG_TRACK2 = "57";
    public final static String TAG_APPLICATION_DISCRETIONARY_DATA = "9F05";
    public final static String TAG_APPLICATION_PREFERRED_NAME = "9F12";
    public final static String TAG_TRACK1 = "56";
    public static final String TAG_TRANSACTION_STATUS_INFORMATION = "9B";
    public static final String TAG_APPLICATION_CRYPTOGRAM = "9F26";
    public static final String TAG_CARDHOLDER_VERIFICATION_METHOD = "9F34";
    public static final String TAG_ISSUER_APPLICATION_DATA = "9F10";
    public static final String TAG_ACQUIRER_IDENTIFIER = "9F01";

    public static final String TAG_CARDHOLDER_NAME = "5F20";
    public static final String TAG_APPLICATION_PRIMARY_ACCOUNT_NUMBER = "5A";
    public static final String TAG_APPLICATION_INTERCHANGE_PROFILE = "82";
    public static final String TAG_APPLICATION_VERSION_NUMBER_1 = "9F08";
    public static final String TAG_TERMINAL_VERIFICATION_RESULTS = "95";
    public static final String TAG_ISSUER_AUTHENTICATION_DATA = "91";
    public static final String TAG_TERMINAL_RISK_MANAGEMENT = "9F1D";
    /**
     * Shares the value 9F6E with TAG_FORM_FACTOR_INDICATOR, so a lookup by either name finds the
     * same TLV.
     */
    public static final String TAG_THIRD_PARTY_DATA = "9F6E";
    public static final String TAG_ISSUER_SCRIPT_TEMPLATE2 = "72";
    public static final String TAG_ISSUER_SCRIPT_TEMPLATE1 = "71";
    /**
     * First byte 0xDF has top bits 11, which mark a private-class tag, and low bits 11111, so each
     * of these DF tags is two bytes long.
     */
    public static final String TAG_KOZEN_CUSTOM_CONFIG = "DF40";
    public static final String TAG_KOZEN_CUSTOM_HOST_RESULT = "DF0B";
    public static final String TAG_KOZEN_CUSTOM_ISSUER_DATA = "DF0C";
    public static final String TAG_KOZEN_CUSTOM_ISSUER_DATA_FINISHCHIP = "DF0E";
    public static final String TAG_ISSUER_CODE_TABLE_INDEX = "9F11";
    public static final String TAG_TRACK2_EFTLAB = "9F6B";
    public static final String TAG_ISSUER_COUNTRY_CODE = "5F28";
    public static final String TAG_CRYPTOGRAM_INFORMATION_DATA = "9F27";
    public static final String TAG_CARDHOLDER_NAME_EXT = "9F0B";
    public static final String TAG_APPLICATION_VERSION_NUMBER_2 = "9F09";
    public static final String TAG_DEDICATED_FILE_NAME = "84";
    public static final String TAG_TERMINAL_TRANSACTION_QUALIFIERS = "9F66";
    public static final String TAG_CTLS_INTEGRATED_DATA_STORAGE_DIRECTORY = "D2";
    /**
     * setFinishChipIssuerScripts reads this tag before falling back to TAG_ISSUER_SCRIPT_RESULTS.
     */
    public static final String TAG_KOZEN_CUSTOM_ISSUER_SCRIPT_RESULTS = "DF31";
    public static final String TAG_APPLICATION_IDENTIFIER = "9F06";
    public static final String TAG_ISSUER_SCRIPT_RESULTS = "9F5B";
    public static final String TAG_AMOUNT_OTHER_NUMERIC = "9F03";
    public static final String TAG_AMOUNT_AUTHORIZED = "9F02";
    public static final String TAG_AMOUNT_OTHER_BINARY = "9F04";
    public static final String TAG_FORM_FACTOR_INDICATOR = "9F6E";
    public static final String TAG_CARD_INTERFACE_CAPABILITIES = "9F70";
    public static final String TAG_CARD_PROCESSING_REQUIREMENTS = "9F71";

}
