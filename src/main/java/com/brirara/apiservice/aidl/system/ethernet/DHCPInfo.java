package com.brirara.apiservice.aidl.system.ethernet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable snapshot of an address lease for the ethernet link. Values are kept as strings, and a
 * null string comes back as null after a parcel round trip.
 */
public class DHCPInfo implements Parcelable {

    /**
     * The IP address as assigned from the network.
     */
    private String ipAddress;

    /**
     * The default gateway to use from the network.
     */
    private String gateway;

    /**
     * The network mask as determined from the network.
     */
    private String netmask;

    /**
     * The first Domain Name Server as assigned from the network.
     */
    private String dns1;

    /**
     * The second Domain Name Server as assigned from the network.
     */
    private String dns2;

    /**
     * The Server ID (containing a Server IP address) if assigned from the network.
     */
    private String serverAddress;

    /** The lease duration, if assigned from the network. */
    private int leaseDuration;

    public String getIpAddress() {
        return ipAddress;
    }

    public String getGateway() {
        return gateway;
    }

    public String getNetmask() {
        return netmask;
    }

    public String getDns1() {
        return dns1;
    }

    public String getDns2() {
        return dns2;
    }

    public String getServerAddress() {
        return serverAddress;
    }

    public int getLeaseDuration() {
        return leaseDuration;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public void setNetmask(String netmask) {
        this.netmask = netmask;
    }

    public void setDns1(String dns1) {
        this.dns1 = dns1;
    }

    public void setDns2(String dns2) {
        this.dns2 = dns2;
    }

    public void setServerAddress(String serverAddress) {
        this.serverAddress = serverAddress;
    }

    public void setLeaseDuration(int leaseDuration) {
        this.leaseDuration = leaseDuration;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Written as six strings and then one int, with leaseDuration last. readFromParcel and CREATOR
     * read in the same order, so adding a field means changing all three places together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ipAddress);
        dest.writeString(gateway);
        dest.writeString(netmask);
        dest.writeString(dns1);
        dest.writeString(dns2);
        dest.writeString(serverAddress);
        dest.writeInt(leaseDuration);
    }

    /**
     * Refills this existing instance in place, overwriting every field. Unlike CREATOR, it builds
     * no new object.
     */
    public void readFromParcel(Parcel parcel) {
        ipAddress = parcel.readString();
        gateway = parcel.readString();
        netmask = parcel.readString();
        dns1 = parcel.readString();
        dns2 = parcel.readString();
        serverAddress = parcel.readString();
        leaseDuration = parcel.readInt();
    }

    /**
     * leaseDuration reads back as 0 whenever the sender never set it, because int fields default
     * to 0. That cannot be told apart from a real zero lease.
     */
    public static final Creator<DHCPInfo> CREATOR = new Creator<DHCPInfo>() {
        @Override
        public DHCPInfo createFromParcel(Parcel in) {
            DHCPInfo dhcpInfo = new DHCPInfo();
            dhcpInfo.ipAddress = in.readString();
            dhcpInfo.gateway = in.readString();
            dhcpInfo.netmask = in.readString();
            dhcpInfo.dns1 = in.readString();
            dhcpInfo.dns2 = in.readString();
            dhcpInfo.serverAddress = in.readString();
            dhcpInfo.leaseDuration = in.readInt();
            return dhcpInfo;
        }

        @Override
        public DHCPInfo[] newArray(int size) {
            return new DHCPInfo[size];
        }
    };
}
