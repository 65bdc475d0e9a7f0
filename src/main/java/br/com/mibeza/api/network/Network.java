package br.com.mibeza.api.network;

import java.net.InetSocketAddress;
import java.util.List;

/**
 * Interface base para a classe Network.
 */
public abstract class Network {

    /**
     * Ativa/Desativa o modo avião.
     *
     * @param ativacao
     */
    public abstract void enableDisableAirplane(boolean ativacao);

    /**
     * Ativa/Desativa o Wifi.
     *
     * @param ativacao
     */
    public abstract boolean enableDisableWifi(boolean ativacao);

    /**
     * Configura um APN.
     *
     * @param apnInfo
     * @return
     */
    public abstract boolean configureApn(ApnInfo apnInfo);

    /**
     * Remove um APN.
     *
     * @param nomePrefAPN
     * @return
     */
    public abstract boolean removeApn(String nomePrefAPN);

    /**
     * Configura proxy da rede.
     *
     * @param proxy
     * @return
     */
    public abstract boolean configureGlobalProxy(InetSocketAddress proxy);

    /**
     * Remove todas as redes wifi configuradas no App.
     */
    public abstract boolean deleteAllConfiguredNetworks();

    /**
     *
     *  @param ssid, password
     *
     *  ssid = Nome do Wifi
     *  password = Senha do Wifi
     */

    public abstract boolean connectWifiNetwork(String ssid, String password);

    /**
     * Habilita/Desabilita a rede movel.
     *
     * @param ativo
     */

    public abstract boolean setMobileNetwork(boolean ativo);

    /**
     * Solicita informações sobre os pacotes que foram enviados e recebidos por aplicativo.
     */
    public abstract List<AppNetworkUsage> getAppNetworkStats();
}
