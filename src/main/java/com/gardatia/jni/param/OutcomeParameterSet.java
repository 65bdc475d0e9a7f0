/*
 * Decodes an eight-byte outcome record into public byte fields, one byte per field in a fixed
 * order, and names the byte values those fields can hold. The constant groups cover status, start
 * and CVM values, plus single-bit masks that are ANDed with Presence. The groups reuse the same
 * numbers: START_B and STATUS_APPROVED are both 0x10, so a value must only be compared within its
 * own field. Instances are plain holders, with public fields that nothing checks.
 */
package com.gardatia.jni.param;

import java.io.Serializable;

public class OutcomeParameterSet implements Serializable {

	public static final byte CONTACTLESS_OPS_STATUS_APPROVED = 0x10;
	public static final byte CONTACTLESS_OPS_STATUS_DECLINED = 0x20;
	public static final byte CONTACTLESS_OPS_STATUS_ONLINE_REQUEST = 0x30;
	public static final byte CONTACTLESS_OPS_STATUS_END_APPLICATION = 0x40;
	public static final byte CONTACTLESS_OPS_STATUS_SELECT_NEXT = 0x50;
	public static final byte CONTACTLESS_OPS_STATUS_TRY_ANOTHER_INTERFACE = 0x60;
	public static final byte CONTACTLESS_OPS_STATUS_TRY_AGAIN = 0x70;
	public static final byte CONTACTLESS_OPS_STATUS_ONLINE_DECLINED = (byte)0x80;//Online Declined
	public static final byte CONTACTLESS_OPS_STATUS_FORCE_APPROVED = (byte)0xA0;
	public static final byte CONTACTLESS_OPS_STATUS_NO_ACCEPT = (byte)0xA1;
	public static final byte CONTACTLESS_OPS_STATUS_APP_BLOCK = (byte)0xA2;
	public static final byte CONTACTLESS_OPS_STATUS_DELAYED_AUTH = (byte)0x90;
	public static final byte CONTACTLESS_OPS_STATUS_NA = (byte)0xF0;
	
	public static final byte CONTACTLESS_OPS_START_A = 0x00;
	public static final byte CONTACTLESS_OPS_START_B = 0x10;
	public static final byte CONTACTLESS_OPS_START_C = 0x20;
	public static final byte CONTACTLESS_OPS_START_D = 0x30;
	public static final byte CONTACTLESS_OPS_START_NA = (byte)0xF0;
	
	public static final byte CONTACTLESS_OPS_CVM_NO_CVM = 0x00;
	public static final byte CONTACTLESS_OPS_CVM_SIGNATURE = 0x10;
	public static final byte CONTACTLESS_OPS_CVM_ONLINE_PIN = 0x20;
	public static final byte CONTACTLESS_OPS_CVM_CONFIRMATION_CODE_VERIFIED = 0x30;
	public static final byte CONTACTLESS_OPS_CVM_NA = (byte)0xF0;
	
	/**
	 * Each mask is one bit, from 0x80 down to 0x08, so a test reads (Presence & MASK) != 0. For
	 * example, a Presence of 0xA0 has both the UIR_ON_OUTCOME bit and the DATA_RECORD bit set.
	 */
	public static final byte CONTACTLESS_OPS_DATA_PRESENCE_MASK_UIR_ON_OUTCOME = (byte)0x80;
	public static final byte CONTACTLESS_OPS_DATA_PRESENCE_MASK_UIR_ON_RESTART = (byte)0x40;
	public static final byte CONTACTLESS_OPS_DATA_PRESENCE_MASK_DATA_RECORD = (byte)0x20;
	public static final byte CONTACTLESS_OPS_DATA_PRESENCE_MASK_DISCRET_DATA = (byte)0x10;
	public static final byte CONTACTLESS_OPS_DATA_PRESENCE_MASK_RECEIPT = (byte)0x08;
	
	public byte Status;
	public byte Start;
	public byte OnlineResponseData;
	public byte CVM;
	public byte Presence;
	public byte AlternateInterfacePreference;
	public byte FieldOffRequest;
	public byte RemovalTimeout;
	
	/**
	 * Reads indexes 0 to 7 only. A shorter array throws ArrayIndexOutOfBoundsException part way
	 * through, and any bytes past index 7 are ignored.
	 */
	public OutcomeParameterSet(byte[] bytesValue) {
		Status = bytesValue[0];
		Start = bytesValue[1];
		OnlineResponseData = bytesValue[2];
		CVM = bytesValue[3];
		Presence = bytesValue[4];
		AlternateInterfacePreference = bytesValue[5];
		FieldOffRequest = bytesValue[6];
		RemovalTimeout = bytesValue[7];
	}
	
	/**
	 * Java bytes are signed, so values of 0x80 and above print as negative decimals; a Status of
	 * 0xA0 shows as -96.
	 */
	@Override
	public String toString() {
		return "OutcomeParameterSet [Status=" + Status + ", Start=" + Start
				+ ", OnlineResponseData=" + OnlineResponseData + ", CVM=" + CVM
				+ ", Presence=" + Presence + ", AlternateInterfacePreference="
				+ AlternateInterfacePreference + ", FieldOffRequest="
				+ FieldOffRequest + ", RemovalTimeout=" + RemovalTimeout + "]";
	}
	
}
