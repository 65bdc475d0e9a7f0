/*
 * Decodes a multi-application list from BER-TLV text and encodes the chosen entry index back out.
 * parser reads the count from DF10, then one nested entry per slot from tags DF30 upward, each
 * decoded by MuitlAppAid.parser, and finally copies the names into a parallel array. build only
 * uses m_MutilSelectIdx, so the caller sets it with setM_MutilSelectIdx before calling build.
 */
package com.gardatia.jni.param.app;

import android.util.Log;

import com.gardatia.jni.entity.IKernel;
import com.gardatia.tool.BCDHelper;
import com.gardatia.tool.tlv.BerTag;
import com.gardatia.tool.tlv.BerTlv;
import com.gardatia.tool.tlv.BerTlvBuilder;
import com.gardatia.tool.tlv.BerTlvParser;
import com.gardatia.tool.tlv.BerTlvs;

import java.io.Serializable;
import java.util.Arrays;

public class MuitlAppParam implements Serializable,IKernel{

	private static final long serialVersionUID = 1L;
	
	private final static String TAG = "MutilAppParam";
	
	private static final String TAG_MUITL_APP_COUNT = "DF10";
	private static final String TAG_MUITL_SELECT_INDEX = "DF13";
	
	private int m_MutilAppCount;
	private int m_MutilSelectIdx;
	
	private MuitlAppAid[] m_MutilAppAid;
	private String[] m_MutilAppName;
	
	public MuitlAppParam(){
		super();
	}
	/**
	 * Pre-sizes the entry array, which parser reuses when it is long enough for the decoded count.
	 * A negative count throws NegativeArraySizeException.
	 */
	public MuitlAppParam(int nAppCount) {
		super();
		this.m_MutilAppCount = nAppCount;
		m_MutilAppAid = new MuitlAppAid[nAppCount];
	}
	@Override
	public byte[] build() {
		byte[] byteData;
		BerTlvBuilder mBerTlvBuilder = new BerTlvBuilder();
		if (m_MutilSelectIdx < 0) {
			Log.d(TAG, "m_MutilSelectIdx<0");
			return null;
		}
		mBerTlvBuilder.addBerTlv(new BerTlv(new BerTag(TAG_MUITL_SELECT_INDEX),
				BCDHelper.StrToBCD("" + m_MutilSelectIdx)));
		byteData = mBerTlvBuilder.buildArray();
		Log.e(TAG, BCDHelper.bcdToString(byteData, 0, byteData.length));
		return byteData;
	}
	@Override
	public void parser(String data) {
		BerTlv mDrlTlv;
		BerTlvParser mParser = new BerTlvParser();
		byte[] rawData = BCDHelper.StrToBCD(data);
		BerTlvs mBerTlvs = mParser.parse(rawData);

		if (mBerTlvs.find(new BerTag(TAG_MUITL_APP_COUNT)) != null) {
			int appCount = mBerTlvs.find(
					new BerTag(TAG_MUITL_APP_COUNT)).getIntValue();
			// A count larger than the number of input bytes cannot be backed by that many entries,
			// so it is rejected and the previous count stays in place.
			if (appCount >= 0 && appCount <= rawData.length) {
				setM_MutilAppCount(appCount);
			} else {
				Log.d(TAG, "invalid app count: " + appCount);
			}
		}
		if (m_MutilAppCount < 0) {
			m_MutilAppCount = 0;
		}
		// The array only grows and never shrinks, so slots beyond the count can keep entries from
		// an earlier call.
		if (m_MutilAppAid == null || m_MutilAppAid.length < m_MutilAppCount) {
			m_MutilAppAid = new MuitlAppAid[m_MutilAppCount];
		}
		// each application is stored under tag DF30, DF31, ...
		for (int i = 1; i <= m_MutilAppCount; i++) {
			// Slot i uses the second tag byte 0x30 + (i - 1), so the third entry (i = 3) is looked
			// up under DF32.
			byte[] aidTag = new byte[] { (byte) 0xdf, (byte) (0x30 + (i - 1)) };
			mDrlTlv = mBerTlvs.find(new BerTag(aidTag));
			if (mDrlTlv != null) {
				m_MutilAppAid[i - 1] = new MuitlAppAid();
				m_MutilAppAid[i - 1].parser(mDrlTlv.getHexValue());
			} else {
				// A missing tag still gets an empty entry, so every slot up to the count is
				// non-null and the name loop below never meets a null entry, though that slot's
				// name is null.
				m_MutilAppAid[i - 1] = new MuitlAppAid();
			}
		}
		m_MutilAppName = new String[m_MutilAppCount];
		for (int i = 0; i < m_MutilAppCount; i++) {
			m_MutilAppName[i] = m_MutilAppAid[i].getM_MutilAppName();
		}
	}
	public int getM_MutilAppCount() {
		return m_MutilAppCount;
	}
	public void setM_MutilAppCount(int m_MutilAppCount) {
		this.m_MutilAppCount = m_MutilAppCount;
	}
	public int getM_MutilSelectIdx() {
		return m_MutilSelectIdx;
	}
	public void setM_MutilSelectIdx(int m_MutilSelectIdx) {
		this.m_MutilSelectIdx = m_MutilSelectIdx;
	}
	public MuitlAppAid[] getM_MutilAppAid() {
		return m_MutilAppAid;
	}
	public void setM_MutilAppAid(MuitlAppAid[] m_MutilAppAid) {
		this.m_MutilAppAid = m_MutilAppAid;
	}
	public String[] getM_MutilAppName() {
		return m_MutilAppName;
	}
	
	@Override
	public String toString() {
		return "MuitlAppParam [m_MutilAppCount="
				+ m_MutilAppCount
				+ ", m_MutilAppAid="
				+ (m_MutilAppAid == null ? "null" : Arrays
						.toString(m_MutilAppAid)) + ", m_MutilSelectIdx="
				+ m_MutilSelectIdx + ", m_MutilAppName="
				+ (m_MutilAppName != null ? Arrays.toString(m_MutilAppName)
						: "null") + "]";
	}
	
}
