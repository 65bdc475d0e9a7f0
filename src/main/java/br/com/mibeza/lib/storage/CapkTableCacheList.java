/*
 * Keeps an ordered list of CapkTableCache records and converts the whole list to and from one
 * BER-TLV stream, with each record's build output wrapped in a 9F06 TLV. parser empties the list,
 * decodes the input with BCDHelper.StrToBCD and rebuilds one record per 9F06 element from its hex
 * value.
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

// Lista das tabelas de chaves, lida e gerada em TLV
public class CapkTableCacheList
{
	private List<CapkTableCache> mCapkTableCacheList = new ArrayList<CapkTableCache>();
	private static final String  TAG_CAPK           = "9F06";

	public CapkTableCacheList()
	{

	}

	public void add(CapkTableCache capkTableCache)
	{
		if (capkTableCache == null)
			throw new NullPointerException();

		// A stored record matching on both the acquirer-plus-index key and the RID is removed
		// first, and the new one is appended at the end.
		delete(capkTableCache);
		mCapkTableCacheList.add(capkTableCache);
	}

	public int delete(CapkTableCache capkTableCache)
	{
		int i;

		if (capkTableCache == null)
			throw new NullPointerException();

		String capkToDelete = capkTableCache.getAcqCapkIndex();

		for (i = 0; i < mCapkTableCacheList.size(); i++)
		{
			String acqCapkIndex = mCapkTableCacheList.get(i).getAcqCapkIndex();
			// Unlike the AID and revoked-key lists, the RID must match as well; the stored key and
			// the argument's RID must be non-null when compared. Only the first match is removed,
			// returning 0, and -1 means none matched.
			if (acqCapkIndex.equalsIgnoreCase(capkToDelete) && (capkTableCache.getRid().equalsIgnoreCase(mCapkTableCacheList.get(i).getRid())))
			{
				mCapkTableCacheList.remove(i);
				return 0;
			}
		}
		return -1;
	}

	public List<CapkTableCache> all()
	{
		return mCapkTableCacheList;
	}

	public byte[] build()
	{
		int i;

		BerTlvBuilder berTlvBuilder = new BerTlvBuilder();
		for (i = 0; i < mCapkTableCacheList.size(); i++)
			berTlvBuilder.addBerTlv(new BerTlv(new BerTag(TAG_CAPK), mCapkTableCacheList.get(i).build()));
		return berTlvBuilder.buildArray();
	}

	public List<CapkTableCache> parser(String data)
	{
		mCapkTableCacheList.clear();

		BerTlvParser mParser = new BerTlvParser();
		BerTlvs mBerTlvs = mParser.parse(BCDHelper.StrToBCD(data));

		List<BerTlv> mAidTlv = mBerTlvs.findAll(new BerTag(TAG_CAPK));
		for (BerTlv mTlv : mAidTlv)
		{
			CapkTableCache capkTableCache = new CapkTableCache();
			capkTableCache.parser(mTlv.getHexValue());
			mCapkTableCacheList.add(capkTableCache);
		}

		return mCapkTableCacheList;
	}

	public void clear()
	{
		mCapkTableCacheList.clear();
	}
}
