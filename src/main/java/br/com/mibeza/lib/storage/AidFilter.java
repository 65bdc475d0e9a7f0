/*
 * Plain mutable holder for one AID record's filter values: the AID string, acquirer id, index key,
 * contactless limit and flags, card application type and label, with no logic beyond getters and
 * setters.
 */
package br.com.mibeza.lib.storage;

public class AidFilter
{
	private String            aid;
	private int               acquirerId;
	/**
	 * Free-form key text; this class neither builds nor checks it.
	 */
	private String            aidIndex;

	/**
	 * Package-private rather than private, so classes in the same package can read it without the
	 * getter.
	 */
	boolean                   acqIndexList;    // If true the aid index will be a ACQ+AID
	                                            // index combination If false the aid index will
	                                            // be a simple AID index

	private int               ctlsTransLimit;
	/**
	 * Starts false, so a record whose setter is never called reports hasCtlsMobcvm() as false.
	 */
	private boolean           ctlsMobcvm     = false;

	private int               cardAppType;
	private String            cardLabel;

	public boolean hasCtlsMobcvm()
	{
		return ctlsMobcvm;
	}

	public void setCtlsMobcvm(boolean ctlsMobcvm)
	{
		this.ctlsMobcvm = ctlsMobcvm;
	}

	public int getCardAppType()
	{
		return cardAppType;
	}

	public String getCardLabel()
	{
		return cardLabel;
	}

	public void setCardLabel(String cardLabel)
	{
		this.cardLabel = cardLabel;
	}

	public void setCardAppType(int cardAppTypeIn)
	{
		this.cardAppType = cardAppTypeIn;
	}

	public boolean isAcqIndexList()
	{
		return acqIndexList;
	}

	public void setAcqIndexList(boolean acqIndexList)
	{
		this.acqIndexList = acqIndexList;
	}

	public String getAid()
	{
		return aid;
	}

	public void setAid(String aid)
	{
		this.aid = aid;
	}

	public int getAcquirerId()
	{
		return acquirerId;
	}

	public void setAcquirerId(int acquirerId)
	{
		this.acquirerId = acquirerId;
	}

	public String getAidIndex()
	{
		return aidIndex;
	}

	public void setAidIndex(String aidIndex)
	{
		this.aidIndex = aidIndex;
	}

	public int getCtlsTransLimit()
	{
		return ctlsTransLimit;
	}

	public void setCtlsTransLimit(int ctlsTransLimit)
	{
		this.ctlsTransLimit = ctlsTransLimit;
	}
}
