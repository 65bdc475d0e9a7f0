/*
 * Prints SiTef payment receipts on a background thread in two passes, then hands control back to
 * the PagamentoSitefI caller. The first run (primeiraImpressao true) prints the internal copy when
 * the session allows it, then asks whether to print the customer copy. Answering yes starts a
 * second run with primeiraImpressao false, which prints the customer copy and then finalizes. One
 * progress dialog, held by pagamentoSitefI, is shared across both runs. Each path ends in exactly
 * one call to finalizaCancelamento or finalizaProcesso.
 */
package br.com.mellero.base.asynctask;

import android.content.DialogInterface;
import android.os.AsyncTask;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import br.com.mellero.base.R;
import br.com.mellero.base.activity.ImpressoraActivity;
import br.com.mellero.base.bean.AbstractSessao;
import br.com.mellero.base.enumerador.TipoImpressora;
import br.com.mellero.base.fragmentos.ProgressDialogFragment;
import br.com.mellero.base.log.LogUtil;
import br.com.mellero.base.sitef.PagamentoSitefI;

public class ImprimeComprovanteSiTef extends AsyncTask<Void, Void, Void> {

	private PagamentoSitefI pagamentoSitefI;
	private ImpressoraActivity activity;
	private String comprovanteInterno;
	private String comprovanteCliente;
	private String informacoesCancelamento;
	private Boolean primeiraImpressao;
	private Integer requestCode;
	private AbstractSessao sessao;
	private Boolean cancelamento;
	private String autorizacao;
	private String bandeira;
	private String adquirente;
	private String bandCnpj;
	private String nroDoc;

	public ImprimeComprovanteSiTef(PagamentoSitefI pagamentoSitefI, String comprovanteInterno, String comprovanteCliente, String informacoesCancelamento,
			Boolean primeiraImpressao, Integer requestCode, AbstractSessao sessao, String autorizacao, String bandeira, String adquirente, String bandCnpj, String nroDoc) {
		// Delegates with cancelamento false, so this constructor always builds a sale
		// (non-cancellation) print.
		this(pagamentoSitefI, comprovanteInterno, comprovanteCliente, informacoesCancelamento, primeiraImpressao, requestCode, sessao, false, autorizacao, bandeira, adquirente, bandCnpj, nroDoc);
	}

	public ImprimeComprovanteSiTef(PagamentoSitefI pagamentoSitefI, String comprovanteInterno, String comprovanteCliente, String informacoesCancelamento,
			Boolean primeiraImpressao, Integer requestCode, AbstractSessao sessao, Boolean cancelamento, String autorizacao, String bandeira, String adquirente, String bandCnpj, String nroDoc) {
		this.pagamentoSitefI = pagamentoSitefI;
		// The activity behind pagamentoSitefI must be an ImpressoraActivity, otherwise the cast
		// throws at construction time.
		this.activity = (ImpressoraActivity)pagamentoSitefI.getActivity();
		this.comprovanteInterno = comprovanteInterno;
		this.comprovanteCliente = comprovanteCliente;
		this.informacoesCancelamento = informacoesCancelamento;
		this.primeiraImpressao = primeiraImpressao;
		this.requestCode = requestCode;
		this.sessao = sessao;
		this.cancelamento = cancelamento;
		this.autorizacao = autorizacao;
		this.bandeira = bandeira;
		this.adquirente = adquirente;
		this.bandCnpj = bandCnpj;
		this.nroDoc = nroDoc;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		if (sessao.getTipoImpressora(activity) != TipoImpressora.NENHUMA) {
			// Reuses the stored dialog only while it is attached and showing; otherwise it builds
			// a new one.
			if (pagamentoSitefI.getProgresso() == null || !pagamentoSitefI.getProgresso().isAdded() || pagamentoSitefI.getProgresso().getDialog() == null) {
				ProgressDialogFragment progressDialog = new ProgressDialogFragment(new ProgressDialogFragment.ProgressDialogListener() {

					@Override
					public void onDismissRequested(ProgressDialogFragment dialog) {
						LogUtil.logaSiTef("Diálogo fechado!", "");
					}

					@Override
					public void onCancelRequested(ProgressDialogFragment dialog) {

					}

				});

				// Stored on pagamentoSitefI so that onPostExecute and the follow-up run find and
				// dismiss the same dialog.
				pagamentoSitefI.setProgresso(progressDialog);

				// Outside a FragmentActivity the dialog is stored but never shown, so the isAdded
				// checks treat it as absent.
				if (activity instanceof FragmentActivity) {
					progressDialog.show(activity.getSupportFragmentManager(), "progressDialog");
				}

			}

			// Runs for new and reused dialogs alike, so a second run replaces the message with the
			// one for its own mode.
			pagamentoSitefI.getProgresso().setProgressMessage(activity.getResources().getString((cancelamento ? R.string.mensagem_imprimindo_comprovante_sitef_cancelamento : R.string.mensagem_imprimindo_comprovante_sitef)));
		}
	}

	@Override
	protected Void doInBackground(Void... params) {
		if (sessao.getTipoImpressora(activity) != TipoImpressora.NENHUMA) {
			// On the first pass only the internal copy can print. If the session disables it, the
			// else branch also prints nothing, because primeiraImpressao is still true.
			if (primeiraImpressao && sessao.getImprimirComprovanteInternoSitef(pagamentoSitefI.getActivity())) {
				if (comprovanteInterno != null) {
					activity.imprimeBitmap(comprovanteInterno);
				}
			} else {
				if (!primeiraImpressao && comprovanteCliente != null) {
					activity.imprimeBitmap(comprovanteCliente);
				}
			}
		}

		return(null);
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);

		if (pagamentoSitefI.getProgresso() != null && pagamentoSitefI.getProgresso().isAdded() && pagamentoSitefI.getProgresso().getDialog() != null) {
			pagamentoSitefI.getProgresso().dismiss();
		}

		// The customer-copy prompt appears only on the first pass, with a printer configured and
		// customer printing enabled. Every other case falls to the direct finalization below.
		if (primeiraImpressao && sessao.getTipoImpressora(activity) != TipoImpressora.NENHUMA && sessao.getImprimirComprovanteClienteSitef(pagamentoSitefI.getActivity())) {
			AlertDialog.Builder alerta = new AlertDialog.Builder(activity);
			String mensagem;

			// A missing internal copy still asks about the customer copy, using a fixed question.
			if (comprovanteInterno == null) {
				mensagem = "Deseja imprimir a via do cliente?";
			} else {
				// With no customer copy there is nothing to offer, so the flow finalizes at once
				// and skips the dialog.
				if (comprovanteCliente == null) {
					if (cancelamento) {
						pagamentoSitefI.finalizaCancelamento(comprovanteInterno);
						return;
					}
					pagamentoSitefI.getCodigoRequisicao();
					String nrodoc = pagamentoSitefI.getNrodocFiscal();
					pagamentoSitefI.finalizaProcesso(comprovanteInterno, informacoesCancelamento, autorizacao, bandeira, adquirente, bandCnpj, nroDoc, nrodoc);
					return;
				} else {
					mensagem = activity.getResources().getString(R.string.mensagem_impressao_via_cliente);
				}
			}

			alerta.setMessage(mensagem);
			// "Yes" repeats the task as a second pass with cancelamento kept. That run prints the
			// customer copy and finalizes through its own else branch.
			alerta.setPositiveButton(R.string.botao_sim, new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {
					if (cancelamento) {
						new ImprimeComprovanteSiTef(pagamentoSitefI, comprovanteInterno, comprovanteCliente, informacoesCancelamento, false, requestCode, sessao, true, autorizacao, bandeira, adquirente, bandCnpj, nroDoc).execute();
					} else {
						new ImprimeComprovanteSiTef(pagamentoSitefI, comprovanteInterno, comprovanteCliente, informacoesCancelamento, false, requestCode, sessao, autorizacao, bandeira, adquirente, bandCnpj, nroDoc).execute();
					}
				}

			});

			// "No" finalizes with the internal copy only, the same way the direct path does.
			alerta.setNegativeButton(R.string.botao_nao, new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {
					if (cancelamento) {
						pagamentoSitefI.finalizaCancelamento(comprovanteInterno);
					} else {
						pagamentoSitefI.finalizaProcesso(comprovanteInterno, informacoesCancelamento, autorizacao, bandeira, adquirente, bandCnpj, nroDoc, pagamentoSitefI.getNrodocFiscal());
					}
				}

			});

			// Non-cancelable, so the user must pick a button and one of the two finalizations
			// always runs.
			alerta.setCancelable(false);
			alerta.show();
		} else {
			// Reached on the second pass, with no printer, or when customer printing is off.
			if (cancelamento) {
				pagamentoSitefI.finalizaCancelamento(comprovanteInterno);
			} else {
				pagamentoSitefI.getCodigoRequisicao();
				String nrodoc = pagamentoSitefI.getNrodocFiscal();
				pagamentoSitefI.finalizaProcesso(comprovanteInterno, informacoesCancelamento, autorizacao, bandeira, adquirente, bandCnpj, nroDoc, nrodoc);
			}
		}
	}

}
