/*
 * Serializable bean holding connection settings: internal and external connection names and
 * hostnames, a port, a user and password, and a printer MAC address, plus an observable editing
 * flag for data binding. It meets AbstractBean by reporting its id as the identifier and by always
 * reporting itself enabled.
 */
package br.com.mellero.base.bean;

import androidx.databinding.ObservableBoolean;

public class ConfiguracaoConexao extends AbstractBean {

    private Integer id;

    private String nomeConexaoInterna;

    private String hostnameInterno;

    private String nomeConexaoExterna;

    private String hostnameExterno;

    /**
     * Kept as text, so no numeric range check applies here.
     */
    private String porta;

    private String usuario;

    private String senha;

    private String macImpressora;

    /**
     * Declared here because this class extends AbstractBean rather than AbstractObservavel, and it
     * starts false.
     */
    private ObservableBoolean editando = new ObservableBoolean(false);

    public ObservableBoolean getEditando() {
        return editando;
    }

    /**
     * Bindings hold the old instance, so replacing it leaves them watching a flag that no longer
     * changes.
     */
    public void setEditando(ObservableBoolean editando) {
        this.editando = editando;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getNomeConexaoInterna() {
        return nomeConexaoInterna;
    }

    public void setNomeConexaoInterna(String nomeConexaoInterna) {
        this.nomeConexaoInterna = nomeConexaoInterna;
    }

    public String getHostnameInterno() {
        return hostnameInterno;
    }

    public void setHostnameInterno(String hostnameInterno) {
        this.hostnameInterno = hostnameInterno;
    }

    public String getNomeConexaoExterna() {
        return nomeConexaoExterna;
    }

    public void setNomeConexaoExterna(String nomeConexaoExterna) {
        this.nomeConexaoExterna = nomeConexaoExterna;
    }

    public String getHostnameExterno() {
        return hostnameExterno;
    }

    public void setHostnameExterno(String hostnameExterno) {
        this.hostnameExterno = hostnameExterno;
    }

    public String getPorta() {
        return porta;
    }

    public void setPorta(String porta) {
        this.porta = porta;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public String getSenha() {
        return senha;
    }

    public void setSenha(String senha) {
        this.senha = senha;
    }

    public String getMacImpressora() {
        return macImpressora;
    }

    public void setMacImpressora(String macImpressora) {
        this.macImpressora = macImpressora;
    }

    @Override
    public Integer getIdentificador() {
        // Delegates to getId, so the result is null until an id has been set.
        return this.getId();
    }

    @Override
    public Boolean isHabilitado() {
        // No field backs this flag, so every instance counts as enabled.
        return true;
    }

}
