/*
 * Holds one application's parameter set as fields and converts it to and from BER-TLV, keyed by
 * the 9Fxx tags below. build adds each field under its tag and skips null arrays and zero
 * percentages. It turns ints into decimal digit strings for BCDHelper.StrToBCD and nests
 * TerminalInfoKernel's own build output under 9F22. parser does the reverse from a hex string,
 * reading ints back with Integer.parseInt on each value's hex text. The terminal, merchant and
 * currency accessors further down delegate to that nested kernel, and their setters create it on
 * first use, which also makes build emit 9F22.
 */
package com.gardatia.jni.entity;

import com.gardatia.tool.BCDHelper;
import com.gardatia.tool.tlv.BerTag;
import com.gardatia.tool.tlv.BerTlv;
import com.gardatia.tool.tlv.BerTlvBuilder;
import com.gardatia.tool.tlv.BerTlvParser;
import com.gardatia.tool.tlv.BerTlvs;

import java.io.Serializable;

public class AidKernel implements Serializable, IKernel {
	private static final long serialVersionUID = 1L;
	/**
	 * Tags are hex text handed to BerTag, and the same constants serve both build and parser, so
	 * changing one changes the format in both directions; priority uses 9F30, outside the
	 * 9F01–9F22 run.
	 */
	private final static String TAG_AID_AID = "9F01";
	private final static String TAG_AID_APP_VER = "9F02";
	private final static String TAG_AID_PART_MACH = "9F03";
	private final static String TAG_AID_DEFAULT_DDOL = "9F04";
	private final static String TAG_AID_TAC_DENIAL = "9F05";
	private final static String TAG_AID_TAC_ONLINE = "9F06";
	private final static String TAG_AID_TAC_DEFAULT = "9F07";
	private final static String TAG_AID_TERMINALFLOORLIMIT = "9F08";
	private final static String TAG_AID_TRESHOLDVALUE = "9F09";
	private final static String TAG_AID_TARGETPERCENTAGE = "9F10";
	private final static String TAG_AID_MAXTARGETPERCENTAGE = "9F11";
	private final static String TAG_AID_EC_TRANS_LIMIT = "9F12";
	private final static String TAG_AID_CONTACTLESSMAXTRANSAMOUNT = "9F13";
	private final static String TAG_AID_CONTACTLESSFLOORLIMIT = "9F14";
	private final static String TAG_AID_CONTACTLESSCVMAMOUNT = "9F15";
	private final static String TAG_AID_DEFAULT_TDOL = "9F16";
	private final static String TAG_AID_TERMINAL_ACQUIREID = "9F17";
	private final static String TAG_AID_TERMINAL_TYPE = "9F18";
	private final static String TAG_AID_TERMINAL_RISKMANAGEMENTDATA = "9F19";
	private final static String TAG_AID_TERMINAL_CAPABILITIES = "9F20";
	private final static String TAG_AID_TERMINAL_ADDTIONALCAPABILITIES = "9F21";
	private final static String TAG_AID_PRIORITY = "9F30";
	/**
	 * 9F22 carries a whole nested TLV block rather than a single field value; see the nested
	 * handling in build and parser.
	 */
	private final static String TAG_AID_TERMINAL_INFO = "9F22";

	// begin TLV models
	private byte[] m_pAID;
	private byte[] m_pAppVer;
	/**
	 * Priority and the amount and limit ints below are serialized from their decimal digits, for
	 * example 12 is passed to StrToBCD as the string "12".
	 */
	private int m_Priority;
	/**
	 * Encoded by presence only: true writes 9F03 with the single byte 0x01, and false writes
	 * nothing.
	 */
	private boolean m_PartMach;
	private byte[] m_Default_DDOL; // 9F04
	private byte[] m_TAC_Denial; // 9F05
	private byte[] m_TAC_Online; // 9F06
	private byte[] m_TAC_Default; // 9F07
	/**
	 * Floor limit, threshold and the EC and contactless limits are always written, even at 0,
	 * while the two percentage fields are written only when non-zero, so for them 0 means absent.
	 */
	private int m_TerminalFloorLimit;
	private int m_TresholdValue;
	private int m_TargetPercentage;
	private int m_MaxTargetPercentage;
	private int m_EC_Trans_Limit;
	private int m_ContactlessMaxTransAmount;
	private int m_ContactlessFloorLimit;
	private int m_ContactlessCVMAmount;
	private byte[] m_Default_TDOL; // 9F16
	private byte[] m_TerminalAcquireID;

	/**
	 * Null until parser sees 9F22 or one of the delegating setters runs; while null, the
	 * delegating getters return null and build omits 9F22.
	 */
	private TerminalInfoKernel m_TerminalInfoKernel; // 9F22

	// 终端能力
	private byte[] m_TerminalType; // 终端类型 // 9F18
	private byte[] m_TerminalCapabilities; // 终端能力 // 9F20
	private byte[] m_TerminalRiskManagementData; // 终端风险管理数据 // 9F19
	private byte[] m_AddtionalTerminalCapabilities; // 额外的终端能力 // 9F21
	  

	@Override
	public byte[] build() {
		// AID, application version and priority are added unconditionally, so priority 0 is still
		// written.
		BerTlvBuilder mBerTlvBuilder = new BerTlvBuilder();
		mBerTlvBuilder.addBerTlv(new BerTlv(
				new BerTag(AidKernel.TAG_AID_AID), m_pAID));
		mBerTlvBuilder.addBerTlv(new BerTlv(new BerTag(AidKernel.TAG_AID_APP_VER), m_pAppVer));
		mBerTlvBuilder.addBerTlv(new BerTlv(
				new BerTag(AidKernel.TAG_AID_PRIORITY), BCDHelper.StrToBCD(m_Priority + "")));
		// parser sets m_PartMach from the tag's presence alone, so any value stored under 9F03
		// reads back as true.
		if (m_PartMach) {
			mBerTlvBuilder.addBerTlv(new BerTlv(
					new BerTag(AidKernel.TAG_AID_PART_MACH), new byte [] { 0x01 } ));
		}

		// Each optional byte array is added only when non-null, and an empty but non-null array is
		// still added.
		if (m_Default_DDOL != null) {
			mBerTlvBuilder
					.addBerTlv(new BerTlv(
							new BerTag(AidKernel.TAG_AID_DEFAULT_DDOL),
							m_Default_DDOL));
		}

		if (m_Default_TDOL != null) {
			mBerTlvBuilder.addBerTlv(new BerTlv(new BerTag(
					AidKernel.TAG_AID_DEFAULT_TDOL), m_Default_TDOL));
		}

		if (m_TAC_Denial != null) {
			mBerTlvBuilder.addBerTlv(new BerTlv(new BerTag(
					AidKernel.TAG_AID_TAC_DENIAL), m_TAC_Denial));
		}

		if (m_TAC_Online != null) {
			mBerTlvBuilder.addBerTlv(new BerTlv(new BerTag(
					AidKernel.TAG_AID_TAC_ONLINE), m_TAC_Online));
		}

		if (m_TAC_Default != null) {
			mBerTlvBuilder.addBerTlv(new BerTlv(new BerTag(
					AidKernel.TAG_AID_TAC_DEFAULT), m_TAC_Default));
		}

		// Written unconditionally; a limit of 0 becomes StrToBCD("0").
		mBerTlvBuilder.addBerTlv(new BerTlv(new BerTag(
				AidKernel.TAG_AID_TERMINALFLOORLIMIT),
				BCDHelper.StrToBCD(m_TerminalFloorLimit + "")));

		mBerTlvBuilder
				.addBerTlv(new BerTlv(
						new BerTag(AidKernel.TAG_AID_TRESHOLDVALUE),
						BCDHelper.StrToBCD(m_TresholdValue + "")));
		// After parser this field is never null, because parser stores a default when 9F17 is
		// missing, so a parsed object always writes 9F17 again.
		if (m_TerminalAcquireID != null) {
			mBerTlvBuilder.addBerTlv(new BerTlv(new BerTag(
					AidKernel.TAG_AID_TERMINAL_ACQUIREID),
					m_TerminalAcquireID));
		}

		// A percentage of 0 is treated as unset and skipped, which matches parser storing 0 when
		// the tag is absent.
		if (!(m_TargetPercentage == 0)) {
			mBerTlvBuilder.addBerTlv(new BerTlv(new BerTag(
					AidKernel.TAG_AID_TARGETPERCENTAGE),
					BCDHelper.StrToBCD(m_TargetPercentage + "")));
		}

		if (!(m_MaxTargetPercentage == 0)) {
			mBerTlvBuilder.addBerTlv(new BerTlv(new BerTag(
					AidKernel.TAG_AID_MAXTARGETPERCENTAGE),
					BCDHelper.StrToBCD(m_MaxTargetPercentage + "")));
		}

		// These four limits are written even when 0, and parser reads all four without a presence
		// check, so they must stay unconditional here for build output to parse back.
		mBerTlvBuilder.addBerTlv(new BerTlv(new BerTag(
				AidKernel.TAG_AID_EC_TRANS_LIMIT),
				BCDHelper.StrToBCD(m_EC_Trans_Limit + "")));
		mBerTlvBuilder.addBerTlv(new BerTlv(new BerTag(
				AidKernel.TAG_AID_CONTACTLESSMAXTRANSAMOUNT),
				BCDHelper.StrToBCD(m_ContactlessMaxTransAmount + "")));
		mBerTlvBuilder.addBerTlv(new BerTlv(new BerTag(
				AidKernel.TAG_AID_CONTACTLESSFLOORLIMIT),
				BCDHelper.StrToBCD(m_ContactlessFloorLimit + "")));
		mBerTlvBuilder.addBerTlv(new BerTlv(new BerTag(
				AidKernel.TAG_AID_CONTACTLESSCVMAMOUNT),
				BCDHelper.StrToBCD(m_ContactlessCVMAmount + "")));

		// The four terminal arrays are filled only by their setters or by parser and have no
		// default, so a fresh object emits none of them.
		if (m_TerminalType != null) {
			mBerTlvBuilder.addBerTlv(new BerTlv(new BerTag(
					AidKernel.TAG_AID_TERMINAL_TYPE), m_TerminalType));
		}

		if (m_TerminalCapabilities != null) {
			mBerTlvBuilder.addBerTlv(new BerTlv(new BerTag(
					AidKernel.TAG_AID_TERMINAL_CAPABILITIES),
					m_TerminalCapabilities));
		}

		if (m_TerminalRiskManagementData != null) {
			mBerTlvBuilder.addBerTlv(new BerTlv(new BerTag(
					AidKernel.TAG_AID_TERMINAL_RISKMANAGEMENTDATA),
					m_TerminalRiskManagementData));
		}

		if (m_AddtionalTerminalCapabilities != null) {
			mBerTlvBuilder.addBerTlv(new BerTlv(
					new BerTag(AidKernel.TAG_AID_TERMINAL_ADDTIONALCAPABILITIES),
					m_AddtionalTerminalCapabilities));
		}
		
		// The nested kernel's TLV bytes become the value of one 9F22 entry, and parser passes that
		// value's hex text back to TerminalInfoKernel.parser.
		if (m_TerminalInfoKernel != null) {
			mBerTlvBuilder.addBerTlv(new BerTlv(new BerTag(
					AidKernel.TAG_AID_TERMINAL_INFO),
					m_TerminalInfoKernel.build()));
		}

		byte[] build = mBerTlvBuilder.buildArray();
		return build;
	}


	
	
	@Override
	public void parser(String hex) {
		// The input is hex text, and StrToBCD turns it into the byte array the TLV parser reads.
		byte[] bcdData = BCDHelper.StrToBCD(hex);
		BerTlvParser mParser = new BerTlvParser();
		BerTlvs mBerTlvs = mParser.parse(bcdData);

		// 9F01 and 9F02 are read without a null check, so input lacking either one throws
		// NullPointerException from the chained getBytesValue call.
		this.setM_pAID(mBerTlvs.find(new BerTag(AidKernel.TAG_AID_AID))
				.getBytesValue());
		this.setM_pAppVer(mBerTlvs.find(new BerTag(AidKernel.TAG_AID_APP_VER))
				.getBytesValue());
		if (mBerTlvs.find(new BerTag(AidKernel.TAG_AID_PART_MACH)) != null) {
			this.setM_PartMach(true);
		} else {
			this.setM_PartMach(false);
		}

		// When 9F30 is absent, m_Priority keeps its previous value rather than being reset.
		// Example: a value byte 0x01 gives hex text "01", which parseInt reads as 1.
		if (mBerTlvs.find(new BerTag(AidKernel.TAG_AID_PRIORITY)) != null) {
			this.setM_Priority(Integer.parseInt(mBerTlvs.find(
					new BerTag(AidKernel.TAG_AID_PRIORITY)).getHexValue()));
		}

		// Optional arrays are overwritten only when their tag is present, and absent tags leave
		// any earlier value in place, so parsing into a reused object can keep fields from an
		// earlier input.
		if (mBerTlvs.find(new BerTag(AidKernel.TAG_AID_DEFAULT_DDOL)) != null) {
			this.setM_Default_DDOL(mBerTlvs.find(
					new BerTag(AidKernel.TAG_AID_DEFAULT_DDOL)).getBytesValue());
		}

		if (mBerTlvs.find(new BerTag(AidKernel.TAG_AID_DEFAULT_TDOL)) != null) {
			this.setM_Default_TDOL(mBerTlvs.find(
					new BerTag(AidKernel.TAG_AID_DEFAULT_TDOL)).getBytesValue());
		}

		if (mBerTlvs.find(new BerTag(AidKernel.TAG_AID_TAC_DENIAL)) != null) {
			this.setM_TAC_Denial(mBerTlvs.find(
					new BerTag(AidKernel.TAG_AID_TAC_DENIAL)).getBytesValue());
		}

		if (mBerTlvs.find(new BerTag(AidKernel.TAG_AID_TAC_ONLINE)) != null) {
			this.setM_TAC_Online(mBerTlvs.find(
					new BerTag(AidKernel.TAG_AID_TAC_ONLINE)).getBytesValue());
		}

		if (mBerTlvs.find(new BerTag(AidKernel.TAG_AID_TAC_DEFAULT)) != null) {
			this.setM_TAC_Default(mBerTlvs.find(
					new BerTag(AidKernel.TAG_AID_TAC_DEFAULT)).getBytesValue());
		}

		// Floor limit and threshold are required: a missing tag throws NullPointerException, and
		// hex text containing A–F throws NumberFormatException because parseInt reads it as
		// decimal. Example: value bytes 0x00 0x50 give "0050", which is read as 50.
		this.setM_TerminalFloorLimit(Integer.parseInt(mBerTlvs
				.find(new BerTag(AidKernel.TAG_AID_TERMINALFLOORLIMIT))
				.getHexValue()));
		this.setM_TresholdValue(Integer.parseInt(mBerTlvs
				.find(new BerTag(AidKernel.TAG_AID_TRESHOLDVALUE))
				.getHexValue()));

		if (mBerTlvs.find(new BerTag(AidKernel.TAG_AID_TERMINAL_ACQUIREID)) != null) {
			this.setM_TerminalAcquireID(mBerTlvs.find(
					new BerTag(AidKernel.TAG_AID_TERMINAL_ACQUIREID))
					.getBytesValue());
		} else {
			// Without 9F17 a fixed default ID is stored, so this field is never null after
			// parsing.
			this.setM_TerminalAcquireID(BCDHelper.StrToBCD("A00000000001"));
		}

		// Missing percentage tags are stored as 0, which build then treats as absent.
		if (mBerTlvs.find(new BerTag(AidKernel.TAG_AID_TARGETPERCENTAGE)) != null) {
			this.setM_TargetPercentage(Integer.parseInt(mBerTlvs.find(
					new BerTag(AidKernel.TAG_AID_TARGETPERCENTAGE))
					.getHexValue()));
		} else {
			this.setM_TargetPercentage(0);
		}

		if (mBerTlvs.find(new BerTag(AidKernel.TAG_AID_MAXTARGETPERCENTAGE)) != null) {
			this.setM_MaxTargetPercentage(Integer.parseInt(mBerTlvs.find(
					new BerTag(AidKernel.TAG_AID_MAXTARGETPERCENTAGE))
					.getHexValue()));
		} else {
			this.setM_MaxTargetPercentage(0);
		}

		// These four are read with no presence check, so each tag must be in the input; build
		// always writes them, so build's own output meets this requirement.
		this.setM_EC_Trans_Limit(Integer.parseInt(mBerTlvs.find(
				new BerTag(AidKernel.TAG_AID_EC_TRANS_LIMIT)).getHexValue()));
		this.setM_ContactlessMaxTransAmount(Integer.parseInt(mBerTlvs.find(
				new BerTag(AidKernel.TAG_AID_CONTACTLESSMAXTRANSAMOUNT))
				.getHexValue()));
		this.setM_ContactlessFloorLimit(Integer.parseInt(mBerTlvs.find(
				new BerTag(AidKernel.TAG_AID_CONTACTLESSFLOORLIMIT))
				.getHexValue()));
		this.setM_ContactlessCVMAmount(Integer.parseInt(mBerTlvs.find(
				new BerTag(AidKernel.TAG_AID_CONTACTLESSCVMAMOUNT))
				.getHexValue()));

		if (mBerTlvs.find(new BerTag(AidKernel.TAG_AID_TERMINAL_TYPE)) != null) {
			// These assign the fields directly, with the same effect as their setters, and absent
			// tags leave the earlier values in place.
			this.m_TerminalType = mBerTlvs.find(
					new BerTag(AidKernel.TAG_AID_TERMINAL_TYPE))
					.getBytesValue();
		}

		if (mBerTlvs.find(new BerTag(AidKernel.TAG_AID_TERMINAL_CAPABILITIES)) != null) {
			this.m_TerminalCapabilities = mBerTlvs.find(
					new BerTag(AidKernel.TAG_AID_TERMINAL_CAPABILITIES))
					.getBytesValue();
		}

		if (mBerTlvs.find(new BerTag(AidKernel.TAG_AID_TERMINAL_RISKMANAGEMENTDATA)) != null) {
			this.m_TerminalRiskManagementData = mBerTlvs.find(
					new BerTag(AidKernel.TAG_AID_TERMINAL_RISKMANAGEMENTDATA))
					.getBytesValue();
		}

		if (mBerTlvs.find(new BerTag(AidKernel.TAG_AID_TERMINAL_ADDTIONALCAPABILITIES)) != null) {
			this.m_AddtionalTerminalCapabilities = mBerTlvs
					.find(new BerTag(AidKernel.TAG_AID_TERMINAL_ADDTIONALCAPABILITIES))
					.getBytesValue();
		}

		if (mBerTlvs.find(new BerTag(AidKernel.TAG_AID_TERMINAL_ADDTIONALCAPABILITIES)) != null) {
			this.m_AddtionalTerminalCapabilities = mBerTlvs
					.find(new BerTag(AidKernel.TAG_AID_TERMINAL_ADDTIONALCAPABILITIES))
					.getBytesValue();
		}

		
		// A present 9F22 replaces any existing nested kernel with a fresh one filled from the
		// value's hex text, while an absent 9F22 keeps the old kernel.
		if (mBerTlvs.find(new BerTag(AidKernel.TAG_AID_TERMINAL_INFO)) != null) {
			m_TerminalInfoKernel = new TerminalInfoKernel();
			m_TerminalInfoKernel.parser(mBerTlvs.find(
					new BerTag(AidKernel.TAG_AID_TERMINAL_INFO))
					.getHexValue());
		}
	}

	/**
	 * Arrays are stored and returned by reference here and in the other array accessors, so a
	 * caller that changes one changes what build writes.
	 */
	public byte[] getM_pAID() {
		return m_pAID;
	}

	public void setM_pAID(byte[] m_pAID) {
		this.m_pAID = m_pAID;
	}

	public byte[] getM_pAppVer() {
		return m_pAppVer;
	}

	public void setM_pAppVer(byte[] m_pAppVer) {
		this.m_pAppVer = m_pAppVer;
	}

	public int getM_Priority() {
		return m_Priority;
	}

	public void setM_Priority(int m_Priority) {
		this.m_Priority = m_Priority;
	}

	public boolean isM_PartMach() {
		return m_PartMach;
	}

	public void setM_PartMach(boolean m_PartMach) {
		this.m_PartMach = m_PartMach;
	}

	public byte[] getM_Default_DDOL() {
		return m_Default_DDOL;
	}

	public void setM_Default_DDOL(byte[] m_Default_DDOL) {
		this.m_Default_DDOL = m_Default_DDOL;
	}

	public byte[] getM_Default_TDOL() {
		return m_Default_TDOL;
	}

	public void setM_Default_TDOL(byte[] m_Default_TDOL) {
		this.m_Default_TDOL = m_Default_TDOL;
	}

	public byte[] getM_TAC_Denial() {
		return m_TAC_Denial;
	}

	public void setM_TAC_Denial(byte[] m_TAC_Denial) {
		this.m_TAC_Denial = m_TAC_Denial;
	}

	public byte[] getM_TAC_Online() {
		return m_TAC_Online;
	}

	public void setM_TAC_Online(byte[] m_TAC_Online) {
		this.m_TAC_Online = m_TAC_Online;
	}

	public byte[] getM_TAC_Default() {
		return m_TAC_Default;
	}

	public void setM_TAC_Default(byte[] m_TAC_Default) {
		this.m_TAC_Default = m_TAC_Default;
	}

	public int getM_TerminalFloorLimit() {
		return m_TerminalFloorLimit;
	}

	public void setM_TerminalFloorLimit(int m_TerminalFloorLimit) {
		this.m_TerminalFloorLimit = m_TerminalFloorLimit;
	}

	public int getM_TresholdValue() {
		return m_TresholdValue;
	}

	public void setM_TresholdValue(int m_TresholdValue) {
		this.m_TresholdValue = m_TresholdValue;
	}

	public int getM_TargetPercentage() {
		return m_TargetPercentage;
	}

	public void setM_TargetPercentage(int m_TargetPercentage) {
		this.m_TargetPercentage = m_TargetPercentage;
	}

	public int getM_MaxTargetPercentage() {
		return m_MaxTargetPercentage;
	}

	public void setM_MaxTargetPercentage(int m_MaxTargetPercentage) {
		this.m_MaxTargetPercentage = m_MaxTargetPercentage;
	}

	public int getM_EC_Trans_Limit() {
		return m_EC_Trans_Limit;
	}

	public void setM_EC_Trans_Limit(int m_EC_Trans_Limit) {
		this.m_EC_Trans_Limit = m_EC_Trans_Limit;
	}

	public int getM_ContactlessMaxTransAmount() {
		return m_ContactlessMaxTransAmount;
	}

	public void setM_ContactlessMaxTransAmount(int m_ContactlessMaxTransAmount) {
		this.m_ContactlessMaxTransAmount = m_ContactlessMaxTransAmount;
	}

	public int getM_ContactlessFloorLimit() {
		return m_ContactlessFloorLimit;
	}

	public void setM_ContactlessFloorLimit(int m_ContactlessFloorLimit) {
		this.m_ContactlessFloorLimit = m_ContactlessFloorLimit;
	}

	public int getM_ContactlessCVMAmount() {
		return m_ContactlessCVMAmount;
	}

	public void setM_ContactlessCVMAmount(int m_ContactlessCVMAmount) {
		this.m_ContactlessCVMAmount = m_ContactlessCVMAmount;
	}

	public byte[] getM_TerminalCapabilities() {
		return m_TerminalCapabilities;
	}

	public void setM_TerminalCapabilities(byte[] m_TerminalCapabilities) {
		this.m_TerminalCapabilities = m_TerminalCapabilities;
	}

	public byte[] getM_TerminalType() {
		return m_TerminalType;
	}

	public byte[] getM_TerminalRiskManagementData() {
		return m_TerminalRiskManagementData;
	}

	public byte[] getM_AddtionalTerminalCapabilities() {
		return m_AddtionalTerminalCapabilities;
	}

	public void setM_TerminalType(byte[] m_TerminalType) {
		this.m_TerminalType = m_TerminalType;
	}

	public void setM_TerminalRiskManagementData(
			byte[] m_TerminalRiskManagementData) {
		this.m_TerminalRiskManagementData = m_TerminalRiskManagementData;
	}

	public void setM_AddtionalTerminalCapabilities(
			byte[] m_AddtionalTerminalCapabilities) {
		this.m_AddtionalTerminalCapabilities = m_AddtionalTerminalCapabilities;
	}

	/**
	 * Each delegating getter returns null when no nested kernel exists and does not create one, so
	 * reading never changes what build emits.
	 */
	public byte[] getM_TerminalID() {
		if (m_TerminalInfoKernel != null) {
			return m_TerminalInfoKernel.getM_TerminalID();
		}
		return null;
	}

	/**
	 * Each delegating setter creates the nested kernel on first use, even for a null argument, so
	 * after any such call build emits a 9F22 entry.
	 */
	public void setM_TerminalID(byte[] m_TerminalID) {
		
		if (m_TerminalInfoKernel == null) {
			m_TerminalInfoKernel = new TerminalInfoKernel();
		}
		m_TerminalInfoKernel.setM_TerminalID(m_TerminalID);
	}

	public byte[] getM_TerminalCountryCode() {
		if (m_TerminalInfoKernel != null) {
			return m_TerminalInfoKernel.getM_TerminalCountryCode();
		}
		return null;
	}

	public void setM_TerminalCountryCode(byte[] m_TerminalCountryCode) {
		if (m_TerminalInfoKernel == null) {
			m_TerminalInfoKernel = new TerminalInfoKernel();
		}
		m_TerminalInfoKernel.setM_TerminalCountryCode(m_TerminalCountryCode);
	}

	public byte[] getM_Merchant_ID() {
		if (m_TerminalInfoKernel != null) {
			return m_TerminalInfoKernel.getM_Merchant_ID();
		}
		return null;
	}

	public void setM_Merchant_ID(byte[] m_Merchant_ID) {
		if (m_TerminalInfoKernel == null) {
			m_TerminalInfoKernel = new TerminalInfoKernel();
		}
		m_TerminalInfoKernel.setM_Merchant_ID(m_Merchant_ID);
	}

	public byte[] getM_Merchant_Category_Code() {
		if (m_TerminalInfoKernel != null) {
			return m_TerminalInfoKernel.getM_Merchant_Category_Code();
		}
		return null;
	}

	public void setM_Merchant_Category_Code(byte[] m_Merchant_Category_Code) {
		if (m_TerminalInfoKernel == null) {
			m_TerminalInfoKernel = new TerminalInfoKernel();
		}
		m_TerminalInfoKernel
				.setM_Merchant_Category_Code(m_Merchant_Category_Code);
	}

	public byte[] getM_Merchant_Location() {
		if (m_TerminalInfoKernel != null) {
			return m_TerminalInfoKernel.getM_Merchant_Location();
		}
		return null;
	}

	public void setM_Merchant_Location(byte[] m_Merchant_Location) {
		if (m_TerminalInfoKernel == null) {
			m_TerminalInfoKernel = new TerminalInfoKernel();
		}
		m_TerminalInfoKernel.setM_Merchant_Location(m_Merchant_Location);
	}

	public byte[] getM_Trans_Currency_Code() {
		if (m_TerminalInfoKernel != null) {
			return m_TerminalInfoKernel.getM_Trans_Currency_Code();
		}
		return null;
	}

	public void setM_Trans_Currency_Code(byte[] m_Trans_Currency_Code) {
		if (m_TerminalInfoKernel == null) {
			m_TerminalInfoKernel = new TerminalInfoKernel();
		}
		m_TerminalInfoKernel.setM_Trans_Currency_Code(m_Trans_Currency_Code);
	}

	public byte[] getM_Trans_Ref_Currency_Code() {
		if (m_TerminalInfoKernel != null) {
			return m_TerminalInfoKernel.getM_Trans_Ref_Currency_Code();
		}
		return null;
	}

	public void setM_Trans_Ref_Currency_Code(byte[] m_Trans_Ref_Currency_Code) {
		if (m_TerminalInfoKernel == null) {
			m_TerminalInfoKernel = new TerminalInfoKernel();
		}
		m_TerminalInfoKernel
				.setM_Trans_Ref_Currency_Code(m_Trans_Ref_Currency_Code);
	}

	public byte[] getM_Trans_Currency_Exp() {
		if (m_TerminalInfoKernel != null) {
			return m_TerminalInfoKernel.getM_Trans_Currency_Exp();
		}
		return null;
	}

	public void setM_Trans_Currency_Exp(byte[] m_Trans_Currency_Exp) {
		if (m_TerminalInfoKernel == null) {
			m_TerminalInfoKernel = new TerminalInfoKernel();
		}
		m_TerminalInfoKernel.setM_Trans_Currency_Exp(m_Trans_Currency_Exp);
	}

	public byte[] getM_Trans_Ref_Currency_Exp() {
		if (m_TerminalInfoKernel != null) {
			return m_TerminalInfoKernel.getM_Trans_Ref_Currency_Exp();
		}
		return null;
	}

	public void setM_Trans_Ref_Currency_Exp(byte[] m_Trans_Ref_Currency_Exp) {
		if (m_TerminalInfoKernel == null) {
			m_TerminalInfoKernel = new TerminalInfoKernel();
		}
		m_TerminalInfoKernel
				.setM_Trans_Ref_Currency_Exp(m_Trans_Ref_Currency_Exp);
	}

	public byte[] getM_TerminalEntryMode() {
		if (m_TerminalInfoKernel != null) {
			return m_TerminalInfoKernel.getM_TerminalEntryMode();
		}
		return null;
	}

	public void setM_TerminalEntryMode(byte[] m_TerminalEntryMode) {
		if (m_TerminalInfoKernel == null) {
			m_TerminalInfoKernel = new TerminalInfoKernel();
		}
		m_TerminalInfoKernel.setM_TerminalEntryMode(m_TerminalEntryMode);
	}

	public byte[] getM_TerminalAcquireID() {
		return m_TerminalAcquireID;
	}

	/**
	 * Setting null here makes build omit 9F17, but the next parser call stores a value again.
	 */
	public void setM_TerminalAcquireID(byte[] m_TerminalAcquireID) {
		this.m_TerminalAcquireID = m_TerminalAcquireID;
	}
	
	@Override
	public String toString() {
		// m_pAID must be set because its length is read directly, and the whole array goes through
		// bcdToString.
		return "[AID =" + BCDHelper.bcdToString(m_pAID, 0, m_pAID.length) + "]";
	}
}
