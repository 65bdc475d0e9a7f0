/*
 * Holds the identity and version strings reported by a device, plus a nested set of interface
 * flags, and moves them between Android components through a Parcel. Fields are filled through
 * setters after the no-argument constructor, or restored by the Parcel constructor. That
 * constructor must read fields in exactly the order writeToParcel writes them. DeviceInterfaces
 * turns a bit mask into three booleans and parcels them as one byte each.
 */
package br.com.mibeza.api;

import android.os.Parcel;
import android.os.Parcelable;

public class Device implements Parcelable {


    /**
     * Android uses this to rebuild instances from a Parcel; createFromParcel hands the parcel to
     * the protected constructor, which reads it in the order writeToParcel wrote it.
     */
    public static final Creator<Device> CREATOR = new Creator<Device>() {
        @Override
        public Device createFromParcel(Parcel in) {
            return new Device(in);
        }

        @Override
        public Device[] newArray(int size) {
            return new Device[size];
        }
    };

    /**
     * Not stored in Device and not parcelled; it reaches clients only through
     * IPinpadCallback.onDeviceStatusChanged.
     */
    public enum DeviceStatus {
        CONNECTED, DISCONNECTED
    };

    private String manufacturer;
    private String hardwareModel;
    private String firmwareVersion;
    private String applicationVersion;
    private String specificationVersion;
    private String serialNo;
    private String acquirerName;
    private String acquirerVersion;
    private String acquirerProprietaryInfo;
    private DeviceInterfaces deviceInterfaces;
    private String ctlsVersion;
    private String masterCtlsVersion;
    private String visaCtlsVersion;
    private String amexCtlsVersion;
    private String discoverCtlsVersion;

    /**
     * Leaves every field null, including deviceInterfaces, until the setters are called.
     */
    public Device() {

    }

    /**
     * A Parcel has no field names, so reads must follow writeToParcel's order exactly. Adding,
     * removing or reordering a field on only one side shifts every later value into the wrong
     * field.
     */
    protected Device(Parcel in) {
        manufacturer = in.readString();
        hardwareModel = in.readString();
        firmwareVersion = in.readString();
        applicationVersion = in.readString();
        specificationVersion = in.readString();
        serialNo = in.readString();
        acquirerName = in.readString();
        acquirerVersion = in.readString();
        acquirerProprietaryInfo = in.readString();
        // The nested object's class loader is passed so the framework can find the
        // DeviceInterfaces CREATOR; a null written by writeParcelable reads back as null.
        deviceInterfaces = in.readParcelable(DeviceInterfaces.class.getClassLoader());
        ctlsVersion = in.readString();
        masterCtlsVersion = in.readString();
        visaCtlsVersion = in.readString();
        amexCtlsVersion = in.readString();
        discoverCtlsVersion = in.readString();
    }

    /**
     * The flags value i is passed on to the nested writeParcelable call, so any flags the caller
     * gives also reach DeviceInterfaces.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(manufacturer);
        parcel.writeString(hardwareModel);
        parcel.writeString(firmwareVersion);
        parcel.writeString(applicationVersion);
        parcel.writeString(specificationVersion);
        parcel.writeString(serialNo);
        parcel.writeString(acquirerName);
        parcel.writeString(acquirerVersion);
        parcel.writeString(acquirerProprietaryInfo);
        parcel.writeParcelable(deviceInterfaces, i);
        parcel.writeString(ctlsVersion);
        parcel.writeString(masterCtlsVersion);
        parcel.writeString(visaCtlsVersion);
        parcel.writeString(amexCtlsVersion);
        parcel.writeString(discoverCtlsVersion);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getHardwareModel() {
        return hardwareModel;
    }

    public void setHardwareModel(String hardwareModel) {
        this.hardwareModel = hardwareModel;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public String getApplicationVersion() {
        return applicationVersion;
    }

    public void setApplicationVersion(String applicationVersion) {
        this.applicationVersion = applicationVersion;
    }

    public String getSpecificationVersion() {
        return specificationVersion;
    }

    public void setSpecificationVersion(String specificationVersion) {
        this.specificationVersion = specificationVersion;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getAcquirerName() {
        return acquirerName;
    }

    public void setAcquirerName(String acquirerName) {
        this.acquirerName = acquirerName;
    }

    public String getAcquirerVersion() {
        return acquirerVersion;
    }

    public void setAcquirerVersion(String acquirerVersion) {
        this.acquirerVersion = acquirerVersion;
    }

    public String getAcquirerProprietaryInfo() {
        return acquirerProprietaryInfo;
    }

    public void setAcquirerProprietaryInfo(String acquirerProprietaryInfo) {
        this.acquirerProprietaryInfo = acquirerProprietaryInfo;
    }

    public DeviceInterfaces getDeviceInterfaces() {
        return deviceInterfaces;
    }

    public void setDeviceInterfaces(DeviceInterfaces deviceInterfaces) {
        this.deviceInterfaces = deviceInterfaces;
    }

    public String getCtlsVersion() {
        return ctlsVersion;
    }

    public void setCtlsVersion(String ctlsVersion) {
        this.ctlsVersion = ctlsVersion;
    }

    public String getMasterCtlsVersion() {
        return masterCtlsVersion;
    }

    public void setMasterCtlsVersion(String masterCtlsVersion) {
        this.masterCtlsVersion = masterCtlsVersion;
    }

    public String getVisaCtlsVersion() {
        return visaCtlsVersion;
    }

    public void setVisaCtlsVersion(String visaCtlsVersion) {
        this.visaCtlsVersion = visaCtlsVersion;
    }

    public String getAmexCtlsVersion() {
        return amexCtlsVersion;
    }

    public void setAmexCtlsVersion(String amexCtlsVersion) {
        this.amexCtlsVersion = amexCtlsVersion;
    }

    public String getDiscoverCtlsVersion() {
        return discoverCtlsVersion;
    }

    public void setDiscoverCtlsVersion(String discoverCtlsVersion) {
        this.discoverCtlsVersion = discoverCtlsVersion;
    }

    /**
     * Prints every field, including serialNo, and shows unset strings as null; deviceInterfaces
     * falls back to Object.toString because DeviceInterfaces does not override it.
     */
    @Override
    public String toString() {
        return "Device{" +
                "manufacturer='" + manufacturer + '\'' +
                ", hardwareModel='" + hardwareModel + '\'' +
                ", firmwareVersion='" + firmwareVersion + '\'' +
                ", applicationVersion='" + applicationVersion + '\'' +
                ", specificationVersion='" + specificationVersion + '\'' +
                ", serialNo='" + serialNo + '\'' +
                ", acquirerName='" + acquirerName + '\'' +
                ", acquirerVersion='" + acquirerVersion + '\'' +
                ", acquirerProprietaryInfo='" + acquirerProprietaryInfo + '\'' +
                ", deviceInterfaces=" + deviceInterfaces +
                ", ctlsVersion='" + ctlsVersion + '\'' +
                ", masterCtlsVersion='" + masterCtlsVersion + '\'' +
                ", visaCtlsVersion='" + visaCtlsVersion + '\'' +
                ", amexCtlsVersion='" + amexCtlsVersion + '\'' +
                ", discoverCtlsVersion='" + discoverCtlsVersion + '\'' +
                '}';
    }

    /**
     * Stores which card interfaces a device offers, decoded once from a bit mask and then only
     * readable through the has* methods.
     */
    public static class DeviceInterfaces implements Parcelable {

        /**
         * Each constant is a separate bit (1, 2 and 4), so they can be OR-ed together; for
         * example, INTERFACE_CTLS | INTERFACE_MAGSTRIPE is 5.
         */
        public static int
                INTERFACE_CTLS = 1,
                INTERFACE_CHIP = 1 << 1,
                INTERFACE_MAGSTRIPE = 1 << 2;

        private boolean
                ctlsInterface,
                chipInteface,
                magstripeInterface;

        public static final Creator<DeviceInterfaces> CREATOR = new Creator<DeviceInterfaces>() {
            @Override
            public DeviceInterfaces createFromParcel(Parcel source) {
                return new DeviceInterfaces(source);
            }

            @Override
            public DeviceInterfaces[] newArray(int size) {
                return new DeviceInterfaces[size];
            }
        };

        /**
         * Tests each bit on its own. For interfaceFlag 6: 6 & 1 is 0, so ctls is false; 6 & 2 is
         * 2, so chip is true; 6 & 4 is 4, so magstripe is true. A mask of 0 clears all three, and
         * bits above 4 are ignored.
         */
        public DeviceInterfaces(int interfaceFlag) {
            this.ctlsInterface = (INTERFACE_CTLS & interfaceFlag ) != 0;
            this.chipInteface = (INTERFACE_CHIP & interfaceFlag ) != 0;
            this.magstripeInterface = (INTERFACE_MAGSTRIPE & interfaceFlag ) != 0;
        }

        /**
         * Reads three bytes in the same order writeToParcel writes them; any nonzero byte counts
         * as true.
         */
        protected DeviceInterfaces(Parcel in) {
            this.ctlsInterface = in.readByte() != 0;
            this.chipInteface = in.readByte() != 0;
            this.magstripeInterface = in.readByte() != 0;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes true as 1 and false as 0, one byte per flag, in the order the Parcel
            // constructor reads them back.
            dest.writeByte(this.ctlsInterface ? (byte) 1 : (byte) 0);
            dest.writeByte(this.chipInteface ? (byte) 1 : (byte) 0);
            dest.writeByte(this.magstripeInterface ? (byte) 1 : (byte) 0);
        }

        public boolean hasCtlsInterface() {
            return ctlsInterface;
        }

        public boolean hasChipInteface() {
            return chipInteface;
        }

        public boolean hasMagstripeInterface() {
            return magstripeInterface;
        }
    }
}
