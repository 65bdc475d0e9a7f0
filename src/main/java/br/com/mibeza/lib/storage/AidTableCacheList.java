/*
 * Keeps an ordered list of AidTableCache entries, keyed case-insensitively by getAcqAidIndex(),
 * and converts the whole list to and from one BER-TLV byte stream. build wraps each entry's own
 * encoding in a 9F06 TLV; parser reverses this, replacing the list contents with one entry per
 * 9F06 element found.
 */
package br.com.mibeza.lib.storage;

import com.gardatia.tool.BCDHelper;
import com.gardatia.tool.tlv.BerTag;
import com.gardatia.tool.tlv.BerTlv;
import com.gardatia.tool.tlv.BerTlvBuilder;
import com.gardatia.tool.tlv.BerTlvParser;
import com.gardatia.tool.tlv.BerTlvs;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

// Lista dos aids da tabela, lida e gerada em TLV
public class AidTableCacheList extends Object implements Serializable
{
	private static final long            serialVersionUID = 1L;
	private List<AidTableCache>          mAidKernels      = new ArrayList<AidTableCache>();
	private static final String          TAG_AID          = "9F06";

	public AidTableCacheList()
	{

	}

	public void add(AidTableCache aidTableCache)
	{
		if (aidTableCache == null)
			throw new NullPointerException();

		// Removing any entry with the same key first keeps keys unique; the new object always goes
		// to the end, so a replaced entry changes position.
		delete(aidTableCache);
		mAidKernels.add(aidTableCache);
	}

	public int delete(AidTableCache aidKernel)
	{
		int i;

		if (aidKernel == null)
			throw new NullPointerException();

		String aidToDelete = aidKernel.getAcqAidIndex();

		for (i = 0; i < mAidKernels.size(); i++)
		{
			String acqAidIndex = mAidKernels.get(i).getAcqAidIndex();
			// Only the first match is removed and 0 returned; -1 means no key matched. Stored keys
			// must be non-null here.
			if (acqAidIndex.equalsIgnoreCase(aidToDelete))
			{
				mAidKernels.remove(i);
				return 0;
			}
		}
		return -1;
	}

	public List<AidTableCache> all()
	{
		// Returns the live list, not a copy, so changes made through it skip the duplicate check
		// in add.
		return mAidKernels;
	}

	public byte[] build()
	{
		int i;

		BerTlvBuilder berTlvBuilder = new BerTlvBuilder();
		for (i = 0; i < mAidKernels.size(); i++)
			berTlvBuilder.addBerTlv(new BerTlv(new BerTag(TAG_AID), mAidKernels.get(i).build()));
		return berTlvBuilder.buildArray();
	}

	public List<AidTableCache> parser(String data)
	{
		mAidKernels.clear();

		BerTlvParser mParser = new BerTlvParser();
		BerTlvs mBerTlvs = mParser.parse(BCDHelper.StrToBCD(data));

		List<BerTlv> mAidTlv = mBerTlvs.findAll(new BerTag(TAG_AID));
		for (BerTlv mTlv : mAidTlv)
		{
			AidTableCache mAidKernel = new AidTableCache();
			mAidKernel.parser(mTlv.getHexValue());
			mAidKernels.add(mAidKernel);
		}

		return mAidKernels;
	}

	public void clear()
	{
		mAidKernels.clear();
	}
}
