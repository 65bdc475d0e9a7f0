/*
 * Checks an FTP server for a newer build of the app for the given CNPJ and offers to install it.
 * The check uses two FTP sessions in sequence. The first reads a per-CNPJ properties file naming
 * the target version, or uploads one carrying the current version if none exists. The second lists
 * the update folder and picks a matching APK, which is returned to onPostExecute. There, the
 * callback always fires first and then a dialog either offers the update or reports that the app
 * is current.
 */
package br.com.mellero.base.asynctask;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;

import androidx.appcompat.app.AlertDialog;

import br.com.mellero.base.R;
import br.com.mellero.base.util.Callable;
import br.com.mellero.base.util.Conversor;
import br.com.mellero.base.util.FTPUtil;
import br.com.mellero.base.util.Sessao;
import br.com.mellero.base.util.Util;
import br.com.mellero.nfe.util.XmlUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;

public class VerificacaoAtualizacaoTask extends AsyncTask<Void, Integer, FTPFile> {

	private static final String LOG_TAG = "DOWNLOAD";

	private Context contexto;
	private String cnpj;
	private Callable callback;

	public VerificacaoAtualizacaoTask(Context contexto, String cnpj, Callable callback) {
		this.contexto = contexto;
		this.cnpj = cnpj;
		this.callback = callback;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected FTPFile doInBackground(Void... params) {
		FTPClient ftp;
		String versaoAtualAplicativo, versao = null;
		FTPFile ftpFile = null;

		try {
			// Dotted version string. Dots are stripped later so it compares as an integer, e.g.
			// "1.2.3" → 123.
			versaoAtualAplicativo = Util.getVersaoApp(contexto);
			ftp = new FTPClient();
			ftp.setDataTimeout(5000);
			ftp.connect(FTPUtil.HOST, 21);
			ftp.login(FTPUtil.USER, FTPUtil.PASSWORD);
			ftp.setFileType(FTP.BINARY_FILE_TYPE);
			ftp.enterLocalPassiveMode();

			// An inner catch, so a failed properties read or upload still lets the listing run. In
			// that case versao stays null.
			try {
				// The folder name is the CNPJ reduced to digits.
				InputStream in = ftp.retrieveFileStream("/logidoc/ponto_de_vendas/" + Conversor.getSomenteNumeros(cnpj) + "/propriedades.txt");

				if(in != null) {
					BufferedReader reader = new BufferedReader(new InputStreamReader(in));
					String linha;

					// Every line is scanned, so the last "versao=" line wins.
					while((linha = reader.readLine()) != null) {
						if(linha.contains("versao=")) {
							versao = linha.replace("versao=", "").trim();
						}
					}
				} else {
					// With no remote file, versao stays null, so this check offers no update. The
					// upload reads the local logs/propriedades.txt, and if that file is missing
					// the IOException is caught below.
					String propriedades = "versao=" + versaoAtualAplicativo;
					XmlUtil.writeToFile("propriedades", propriedades, true);
					FileInputStream fsInentrada = new FileInputStream(new File(Sessao.getPathArquivo(contexto) + "/logs/propriedades.txt"));
					ftp.storeFile("/logidoc/ponto_de_vendas/" + Conversor.getSomenteNumeros(cnpj) + "/propriedades.txt", fsInentrada);
					fsInentrada.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

			ftp.logout();
			ftp.disconnect();

			ftp = new FTPClient();
			ftp.setDataTimeout(5000);
			ftp.connect(FTPUtil.HOST, 21);
			ftp.login(FTPUtil.USER, FTPUtil.PASSWORD);
			ftp.setFileType(FTP.BINARY_FILE_TYPE);
			ftp.enterLocalPassiveMode();

			FTPFile[] ftpFiles = ftp.listFiles("/logidoc/atualizacoes/");
			Integer versaoArquivoAtual = null;

			for(FTPFile f : ftpFiles) {
				if(f.getName().contains("logidoc_pdv")) {
					// Strips prefix, underscores and extension, e.g. "logidoc_pdv_1_2_5.apk" →
					// 125. The remainder must be all digits for Integer.valueOf.
					Integer versao_int = Integer.valueOf(f.getName().replace("logidoc_pdv_", "").replace("_", "").replace(".apk", ""));

					// Only builds strictly newer than the installed version are candidates.
					if(versao_int > Integer.valueOf(versaoAtualAplicativo.replaceAll("\\.", ""))) {
						// "ultima" selects the highest newer build: with 124 and 126 available
						// over 123, 126 wins.
						if("ultima".equals(versao)) {
							if(versaoArquivoAtual == null || versao_int > versaoArquivoAtual) {
								ftpFile = f;
								versaoArquivoAtual = versao_int;
							}
						} else {
							// Otherwise only the exact version is taken, e.g. versao "1.2.5"
							// matches 125, and the loop stops.
							if(versao != null && versao.replaceAll("\\.", "").equals(versao_int.toString())) {
								ftpFile = f;
								break;
							}
						}
					}
				}
			}

			ftp.logout();
			ftp.disconnect();
		} catch (IOException e) {
			// Connection or listing failures end up here. The method then returns whatever ftpFile
			// holds, which is null if no match was made yet.
			e.printStackTrace();
		}

		return(ftpFile);
	}

	@Override
	protected void onPostExecute(final FTPFile arquivo) {
		super.onPostExecute(arquivo);

		// Runs before any dialog and regardless of the result, always with a null argument.
		this.callback.call(null);

		if(arquivo != null) {
			AlertDialog.Builder alerta = new AlertDialog.Builder(contexto);
			alerta.setTitle(R.string.titulo_versao_disponivel);
			alerta.setMessage(R.string.mensagem_atualizacao_aplicativo);

			alerta.setPositiveButton("Atualizar", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// Only the file name is passed on to AtualizaAplicativoTask.
					AtualizaAplicativoTask a = new AtualizaAplicativoTask(contexto, arquivo.getName());
					a.execute();

					dialog.dismiss();
				}
			});

			alerta.setNegativeButton("Ignorar", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});

			alerta.show();
		} else {
			// Also shown when the check failed, because failures and "no newer build" both arrive
			// as null.
			AlertDialog.Builder alerta = new AlertDialog.Builder(contexto);
			alerta.setTitle("Atualização");
			alerta.setMessage("O aplicativo está atualizado");

			alerta.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}

			});

			alerta.show();
		}
	}

}
