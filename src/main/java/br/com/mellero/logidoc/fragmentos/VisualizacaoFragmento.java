/*
 * Shows a quote as a PDF and lets the user share or print it. The quote comes from the fragment
 * arguments under the key "orcamento", and onViewCreated starts GeracaoPDFAsyncTask to build the
 * file off the main thread. When the build succeeds, the task loads the file into the PDFView,
 * sets gerado and rebuilds the menu, which shows the print and send items. Sharing sends the
 * stored PNG or PDF through an ACTION_SEND chooser. Printing runs ImprimeOrcamentoTask and shows a
 * timed progress dialog. The public fields pareando, imprimindo, dialogoImpressora and
 * menuImprimir are shared with the hosting code, so onStart can resume a print after the device
 * has been paired.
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
import br.com.mellero.logidoc.visualizacao.VisualizacaoOrcamento;

import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class VisualizacaoFragmento extends Fragment {

    /**
     * When this is true at onStart, the fragment closes dialogoImpressora and starts printing. It
     * is public so code outside this class can set it before the fragment restarts.
     */
    public boolean pareando = false;
    /**
     * While this is true, removeProgressBarMenuImpressao leaves the print item's progress view in
     * place.
     */
    public boolean imprimindo = false;

    /**
     * Must be non-null whenever pareando is true, because onStart dismisses it without a check.
     */
    public AlertDialog dialogoImpressora;

    /**
     * Assigned in onCreateOptionsMenu. The print task and removeProgressBarMenuImpressao use it
     * without a null check, so they must run only after the menu exists.
     */
    public MenuItem menuImprimir;

    private PDFView pdfView;

    private Orcamento orcamento;

    /**
     * Stays false until the PDF has loaded. It controls whether the print and send items are
     * visible.
     */
    private Boolean gerado = false;

    @Override
    public void onResume() {
        super.onResume();
    }

    public void removeProgressBarMenuImpressao() {
        if (!imprimindo) {
            menuImprimir.setActionView(null);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        if (pareando) {
            // The flag is cleared first so that a later onStart does not print a second time.
            pareando = false;

            removeProgressBarMenuImpressao();

            dialogoImpressora.dismiss();
            imprimeOrcamento();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.visualizacao_fragmento, container, false);

        // Without this call, onCreateOptionsMenu is never invoked and menuImprimir stays null.
        setHasOptionsMenu(true);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //Dados passados pela última tela
        orcamento = (Orcamento)getArguments().get("orcamento");

        // The task reads the orcamento field, so the argument must be stored before the task
        // starts.
        new GeracaoPDFAsyncTask().execute();
    }

    /**
     * This runs once with gerado false, which hides both items. It runs again after the task's
     * invalidateOptionsMenu, this time with gerado true.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.visualizacao, menu);

        menuImprimir = menu.findItem(R.id.imprimir);

        menuImprimir.setVisible(gerado);

        menu.findItem(R.id.enviar).setVisible(gerado);

        super.onCreateOptionsMenu(menu, inflater);
    }

    private void compartilharOrcamento(Boolean imagem) {

        Intent intentShareFile = new Intent(Intent.ACTION_SEND);

        final String nomeArquivo = imagem ? "logidoc.png" : "logidoc.pdf";

        // The file name is appended directly to getPDFPath, so no separator is inserted between
        // them.
        File fileWithinMyDir = new File(VisualizacaoOrcamento.getPDFPath(getContext())+nomeArquivo);

        Empresa empresa = DatabaseRoom.getDatabase(getContext()).empresaDAO().get();

        //Teste para compartilhar o pdf
        if(fileWithinMyDir.exists()) {

            String assuntoEmail = "Orçamento"+" - "+empresa.getNomeFantasia();

            String mensagem = "Olá!"+"\n\n"+"Segue o orçamento."+"\n\n"+"Atenciosamente,\n"+SessaoLogidoc.getInstance().getUsuario(getContext()).getNome();

            intentShareFile.setType(imagem ? "image/png" : "application/pdf");
            // Lets the app chosen in the chooser read the content URI, which it could not open
            // otherwise.
            intentShareFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // The authority must match the FileProvider declared for the app, and the file must
            // lie in a path that provider exposes. If not, getUriForFile throws.
            Uri pdfURI = FileProvider.getUriForFile(getContext(), "br.com.mellero.logidoc.fileprovider", fileWithinMyDir);

            intentShareFile.putExtra(Intent.EXTRA_STREAM, pdfURI);
            intentShareFile.putExtra(Intent.EXTRA_SUBJECT, assuntoEmail);
            intentShareFile.putExtra(Intent.EXTRA_TEXT, mensagem);

            startActivity(Intent.createChooser(intentShareFile, "Envio de orçamento"));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if(item.getItemId() == R.id.menu_compartilhar_imagem) {
            compartilharOrcamento(true);

            return true;
        } else if(item.getItemId() == R.id.menu_compartilhar_pdf) {
            compartilharOrcamento(false);

            return true;
        } else if (item.getItemId() == R.id.imprimir) {
            imprimeOrcamento();
        }

        return super.onOptionsItemSelected(item);
    }

    public void imprimeOrcamento() {

        // The dialog below does not wait for the task. Its lifetime is estimated from the item
        // count, not from when printing finishes.
        new ImprimeOrcamentoTask().execute();

        final ProgressDialog dialog = new ProgressDialog(getContext());
        dialog.setTitle("Imprimindo...");
        dialog.setMessage("Por favor aguardar a impressão !");
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.show();

        Integer qtd = orcamento.getProdutosOrcamento().size();
        // The delay is one second per product plus five seconds. For example, 3 products give
        // 3*1000+5000 = 8000 ms. The product is computed as an int before it is widened to long.
        long delayInMillis = (qtd*1000)+5000;

        Timer timer = new Timer();
        // The timer runs on its own background thread, not the main thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, delayInMillis);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds the PDF in the background, then updates the views on the main thread. The file
     * reference is kept in arquivo between the two steps.
     */
    private class GeracaoPDFAsyncTask extends AsyncTask<Void, Void, Boolean> {

        private File arquivo;

        public GeracaoPDFAsyncTask() {

        }

        @Override
        protected Boolean doInBackground(Void... arg0) {

            AbstractVisualizacao visualizacaoOrcamento = new VisualizacaoOrcamento(getActivity(), orcamento);

            File file = visualizacaoOrcamento.geraArquivo();

            // A null file from geraArquivo counts as failure, and onPostExecute then shows the
            // error dialog.
            if (file == null) {
                return false;
            }

            arquivo = file;

            // If the view is already gone, the task is cancelled. A cancelled AsyncTask skips
            // onPostExecute.
            if (getView() == null) {
                cancel(true);
            }

            return true;
        }

        @Override
        protected void onPostExecute(Boolean sucesso) {
            super.onPostExecute(sucesso);

            // This second check covers a view that was destroyed after doInBackground finished.
            if (getView() == null) {
                return;
            }

            final ProgressBar progressBar = getView().findViewById(R.id.progress_bar);
            progressBar.setVisibility(View.GONE);

            if (sucesso) {
                pdfView = getView().findViewById(R.id.pdfView);
                pdfView.fromFile(arquivo).load();
                pdfView.setVisibility(View.VISIBLE);
                gerado = true;
                // Rebuilding the menu lets onCreateOptionsMenu see gerado true.
                getActivity().invalidateOptionsMenu();
            } else {
                //Se não consigo gerar o PDF, monto um alerta de erro
                AlertDialog.Builder alertaErro = new AlertDialog.Builder(getContext());
                alertaErro.setTitle("Erro");
                alertaErro.setMessage("Não foi possível gerar a visualização do orçamento");
                alertaErro.setCancelable(false);
                // The OK button leaves the screen through the activity's back action, since there
                // is no PDF to show.
                alertaErro.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        progressBar.setVisibility(View.GONE);

                        getActivity().onBackPressed();
                    }
                });
                alertaErro.show();
            }
        }
    }

    /**
     * Shows a progress view on the print item while the activity prints, then restores the item.
     */
    class ImprimeOrcamentoTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            menuImprimir.setActionView(Util.getProgressBarActionBar(getActivity()));
        }

        /**
         * Casts the host to PrincipalActivity, so this fragment must be hosted by that activity,
         * or a ClassCastException is thrown.
         */
        @Override
        protected Void doInBackground(Void... voids) {

            ((PrincipalActivity)getActivity()).imprimeTeste();

            return null;
        }

        @Override
        protected void onPostExecute(Void resultado) {
            super.onPostExecute(resultado);

            // Clears the action view without checking imprimindo.
            menuImprimir.setActionView(null);
        }
    }

}
