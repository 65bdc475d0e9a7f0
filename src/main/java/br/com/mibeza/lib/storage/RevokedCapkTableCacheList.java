/*
 * Keeps an ordered list of RevokedCapkTableCache records and converts it to and from one BER-TLV
 * stream, with each record's build output wrapped in a 9F06 TLV. parser empties the list first,
 * decodes the input with BCDHelper.StrToBCD and adds one record per 9F06 element, so input with no
 * such element leaves the list empty.
 */
package br.com.mibeza.lib.storage;

import com.gardatia.tool.BCDHelper;
import com.gardatia.tool.tlv.BerTag;
import com.gardatia.tool.tlv.BerTlv;
import com.gardatia.tool.tlv.BerTlvBuilder;
import com.gardatia.tool.tlv.BerTlvParser;
import com.gardatia.tool.tlv.BerTlvs;

import java.util.ArrayList;
import java.util.List;

public class RevokedCapkTableCacheList
{
	private List<RevokedCapkTableCache>   mRevokedCapkTableCacheList = new ArrayList<RevokedCapkTableCache>();
	private static final String           TAG_REVOKEDCAPK            = "9F06";

	public RevokedCapkTableCacheList()
	{

	}

	public void add(RevokedCapkTableCache revokedCapkTableCache)
	{
		if (revokedCapkTableCache == null)
			throw new NullPointerException();

		// Any existing record with the same key is removed first, so keys stay unique and the new
		// record moves to the end.
		delete(revokedCapkTableCache);
		mRevokedCapkTableCacheList.add(revokedCapkTableCache);
	}

	public int delete(RevokedCapkTableCache revokedCapkTableCache)
	{
		int i;

		if (revokedCapkTableCache == null)
			throw new NullPointerException();

		String revokerCapkToDelete = revokedCapkTableCache.getAcqRevokedCapkIndex();

		for (i = 0; i < mRevokedCapkTableCacheList.size(); i++)
		{
			String acqCapkIndex = mRevokedCapkTableCacheList.get(i).getAcqRevokedCapkIndex();
			// Matches on the acquirer-plus-index key alone, case-insensitively, with no RID check;
			// stored keys must be non-null. Returns 0 after removing the first match, -1 if none.
			if (acqCapkIndex.equalsIgnoreCase(revokerCapkToDelete))
			{
				mRevokedCapkTableCacheList.remove(i);
				return 0;
			}
		}
		return -1;
	}

	public List<RevokedCapkTableCache> all()
	{
		// Live list, not a copy; edits through it skip the duplicate removal in add.
		return mRevokedCapkTableCacheList;
	}

	public byte[] build()
	{
		int i;

		BerTlvBuilder berTlvBuilder = new BerTlvBuilder();
		for (i = 0; i < mRevokedCapkTableCacheList.size(); i++)
			berTlvBuilder.addBerTlv(new BerTlv(new BerTag(TAG_REVOKEDCAPK), mRevokedCapkTableCacheList.get(i).build()));
		return berTlvBuilder.buildArray();
	}

	public List<RevokedCapkTableCache> parser(String data)
	{
		mRevokedCapkTableCacheList.clear();

		BerTlvParser mParser = new BerTlvParser();
		BerTlvs mBerTlvs = mParser.parse(BCDHelper.StrToBCD(data));

		List<BerTlv> mAidTlv = mBerTlvs.findAll(new BerTag(TAG_REVOKEDCAPK));
		for (BerTlv mTlv : mAidTlv)
		{
			RevokedCapkTableCache revokedCapkTableCache = new RevokedCapkTableCache();
			revokedCapkTableCache.parser(mTlv.getHexValue());
			mRevokedCapkTableCacheList.add(revokedCapkTableCache);
		}

		return mRevokedCapkTableCacheList;
	}

	public void clear()
	{
		mRevokedCapkTableCacheList.clear();
	}
}
