/*
 * Holds one quote (its header, customer, seller, amounts, status and item list) as a data-binding
 * observable built on AbstractOrcamento. Most fields carry @CampoAPI, which pairs them with an
 * external key name and envia/recebe flags, while several, such as id, hora, cliente and
 * coordenadas, carry none. The constructor seeds the money fields and the item count with zero, so
 * the change checks in setValorFrete and setDesconto always have a value to compare against. Only
 * the setters for editando, valorFrete, desconto and quantidadeItens raise property changes by BR
 * id; the other setters just store.
 */
package br.com.mellero.logidoc.bean;

import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;

import br.com.mellero.base.annotation.CampoAPI;
import br.com.mellero.base.bean.AbstractOrcamento;
import br.com.mellero.logidoc.BR;

import java.util.ArrayList;
import java.util.List;

public class Orcamento extends AbstractOrcamento {
    private int id;
    @CampoAPI(envia = true, nome = "CLI_FILIAL", recebe = true)
    private Integer filial;
    private String dataView;

    /**
     * Held as an ObservableBoolean, so toggling its value notifies that object's own listeners,
     * while replacing the whole instance goes through setEditando.
     */
    @Bindable
    private ObservableBoolean editando;

    @Bindable
    private ObservableBoolean selecionandoProdutos;

    @Bindable
    private Cliente cliente;

    @Bindable
    @CampoAPI(envia = true, nomeLista = "ITENS_ORCAMENTO", recebe = true)
    private List<ProdutoOrcamento> produtosOrcamento;

    private FormaPagamento formaPagamento;

    @CampoAPI(envia = true, nome = "CGC_CLI", recebe = true)
    private String cadastroCliente;

    @CampoAPI(envia = true, nome = "NOME_CLI", recebe = true)
    private String nomeCliente;

    @CampoAPI(envia = true, nome = "CODVEND", recebe = true)
    private Integer codigoVendedor;

    @CampoAPI(envia = true, nome = "VEND_FILIAL", recebe = true)
    private Integer vendedorFilial;

    @CampoAPI(envia = true, nome = "CLI_ORCA", recebe = true)
    private Integer codigoCliente;

    @CampoAPI(envia = true, nome = "DATA_ORCA", recebe = true)
    private String data;

    private String hora;

    @CampoAPI(envia = true, formato = String.class, nome = "VALOR", recebe = true)
    private Double valor;

    @CampoAPI(envia = true, nome = "VALOR_FRETE", recebe = true)
    @Bindable
    private Double valorFrete;

    @CampoAPI(envia = true, nome = "TOTAL_NT", recebe = true)
    @Bindable
    private Double total;

    @CampoAPI(envia = true, nome = "DESCONTO_NT", recebe = true)
    private Double desconto;

    @CampoAPI(envia = true, nome = "STATUS", recebe = true)
    private Integer status;

    @CampoAPI(envia = true, formato = String.class, nome = "COD_PGTO", recebe = true)
    private Integer codigoPagamento;

    @CampoAPI(envia = true, nome = "OBS_GERAL", recebe = true)
    private String observacoes;

    private String coordenadas;

    @CampoAPI(envia = true, nome = "LINK_GEO", recebe = true)
    private String linkGeolocalizacao;

    private String logradouroGeolocalizacao;
    /**
     * Flagged envia with no recebe attribute. idExterno below is the reverse, and versaoApp sets
     * recebe=false explicitly.
     */
    @Bindable
    @CampoAPI(envia = true, nome = "NUM_ITENS")
    private Integer quantidadeItens;
    @CampoAPI(nome = "ID_ORCA", recebe = true)
    private Integer idExterno;

    @CampoAPI(envia = true, nome = "COD_FILIAL", recebe = true)
    private Integer codigoFilial;

    @CampoAPI(envia = true, nome = "DATA_PREVISAO", recebe = true)
    private String dataPrevisao;

    private Double flexValor;

    @CampoAPI(envia = true, nome = "VERSAO_MOBILE", recebe = false)
    private String versaoApp;

    public String getDataPrevisao() {
        return dataPrevisao;
    }

    public void setDataPrevisao(String dataPrevisao) {
        this.dataPrevisao = dataPrevisao;
    }

    /**
     * Starts both flags false, the item list empty and mutable, and the amounts and count at zero.
     * flexValor, status, idExterno and the text fields stay null until set.
     */
    public Orcamento(){
        this.editando = new ObservableBoolean(false);
        this.selecionandoProdutos = new ObservableBoolean(false);
        this.produtosOrcamento = new ArrayList<>();
        this.valor = 0.;
        this.total = 0.;
        this.valorFrete = 0.;
        this.desconto = 0.;
        this.quantidadeItens = 0;
    }

    public ObservableBoolean getEditando() {
        return editando;
    }

    public void setEditando(ObservableBoolean editando) {
        this.editando = editando;
        // Passes BR.editando on every call, even when the same instance is set again.
        notifyPropertyChanged(BR.editando);
    }

    public ObservableBoolean getSelecionandoProdutos() {
        return selecionandoProdutos;
    }

    /**
     * Replaces the instance without raising a property change, unlike setEditando. Only toggles
     * made through the ObservableBoolean itself signal its listeners.
     */
    public void setSelecionandoProdutos(ObservableBoolean selecionandoProdutos) {
        this.selecionandoProdutos = selecionandoProdutos;
    }

    public FormaPagamento getFormaPagamento() {
        return formaPagamento;
    }

    public void setFormaPagamento(FormaPagamento formaPagamento) {
        this.formaPagamento = formaPagamento;
    }

    public Cliente getCliente() {
        return cliente;
    }

    public void setCliente(Cliente cliente) {
        this.cliente = cliente;
    }

    @Override
    public List<ProdutoOrcamento> getProdutosOrcamento() {
        return produtosOrcamento;
    }

    /**
     * Stores the given list reference directly, so the caller and this quote share the same item
     * list afterwards.
     */
    public void setProdutosOrcamento(List<ProdutoOrcamento> produtosOrcamento) {
        this.produtosOrcamento = produtosOrcamento;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Integer getIdExterno() {
        return idExterno;
    }

    public void setIdExterno(Integer idExterno) {
        this.idExterno = idExterno;
    }

    public Integer getCodigoFilial() {
        return codigoFilial;
    }

    public void setCodigoFilial(Integer codigoFilial) {
        this.codigoFilial = codigoFilial;
    }

    public Integer getCodigoCliente() {
        return codigoCliente;
    }

    public void setCodigoCliente(Integer codigoCliente) {
        this.codigoCliente = codigoCliente;
    }

    public Integer getFilial() {
        return filial;
    }

    public void setFilial(Integer filial) {
        this.filial = filial;
    }

    public String getCadastroCliente() {
        return cadastroCliente;
    }

    public void setCadastroCliente(String cadastroCliente) {
        this.cadastroCliente = cadastroCliente;
    }

    public String getNomeCliente() {
        return nomeCliente;
    }

    public void setNomeCliente(String nomeCliente) {
        this.nomeCliente = nomeCliente;
    }

    public Integer getCodigoVendedor() {
        return codigoVendedor;
    }

    public void setCodigoVendedor(Integer codigoVendedor) {
        this.codigoVendedor = codigoVendedor;
    }

    public Integer getVendedorFilial() {
        return vendedorFilial;
    }

    public void setVendedorFilial(Integer vendedorFilial) {
        this.vendedorFilial = vendedorFilial;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getDataView() {
        return dataView;
    }

    public void setDataView(String dataView) {
        this.dataView = dataView;
    }

    public String getHora() {
        return hora;
    }

    public void setHora(String hora) {
        this.hora = hora;
    }

    @Override
    public Double getValorFrete() {
        return valorFrete;
    }

    @Override
    public void setValorFrete(Double valorFrete) {
        // Compares before overwriting, because after the assignment the check would always see
        // equal values. equals is called on the stored value, so it must be non-null; the
        // constructor starts it at 0.0. Example: stored 0.0 and passed 0.0 raises no notification,
        // while passed 12.5 notifies BR.valorFrete. Double.equals treats 0.0 and -0.0 as
        // different, so switching between them also notifies.
        boolean valorFreteAlterado = !this.valorFrete.equals(valorFrete);
        this.valorFrete = valorFrete;
        if(valorFreteAlterado) {
            notifyPropertyChanged(BR.valorFrete);
        }
    }

    @Override
    public Double getValor() {
        return valor;
    }

    @Override
    public void setValor(Double valor) {
        this.valor = valor;
    }

    @Override
    public Double getTotal() {
        return total;
    }

    @Override
    public void setTotal(Double total) {
        this.total = total;
        System.out.println("SETANDO TOTAL: " + total);
    }

    @Override
    public Double getSaldo() {
        return null;
    }

    @Override
    public void atualizaSaldo() {

    }

    @Bindable
    @Override
    public Double getDesconto() {
        return desconto;
    }

    public void setDesconto(Double desconto) {
        // Same rule as setValorFrete, with BR.desconto. The stored discount must be non-null for
        // equals, and an unchanged value, e.g. 5.0 set again to 5.0, raises nothing.
        boolean descontoAlterado = !this.desconto.equals(desconto);
        this.desconto = desconto;
        if(descontoAlterado) {
            notifyPropertyChanged(BR.desconto);
        }
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getCodigoPagamento() {
        return codigoPagamento;
    }

    public void setCodigoPagamento(Integer codigoPagamento) {
        this.codigoPagamento = codigoPagamento;
    }

    public String getObservacoes() {
        return observacoes;
    }

    public void setObservacoes(String observacoes) {
        this.observacoes = observacoes;
    }

    public String getCoordenadas() {
        return coordenadas;
    }

    public void setCoordenadas(String coordenadas) {
        this.coordenadas = coordenadas;
    }

    public String getLinkGeolocalizacao() {
        return linkGeolocalizacao;
    }

    public void setLinkGeolocalizacao(String linkGeolocalizacao) {
        this.linkGeolocalizacao = linkGeolocalizacao;
    }

    public String getLogradouroGeolocalizacao() {
        return logradouroGeolocalizacao;
    }

    public void setLogradouroGeolocalizacao(String logradouroGeolocalizacao) {
        this.logradouroGeolocalizacao = logradouroGeolocalizacao;
    }

    public Integer getQuantidadeItens() {
        return quantidadeItens;
    }

    @Override
    public void setQuantidadeItens(Integer quantidadeItens) {
        this.quantidadeItens = quantidadeItens;
        // Notifies on every call, even when the count is unchanged, unlike the frete and desconto
        // setters.
        notifyPropertyChanged(BR.quantidadeItens);
    }

    public String getVersaoApp() {
        return versaoApp;
    }

    public void setVersaoApp(String versaoApp) {
        this.versaoApp = versaoApp;
    }

    @Override
    public Integer getIdentificador() {
        // Exposes the local id rather than idExterno, so a quote whose id was never set reports 0,
        // never null.
        return this.getId();
    }

    /**
     * Maps status codes to labels: null and 1 both give Orçamento, 2 gives Pedido, 3 Nota fiscal
     * and 4 Cancelado. Any other code, e.g. 7, gives an empty string.
     */
    public String getTextoStatus() {
        // Checked before the switch, because switching on a null Integer unboxes it and throws
        // NullPointerException.
        if(getStatus() == null)
            return "Orçamento";

        switch (getStatus()) {
            case 1:
                return "Orçamento";

            case 2:
                return "Pedido";

            case 3:
                return "Nota fiscal";

            case 4:
                return "Cancelado";

            default:
                return "";
        }

    }

    @Override
    public Double getFlexValor() {
        return flexValor;
    }

    @Override
    public void setFlexValor(Double flexValor) {
        this.flexValor = flexValor;
    }

    @Override
    public Boolean isHabilitado() {
        return true;
    }
}
