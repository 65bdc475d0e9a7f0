/*
 * Declares what an implementing class must supply to the code that uses it: its Activity, a
 * settable progress dialog, a settable request code and document number, and callbacks for
 * cancellation with a message, completion with eight string results, and recording four of them.
 */
package br.com.mellero.base.sitef;

import android.app.Activity;

import br.com.mellero.base.fragmentos.ProgressDialogFragment;

public interface PagamentoSitefI {

	ProgressDialogFragment getProgresso();
	void setProgresso(ProgressDialogFragment progresso);
	void finalizaCancelamento(String mensagem);
	void finalizaProcesso(String codigoResposta,String comprovanteCliente,String comprovanteEstabelecimento,String nsu,String codigoAutorizacao,String codigoBandeira,String parcelas,String valor);
	Activity getActivity();
	int getCodigoRequisicao();
	void setCodigoRequisicao(int codigoRequisicao);
	String getNrodocFiscal();
	void setNrodocFiscal(String nrodocFiscal);
	void gravaTEF(String nsu,String codigoAutorizacao,String codigoBandeira,String parcelas);
	
}
