/*
 * Runs a CliSiTef payment transaction for the SiTef homologation screen. It turns the library's
 * callbacks into Android dialogs and feeds the operator's answers back. For each command, onData
 * either updates the progress text, stores or clears a title, or opens a yes/no, menu, message or
 * input dialog. Dialog buttons go through getResultado to continueTransaction or abortTransaction.
 * onTransactionResult closes the exchange: a successful first stage calls finishTransaction(1),
 * and a failure is described by getMessageDescription and shown. The constructor registers
 * hndMessage on the shared CliSiTef instance and wires the progress cancel button, so it has to
 * run before the transaction starts.
 */
package br.com.mellero.base.homologacaositef;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import br.com.mellero.base.R;
import br.com.mellero.base.fragmentos.ProgressDialogFragment;
import br.com.mellero.base.log.LogUtil;
import br.com.jaldazo.sitef.android.CliSiTef;
import br.com.jaldazo.sitef.android.ICliSiTefListener;

public class PagamentoSitefHomologacaoHandler implements ICliSiTefListener {

    private final ProgressDialogFragment progresso;

    private final Activity activity;

    /**
     * Last result code received in onTransactionResult, -1 until one arrives. getResultado
     * dismisses the progress for a stage-1 message only when this is non-zero.
     */
    private int trnResultCode;

    /**
     * Static, so it is shared by every handler instance. Commands 4 and 15 set it, commands 11–14
     * and 16 clear it, and the yes/no and menu dialogs receive it.
     */
    private static String title;

    // Valor de type quando é comprovante do cliente
    final static private int CAMPO_COMPROVANTE_CLIENTE = 121;
    // Valor de type quando é comprovante do estabelecimento
    final static private int CAMPO_COMPROVANTE_ESTAB = 122;

    // Atualiza a mensagem do progresso conforme o estado do PIN pad informado pelo CliSiTef
    private Handler hndMessage = new Handler() {
        @Override
        public void handleMessage(Message message) {
            // Only message.what values 3 and 5 change the progress text; any other value is
            // ignored.
            switch (message.what) {
                case 3:
                    progresso.setProgressMessage(progresso.getContext().getString(R.string.msgPPSearching));
                    break;
                case 5:
                    progresso.setProgressMessage(progresso.getContext().getString(R.string.msgPPConfiguring));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Códigos que identificam a origem de uma resposta tratada em getResultado.
     */
    private class RequestCode {

        private static final int GET_DATA = 1;

        private static final int END_STAGE_1_MSG = 2;

        private static final int END_STAGE_2_MSG = 3;

    }

    public PagamentoSitefHomologacaoHandler(ProgressDialogFragment progresso, Activity homologacaoSitefFragmento) {
        this.activity = homologacaoSitefFragmento;
        this.progresso = progresso;

        // The progress fragment may have no cancel button, hence the null check.
        Button btn = progresso.getCancelButton();
        if (btn != null) {
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Asks CliSiTef to abort. The progress is closed here only when the call
                    // returns non-zero; otherwise it stays open until onTransactionResult, which
                    // dismisses it on entry.
                    if (CliSiTef.getInstance().abortTransaction(-1) != 0) {
                        progresso.dismissDialog();
                    }
                }
            });
        }

        // Lets CliSiTef post PIN pad state messages to hndMessage, which rewrites the progress
        // text.
        CliSiTef.getInstance().setMessageHandler(hndMessage);
        trnResultCode = -1;                                        // Transação PIN-PAD não feita
    }

    /**
     * Atualiza a mensagem exibida no progresso
     *
     * @param s Mensagem a ser exibida
     */
    private void setStatus(String s) {
        progresso.setProgressMessage(s);
    }

    private void alert(String message) {
        Toast.makeText(progresso.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    // Implementação do método onData da interface ICliSiTefListener
    @Override
    public void onData(int stage, int command, int fieldId, int minLength, int maxLength, byte[] input) {
        // data stays empty on every path through this method, so every continueTransaction made
        // here sends an empty reply. Operator input reaches CliSiTef only through getResultado.
        String data = "";
        String mensagem = CliSiTef.getInstance().getBuffer();

        Log.i("SiTef", mensagem);
        LogUtil.logaSiTef("Mensagem:" + mensagem + " Command:" + Integer.toString(command), "");
        // Cases that open a question or input dialog return without continuing, because the
        // dialog's buttons continue or abort later. Cases that break reach the continueTransaction
        // at the end.
        switch (command) {
            case 0:
                switch (fieldId) {
                    // A receipt for either field is shown as a toast and the transaction continues
                    // at once.
                    case CAMPO_COMPROVANTE_CLIENTE:
                    case CAMPO_COMPROVANTE_ESTAB:
                    {
                        alert(CliSiTef.getInstance().getBuffer());
                        CliSiTef.getInstance().continueTransaction(data);
                        return;
                    }
                }
                CliSiTef.getInstance().continueTransaction(data);
                return;
            // Mostra uma mensagem ao operador 01, 02, 03
            case 1:
            case 2:
            case 3:
                setStatus(CliSiTef.getInstance().getBuffer());
                break;
            case 4:
                // The text is only stored as the title for a later question, not shown.
                title = CliSiTef.getInstance().getBuffer();
                break;
            case 11:
                // Isto é para evitar que uma opção anterior seja mantida na label
                // de status após a seleção da forma de pagamento
                title = "";
                setStatus("");
                break;
            // Remove mensagem ao operador 12, 13, 14
            case 12:
                title = "";
                setStatus("");
                break;
            case 13:
                title = "";
                setStatus("");
                break;
            case 14:
                title = "";
                setStatus("");
                break;
            case 15:
                title = CliSiTef.getInstance().getBuffer();
                break;
            // Remove mensagem ao operador 16
            case 16:
                title = "";
                setStatus("");
                break;
            // Lê resposta sim/não 19, 20
            case 19:
            case 20:
                // The answer comes from the dialog: Sim sends "0", Não sends "1" and CANCELAR
                // aborts.
                getConfirmacao(title, CliSiTef.getInstance().getBuffer());
                return;
            // Menu de opções 21
            case 21:
                // The buffer holds the options separated by ";", and the chosen option's text is
                // sent back as input.
                getEscolha(title, CliSiTef.getInstance().getBuffer());
                return;
            case 22:
                // Unlike the dialogs below, this one breaks, so continueTransaction runs while the
                // message is still on screen.
                getMensagem(CliSiTef.getInstance().getBuffer(), RequestCode.GET_DATA);
                break;
            case 30:
            case 34:
                // Commands 30, 34 and 35 all open the same single-field input dialog; the value
                // reaches CliSiTef later through getResultado.
                getInformacao(CliSiTef.getInstance().getBuffer(), RequestCode.GET_DATA);
                return;
            case 35:
                getInformacao(CliSiTef.getInstance().getBuffer(), RequestCode.GET_DATA);
                return;
            default:
                break;
        }

        CliSiTef.getInstance().continueTransaction(data);
    }

    /**
     * Known negative codes map to string resources. Any other code becomes "Stage", the stage
     * number, msgReturned, a space and the code; for example, stage 2 with sts -7 gives "Stage 2",
     * msgReturned, then " -7".
     */
    private String getMessageDescription(int stage, int sts) {
        String ret;

        switch (sts) {
            case -100:
                ret = progresso.getContext().getString(R.string.msgOutrosErros);
                break;
            case -43:
                ret = progresso.getContext().getString(R.string.msgErroPinPad);
                break;
            case -40:
                ret = progresso.getContext().getString(R.string.msgNegadaSiTef);
                break;
            case -6:
                ret = progresso.getContext().getString(R.string.msgCanceladoPortador);
                break;
            case -5:
                ret = progresso.getContext().getString(R.string.msgFalhaComunicacao);
                break;
            case -4:
                ret = progresso.getContext().getString(R.string.msgFaltaMemoria);
                break;
            case -3:
                ret = progresso.getContext().getString(R.string.msgFuncaoInvalida);
                break;
            case -2:
                ret = progresso.getContext().getString(R.string.msgCanceladoOperador);
                break;
            case -1:
                ret = progresso.getContext().getString(R.string.msgModuloNaoConfigurado);
                break;
            default:
                ret = "Stage " + stage + progresso.getContext().getString(R.string.msgReturned) + " " + sts;
                break;
        }
        return ret;
    }

    // Implementação do método onTransactionResult da interface ICliSiTefListener
    @Override
    public void onTransactionResult(int stage, int resultCode) {
        // The progress is closed for every result, before the result is examined.
        progresso.dismiss();
        trnResultCode = resultCode;

        // Only a successful first stage goes on, with finishTransaction(1). An exception from it
        // is shown as a toast and nothing else happens.
        if (stage == 1 && resultCode == 0) {
            try {
                // Primeiro estágio da transação ok. Efetuamos o segundo end, passando o data =  1
                LogUtil.logaSiTef("Finish Begin", "1.0");
                CliSiTef.getInstance().finishTransaction(1);
                LogUtil.logaSiTef("Finish End", "1.0");
            } catch (Exception e) {
                alert(e.getMessage());
            }
        } else {
            if (resultCode == 0) {
                progresso.dismiss();
            } else {
                String message = getMessageDescription(stage, resultCode);
                // A stage-1 failure is tagged END_STAGE_1_MSG; failures from any other stage are
                // tagged END_STAGE_2_MSG.
                getMensagem(message, stage == 1 ? RequestCode.END_STAGE_1_MSG : RequestCode.END_STAGE_2_MSG);
            }
        }
    }

// ============== MÉTODOS PARA OBTER INFORMAÇÕES DO OPERADOR =============================

    protected void getResultado(int requestCode, int resultCode, Intent data) {
        // Central path for dialog answers. For GET_DATA, RESULT_OK continues with the "input"
        // extra (empty when the Intent has no extras), RESULT_CANCELED aborts, and any other
        // result code does nothing. The END_STAGE codes only close the progress.
        if (requestCode == RequestCode.GET_DATA) {
            if (resultCode == Activity.RESULT_OK) {
                String input = "";
                if (data.getExtras() != null) {
                    input = data.getExtras().getString("input");
                }
                CliSiTef.getInstance().continueTransaction(input);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                CliSiTef.getInstance().abortTransaction(-1);        // cancela transação
            }
        } else if (requestCode == RequestCode.END_STAGE_1_MSG && trnResultCode != 0) {
            progresso.dismiss();
        } else if (requestCode == RequestCode.END_STAGE_2_MSG) {
            progresso.dismiss();
        }
    }

    private void setMessageTitle(int command) {
    }

    /**
     * Método que exibe confirmação com os botões SIM, NÃO e CANCELAR.
     * Emprega o AlertDialog para gerar a janela.
     */
    private void getConfirmacao(final String mensagem, final String titulo) {
        AlertDialog.Builder alerta = new AlertDialog.Builder(progresso.getContext());
        alerta.setTitle(titulo);
        alerta.setMessage(mensagem);

        alerta.setPositiveButton("Sim", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent i = new Intent();
                i.putExtra("input", "0");
                getResultado(RequestCode.GET_DATA, Activity.RESULT_OK, i);
            }
        });
        alerta.setNegativeButton("Não", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent i = new Intent();
                i.putExtra("input", "1");
                getResultado(RequestCode.GET_DATA, Activity.RESULT_OK, i);
            }
        });
        alerta.setNeutralButton("CANCELAR", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent i = new Intent();
                getResultado(RequestCode.GET_DATA, Activity.RESULT_CANCELED, i);
            }
        });

        // Not cancelable, so the operator must press one of the three buttons, and each of them
        // either continues or aborts the transaction.
        alerta.setCancelable(false);
        alerta.show();
    }

    /**
     * Método que exibe uma mensagem ao operador com o botão OK.
     * Emprega a classe AlertDialog para gerar a janela
     *
     * @param mensagem String a ser mostrada ao operador.
     */
    private void getMensagem(final String mensagem, final Integer resultCode) {
        AlertDialog.Builder alerta = new AlertDialog.Builder(progresso.getContext());
        alerta.setTitle(mensagem);
        alerta.setMessage(mensagem);

        alerta.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent i = new Intent();
                getResultado(RequestCode.GET_DATA, resultCode, i);
            }
        });
        alerta.show();
    }

    /**
     * Método utilizado para obter informações do operador.
     * Emprega a classe AlertDialog para gerar a janela.
     *
     * @param mensagem a mensagem para o operador
     */
    private void getInformacao(final String mensagem, final Integer requestCode) {
        AlertDialog.Builder alerta = new AlertDialog.Builder(progresso.getContext());
        final LayoutInflater factory = activity.getLayoutInflater();
        // The layout must contain an EditText with id texto, which is read when OK is pressed.
        final View view = factory.inflate(R.layout.unico_campo_dialogo, null);
        alerta.setView(view);

        alerta.setTitle(mensagem);
        alerta.setMessage(mensagem);

        alerta.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent i = new Intent();
                getResultado(RequestCode.GET_DATA, requestCode, i);
                EditText ed = (EditText) view.findViewById(R.id.texto);
                // The typed text is sent as the "input" extra with RESULT_OK, so getResultado
                // continues the transaction with it.
                i.putExtra("input", ed.getText().toString());
                getResultado(RequestCode.GET_DATA, Activity.RESULT_OK, i);
            }
        });
        // Cancel aborts the transaction.
        alerta.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent i = new Intent();
                getResultado(RequestCode.GET_DATA, Activity.RESULT_CANCELED, i);
            }
        });

        alerta.setCancelable(false);
        alerta.show();
    }

    /**
     * Método utilizado para obter informação em um AlertDialog com radio buttons.
     * Emprega a classe AlertDialog para gerar a janela.
     *
     * @param opcoesMenu opções separadas por ";"
     */
    private void getEscolha(String titulo, String opcoesMenu) {
        // String.split drops trailing empty strings, so "A;B;" gives two options, not three.
        final String[] opcoes = opcoesMenu.split(";");

        // Item 0 is preselected and single-choice items cannot be cleared, so a checked position
        // exists when OK is pressed.
        new AlertDialog.Builder(activity).setTitle(titulo).setSingleChoiceItems(opcoes, 0, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        int selectedPosition = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
                        Intent i = new Intent();
                        // The option's text, not its index, is returned; choosing the second item
                        // of "A;B" sends "B".
                        i.putExtra("input", opcoes[selectedPosition]);
                        getResultado(RequestCode.GET_DATA, Activity.RESULT_OK, i);
                    }
                }).setCancelable(false).show();
    }

}
