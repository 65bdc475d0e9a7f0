/*
 * Carries one client between the API, the CLIENTES table and the client form. The CampoAPI
 * annotation on each field names its JSON column and marks it both received and sent, so a new
 * column needs a new annotated field. Plain setters only store the value: setInscricaoEstadual
 * alone also tells bound views to refresh, and editando is an observable of its own that no column
 * carries. getIdentificador reports codigo and isHabilitado is fixed at true.
 */
package br.com.mellero.logidoc.bean;

import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;

import br.com.mellero.base.annotation.CampoAPI;
import br.com.mellero.base.bean.AbstractBean;
import br.com.mellero.logidoc.BR;

/**
 * Client bean, stored in CLIENTES (keyed by CGC_CLI) and bound to the client form. Every column is
 * both received from and sent to the API under its column name, except externo: that is local
 * state, 1 for a client as the server has it and 0 (new) or 2 (changed) for one still to be sent.
 */
public class Cliente extends AbstractBean {

    /**
     * Integer, so a client whose code was never set has a null codigo, and getIdentificador then
     * returns null too.
     */
    @CampoAPI(envia = true, nome = "COD_CLI", recebe = true)
    private Integer codigo;
    /**
     * Integer with no default: until setExterno runs it is null, which is none of the values 0, 1
     * or 2.
     */
    private Integer externo;
    /**
     * Matches Empresa.codigo, the branch this client belongs to.
     */
    @CampoAPI(envia = true, nome = "EMPRESA", recebe = true)
    private Integer empresa;
    @CampoAPI(envia = true, nome = "NOME_CLI", recebe = true)
    private String nome;
    @CampoAPI(envia = true, nome = "NOME_FANTASIA", recebe = true)
    private String nomeFantasia;
    /**
     * Kept as a String, so leading zeros and any punctuation the value carries stay as given.
     */
    @CampoAPI(envia = true, nome = "CGC_CLI", recebe = true)
    private String cadastroGeralContribuinte;
    /**
     * Stored exactly as set; nothing in the bean checks its format.
     */
    @CampoAPI(envia = true, nome = "EMAIL", recebe = true)
    private String email;
    /**
     * The three phone columns, telefone, telefone2 and celular, are kept apart, with no format
     * applied to any of them.
     */
    @CampoAPI(envia = true, nome = "TELEFONE", recebe = true)
    private String telefone;
    @CampoAPI(envia = true, nome = "TELEFONE2", recebe = true)
    private String telefone2;
    @CampoAPI(envia = true, nome = "CELULAR", recebe = true)
    private String celular;
    @CampoAPI(envia = true, nome = "CONTATO", recebe = true)
    private String contato;
    /**
     * The address is split across endereco, numeroEndereco and complementoEndereco, and each is
     * sent and received as its own column.
     */
    @CampoAPI(envia = true, nome = "ENDERECO", recebe = true)
    private String endereco;
    @CampoAPI(envia = true, nome = "BAIRRO", recebe = true)
    private String bairro;
    @CampoAPI(envia = true, nome = "CIDADE", recebe = true)
    private String cidade;
    @CampoAPI(envia = true, nome = "UF", recebe = true)
    private String uf;
    /**
     * Like the IBGE code below, a String, so leading zeros survive.
     */
    @CampoAPI(envia = true, nome = "CEP", recebe = true)
    private String cep;
    /**
     * saldo and limiteCredito are Double wrappers and may be null, so compare or unbox them only
     * after a null check.
     */
    @CampoAPI(envia = true, nome = "SALDO", recebe = true)
    private Double saldo;
    @CampoAPI(envia = true, nome = "LIMITE_CRED", recebe = true)
    private Double limiteCredito;
    /**
     * The three date fields are plain Strings; nothing here parses or checks them, so they hold
     * whatever text was set.
     */
    @CampoAPI(envia = true, nome = "DATA_CADASTRO", recebe = true)
    private String dataCadastro;
    @CampoAPI(envia = true, nome = "DATA_ULT_COMP", recebe = true)
    private String dataUltimaCompra;
    /**
     * A free String; the bean defines no set of allowed values.
     */
    @CampoAPI(envia = true, nome = "SITUACAO", recebe = true)
    private String situacao;
    @CampoAPI(envia = true, nome = "CODVEND", recebe = true)
    private Integer codigoVendedor;
    @CampoAPI(envia = true, nome = "COMENTARIO", recebe = true)
    private String comentario;
    @CampoAPI(envia = true, nome = "IBGE", recebe = true)
    private String ibge;
    @CampoAPI(envia = true, nome = "DATA_NASC", recebe = true)
    private String dataNascimento;
    /**
     * atacadista, like meiCliente below, is an Integer, not a Boolean, and is passed on as set,
     * null included.
     */
    @CampoAPI(envia = true, nome = "ATACADISTA", recebe = true)
    private Integer atacadista;
    @CampoAPI(envia = true, nome = "NRO_ENDERECO", recebe = true)
    private String numeroEndereco;
    @CampoAPI(envia = true, nome = "COMPLEMENTO_ENDERECO", recebe = true)
    private String complementoEndereco;
    /**
     * Bindable: setInscricaoEstadual notifies id 9, which refreshes the inscrição estadual
     * views of the client form.
     */
    @CampoAPI(envia = true, nome = "IE_CLI", recebe = true)
    private String inscricaoEstadual;
    @CampoAPI(envia = true, nome = "COD_PGTO", recebe = true)
    private Integer codigoPagamento;
    @CampoAPI(envia = true, nome = "MEI_CLI", recebe = true)
    private Integer meiCliente;

    /**
     * Not a column. Starts false; the client form sets a new flag to open a new client for editing.
     */
    private ObservableBoolean editando = new ObservableBoolean(false);

    /**
     * Returns the live flag, so the form can observe it and flip it with set without any notice
     * from this bean.
     */
    public ObservableBoolean getEditando() {
        return editando;
    }

    /**
     * Swapping the instance sends no change notice of its own; only listeners attached to the new
     * flag see its later changes.
     */
    public void setEditando(ObservableBoolean editando) {
        this.editando = editando;
    }

    public Integer getCodigo() {
        return codigo;
    }

    public void setCodigo(Integer codigo) {
        this.codigo = codigo;
    }

    public Integer getExterno() {
        return externo;
    }

    public void setExterno(Integer externo) {
        this.externo = externo;
    }

    public Integer getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Integer empresa) {
        this.empresa = empresa;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getNomeFantasia() {
        return nomeFantasia;
    }

    public void setNomeFantasia(String nomeFantasia) {
        this.nomeFantasia = nomeFantasia;
    }

    public String getCadastroGeralContribuinte() {
        return cadastroGeralContribuinte;
    }

    public void setCadastroGeralContribuinte(String cadastroGeralContribuinte) {
        this.cadastroGeralContribuinte = cadastroGeralContribuinte;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTelefone() {
        return telefone;
    }

    public void setTelefone(String telefone) {
        this.telefone = telefone;
    }

    public String getTelefone2() {
        return telefone2;
    }

    public void setTelefone2(String telefone2) {
        this.telefone2 = telefone2;
    }

    public String getCelular() {
        return celular;
    }

    public void setCelular(String celular) {
        this.celular = celular;
    }

    public String getContato() {
        return contato;
    }

    public void setContato(String contato) {
        this.contato = contato;
    }

    public String getEndereco() {
        return endereco;
    }

    public void setEndereco(String endereco) {
        this.endereco = endereco;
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

    public Double getSaldo() {
        return saldo;
    }

    public void setSaldo(Double saldo) {
        this.saldo = saldo;
    }

    public Double getLimiteCredito() {
        return limiteCredito;
    }

    public void setLimiteCredito(Double limiteCredito) {
        this.limiteCredito = limiteCredito;
    }

    public String getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(String dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public String getDataUltimaCompra() {
        return dataUltimaCompra;
    }

    public void setDataUltimaCompra(String dataUltimaCompra) {
        this.dataUltimaCompra = dataUltimaCompra;
    }

    public String getSituacao() {
        return situacao;
    }

    public void setSituacao(String situacao) {
        this.situacao = situacao;
    }

    public Integer getCodigoVendedor() {
        return codigoVendedor;
    }

    public void setCodigoVendedor(Integer codigoVendedor) {
        this.codigoVendedor = codigoVendedor;
    }

    public String getComentario() {
        return comentario;
    }

    public void setComentario(String comentario) {
        this.comentario = comentario;
    }

    public String getIbge() {
        return ibge;
    }

    public void setIbge(String ibge) {
        this.ibge = ibge;
    }

    public String getDataNascimento() {
        return dataNascimento;
    }

    public void setDataNascimento(String dataNascimento) {
        this.dataNascimento = dataNascimento;
    }

    public Integer getAtacadista() {
        return atacadista;
    }

    public void setAtacadista(Integer atacadista) {
        this.atacadista = atacadista;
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

    @Bindable
    public String getInscricaoEstadual() {
        return inscricaoEstadual;
    }

    public void setInscricaoEstadual(String inscricaoEstadual) {
        // The field is stored before the notice so that the views it refreshes read the new value
        // through getInscricaoEstadual.
        this.inscricaoEstadual = inscricaoEstadual;
        notifyPropertyChanged(BR.inscricaoEstadual);
    }

    public Integer getCodigoPagamento() {
        return codigoPagamento;
    }

    public void setCodigoPagamento(Integer codigoPagamento) {
        this.codigoPagamento = codigoPagamento;
    }

    public Integer getMeiCliente() {
        return meiCliente;
    }

    public void setMeiCliente(Integer meiCliente) {
        this.meiCliente = meiCliente;
    }

    /**
     * Returns codigo unchanged, so a client without a code has a null identifier.
     */
    @Override
    public Integer getIdentificador() {
        return this.getCodigo();
    }

    /**
     * Fixed at true: no client is ever treated as disabled.
     */
    @Override
    public Boolean isHabilitado() {
        return true;
    }
}
