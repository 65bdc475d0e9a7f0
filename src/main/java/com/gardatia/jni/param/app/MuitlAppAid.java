/*
 * Decodes one application entry from a hex string of BER-TLV data, taking its name from tag DF11
 * and its identifier from tag DF12. MuitlAppParam creates one instance per list slot and calls
 * parser on each nested value.
 */
package com.gardatia.jni.param.app;

import android.util.Log;

import com.gardatia.jni.entity.IKernel;
import com.gardatia.tool.BCDHelper;
import com.gardatia.tool.tlv.BerTag;
import com.gardatia.tool.tlv.BerTlv;
import com.gardatia.tool.tlv.BerTlvParser;
import com.gardatia.tool.tlv.BerTlvs;

import java.io.Serializable;

public class MuitlAppAid implements Serializable, IKernel {
	public MuitlAppAid() {
		super();
	}

	private static final long serialVersionUID = 1L;
	private static final String TAG_MUITL_APP_AID = "DF12";
	private static final String TAG_MUITL_APP_NAME = "DF11";

	private String m_MutilAppName;
	private String m_MutilAppAid;

	@Override
	public byte[] build() {
		return null;
	}

	/**
	 * The input goes through BCDHelper.StrToBCD before parsing, so it arrives as text rather than
	 * raw bytes. An absent tag leaves its field untouched, which is null on a fresh object. Values
	 * become Strings through new String(byte[]) with the platform default charset, so the
	 * identifier holds its raw bytes as characters, not as hex.
	 */
	@Override
	public void parser(String data) {
		BerTlvParser mParser = new BerTlvParser();
		BerTlvs mBerTlvs = mParser.parse(BCDHelper.StrToBCD(data));

		BerTlv mBerTlv;
		mBerTlv = mBerTlvs.find(new BerTag(TAG_MUITL_APP_NAME));
		if (mBerTlv != null) {
			setM_MutilAppName(new String(mBerTlvs.find(
					new BerTag(TAG_MUITL_APP_NAME)).getBytesValue()));
		}
		mBerTlv = mBerTlvs.find(new BerTag(TAG_MUITL_APP_AID));
		if (mBerTlv != null) {
			setM_MutilAppAid(new String(mBerTlvs.find(
					new BerTag(TAG_MUITL_APP_AID)).getBytesValue()));
		}
		Log.d("MutilAppAid", toString());
	}

	public String getM_MutilAppName() {
		return m_MutilAppName;
	}

	public void setM_MutilAppName(String m_MutilAppName) {
		this.m_MutilAppName = m_MutilAppName;
	}

	public String getM_MutilAppAid() {
		return m_MutilAppAid;
	}

	public void setM_MutilAppAid(String m_MutilAppAid) {
		this.m_MutilAppAid = m_MutilAppAid;
	}

	@Override
	public String toString() {
		return "MutilAppAid [m_MutilAppName=" + m_MutilAppName
				+ ", m_MutilAppAid=" + m_MutilAppAid + "]";
	}

}
