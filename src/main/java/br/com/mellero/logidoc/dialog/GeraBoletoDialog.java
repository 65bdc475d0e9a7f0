/*
 * Shows a confirmation dialog that names the quote by getIdExterno(). Only a tap on "gerar" starts
 * a BoletoUtil.ImpressaoBoletoTask with that id and getCodigoFilial(); cancelling just closes the
 * dialog.
 */
package br.com.mellero.logidoc.dialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import br.com.mellero.logidoc.activity.PrincipalActivity;
import br.com.mellero.logidoc.bean.Orcamento;
import br.com.mellero.logidoc.util.BoletoUtil;

/**
 * Asks to confirm, then has the business API make the boleto of the quote's order and writes its
 * image (the first installment) under boletos/ (BoletoUtil.ImpressaoBoletoTask).
 */
public class GeraBoletoDialog {

    /**
     * Kept as an Activity but cast to PrincipalActivity when "gerar" is tapped, so any other
     * activity throws ClassCastException at that moment, not at construction.
     */
    private final Activity activity;
    private final Orcamento orcamento;

    public GeraBoletoDialog(Activity activity, Orcamento orcamento) {
        this.activity = activity;
        this.orcamento = orcamento;
    }

    /**
     * The quote is read twice: once for the message when the dialog opens and again when "gerar"
     * is tapped. A change made to it in between therefore reaches the task.
     */
    public void abreDialogo() {
        new AlertDialog.Builder(activity)
                .setTitle("Boleto")
                .setMessage("Gerar o boleto do orçamento " + orcamento.getIdExterno() + "?")
                .setPositiveButton("gerar", (dialog, which) ->
                        new BoletoUtil.ImpressaoBoletoTask((PrincipalActivity) activity, orcamento.getIdExterno(), orcamento.getCodigoFilial(), null).execute())
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
