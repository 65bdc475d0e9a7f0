/*
 * Holds one AID table entry and converts it to and from BER-TLV, so it can be stored as bytes and
 * read back. build writes each field under its own 9Fxx tag. parser takes a hex string of such
 * TLVs and sets the field of every tag it finds. Int fields go out as the hex bytes of their
 * decimal digits and come back by reading the value's hex text as a decimal number. Text fields go
 * out as bytes and come back as text, and arrays pass through as they are. build and parser must
 * therefore agree on the tag and the encoding of every field.
 */
package br.com.mibeza.lib.storage;

import com.gardatia.tool.tlv.BerTag;
import com.gardatia.tool.tlv.BerTlv;
import com.gardatia.tool.tlv.BerTlvBuilder;
import com.gardatia.tool.tlv.BerTlvParser;
import com.gardatia.tool.tlv.BerTlvs;
import com.gardatia.tool.tlv.HexUtil;

import java.io.Serializable;

/* TABELA DE AIDS: one AID entry of an acquirer's table, kept as TLV like CapkTableCache */

public class AidTableCache extends Object implements Serializable
{
	/**
	 * Java serialization compares this number when it reads an object back, so changing it makes
	 * instances serialized before the change fail to load.
	 */
	private static final long   serialVersionUID = 1L;
	/**
	 * These codes are used only as this table's own field keys. build and parser both look fields
	 * up by them, so changing a value makes entries stored before the change lose that field when
	 * read.
	 */
	private static final String TAG_ACQUIRER_ID                           = "9F01";
	private static final String TAG_AID_INDEX                             = "9F02";
	private static final String TAG_ACQ_AID_INDEX                         = "9F03";
	private static final String TAG_AID_PRIORITY                          = "9F04";
	private static final String TAG_AID                                   = "9F05";
	private static final String TAG_CARD_APP_TYPE                         = "9F07";
	private static final String TAG_CARD_APP_VER_1                        = "9F08";
	private static final String TAG_CARD_APP_VER_2                        = "9F09";
	private static final String TAG_CARD_APP_VER_3                        = "9F0A";
	private static final String TAG_DEFAULT_LABEL                         = "9F0B";
	private static final String TAG_TERMINAL_COUNTRY_CODE                 = "9F0C";
	private static final String TAG_TRANS_CURRENCY_CODE                   = "9F0D";
	private static final String TAG_TRANS_CURRENCY_EXP                    = "9F0E";
	private static final String TAG_MERCHANT_ID                           = "9F0F";
	private static final String TAG_MERCHANT_CATEGORY_CODE                = "9F10";
	private static final String TAG_TERMINAL_ID                           = "9F11";
	private static final String TAG_TERMINAL_TYPE                         = "9F12";
	private static final String TAG_TERMINAL_CAPABILITIES                 = "9F13";
	private static final String TAG_ADDITIONAL_TERMINAL_CAPABILITIES      = "9F14";
	private static final String TAG_TAC_DEFAULT                           = "9F15";
	private static final String TAG_TAC_DENIAL                            = "9F16";
	private static final String TAG_TAC_ONLINE                            = "9F17";
	private static final String TAG_CTLS_MODE                             = "9F18";
	private static final String TAG_CTLS_ACTION                           = "9F19";
	private static final String TAG_TERMINAL_FLOOR_LIMIT                  = "9F1A";
	private static final String TAG_CTLS_TRANS_LIMIT                      = "9F1B";
	private static final String TAG_CTLS_FLOOR_LIMIT                      = "9F1C";
	private static final String TAG_CTLS_CVM_LIMIT                        = "9F1D";
	private static final String TAG_CTLS_TRANS_LIMIT_MOBILE               = "9F1E";
	private static final String TAG_CTLS_TAC_DEFAULT                      = "9F1F";
	private static final String TAG_CTLS_TAC_DENIAL                       = "9F20";
	private static final String TAG_CTLS_TAC_ONLINE                       = "9F21";
	private static final String TAG_CTLS_TERMINAL_CAPABILITIES            = "9F22";
	private static final String TAG_CTLS_ADDITIONAL_TERMINAL_CAPABILITIES = "9F23";
	private static final String TAG_CTLS_MOBCVM                           = "9F24";
	private static final String TAG_CTLS_ISSUER_SCRIPT_SUPPORT            = "9F25";
	private static final String TAG_DEFAULT_DDOL                          = "9F26";
	private static final String TAG_DEFAULT_TDOL                          = "9F27";

	/**
	 * An int cannot be null, so addInt always writes this and every other int field into the TLV,
	 * even when the value is 0.
	 */
	private int      acquirerId;
	/**
	 * Text fields are written as the bytes of String.getBytes, in the platform default charset,
	 * and read back with getTextValue. A null text is left out of the TLV.
	 */
	private String   aidIndex;
	private String   acqAidIndex;
	private int      aidPriority;
	/**
	 * Byte arrays are written and read as raw values with no length check, and a null array is
	 * left out.
	 */
	private byte[]   aid;
	private int      cardAppType;
	private byte[]   cardAppVer1;
	private byte[]   cardAppVer2;
	private byte[]   cardAppVer3;
	private String   defaultLabel;
	private byte[]   terminalCountryCode;
	private byte[]   transCurrencyCode;
	private byte[]   transCurrencyExp;
	private byte[]   merchantId;
	private byte[]   merchantCategoryCode;
	private byte[]   terminalId;
	private byte[]   terminalType;
	private byte[]   terminalCapabilities;
	private byte[]   additionalTerminalCapabilities;
	private byte[]   tacDefault;
	private byte[]   tacDenial;
	private byte[]   tacOnline;
	/**
	 * Each mode character is written as one byte by a cast that keeps only the low eight bits, so
	 * only characters up to 0xFF keep their value after a round trip.
	 */
	private char     ctlsMode;
	private char     ctlsAction;
	/**
	 * Limits are plain ints and travel as decimal digits packed two per byte, so 1500 becomes the
	 * bytes 15 00.
	 */
	private int      terminalFloorLimit;
	private int      ctlsTransLimit;
	private int      ctlsFloorLimit;
	private int      ctlsCvmLimit;
	private int      ctlsTransLimitMobile;
	private byte[]   ctlsTacDefault;
	private byte[]   ctlsTacDenial;
	private byte[]   ctlsTacOnline;
	private byte[]   ctlsTerminalCapabilities;
	private byte[]   ctlsAdditionalTerminalCapabilities;
	private int      ctlsMobcvm;
	private int      ctlsIssuerScriptSupport;
	private byte[]   defaultDDOL;
	private byte[]   defaultTDOL;

	/**
	 * Numbers are written as BCD of their decimal text, text as its bytes, the two contactless
	 * mode characters as one byte each; a null field is left out.
	 */
	public byte[] build()
	{
		// A fresh builder for each call, so every call returns a new array that reflects the
		// fields at that moment.
		BerTlvBuilder tlvBuilder = new BerTlvBuilder();

		// The order of these calls is the order of the tags in the output. parser looks tags up by
		// value, so it does not depend on this order.
		addInt(tlvBuilder, TAG_ACQUIRER_ID, acquirerId);
		// A null string becomes a null array, so addBytes leaves the tag out instead of getBytes
		// being called on null.
		addBytes(tlvBuilder, TAG_AID_INDEX, aidIndex == null ? null : aidIndex.getBytes());
		addBytes(tlvBuilder, TAG_ACQ_AID_INDEX, acqAidIndex == null ? null : acqAidIndex.getBytes());
		addInt(tlvBuilder, TAG_AID_PRIORITY, aidPriority);
		addBytes(tlvBuilder, TAG_AID, aid);
		addInt(tlvBuilder, TAG_CARD_APP_TYPE, cardAppType);
		addBytes(tlvBuilder, TAG_CARD_APP_VER_1, cardAppVer1);
		addBytes(tlvBuilder, TAG_CARD_APP_VER_2, cardAppVer2);
		addBytes(tlvBuilder, TAG_CARD_APP_VER_3, cardAppVer3);
		addBytes(tlvBuilder, TAG_DEFAULT_LABEL, defaultLabel == null ? null : defaultLabel.getBytes());
		addBytes(tlvBuilder, TAG_TERMINAL_COUNTRY_CODE, terminalCountryCode);
		addBytes(tlvBuilder, TAG_TRANS_CURRENCY_CODE, transCurrencyCode);
		addBytes(tlvBuilder, TAG_TRANS_CURRENCY_EXP, transCurrencyExp);
		addBytes(tlvBuilder, TAG_MERCHANT_ID, merchantId);
		addBytes(tlvBuilder, TAG_MERCHANT_CATEGORY_CODE, merchantCategoryCode);
		addBytes(tlvBuilder, TAG_TERMINAL_ID, terminalId);
		addBytes(tlvBuilder, TAG_TERMINAL_TYPE, terminalType);
		addBytes(tlvBuilder, TAG_TERMINAL_CAPABILITIES, terminalCapabilities);
		addBytes(tlvBuilder, TAG_ADDITIONAL_TERMINAL_CAPABILITIES, additionalTerminalCapabilities);
		addBytes(tlvBuilder, TAG_TAC_DEFAULT, tacDefault);
		addBytes(tlvBuilder, TAG_TAC_DENIAL, tacDenial);
		addBytes(tlvBuilder, TAG_TAC_ONLINE, tacOnline);
		// Unlike the arrays, the two characters are always written, one byte each, even when they
		// were never set (the default char gives byte 00).
		addBytes(tlvBuilder, TAG_CTLS_MODE, new byte[] { (byte) ctlsMode });
		addBytes(tlvBuilder, TAG_CTLS_ACTION, new byte[] { (byte) ctlsAction });
		addInt(tlvBuilder, TAG_TERMINAL_FLOOR_LIMIT, terminalFloorLimit);
		addInt(tlvBuilder, TAG_CTLS_TRANS_LIMIT, ctlsTransLimit);
		addInt(tlvBuilder, TAG_CTLS_FLOOR_LIMIT, ctlsFloorLimit);
		addInt(tlvBuilder, TAG_CTLS_CVM_LIMIT, ctlsCvmLimit);
		addInt(tlvBuilder, TAG_CTLS_TRANS_LIMIT_MOBILE, ctlsTransLimitMobile);
		addBytes(tlvBuilder, TAG_CTLS_TAC_DEFAULT, ctlsTacDefault);
		addBytes(tlvBuilder, TAG_CTLS_TAC_DENIAL, ctlsTacDenial);
		addBytes(tlvBuilder, TAG_CTLS_TAC_ONLINE, ctlsTacOnline);
		addBytes(tlvBuilder, TAG_CTLS_TERMINAL_CAPABILITIES, ctlsTerminalCapabilities);
		addBytes(tlvBuilder, TAG_CTLS_ADDITIONAL_TERMINAL_CAPABILITIES, ctlsAdditionalTerminalCapabilities);
		addInt(tlvBuilder, TAG_CTLS_MOBCVM, ctlsMobcvm);
		addInt(tlvBuilder, TAG_CTLS_ISSUER_SCRIPT_SUPPORT, ctlsIssuerScriptSupport);
		addBytes(tlvBuilder, TAG_DEFAULT_DDOL, defaultDDOL);
		addBytes(tlvBuilder, TAG_DEFAULT_TDOL, defaultTDOL);

		// The caller gets the concatenated TLV bytes, which parser accepts again once they are
		// turned into hex text.
		return tlvBuilder.buildArray();
	}

	/**
	 * Tags absent from data leave their field as it was.
	 */
	public void parser(String data)
	{
		// Every field below is read from this one parse, so no field is touched until the whole
		// string has been split into TLVs.
		BerTlvs tlvs = new BerTlvParser().parse(HexUtil.parseHex(data));
		// Reused by every lookup below: each if assigns it and tests it for null in the same
		// expression.
		BerTlv tlv;

		// Int fields read the value's hex text as a decimal number, which undoes addInt: the bytes
		// 15 00 give "1500" and so 1500.
		if ((tlv = tlvs.find(new BerTag(TAG_ACQUIRER_ID))) != null)
			acquirerId = Integer.parseInt(tlv.getHexValue());
		// Text comes back through getTextValue, to match the getBytes used in build.
		if ((tlv = tlvs.find(new BerTag(TAG_AID_INDEX))) != null)
			aidIndex = tlv.getTextValue();
		if ((tlv = tlvs.find(new BerTag(TAG_ACQ_AID_INDEX))) != null)
			acqAidIndex = tlv.getTextValue();
		if ((tlv = tlvs.find(new BerTag(TAG_AID_PRIORITY))) != null)
			aidPriority = Integer.parseInt(tlv.getHexValue());
		if ((tlv = tlvs.find(new BerTag(TAG_AID))) != null)
			aid = tlv.getBytesValue();
		if ((tlv = tlvs.find(new BerTag(TAG_CARD_APP_TYPE))) != null)
			cardAppType = Integer.parseInt(tlv.getHexValue());
		if ((tlv = tlvs.find(new BerTag(TAG_CARD_APP_VER_1))) != null)
			cardAppVer1 = tlv.getBytesValue();
		if ((tlv = tlvs.find(new BerTag(TAG_CARD_APP_VER_2))) != null)
			cardAppVer2 = tlv.getBytesValue();
		if ((tlv = tlvs.find(new BerTag(TAG_CARD_APP_VER_3))) != null)
			cardAppVer3 = tlv.getBytesValue();
		if ((tlv = tlvs.find(new BerTag(TAG_DEFAULT_LABEL))) != null)
			defaultLabel = tlv.getTextValue();
		if ((tlv = tlvs.find(new BerTag(TAG_TERMINAL_COUNTRY_CODE))) != null)
			terminalCountryCode = tlv.getBytesValue();
		if ((tlv = tlvs.find(new BerTag(TAG_TRANS_CURRENCY_CODE))) != null)
			transCurrencyCode = tlv.getBytesValue();
		if ((tlv = tlvs.find(new BerTag(TAG_TRANS_CURRENCY_EXP))) != null)
			transCurrencyExp = tlv.getBytesValue();
		if ((tlv = tlvs.find(new BerTag(TAG_MERCHANT_ID))) != null)
			merchantId = tlv.getBytesValue();
		if ((tlv = tlvs.find(new BerTag(TAG_MERCHANT_CATEGORY_CODE))) != null)
			merchantCategoryCode = tlv.getBytesValue();
		if ((tlv = tlvs.find(new BerTag(TAG_TERMINAL_ID))) != null)
			terminalId = tlv.getBytesValue();
		if ((tlv = tlvs.find(new BerTag(TAG_TERMINAL_TYPE))) != null)
			terminalType = tlv.getBytesValue();
		if ((tlv = tlvs.find(new BerTag(TAG_TERMINAL_CAPABILITIES))) != null)
			terminalCapabilities = tlv.getBytesValue();
		if ((tlv = tlvs.find(new BerTag(TAG_ADDITIONAL_TERMINAL_CAPABILITIES))) != null)
			additionalTerminalCapabilities = tlv.getBytesValue();
		if ((tlv = tlvs.find(new BerTag(TAG_TAC_DEFAULT))) != null)
			tacDefault = tlv.getBytesValue();
		if ((tlv = tlvs.find(new BerTag(TAG_TAC_DENIAL))) != null)
			tacDenial = tlv.getBytesValue();
		if ((tlv = tlvs.find(new BerTag(TAG_TAC_ONLINE))) != null)
			tacOnline = tlv.getBytesValue();
		// getIntValue of the single byte that build wrote, cast back to char: byte 0x41 gives 65
		// and so 'A'.
		if ((tlv = tlvs.find(new BerTag(TAG_CTLS_MODE))) != null)
			ctlsMode = (char) tlv.getIntValue();
		if ((tlv = tlvs.find(new BerTag(TAG_CTLS_ACTION))) != null)
			ctlsAction = (char) tlv.getIntValue();
		if ((tlv = tlvs.find(new BerTag(TAG_TERMINAL_FLOOR_LIMIT))) != null)
			terminalFloorLimit = Integer.parseInt(tlv.getHexValue());
		if ((tlv = tlvs.find(new BerTag(TAG_CTLS_TRANS_LIMIT))) != null)
			ctlsTransLimit = Integer.parseInt(tlv.getHexValue());
		if ((tlv = tlvs.find(new BerTag(TAG_CTLS_FLOOR_LIMIT))) != null)
			ctlsFloorLimit = Integer.parseInt(tlv.getHexValue());
		if ((tlv = tlvs.find(new BerTag(TAG_CTLS_CVM_LIMIT))) != null)
			ctlsCvmLimit = Integer.parseInt(tlv.getHexValue());
		if ((tlv = tlvs.find(new BerTag(TAG_CTLS_TRANS_LIMIT_MOBILE))) != null)
			ctlsTransLimitMobile = Integer.parseInt(tlv.getHexValue());
		if ((tlv = tlvs.find(new BerTag(TAG_CTLS_TAC_DEFAULT))) != null)
			ctlsTacDefault = tlv.getBytesValue();
		if ((tlv = tlvs.find(new BerTag(TAG_CTLS_TAC_DENIAL))) != null)
			ctlsTacDenial = tlv.getBytesValue();
		if ((tlv = tlvs.find(new BerTag(TAG_CTLS_TAC_ONLINE))) != null)
			ctlsTacOnline = tlv.getBytesValue();
		if ((tlv = tlvs.find(new BerTag(TAG_CTLS_TERMINAL_CAPABILITIES))) != null)
			ctlsTerminalCapabilities = tlv.getBytesValue();
		if ((tlv = tlvs.find(new BerTag(TAG_CTLS_ADDITIONAL_TERMINAL_CAPABILITIES))) != null)
			ctlsAdditionalTerminalCapabilities = tlv.getBytesValue();
		if ((tlv = tlvs.find(new BerTag(TAG_CTLS_MOBCVM))) != null)
			ctlsMobcvm = Integer.parseInt(tlv.getHexValue());
		if ((tlv = tlvs.find(new BerTag(TAG_CTLS_ISSUER_SCRIPT_SUPPORT))) != null)
			ctlsIssuerScriptSupport = Integer.parseInt(tlv.getHexValue());
		if ((tlv = tlvs.find(new BerTag(TAG_DEFAULT_DDOL))) != null)
			defaultDDOL = tlv.getBytesValue();
		if ((tlv = tlvs.find(new BerTag(TAG_DEFAULT_TDOL))) != null)
			defaultTDOL = tlv.getBytesValue();
	}

	/**
	 * Encodes the value as its decimal digits read as hex, one byte per pair of digits: 1500 gives
	 * 15 00 and 12 gives the single byte 12. The tag is always added.
	 */
	private static void addInt(BerTlvBuilder tlvBuilder, String tag, int value)
	{
		// "" + value is the plain decimal text, with no padding, and parseHex reads it two
		// characters to a byte.
		tlvBuilder.addBytes(new BerTag(tag), HexUtil.parseHex("" + value));
	}

	/**
	 * Leaves the tag out when value is null, which is how unset arrays and null strings stay
	 * absent. An empty array is not null, so it is still passed to the builder.
	 */
	private static void addBytes(BerTlvBuilder tlvBuilder, String tag, byte[] value)
	{
		if (value != null)
			tlvBuilder.addBytes(new BerTag(tag), value);
	}

	public int getAcquirerId()
	{
		return acquirerId;
	}

	public void setAcquirerId(int acquirerId)
	{
		this.acquirerId = acquirerId;
	}

	public String getAidIndex()
	{
		return aidIndex;
	}

	public void setAidIndex(String aidIndex)
	{
		this.aidIndex = aidIndex;
	}

	public String getAcqAidIndex()
	{
		return acqAidIndex;
	}

	public void setAcqAidIndex(String acqAidIndex)
	{
		this.acqAidIndex = acqAidIndex;
	}

	public void setAidPriority(int aidPriority)
	{
		this.aidPriority = aidPriority;
	}

	/**
	 * Returns the stored array itself, so changes the caller makes to it show up in the next
	 * build.
	 */
	public byte[] getAid()
	{
		return aid;
	}

	/**
	 * Keeps the caller's array rather than a copy, so later changes to that array also reach
	 * build.
	 */
	public void setAid(byte[] aid)
	{
		this.aid = aid;
	}

	public int getCardAppType()
	{
		return cardAppType;
	}

	public void setCardAppType(int cardAppType)
	{
		this.cardAppType = cardAppType;
	}

	public byte[] getCardAppVer1()
	{
		return cardAppVer1;
	}

	public void setCardAppVer1(byte[] cardAppVer1)
	{
		this.cardAppVer1 = cardAppVer1;
	}

	public void setCardAppVer2(byte[] cardAppVer2)
	{
		this.cardAppVer2 = cardAppVer2;
	}

	public void setCardAppVer3(byte[] cardAppVer3)
	{
		this.cardAppVer3 = cardAppVer3;
	}

	public String getDefaultLabel()
	{
		return defaultLabel;
	}

	/**
	 * A null label leaves 9F0B out of the next build, and parser keeps whatever this field held
	 * when the tag is absent.
	 */
	public void setDefaultLabel(String defaultLabel)
	{
		this.defaultLabel = defaultLabel;
	}

	public byte[] getTerminalCountryCode()
	{
		return terminalCountryCode;
	}

	public void setTerminalCountryCode(byte[] terminalCountryCode)
	{
		this.terminalCountryCode = terminalCountryCode;
	}

	public byte[] getTransCurrencyCode()
	{
		return transCurrencyCode;
	}

	public void setTransCurrencyCode(byte[] transCurrencyCode)
	{
		this.transCurrencyCode = transCurrencyCode;
	}

	public byte[] getTransCurrencyExp()
	{
		return transCurrencyExp;
	}

	public void setTransCurrencyExp(byte[] transCurrencyExp)
	{
		this.transCurrencyExp = transCurrencyExp;
	}

	public byte[] getMerchantId()
	{
		return merchantId;
	}

	public void setMerchantId(byte[] merchantId)
	{
		this.merchantId = merchantId;
	}

	public byte[] getMerchantCategoryCode()
	{
		return merchantCategoryCode;
	}

	public void setMerchantCategoryCode(byte[] merchantCategoryCode)
	{
		this.merchantCategoryCode = merchantCategoryCode;
	}

	public byte[] getTerminalId()
	{
		return terminalId;
	}

	public void setTerminalId(byte[] terminalId)
	{
		this.terminalId = terminalId;
	}

	public byte[] getTerminalType()
	{
		return terminalType;
	}

	public void setTerminalType(byte[] terminalType)
	{
		this.terminalType = terminalType;
	}

	public byte[] getTerminalCapabilities()
	{
		return terminalCapabilities;
	}

	public void setTerminalCapabilities(byte[] terminalCapabilities)
	{
		this.terminalCapabilities = terminalCapabilities;
	}

	public byte[] getAdditionalTerminalCapabilities()
	{
		return additionalTerminalCapabilities;
	}

	public void setAdditionalTerminalCapabilities(byte[] additionalTerminalCapabilities)
	{
		this.additionalTerminalCapabilities = additionalTerminalCapabilities;
	}

	public byte[] getTacDefault()
	{
		return tacDefault;
	}

	public void setTacDefault(byte[] tacDefault)
	{
		this.tacDefault = tacDefault;
	}

	public byte[] getTacDenial()
	{
		return tacDenial;
	}

	public void setTacDenial(byte[] tacDenial)
	{
		this.tacDenial = tacDenial;
	}

	public byte[] getTacOnline()
	{
		return tacOnline;
	}

	public void setTacOnline(byte[] tacOnline)
	{
		this.tacOnline = tacOnline;
	}

	/**
	 * The default char until set or parsed; build still writes it, as byte 00.
	 */
	public char getCtlsMode()
	{
		return ctlsMode;
	}

	public void setCtlsMode(char ctlsMode)
	{
		this.ctlsMode = ctlsMode;
	}

	public void setCtlsAction(char ctlsAction)
	{
		this.ctlsAction = ctlsAction;
	}

	/**
	 * 0 until set or parsed, and build writes that 0 as well.
	 */
	public int getTerminalFloorLimit()
	{
		return terminalFloorLimit;
	}

	public void setTerminalFloorLimit(int terminalFloorLimit)
	{
		this.terminalFloorLimit = terminalFloorLimit;
	}

	public int getCtlsTransLimit()
	{
		return ctlsTransLimit;
	}

	public void setCtlsTransLimit(int ctlsTransLimit)
	{
		this.ctlsTransLimit = ctlsTransLimit;
	}

	public int getCtlsFloorLimit()
	{
		return ctlsFloorLimit;
	}

	public void setCtlsFloorLimit(int ctlsFloorLimit)
	{
		this.ctlsFloorLimit = ctlsFloorLimit;
	}

	public int getCtlsCvmLimit()
	{
		return ctlsCvmLimit;
	}

	public void setCtlsCvmLimit(int ctlsCvmLimit)
	{
		this.ctlsCvmLimit = ctlsCvmLimit;
	}

	public int getCtlsTransLimitMobile()
	{
		return ctlsTransLimitMobile;
	}

	public void setCtlsTransLimitMobile(int ctlsTransLimitMobile)
	{
		this.ctlsTransLimitMobile = ctlsTransLimitMobile;
	}

	public byte[] getCtlsTacDefault()
	{
		return ctlsTacDefault;
	}

	public void setCtlsTacDefault(byte[] ctlsTacDefault)
	{
		this.ctlsTacDefault = ctlsTacDefault;
	}

	public byte[] getCtlsTacDenial()
	{
		return ctlsTacDenial;
	}

	public void setCtlsTacDenial(byte[] ctlsTacDenial)
	{
		this.ctlsTacDenial = ctlsTacDenial;
	}

	public byte[] getCtlsTacOnline()
	{
		return ctlsTacOnline;
	}

	public void setCtlsTacOnline(byte[] ctlsTacOnline)
	{
		this.ctlsTacOnline = ctlsTacOnline;
	}

	public byte[] getCtlsTerminalCapabilities()
	{
		return ctlsTerminalCapabilities;
	}

	public void setCtlsTerminalCapabilities(byte[] ctlsTerminalCapabilities)
	{
		this.ctlsTerminalCapabilities = ctlsTerminalCapabilities;
	}

	public byte[] getCtlsAdditionalTerminalCapabilities()
	{
		return ctlsAdditionalTerminalCapabilities;
	}

	public void setCtlsAdditionalTerminalCapabilities(byte[] ctlsAdditionalTerminalCapabilities)
	{
		this.ctlsAdditionalTerminalCapabilities = ctlsAdditionalTerminalCapabilities;
	}

	public int getCtlsMobcvm()
	{
		return ctlsMobcvm;
	}

	public void setCtlsMobcvm(int ctlsMobcvm)
	{
		this.ctlsMobcvm = ctlsMobcvm;
	}

	public int getCtlsIssuerScriptSupport()
	{
		return ctlsIssuerScriptSupport;
	}

	public void setCtlsIssuerScriptSupport(int ctlsIssuerScriptSupport)
	{
		this.ctlsIssuerScriptSupport = ctlsIssuerScriptSupport;
	}

	public byte[] getDefaultDDOL()
	{
		return defaultDDOL;
	}

	public void setDefaultDDOL(byte[] defaultDDOL)
	{
		this.defaultDDOL = defaultDDOL;
	}

	public byte[] getDefaultTDOL()
	{
		return defaultTDOL;
	}

	public void setDefaultTDOL(byte[] defaultTDOL)
	{
		this.defaultTDOL = defaultTDOL;
	}
}
