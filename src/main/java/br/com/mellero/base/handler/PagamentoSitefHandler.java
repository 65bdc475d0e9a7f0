/*
 * Runs a card-payment, cancellation or pending-transaction flow driven by the CliSiTef listener
 * callbacks. Each onData request either continues the transaction at once or opens a dialog, and
 * every dialog answer comes back through getResultado, which continues or aborts the library
 * transaction. While data arrives, receipt texts and fields such as authorization, brand, acquirer
 * and fiscal document number are stored in instance fields. onTransactionResult later passes these
 * to ImprimeComprovanteSiTef or to the fragment's finalizaProcesso. With resolucaoPedencia set,
 * records are collected into a JSON array and finished one by one through
 * processarPendenciaFinalizacao, while the global Sessao stage value moves between 0, 1 and 2 as
 * results arrive.
 */
package br.com.mellero.base.handler;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import br.com.mellero.base.R;
import br.com.mellero.base.asynctask.ImprimeComprovanteSiTef;
import br.com.mellero.base.bean.AbstractSessao;
import br.com.mellero.base.bean.CancelamentoSiTef;
import br.com.mellero.base.erro.Log;
import br.com.mellero.base.fragmentos.ProgressDialogFragment;
import br.com.mellero.base.log.LogUtil;
import br.com.mellero.base.sitef.MyActivitySitefQRCode;
import br.com.mellero.base.sitef.PagamentoSitefI;
import br.com.mellero.base.util.Conversor;
import br.com.mellero.base.util.Sessao;
import br.com.mellero.base.util.Util;
import br.com.jaldazo.sitef.android.CliSiTef;
import br.com.jaldazo.sitef.android.ICliSiTefListener;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listener handed to CliSiTef; onData runs for each step the library asks about and
 * onTransactionResult runs when a stage ends, and both read and write the same instance fields.
 */
public class PagamentoSitefHandler implements
		ICliSiTefListener {

	/**
	 * Field ids whose buffer onData stores as the customer receipt (121) and establishment receipt
	 * (122) before continuing.
	 */
	private static final int CAMPO_COMPROVANTE_CLIENTE = 121;
	private static final int CAMPO_COMPROVANTE_ESTAB = 122;
	/**
	 * Both receipts stay null until field 121 or 122 arrives; onTransactionResult picks its
	 * printing path from whether reciboInterno is still null.
	 */
	private String reciboCliente;
	private String reciboInterno;
	/**
	 * Supplies the Context for every dialog built here and is dismissed on each transaction
	 * result, so dialog-showing paths need it non-null.
	 */
	private final ProgressDialogFragment progresso;
	private PagamentoSitefI fragment;
	/**
	 * Static, so one value is shared by every instance; commands 4 and 15 set it, commands 11 to
	 * 16 clear it, and commands 19 to 21 use it when they build a dialog.
	 */
	private static String title;
	private CancelamentoSiTef cancelamentoSiTef;
	/**
	 * Built in onData from numeric buffers: a 6-digit number starts it as "123456-", and each
	 * 4-digit number is added after it, so "123456", "1530", "2045" give "123456-1530,2045".
	 */
	private String informacoesCancelamento;
	private int parcelas;
	private AbstractSessao sessao;
	/**
	 * Passed through to ImprimeComprovanteSiTef; two constructors set it to 110, others take it
	 * from the caller or leave it 0.
	 */
	private int codigoRequisicao;
	/**
	 * Starts as the constructor's document number or ""; field 134 overwrites it, and it is the
	 * value gravaTEF receives when field 161 arrives.
	 */
	private String nroDocFiscal = "";
	/**
	 * Only the constructor that takes resolucaoPendencia sets it; when true, onData collects
	 * pending records and onTransactionResult runs the finishing loop instead of printing
	 * receipts.
	 */
	private Boolean resolucaoPedencia = false;
	/**
	 * State for iniciarResolucaoPendencias: the input array, the position being processed and
	 * whether that loop is running.
	 */
	private JSONArray pendenciasParaResolver;
	private int indicePendenciaAtual = 0;
	private boolean emLoopResolucaoPendencia = false;


	/**
	 * Captured from data fields in onData; they default to "" so finalizaProcesso receives empty
	 * strings when a field never arrives.
	 */
	private String autorizacao = "";
	private String bandeira = "";
	private String adquirente = "";
	private String bandCnpj = "";
	private String valor = "";
	private String dataFiscal = "";
	private String horaFiscal = "";
	private String nroTef = "";
	/**
	 * The two full constructors start it at -1 so it reads as "no result yet"; getResultado checks
	 * it for END_STAGE_1_MSG.
	 */
	private int trnResultCode;
	/**
	 * In pending mode, pagamentoResolucaoPendencia is the record being filled,
	 * jsonArrayResolucaoPendencia holds the finished records and jsonObjectResolucaoPendencia
	 * holds nroPendencia; outside that constructor the last two stay null.
	 */
	private JSONObject pagamentoResolucaoPendencia;
	private JSONArray jsonArrayResolucaoPendencia;
	private JSONObject jsonObjectResolucaoPendencia;
	/**
	 * Used for layout inflation and as the Context of the list-choice dialogs.
	 */
	private final Activity activity;

	/**
	 * Message codes 3 and 5 swap the progress text for the searching and configuring strings; any
	 * other code is ignored.
	 */
	private Handler hndMessage = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

				case 3:
					progresso.setProgressMessage(progresso.getContext()
							.getString(R.string.msgPPSearching));
					break;

				case 5:
					progresso.setProgressMessage(progresso.getContext()
							.getString(R.string.msgPPConfiguring));
					break;

			}
		}
	};

	/**
	 * Constructor for a normal sale or cancellation; a non-null cancelamentoSiTef routes input
	 * prompts and the result through the cancellation paths.
	 */
	public PagamentoSitefHandler( PagamentoSitefI fragment,
			AbstractSessao sessao, CancelamentoSiTef cancelamentoSiTef,
			int codigoRequisicao, int parcelas,
			ProgressDialogFragment progresso, Activity activity) {
		this.activity = activity;
		this.progresso = progresso;
		this.fragment = fragment;
		this.sessao = sessao;
		this.cancelamentoSiTef = cancelamentoSiTef;
		this.codigoRequisicao = codigoRequisicao;
		this.parcelas = parcelas;
		trnResultCode = -1;
		this.alertaQrcode = new AlertDialog.Builder(fragment.getActivity());

	}

	/**
	 * Also takes value, date, time and document number, which onData hands to gravaTEF when field
	 * 161 arrives outside pending mode.
	 */
	public PagamentoSitefHandler( PagamentoSitefI fragment,
			AbstractSessao sessao, CancelamentoSiTef cancelamentoSiTef,
			int codigoRequisicao, int parcelas,
			ProgressDialogFragment progresso, Activity activity, String valor,
			String data, String hora, String NroDoc) {
		this.activity = activity;
		this.progresso = progresso;
		this.fragment = fragment;
		this.sessao = sessao;
		this.cancelamentoSiTef = cancelamentoSiTef;
		this.codigoRequisicao = codigoRequisicao;
		this.parcelas = parcelas;
		this.valor = valor;
		this.dataFiscal = data;
		this.horaFiscal = hora;
		this.nroDocFiscal = NroDoc;
		trnResultCode = -1;
		this.alertaQrcode = new AlertDialog.Builder(fragment.getActivity());

	}

	/**
	 * Leaves codigoRequisicao and parcelas at 0 and trnResultCode at its default 0.
	 */
	public PagamentoSitefHandler( PagamentoSitefI fragment,
			AbstractSessao sessao, CancelamentoSiTef cancelamentoSiTef,
			ProgressDialogFragment progresso, Activity activity) {
		this.activity = activity;
		this.progresso = progresso;
		this.fragment = fragment;
		this.sessao = sessao;
		this.cancelamentoSiTef = cancelamentoSiTef;
		this.alertaQrcode = new AlertDialog.Builder(fragment.getActivity());
	}

	/**
	 * Fixes codigoRequisicao at 110 and leaves cancelamentoSiTef and alertaQrcode null, so input
	 * prompts use the plain or login dialogs.
	 */
	public PagamentoSitefHandler( PagamentoSitefI fragment,
			AbstractSessao sessao,
			ProgressDialogFragment progresso, Activity activity) {
		this.activity = activity;
		this.progresso = progresso;
		this.fragment = fragment;
		this.sessao = sessao;
		this.codigoRequisicao = 110;
		this.parcelas = parcelas;
	}

	/**
	 * The only constructor that can enable pending mode; it creates the JSON holders that onData
	 * fills and onTransactionResult reads.
	 */
	public PagamentoSitefHandler( PagamentoSitefI fragment,
			AbstractSessao sessao,
			ProgressDialogFragment progresso, Activity activity, Boolean resolucaoPendencia) {
		this.activity = activity;
		this.progresso = progresso;
		this.fragment = fragment;
		this.sessao = sessao;
		this.parcelas = parcelas;
		this.resolucaoPedencia = resolucaoPendencia;
		jsonArrayResolucaoPendencia = new JSONArray();
		jsonObjectResolucaoPendencia = new JSONObject();
	}

	/**
	 * Same setup as the four-argument constructor plus a value string.
	 */
	public PagamentoSitefHandler( PagamentoSitefI fragment,
			AbstractSessao sessao,
			ProgressDialogFragment progresso, Activity activity, String valor) {
		this.valor = valor;
		this.activity = activity;
		this.progresso = progresso;
		this.fragment = fragment;
		this.sessao = sessao;
		this.codigoRequisicao = 110;
		this.parcelas = parcelas;
	}

	/**
	 * Builder created only by the constructors that receive cancelamentoSiTef; it is null in the
	 * others.
	 */
	AlertDialog.Builder alertaQrcode;

	/**
	 * Resets the position to 0 and starts the first record; each element is expected to be an
	 * object with string keys valor, data, hora and cupom.
	 */
	public void iniciarResolucaoPendencias(JSONArray pendencias) {
		this.pendenciasParaResolver = pendencias;
		this.indicePendenciaAtual = 0;
		this.emLoopResolucaoPendencia = true;

		if (pendenciasParaResolver.length() > 0) {
			resolverProximaPendencia();
		} else {
			Log.i("SitefLoop", "Nenhuma pendência para resolver.");
		}
	}

	/**
	 * Request codes read by getResultado; every dialog in this class passes GET_DATA.
	 */
	private class RequestCode {

		private final static int GET_DATA = 1;
		private final static int END_STAGE_1_MSG = 2;
		private final static int END_STAGE_2_MSG = 3;
	}

	/**
	 * Once the position passes the last element it clears the loop flag; otherwise it starts a
	 * library transaction with this listener and the current record's value, document, date and
	 * time.
	 */
	private void resolverProximaPendencia() {
		if (indicePendenciaAtual >= pendenciasParaResolver.length()) {
			Log.i("SitefLoop", "Todas as pendências foram resolvidas.");
			emLoopResolucaoPendencia = false;
			return;
		}
		try {
			JSONObject pendencia = pendenciasParaResolver.getJSONObject(indicePendenciaAtual);
			String valor = pendencia.getString("valor");
			String data = pendencia.getString("data");
			String hora = pendencia.getString("hora");
			String nroDoc = pendencia.getString("cupom");
			Log.i("SitefLoop", "Iniciando pendência #" + (indicePendenciaAtual + 1));
			CliSiTef.getInstance().startTransaction(this, 1, valor, nroDoc, data, hora, "", "");
		} catch (JSONException e) {
			e.printStackTrace();
			indicePendenciaAtual++;
			resolverProximaPendencia();
		}
	}

	/**
	 * Returns the run of digits right after the first "Host: " in the receipt, so "...Host: 987654
	 * ..." yields "987654" and a non-digit right after the marker yields "".
	 */
	private static String getNsuComprovante(String buffer) {
		// Without the marker indexOf gives -1, so reading starts at offset 5 (-1 + 6) of the
		// buffer, and a buffer under 5 characters throws.
		String parteComprovante = buffer.substring(buffer.indexOf("Host: ") + "Host: ".length());
		String nsu = "";
		for (char c : parteComprovante.toCharArray()) {
			// Each character is tested alone against the digits-only pattern, and the loop stops
			// at the first one that fails.
			if (String.valueOf(c).matches("^[0-9]*$")) {
				nsu += c;
			} else {
				return nsu;
			}
		}
		return nsu;
	}

	/**
	 * Logs the request, records any field it knows, then dispatches on command; most paths end in
	 * continueTransaction, but the dialog paths return without it and leave the library waiting
	 * until getResultado continues or aborts.
	 */
	@Override
	public void onData(int stage, int command, int fieldId, int minLength,
			int maxLength, byte[] input) {

		// Empty reply sent back when the step needs no input.
		String data = "";
		Log.i("SITEFLOGICBOX", "Comando: " + command + " Retorno máquina: "+CliSiTef.getInstance().getBuffer());

		LogUtil.logaSiTef("ContinuaSiTef ENVIO stage: ["+ Integer.toString(stage) + "] Command: ["+Integer.toString(command)+"] FieldID: [" + Integer.toString(fieldId)+"]", "1.0");
		String mensagem = CliSiTef.getInstance().getBuffer();
		LogUtil.logaSiTef("ContinuaSiTef RETORNO stage: [" + Integer.toString(stage) +
				"] Command: [" + Integer.toString(command) + "] FieldID: ["
				+ Integer.toString(fieldId)+"] Mensagem: [" + mensagem  +"]", "1.0");
		// Outside pending mode, field 161 hands the current document number to the fragment and
		// persists value, date, time and number via gravaTEF before the transaction goes on.
		if(fieldId == 161 && !resolucaoPedencia){
			LogUtil.logaSiTef("Gravar no banco tef para controle de resolução de pendências ", "1.0");
			fragment.setNrodocFiscal(nroDocFiscal);
			nroTef = nroDocFiscal;
			this.fragment.gravaTEF(this.valor, dataFiscal , horaFiscal, nroDocFiscal);
		}

		// A record starts at field 160 with its cupom; 163 and 164 add data and hora, and 1319
		// adds the converted valor and appends the record to the array. Fields seen with no open
		// record are dropped, and 210 is kept apart as nroPendencia.
		if(resolucaoPedencia){
			try {

				switch(fieldId) {
					case 210:
						jsonObjectResolucaoPendencia.put("nroPendencia", mensagem);
						break;
					case 160:
						pagamentoResolucaoPendencia = new JSONObject();
						pagamentoResolucaoPendencia.put("cupom",mensagem);
						break;
					case 163:
						if (pagamentoResolucaoPendencia != null)
							pagamentoResolucaoPendencia.put("data",mensagem);
						break;
					case 164:
						if (pagamentoResolucaoPendencia != null)
							pagamentoResolucaoPendencia.put("hora",mensagem);
						break;
					case 1319:
						if (pagamentoResolucaoPendencia != null) {
							pagamentoResolucaoPendencia.put("valor", Conversor.converteValorStringProcessamentoSitef(mensagem));
							jsonArrayResolucaoPendencia.put(pagamentoResolucaoPendencia);
							pagamentoResolucaoPendencia = null;
						}
						break;
					case 161:
						if (pagamentoResolucaoPendencia != null) {
							pagamentoResolucaoPendencia.put("nroCupom",mensagem);
						}

						break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// Each capture below overwrites what an earlier call stored for the same field.
		if(fieldId == 134){
			nroDocFiscal = mensagem;
		}

		if(fieldId == 950){
			bandCnpj = mensagem;
		}

		if(fieldId == 952){
			autorizacao = mensagem;
		}

		if(fieldId == 951){
			bandeira = mensagem;
		}

		// Takes buffer characters 1 to 7, adds "0001" and passes the 11 characters to Util for the
		// check digits; for "X1234567..." that is "12345670001". A buffer shorter than 8
		// characters throws out of onData.
		if(fieldId == 4153){
			String raizCnpj = mensagem.substring(1, 8);
			String filial = "0001";
			String raizCnpjCompleta = raizCnpj + filial;
			bandCnpj = Util.retornaDigitosVerificadorCNPJ(raizCnpjCompleta);
		}

		if(fieldId == 156){
			adquirente = mensagem;
		}

		// Every buffer is also tried as an integer; non-numeric text throws and is ignored.
		// Leading zeros vanish in parsing, so "0912" becomes 912, has 3 digits and changes
		// nothing.
		Integer numero = null;
		try {
			numero = Integer.valueOf(CliSiTef.getInstance().getBuffer());

            if (numero.toString().length() == 6) {
                informacoesCancelamento = numero.toString() + "-";
            } else if (numero.toString().length() == 4) {
                // A comma is added only when the text does not end in the hyphen, so the first
                // 4-digit value follows "-" directly.
                if (!informacoesCancelamento.endsWith("-")) {
                    informacoesCancelamento = informacoesCancelamento + ",";
                }
                informacoesCancelamento = informacoesCancelamento + numero.toString();
            }
        } catch (Exception ignored) {
		}

		switch (command) {

			// Command 0 only reports data: the two receipt fields are stored, and every field
			// continues right away.
			case 0:
				switch (fieldId) {

					case CAMPO_COMPROVANTE_CLIENTE:
						this.reciboCliente = CliSiTef.getInstance().getBuffer();
						CliSiTef.getInstance().continueTransaction(data);
						return;

					case CAMPO_COMPROVANTE_ESTAB:
						this.reciboInterno = CliSiTef.getInstance().getBuffer();
						CliSiTef.getInstance().continueTransaction(data);
						return;

					default:
						CliSiTef.getInstance().continueTransaction(data);
						return;
				}

			// Status commands show the buffer as progress text and then reach the
			// continueTransaction at the end of the method.
			case 1:
			case 2:
			case 3:
				this.setStatus(CliSiTef.getInstance().getBuffer());
				break;

			// The buffer becomes the shared title used by a later confirmation or menu dialog.
			case 4:
			case 15:

				title = CliSiTef.getInstance().getBuffer();
				break;

			case 11:
				title = "";
				this.setStatus("");
				break;

			case 12:
			case 13:
			case 14:
			case 16:
				title = "";
				this.setStatus("");
				break;



			// The arguments go in as (mensagem, titulo), so the stored title becomes the dialog
			// message and the buffer its title; the dialog's buttons continue the transaction.
			case 19:
			case 20:
				getConfirmacao2(title, CliSiTef.getInstance().getBuffer());
				return;


			// The buffer holds options separated by ";"; picking one continues with that option's
			// text.
			case 21:
				getEscolha2(title, CliSiTef.getInstance().getBuffer());
				return;

			// Passes 1, which equals Activity.RESULT_FIRST_USER, so OK continues the transaction
			// with an empty string.
			case 22:
				getMensagem(CliSiTef.getInstance().getBuffer(), 1);
				return;

			// Input prompts: with a cancellation, fields 146, 515 and 516 are filled in read-only
			// from its value, date and document number; without one, field 500 opens the user and
			// password dialog, and anything else gets the keypad dialog.
			case 29:
			case 30:
			case 34:
			case 35:
				if(this.getCancelamentoSiTef()!=null){
					if(fieldId == 146){
						getInformacaoCancelamento(CliSiTef.getInstance().getBuffer(), cancelamentoSiTef.getValor(), 1);
					}else if(fieldId == 515){
						getInformacaoCancelamento(CliSiTef.getInstance().getBuffer(), cancelamentoSiTef.getData(), 1);
					}else if(fieldId == 516){
						getInformacaoCancelamento(CliSiTef.getInstance().getBuffer(), cancelamentoSiTef.getNroDoc(), 1);
					}else{
						getInformacao(CliSiTef.getInstance().getBuffer(), 1);
					}
					return;
				}else if(fieldId == 500){
					this.getInformacaoLogin(CliSiTef.getInstance().getBuffer(), 1);
					return;
				}else{
					getInformacao(CliSiTef.getInstance().getBuffer(), 1);
					return;
				}

			// Opens the QR code screen with request code 1 and falls through to
			// continueTransaction without waiting for that screen.
			case 50:
				Intent intent = new Intent(fragment.getActivity(), MyActivitySitefQRCode.class);
				intent.putExtra("QRCODE", CliSiTef.getInstance().getBuffer());
				fragment.getActivity().startActivityForResult(intent,1);
				break;

			// Closes the QR screen through its static instance, then continues.
			case 51:
				MyActivitySitefQRCode.getInstance().finish();
					break;
		}

		CliSiTef.getInstance().continueTransaction(data);

	}

	/**
	 * Dismisses the progress dialog and stores the code, then takes at most one of three branches:
	 * stage 1 success outside pending mode, any failure, or stage 2 success. The pending-mode
	 * checks run after these.
	 */
	@Override
	public void onTransactionResult(int stage, int resultCode) {
		if (progresso != null) {
			progresso.dismiss();
		}

		trnResultCode = resultCode;
		Log.i("SITEFLOGICBOX", "stage: " + stage + " retorno: " + resultCode);

		// Chooses how to print: a cancellation prints both receipts with the extra cancellation
		// flag; with no establishment receipt it prints the customer copy or, lacking that too,
		// finalizes at once; with both receipts it sets stage 1 and prints.
		if (stage == 1 && resultCode == 0 && !resolucaoPedencia) {
			try {

				if (Sessao.getDataUltimaTransacaoSitef() == null) {
					Calendar dataAtual = Calendar.getInstance();
					dataAtual.add(Calendar.SECOND, 10);
				}
				fragment.getProgresso().dismiss();

				if (this.cancelamentoSiTef != null) {
					Sessao.setEstagioPagamento(0);
					new ImprimeComprovanteSiTef( fragment,
							this.reciboInterno, this.reciboCliente,
							informacoesCancelamento, true, this.codigoRequisicao, this.sessao, true, autorizacao, bandeira, adquirente, bandCnpj, nroDocFiscal).execute();
				} else if (this.reciboInterno == null) {
					Sessao.setEstagioPagamento(0);
					if (this.reciboCliente != null) {
							new ImprimeComprovanteSiTef( fragment,
								this.reciboInterno, this.reciboCliente,
								informacoesCancelamento, true, this.codigoRequisicao, this.sessao, autorizacao, bandeira, adquirente, bandCnpj, nroDocFiscal).execute();
					}else {
						fragment
								.finalizaProcesso(null,
										null,
										autorizacao,
										bandeira,
										adquirente,
										bandCnpj,
										nroDocFiscal,
										fragment.getNrodocFiscal());
					}
				} else {
					Sessao.setEstagioPagamento(1);

					// Adds ",<ddMMyyyy>,<NSU>" so "123456-1530" grows to "123456-1530," followed
					// by today's date, a comma and the number read from the establishment receipt.
					this.informacoesCancelamento += "," + new SimpleDateFormat("ddMMyyyy").format(new Date());
					this.informacoesCancelamento += "," + getNsuComprovante(this.reciboInterno);


					new ImprimeComprovanteSiTef(fragment, this.reciboInterno,
												this.reciboCliente,
												this.informacoesCancelamento,
												true,
												this.codigoRequisicao,
												this.sessao,
												autorizacao,
												bandeira,
												adquirente,
												bandCnpj,
												this.nroDocFiscal).execute();

				}

				LogUtil.logaSiTef("Finish Begin", "1.0");
                // Runs right after the print task is started with execute, so printing and
                // finishing run together rather than one after the other.
                CliSiTef.getInstance().finishTransaction(1);
				LogUtil.logaSiTef("Finish End", "1.0");

			} catch (Exception e) {
				Sessao.setDataUltimaTransacaoSitef(new Date());
				Sessao.setEstagioPagamento(0);
				AlertDialog.Builder alerta = new AlertDialog.Builder(fragment
						.getActivity());
				alerta.setCancelable(false);
				alerta.setTitle("Erro");
				alerta.setMessage("Erro ao finalizar o pagamento: "
						+ e.getMessage());
				alerta.setPositiveButton(android.R.string.ok,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();

							}
						});
				alerta.show();
				e.printStackTrace();
			}
		} else if (resultCode != 0) {
			Sessao.setEstagioPagamento(0);
			Sessao.setDataUltimaTransacaoSitef(new Date());
			fragment.getProgresso().dismiss();
			AlertDialog.Builder alerta = new AlertDialog.Builder(fragment
					.getActivity());
			alerta.setCancelable(false);
			alerta.setTitle("Erro");
			alerta.setMessage(getMessageDescription(stage, resultCode));
			alerta.setPositiveButton(android.R.string.ok,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

							fragment
									.finalizaProcesso(null,
											null,
											autorizacao,
											bandeira,
											adquirente,
											bandCnpj,
											nroDocFiscal,
											fragment.getNrodocFiscal());


							fragment.setCodigoRequisicao(resultCode);

							dialog.dismiss();
						}
					});
			alerta.show();
		}else if (stage == 2 && resultCode == 0) {
			if (Sessao.getEstagioPagamento() == 2) {
				Sessao.setDataUltimaTransacaoSitef(new Date());
				Sessao.setEstagioPagamento(0);
			}else {
				Sessao.setEstagioPagamento(2);
			}
		}

		// getInt also parses a numeric string, so "3" stored from field 210 reads as 3; a missing
		// key or non-numeric text leaves it null.
		Integer nroPendencia = null;
		try {
			if(jsonObjectResolucaoPendencia != null)
				nroPendencia = jsonObjectResolucaoPendencia.getInt("nroPendencia");
		} catch (JSONException e) {
			nroPendencia = null;
			e.printStackTrace();
		}

		// Finishes the next collected record while a positive pending count exists and records
		// remain. With two records, results arriving with the position at 0 and then 1 finish
		// records 1 and 2; at 2 the branch below finalizes.
		if(resolucaoPedencia && (stage == 1 || stage == 2) && resultCode == 0 && nroPendencia != null && nroPendencia > 0 && indicePendenciaAtual < jsonArrayResolucaoPendencia.length()){
			LogUtil.logaSiTef("Finish Begin", "1.0");
			processarPendenciaFinalizacao(indicePendenciaAtual + 1);

		} else if(resolucaoPedencia && (stage == 2 || stage == 1) && resultCode == 0) {
			fragment.getProgresso().dismiss();
			String comprovante = null;
			// The receipt is the pending-count object's JSON text followed directly by the array's
			// JSON text, or the array text alone when there is no count.
			if (nroPendencia != null || jsonArrayResolucaoPendencia.length() > 0) {
				if (nroPendencia != null) {
					comprovante = jsonObjectResolucaoPendencia.toString();
				}
				comprovante = (comprovante != null ? comprovante : "") + jsonArrayResolucaoPendencia.toString();
			}

			fragment.finalizaProcesso(comprovante, null, autorizacao, bandeira, adquirente, bandCnpj, nroDocFiscal, fragment.getNrodocFiscal());
		}
	}

	/**
	 * Turns known negative result codes into resource messages; any other code gives "Stage " +
	 * stage + msgReturned + " " + code with no space after the stage, e.g. stage 1 and -99.
	 */
	private String getMessageDescription(int stage, int sts) {
		switch (sts) {
			case -43:
				return fragment.getActivity().getString(R.string.msgErroPinPad);
			case -40:
				return fragment.getActivity().getString(
						R.string.msgNegadaSiTef);
			case -6:
				return fragment.getActivity().getString(
						R.string.msgCanceladoPortador);
			case -5:
				return fragment.getActivity().getString(
						R.string.msgFalhaComunicacao);
			case -4:
				return fragment.getActivity().getString(
						R.string.msgFaltaMemoria);
			case -3:
				return fragment.getActivity().getString(
						R.string.msgFuncaoInvalida);
			case -2:
				return fragment.getActivity().getString(
						R.string.msgCanceladoOperador);
			case -100:
				return fragment.getActivity().getString(
						R.string.msgOutrosErros);
			case -1:
				return fragment.getActivity().getString(
						R.string.msgModuloNaoConfigurado);

		}

		return "Stage " + stage + fragment.getActivity().getString(R.string.msgReturned) + " " + sts;
	}

	public int getCodigoRequisicao() {
		return this.codigoRequisicao;
	}

	public void setCodigoRequisicao(int codigoRequisicao) {
		this.codigoRequisicao = codigoRequisicao;
	}

	public String getNroDocFiscal() {
		return this.nroDocFiscal;
	}

	public void setNroDocFiscal(String NroDocFiscal) {
		this.nroDocFiscal = NroDocFiscal;
	}

	public AbstractSessao getSessao() {
		return this.sessao;
	}

	public void setSessao(AbstractSessao sessao) {
		this.sessao = sessao;
	}

	public int getParcelas() {
		return this.parcelas;
	}

	public void setParcelas(int parcelas) {
		this.parcelas = parcelas;
	}

	public CancelamentoSiTef getCancelamentoSiTef() {
		return this.cancelamentoSiTef;
	}

	/**
	 * A non-null value changes which dialog onData shows for input prompts and makes a stage 1
	 * success print with the cancellation flag.
	 */
	public void setCancelamentoSiTef(CancelamentoSiTef cancelamentoSiTef) {
		this.cancelamentoSiTef = cancelamentoSiTef;
	}

	/**
	 * Single return point for every dialog. GET_DATA continues the transaction with the input,
	 * aborts with -1 on cancel, and for RESULT_FIRST_USER aborts with 1 on "RETORNA" or continues
	 * otherwise; the other two codes only close the progress dialog.
	 */
	protected void getResultado(int requestCode, int resultCode, Intent data) {
		if (requestCode == RequestCode.GET_DATA) {
			if (resultCode == Activity.RESULT_OK) {
				String in = "";

				if (data.getExtras() != null) {
					in = data.getExtras().getString("input");
					// An input such as "2:Credito" is sent as "2"; a prefix of 0, a non-numeric
					// prefix or text with no colon leaves the input unchanged.
					int valorNumerico = extrairNumeroAntesDoDoisPontos(in);
					if (valorNumerico > 0) {
						in = String.valueOf(valorNumerico);
					}
				}
				// Continues with "" when the intent carries no extras.
				CliSiTef.getInstance().continueTransaction(in);

			} else if (resultCode == Activity.RESULT_CANCELED) {
				CliSiTef.getInstance().abortTransaction(-1);

			} else if (resultCode == Activity.RESULT_FIRST_USER) {
				String in = "";

				if (data.getExtras() != null) {
					in = data.getExtras().getString("input");
				}

				if (in == "RETORNA") {
					CliSiTef.getInstance().abortTransaction(1);
				} else {
					CliSiTef.getInstance().continueTransaction(in);
				}
			}
		} else if (requestCode == RequestCode.END_STAGE_1_MSG) {
			// For END_STAGE_1_MSG the progress dialog is closed only if the last transaction
			// result was not success.
			if (trnResultCode != 0) {
				this.progresso.dismiss();
			}
		} else if (requestCode == RequestCode.END_STAGE_2_MSG) {
			this.progresso.dismiss();
		}
	}

	/**
	 * Returns the integer before the first colon, trimming spaces, so " 3 :x" gives 3; text with
	 * no colon, no text, or a non-numeric prefix give 0.
	 */
	private int extrairNumeroAntesDoDoisPontos(String input) {
		if (input != null && input.contains(":")) {
			try {
				// Divide a string pelo ":"
				String[] partes = input.split(":");
				// Converte o valor antes do ":" para int
				return Integer.parseInt(partes[0].trim());
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		return 0;
	}


	/**
	 * OK only returns resultCode to getResultado with an intent without extras; the dialog cannot
	 * be cancelled by back or by touching outside.
	 */
	private void getMensagem(String mensagem, final Integer resultCode) {
		MaterialAlertDialogBuilder alerta = new MaterialAlertDialogBuilder(
				this.progresso.getContext());
		alerta.setTitle("Messagem ");
		alerta.setMessage(mensagem);
		alerta.setCancelable(false);


		alerta.setPositiveButton(android.R.string.ok,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						dialog.dismiss();
						Intent i = new Intent();

						getResultado(RequestCode.GET_DATA, resultCode, i);

					}
				});

		AlertDialog dialog = alerta.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnShowListener(new DialogInterface.OnShowListener() {

			@Override
			public void onShow(DialogInterface dialog) {

				Button positiveButton = ((AlertDialog) dialog)
						.getButton(DialogInterface.BUTTON_POSITIVE);

				positiveButton.setTextColor(progresso.getContext().getResources()
						.getColor(R.color.colorPrimary));

			}
		});
		dialog.show();

	}

	/**
	 * Keypad dialog: the keys add to the end of the text and delete drops the last character. OK
	 * sends the text, cancel aborts the transaction and "Retorna" sends RETORNA.
	 */
	private void getInformacao(String mensagem, final Integer requestCode) {
		AlertDialog.Builder alerta = new AlertDialog.Builder(this.progresso
				.getContext());
		LayoutInflater inflater = this.activity.getLayoutInflater();
		final View view = inflater.inflate(R.layout.unico_campo_dialogo_keyboard, null);
		alerta.setView(view);

		alerta.setTitle("Informação :");
		alerta.setMessage(mensagem);
		alerta.setCancelable(false);

		final EditText edtInput = (EditText) view.findViewById(R.id.texto);

        int[] buttonIds = {
				R.id.btn_0, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4,
				R.id.btn_5, R.id.btn_6, R.id.btn_7, R.id.btn_8, R.id.btn_9,
				R.id.btn_hyphen, R.id.btn_comma
		};

		View.OnClickListener numberClickListener = v -> {
            Button btn = (Button) v;
            edtInput.append(btn.getText().toString());
        };

        // Each key in the list gets the same append listener and the primary-colour background.
        for (int id : buttonIds) {
            view.findViewById(id).setOnClickListener(numberClickListener);
            view.findViewById(id).setBackgroundColor(progresso.getContext().getResources()
					.getColor(R.color.colorPrimary));
        }

		view.findViewById(R.id.btn_delete).setOnClickListener(v -> {
            String texto = edtInput.getText().toString();
            if (!texto.isEmpty()) {
                edtInput.setText(texto.substring(0, texto.length() - 1));
            }
        });

		alerta.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				Intent i = new Intent();
				i.putExtra("input", edtInput.getText().toString());
				getResultado(RequestCode.GET_DATA, Activity.RESULT_OK, i);
			}
		});

		alerta.setNegativeButton(android.R.string.cancel,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						Intent i = new Intent();
						getResultado(RequestCode.GET_DATA, Activity.RESULT_CANCELED, i);
					}
				});

		alerta.setNeutralButton("Retorna",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						Intent i = new Intent();
						i.putExtra("input", "RETORNA");
						getResultado(RequestCode.GET_DATA, Activity.RESULT_FIRST_USER, i);
					}
				});

		AlertDialog dialog = alerta.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnShowListener(new DialogInterface.OnShowListener() {

			@Override
			public void onShow(DialogInterface dialog) {
				Button negativeButton = ((AlertDialog) dialog)
						.getButton(DialogInterface.BUTTON_NEGATIVE);
				Button positiveButton = ((AlertDialog) dialog)
						.getButton(DialogInterface.BUTTON_POSITIVE);
				Button neutralButton = ((AlertDialog) dialog)
						.getButton(DialogInterface.BUTTON_NEUTRAL);
				positiveButton
						.setTextColor(progresso.getContext().getResources()
								.getColor(R.color.colorPrimary));
				negativeButton
						.setTextColor(progresso.getContext().getResources()
								.getColor(R.color.colorPrimary));
				neutralButton
						.setTextColor(progresso.getContext().getResources()
								.getColor(R.color.colorPrimary));

			}
		});
		dialog.show();

	}

	/**
	 * User and password dialog whose OK checks both values against the session and stays open on
	 * failure. Cancel aborts and "Retorna" sends RETORNA.
	 */
	private void getInformacaoLogin(String mensagem, final Integer requestCode) {
		AlertDialog.Builder alerta = new AlertDialog.Builder(this.progresso.getContext());
		LayoutInflater inflater = this.activity.getLayoutInflater();
		final View view = inflater.inflate(R.layout.login_dialogo_keyboard, null);
		alerta.setView(view);

		alerta.setTitle("Informação :");
		alerta.setMessage(mensagem);
		alerta.setCancelable(false);

		EditText edtInput = view.findViewById(R.id.texto);
		final EditText edtSenha = view.findViewById(R.id.senha);

        // Soft keyboard suppressed so that input comes only from the on-screen keys.
        edtInput.setShowSoftInputOnFocus(false);
        edtSenha.setShowSoftInputOnFocus(false);

        int[] buttonIds = {
				R.id.btn_0, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4,
				R.id.btn_5, R.id.btn_6, R.id.btn_7, R.id.btn_8, R.id.btn_9,
				R.id.btn_hyphen, R.id.btn_comma
		};

		// A key goes into whichever field has focus and replaces any selection; with neither field
		// focused it does nothing.
		View.OnClickListener numberClickListener = v -> {
			Button btn = (Button) v;

			EditText currentFocus = null;
			if (edtInput.hasFocus()) {
			currentFocus = edtInput;
		} else if (edtSenha.hasFocus()) {
			currentFocus = edtSenha;
		}

			if (currentFocus != null) {
			// The selection can be -1 when there is no cursor, hence the clamp to 0, and min/max
			// handle a selection made backwards.
			int start = Math.max(currentFocus.getSelectionStart(), 0);
			int end = Math.max(currentFocus.getSelectionEnd(), 0);
			currentFocus.getText().replace(
					Math.min(start, end),
					Math.max(start, end),
					btn.getText().toString(),
					0,
					btn.getText().length()
			);
		}
		};

		// Define para todos os botões numéricos
        for (int id : buttonIds) {
            View button = view.findViewById(id);
            button.setOnClickListener(numberClickListener);
            button.setBackgroundColor(progresso.getContext().getResources()
					.getColor(R.color.colorPrimary));
        }

		view.findViewById(R.id.btn_delete).setOnClickListener(v -> {
            EditText currentFocus = null;
            if (edtInput.hasFocus()) {
                currentFocus = edtInput;
            } else if (edtSenha.hasFocus()) {
                currentFocus = edtSenha;
            }

            if (currentFocus != null) {
                Editable text = currentFocus.getText();
                int textLength = currentFocus.getText().length();
                int start = currentFocus.getSelectionStart();
                int end = currentFocus.getSelectionEnd();

                // Backspace: with no selection it removes the character before the cursor (none at
                // position 0); with a selection it removes the selection.
                if (start > 0 && start == end) {
                    // Remove o caractere antes do cursor se não houver seleção
                    text.delete(start - 1, start);
                } else if (start != end) {
                    // Remove a seleção se houver
                    text.delete(start, end);
                }
            }
        });

		// Null listener here; the real click handler is attached in onShow so that a failed check
		// does not close the dialog.
		alerta.setPositiveButton("OK", null);
		alerta.setNegativeButton(android.R.string.cancel, (dialogInterface, i) -> {
            dialogInterface.dismiss();
            getResultado(RequestCode.GET_DATA, Activity.RESULT_CANCELED, new Intent());
        });

		alerta.setNeutralButton("Retorna", (dialogInterface, i) -> {
			dialogInterface.dismiss();
			Intent intent = new Intent();
			intent.putExtra("input", "RETORNA");
			getResultado(RequestCode.GET_DATA, Activity.RESULT_FIRST_USER, intent);
		});

		AlertDialog dialog = alerta.create();
		dialog.setCanceledOnTouchOutside(false);

		dialog.setOnShowListener(dialogInterface -> {
            int color = progresso.getContext().getResources().getColor(R.color.colorPrimary);
            AlertDialog alertDialog = (AlertDialog) dialogInterface;

            Button negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            negativeButton.setTextColor(color);

			Button neutralButton = alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL);
			neutralButton.setTextColor(color);

			Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);

            // If the dialog has no positive button at show time, one is added and the dialog shown
            // again so a button exists to wire.
            if (positiveButton == null) {
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", (d, w) -> {});
                alertDialog.show();
                positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            }

			positiveButton.setTextColor(color);
			positiveButton.setOnClickListener(v -> {
                String usuario = edtInput.getText().toString().trim();
                String senha = edtSenha.getText().toString().trim();

                // Empty user or password only shows a toast and keeps the dialog open.
                if (usuario.isEmpty() || senha.isEmpty()) {
                    Toast.makeText(progresso.getContext(), "Preencha todos os campos!", Toast.LENGTH_SHORT).show();
                    return;
                }

                // On a match it returns with the caller's request code, 1 from onData, which
                // equals GET_DATA. The user value is sent as input (no colon, so kept as is),
                // while getResultado does not read the password extra.
                if (usuario.equals(String.valueOf(Sessao.getCodigoUsuario())) &&
                        senha.equals(Sessao.getSenhaUsuario())) {
                    dialog.dismiss();
                    Intent i = new Intent();
                    i.putExtra("input", usuario);
                    i.putExtra("senha", senha);
                    getResultado(requestCode, Activity.RESULT_OK, i);
                } else {
                    Toast.makeText(progresso.getContext(), "Usuário ou senha inválidos!", Toast.LENGTH_SHORT).show();
                }
            });
		});
		dialog.show();
	}

	/**
	 * Shows the value the cancellation already holds, non-focusable, so OK sends it back
	 * unchanged; cancel aborts the transaction.
	 */
	private void getInformacaoCancelamento(String mensagem, String informacao,
			Integer requestCode) {
		AlertDialog.Builder alerta = new AlertDialog.Builder(this.progresso
				.getContext());
		LayoutInflater inflater = this.activity.getLayoutInflater();
		final View view = inflater.inflate(R.layout.unico_campo_dialogo, null);
		alerta.setView(view);

		alerta.setTitle("Informação ");
		alerta.setMessage(mensagem);
		alerta.setCancelable(false);

		final EditText ed = (EditText) view.findViewById(R.id.texto);

		ed.setText(informacao);
		ed.setFocusable(false);

		alerta.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				Intent i = new Intent();
				i.putExtra("input", ed.getText().toString());
				getResultado(RequestCode.GET_DATA, Activity.RESULT_OK, i);

			}
		});

		alerta.setNegativeButton(android.R.string.cancel,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						Intent i = new Intent();
						getResultado(RequestCode.GET_DATA, Activity.RESULT_CANCELED, i);
					}
				});

		AlertDialog dialog = alerta.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnShowListener(new DialogInterface.OnShowListener() {

			@Override
			public void onShow(DialogInterface dialog) {
				Button negativeButton = ((AlertDialog) dialog)
						.getButton(DialogInterface.BUTTON_NEGATIVE);
				Button positiveButton = ((AlertDialog) dialog)
						.getButton(DialogInterface.BUTTON_POSITIVE);
				positiveButton.setTextColor(progresso.getContext()
						.getResources()
						.getColor(R.color.colorPrimary));
				negativeButton.setTextColor(progresso.getContext()
						.getResources().getColor(R.color.colorPrimary));

				LinearLayout.LayoutParams positiveButtonLL = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				// These margins are applied only to the negative button.
				positiveButtonLL.setMargins(20, 0, 20,
						0);
				negativeButton.setLayoutParams(positiveButtonLL);


			}
		});
		dialog.show();

	}

	/**
	 * Single-choice list with the first option pre-selected; OK sends the checked option's text,
	 * and a leading "number:" prefix is reduced to that number in getResultado.
	 */
	private void getEscolha(String titulo, String stringOpcoes) {

		final String[] opcoes = stringOpcoes.split(";");

		AlertDialog.Builder alerta = new AlertDialog.Builder(this.activity)
				.setTitle(titulo)
				.setSingleChoiceItems(opcoes, 0, null)
				.setPositiveButton(android.R.string.ok,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {
								dialog.dismiss();
								int selectedPosition = ((AlertDialog) dialog)
										.getListView()
										.getCheckedItemPosition();
								Intent i = new Intent();
								i.putExtra("input", opcoes[selectedPosition]);
								getResultado(RequestCode.GET_DATA, Activity.RESULT_OK, i);
							}
						});

		AlertDialog dialog = alerta.create();
		dialog.setOnShowListener(new DialogInterface.OnShowListener() {

			@Override
			public void onShow(DialogInterface dialog) {

				Button positiveButton = ((AlertDialog) dialog)
						.getButton(DialogInterface.BUTTON_POSITIVE);

				positiveButton
						.setTextColor(progresso.getContext().getResources()
								.getColor(R.color.colorPrimary));

				LinearLayout.LayoutParams positiveButtonLL = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				positiveButtonLL.setMargins(20, 0, 20,
						0);
			}
		});
		dialog.show();

	}

	/**
	 * Tapping an item closes the list and sends its text at once, then shows it in a toast; the
	 * neutral cancel button aborts the transaction.
	 */
	private void getEscolha2(String titulo, String stringOpcoes) {

		final String[] opcoes = stringOpcoes.split(";");

		final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this.activity, android.R.layout.select_dialog_item);
		arrayAdapter.addAll(opcoes);

		AlertDialog.Builder alerta = new AlertDialog.Builder(this.activity)
				.setTitle(titulo)
				.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which
							) {
								dialog.dismiss();
								Intent i = new Intent();
								i.putExtra("input", opcoes[which]);
								getResultado(RequestCode.GET_DATA, Activity.RESULT_OK, i);

								String strName = arrayAdapter.getItem(which);
								Toast.makeText(activity, "Opção selecionada:"
										+ strName, Toast.LENGTH_SHORT).show();

							}
						})
				.setNeutralButton(android.R.string.cancel,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								dialog.dismiss();
								Intent i = new Intent();
								getResultado(RequestCode.GET_DATA, Activity.RESULT_CANCELED, i);
							}
						});

		alerta.setCancelable(false);

		AlertDialog dialog = alerta.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnShowListener(new DialogInterface.OnShowListener() {

			@Override
			public void onShow(DialogInterface dialog) {

				Button positiveButton = ((AlertDialog) dialog)
						.getButton(DialogInterface.BUTTON_POSITIVE);

				positiveButton
						.setTextColor(progresso.getContext().getResources()
								.getColor(R.color.colorPrimary));



				LinearLayout.LayoutParams positiveButtonLL = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				positiveButtonLL.setMargins(20, 0, 20,
						0);


			}
		});
		dialog.show();

	}

	/**
	 * Short toast on the fragment's activity.
	 */
	private void alert(String message) {
		Toast.makeText(this.fragment.getActivity(), message, Toast.LENGTH_SHORT)
				.show();
	}

	/**
	 * Writes the text into the progress dialog; an empty string clears it.
	 */
	private void setStatus(String s) {
		this.progresso.setProgressMessage(s);

	}

	/**
	 * Three-way confirmation: "Sim" sends "0", "Não" sends "1" and "CANCELAR" aborts the
	 * transaction.
	 */
	private void getConfirmacao(String mensagem, String titulo) {
		MaterialAlertDialogBuilder alerta = new MaterialAlertDialogBuilder(
				this.progresso.getContext());
		alerta.setTitle(titulo);
		alerta.setMessage(mensagem);
		alerta.setCancelable(false);

		alerta.setPositiveButton("Sim", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				Intent i = new Intent();
				i.putExtra("input", "0");
				getResultado(RequestCode.GET_DATA, Activity.RESULT_OK, i);
			}
		});

		alerta.setNegativeButton("Não", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				Intent i = new Intent();
				i.putExtra("input", "1");
				getResultado(RequestCode.GET_DATA, Activity.RESULT_OK, i);
			}
		});

		alerta.setNeutralButton("CANCELAR",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						Intent i = new Intent();
						getResultado(RequestCode.GET_DATA, Activity.RESULT_CANCELED, i);
					}
				});

		AlertDialog dialog = alerta.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnShowListener(new DialogInterface.OnShowListener() {

			@Override
			public void onShow(DialogInterface dialog) {
				Button negativeButton = ((AlertDialog) dialog)
						.getButton(DialogInterface.BUTTON_NEGATIVE);
				Button positiveButton = ((AlertDialog) dialog)
						.getButton(DialogInterface.BUTTON_POSITIVE);
				Button neutralButton = ((AlertDialog) dialog)
						.getButton(DialogInterface.BUTTON_NEUTRAL);
				positiveButton.setTextColor(progresso.getContext()
						.getResources()
						.getColor(R.color.colorPrimary));
				negativeButton.setTextColor(progresso.getContext()
						.getResources()
						.getColor(R.color.colorPrimary));
				neutralButton.setTextColor(progresso.getContext()
						.getResources()
						.getColor(R.color.colorPrimary));

				LinearLayout.LayoutParams positiveButtonLL = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				positiveButtonLL.setMargins(20, 0, 20,
						0);
				negativeButton.setLayoutParams(positiveButtonLL);


			}
		});
		dialog.show();

	}

	/**
	 * Two-way version with no cancel button; "Não" also re-enables the progress dialog's cancel
	 * button before sending "1".
	 */
	private void getConfirmacao2(String mensagem, String titulo) {
		MaterialAlertDialogBuilder alerta = new MaterialAlertDialogBuilder(
				this.progresso.getContext());
		alerta.setTitle(titulo);
		alerta.setMessage(mensagem);
		alerta.setCancelable(false);

		alerta.setPositiveButton("Sim", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				Intent i = new Intent();
				i.putExtra("input", "0");
				getResultado(RequestCode.GET_DATA, Activity.RESULT_OK, i);
			}
		});

		alerta.setNegativeButton("Não", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				progresso.setCancelButtonEnabled(true);
				Intent i = new Intent();
				i.putExtra("input", "1");
				getResultado(RequestCode.GET_DATA, Activity.RESULT_OK, i);
			}
		});

		AlertDialog dialog = alerta.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnShowListener(new DialogInterface.OnShowListener() {

			@Override
			public void onShow(DialogInterface dialog) {
				Button negativeButton = ((AlertDialog) dialog)
						.getButton(DialogInterface.BUTTON_NEGATIVE);
				Button positiveButton = ((AlertDialog) dialog)
						.getButton(DialogInterface.BUTTON_POSITIVE);
				positiveButton.setTextColor(progresso.getContext()
						.getResources()
						.getColor(R.color.colorPrimary));
				negativeButton.setTextColor(progresso.getContext()
						.getResources()
						.getColor(R.color.colorPrimary));

				LinearLayout.LayoutParams positiveButtonLL = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				positiveButtonLL.setMargins(20, 0, 20,
						0);
				negativeButton.setLayoutParams(positiveButtonLL);


			}
		});
		dialog.show();

	}

	/**
	 * Takes a 1-based index into the collected records. Past the end it finalizes with the array's
	 * JSON. Otherwise it stores the index as the current position and finishes that record's
	 * transaction with its cupom, data and hora.
	 */
	private void processarPendenciaFinalizacao(int indice) {
		if (indice > jsonArrayResolucaoPendencia.length()) {
			LogUtil.logaSiTef("Todas as pendências foram finalizadas!", "1.0");
			String comprovante = jsonArrayResolucaoPendencia.toString();
			fragment.finalizaProcesso(
					comprovante, null,
					autorizacao,
					bandeira,
					adquirente,
					bandCnpj,
					nroDocFiscal,
					fragment.getNrodocFiscal()
			);
			return;
		}

		// Records always get cupom and valor, but data or hora is missing if those fields never
		// arrived; such a record throws here and the loop moves to the next index.
		try {
			JSONObject pendencia = jsonArrayResolucaoPendencia.getJSONObject(indice - 1); // -1 porque o índice começa no 0
			String valor = pendencia.getString("valor");
			String data = pendencia.getString("data");
			String hora = pendencia.getString("hora");
			String nroDoc = pendencia.getString("cupom");

			LogUtil.logaSiTef("Finalizando Pendência [" + indice + "]: " + valor + " " + nroDoc + " " + data + " " + hora, "1.0");

			indicePendenciaAtual = indice;
            Integer retorno = CliSiTef.getInstance().finishTransaction(1, nroDoc, data, hora, "");
			LogUtil.logaSiTef("Retorno do finishTransaction: " + retorno, "1.0");

		} catch (JSONException e) {
			e.printStackTrace();
			// Continuar mesmo em caso de erro
			processarPendenciaFinalizacao(indice + 1);
		}
	}

}
