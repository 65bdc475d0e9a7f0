/*
 * Holds one boleto read from the business API. Each field carries a CampoAPI annotation with the
 * API name it pairs with and recebe = true. Every value, amounts and dates included, is kept as a
 * String just as received, and the getters and setters neither parse nor check anything. Of the
 * AbstractBean methods, getIdentificador gives no identifier and isHabilitado always says enabled.
 */
package br.com.mellero.base.bean;

import br.com.mellero.base.annotation.CampoAPI;

/**
 * A boleto as the business API issues it for an order: every field as printed on the slip.
 */
public class Boleto extends AbstractBean {

    /**
     * The boleto's key is this String, not getIdentificador, which always gives null.
     */
    @CampoAPI(nome = "ID", recebe = true)
    private String id;
    /**
     * The bank code and its check digit are two API fields, stored apart; nothing here joins them.
     */
    @CampoAPI(nome = "CODIGO_BANCO", recebe = true)
    private String codigoBanco;
    @CampoAPI(nome = "CODIGO_DV_BANCO", recebe = true)
    private String codigoDvBanco;
    /**
     * The digit line and the barcode number are separate fields; nothing here derives one from the
     * other or checks that they agree.
     */
    @CampoAPI(nome = "LINHA_DIGITAVEL", recebe = true)
    private String linhaDigitavel;
    @CampoAPI(nome = "CODIGO_BARRAS", recebe = true)
    private String codigoBarras;
    @CampoAPI(nome = "LOCAL_PAGAMENTO", recebe = true)
    private String localPagamento;
    /**
     * Dates stay text in whatever form the API sends; no date type is built from them.
     */
    @CampoAPI(nome = "DATA_VENCIMENTO", recebe = true)
    private String dataVencimento;
    /**
     * Beneficiary block: name, CNPJ or CPF number, two address lines and the agency code, each one
     * string.
     */
    @CampoAPI(nome = "BENEFICIARIO_NOME", recebe = true)
    private String beneficiarioNome;
    @CampoAPI(nome = "BENEFICIARIO_CNPJ_CPF", recebe = true)
    private String beneficiarioCnpjCpf;
    @CampoAPI(nome = "BENEFICIARIO_ENDERECO1", recebe = true)
    private String beneficiarioEndereco1;
    @CampoAPI(nome = "BENEFICIARIO_ENDERECO2", recebe = true)
    private String beneficiarioEndereco2;
    @CampoAPI(nome = "BENEFICIARIO_AGENCIA_CODIGO", recebe = true)
    private String beneficiarioAgenciaCodigo;
    /**
     * Document date, number and kinds are kept as text, like the due date above.
     */
    @CampoAPI(nome = "DATA_DOCUMENTO", recebe = true)
    private String dataDocumento;
    @CampoAPI(nome = "NUMERO_DOC", recebe = true)
    private String numeroDoc;
    @CampoAPI(nome = "ESPECIE_DOC", recebe = true)
    private String especieDoc;
    @CampoAPI(nome = "ESPECIE", recebe = true)
    private String especie;
    @CampoAPI(nome = "ACEITE", recebe = true)
    private String aceite;
    @CampoAPI(nome = "DATA_PROCESSAMENTO", recebe = true)
    private String dataProcessamento;
    /**
     * Nosso número is a plain string here; any check digit it has is not computed or checked.
     */
    @CampoAPI(nome = "NOSSO_NUMERO", recebe = true)
    private String nossoNumero;
    @CampoAPI(nome = "USO_BANCO", recebe = true)
    private String usoBanco;
    @CampoAPI(nome = "CARTEIRA", recebe = true)
    private String carteira;
    /**
     * Quantity and amounts are strings too, so any sum or comparison needs parsing by the caller.
     */
    @CampoAPI(nome = "QUANTIDADE", recebe = true)
    private String quantidade;
    @CampoAPI(nome = "VALOR", recebe = true)
    private String valor;
    @CampoAPI(nome = "VALOR_DOC", recebe = true)
    private String valorDoc;
    /**
     * API fields INSTRUCAO_1 to INSTRUCAO_6 go to intrucaoAdicional1 to intrucaoAdicional6, one
     * line each.
     */
    @CampoAPI(nome = "INSTRUCAO_1", recebe = true)
    private String intrucaoAdicional1;
    @CampoAPI(nome = "INSTRUCAO_2", recebe = true)
    private String intrucaoAdicional2;
    @CampoAPI(nome = "INSTRUCAO_3", recebe = true)
    private String intrucaoAdicional3;
    @CampoAPI(nome = "INSTRUCAO_4", recebe = true)
    private String intrucaoAdicional4;
    @CampoAPI(nome = "INSTRUCAO_5", recebe = true)
    private String intrucaoAdicional5;
    @CampoAPI(nome = "INSTRUCAO_6", recebe = true)
    private String intrucaoAdicional6;
    /**
     * Payer block with the same layout as the beneficiary one: name, CNPJ or CPF and two address
     * lines.
     */
    @CampoAPI(nome = "PAGADOR_NOME", recebe = true)
    private String pagadorNome;
    @CampoAPI(nome = "PAGADOR_CNPJ_CPF", recebe = true)
    private String pagadorCnpjCpf;
    @CampoAPI(nome = "PAGADOR_ENDERECO1", recebe = true)
    private String pagadorEndereco1;
    @CampoAPI(nome = "PAGADOR_ENDERECO2", recebe = true)
    private String pagadorEndereco2;
    /**
     * Deductions, additions and the charged total are stored as received; this class computes none
     * of them from valor.
     */
    @CampoAPI(nome = "DESCONTO_ABATIMENTO", recebe = true)
    private String descontoAbatimento;
    @CampoAPI(nome = "OUTRAS_DEDUCOES", recebe = true)
    private String outrasDeducoes;
    @CampoAPI(nome = "JUROS_MORA_MULTA", recebe = true)
    private String jurosMoraMulta;
    @CampoAPI(nome = "OUTROS_ACRESCIMOS", recebe = true)
    private String outrosAcrescimos;
    @CampoAPI(nome = "VALOR_COBRADO", recebe = true)
    private String valorCobrado;

    /**
     * Always null: a boleto has no Integer identifier; its id field is a String.
     */
    @Override
    public Integer getIdentificador() {
        return null;
    }

    /**
     * Always true, so a boleto is never marked disabled.
     */
    @Override
    public Boolean isHabilitado() {
        return true;
    }

    /**
     * Returns the raw id text, or null before it is set.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCodigoBanco() {
        return codigoBanco;
    }

    /**
     * Setters here store the value as given, so null or blank values pass through unchanged.
     */
    public void setCodigoBanco(String codigoBanco) {
        this.codigoBanco = codigoBanco;
    }

    public String getCodigoDvBanco() {
        return codigoDvBanco;
    }

    public void setCodigoDvBanco(String codigoDvBanco) {
        this.codigoDvBanco = codigoDvBanco;
    }

    public String getLinhaDigitavel() {
        return linhaDigitavel;
    }

    /**
     * Setting the digit line leaves codigoBarras untouched; the two can be set to values that
     * disagree.
     */
    public void setLinhaDigitavel(String linhaDigitavel) {
        this.linhaDigitavel = linhaDigitavel;
    }

    public String getCodigoBarras() {
        return codigoBarras;
    }

    public void setCodigoBarras(String codigoBarras) {
        this.codigoBarras = codigoBarras;
    }

    public String getLocalPagamento() {
        return localPagamento;
    }

    public void setLocalPagamento(String localPagamento) {
        this.localPagamento = localPagamento;
    }

    public String getDataVencimento() {
        return dataVencimento;
    }

    /**
     * The date text is not validated; any text is kept as it is.
     */
    public void setDataVencimento(String dataVencimento) {
        this.dataVencimento = dataVencimento;
    }

    public String getBeneficiarioNome() {
        return beneficiarioNome;
    }

    public void setBeneficiarioNome(String beneficiarioNome) {
        this.beneficiarioNome = beneficiarioNome;
    }

    public String getBeneficiarioCnpjCpf() {
        return beneficiarioCnpjCpf;
    }

    /**
     * Stored as given, with no masking or check-digit test of the CNPJ or CPF.
     */
    public void setBeneficiarioCnpjCpf(String beneficiarioCnpjCpf) {
        this.beneficiarioCnpjCpf = beneficiarioCnpjCpf;
    }

    public String getBeneficiarioEndereco1() {
        return beneficiarioEndereco1;
    }

    public void setBeneficiarioEndereco1(String beneficiarioEndereco1) {
        this.beneficiarioEndereco1 = beneficiarioEndereco1;
    }

    public String getBeneficiarioEndereco2() {
        return beneficiarioEndereco2;
    }

    public void setBeneficiarioEndereco2(String beneficiarioEndereco2) {
        this.beneficiarioEndereco2 = beneficiarioEndereco2;
    }

    public String getBeneficiarioAgenciaCodigo() {
        return beneficiarioAgenciaCodigo;
    }

    public void setBeneficiarioAgenciaCodigo(String beneficiarioAgenciaCodigo) {
        this.beneficiarioAgenciaCodigo = beneficiarioAgenciaCodigo;
    }

    public String getDataDocumento() {
        return dataDocumento;
    }

    public void setDataDocumento(String dataDocumento) {
        this.dataDocumento = dataDocumento;
    }

    public String getNumeroDoc() {
        return numeroDoc;
    }

    /**
     * Document number and nosso número are independent fields; setting one leaves the other
     * unchanged.
     */
    public void setNumeroDoc(String numeroDoc) {
        this.numeroDoc = numeroDoc;
    }

    public String getEspecieDoc() {
        return especieDoc;
    }

    public void setEspecieDoc(String especieDoc) {
        this.especieDoc = especieDoc;
    }

    public String getEspecie() {
        return especie;
    }

    public void setEspecie(String especie) {
        this.especie = especie;
    }

    public String getAceite() {
        return aceite;
    }

    public void setAceite(String aceite) {
        this.aceite = aceite;
    }

    public String getDataProcessamento() {
        return dataProcessamento;
    }

    public void setDataProcessamento(String dataProcessamento) {
        this.dataProcessamento = dataProcessamento;
    }

    public String getNossoNumero() {
        return nossoNumero;
    }

    public void setNossoNumero(String nossoNumero) {
        this.nossoNumero = nossoNumero;
    }

    public String getUsoBanco() {
        return usoBanco;
    }

    public void setUsoBanco(String usoBanco) {
        this.usoBanco = usoBanco;
    }

    public String getCarteira() {
        return carteira;
    }

    public void setCarteira(String carteira) {
        this.carteira = carteira;
    }

    public String getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(String quantidade) {
        this.quantidade = quantidade;
    }

    public String getValor() {
        return valor;
    }

    /**
     * valor and valorDoc are separate fields; setting one does not change the other.
     */
    public void setValor(String valor) {
        this.valor = valor;
    }

    public String getValorDoc() {
        return valorDoc;
    }

    public void setValorDoc(String valorDoc) {
        this.valorDoc = valorDoc;
    }

    public String getIntrucaoAdicional1() {
        return intrucaoAdicional1;
    }

    /**
     * Instruction lines are set one by one; any line never set stays null.
     */
    public void setIntrucaoAdicional1(String intrucaoAdicional1) {
        this.intrucaoAdicional1 = intrucaoAdicional1;
    }

    public String getIntrucaoAdicional2() {
        return intrucaoAdicional2;
    }

    public void setIntrucaoAdicional2(String intrucaoAdicional2) {
        this.intrucaoAdicional2 = intrucaoAdicional2;
    }

    public String getIntrucaoAdicional3() {
        return intrucaoAdicional3;
    }

    public void setIntrucaoAdicional3(String intrucaoAdicional3) {
        this.intrucaoAdicional3 = intrucaoAdicional3;
    }

    public String getIntrucaoAdicional4() {
        return intrucaoAdicional4;
    }

    public void setIntrucaoAdicional4(String intrucaoAdicional4) {
        this.intrucaoAdicional4 = intrucaoAdicional4;
    }

    public String getIntrucaoAdicional5() {
        return intrucaoAdicional5;
    }

    public void setIntrucaoAdicional5(String intrucaoAdicional5) {
        this.intrucaoAdicional5 = intrucaoAdicional5;
    }

    public String getIntrucaoAdicional6() {
        return intrucaoAdicional6;
    }

    public void setIntrucaoAdicional6(String intrucaoAdicional6) {
        this.intrucaoAdicional6 = intrucaoAdicional6;
    }

    public String getPagadorNome() {
        return pagadorNome;
    }

    public void setPagadorNome(String pagadorNome) {
        this.pagadorNome = pagadorNome;
    }

    public String getPagadorCnpjCpf() {
        return pagadorCnpjCpf;
    }

    /**
     * Stored as given, like the beneficiary CNPJ or CPF; no formatting is applied.
     */
    public void setPagadorCnpjCpf(String pagadorCnpjCpf) {
        this.pagadorCnpjCpf = pagadorCnpjCpf;
    }

    public String getPagadorEndereco1() {
        return pagadorEndereco1;
    }

    public void setPagadorEndereco1(String pagadorEndereco1) {
        this.pagadorEndereco1 = pagadorEndereco1;
    }

    public String getPagadorEndereco2() {
        return pagadorEndereco2;
    }

    public void setPagadorEndereco2(String pagadorEndereco2) {
        this.pagadorEndereco2 = pagadorEndereco2;
    }

    public String getDescontoAbatimento() {
        return descontoAbatimento;
    }

    /**
     * Changing a deduction does not update valorCobrado; the charged total changes only through
     * its own setter.
     */
    public void setDescontoAbatimento(String descontoAbatimento) {
        this.descontoAbatimento = descontoAbatimento;
    }

    public String getOutrasDeducoes() {
        return outrasDeducoes;
    }

    public void setOutrasDeducoes(String outrasDeducoes) {
        this.outrasDeducoes = outrasDeducoes;
    }

    public String getJurosMoraMulta() {
        return jurosMoraMulta;
    }

    public void setJurosMoraMulta(String jurosMoraMulta) {
        this.jurosMoraMulta = jurosMoraMulta;
    }

    public String getOutrosAcrescimos() {
        return outrosAcrescimos;
    }

    public void setOutrosAcrescimos(String outrosAcrescimos) {
        this.outrosAcrescimos = outrosAcrescimos;
    }

    public String getValorCobrado() {
        return valorCobrado;
    }

    /**
     * Like the other amounts, kept as the text received and not recomputed when the deductions or
     * additions change.
     */
    public void setValorCobrado(String valorCobrado) {
        this.valorCobrado = valorCobrado;
    }
}
