/*
 * Downloads an APK update by FTP into the app's "atualizacao" folder while showing a percentage
 * dialog, then opens the package installer on it. onPreExecute builds the dialog on the UI thread.
 * doInBackground reads the remote file size with MLST, attaches a copy listener that turns bytes
 * transferred into a percentage, and retrieves the file. onPostExecute either starts the installer
 * through a FileProvider URI or shows a "no update found" alert. Any IOException leaves success
 * false, so connection errors end in that same alert.
 */
package br.com.mellero.base.asynctask;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import androidx.core.content.FileProvider;

import br.com.mellero.base.R;
import br.com.mellero.base.util.FTPUtil;
import br.com.mellero.base.util.Sessao;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.io.CopyStreamAdapter;

class AtualizaAplicativoTask extends AsyncTask<Void, Integer, Boolean> {
    private static final String LOG_TAG = "DOWNLOAD";
    private Context contexto;
    private ProgressDialog progressDialog;
    private String caminhoArquivoAtualizacao;
    private CopyStreamAdapter streamListener;


    public AtualizaAplicativoTask(Context contexto, String caminhoArquivoAtualizacao) {
        this.contexto = contexto;
        this.caminhoArquivoAtualizacao = caminhoArquivoAtualizacao;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // The dialog works in percent from 0 to 100, matching the value computed in the copy
        // listener.
        this.progressDialog = new ProgressDialog(this.contexto);
        this.progressDialog.setMessage(this.contexto.getResources().getString(R.string.mensagem_baixando));
        this.progressDialog.setIndeterminate(false);
        this.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        this.progressDialog.setMax(100);
        this.progressDialog.setProgress(0);
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
    }

    @Override
    protected Boolean doInBackground(Void ...v) {

        boolean success = false;
        File diretorioAtualizacao;

        String caminhoAtualizacao = Sessao.getPathArquivo(this.contexto) + "/atualizacao/";
        diretorioAtualizacao = new File(caminhoAtualizacao);
        if (!diretorioAtualizacao.exists()) {
            diretorioAtualizacao.mkdirs();
        }

        // The variable now points at the APK file itself. An older download there is truncated and
        // replaced when the output stream opens.
        diretorioAtualizacao = new File(caminhoAtualizacao+"atualizacao.apk");

        try {
            if (!diretorioAtualizacao.exists()) {
                diretorioAtualizacao.createNewFile();
            }

            FTPClient ftp = new FTPClient();
            // A 2 second connect timeout keeps an unreachable server from blocking the task for
            // long before it falls through to the failure alert.
            ftp.setConnectTimeout(2000);
            ftp.connect(FTPUtil.HOST, 21);
            Log.d(LOG_TAG, "Connected. Reply: " + ftp.getReplyString());

            ftp.login(FTPUtil.USER, FTPUtil.PASSWORD);
            Log.d(LOG_TAG, "Logged in");

            ftp.setFileType(FTPClient.BINARY_FILE_TYPE);
            Log.d(LOG_TAG, "Downloading");

            ftp.enterLocalPassiveMode();

            // The remote size is needed up front because the listener divides by it to get a
            // percentage.
            final long fileSize = ftp.mlistFile("/logidoc/atualizacoes/"+this.caminhoArquivoAtualizacao).getSize();
            if (caminhoAtualizacao != null) {
                System.out.println("Tamanho arquivo: " + fileSize);

                final long finalFileSize = fileSize;
                this.streamListener = new CopyStreamAdapter() {

                    @Override
                    public void bytesTransferred(long totalBytesTransferred, int bytesTransferred, long streamSize)
                    {
                        // The multiplication is done in long before dividing; for example,
                        // 2,500,000 of 10,000,000 bytes gives 250,000,000 / 10,000,000 = 25.
                        int percent = (int)(totalBytesTransferred * 100 / finalFileSize);
                        progressDialog.setProgress(percent);

                        if(totalBytesTransferred == finalFileSize)
                        {
                            System.out.println("100% transfered");
                            // remove the stream copy listener as no longer needed
                            removeCopyStreamListener(AtualizaAplicativoTask.this.streamListener);
                        }
                    }
                };

                ftp.setCopyStreamListener(this.streamListener);

                OutputStream outputStream = null;
                try {
                    outputStream = new BufferedOutputStream(new FileOutputStream(diretorioAtualizacao));

                    // success is true only when retrieveFile reports a completed transfer, and the
                    // finally block closes the local file either way.
                    success = ftp.retrieveFile("logidoc/atualizacoes/"+this.caminhoArquivoAtualizacao, outputStream);

                } finally {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                }

                ftp.logout();
                ftp.disconnect();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return success;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        this.progressDialog.setProgress(this.progressDialog.getProgress() + (int)values[0]);
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);

        // The dialog is closed before either branch, so the installer or the alert appears on its
        // own.
        this.progressDialog.dismiss();

        if (aBoolean) {
            // The authority must match a FileProvider declared for the app.
            // FLAG_GRANT_READ_URI_PERMISSION lets the installer read the content URI.
            Uri apkUri = FileProvider.getUriForFile(this.contexto, "br.com.mellero.pontodevenda.fileprovider", new File(Sessao.getPathArquivo(this.contexto) + "/atualizacao/atualizacao.apk"));
            Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
            intent.setData(apkUri);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            this.contexto.startActivity(intent);

        } else {
            // Every failure, not only a missing file, shows this same message.
            AlertDialog.Builder alerta = new AlertDialog.Builder(this.contexto);
            alerta.setMessage("Nenhuma atualização foi encontrada.");
            alerta.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            alerta.show();
        }
    }
}
