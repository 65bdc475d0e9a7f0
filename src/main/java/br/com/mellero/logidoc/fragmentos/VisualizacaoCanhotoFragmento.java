/*
 * Builds a canhoto PDF for the Orcamento passed in the "orcamento" argument, using
 * GeracaoPDFAsyncTask started from onViewCreated. On success it shows the PDF and enables the
 * print and send items by setting gerado and invalidating the menu. It then starts printing and
 * calls onBackPressed. On failure an error dialog's OK goes back instead. Printing runs
 * PrincipalActivity.imprimeTeste in ImprimeCanhotoTask while the print item shows a progress bar,
 * and a non-cancellable dialog is shown for seven seconds. The public fields pareando and
 * dialogoImpressora are set elsewhere and are read in onStart to restart printing.
 */
package br.com.mellero.logidoc.fragmentos;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import br.com.mellero.base.util.Util;
import br.com.mellero.logidoc.R;
import br.com.mellero.logidoc.activity.PrincipalActivity;
import br.com.mellero.logidoc.bean.Empresa;
import br.com.mellero.logidoc.bean.Orcamento;
import br.com.mellero.logidoc.database.DatabaseRoom;
import br.com.mellero.logidoc.util.SessaoLogidoc;
import br.com.mellero.logidoc.visualizacao.AbstractVisualizacao;
import br.com.mellero.logidoc.visualizacao.VisualizacaoCanhoto;
import br.com.mellero.logidoc.visualizacao.VisualizacaoOrcamento;

import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class VisualizacaoCanhotoFragmento extends Fragment {

    private PDFView pdfView;
    private Orcamento orcamento;
    /**
     * When true at onStart, it is cleared, the menu spinner is removed, dialogoImpressora is
     * dismissed and printing restarts, so dialogoImpressora must be set by then.
     */
    public boolean pareando = false;
    public boolean imprimindo = false;

    /**
     * Drives the visibility of the imprimir and enviar items; it stays false until a PDF has been
     * loaded.
     */
    private Boolean gerado = false;
    public MenuItem menuImprimir;
    public AlertDialog dialogoImpressora;

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * The spinner is kept while imprimindo is true. menuImprimir must already be set by
     * onCreateOptionsMenu.
     */
    public void removeProgressBarMenuImpressao() {
        if (!imprimindo) {
            menuImprimir.setActionView(null);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (pareando) {
            pareando = false;
            removeProgressBarMenuImpressao();
            dialogoImpressora.dismiss();
            imprimeCanhoto();

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.visualizacao_fragmento, container, false);
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The argument must be an Orcamento stored under "orcamento".
        orcamento = (Orcamento) getArguments().get("orcamento");
        new GeracaoPDFAsyncTask().execute();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.visualizacao, menu);
        menuImprimir = menu.findItem(R.id.imprimir);

        // Re-run after invalidateOptionsMenu, which is how a later change to gerado reaches the
        // menu.
        menuImprimir.setVisible(gerado);
        menu.findItem(R.id.enviar).setVisible(gerado);
        super.onCreateOptionsMenu(menu, inflater);
    }

    private class GeracaoPDFAsyncTask extends AsyncTask<Void, Void, Boolean> {
        private File arquivo;


        @Override
        protected Boolean doInBackground(Void... params) {
            // A null file means failure. If the view has gone in the meantime, the task cancels
            // itself, so AsyncTask calls onCancelled instead of onPostExecute.
            AbstractVisualizacao visualizacaoCanhoto = new VisualizacaoCanhoto(getActivity(), orcamento);
            File file = visualizacaoCanhoto.geraArquivo();
            if (file == null) {
                return false;
            }

            if (getView() != null) {
                arquivo = file;
            } else {
                this.cancel(true);
            }

            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);

            // Guards against the fragment having lost its view before the task finished.
            if (getView() == null) {
                return;
            }

            ProgressBar progressBar = getView().findViewById(R.id.progress_bar);
            progressBar.setVisibility(View.GONE);
            if (aBoolean) {
                pdfView = getView().findViewById(R.id.pdfView);
                pdfView.fromFile(arquivo).load();
                pdfView.setVisibility(View.VISIBLE);
                gerado = true;
                // Order matters: the menu is rebuilt with the items enabled, printing is started,
                // and only then does the screen go back.
                getActivity().invalidateOptionsMenu();
                imprimeCanhoto();
                getActivity().onBackPressed();
            } else {
                AlertDialog.Builder alertaErro = new AlertDialog.Builder(getContext());
                alertaErro.setTitle("Erro");
                alertaErro.setMessage("Não foi possível gerar a visualização do orçamento");
                alertaErro.setCancelable(false);
                alertaErro.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getActivity().onBackPressed();
                    }
                });
                alertaErro.show();
            }
        }

    }

    private void compartilharOrcamento(Boolean imagem) {
        Intent intentShareFile = new Intent(Intent.ACTION_SEND);

        String nomeArquivo = imagem ? "logidoc.png" : "logidoc.pdf";
        File fileWithinMyDir = new File(VisualizacaoOrcamento.getPDFPath(getContext()) + nomeArquivo);
        Empresa empresa = DatabaseRoom.getDatabase(getContext()).empresaDAO().get();

        if (fileWithinMyDir.exists()) {

            String assuntoEmail = "Orçamento - " + empresa.getNomeFantasia();
            String mensagem = "Olá!\n\nSegue o orçamento.\n\nAtenciosamente,\n" + SessaoLogidoc.getUsuario(getContext()).getNome();
            intentShareFile.setType(imagem ? "image/png" : "application/pdf");
            intentShareFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri pdfURI = FileProvider.getUriForFile(getContext(), "br.com.mellero.logidoc.fileprovider",
                    fileWithinMyDir);

            intentShareFile.putExtra(Intent.EXTRA_STREAM, pdfURI);
            intentShareFile.putExtra(Intent.EXTRA_SUBJECT, assuntoEmail);
            intentShareFile.putExtra(Intent.EXTRA_TEXT, mensagem);

            startActivity(Intent.createChooser(intentShareFile, "Envio de orçamento"));
        }

    }

    /**
     * The print task and the waiting dialog start together. The dialog is closed after a fixed
     * 7000 ms, not when the task ends.
     */
    public void imprimeCanhoto() {
        new ImprimeCanhotoTask().execute();
        final ProgressDialog dialog = new ProgressDialog(getContext());
        dialog.setTitle("Imprimindo...");
        dialog.setMessage("Por favor aguardar a impressão !");
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.show();
        final long delayInMillis = 7000;

        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, delayInMillis);

    }

    class ImprimeCanhotoTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Replaces the print item with a progress bar, so menuImprimir must be non-null before
            // execute.
            menuImprimir.setActionView(Util.getProgressBarActionBar(getActivity()));
        }

        @Override
        protected Void doInBackground(Void... voids) {
            ((PrincipalActivity) getActivity()).imprimeTeste();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The progress bar is removed only when imprimindo is false.
            removeProgressBarMenuImpressao();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


}
