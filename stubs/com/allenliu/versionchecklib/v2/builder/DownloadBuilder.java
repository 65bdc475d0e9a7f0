// Stand-in for com.allenliu.versionchecklib.v2.builder.DownloadBuilder, for this build (the library is
// not served): asks through the custom version dialog, then downloads the URL to <path>/<apkName> with
// HttpURLConnection on a background thread, reporting the progress to the custom downloading dialog and
// to a notification, and shows the custom failure dialog (with retry) when the download fails.
package com.allenliu.versionchecklib.v2.builder;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.allenliu.versionchecklib.v2.callback.CustomDownloadFailedListener;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadingDialogListener;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadBuilder {

    private static final String TAG = "versionchecklib";
    private static final String CANAL = "versionchecklib_download";
    private static final int ID_NOTIFICACAO = 7001;
    private static final int TEMPO_LIMITE_MS = 15000;

    private final UIData uiData;
    private final Handler principal = new Handler(Looper.getMainLooper());
    private CustomVersionDialogListener customVersionDialogListener;
    private CustomDownloadingDialogListener customDownloadingDialogListener;
    private CustomDownloadFailedListener customDownloadFailedListener;
    private NotificationBuilder notificationBuilder;
    private String apkName;
    private String downloadAPKPath;
    private Context context;

    public DownloadBuilder(UIData uiData) {
        this.uiData = uiData;
    }

    public DownloadBuilder setCustomVersionDialogListener(CustomVersionDialogListener listener) {
        this.customVersionDialogListener = listener;
        return this;
    }

    public DownloadBuilder setCustomDownloadingDialogListener(CustomDownloadingDialogListener listener) {
        this.customDownloadingDialogListener = listener;
        return this;
    }

    public DownloadBuilder setCustomDownloadFailedListener(CustomDownloadFailedListener listener) {
        this.customDownloadFailedListener = listener;
        return this;
    }

    public DownloadBuilder setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadBuilder setDownloadAPKPath(String downloadAPKPath) {
        this.downloadAPKPath = downloadAPKPath;
        return this;
    }

    public DownloadBuilder setNotificationBuilder(NotificationBuilder notificationBuilder) {
        this.notificationBuilder = notificationBuilder;
        return this;
    }

    /** Shows the version dialog; its confirm view starts the download. Without one it downloads at once. */
    public void executeMission(Context context) {
        this.context = context;
        // With no version dialog listener set, this stub starts the download at once, unlike the
        // library, which then shows its own default version dialog before downloading.
        if (customVersionDialogListener == null) {
            baixa();
            return;
        }
        Dialog dialogo = customVersionDialogListener.getCustomVersionDialog(context, uiData);
        aoClicar(dialogo, "versionchecklib_version_dialog_commit", this::baixa);
        aoClicar(dialogo, "versionchecklib_version_dialog_cancel", null);
        dialogo.show();
    }

    /** Where the download is written: the path given (or the app's files folder) and the APK name given. */
    public File getDownloadFile() {
        String pasta = downloadAPKPath;
        if (pasta == null) {
            File externa = context.getExternalFilesDir(null);
            pasta = (externa != null ? externa : context.getFilesDir()).getPath();
        }
        String nome = apkName;
        if (nome == null) {
            nome = Uri.parse(String.valueOf(uiData.getDownloadUrl())).getLastPathSegment();
        }
        return new File(pasta, nome != null ? nome : "download.apk");
    }

    private void baixa() {
        final File destino = getDownloadFile();
        final Dialog progresso = customDownloadingDialogListener == null ? null
                : customDownloadingDialogListener.getCustomDownloadingDialog(context, 0, uiData);
        if (progresso != null) {
            progresso.show();
        }
        mostraProgresso(progresso, 0);
        new Thread(() -> {
            try {
                copia(uiData.getDownloadUrl(), destino, progresso);
                // After a successful download this stub only closes the downloading dialog and the
                // notification and leaves the APK file where it is; the library goes on to open
                // the installer for the downloaded APK.
                principal.post(() -> encerra(progresso));
            } catch (IOException e) {
                Log.w(TAG, "download of " + uiData.getDownloadUrl() + " failed", e);
                destino.delete();
                principal.post(() -> {
                    encerra(progresso);
                    mostraFalha();
                });
            }
        }, "versionchecklib-download").start();
    }

    private void copia(String endereco, File destino, Dialog progresso) throws IOException {
        HttpURLConnection conexao = (HttpURLConnection) new URL(endereco).openConnection();
        conexao.setConnectTimeout(TEMPO_LIMITE_MS);
        conexao.setReadTimeout(TEMPO_LIMITE_MS);
        try {
            int codigo = conexao.getResponseCode();
            if (codigo != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + codigo + " for " + endereco);
            }
            long total = conexao.getContentLength();
            File pasta = destino.getParentFile();
            if (pasta != null && !pasta.isDirectory() && !pasta.mkdirs()) {
                throw new IOException("cannot create " + pasta);
            }
            try (InputStream entrada = conexao.getInputStream();
                 OutputStream saida = new FileOutputStream(destino)) {
                byte[] buffer = new byte[8192];
                long lidos = 0;
                int ultimo = 0;
                int n;
                while ((n = entrada.read(buffer)) != -1) {
                    saida.write(buffer, 0, n);
                    lidos += n;
                    int percentual = total > 0 ? (int) (lidos * 100 / total) : 0;
                    if (percentual != ultimo) {
                        ultimo = percentual;
                        principal.post(() -> mostraProgresso(progresso, percentual));
                    }
                }
            }
        } finally {
            conexao.disconnect();
        }
    }

    private void mostraProgresso(Dialog progresso, int percentual) {
        if (progresso != null) {
            customDownloadingDialogListener.updateUI(progresso, percentual, uiData);
        }
        if (notificationBuilder != null) {
            notifica(percentual);
        }
    }

    @SuppressWarnings("deprecation")
    private void notifica(int percentual) {
        NotificationManager gerente = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder notificacao;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            gerente.createNotificationChannel(
                    new NotificationChannel(CANAL, "Download", NotificationManager.IMPORTANCE_LOW));
            notificacao = new Notification.Builder(context, CANAL);
        } else {
            notificacao = new Notification.Builder(context);
        }
        notificacao.setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(notificationBuilder.getContentTitle())
                .setContentText(notificationBuilder.getContentText())
                .setTicker(notificationBuilder.getTicker())
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setProgress(100, percentual, false);
        gerente.notify(ID_NOTIFICACAO, notificacao.build());
    }

    private void encerra(Dialog progresso) {
        if (progresso != null) {
            progresso.dismiss();
        }
        if (notificationBuilder != null) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(ID_NOTIFICACAO);
        }
    }

    private void mostraFalha() {
        if (customDownloadFailedListener == null) {
            return;
        }
        Dialog dialogo = customDownloadFailedListener.getCustomDownloadFailed(context, uiData);
        aoClicar(dialogo, "versionchecklib_failed_dialog_retry", this::baixa);
        aoClicar(dialogo, "versionchecklib_failed_dialog_cancel", null);
        dialogo.show();
    }

    /** Makes the dialog's view with the app id of that name close the dialog and then run the action. */
    private static void aoClicar(Dialog dialogo, String nomeId, Runnable acao) {
        Context contexto = dialogo.getContext();
        int id = contexto.getResources().getIdentifier(nomeId, "id", contexto.getPackageName());
        View view = id == 0 ? null : dialogo.findViewById(id);
        if (view != null) {
            view.setOnClickListener(v -> {
                dialogo.dismiss();
                if (acao != null) {
                    acao.run();
                }
            });
        }
    }
}
