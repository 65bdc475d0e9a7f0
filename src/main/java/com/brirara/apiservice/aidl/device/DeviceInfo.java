/*
 * Carries a fixed set of device identity and version values across process boundaries as an
 * Android Parcelable; most are strings, plus two ints and one boolean. writeToParcel flattens the
 * fields in one fixed sequence, and CREATOR.createFromParcel rebuilds a new instance by reading
 * them back in that same sequence through the setters, so the two lists must stay aligned entry
 * for entry. Apart from that the class is a plain holder: every getter returns its field and every
 * setter overwrites it with no checks.
 */
package com.brirara.apiservice.aidl.device;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceInfo implements Parcelable {

	/**
	 * Parcel reads are positional and carry no field tags, so each read here must match the type
	 * and position of the corresponding write in writeToParcel. Inserting, removing or reordering
	 * one entry on only one side shifts every later value; for example, one string too few before
	 * setMode makes the int read consume bytes meant for a string.
	 */
	public static final Creator<DeviceInfo> CREATOR = new Creator<DeviceInfo>() {
		@Override
		public DeviceInfo createFromParcel(Parcel in) {
			DeviceInfo info = new DeviceInfo();
			info.setSerialNo(in.readString());
			info.setPsamId(in.readString());
			info.setModel(in.readString());
			info.setManufacture(in.readString());
			info.setIMSI(in.readString());
			info.setIMEI(in.readString());
			info.setICCID(in.readString());
			info.setRomVersion(in.readString());
			info.setAndroidKernelVersion(in.readString());
			info.setAndroidOSVersion(in.readString());
			info.setHardwareVersion(in.readString());
			info.setFirmwareVersion(in.readString());
			info.setHardWareSn(in.readString());
			info.setMode(in.readInt());
			// The boolean travels as an int, and only the value 1 yields true; 0 or any other
			// value yields false.
			info.setOvsTerm((in.readInt() == 1));
			info.setCSN(in.readString());
			info.setProductName(in.readString());
			info.setProcessorInfo(in.readString());
			info.setBasebandVersion(in.readString());
			info.setBootVersion(in.readString());
			info.setBuildNumber(in.readString());
			info.setPayComponentVersion(in.readString());
			info.setSecfwVersion(in.readString());
			info.setPn(in.readString());
			info.setTerminalType(in.readString());
			info.setExtDeviceVersion(in.readString());
			// decodeLibID is the last value in the stream and matches the final writeInt in
			// writeToParcel, so fields appended after it on both sides keep every earlier position
			// unchanged.
			info.setDecodeLibID(in.readInt());
			return info;
		}

		@Override
		public DeviceInfo[] newArray(int size) {
			return new DeviceInfo[size];
		}
	};

	/**
	 * String fields may stay null, because writeString and readString carry null through the
	 * parcel; a receiver therefore sees null for any value the sender never set.
	 */
	private String serialNo;
	private String psamId;
	private String model;
	private String manufacture;
	private String imsi;
	private String imei;
	private String iccid;
	private String romVersion;
	private String androidKernelVersion;
	private String androidOSVersion;
	private String hardwareVersion;
	private String firmwareVersion;
	private String hardWareSn;
	/**
	 * mode and decodeLibID default to 0 and isOvsTerm defaults to false when they are never set,
	 * and those defaults are what get written to the parcel.
	 */
	private int mode;
	private boolean isOvsTerm;
	private String csn;
	private String productName;
	private String processorInfo;
	private String basebandVersion;
	private String bootVersion;
	private String buildNumber;
	private String payComponentVersion;
	private String secfwVersion;
	private String pn;
	private String terminalType;
	private String extDeviceVersion;
	private int decodeLibID;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(serialNo);
		dest.writeString(psamId);
		dest.writeString(model);
		dest.writeString(manufacture);
		dest.writeString(imsi);
		dest.writeString(imei);
		dest.writeString(iccid);
		dest.writeString(romVersion);
		dest.writeString(androidKernelVersion);
		dest.writeString(androidOSVersion);
		dest.writeString(hardwareVersion);
		dest.writeString(firmwareVersion);
		dest.writeString(hardWareSn);
		dest.writeInt(mode);
		dest.writeInt(isOvsTerm ? 1 : 0);
		dest.writeString(csn);
		dest.writeString(productName);
		dest.writeString(processorInfo);
		dest.writeString(basebandVersion);
		dest.writeString(bootVersion);
		dest.writeString(buildNumber);
		dest.writeString(payComponentVersion);
		dest.writeString(secfwVersion);
		dest.writeString(pn);
		dest.writeString(terminalType);
		dest.writeString(extDeviceVersion);
		dest.writeInt(decodeLibID);
	}

	/**
	 * Get firmware version of the device.
	 * @return  firmware version
	 */
	public String getFirmwareVersion() {
		return firmwareVersion;
	}

	/**
	 * Set firmware version of the device.
	 * @param firmwareVersion  firmware version
	 */
	public void setFirmwareVersion(String firmwareVersion) {
		this.firmwareVersion = firmwareVersion;
	}

	/**
	 * 获取设备的SN.
	 * Get SN of the device.
	 *
	 * @return  the SN of device
	 */
	public String getSerialNo() {
		return serialNo;
	}

	/**
	 * 设置设备的SN.
	 * Set SN of the device.
	 *
	 * @param serialNo  the SN need to set
	 */
	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}

	/**
	 * 获取设备的PSAMID.
	 * Get PSAMID of the device.
	 *
	 * @return  PSAMID of device
	 */
	public String getPsamId() {
		return psamId;
	}

	/**
	 * 设置设备的PSAMID.
	 * Set PSAMID of the device.
	 *
	 * @param psamId  the PSAMID need to set
	 */
	public void setPsamId(String psamId) {
		this.psamId = psamId;
	}

	/**
	 * 获取设备型号.
	 * Get device model.
	 *
	 * @return  device model
	 */
	public String getModel() {
		return model;
	}

	/**
	 * 设置设备型号.
	 * Set device model.
	 *
	 * @param model  device model
	 */
	public void setModel(String model) {
		this.model = model;
	}

	/**
	 * 获取设备厂商.
	 * Get device manufacture.
	 *
	 * @return  device manufacture
	 */
	public String getManufacture() {
		return manufacture;
	}

	/**
	 * 设置设备厂商.
	 * Set device manufacture.
	 *
	 * @param manufacture  device manufacture
	 */
	public void setManufacture(String manufacture) {
		this.manufacture = manufacture;
	}

	public String getIMSI() {
		return imsi;
	}

	public void setIMSI(String imsi) {
		this.imsi = imsi;
	}

	public String getIMEI() {
		return imei;
	}

	public void setIMEI(String imei) {
		this.imei = imei;
	}

	public String getICCID() {
		return iccid;
	}

	public void setICCID(String iccid) {
		this.iccid = iccid;
	}

	public String getRomVersion() {
		return romVersion;
	}

	public void setRomVersion(String romVersion) {
		this.romVersion = romVersion;
	}

	public String getAndroidKernelVersion() {
		return androidKernelVersion;
	}

	public void setAndroidKernelVersion(String androidKernelVersion) {
		this.androidKernelVersion = androidKernelVersion;
	}

	public String getAndroidOSVersion() {
		return androidOSVersion;
	}

	public void setAndroidOSVersion(String androidOSVersion) {
		this.androidOSVersion = androidOSVersion;
	}

	public String getHardwareVersion() {
		return hardwareVersion;
	}

	public void setHardwareVersion(String hardwareVersion) {
		this.hardwareVersion = hardwareVersion;
	}

	public String getHardWareSn() {
		return hardWareSn;
	}

	public void setHardWareSn(String hardWareSn) {
		this.hardWareSn = hardWareSn;
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public boolean isOvsTerm() {
		return isOvsTerm;
	}

	/**
	 * Assigns the field directly; the flag reaches another process only as the int 1 or 0 through
	 * writeToParcel.
	 */
	public void setOvsTerm(boolean ovsTerm) {
		isOvsTerm = ovsTerm;
	}

	public String getCSN() {
		return csn;
	}

	public void setCSN(String csn) {
		this.csn = csn;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProcessorInfo() {
		return processorInfo;
	}

	public void setProcessorInfo(String processorInfo) {
		this.processorInfo = processorInfo;
	}

	public String getBasebandVersion() {
		return basebandVersion;
	}

	public void setBasebandVersion(String basebandVersion) {
		this.basebandVersion = basebandVersion;
	}

	public String getBootVersion() {
		return bootVersion;
	}

	public void setBootVersion(String bootVersion) {
		this.bootVersion = bootVersion;
	}

	public String getBuildNumber() {
		return buildNumber;
	}

	public void setBuildNumber(String buildNumber) {
		this.buildNumber = buildNumber;
	}

	public String getPayComponentVersion() {
		return payComponentVersion;
	}

	public void setPayComponentVersion(String payComponentVersion) {
		this.payComponentVersion = payComponentVersion;
	}

	public String getSecfwVersion() {
		return secfwVersion;
	}

	public void setSecfwVersion(String secfwVersion) {
		this.secfwVersion = secfwVersion;
	}

	public String getPn() {
		return pn;
	}

	public void setPn(String pn) {
		this.pn = pn;
	}

	public String getTerminalType() {
		return terminalType;
	}

	public void setTerminalType(String terminalType) {
		this.terminalType = terminalType;
	}

	public String getExtDeviceVersion() {
		return extDeviceVersion;
	}

	public void setExtDeviceVersion(String extDeviceVersion) {
		this.extDeviceVersion = extDeviceVersion;
	}

	/**
	 * Returns 0 both when the value was never set and when the parcel it was read from held 0 in
	 * its final position.
	 */
	public int getDecodeLibID() {
		return decodeLibID;
	}

	public void setDecodeLibID(int decodeLibID) {
		this.decodeLibID = decodeLibID;
	}
}
