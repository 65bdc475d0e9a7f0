/*
 * Holds one revoked public key record (acquirer id, RID, index and certificate serial number) and
 * encodes it to, or decodes it from, a flat BER-TLV byte stream. build also derives the
 * acquirer-plus-index key that RevokedCapkTableCacheList uses to find duplicates; parser restores
 * each field present in the hex input and leaves the others unchanged.
 */
package br.com.mibeza.lib.storage;

import com.gardatia.tool.tlv.BerTag;
import com.gardatia.tool.tlv.BerTlv;
import com.gardatia.tool.tlv.BerTlvBuilder;
import com.gardatia.tool.tlv.BerTlvParser;
import com.gardatia.tool.tlv.BerTlvs;
import com.gardatia.tool.tlv.HexUtil;

import java.io.Serializable;

public class RevokedCapkTableCache extends Object implements Serializable
{
	private static final String TAG_REVOKEDCAPK_ACQUIRERID = "9F02";
	private static final String TAG_REVOKEDCAPK_RID        = "9F03";
	private static final String TAG_REVOKEDCAPK_INDEX      = "9F04";
	private static final String TAG_CERTSERIALNUMBER       = "9F05";

	/**
	 * Here 9F06 carries the derived key, whereas CapkTableCache uses 9F06 for the key modulus and
	 * 9F08 for its key, so the two record encodings are not interchangeable.
	 */
	private static final String TAG_CAPK_ACQ_CAPKINDEX     = "9F06";

	private int acquirerId;
	private String rid;
	private String revokerCapkIndex;

	private String certSerialNumber;

	private String acqRevokedCapkIndex;

	public byte[] build()
	{
		BerTlvBuilder tlvBuilder = new BerTlvBuilder();

		tlvBuilder.addBerTlv(new BerTlv(new BerTag(TAG_REVOKEDCAPK_ACQUIRERID), addInt(acquirerId)));
		// revokerCapkIndex, rid and certSerialNumber are written as character bytes and must be
		// non-null before build.
		tlvBuilder.addBerTlv(new BerTlv(new BerTag(TAG_REVOKEDCAPK_INDEX), revokerCapkIndex.getBytes()));
		tlvBuilder.addBerTlv(new BerTlv(new BerTag(TAG_REVOKEDCAPK_RID), rid.getBytes()));
		tlvBuilder.addBerTlv(new BerTlv(new BerTag(TAG_CERTSERIALNUMBER), certSerialNumber.getBytes()));

		// ADD acq+capkindex
		acqRevokedCapkIndex = String.valueOf(acquirerId).concat(revokerCapkIndex);
		// The key is the decimal acquirer id followed by the index text, e.g. 7 and "A3" give
		// "7A3", and it is rebuilt on every call.
		tlvBuilder.addBerTlv(new BerTlv(new BerTag(TAG_CAPK_ACQ_CAPKINDEX), acqRevokedCapkIndex.getBytes()));
		return tlvBuilder.buildArray();
	}

	public void parser(String data)
	{
		BerTlvParser tlvParser = new BerTlvParser();
		BerTlvs tlvs = tlvParser.parse(HexUtil.parseHex(data));

		BerTlv tlv = tlvs.find(new BerTag(TAG_REVOKEDCAPK_ACQUIRERID));
		if (tlv != null)
			acquirerId = Integer.parseInt(tlv.getHexValue());

		tlv = tlvs.find(new BerTag(TAG_REVOKEDCAPK_INDEX));
		if (tlv != null)
			revokerCapkIndex = tlv.getTextValue();

		tlv = tlvs.find(new BerTag(TAG_REVOKEDCAPK_RID));
		if (tlv != null)
			rid = tlv.getTextValue();

		tlv = tlvs.find(new BerTag(TAG_CERTSERIALNUMBER));
		if (tlv != null)
			certSerialNumber = tlv.getTextValue();

		tlv = tlvs.find(new BerTag(TAG_CAPK_ACQ_CAPKINDEX));
		if (tlv != null)
			acqRevokedCapkIndex = tlv.getTextValue();
	}

	private byte[] addInt(int aCode)
	{
		// Same padding as in CapkTableCache: 7 becomes "07", a single byte 0x07.
		String text = "" + aCode;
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

	public String getRevokedCapkIndex()
	{
		return revokerCapkIndex;
	}

	public void setRevokedCapkIndex(String revokerCapkIndex)
	{
		this.revokerCapkIndex = revokerCapkIndex;
	}

	public String getAcqRevokedCapkIndex()
	{
		return acqRevokedCapkIndex;
	}

	public void setAcqCapkIndex(String acqRevokedCapkIndex)
	{
		this.acqRevokedCapkIndex = acqRevokedCapkIndex;
	}

	public String getCertSerialNumber()
	{
		return certSerialNumber;
	}

	public void setCertSerialNumber(String certSerialNumber)
	{
		this.certSerialNumber = certSerialNumber;
	}
}
