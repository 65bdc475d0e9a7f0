/*
 * Holds a user interface request decoded from a fixed byte layout, along with the byte codes for
 * its message, status and value qualifier fields. The array constructor reads two single bytes,
 * then passes four contiguous slices to BCDHelper.bcdToString, so the record spans offsets 0 to 21
 * and needs at least 22 bytes. The no-argument constructor leaves every field at its default so
 * that callers can fill the public fields directly. The status and online DDA groups both start at
 * 0, so the same byte means different things depending on which group it is read against.
 */
package com.gardatia.jni.param;

import com.gardatia.tool.BCDHelper;

import java.io.Serializable;

public class UserInterfaceRequestData implements Serializable {
	private static final long serialVersionUID = 1L;
	//--Status--
	public static final byte CONTACTLESS_UIRD_STATUS_NA = -1;
	public static final byte CONTACTLESS_UIRD_STATUS_NOT_READY = 0;
	public static final byte CONTACTLESS_UIRD_STATUS_IDLE = 1;
	public static final byte CONTACTLESS_UIRD_STATUS_READY_TO_READ = 2;
	public static final byte CONTACTLESS_UIRD_STATUS_PROCESSING = 3;
	public static final byte CONTACTLESS_UIRD_STATUS_CARD_READ_SUCCESSFULLY = 4;
	public static final byte CONTACTLESS_UIRD_STATUS_PROCESSING_ERROR = 5;

	//Online DDA Status
	public static final byte CONTACTLESS_UIRD_STATUS_ONLINE_DDA_SUCCESS = 0;
	public static final byte CONTACTLESS_UIRD_STATUS_ONLINE_SDA_SUCCESS = 1;
	public static final byte CONTACTLESS_UIRD_STATUS_ONLINE_DDA_ERR = 2;
	public static final byte CONTACTLESS_UIRD_STATUS_ONLINE_SDA_ERR = 3;

	//Value Qualifier
	public static final byte CONTACTLESS_UIRD_VALUE_QUALIFIER_NONE = 0x00;
	public static final byte CONTACTLESS_UIRD_VALUE_QUALIFIER_AMOUNT = 0x10;
	public static final byte CONTACTLESS_UIRD_VALUE_QUALIFIER_BALANCE = 0x20;

	//--Message Identifier
	public static final byte CONTACTLESS_UIRD_MESSAGE_ID_PLEASE_HEAVY_BRUSH = (byte) 0xfe;
	public static final byte CONTACTLESS_UIRD_MESSAGE_ID_TVR = (byte) 0xfd;
	public static final byte CONTACTLESS_UIRD_MESSAGE_ID_TSI = (byte) 0xfc;
	public static final byte CONTACTLESS_UIRD_MESSAGE_ID_NA = (byte) 0xff;
	//Approved Sign -> 1A
	public static final byte CONTACTLESS_UIRD_MESSAGE_ID_APPROVED_SIGN = (byte)0x1A;
	public static final byte CONTACTLESS_UIRD_MESSAGE_ID_APPROVED = 0x03;
	public static final byte CONTACTLESS_UIRD_MESSAGE_ID_ONLINE_REQUEST_APPROVED = 0x04;
	public static final byte CONTACTLESS_UIRD_MESSAGE_ID_ONLINE_DECLINED = 0x05;
	public static final byte CONTACTLESS_UIRD_MESSAGE_ID_OFFLINE_DECLINED = 0x06;
	public static final byte CONTACTLESS_UIRD_MESSAGE_ID_DECLINED = 0x07;
	public static final byte CONTACTLESS_UIRD_MESSAGE_ID_TERMINATED_CONTACT = 0x08;
	public static final byte CONTACTLESS_UIRD_MESSAGE_ID_TERMINATED_SWIPE = 0x09;
	public static final byte CONTACTLESS_UIRD_MESSAGE_ID_SEE_PHONE = (byte) 0x20;
	public static final byte CONTACTLESS_UIRD_MESSAGE_ID_TRY_AGAIN = (byte) 0x21;
	public static final byte CONTACTLESS_UIRD_MESSAGE_ID_CLEAR_DISPLAY = (byte) 0x1e;
	public static final byte CONTACTLESS_UIRD_MESSAGE_ID_INSERT_CARD = (byte) 0x1d;
	public static final byte CONTACTLESS_UIRD_MESSAGE_ID_PRESENT_CARD = (byte) 0x15;
	public static final byte CONTACTLESS_UIRD_MESSAGE_ID_PROCESSING = (byte) 0x16;
	public static final byte CONTACTLESS_UIRD_MESSAGE_ID_CARD_READ_OK = (byte) 0x17;

	public static final byte CONTACTLESS_UIRD_MESSAGE_ID_AUTHORISING_PLEASE_WAIT = 0x1b;
	public static final byte CONTACTLESS_UIRD_MESSAGE_ID_ERROR_OTHER_CARD = 0x1c;
	public static final byte CONTACTLESS_UIRD_MESSAGE_ID_DELAYED_AUTH = 0x1f;

	public static final byte CONTACTLESS_UIRD_MESSAGE_ID_ONLINE_ODA = 0x2f;

	public static final byte CONTACTLESS_UIRD_MESSAGE_ID_FORCE_APPROVED = 0x30;
	public static final byte CONTACTLESS_UIRD_MESSAGE_ID_CARD_BLOCK = 0x32;
	public static final byte CONTACTLESS_UIRD_MESSAGE_ID_NOT_ALLOWED = 0x33;
	public static final byte CONTACTLESS_UIRD_MESSAGE_ID_NO_APP = 0x34;
	public static final byte CONTACTLESS_UIRD_MESSAGE_ID_TIME_OUT = 0x35;
	public static final byte CONTACTLESS_UIRD_MESSAGE_ID_CANCEL = 0x36;
	public static final byte CONTACTLESS_UIRD_MESSAGE_ID_APP_BLOCK = 0x37;
	public static final byte CONTACTLESS_UIRD_MESSAGE_ID_NO_ACCEPT = 0x38;
	public static final byte CONTACTLESS_UIRD_MESSAGE_ID_TERMINATION = 0x39;

	public static final byte CONTACTLESS_UIRD_MESSAGE_ID_NO_TRANS_LOG = 0x40;

	public byte MessageIdentifier;
	public byte Status;
	/**
	 * Text produced by BCDHelper.bcdToString from the three bytes at offsets 2 to 4. It is kept as
	 * a String, so any numeric use needs parsing.
	 */
	public String HoldTime;//3 bytes
	public byte ValueQualifier;
	
	public String LanguagePreference;
	public String Value;
	public String CurrencyCode;
	
	public UserInterfaceRequestData(){
		
	};
	
	/**
	 * Layout from the offsets: byte 0 is the message id, byte 1 the status, 2-4 the hold time,
	 * 5-12 the language preference, 13 the value qualifier, 14-19 the value and 20-21 the currency
	 * code. Each bcdToString call takes an offset and a length that ends where the next field
	 * begins, e.g. 5 + 8 = 13 for ValueQualifier.
	 */
	public UserInterfaceRequestData(byte[] bytesValue) {
		MessageIdentifier = bytesValue[0];
		Status = bytesValue[1];
		HoldTime = BCDHelper.bcdToString(bytesValue, 2, 3);
		LanguagePreference = BCDHelper.bcdToString(bytesValue, 5, 8);
		// A single raw byte between two text fields; compare it with the
		// CONTACTLESS_UIRD_VALUE_QUALIFIER constants.
		ValueQualifier = bytesValue[13];
		Value = BCDHelper.bcdToString(bytesValue, 14, 6);
		CurrencyCode = BCDHelper.bcdToString(bytesValue, 20, 2);
	}
	/**
	 * Byte fields print as signed decimals, so a MessageIdentifier of 0xfe appears as -2, while
	 * the String fields print as decoded.
	 */
	@Override
	public String toString() {
		return "UserInterfaceRequestData [MessageIdentifier="
				+ MessageIdentifier + ", Status=" + Status + ", HoldTime="
				+ HoldTime + ", LanguagePreference=" + LanguagePreference
				+ ", ValueQualifier=" + ValueQualifier + ", Value=" + Value
				+ ", CurrencyCode=" + CurrencyCode + "]";
	}
	
}
