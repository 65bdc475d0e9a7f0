/*
 * Carries one APN setting (carrier name, APN, user and password, plus an optional proxy) that is
 * filled in by one of two constructors and read back through getters.
 */
package br.com.mibeza.api.network;

import java.net.InetSocketAddress;

/**
 * Armazena informações da classe ApnInfo.
 */
public class ApnInfo {

    private String mCarrierName;
    private String mApn;
    private String mUser;
    private String mPassword;
    /**
     * Unlike the other fields, this one has package access, so classes in this package can set it
     * directly; the four-argument constructor leaves it null.
     */
    InetSocketAddress mProxy;

    public ApnInfo(String carrierName, String apn, String user,
                   String password) {
        this.mCarrierName = carrierName;
        this.mApn = apn;
        this.mUser = user;
        this.mPassword = password;
    }

    public ApnInfo(String carrierName, String apn, String user,
                   String password, InetSocketAddress proxy) {
        this.mCarrierName = carrierName;
        this.mApn = apn;
        this.mUser = user;
        this.mPassword = password;
        this.mProxy = proxy;
    }

    public String getCarrierName() {
        return mCarrierName;
    }

    public String getApn() {
        return mApn;
    }

    public String getUser() {
        return mUser;
    }

    public String getPassword() {
        return mPassword;
    }

    /**
     * Returns null unless the five-argument constructor or package code gave a proxy.
     */
    public InetSocketAddress getProxy() {
        return mProxy;
    }
}
