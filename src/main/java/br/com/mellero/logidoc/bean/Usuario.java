/*
 * Holds one seller row as received. Each field comes from the API column its CampoAPI annotation
 * names, and none sets envia, so nothing here is sent back. getIdentificador reports id and
 * isHabilitado is fixed at true, so every received seller counts as enabled.
 */
package br.com.mellero.logidoc.bean;

import br.com.mellero.base.annotation.CampoAPI;
import br.com.mellero.base.bean.AbstractBean;

/**
 * A seller who may log in, stored in USUARIOS and received from the API only. id is COD_VEND, the
 * table's key; numero is the code typed on the login screen.
 */
public class Usuario extends AbstractBean {

    /**
     * A primitive int, so an unset COD_VEND reads 0, not null.
     */
    @CampoAPI(nome = "COD_VEND", recebe = true)
    private int id;
    /**
     * Integer, so numero can be null even when id is set; a caller comparing it with typed input
     * must check for null first.
     */
    @CampoAPI(nome = "NUMERO", recebe = true)
    private Integer numero;
    @CampoAPI(nome = "TIPO", recebe = true)
    private String tipo;
    /**
     * Kept as the String received; the bean neither changes nor compares it.
     */
    @CampoAPI(nome = "SENHA", recebe = true)
    private String senha;
    @CampoAPI(nome = "NOME", recebe = true)
    private String nome;
    @CampoAPI(nome = "NOME_VEND", recebe = true)
    private String nomeVendedor;
    @CampoAPI(nome = "CELULAR_VEND", recebe = true)
    private String celular;
    @CampoAPI(nome = "TELEFONE_VEND", recebe = true)
    private String telefone;
    @CampoAPI(nome = "EMAIL_VEND", recebe = true)
    private String email;
    /**
     * Integer rather than Boolean, and null when never set; the bean gives its values no meaning.
     */
    @CampoAPI(nome = "FILTRO_PROD_INTERNET", recebe = true)
    private Integer filtroProdutoInternet;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Integer getNumero() {
        return numero;
    }

    public void setNumero(Integer numero) {
        this.numero = numero;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public String getSenha() {
        return senha;
    }

    public void setSenha(String senha) {
        this.senha = senha;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getNomeVendedor() {
        return nomeVendedor;
    }

    public void setNomeVendedor(String nomeVendedor) {
        this.nomeVendedor = nomeVendedor;
    }

    public String getCelular() {
        return celular;
    }

    public void setCelular(String celular) {
        this.celular = celular;
    }

    public String getTelefone() {
        return telefone;
    }

    public void setTelefone(String telefone) {
        this.telefone = telefone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Integer getFiltroProdutoInternet() {
        return filtroProdutoInternet;
    }

    public void setFiltroProdutoInternet(Integer filtroProdutoInternet) {
        this.filtroProdutoInternet = filtroProdutoInternet;
    }

    /**
     * Boxes the int id, so this identifier is never null; an unset id gives 0.
     */
    @Override
    public Integer getIdentificador() {
        return this.getId();
    }

    /**
     * Always true, whatever the row holds.
     */
    @Override
    public Boolean isHabilitado() {
        return true;
    }
}
