/*
 * Holds seven single-byte fields describing one hardware or software side of a DESFire version
 * record, the nested type inside DesFireVersionInfo, and parcels them as exactly seven bytes. The
 * field order is vendorId, type, subtype, versionMajor, versionMinor, storageSize, protocol, and
 * it is the same in the all-args constructor, writeToParcel and the Parcel constructor. The
 * getters and setters read and replace single fields without checks.
 */
package com.brirara.apiservice.aidl.mifare;

import android.os.Parcel;
import android.os.Parcelable;

public class DesFireVersionInfoHwsw implements Parcelable {
	
	/**
	 * Every field is 0 after the no-argument constructor.
	 */
	private byte vendorId;
	private byte type;
	private byte subtype;
	private byte versionMajor;
	private byte versionMinor;
	private byte storageSize;
	private byte protocol;
	
	public DesFireVersionInfoHwsw() {
	}
	
	/**
	 * Takes its arguments in the same order as the parcel layout.
	 */
	public DesFireVersionInfoHwsw(byte vendorId, byte type, byte subtype, byte versionMajor, byte versionMinor,
			byte storageSize, byte protocol) {
		this.vendorId = vendorId;
		this.type = type;
		this.subtype = subtype;
		this.versionMajor = versionMajor;
		this.versionMinor = versionMinor;
		this.storageSize = storageSize;
		this.protocol = protocol;
	}

	/**
	 * Reads seven bytes in writeToParcel's order. Because all fields share one type, swapping any
	 * two lines would silently swap those fields rather than fail.
	 */
	protected DesFireVersionInfoHwsw(Parcel in) {
		vendorId = in.readByte();
		type = in.readByte();
		subtype = in.readByte();
		versionMajor = in.readByte();
		versionMinor = in.readByte();
		storageSize = in.readByte();
		protocol = in.readByte();
	}

	/**
	 * DesFireVersionInfo.readFromParcel reaches this creator through readParcelable, using the
	 * class name that writeParcelable records.
	 */
	public static final Creator<DesFireVersionInfoHwsw> CREATOR = new Creator<DesFireVersionInfoHwsw>() {
		@Override
		public DesFireVersionInfoHwsw createFromParcel(Parcel in) {
			return new DesFireVersionInfoHwsw(in);
		}
		
		@Override
		public DesFireVersionInfoHwsw[] newArray(int size) {
			return new DesFireVersionInfoHwsw[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Each call stores one byte. For example, versionMajor 1 and versionMinor 0 travel as the
		// fourth and fifth bytes.
		dest.writeByte(vendorId);
		dest.writeByte(type);
		dest.writeByte(subtype);
		dest.writeByte(versionMajor);
		dest.writeByte(versionMinor);
		dest.writeByte(storageSize);
		dest.writeByte(protocol);
	}
	
	public byte getVendorId() {
		return vendorId;
	}

	public void setVendorId(byte vendorId) {
		this.vendorId = vendorId;
	}

	public byte getType() {
		return type;
	}

	public void setType(byte type) {
		this.type = type;
	}

	public byte getSubtype() {
		return subtype;
	}

	public void setSubtype(byte subtype) {
		this.subtype = subtype;
	}

	public byte getVersionMajor() {
		return versionMajor;
	}

	public void setVersionMajor(byte versionMajor) {
		this.versionMajor = versionMajor;
	}

	public byte getVersionMinor() {
		return versionMinor;
	}

	public void setVersionMinor(byte versionMinor) {
		this.versionMinor = versionMinor;
	}

	public byte getStorageSize() {
		return storageSize;
	}

	public void setStorageSize(byte storageSize) {
		this.storageSize = storageSize;
	}

	public byte getProtocol() {
		return protocol;
	}

	public void setProtocol(byte protocol) {
		this.protocol = protocol;
	}

}
