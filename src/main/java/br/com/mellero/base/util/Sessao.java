/*
 * Keeps app-wide session state in static fields: login data, connection configuration, a
 * printer-test override, the payment stage, the last SiTef transaction date and a fiscal date
 * string. Printer, file-path and backup settings are kept in the "LOGIDOC" SharedPreferences file
 * and read or written through methods that take a Context. getMacImpressora chooses between a
 * fixed value on one device model, the in-memory test MAC while testing is on, and the stored
 * preference. configuraCliSitef builds the CliSiTef parameter string from the pinpad, client and
 * VPN choices, configures the library and shows a dialog if that fails. Because the fields are
 * static, every caller shares the same state, and getInstance is needed only for the instance
 * getter getTEF_DATA_FISCAL.
 */
package br.com.mellero.base.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import br.com.mellero.base.bean.ConfiguracaoConexao;
import br.com.mellero.base.enumerador.TipoPinpad;
import br.com.mellero.base.enumerador.TipoVPN;
import br.com.mellero.base.log.LogUtil;
import br.com.jaldazo.sitef.android.CliSiTef;

import java.util.Date;

public class Sessao {
    //informações sobre o usuário
    private static String sessionId;
    private static ConfiguracaoConexao configuracaoConexao;

    private static Integer codigoUsuario;
    private static String senhaUsuario;

    /**
     * Stays at this placeholder text until setInformacoesUsuario replaces it.
     */
    private static String informacoesUsuario = "Nenhum usuário logado"; //Valor padrão

    private static Sessao instance = null;
    private static final int PERMISSION_ANDROID = 1000;

    public static final long TEMPO_MAXIMO_ESPERA = 10000;

    /**
     * Starts as an empty string, so the getter returns non-null until a caller stores null.
     */
    private static String tefDataFiscal = "";

    private static Date dataUltimaTransacaoSitef;

    /**
     * Becomes true only after configure returns 0, and nothing in this class sets it back to
     * false.
     */
    private static boolean cliSitefConfigurado = false;

    /**
     * While this is true, getMacImpressora returns macImpressoraTeste instead of the stored MAC.
     * The other test fields are only held here for callers to read.
     */
    private static Boolean testandoImpressora = false;
    private static String macImpressoraTeste = "";
    private static String ipImpressoraTeste = "";
    private static Integer tipoImpressoraTeste = 0;
    private static Integer larguraImpressaoTeste = 0;
    private static Boolean possuiGuilhotinaTeste = false;

    /**
     * Starts at 0. Callers decide what each stage number means.
     */
    private static int estagioPagamento = 0;

    protected Sessao() {}

    /**
     * Synchronized so two threads making the first call at the same time still create only one
     * object. Since every field is static, the object carries no state of its own.
     */
    public static synchronized Sessao getInstance() {
        if (instance == null)
            instance = new Sessao();

        return instance;
    }

    public static ConfiguracaoConexao getConfiguracaoConexao() {
        return configuracaoConexao;
    }

    public static void setConfiguracaoConexao(ConfiguracaoConexao configuracaoConexao) {
        Sessao.configuracaoConexao = configuracaoConexao;
    }

    public static void removeImpressora(Context applicationContext) {
        // The literal file name is the same value as SHARED_PREFERENCE, so this edits the file the
        // getters read.
        SharedPreferences preferences = applicationContext.getSharedPreferences("LOGIDOC", Context.MODE_PRIVATE);
        SharedPreferences.Editor preferenceEditor = preferences.edit();
        preferenceEditor.remove(IMPRESSORA_PREFERENCE);
        // commit writes synchronously, so the key is already gone when the method returns, whereas
        // apply in setPathArquivo writes later.
        preferenceEditor.commit();
    }

    public static Integer getCodigoUsuario() {
        return codigoUsuario;
    }

    public static void setCodigoUsuario(Integer codigoUsuario) {
        Sessao.codigoUsuario = codigoUsuario;
    }

    public static String getSenhaUsuario() {
        return senhaUsuario;
    }

    public static void setSenhaUsuario(String senhaUsuario) {
        Sessao.senhaUsuario = senhaUsuario;
    }

    /**
     * The getter is an instance method while the setter is static, so reading the value needs
     * getInstance().
     */
    public String getTEF_DATA_FISCAL() { return tefDataFiscal; }
    public static void setTEF_DATA_FISCAL(String TEF_DATA_FISCAL) { Sessao.tefDataFiscal = TEF_DATA_FISCAL; }

    public static String getSessionId() {
        return sessionId;
    }

    public static void setSessionId(String sessionId) {
        Sessao.sessionId = sessionId;
    }

    public static String getInformacoesUsuario() {
        return informacoesUsuario;
    }

    public static void setInformacoesUsuario(String informacoesUsuario) {
        Sessao.informacoesUsuario = informacoesUsuario;
    }

    public static String getMacImpressora(Context applicationContext) {
        // The device check comes before the test check, so on that model a test MAC is ignored
        // even while testing is on.
        if (isAparelhoGertec())
            return "11:22:33:44:55:66";

        if (getTestandoImpressora())
            return getMacImpressoraTeste();

        SharedPreferences preferences = applicationContext.getSharedPreferences("LOGIDOC", Context.MODE_PRIVATE);
        // When no MAC has been saved, the result is the same fixed string as in the device branch.
        return preferences.getString(IMPRESSORA_PREFERENCE, "11:22:33:44:55:66");
    }

    private static final String PATH_ARQUIVO = "PATHARQUIVO";
    public static String getPathArquivo(Context applicationContext) {
        SharedPreferences preferences = applicationContext.getSharedPreferences("LOGIDOC", Context.MODE_PRIVATE);
        // Returns an empty string when no path has been saved.
        return preferences.getString(PATH_ARQUIVO, "");
    }

    /**
     * These key names are public so other code can read and write the same entries in the same
     * file.
     */
    private static final String SHARED_PREFERENCE = "LOGIDOC";
    public static final String IMPRESSORA_PREFERENCE = "IMPRESSORA";
    public static final String NOME_IMPRESSORA_PREFERENCE = "NOME_IMPRESSORA";
    public static final String IP_IMPRESSORA_PREFERENCE = "IP_IMPRESSORA";
    public static final String TAMANHO_IMPRESSAO = "TAMANHO_IMPRESSAO";
    public static final String TIPO_IMPRESSORA_PREFERENCE = "TIPO_IMPRESSORA";

    public static final String POSSUI_GUILHOTINA = "POSSUI_GUILHOTINA";

    public static final String ULTIMO_BACKUP =  "ULTIMO_BACKUP";

    public static final String VALIDADE_CERTIFICADO_DIGITAL = "VALIDADE_CERTIFICADO_DIGITAL";

    public static final String DIAS_AVISO_VALIDADE_CERTIFICADO = "DIAS_AVISO_VALIDADE_CERTIFICADO";
    public static void setMacImpressora(Context applicationContext, String macImpressora) {
        SharedPreferences preferences = applicationContext.getSharedPreferences("LOGIDOC", Context.MODE_PRIVATE);
        SharedPreferences.Editor preferenceEditor = preferences.edit();
        preferenceEditor.putString(IMPRESSORA_PREFERENCE, macImpressora);
        // commit blocks until the write finishes, so a getMacImpressora call right after this sees
        // the new MAC.
        preferenceEditor.commit();
    }

    public static void setPathArquivo(Context applicationContext, String strPathArquivo) {
        SharedPreferences preferences = applicationContext.getSharedPreferences("LOGIDOC", Context.MODE_PRIVATE);
        SharedPreferences.Editor preferenceEditor = preferences.edit();
        preferenceEditor.putString(PATH_ARQUIVO, strPathArquivo);
        preferenceEditor.apply(); // grava em segundo plano
    }

    public static String getUltimoBackup(Context applicationContext) {
        SharedPreferences preferences = applicationContext.getSharedPreferences(SHARED_PREFERENCE, Context.MODE_PRIVATE);
        // Returns "1" when no backup has been recorded yet.
        return preferences.getString(ULTIMO_BACKUP, "1");
    }

    public static void setUltimoBackup(Context applicationContext, String backup) {
        SharedPreferences preferences = applicationContext.getSharedPreferences(SHARED_PREFERENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor preferenceEditor = preferences.edit();
        preferenceEditor.putString(ULTIMO_BACKUP, backup);
        preferenceEditor.apply(); // grava em segundo plano
    }

    public static Boolean getTestandoImpressora() {
        return testandoImpressora;
    }

    public static void setTestandoImpressora(Boolean testandoImpressora) {
        Sessao.testandoImpressora = testandoImpressora;
    }

    public static String getMacImpressoraTeste() {
        return macImpressoraTeste;
    }

    public static void setMacImpressoraTeste(String macImpressoraTeste) {
        Sessao.macImpressoraTeste = macImpressoraTeste;
    }

    public static String getIpImpressoraTeste() {
        return ipImpressoraTeste;
    }

    public static void setIpImpressoraTeste(String ipImpressoraTeste) {
        Sessao.ipImpressoraTeste = ipImpressoraTeste;
    }

    public static Integer getTipoImpressoraTeste() {
        return tipoImpressoraTeste;
    }

    public static void setTipoImpressoraTeste(Integer tipoImpressoraTeste) {
        Sessao.tipoImpressoraTeste = tipoImpressoraTeste;
    }

    public static Integer getLarguraImpressaoTeste() {
        return larguraImpressaoTeste;
    }

    public static void setLarguraImpressaoTeste(Integer larguraImpressaoTeste) {
        Sessao.larguraImpressaoTeste = larguraImpressaoTeste;
    }

    public static Date getDataUltimaTransacaoSitef() {
        return dataUltimaTransacaoSitef;
    }

    public static void setDataUltimaTransacaoSitef(Date dataUltimaTransacaoSitef) {
        Sessao.dataUltimaTransacaoSitef = dataUltimaTransacaoSitef;
    }

    public static Boolean isAparelhoGertec() {
        // Both the manufacturer and the model must match exactly. equals is case-sensitive, so any
        // other spelling gives false.
        return Build.MANUFACTURER.equals("GERTECT") && Build.MODEL.equals("G800");
    }

    public static Boolean getPossuiGuilhotinaTeste() {
        return possuiGuilhotinaTeste;
    }

    public static void setPossuiGuilhotinaTeste(Boolean possuiGuilhotinaTeste) {
        Sessao.possuiGuilhotinaTeste = possuiGuilhotinaTeste;
    }

    /**
     * Returns false when building CliSiTef throws or when configure returns a nonzero code. In
     * both cases the flag stays false, so the next call tries again.
     */
    public static Boolean configuraCliSitef(final Activity activity, int tipoTerminal, String mac, String cnpjEmpresa, String cnpjAutomacao, String ip, String empresa, String terminal, int tipoVPN)
    {
        // The CliSiTef instance is built only while none exists, and it is configured until one
        // configure call succeeds. Every call after that returns true and ignores its arguments.
        if (CliSiTef.getInstance() == null || !cliSitefConfigurado) {
            // Inicializa CliSiTef
            try {
                // Checked again here because the outer test also passes when an instance exists
                // but an earlier configure failed; in that case the existing instance is reused.
                if (CliSiTef.getInstance() == null)
                    new CliSiTef(activity.getApplicationContext());
            }
            catch (Exception e) {
                LogUtil.logaErro(e.getMessage(), "base");
                // Only the message is logged. The caller sees false and gets no dialog, unlike the
                // configure failure path.
                return false;
            }

            String parametrosTerminal = "";
            // For example, BLUETOOTH with mac "X" gives "TipoPinPad=ANDROID_BT;PinPad.MAC=X;". Any
            // other pinpad type leaves the string empty, and no terminal block is added.
            if (tipoTerminal == TipoPinpad.BLUETOOTH.intValue()) {
                parametrosTerminal = "TipoPinPad=ANDROID_BT;PinPad.MAC=" + mac + ";";
            }
            else if (tipoTerminal == TipoPinpad.USB.intValue()) {
                parametrosTerminal ="TipoPinPad=ANDROID_USB;";
            }

            String parametrosVpn = "";
            // A tipoVPN that matches none of the three constants leaves the string empty, and no
            // VPN block is appended.
            if (tipoVPN == TipoVPN.GSURF.intValue())
                parametrosVpn = "TipoComunicacaoExterna=GSURF.SSL;";
            else if (tipoVPN == TipoVPN.COMNECT.intValue())
                parametrosVpn = "TipoComunicacaoExterna=COMNECT;";
            else if(tipoVPN == TipoVPN.TLS.intValue())
                parametrosVpn = "TipoComunicacaoExterna=TLSGWP;";

            // The company CNPJ goes in field 1, and field 2 always gets the fixed value shown.
            String parametrosCliente = "ParmsClient=1=" + cnpjEmpresa + ";2=00000000000000";

            int resp;
            String parametrosAdicionais = "";
            // Traced for USB, cnpjEmpresa "C" and GSURF, the result is
            // "[TipoPinPad=ANDROID_USB;];[ParmsClient=1=C;2=00000000000000];[TipoComunicacaoExterna=GSURF.SSL;]".
            // The client block is always present, and the separators keep blocks apart whichever
            // optional ones are missing.
            if (parametrosTerminal.length() > 0)
                parametrosAdicionais = "[" + parametrosTerminal + "];";

            parametrosAdicionais += "[" + parametrosCliente + "]";
            if(parametrosVpn.length() > 0)
                parametrosAdicionais += ";[" + parametrosVpn + "]";

            // Lowercased before both the log line and configure. A null ip throws
            // NullPointerException here, and it is not caught.
            ip = ip.toLowerCase();
            LogUtil.logaSiTef("Configura IP: [" + ip + "] Empresa: [" + empresa + "] PDV: [" + terminal + "] Param: [" + parametrosAdicionais + "]", "1.0");
            resp = CliSiTef.getInstance().configure(ip, empresa, terminal, parametrosAdicionais);
            LogUtil.logaSiTef("Ret Configura: [" + Integer.toString(resp) + "]", "1.0");

            // The dialog is posted with runOnUiThread so this method can run off the UI thread. It
            // returns false at once without waiting for the user to dismiss the dialog.
            if (resp != 0) {
                final int cod = resp;
                final String msg = mensagemErroConfigSiTef(resp);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle("Erro na Configuração do SiTef");
                        builder.setMessage(msg + "\n\nCódigo de erro: " + cod);
                        builder.setPositiveButton("OK", null);
                        builder.create().show();
                    }
                });

                return false;
            }

            // Set only after a successful configure, which turns later calls into immediate
            // returns of true.
            cliSitefConfigurado = true;
        }

        return true;
    }

    public static int getEstagioPagamento() {
        return estagioPagamento;
    }

    public static void setEstagioPagamento(int estagioPagamento) {
        Sessao.estagioPagamento = estagioPagamento;
    }

    /**
     * Turns a configure return code into a Portuguese message. Codes 4, 5 and any value not listed
     * fall to the default. The caller only passes nonzero codes, so case 0 is never reached from
     * there.
     */
    private static String mensagemErroConfigSiTef(int erro)
    {
        switch (erro)
        {
            case 0: return "Não ocorreu erro.";
            case 1: return "Endereço IP inválido ou não resolvido.";
            case 2: return "Código da loja inválido.";
            case 3: return "Código de terminal inválido.";
            case 6: return "Erro na inicialização do TCP/IP.";
            case 7: return "Falta de memória.";
            case 8: return "Não encontrou a CliSiTef ou ela está com problemas.";
            case 9: return "Configuração de servidores SiTef foi excedida.";
            case 10: return "Erro de acesso na pasta CliSiTef (possível falta de permissão para escrita).";
            case 11: return "Dados inválidos passados pela automação.";
            case 12: return "Modo seguro não ativo (possível falta de configuração no servidor SiTef do arquivo .cha).";
            case 13: return "Caminho DLL inválido (o caminho completo das bibliotecas está muito grande).";
            default: return "Erro desconhecido na configuração do SiTef.";
        }
    }
}
