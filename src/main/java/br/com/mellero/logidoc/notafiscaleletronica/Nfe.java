/*
 * Holds the data of an electronic invoice as text fields plus two lists, and has no logic beyond
 * getters and setters. Every scalar value is a String, so amounts, dates and codes are stored
 * already formatted, and nothing here parses or checks them. The two lists start empty rather than
 * null. Their getters return the stored list itself, so callers can add items in place. Their
 * setters replace the reference with whatever is passed, including null, which later callers would
 * then receive.
 */
package br.com.mellero.logidoc.notafiscaleletronica;

import br.com.mellero.logidoc.bean.ProdutoOrcamento;

import java.util.ArrayList;
import java.util.List;

public class Nfe {

    /**
     * Identification of the document itself. These values are kept exactly as the caller sets
     * them.
     */
    private String numero;
    private String serie;
    private String operacao;
    private String chaveAcesso;
    private String naturezaOperacao;
    private String horaEmissao;
    private String saida;

    /**
     * Issuer data, with the address split into street, number, district, city, state and postal
     * code, followed by the two registration numbers. The issuer's address complement is held
     * separately in complementoEmitente.
     */
    private String nomeEmitente;
    private String ruaEmitente;
    private String numeroEnderecoEmitente;
    private String bairroEmitente;
    private String cidadeEmitente;
    private String estadoEmitente;
    private String cepEmitente;
    private String cadastroGeralEmitente;
    private String inscricaoEstadualEmitente;

    /**
     * Recipient data in the same layout as the issuer block. The recipient's complement is held
     * separately in complementoDestinatario.
     */
    private String nomeDestinatario;
    private String ruaDestinatario;
    private String numeroEnderecoDestinatario;
    private String bairroDestinatario;
    private String cidadeDestinatario;
    private String estadoDestinatario;
    private String cepDestinatario;
    private String cadastroGeralDestinatario;
    private String inscricaoEstadualDestinatario;

    /**
     * Tax and cost amounts stored as text. Any total shown must be computed and formatted by the
     * caller before it is set, because this class does no arithmetic.
     */
    private String icms;
    private String bc;
    private String bcSt;
    private String st;
    private String totalIcmsProdutos;
    private String totalIcms;
    private String frete;
    private String seguro;
    private String outros;
    private String ipi;

    /**
     * Protocol number and time, kept as plain text like the rest.
     */
    private String numeroProtocolo;
    private String horaProtocolo;

    private String vencimento;
    private String documento;
    /**
     * The address complements are declared apart from their address blocks but belong to the
     * issuer and the recipient respectively.
     */
    private String complementoEmitente;
    private String complementoDestinatario;

    /**
     * Free text carried through unchanged.
     */
    private String informacoesAdicionais;

    /**
     * The line items reuse the quote's product line type, so an invoice item carries the same
     * fields as a quote item.
     */
    private List<ProdutoOrcamento> produtoNfe = new ArrayList<>();

    /**
     * Starts as an empty list, so code that reads it without calling the setter can iterate it
     * without a null check.
     */
    private List<Duplicata> duplicatas = new ArrayList<>();

    public String getNumero() {
        return numero;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public String getOperacao() {
        return operacao;
    }

    public void setOperacao(String operacao) {
        this.operacao = operacao;
    }

    public String getChaveAcesso() {
        return chaveAcesso;
    }

    public void setChaveAcesso(String chaveAcesso) {
        this.chaveAcesso = chaveAcesso;
    }

    public String getNaturezaOperacao() {
        return naturezaOperacao;
    }

    public void setNaturezaOperacao(String naturezaOperacao) {
        this.naturezaOperacao = naturezaOperacao;
    }

    public String getHoraEmissao() {
        return horaEmissao;
    }

    public void setHoraEmissao(String horaEmissao) {
        this.horaEmissao = horaEmissao;
    }

    public String getSaida() {
        return saida;
    }

    public void setSaida(String saida) {
        this.saida = saida;
    }

    public String getNomeEmitente() {
        return nomeEmitente;
    }

    public void setNomeEmitente(String nomeEmitente) {
        this.nomeEmitente = nomeEmitente;
    }

    public String getRuaEmitente() {
        return ruaEmitente;
    }

    public void setRuaEmitente(String ruaEmitente) {
        this.ruaEmitente = ruaEmitente;
    }

    public String getNumeroEnderecoEmitente() {
        return numeroEnderecoEmitente;
    }

    public void setNumeroEnderecoEmitente(String numeroEnderecoEmitente) {
        this.numeroEnderecoEmitente = numeroEnderecoEmitente;
    }

    public String getBairroEmitente() {
        return bairroEmitente;
    }

    public void setBairroEmitente(String bairroEmitente) {
        this.bairroEmitente = bairroEmitente;
    }

    public String getCidadeEmitente() {
        return cidadeEmitente;
    }

    public void setCidadeEmitente(String cidadeEmitente) {
        this.cidadeEmitente = cidadeEmitente;
    }

    public String getEstadoEmitente() {
        return estadoEmitente;
    }

    public void setEstadoEmitente(String estadoEmitente) {
        this.estadoEmitente = estadoEmitente;
    }

    public String getCepEmitente() {
        return cepEmitente;
    }

    public void setCepEmitente(String cepEmitente) {
        this.cepEmitente = cepEmitente;
    }

    public String getCadastroGeralEmitente() {
        return cadastroGeralEmitente;
    }

    public void setCadastroGeralEmitente(String cadastroGeralEmitente) {
        this.cadastroGeralEmitente = cadastroGeralEmitente;
    }

    public String getInscricaoEstadualEmitente() {
        return inscricaoEstadualEmitente;
    }

    public void setInscricaoEstadualEmitente(String inscricaoEstadualEmitente) {
        this.inscricaoEstadualEmitente = inscricaoEstadualEmitente;
    }

    public String getNomeDestinatario() {
        return nomeDestinatario;
    }

    public void setNomeDestinatario(String nomeDestinatario) {
        this.nomeDestinatario = nomeDestinatario;
    }

    public String getRuaDestinatario() {
        return ruaDestinatario;
    }

    public void setRuaDestinatario(String ruaDestinatario) {
        this.ruaDestinatario = ruaDestinatario;
    }

    public String getNumeroEnderecoDestinatario() {
        return numeroEnderecoDestinatario;
    }

    public void setNumeroEnderecoDestinatario(String numeroEnderecoDestinatario) {
        this.numeroEnderecoDestinatario = numeroEnderecoDestinatario;
    }

    public String getBairroDestinatario() {
        return bairroDestinatario;
    }

    public void setBairroDestinatario(String bairroDestinatario) {
        this.bairroDestinatario = bairroDestinatario;
    }

    public String getCidadeDestinatario() {
        return cidadeDestinatario;
    }

    public void setCidadeDestinatario(String cidadeDestinatario) {
        this.cidadeDestinatario = cidadeDestinatario;
    }

    public String getEstadoDestinatario() {
        return estadoDestinatario;
    }

    public void setEstadoDestinatario(String estadoDestinatario) {
        this.estadoDestinatario = estadoDestinatario;
    }

    public String getCepDestinatario() {
        return cepDestinatario;
    }

    public void setCepDestinatario(String cepDestinatario) {
        this.cepDestinatario = cepDestinatario;
    }

    public String getCadastroGeralDestinatario() {
        return cadastroGeralDestinatario;
    }

    public void setCadastroGeralDestinatario(String cadastroGeralDestinatario) {
        this.cadastroGeralDestinatario = cadastroGeralDestinatario;
    }

    public String getInscricaoEstadualDestinatario() {
        return inscricaoEstadualDestinatario;
    }

    public void setInscricaoEstadualDestinatario(String inscricaoEstadualDestinatario) {
        this.inscricaoEstadualDestinatario = inscricaoEstadualDestinatario;
    }

    public String getIcms() {
        return icms;
    }

    public void setIcms(String icms) {
        this.icms = icms;
    }

    public String getBc() {
        return bc;
    }

    public void setBc(String bc) {
        this.bc = bc;
    }

    public String getBcSt() {
        return bcSt;
    }

    public void setBcSt(String bcSt) {
        this.bcSt = bcSt;
    }

    public String getSt() {
        return st;
    }

    public void setSt(String st) {
        this.st = st;
    }

    public String getTotalIcmsProdutos() {
        return totalIcmsProdutos;
    }

    public void setTotalIcmsProdutos(String totalIcmsProdutos) {
        this.totalIcmsProdutos = totalIcmsProdutos;
    }

    public String getFrete() {
        return frete;
    }

    public void setFrete(String frete) {
        this.frete = frete;
    }

    public String getSeguro() {
        return seguro;
    }

    public void setSeguro(String seguro) {
        this.seguro = seguro;
    }

    public String getOutros() {
        return outros;
    }

    public void setOutros(String outros) {
        this.outros = outros;
    }

    public String getIpi() {
        return ipi;
    }

    public void setIpi(String ipi) {
        this.ipi = ipi;
    }

    public String getTotalIcms() {
        return totalIcms;
    }

    public void setTotalIcms(String totalIcms) {
        this.totalIcms = totalIcms;
    }

    /**
     * Returns the live list, not a copy, so additions made by the caller change this invoice.
     */
    public List<ProdutoOrcamento> getProdutoNfe() {
        return produtoNfe;
    }

    /**
     * Stores the given reference as it is. Passing null replaces the empty default, and later
     * calls to getProdutoNfe then return null.
     */
    public void setProdutoNfe(List<ProdutoOrcamento> produtoNfe) {
        this.produtoNfe = produtoNfe;
    }

    public String getNumeroProtocolo() {
        return numeroProtocolo;
    }

    public void setNumeroProtocolo(String numeroProtocolo) {
        this.numeroProtocolo = numeroProtocolo;
    }

    public String getHoraProtocolo() {
        return horaProtocolo;
    }

    public void setHoraProtocolo(String horaProtocolo) {
        this.horaProtocolo = horaProtocolo;
    }

    public String getVencimento() {
        return vencimento;
    }

    public void setVencimento(String vencimento) {
        this.vencimento = vencimento;
    }

    public String getDocumento() {
        return documento;
    }

    public void setDocumento(String documento) {
        this.documento = documento;
    }

    public String getComplementoEmitente() {
        return complementoEmitente;
    }

    public void setComplementoEmitente(String complementoEmitente) {
        this.complementoEmitente = complementoEmitente;
    }

    public String getComplementoDestinatario() {
        return complementoDestinatario;
    }

    public void setComplementoDestinatario(String complementoDestinatario) {
        this.complementoDestinatario = complementoDestinatario;
    }

    /**
     * Returns the live list, so callers can append duplicatas directly.
     */
    public List<Duplicata> getDuplicatas() {
        return duplicatas;
    }

    /**
     * Stores the given reference without copying. Null is accepted and replaces the initial empty
     * list.
     */
    public void setDuplicatas(List<Duplicata> duplicatas) {
        this.duplicatas = duplicatas;
    }

    public String getInformacoesAdicionais() {
        return informacoesAdicionais;
    }

    public void setInformacoesAdicionais(String informacoesAdicionais) {
        this.informacoesAdicionais = informacoesAdicionais;
    }
}
