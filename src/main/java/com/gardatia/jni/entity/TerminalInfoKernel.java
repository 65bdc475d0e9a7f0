/*
 * Keeps eleven terminal and merchant parameters as raw byte arrays and converts them to and from a
 * BER-TLV encoding under the tags 9F01 to 9F11. build adds one TLV for each non-null field in a
 * fixed order and skips null fields. parser converts a hex string with BCDHelper.StrToBCD, parses
 * it, and copies the value bytes of each tag it finds. A field whose tag is absent from the input
 * keeps what it held before, so reusing an instance mixes old and new values. toString shows the
 * fields as BCD digit text.
 */
package com.gardatia.jni.entity;

import com.gardatia.tool.BCDHelper;
import com.gardatia.tool.tlv.BerTag;
import com.gardatia.tool.tlv.BerTlv;
import com.gardatia.tool.tlv.BerTlvBuilder;
import com.gardatia.tool.tlv.BerTlvParser;
import com.gardatia.tool.tlv.BerTlvs;

import java.io.Serializable;

/**
 * No constructor is declared, so a new instance has every field null and its build adds no TLVs.
 */
public class TerminalInfoKernel implements Serializable, IKernel
{
	

	private static final long serialVersionUID = 1L;

	/**
	 * Each tag is hex text passed straight to BerTag in both build and parser. 9F02 and 9F03 also
	 * appear in StartKernel, where they hold amount and cash, so a tag's meaning depends on which
	 * class encodes it.
	 */
	private static final String TAG_PARAM_TERMINAL_ID="9F01";

	private static final String TAG_PARAM_TERMINAL_COUNTRY_CODE="9F02";

	private static final String TAG_PARAM_TERMINAL_ENTRY_MODE="9F03";

	private static final String TAG_PARAM_MERCHANT_MERCHANT_ID="9F04";

	private static final String TAG_PARAM_MERCHANT_CATEGORY_CODE="9F05";

	private static final String TAG_PARAM_MERCHANT_LOCATION="9F06";

	private static final String TAG_PARAM_TRANS_CURRENCY_CODE="9F07";

	private static final String TAG_PARAM_TRANS_CURRENCY_EXP="9F08";

	/**
	 * The strings are used exactly as written, so 9F10 below is the tag the code emits after 9F09.
	 */
	private static final String TAG_PARAM_TRANS_REF_CURRENCY_CODE="9F09";

	private static final String TAG_PARAM_TRANS_REF_CURRENCY_EXP="9F10";

	private static final String TAG_PARAM_IFD_SERIAL_NUMBER="9F11";

	/*** 固定9f01 ***/
	private byte[] m_TerminalID;
	/*** 固定9f02 ***/
	private byte[] m_TerminalCountryCode;
	/*** 固定9f03 ***/
	private byte[] m_TerminalEntryMode;
	/*** 固定9f04 ***/
	private byte[] m_Merchant_ID;
	/*** 固定9f05 ***/
	private byte[] m_Merchant_Category_Code;
	/*** 固定9f06 ***/
	private byte[] m_Merchant_Location;
	/*** 固定9f07 ***/
	private byte[] m_Trans_Currency_Code;
	/*** 固定9f09 ***/
	private byte[] m_Trans_Ref_Currency_Code;
	/*** 固定9f08 ***/
	private byte[] m_Trans_Currency_Exp;
	/*** 固定9f10 ***/
	private byte[] m_Trans_Ref_Currency_Exp;
	/*** 固定9f11 ***/
	private byte[] m_IfdSerialNumber;

	/**
	 * Getters hand back the stored array itself, not a copy.
	 */
	public byte[] getM_TerminalID() {
		return m_TerminalID;
	}

	/**
	 * The caller's array is stored as given, so later changes to it show up in the next build.
	 */
	public void setM_TerminalID(byte[] m_TerminalID) {
		this.m_TerminalID = m_TerminalID;
	}

	public byte[] getM_TerminalCountryCode() {
		return m_TerminalCountryCode;
	}

	public void setM_TerminalCountryCode(byte[] m_TerminalCountryCode) {
		this.m_TerminalCountryCode = m_TerminalCountryCode;
	}

	/**
	 * Returns the value found under 9F04, or null if it was never set or parsed.
	 */
	public byte[] getM_Merchant_ID() {
		return m_Merchant_ID;
	}

	public void setM_Merchant_ID(byte[] m_Merchant_ID) {
		this.m_Merchant_ID = m_Merchant_ID;
	}

	public byte[] getM_Merchant_Category_Code() {
		return m_Merchant_Category_Code;
	}

	public void setM_Merchant_Category_Code(byte[] m_Merchant_Category_Code) {
		this.m_Merchant_Category_Code = m_Merchant_Category_Code;
	}

	public byte[] getM_Merchant_Location() {
		return m_Merchant_Location;
	}

	public void setM_Merchant_Location(byte[] m_Merchant_Location) {
		this.m_Merchant_Location = m_Merchant_Location;
	}

	/**
	 * Holds the 9F07 value as raw bytes; parser does not check its length or format.
	 */
	public byte[] getM_Trans_Currency_Code() {
		return m_Trans_Currency_Code;
	}

	public void setM_Trans_Currency_Code(byte[] m_Trans_Currency_Code) {
		this.m_Trans_Currency_Code = m_Trans_Currency_Code;
	}

	public byte[] getM_Trans_Ref_Currency_Code() {
		return m_Trans_Ref_Currency_Code;
	}

	public void setM_Trans_Ref_Currency_Code(byte[] m_Trans_Ref_Currency_Code) {
		this.m_Trans_Ref_Currency_Code = m_Trans_Ref_Currency_Code;
	}

	/**
	 * The exponent is kept as raw bytes from tag 9F08, not as a number.
	 */
	public byte[] getM_Trans_Currency_Exp() {
		return m_Trans_Currency_Exp;
	}

	public void setM_Trans_Currency_Exp(byte[] m_Trans_Currency_Exp) {
		this.m_Trans_Currency_Exp = m_Trans_Currency_Exp;
	}

	public byte[] getM_Trans_Ref_Currency_Exp() {
		return m_Trans_Ref_Currency_Exp;
	}

	public void setM_Trans_Ref_Currency_Exp(byte[] m_Trans_Ref_Currency_Exp) {
		this.m_Trans_Ref_Currency_Exp = m_Trans_Ref_Currency_Exp;
	}

	public byte[] getM_TerminalEntryMode() {
		return m_TerminalEntryMode;
	}

	public void setM_TerminalEntryMode(byte[] m_TerminalEntryMode) {
		this.m_TerminalEntryMode = m_TerminalEntryMode;
	}

	/**
	 * The serial number goes out as 9F11 in build but is not part of toString.
	 */
	public byte[] getM_IfdSerialNumber() {
		return m_IfdSerialNumber;
	}

	public void setM_IfdSerialNumber(byte[] m_IfdSerialNumber) {
		this.m_IfdSerialNumber = m_IfdSerialNumber;
	}

	@Override
	public byte[] build() {
		BerTlvBuilder mBerTlvBuilder=new BerTlvBuilder();
		// A null field is left out entirely. A non-null empty array is still added, as a tag with
		// a zero-length value.
		if(m_TerminalID!=null){
			mBerTlvBuilder.addBerTlv(new BerTlv(new BerTag(TAG_PARAM_TERMINAL_ID), m_TerminalID));
		}
		if(m_TerminalCountryCode!=null){
			mBerTlvBuilder.addBerTlv(new BerTlv(new BerTag(TAG_PARAM_TERMINAL_COUNTRY_CODE), m_TerminalCountryCode));
		}
		if(m_TerminalEntryMode!=null){
			mBerTlvBuilder.addBerTlv(new BerTlv(new BerTag(TAG_PARAM_TERMINAL_ENTRY_MODE), m_TerminalEntryMode));
		}
		if(m_Merchant_ID!=null){
			mBerTlvBuilder.addBerTlv(new BerTlv(new BerTag(TAG_PARAM_MERCHANT_MERCHANT_ID), m_Merchant_ID));
		}
		if(m_Merchant_Category_Code!=null){
			mBerTlvBuilder.addBerTlv(new BerTlv(new BerTag(TAG_PARAM_MERCHANT_CATEGORY_CODE), m_Merchant_Category_Code));
		}
		if(m_Merchant_Location!=null){
			mBerTlvBuilder.addBerTlv(new BerTlv(new BerTag(TAG_PARAM_MERCHANT_LOCATION), m_Merchant_Location));
		}
		// The order here is currency code, currency exponent, reference code, reference exponent,
		// which differs from the order the fields are declared in; the output follows this order.
		if(m_Trans_Currency_Code!=null){
			mBerTlvBuilder.addBerTlv(new BerTlv(new BerTag(TAG_PARAM_TRANS_CURRENCY_CODE), m_Trans_Currency_Code));
		}
		if(m_Trans_Currency_Exp!=null){
			mBerTlvBuilder.addBerTlv(new BerTlv(new BerTag(TAG_PARAM_TRANS_CURRENCY_EXP), m_Trans_Currency_Exp));
		}
		if(m_Trans_Ref_Currency_Code!=null){
			mBerTlvBuilder.addBerTlv(new BerTlv(new BerTag(TAG_PARAM_TRANS_REF_CURRENCY_CODE), m_Trans_Ref_Currency_Code));
		}
		if(m_Trans_Ref_Currency_Exp!=null){
			mBerTlvBuilder.addBerTlv(new BerTlv(new BerTag(TAG_PARAM_TRANS_REF_CURRENCY_EXP), m_Trans_Ref_Currency_Exp));
		}
		if(m_IfdSerialNumber!=null){
			mBerTlvBuilder.addBerTlv(new BerTlv(new BerTag(TAG_PARAM_IFD_SERIAL_NUMBER), m_IfdSerialNumber));
		}

		// The result holds only the tags whose fields were non-null, in the order added above.
		byte[] build = mBerTlvBuilder.buildArray();
		return build;
	}

	@Override
	public void parser(String terminalData) {
		BerTlvParser mParser=new BerTlvParser();
		// The terminal data arrives as hex text and becomes bytes through StrToBCD before parsing.
		BerTlvs mBerTlvs = mParser.parse(BCDHelper.StrToBCD(terminalData));
		// find is called twice for each tag, once to test and once to read. When a tag is missing,
		// the field is left as it was rather than set to null.
		if(mBerTlvs.find(new BerTag(TAG_PARAM_TERMINAL_ID))!=null){
			m_TerminalID=mBerTlvs.find(new BerTag(TAG_PARAM_TERMINAL_ID)).getBytesValue();
		}
		if(mBerTlvs.find(new BerTag(TAG_PARAM_TERMINAL_COUNTRY_CODE))!=null){
			m_TerminalCountryCode=mBerTlvs.find(new BerTag(TAG_PARAM_TERMINAL_COUNTRY_CODE)).getBytesValue();
		}
		if(mBerTlvs.find(new BerTag(TAG_PARAM_TERMINAL_ENTRY_MODE))!=null){
			m_TerminalEntryMode=mBerTlvs.find(new BerTag(TAG_PARAM_TERMINAL_ENTRY_MODE)).getBytesValue();
		}
		if(mBerTlvs.find(new BerTag(TAG_PARAM_MERCHANT_MERCHANT_ID))!=null){
			m_Merchant_ID=mBerTlvs.find(new BerTag(TAG_PARAM_MERCHANT_MERCHANT_ID)).getBytesValue();
		}
		if(mBerTlvs.find(new BerTag(TAG_PARAM_MERCHANT_CATEGORY_CODE))!=null){
			m_Merchant_Category_Code=mBerTlvs.find(new BerTag(TAG_PARAM_MERCHANT_CATEGORY_CODE)).getBytesValue();
		}
		if(mBerTlvs.find(new BerTag(TAG_PARAM_MERCHANT_LOCATION))!=null){
			m_Merchant_Location=mBerTlvs.find(new BerTag(TAG_PARAM_MERCHANT_LOCATION)).getBytesValue();
		}
		if(mBerTlvs.find(new BerTag(TAG_PARAM_TRANS_CURRENCY_CODE))!=null){
			m_Trans_Currency_Code=mBerTlvs.find(new BerTag(TAG_PARAM_TRANS_CURRENCY_CODE)).getBytesValue();
		}
		if(mBerTlvs.find(new BerTag(TAG_PARAM_TRANS_CURRENCY_EXP))!=null){
			m_Trans_Currency_Exp=mBerTlvs.find(new BerTag(TAG_PARAM_TRANS_CURRENCY_EXP)).getBytesValue();
		}
		if(mBerTlvs.find(new BerTag(TAG_PARAM_TRANS_REF_CURRENCY_CODE))!=null){
			m_Trans_Ref_Currency_Code=mBerTlvs.find(new BerTag(TAG_PARAM_TRANS_REF_CURRENCY_CODE)).getBytesValue();
		}
		if(mBerTlvs.find(new BerTag(TAG_PARAM_TRANS_REF_CURRENCY_EXP))!=null){
			m_Trans_Ref_Currency_Exp=mBerTlvs.find(new BerTag(TAG_PARAM_TRANS_REF_CURRENCY_EXP)).getBytesValue();
		}
		// The same rule applies to the last tag: an absent 9F11 leaves m_IfdSerialNumber
		// unchanged.
		if(mBerTlvs.find(new BerTag(TAG_PARAM_IFD_SERIAL_NUMBER))!=null){
			m_IfdSerialNumber=mBerTlvs.find(new BerTag(TAG_PARAM_IFD_SERIAL_NUMBER)).getBytesValue();
		}
	}


	/**
	 * bcd码转换成每一位字符
	 * @param mByte 需转换的Byte
	 * @return 转换后的String
	 */
	private String bcdToString(byte[] mByte) {
		// Returns the text "null" so toString can print a missing field instead of throwing.
		if(mByte==null){
			return "null";
		}
		// Converts every byte from offset 0 to the end of the array into digit text.
		return BCDHelper.bcdToString(mByte, 0, mByte.length);
	}

	@Override
	public String toString() {
		// Prints the fields for 9F01 to 9F10 in the same order build emits them, each through
		// bcdToString, so a value such as 0x09 0x78 shows as the digits "0978".
		return "TerminalInfoKernel [m_TerminalID=" + bcdToString(m_TerminalID)
				+ ", m_TerminalCountryCode=" + bcdToString(m_TerminalCountryCode)
				+ ", m_TerminalEntryMode=" + bcdToString(m_TerminalEntryMode)
				+ ", m_Merchant_ID=" + bcdToString(m_Merchant_ID)
				+ ", m_Merchant_Category_Code=" + bcdToString(m_Merchant_Category_Code)
				+ ", m_Merchant_Location=" + bcdToString(m_Merchant_Location)
				+ ", m_Trans_Currency_Code=" + bcdToString(m_Trans_Currency_Code)
				+ ", m_Trans_Currency_Exp=" + bcdToString(m_Trans_Currency_Exp)
				+ ", m_Trans_Ref_Currency_Code=" + bcdToString(m_Trans_Ref_Currency_Code)
				+ ", m_Trans_Ref_Currency_Exp=" + bcdToString(m_Trans_Ref_Currency_Exp)+"]";
	}
}
