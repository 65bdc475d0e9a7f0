/*
 * Carries three values of a DESFire file-system entry as a Parcelable so they can cross process
 * boundaries: a long aid, an int ISO file id and a name string. Both the Parcel constructor and
 * CREATOR go through readFromParcel, which must read long, int, string in the order writeToParcel
 * writes them.
 */
package com.brirara.apiservice.aidl.mifare;

import android.os.Parcel;
import android.os.Parcelable;

public class DesFireDFName implements Parcelable{
	/**file system provider ID*/
	private long aid;
	/**ISO ID*/
	private int isoFileId;
	/**information about the file system name*/
	private String dfName;

	public DesFireDFName() {}

	protected DesFireDFName(Parcel in) {
		this.readFromParcel(in);
	}

	public static final Creator<DesFireDFName> CREATOR = new Creator<DesFireDFName>() {
		@Override
		public DesFireDFName createFromParcel(Parcel in) {
			return new DesFireDFName(in);
		}

		@Override
		public DesFireDFName[] newArray(int size) {
			return new DesFireDFName[size];
		}
	};

	/**
	 * Public, so an existing instance can be refilled from a parcel. It overwrites all three
	 * fields.
	 */
	public void readFromParcel(Parcel in) {
		aid = in.readLong();
		isoFileId = in.readInt();
		dfName = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(aid);
		dest.writeInt(isoFileId);
		// dfName may be null, because writeString and readString carry null through.
		dest.writeString(dfName);
	}
	public long getAid() {
		return aid;
	}

	public void setAid(long aid) {
		this.aid = aid;
	}

	public int getIsoFileId() {
		return isoFileId;
	}

	public void setIsoFileId(int isoFileId) {
		this.isoFileId = isoFileId;
	}

	public String getDfName() {
		return dfName;
	}

	public void setDfName(String dfName) {
		this.dfName = dfName;
	}
}
