package br.com.mellero.base.handler;

import android.content.Context;
import android.os.Bundle;

import java.text.SimpleDateFormat;
import java.util.Date;

import br.com.jaldazo.sitef.android.CliSiTef;
import br.com.mellero.base.activity.ImpressoraActivity;
import br.com.mellero.base.bean.AbstractSessao;
import br.com.mellero.base.bean.CancelamentoSiTef;
import br.com.mellero.base.enumerador.TipoImpressora;
import br.com.mellero.base.fragmentos.ProgressDialogFragment;
import br.com.mellero.base.sitef.PagamentoSitefI;

/**
 * Host of SiTef payments for the tests and the example: an ImpressoraActivity that starts
 * transactions through PagamentoSitefHandler and keeps what the handler hands back.
 */
public class CaixaSitefActivity extends ImpressoraActivity implements PagamentoSitefI {

    Integer tipoImpressora = TipoImpressora.NENHUMA;
    String macImpressora = "";
    boolean imprimirViaCliente;

    private ProgressDialogFragment progresso;
    private int codigoRequisicao;
    private String nrodocFiscal = "";
    String[] processo;
    String cancelamento;
    String[] tef;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessao = new Sessao();
    }

    /** Starts a SiTef function (0 payment, 200 cancellation) for the amount and document. */
    PagamentoSitefHandler inicia(int funcao, String valor, String cupom, CancelamentoSiTef cancelamentoSiTef) {
        init(null, null, null, null);
        progresso = new ProgressDialogFragment(new ProgressDialogFragment.ProgressDialogListener() {
            @Override
            public void onCancelRequested(ProgressDialogFragment dialog) {
                CliSiTef.getInstance().abortTransaction(-1);
            }

            @Override
            public void onDismissRequested(ProgressDialogFragment dialog) {
            }
        });
        progresso.show(getSupportFragmentManager(), "progresso");
        getSupportFragmentManager().executePendingTransactions();
        Date agora = new Date();
        String data = new SimpleDateFormat("yyyyMMdd").format(agora);
        String hora = new SimpleDateFormat("HHmmss").format(agora);
        PagamentoSitefHandler handler = new PagamentoSitefHandler(this, sessao, cancelamentoSiTef, funcao, 1,
                progresso, this, valor, data, hora, cupom);
        CliSiTef.getInstance().startTransaction(handler, funcao, valor, cupom, data, hora, "", "");
        return handler;
    }

    @Override
    public ProgressDialogFragment getProgresso() {
        return progresso;
    }

    @Override
    public void setProgresso(ProgressDialogFragment progresso) {
        this.progresso = progresso;
    }

    @Override
    public void finalizaCancelamento(String mensagem) {
        cancelamento = mensagem;
    }

    @Override
    public void finalizaProcesso(String codigoResposta, String comprovanteCliente, String comprovanteEstabelecimento,
                                 String nsu, String codigoAutorizacao, String codigoBandeira, String parcelas, String valor) {
        processo = new String[]{codigoResposta, comprovanteCliente, comprovanteEstabelecimento, nsu,
                codigoAutorizacao, codigoBandeira, parcelas, valor};
    }

    @Override
    public android.app.Activity getActivity() {
        return this;
    }

    @Override
    public int getCodigoRequisicao() {
        return codigoRequisicao;
    }

    @Override
    public void setCodigoRequisicao(int codigoRequisicao) {
        this.codigoRequisicao = codigoRequisicao;
    }

    @Override
    public String getNrodocFiscal() {
        return nrodocFiscal;
    }

    @Override
    public void setNrodocFiscal(String nrodocFiscal) {
        this.nrodocFiscal = nrodocFiscal;
    }

    @Override
    public void gravaTEF(String nsu, String codigoAutorizacao, String codigoBandeira, String parcelas) {
        tef = new String[]{nsu, codigoAutorizacao, codigoBandeira, parcelas};
    }

    @Override
    public void onServiceConnected() {
    }

    @Override
    public boolean resetaBase() {
        return false;
    }

    /** The printer and SiTef receipt settings the test sets. */
    private class Sessao implements AbstractSessao {
        public String getMacImpressora(Context context) { return macImpressora; }
        public String getNomeImpressoraBluetooth(Context context) { return "impressora"; }
        public String getPortaImpressora(Context context) { return null; }
        public String getIpImpressora(Context context) { return null; }
        public Boolean getPossuiGuilhotina(Context context) { return false; }
        public Integer getTipoImpressora(Context context) { return tipoImpressora; }
        public Integer getDiasAviso(Context context) { return 0; }
        public Integer getTamanhoImpressao(Context context) { return 576; }
        public Integer getEspacamentoLinhasFinalCupom(Context context) { return 0; }
        public Boolean getImprimirComprovanteInternoSitef(Context context) { return true; }
        public Boolean getImprimirComprovanteClienteSitef(Context context) { return imprimirViaCliente; }
        public String getValidadeCertificadoDigital(Context context) { return null; }
        public void setValidadeCertificadoDigital(Context context, String validade) { }
    }
}
