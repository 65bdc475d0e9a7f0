/*
 * Saves and reloads the AID, CAPK and revoked-CAPK lists of each acquirer index in a disk cache. A
 * save turns the list into TLV bytes through its build and stores their hex text under a key made
 * of the list name and the index. A get parses that text into a new list. An index that was never
 * saved, or has been deleted, reads as a list parsed from "". The cache is created and initialized
 * once in the constructor, before any read or write.
 */
package br.com.mibeza.lib.storage;

import com.gardatia.tool.DiskBasedCache;
import com.gardatia.tool.tlv.HexUtil;

import java.io.File;

/**
 * The tables loaded for each acquirer index (AIDs, CAPKs, revoked CAPKs), kept on disk under
 * <cacheDir>/TABLES as the hex text of each list's TLV, one record per list and index.
 */
public class TableLoadParam
{
	private static final String DEFAULT_CACHE_DIR = "TABLES";
	private static final String AID_FILE_PATH_NAME = "AID";
	private static final String CAPK_FILE_PATH_NAME = "CAPK";
	private static final String REVOKED_CAPK_FILE_PATH_NAME = "REVOKEDCAPK";

	private final Cache mCache;

	public TableLoadParam(File cacheDir)
	{
		// Records live in a TABLES folder under the given directory, and initialize runs before
		// any other cache call.
		mCache = new DiskBasedCache(new File(cacheDir, DEFAULT_CACHE_DIR));
		mCache.initialize();
	}

	private void write(String key, byte[] data)
	{
		// The old record is removed before the new one is put, so after a save the key holds only
		// the new entry.
		mCache.remove(key);
		Cache.Entry entry = new Cache.Entry();
		entry.data = HexUtil.toHexString(data);
		mCache.put(key, entry);
	}

	/**
	 * The stored hex text, "" (an empty list) when nothing is stored.
	 */
	private String read(String key)
	{
		Cache.Entry entry = mCache.get(key);
		return entry == null ? "" : entry.data;
	}

	public int SaveAidLoadParam(AidTableCacheList aidTableCacheList, int acquirerIdx)
	{
		// The key is "AID" plus the index, such as "AID2". The result is 0 whenever write returns.
		write(AID_FILE_PATH_NAME + acquirerIdx, aidTableCacheList.build());
		return 0;
	}

	public AidTableCacheList getAidLoadParam(int acquirerIdx)
	{
		AidTableCacheList aidTableCacheList = new AidTableCacheList();
		aidTableCacheList.parser(read(AID_FILE_PATH_NAME + acquirerIdx));
		return aidTableCacheList;
	}

	public int DeleteAidLoadParam(int acquirerIdx)
	{
		// With the record gone, the next getAidLoadParam parses "" for this index.
		mCache.remove(AID_FILE_PATH_NAME + acquirerIdx);
		return 0;
	}

	public int SaveCapkLoadParam(CapkTableCacheList capkTableCacheList, int acquirerIdx)
	{
		write(CAPK_FILE_PATH_NAME + acquirerIdx, capkTableCacheList.build());
		return 0;
	}

	public CapkTableCacheList getCapkLoadParam(int acquirerIdx)
	{
		CapkTableCacheList capkTableCacheList = new CapkTableCacheList();
		capkTableCacheList.parser(read(CAPK_FILE_PATH_NAME + acquirerIdx));
		return capkTableCacheList;
	}

	public int DeleteCapkLoadParam(int acquirerIdx)
	{
		mCache.remove(CAPK_FILE_PATH_NAME + acquirerIdx);
		return 0;
	}

	public int SaveRevokedCapkLoadParam(RevokedCapkTableCacheList revokedCapkTableCacheList, int acquirerIdx)
	{
		write(REVOKED_CAPK_FILE_PATH_NAME + acquirerIdx, revokedCapkTableCacheList.build());
		return 0;
	}

	public RevokedCapkTableCacheList getRevokedCapkLoadParam(int acquirerIdx)
	{
		RevokedCapkTableCacheList revokedCapkTableCacheList = new RevokedCapkTableCacheList();
		revokedCapkTableCacheList.parser(read(REVOKED_CAPK_FILE_PATH_NAME + acquirerIdx));
		return revokedCapkTableCacheList;
	}

	public int DeleteRevokedCapkLoadParam(int acquirerIdx)
	{
		mCache.remove(REVOKED_CAPK_FILE_PATH_NAME + acquirerIdx);
		return 0;
	}
}
