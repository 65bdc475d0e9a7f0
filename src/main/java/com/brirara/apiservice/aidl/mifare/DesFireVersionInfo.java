/*
 * Groups version data for a DESFire card as a Parcelable: hardware and software records of type
 * DesFireVersionInfoHwsw, uid and batch-number bytes, and a production week and year.
 * writeToParcel writes the two nested records first, then the arrays, then the two bytes.
 * readFromParcel reads them back in that order, and the Parcel constructor delegates to it.
 */
package com.brirara.apiservice.aidl.mifare;

import android.os.Parcel;
import android.os.Parcelable;

public class DesFireVersionInfo implements Parcelable{
	
	/**
	 * Either record may be null: writeParcelable writes a null marker and readParcelable returns
	 * null for it.
	 */
	private DesFireVersionInfoHwsw hardware;
	private DesFireVersionInfoHwsw software;
	
	/**
	 * The setters store these arrays by reference, and a null array survives the parcel as null.
	 */
	private byte[] uid;
	private byte[] batchNumber;
	/**
	 * Plain Java bytes, so the getters return signed values in the range -128 to 127.
	 */
	private byte productionWeek;
	private byte productionYear;
	
	public DesFireVersionInfo() {}

	protected DesFireVersionInfo(Parcel in) {
		this.readFromParcel(in);
	}

	public static final Creator<DesFireVersionInfo> CREATOR = new Creator<DesFireVersionInfo>() {
		@Override
		public DesFireVersionInfo createFromParcel(Parcel in) {
			return new DesFireVersionInfo(in);
		}

		@Override
		public DesFireVersionInfo[] newArray(int size) {
			return new DesFireVersionInfo[size];
		}
	};

	public void readFromParcel(Parcel in)
	{
		// Uses the nested class's loader so its class can be found when unparceling. Hardware is
		// read before software, matching the write order.
		hardware = in.readParcelable(DesFireVersionInfoHwsw.class.getClassLoader());
		software = in.readParcelable(DesFireVersionInfoHwsw.class.getClassLoader());
		uid = in.createByteArray();
		batchNumber = in.createByteArray();
		productionWeek = in.readByte();
		productionYear = in.readByte();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Passes the incoming flags on so the nested records are written under the same flags.
		dest.writeParcelable(hardware, flags);
		dest.writeParcelable(software, flags);
		dest.writeByteArray(uid);
		dest.writeByteArray(batchNumber);
		dest.writeByte(productionWeek);
		dest.writeByte(productionYear);
	}
	
	public DesFireVersionInfoHwsw getHardware() {
		return hardware;
	}

	public void setHardware(DesFireVersionInfoHwsw hardware) {
		this.hardware = hardware;
	}

	public DesFireVersionInfoHwsw getSoftware() {
		return software;
	}

	public void setSoftware(DesFireVersionInfoHwsw software) {
		this.software = software;
	}

	public byte[] getUid() {
		return uid;
	}

	public void setUid(byte[] uid) {
		this.uid = uid;
	}

	public byte[] getBatchNumber() {
		return batchNumber;
	}

	public void setBatchNumber(byte[] batchNumber) {
		this.batchNumber = batchNumber;
	}

	public byte getProductionWeek() {
		return productionWeek;
	}

	public void setProductionWeek(byte productionWeek) {
		this.productionWeek = productionWeek;
	}

	public byte getProductionYear() {
		return productionYear;
	}

	public void setProductionYear(byte productionYear) {
		this.productionYear = productionYear;
	}

}
