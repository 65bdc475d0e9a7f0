/*
 * Keeps the app's session data: the logged-in user, the printer MAC address, a file path, an
 * invoice key, a balance and a receipt-stub flag. All of it is stored in the private
 * SharedPreferences file "LOGIDOC", except the additional settings, which live only in a static
 * field. The logged-in user goes into preferences as Gson JSON and is also cached in a static
 * field. The AbstractSessao printer queries, reached through the lazily created singleton, mostly
 * return fixed values; only the MAC comes from preferences.
 */
package br.com.mellero.logidoc.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import br.com.mellero.base.bean.AbstractSessao;
import br.com.mellero.base.bean.ConfiguracoesAdicionais;
import br.com.mellero.base.enumerador.TipoImpressora;
import br.com.mellero.logidoc.bean.Usuario;

import com.google.gson.Gson;

public class SessaoLogidoc implements AbstractSessao {
	private static final String SHARED_PREFERENCE = "LOGIDOC";

	private static final String USUARIO_LOCAL = "USUARIOLOCAL";
	private static final String IMPRESSORA_PREFERENCE = "IMPRESSORA";
	private static final String PATH_ARQUIVO = "PATHARQUIVO";
	/**
	 * Cache filled by setUsuario and by each successful parse in getUsuarioLocal; it is returned
	 * only when the preferences themselves cannot be read.
	 */
	private static Usuario usuario;
	/**
	 * Held only in memory and never written to preferences, so it stays null in a new process
	 * until setConfiguracoesAdicionais is called.
	 */
	private static ConfiguracoesAdicionais configuracoesAdicionais = null;
	private static final String CHAVE_NFE = "";
	private static final String HABILITA_IMPRIME_CANHOTO = "HABILITAIMPRIMECANHOTO";
	/**
	 * Default for getFlexSaldo when no balance was saved; the balance itself is stored under the
	 * literal key "FLEX_SALDO".
	 */
	private static final Float FLEX_SALDO = 0f;
	private static SessaoLogidoc instance = null;

	private SessaoLogidoc() {

	}

	/**
	 * Synchronized so that concurrent first calls still create one instance; the instance is
	 * needed only for the non-static interface methods.
	 */
	public synchronized static SessaoLogidoc getInstance() {
		if (instance == null) {
			instance = new SessaoLogidoc();
		}
		return instance;
	}

	/**
	 * Always reads from preferences rather than returning the static cache directly.
	 */
	public static Usuario getUsuario(final Context context) {
		return SessaoLogidoc.getUsuarioLocal(context);
	}

	public static void setUsuario(final Context context, final Usuario usuario) {
		// Persists first, then updates the cache, so both hold the same user after the call.
		SessaoLogidoc.setUsuarioLocal(context, usuario);
		SessaoLogidoc.usuario = usuario;
	}

	public static Usuario getUsuarioLocal(final Context context) {
		final Gson gson;
		final String usuarioJson;
		try {
			final SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE, Context.MODE_PRIVATE);

			gson = new Gson();

			// A null default means no user has ever been saved.
			usuarioJson = preferences.getString(USUARIO_LOCAL, null);
		} catch (final Exception exception) {
			// If getting the preferences fails, falls back to the last cached user, which may
			// itself be null.
			return usuario;
		}

		if (null == usuarioJson) {
			return null;
		}

		try {
			// A successful parse refreshes the cache, so a later read failure returns this user.
			usuario = gson.fromJson(usuarioJson, Usuario.class);
			return usuario;
		} catch (final Exception exception) {
			// JSON that cannot be parsed yields null and leaves the cache as it was.
			return null;
		}
	}

	public static void setUsuarioLocal(final Context context, final Usuario usuario) {
		final SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE, Context.MODE_PRIVATE);

		final Editor editPreferences = preferences.edit();
		final Gson gson = new Gson();
		// Gson turns a null user into the text "null", which getUsuarioLocal later parses back to
		// null.
		final String usuarioJson = gson.toJson(usuario);
		editPreferences.putString(USUARIO_LOCAL, usuarioJson);
		// apply updates the in-memory preferences at once and writes to disk in the background, so
		// reads in this process see the value immediately.
		editPreferences.apply();
	}

	public static ConfiguracoesAdicionais getConfiguracoesAdicionais() {
		return SessaoLogidoc.configuracoesAdicionais;
	}

	public static void setConfiguracoesAdicionais(final ConfiguracoesAdicionais parametroConfiguracoesAdicionais) {
		SessaoLogidoc.configuracoesAdicionais = parametroConfiguracoesAdicionais;
	}

	public static void setPathArquivo(final Context context, final String pathArquivo) {
		final SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE, Context.MODE_PRIVATE);

		final Editor editPreferences = preferences.edit();

		editPreferences.putString(PATH_ARQUIVO, pathArquivo);
		editPreferences.apply();
	}

	public static void setMacImpressora(final Context context, final String mac) {
		final SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE, Context.MODE_PRIVATE);

		final Editor editPreferences = preferences.edit();

		editPreferences.putString(IMPRESSORA_PREFERENCE, mac);
		// commit writes synchronously and blocks until the value is on disk, unlike the apply used
		// for the user and the path.
		editPreferences.commit();
	}

	public static void setChaveNfe(final Context context, final String chaveNfe) {
		final SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE, Context.MODE_PRIVATE);

		final Editor editPreferences = preferences.edit();

		editPreferences.putString(CHAVE_NFE, chaveNfe);
		editPreferences.commit();
	}

	public static String getChaveNfe(final Context context) {
		final SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE, Context.MODE_PRIVATE);

		final String chaveNfe = preferences.getString(CHAVE_NFE, null);

		return chaveNfe;
	}
	public static Float getFlexSaldo(final Context context) {
		final SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE, Context.MODE_PRIVATE);

		// Returns 0 when no balance has been saved.
		final Float flexSaldo = preferences.getFloat("FLEX_SALDO", FLEX_SALDO);

		return flexSaldo;
	}
	public static void setFlexSaldo(final Context context, final Float saldo) {
		final SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE, Context.MODE_PRIVATE);

		final Editor editPreferences = preferences.edit();

		// putFloat takes a primitive float, so a null saldo is unboxed and throws
		// NullPointerException before anything is stored.
		editPreferences.putFloat("FLEX_SALDO", saldo);
		editPreferences.commit();
	}
	public static void removeImpressora(final Context context){
		final SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE, Context.MODE_PRIVATE);
		final Editor editPreferences = preferences.edit();
		// Once the key is removed, getMacImpressora returns null again until a new MAC is set.
		editPreferences.remove(IMPRESSORA_PREFERENCE);
		editPreferences.commit();

	}


	public static Integer getHabilita_Imprime_Canhoto(final Context context){
		final SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE, Context.MODE_PRIVATE);

		// Returns 0 when the flag was never set.
		final Integer habilitaImprimeCanhoto = preferences.getInt(HABILITA_IMPRIME_CANHOTO,0);
		return habilitaImprimeCanhoto;
	}

	public static void setHabilita_Imprime_Canhoto(final Context context, final Integer HABILITAIMPRIMECANHOTO){

		final SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE, Context.MODE_PRIVATE);

		final Editor editPreferences = preferences.edit();

		editPreferences.putInt(HABILITA_IMPRIME_CANHOTO, HABILITAIMPRIMECANHOTO);
		editPreferences.commit();
	}


	@Override
	public String getMacImpressora(final Context context) {
		final SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE, Context.MODE_PRIVATE);
		// Null until setMacImpressora has stored an address.
		final String macImpressora = preferences.getString(IMPRESSORA_PREFERENCE, null);
		return macImpressora;
	}

	@Override
	public String getNomeImpressoraBluetooth(final Context context) {
		return null;
	}

	@Override
	public String getPortaImpressora(final Context context) {
		return null;
	}

	@Override
	public String getIpImpressora(final Context context) {
		return null;
	}

	@Override
	public Boolean getPossuiGuilhotina(final Context context) {
		return Boolean.FALSE;
	}

	@Override
	public Integer getTipoImpressora(final Context context) {
		// The type is fixed to Bluetooth, which matches the MAC-based printer lookup above.
		return TipoImpressora.BLUETOOTH;
	}

	@Override
	public Integer getDiasAviso(Context context) {
		return null;
	}

	@Override
	public Integer getTamanhoImpressao(final Context context) {
		// A constant that ignores the context and is not read from preferences.
		return 578;
	}

	@Override
	public Integer getEspacamentoLinhasFinalCupom(final Context context) {
		return null;
	}

	@Override
	public Boolean getImprimirComprovanteInternoSitef(final Context context) {
		return null;
	}

	@Override
	public Boolean getImprimirComprovanteClienteSitef(final Context context) {
		return null;
	}

	@Override
	public String getValidadeCertificadoDigital(final Context context) {
		return null;
	}

	@Override
	public void setValidadeCertificadoDigital(final Context context, final String validadeCertificadoDigital) { }

}
