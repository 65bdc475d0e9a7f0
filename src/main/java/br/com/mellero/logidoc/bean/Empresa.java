/*
 * Holds one company or branch row as received. Each field is filled from the API column its
 * CampoAPI annotation names, and since no field sets envia the bean is never sent back.
 * getIdentificador reports codigo and isHabilitado is fixed at true, so every branch counts as
 * enabled.
 */
package br.com.mellero.logidoc.bean;

import br.com.mellero.base.annotation.CampoAPI;
import br.com.mellero.base.bean.AbstractBean;

/**
 * The company and its branches (filiais), one row each in DADOS_EMP, received from the API only.
 * codigo is the branch code that quotes and clients carry.
 */
public class Empresa extends AbstractBean {

    /**
     * Integer, so an unset code is null, and so is the identifier built from it.
     */
    @CampoAPI(nome = "CODIGO", recebe = true)
    private Integer codigo;
    /**
     * razaoSocial and nomeFantasia are separate columns, and the bean picks neither as a display
     * name.
     */
    @CampoAPI(nome = "RAZAO", recebe = true)
    private String razaoSocial;
    @CampoAPI(nome = "FANTASIA", recebe = true)
    private String nomeFantasia;
    /**
     * cnpj, like inscricaoEstadual, cep and telefone, is a String, so leading zeros and
     * punctuation stay as received.
     */
    @CampoAPI(nome = "CNPJ", recebe = true)
    private String cnpj;
    @CampoAPI(nome = "IE", recebe = true)
    private String inscricaoEstadual;
    /**
     * The address comes in three columns, ENDERECO, NRO_ENDERECO and COMPLEMENTO_ENDERECO, the
     * same split as on Cliente.
     */
    @CampoAPI(nome = "ENDERECO", recebe = true)
    private String endereco;
    @CampoAPI(nome = "NRO_ENDERECO", recebe = true)
    private String numeroEndereco;
    @CampoAPI(nome = "COMPLEMENTO_ENDERECO", recebe = true)
    private String complementoEndereco;
    @CampoAPI(nome = "BAIRRO", recebe = true)
    private String bairro;
    @CampoAPI(nome = "CIDADE", recebe = true)
    private String cidade;
    /**
     * A String with no length or value check.
     */
    @CampoAPI(nome = "UF", recebe = true)
    private String uf;
    @CampoAPI(nome = "CEP", recebe = true)
    private String cep;
    @CampoAPI(nome = "TELEFONE", recebe = true)
    private String telefone;
    /**
     * A String whose content the bean does not read or check; it is passed on as received.
     */
    @CampoAPI(nome = "LOGO", recebe = true)
    private String logo;

    public Integer getCodigo() {
        return codigo;
    }

    public void setCodigo(Integer codigo) {
        this.codigo = codigo;
    }

    public String getRazaoSocial() {
        return razaoSocial;
    }

    public void setRazaoSocial(String razaoSocial) {
        this.razaoSocial = razaoSocial;
    }

    public String getNomeFantasia() {
        return nomeFantasia;
    }

    public void setNomeFantasia(String nomeFantasia) {
        this.nomeFantasia = nomeFantasia;
    }

    public String getCnpj() {
        return cnpj;
    }

    public void setCnpj(String cnpj) {
        this.cnpj = cnpj;
    }

    public String getInscricaoEstadual() {
        return inscricaoEstadual;
    }

    public void setInscricaoEstadual(String inscricaoEstadual) {
        this.inscricaoEstadual = inscricaoEstadual;
    }

    public String getEndereco() {
        return endereco;
    }

    public void setEndereco(String endereco) {
        this.endereco = endereco;
    }

    public String getNumeroEndereco() {
        return numeroEndereco;
    }

    public void setNumeroEndereco(String numeroEndereco) {
        this.numeroEndereco = numeroEndereco;
    }

    public String getComplementoEndereco() {
        return complementoEndereco;
    }

    public void setComplementoEndereco(String complementoEndereco) {
        this.complementoEndereco = complementoEndereco;
    }

    public String getBairro() {
        return bairro;
    }

    public void setBairro(String bairro) {
        this.bairro = bairro;
    }

    public String getCidade() {
        return cidade;
    }

    public void setCidade(String cidade) {
        this.cidade = cidade;
    }

    public String getUf() {
        return uf;
    }

    public void setUf(String uf) {
        this.uf = uf;
    }

    public String getCep() {
        return cep;
    }

    public void setCep(String cep) {
        this.cep = cep;
    }

    public String getTelefone() {
        return telefone;
    }

    public void setTelefone(String telefone) {
        this.telefone = telefone;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    /**
     * Returns codigo unchanged, which is null when no code was received.
     */
    @Override
    public Integer getIdentificador() {
        return this.getCodigo();
    }

    /**
     * Always true, whatever the row holds.
     */
    @Override
    public Boolean isHabilitado() {
        return true;
    }
}
