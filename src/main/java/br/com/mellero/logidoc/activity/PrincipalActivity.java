/*
 * Hosts the fragments of fragment_container. On creation it routes error logs into the Room
 * database and readies the printer, then holds back the rest of startup until
 * WRITE_EXTERNAL_STORAGE, READ_PHONE_STATE and CAMERA are all granted. Only then does
 * iniciaAplicacao copy the saved connection and extra settings into the session singletons,
 * optionally start automatic sync and show the first fragment. Each denial opens a dialog that
 * either asks again or opens the system settings, and returning from the settings recreates the
 * activity so the check starts over. Back navigation is intercepted to guard an unsaved quote, and
 * two AsyncTasks move printing work off the main thread.
 */
package br.com.mellero.logidoc.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import br.com.mellero.base.activity.ImpressoraActivity;
import br.com.mellero.base.bean.ConfiguracaoConexao;
import br.com.mellero.base.bean.ConfiguracoesAdicionais;
import br.com.mellero.base.bean.LogLogidoc;
import br.com.mellero.base.erro.TraceDroid;
import br.com.mellero.base.log.LogUtil;
import br.com.mellero.base.util.Callable;
import br.com.mellero.base.util.Sessao;
import br.com.mellero.base.util.Util;
import br.com.mellero.logidoc.R;
import br.com.mellero.logidoc.database.DatabaseRoom;
import br.com.mellero.logidoc.fragmentos.ClienteFragmento;
import br.com.mellero.logidoc.fragmentos.DadosConexaoFragmento;
import br.com.mellero.logidoc.fragmentos.LoginFragmento;
import br.com.mellero.logidoc.fragmentos.OrcamentoFragmento;
import br.com.mellero.logidoc.servico.SincroniaAutomatica;
import br.com.mellero.logidoc.util.SessaoLogidoc;
import br.com.mellero.logidoc.visualizacao.AbstractVisualizacao;
import br.com.mellero.logidoc.visualizacao.VisualizacaoNotaFiscalEletronica;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.exception.ExceptionUtils;

public class PrincipalActivity extends ImpressoraActivity {

    /**
     * Request code shared by the permission request and by the app settings screen opened from the
     * denial dialog. onRequestPermissionsResult and onActivityResult both key on it, so a result
     * from either path restarts the permission check.
     */
    private static final int RESULTADO_PERMISSOES = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Inicia bancos de dados
        LogUtil.init(this);
        // Callback handed to TraceDroid below; each LogLogidoc it receives is inserted through
        // logLogidocDAO, so traced errors end up in the local Room database.
        Callable<LogLogidoc> callable = new Callable<LogLogidoc>() {
            @Override
            public void call(LogLogidoc input) {
                DatabaseRoom.getDatabase(PrincipalActivity.this).logLogidocDAO().insert(input);
            }
        };
        TraceDroid.init(this, callable, "1.0");
        // Fills the sessao field, which is not declared here, with the SessaoLogidoc singleton
        // before init and printer setup run.
        sessao = SessaoLogidoc.getInstance();

        // The permission check comes last in onCreate. The layout and fragments are only set up
        // later, from solicitaPermissoes or from a permission result, so until every permission is
        // granted the activity has no content view.
        init(null,null, null, null);

        //Inicializa impressora
        inicializaImpressora();

        //Solicita permissoes
        solicitaPermissoes();

    }


    /**
     * Returns the shared "<external storage>/logidoc/" folder only when storage is mounted, the
     * folder exists or can be created, and a probe file can be created, written and found again.
     * In every other case, including an IOException, it returns the app's own external files dir
     * plus "/logidoc/".
     */
    public static String getPath(Context context){
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())){
            String path = Environment.getExternalStorageDirectory() + "/logidoc/";
            File dir = new File(path);
            if(dir.exists() || dir.mkdirs()){
                File testFile = new File(dir, "testfile.txt");
                try {
                    // createNewFile returns false when testfile.txt is already there, for example
                    // after an earlier run that did not delete it. That case also takes the
                    // app-specific fallback path.
                    if(testFile.createNewFile()){
                        FileWriter fw = new FileWriter(testFile);
                        fw.write("Teste de escrita");
                        fw.close();

                        // The probe file is deleted on success so it does not stay behind in the
                        // shared folder.
                        if(testFile.exists()){
                            testFile.delete();
                            return path;
                        }else{
                            return context.getExternalFilesDir(null) + "/logidoc/";
                        }
                    }else{
                        return context.getExternalFilesDir(null) + "/logidoc/";
                    }
                } catch (IOException e) {
                    return context.getExternalFilesDir(null) + "/logidoc/";
                }
            }
        }
        return context.getExternalFilesDir(null) + "/logidoc/";
    }


    /**
     * Checks the three permissions the app needs and requests only the missing ones in a single
     * system dialog.
     */
    private void solicitaPermissoes() {
        try {
            //Solicita permissoes
            List<String> permissoesFaltando = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissoesFaltando.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                permissoesFaltando.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissoesFaltando.add(Manifest.permission.CAMERA);
            }
            // An empty list means all three are granted, so startup goes ahead at once. Otherwise
            // startup resumes from onRequestPermissionsResult once the user answers.
            if (permissoesFaltando.isEmpty()) {
                iniciaAplicacao();
            } else {
                ActivityCompat.requestPermissions(this, permissoesFaltando.toArray(new String[0]), RESULTADO_PERMISSOES);
            }
        } catch (Exception e) {
            // Any exception is printed and written through LogUtil with version tag "1.0". Startup
            // does not continue from this call in that case.
            String logErro = ExceptionUtils.getStackTrace(e);
            e.printStackTrace();
            try {
               LogUtil.logaErro("\n\n" + logErro + "\n\n", "1.0");
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

    }


    /**
     * Runs only after every required permission has been granted, either straight from onCreate or
     * from a later permission result.
     */
    private void iniciaAplicacao() {

        // Set the view layout resource to use.
        setContentView(R.layout.fragmentos_container);

        //Enable action bar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //Seta para nunca deixar a tela repousar
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //Recupera os dados da base
        ConfiguracaoConexao configuracao = DatabaseRoom.getDatabase(this).configuracaoConexaoDAO().get();
        ConfiguracoesAdicionais configuracoesAdicionais = DatabaseRoom.getDatabase(this).configuracoesAdicionaisDao().get();
        Sessao.getInstance().setConfiguracaoConexao(configuracao);
        SessaoLogidoc.getInstance().setConfiguracoesAdicionais(configuracoesAdicionais);
        // Integer.valueOf(1).equals avoids unboxing a null flag. Only a flag of exactly 1 starts
        // SincroniaAutomatica, which receives the cycle time under the extra "intervalo".
        if (configuracoesAdicionais != null && Integer.valueOf(1).equals(configuracoesAdicionais.getSincroniaAutomaticaHabilitada())) {
            startService(new Intent(this, SincroniaAutomatica.class).putExtra("intervalo", configuracoesAdicionais.getTempoCicloSincronia()));
        }

        // mostra o primeiro fragmento
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // LoginFragmento is reached only when both settings are stored. A missing connection or
        // additional configuration sends the user to DadosConexaoFragmento first.
        if (Sessao.getInstance().getConfiguracaoConexao() == null || SessaoLogidoc.getConfiguracoesAdicionais() == null) {
            ft.replace(R.id.fragment_container, new DadosConexaoFragmento());
        } else {
            ft.replace(R.id.fragment_container, new LoginFragmento());
        }

        // A path that is already stored is kept. getPath and its write probe run only while the
        // stored path is null or empty.
        if (Sessao.getInstance().getPathArquivo(getApplicationContext()) == null || Sessao.getInstance().getPathArquivo(getApplicationContext()).isEmpty()){
            Sessao.setPathArquivo(PrincipalActivity.this, getPath(this));
        }
        ft.commit();

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // With ClienteFragmento on screen the up arrow is reported as unhandled by returning
        // false. On any other fragment it behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ClienteFragmento)
                return false;
            onBackPressed();
            return true;
        }
        return false;

    }



    @Override
    public void onBackPressed() {
        Util.escondeTeclado(this);
        final Fragment f = getSupportFragmentManager().findFragmentById(R.id.fragment_container);

        System.out.println("Classe do fragmento: " + (f != null ? f.getClass().getSimpleName() : null));
        // With no saved connection configuration, back simply finishes the activity.
        if (Sessao.getInstance().getConfiguracaoConexao() == null) {

            AlertDialog.Builder alerta = new AlertDialog.Builder(this);
            alerta.setTitle("Atenção");
            alerta.setMessage("É necessário informar os dados de conexão para prosseguir");
            alerta.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            alerta.setNegativeButton(R.string.botao_fechar_aplicativo, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    finish();
                }
            });
            finish();

        } else if (f instanceof OrcamentoFragmento && ((OrcamentoFragmento) f).getConfirmarVoltar() && ((OrcamentoFragmento) f).getOrcamento().getEditando().get()) {
            // An OrcamentoFragmento with confirmation enabled and an edit in progress asks before
            // leaving, because going back discards the unsaved quote.
            AlertDialog.Builder alerta = new AlertDialog.Builder(this);
            alerta.setTitle("Tem certeza?");
            alerta.setMessage("Você ainda não salvou o orçamento. Todas as alterações serão perdidas");
            alerta.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    ((OrcamentoFragmento) f).setConfirmarVoltar(false);
                    // The flag is cleared before this call, so the second pass skips this branch
                    // and reaches super.onBackPressed instead of showing the dialog again.
                    PrincipalActivity.this.onBackPressed();
                }
            });
            alerta.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            alerta.show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the answers to the fragments' own requests (backup, quote preview) on to them.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Any granted permission re-runs solicitaPermissoes once, which checks all three again, so
        // iniciaAplicacao runs only once none is missing. Each denied one opens its own dialog.
        if (requestCode == RESULTADO_PERMISSOES) {
            // Becomes true as soon as any listed permission in this answer is granted.
            boolean concedida = false;
            int len = permissions.length;
            for (int i = 0; i < len; i++) {
                String permission = permissions[i];
                // The accepted list is wider than the three permissions requested. Only results
                // for permissions in this list are judged, and any other result is ignored.
                if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission) ||
                		Manifest.permission.READ_PHONE_STATE.equals(permission) ||
                		Manifest.permission.CAMERA.equals(permission) ||
                		Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission) ||
                		Manifest.permission.ACCESS_FINE_LOCATION.equals(permission) ||
                		Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission) ||
                		Manifest.permission.INTERNET.equals(permission) ||
                		Manifest.permission.ACCESS_NETWORK_STATE.equals(permission)) {
                    // shouldShowRequestPermissionRationale decides the dialog type. True offers a
                    // plain retry, and false sends the user to the app settings.
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        informaNecessidadePermissao(ActivityCompat.shouldShowRequestPermissionRationale(this, permission));
                    } else {
                        concedida = true;
                    }
                }
            }
            if (concedida) {
                solicitaPermissoes();
            }
        }


    }

    /**
     * Informa o usuario sobre a necessidade das permissoes
     */
    private void informaNecessidadePermissao(Boolean abordagemRequisicaoExplicacao) {

        AlertDialog.Builder alerta = new AlertDialog.Builder(PrincipalActivity.this);
        alerta.setTitle("Permissão recusada");
        alerta.setMessage(R.string.solicitacao_permissao);
        // When the system still allows asking, the retry requests WRITE_EXTERNAL_STORAGE alone
        // with the shared code. If it is granted, solicitaPermissoes checks all three permissions
        // again.
        if (abordagemRequisicaoExplicacao) {
            alerta.setPositiveButton(R.string.tentar_novamente, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i2) {
                    ActivityCompat.requestPermissions(PrincipalActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, RESULTADO_PERMISSOES);
                }
            });
        } else {
            // Otherwise the app details screen opens with the same request code, and returning
            // from it recreates the activity, which repeats onCreate and the permission check.
            alerta.setPositiveButton(R.string.abrir_permissoes, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialogInterface, int i2) {
                    // Abrir as configuracoes o aplicativo
                    Intent i = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    i.setData(uri);
                    startActivityForResult(i, RESULTADO_PERMISSOES);
                }
            });
        }

        // Closing from here finishes the activity with startup left incomplete.
        alerta.setNegativeButton(R.string.fechar_aplicativo, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                finish();
            }
        });

        alerta.show();
    }
 
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Recreating reruns onCreate, so permissions changed in the settings screen are picked up
        // by the usual check.
        if(requestCode == RESULTADO_PERMISSOES){
            //Reinicia a aplicacao
            recreate();
        }
    }
 
	/**
	 * Starts file generation off the main thread for the given string. Printing follows in
	 * onPostExecute only if a file was produced.
	 */
	public void iniciaTaskImpressao(String nfe) {

        new GeracaoPDFAsyncTask().execute(nfe);
	}
	

	/**
	 * Classe interna de asyncTask para geracao do arquivo PDF no momento da impressao
	 *
	 */
	public class GeracaoPDFAsyncTask extends AsyncTask<String, Void, Boolean> {

		@Override
		protected Boolean doInBackground(String... parametros) {

            // Builds the file in the background from parametros[0]. A null from geraArquivo is the
            // only failure signal, and it becomes false.
            AbstractVisualizacao orcamentoVisualizacao = new VisualizacaoNotaFiscalEletronica(PrincipalActivity.this);
            ((VisualizacaoNotaFiscalEletronica) orcamentoVisualizacao).setNfe(parametros[0]);
            File filePath = orcamentoVisualizacao.geraArquivo();
			Boolean sucesso = filePath != null;
			return sucesso;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(Boolean sucesso) {
			super.onPostExecute(sucesso);

			// progress_bar is hidden whether or not generation succeeded. It is looked up in the
			// activity's current layout.
			ProgressBar progressBar = findViewById(R.id.progress_bar);
			progressBar.setVisibility(View.GONE);			

			if(sucesso){
				// On success, prints through the inherited imprimeTeste on the main thread.
				imprimeTeste();
			}else{
				android.app.AlertDialog.Builder alertaErro = new android.app.AlertDialog.Builder(PrincipalActivity.this);
				alertaErro.setTitle("Erro");
				alertaErro.setMessage("Não foi possível gerar a visualização do orçamento");
				alertaErro.setCancelable(false);
				// The dialog cannot be dismissed by tapping outside it. OK leaves through
				// onBackPressed, so the same back rules apply, including the unsaved-quote prompt.
				alertaErro.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						onBackPressed();
						
					}
				});
				alertaErro.show();
			}
		}
	}

    /**
     * Nothing happens here when the service connects; the hook comes from the parent class.
     */
    @Override
    public void onServiceConnected() {

    }

	/**
	 * Runs imprimeTeste on a background thread while a non-cancelable, indeterminate dialog
	 * labelled "Imprimindo" covers the screen. Each task instance creates and owns its own dialog.
	 */
	class RetomaImpressao extends AsyncTask<Void, Void, Void> {

		ProgressDialog progressDialog = new ProgressDialog(PrincipalActivity.this);


		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			progressDialog.setIndeterminate(true);
			progressDialog.setCancelable(false);
			// Null formats hide the number and percentage text under the bar, which suits an
			// indeterminate task with no known total.
			progressDialog.setProgressNumberFormat(null);
			progressDialog.setProgressPercentFormat(null);
			progressDialog.setCancelable(false);
			progressDialog.setMessage("Imprimindo");
			progressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... values) {
			imprimeTeste();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Dismissed only after imprimeTeste returns, so the screen stays blocked for the whole
			// print.
			progressDialog.dismiss();
		}
	}
	
	/**
	 * Always reports false to the parent class.
	 */
	@Override
	public boolean resetaBase() {
		return false;
	}
}
