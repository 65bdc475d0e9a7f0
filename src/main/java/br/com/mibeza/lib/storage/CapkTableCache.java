/*
 * Holds one public key table record and encodes it to, or decodes it from, a flat BER-TLV byte
 * stream with one tag per field. build writes acquirer id, index, RID, exponent, modulus, an
 * optional checksum and a derived acquirer-plus-index key; parser reads the same tags back from a
 * hex string. The derived key in acqCapkIndex is what CapkTableCacheList compares when replacing
 * entries, so it must be set by build, parser or its setter before the object is added to that
 * list.
 */
package br.com.mibeza.lib.storage;

import com.gardatia.tool.tlv.BerTag;
import com.gardatia.tool.tlv.BerTlv;
import com.gardatia.tool.tlv.BerTlvBuilder;
import com.gardatia.tool.tlv.BerTlvParser;
import com.gardatia.tool.tlv.BerTlvs;
import com.gardatia.tool.tlv.HexUtil;

import java.io.Serializable;

/* TABELA DE CHAVES PUBLICAS */

public class CapkTableCache extends Object implements Serializable
{
	private static final String TAG_CAPK_ACQUIRERID    = "9F02";
	private static final String TAG_CAPK_RID           = "9F03";
	private static final String TAG_CAPK_INDEX         = "9F04";
	private static final String TAG_CAPK_KEYEXP        = "9F05";
	private static final String TAG_CAPK_KEYMOD        = "9F06";
	private static final String TAG_CAPK_CHECKSUM      = "9F07";
	private static final String TAG_CAPK_ACQ_CAPKINDEX = "9F08";

	private int                 acquirerId;
	private String              rid;
	private String              capkIndex;
	private String              keyExp;
	private String              keyMod;
	private String              checksum;

	private String              acqCapkIndex;
	private boolean             useChecksum;

	public byte[] build()
	{
		BerTlvBuilder tlvBuilder = new BerTlvBuilder();

		tlvBuilder.addBerTlv(new BerTlv(new BerTag(TAG_CAPK_ACQUIRERID), addInt(acquirerId)));
		// Each string field is written as its character bytes, not hex-decoded, so capkIndex, rid,
		// keyExp and keyMod must all be non-null before build, and checksum too when useChecksum
		// is true.
		tlvBuilder.addBerTlv(new BerTlv(new BerTag(TAG_CAPK_INDEX), capkIndex.getBytes()));
		tlvBuilder.addBerTlv(new BerTlv(new BerTag(TAG_CAPK_RID), rid.getBytes()));
		tlvBuilder.addBerTlv(new BerTlv(new BerTag(TAG_CAPK_KEYEXP), keyExp.getBytes()));
		tlvBuilder.addBerTlv(new BerTlv(new BerTag(TAG_CAPK_KEYMOD), keyMod.getBytes()));
		if (useChecksum)
			tlvBuilder.addBerTlv(new BerTlv(new BerTag(TAG_CAPK_CHECKSUM), checksum.getBytes()));

		// ADD acq+capkindex
		acqCapkIndex = String.valueOf(acquirerId).concat(capkIndex);
		// The key is recomputed on every build from the decimal acquirer id followed by the index
		// text, e.g. acquirerId 12 and capkIndex "05" give "1205"; any value set earlier through
		// the setter is overwritten.
		tlvBuilder.addBerTlv(new BerTlv(new BerTag(TAG_CAPK_ACQ_CAPKINDEX), acqCapkIndex.getBytes()));

		return tlvBuilder.buildArray();
	}

	/**
	 * Tags absent from data leave their field as it was; a checksum tag sets useChecksum, since
	 * build writes that tag only when useChecksum is true.
	 */
	public void parser(String data)
	{
		BerTlvParser tlvParser = new BerTlvParser();
		BerTlvs tlvs = tlvParser.parse(HexUtil.parseHex(data));

		BerTlv tlv = tlvs.find(new BerTag(TAG_CAPK_ACQUIRERID));
		if (tlv != null)
			acquirerId = Integer.parseInt(tlv.getHexValue());

		tlv = tlvs.find(new BerTag(TAG_CAPK_INDEX));
		if (tlv != null)
			capkIndex = tlv.getTextValue();

		tlv = tlvs.find(new BerTag(TAG_CAPK_RID));
		if (tlv != null)
			rid = tlv.getTextValue();

		tlv = tlvs.find(new BerTag(TAG_CAPK_KEYEXP));
		if (tlv != null)
			keyExp = tlv.getTextValue();

		tlv = tlvs.find(new BerTag(TAG_CAPK_KEYMOD));
		if (tlv != null)
			keyMod = tlv.getTextValue();

		tlv = tlvs.find(new BerTag(TAG_CAPK_CHECKSUM));
		if (tlv != null)
		{
			checksum = tlv.getTextValue();
			useChecksum = true;
		}

		tlv = tlvs.find(new BerTag(TAG_CAPK_ACQ_CAPKINDEX));
		if (tlv != null)
			acqCapkIndex = tlv.getTextValue();
	}

	private byte[] addInt(int aCode)
	{
		String text = "" + aCode;
		// Pads to an even digit count so the text splits into whole bytes, then reads the decimal
		// digits as hex, e.g. 123 becomes "0123" and then bytes 0x01 0x23.
		if (text.length() % 2 != 0)
			text = "0" + text;

		return HexUtil.parseHex(text);
	}

	public int getAcquirerId()
	{
		return acquirerId;
	}

	public void setAcquirerId(int acquirerId)
	{
		this.acquirerId = acquirerId;
	}

	public String getRid()
	{
		return rid;
	}

	public void setRid(String rid)
	{
		this.rid = rid;
	}

	public String getCapkIndex()
	{
		return capkIndex;
	}

	public void setCapkIndex(String capkIndex)
	{
		this.capkIndex = capkIndex;
	}

	public String getKeyExp()
	{
		return keyExp;
	}

	public void setKeyExp(String keyExp)
	{
		this.keyExp = keyExp;
	}

	public String getKeyMod()
	{
		return keyMod;
	}

	public void setKeyMod(String keyMod)
	{
		this.keyMod = keyMod;
	}

	public boolean isUseChecksum()
	{
		return useChecksum;
	}

	public void setUseChecksum(boolean useChecksum)
	{
		this.useChecksum = useChecksum;
	}

	public String getChecksum()
	{
		return checksum;
	}

	public void setChecksum(String checksum)
	{
		this.checksum = checksum;
	}

	public String getAcqCapkIndex()
	{
		return acqCapkIndex;
	}

	public void setAcqCapkIndex(String acqCapkIndex)
	{
		this.acqCapkIndex = acqCapkIndex;
	}
}
