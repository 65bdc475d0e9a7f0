/*
 * Wraps HTTP access to a JSON server. Connections carry the session cookie. Requests go to an
 * external host first and fall back to an internal one, a 401 answer triggers a new login, and
 * bodies are read as text, JSON or Base64 images. iniciaSincroniaPaginada can ask a count endpoint
 * first, then pulls pages with limit and skip through getJson and hands the mapped beans to
 * RegraPersistencia. The session id lives in the Sessao singleton: postRequest writes it after
 * login, and getHttpUrlConnection reads it into every request. Two date helpers set a parsed date
 * to a fixed hour and format it.
 */
package br.com.mellero.base.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;

import androidx.core.util.Pair;

import br.com.mellero.base.activity.ImpressoraActivity;
import br.com.mellero.base.api.Endpoint;
import br.com.mellero.base.api.RegraPersistencia;
import br.com.mellero.base.bean.AbstractBean;
import br.com.mellero.base.bean.ConfiguracaoConexao;
import br.com.mellero.base.excecao.LoginInvalidoExcecao;
import br.com.mellero.base.excecao.RequestFalhoExcecao;

import com.google.android.gms.common.util.ArrayUtils;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLProtocolException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only static helpers with no instance state; shared state lives in Sessao and in the default
 * socket factory of HttpsURLConnection.
 */
public class RequestUtil {

    /**
     * Path that receives a POST of username and password when a request answers 401; the new
     * session id is read from its Set-Cookie header.
     */
    private static final String LOGIN_PATH = "/system/users/logged";
    private static final String METHOD_GET = "GET";
    private static final String METHOD_POST = "POST";

    /**
     * Replaces the default socket factory for every later HttpsURLConnection in the process.
     * Passing null key and trust managers to init makes the context use the platform defaults.
     * getJson calls this before each request, so a new context is built every time. On failure the
     * stack trace is printed and the previous default stays in place.
     */
    public static void ignorarCertificados() {
        try {
            // Install a TLS context with the platform trust store and enable TLSv1 to TLSv1.2 on every socket
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, null, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(new SSLSocketFactory() {

                // Socket creation and cipher queries all delegate to this factory; the wrapper
                // only changes the enabled protocols.
                private final SSLSocketFactory defaultFactory = sc.getSocketFactory();

                @Override
                public String[] getDefaultCipherSuites() {
                    return defaultFactory.getDefaultCipherSuites();
                }

                @Override
                public String[] getSupportedCipherSuites() {
                    return defaultFactory.getSupportedCipherSuites();
                }

                @Override
                public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
                    Socket socket = defaultFactory.createSocket(s, host, port, autoClose);
                    forceAllProtocols(socket);
                    return socket;
                }

                @Override
                public Socket createSocket(String host, int port) throws IOException {
                    Socket socket = defaultFactory.createSocket(host, port);
                    forceAllProtocols(socket);
                    return socket;
                }

                @Override
                public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
                    Socket socket = defaultFactory.createSocket(host, port, localHost, localPort);
                    forceAllProtocols(socket);
                    return socket;
                }

                @Override
                public Socket createSocket(InetAddress host, int port) throws IOException {
                    Socket socket = defaultFactory.createSocket(host, port);
                    forceAllProtocols(socket);
                    return socket;
                }

                @Override
                public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
                    Socket socket = defaultFactory.createSocket(address, port, localAddress, localPort);
                    forceAllProtocols(socket);
                    return socket;
                }

                // Non-SSL sockets are returned untouched. For SSL sockets this list overrides what
                // the platform enabled, so only these three versions stay on.
                private void forceAllProtocols(Socket socket) {
                    if(socket instanceof SSLSocket) {
                        SSLSocket sslSocket = (SSLSocket) socket;
                        sslSocket.setEnabledProtocols(new String[]
                                {"TLSv1", "TLSv1.1", "TLSv1.2"});
                    }
                }
            });
        } catch (NoSuchAlgorithmException | KeyManagementException erro) {
            // Both caught types share GeneralSecurityException as their supertype.
            GeneralSecurityException erroGeral = erro;
            erroGeral.printStackTrace();
        }
    }

    /**
     * Reads the stream to its end on the calling thread and joins the lines with no separator,
     * because readLine drops line terminators; "a\nb" becomes "ab". Decoding uses the platform
     * default charset. Neither the reader nor the stream is closed here, so closing stays with the
     * caller.
     */
    public static String getCorpoResposta(InputStream inputStrem) throws IOException {
        StringBuilder sb = new StringBuilder();

        // The buffer holds 65728 chars; its size changes only how much is read per fill, not the
        // result.
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStrem), 64928 + 800);
        String line;
        while ((line = reader.readLine()) != null) {
            sb.append(line);
        }
        return sb.toString();
    }

    /**
     * For GET, the pairs become a query string. For POST, they become a JSON body that is written
     * before returning, so a returned POST connection has already sent its request. Other methods
     * get neither. Every request carries the session cookie from Sessao, so authenticated calls
     * need a stored id.
     */
    public static HttpURLConnection getHttpUrlConnection(Context contexto, String urlString, String requestMetheod, Pair... pares) throws IOException, RequestFalhoExcecao {
        Boolean adicionarContentType = true;

        // Example: ".../itens" with ("limit",5000) and ("skip",0) gives
        // ".../itens?limit=5000&skip=0". A pair with a null key adds only its value, as in "?abc".
        if (requestMetheod.equals(METHOD_GET) && pares != null && pares.length > 0) {
                urlString += "?";
                String sufixoUrl = "";

                for (Pair par : pares) {
                    if (par.first != null) {
                        sufixoUrl += par.first + "=";
                    } else {
                        adicionarContentType = true;
                    }
                    // The value is appended through string conversion with no URL encoding, so a
                    // null value becomes "null".
                    sufixoUrl += par.second + "&";
                }

                // Drops the trailing "&" left by the last pair.
                urlString += sufixoUrl.substring(0, sufixoUrl.length() - 1);
        }

        URL url = new URL(urlString);

        // openConnection does not connect yet; the method and headers must be set before anything
        // that connects.
        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
        urlConnection.setRequestMethod(requestMetheod);

        // adicionarContentType is true on every path, so both JSON headers are always sent.
        if (adicionarContentType) {
            urlConnection.setRequestProperty("Accept", "application/json");
            urlConnection.setRequestProperty("Content-type", "application/json");
        }

        urlConnection.setConnectTimeout(5000);

        // The cookie name matches the prefix that postRequest strips from Set-Cookie after a
        // login.
        String cookieSession = "dtsessionid=" + Sessao.getInstance().getSessionId();

        urlConnection.setRequestProperty("Cookie", cookieSession);
        urlConnection.setConnectTimeout(5000);

        if (requestMetheod.equals(METHOD_POST)) {
            urlConnection.setDoOutput(true);
            // getOutputStream connects implicitly, which is why every header is set above this
            // line.
            OutputStream out = new BufferedOutputStream(urlConnection.getOutputStream());

            JSONObject json = null;

            try {
                // A single pair without a key carries a ready JSON body
                if (pares.length == 1 && pares[0].first == null) {
                    json = new JSONObject((String) pares[0].second);
                } else {
                    json = new JSONObject();

                    // Keyed pairs become string-valued fields: ("username","u") and
                    // ("password","p") give {"username":"u","password":"p"}. Numbers are sent as
                    // strings.
                    for (Pair par : pares) {
                        json.put(par.first.toString(), par.second.toString());
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Invalid JSON in a ready body is reported through RequestFalhoExcecao with the
                // parser message.
                throw new RequestFalhoExcecao(contexto, e.getMessage());
            }

            OutputStreamWriter writer = new OutputStreamWriter(out);
            writer.write(json.toString());
            writer.flush();
            writer.close();
            out.close();
        }

        return urlConnection;
    }

    /**
     * Fetches a body expected to hold Base64 image data and decodes it. An SSLProtocolException
     * earns exactly one retry. Other IO failures, including a failed retry, are printed and yield
     * null. Unlike getJson, this does not reinstall the socket factory. Login and request
     * exceptions from postRequest propagate.
     */
    public static Bitmap getImagem(Context contexto, String enderecoInterno, String enderecoExterno, String porta,
                               String usuario, String senha, String url, String requestMethod, Pair... pares) throws LoginInvalidoExcecao, RequestFalhoExcecao {
        Bitmap bitmap = null;

        try {
            InputStream inputStream = postRequest(contexto, enderecoInterno, enderecoExterno, porta, usuario, senha, url, requestMethod, pares);
            String s = getCorpoResposta(inputStream);
            return converteRepostaEmImagem(s);
        } catch (SSLProtocolException e) {
            Log.e("SSL", "Erro de SSL. Realizando uma nova tentativa.");
            try {
                InputStream inputStream = postRequest(contexto, enderecoInterno, enderecoExterno, porta, usuario, senha, url, requestMethod, pares);
                String s = getCorpoResposta(inputStream);
                bitmap = converteRepostaEmImagem(s);
            } catch (IOException erroRetentativa) {
                erroRetentativa.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * decodeByteArray returns null when the bytes are not a supported image, and malformed Base64
     * makes decode throw IllegalArgumentException.
     */
    private static Bitmap converteRepostaEmImagem(String base64) {
        byte[] decodedString = Base64.decode(base64, Base64.DEFAULT);

        return BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
    }

    /**
     * Public entry point; it starts the SSL retry counter at 0.
     */
    public static String getJson(Context contexto, String enderecoInterno, String enderecoExterno, String porta,
                                 String usuario, String senha, String endpoint, String requestMethod, Pair... pares) throws LoginInvalidoExcecao, RequestFalhoExcecao {
        return getJson(0, contexto, enderecoInterno, enderecoExterno, porta, usuario, senha, endpoint, requestMethod, pares);
    }

    /**
     * Returns the body as text, or null after an IO failure that is not an SSL one. After an
     * SSLProtocolException it retries once inline. If that retry fails, it recurses with the
     * counter raised, until the counter reaches 5, so at most six nested calls run. Example: a
     * counter of 5 with a failed retry returns null.
     */
    private static String getJson(int tentativasErroSSL, Context contexto, String enderecoInterno, String enderecoExterno, String porta,
                                  String usuario, String senha, String endpoint, String requestMethod, Pair... pares) throws LoginInvalidoExcecao, RequestFalhoExcecao {
        try {
            ignorarCertificados();
            InputStream inputStream = postRequest(contexto, enderecoInterno, enderecoExterno, porta, usuario, senha, endpoint, requestMethod, pares);
            return getCorpoResposta(inputStream);
        } catch (SSLProtocolException e) {
            Log.e("SSL", "Erro de SSL. Realizando uma nova tentativa.");
            try {
                InputStream inputStream = postRequest(contexto, enderecoInterno, enderecoExterno, porta, usuario, senha, endpoint, requestMethod, pares);
                return getCorpoResposta(inputStream);
            } catch (IOException erroRetentativa) {
                erroRetentativa.printStackTrace();
                if (tentativasErroSSL < 5) {
                    return getJson(tentativasErroSSL + 1, contexto, enderecoInterno, enderecoExterno, porta, usuario, senha, endpoint, requestMethod, pares);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns the open body stream of a 200 response; the caller must read and close it. If
     * building the connection fails, the internal host replaces the external one. If connect
     * fails, one new connection to the internal host is tried. A 401 triggers a login and a
     * recursive repeat. Any other status, or a final IO error, becomes RequestFalhoExcecao.
     */
    public static InputStream postRequest(Context contexto, String enderecoInterno, String enderecoExterno, String porta,
                                              String usuario, String senha, String endpoint, String requestMethod, Pair... pares) throws LoginInvalidoExcecao, RequestFalhoExcecao {
        try {
            // Tries the external address first, falling back to the internal one
            HttpURLConnection urlConnection = null;
            try {
                // Host, port and endpoint are joined as given, so each host string must carry its
                // scheme, or new URL throws. For POST this catch also covers failures while
                // sending the body, since the body is written during construction.
                urlConnection = getHttpUrlConnection(contexto, enderecoExterno + ":" + porta + endpoint, requestMethod, pares);
            } catch (Exception erro) {
                urlConnection = getHttpUrlConnection(contexto, enderecoInterno + ":" + porta + endpoint, requestMethod, pares);
            }

            System.out.println(urlConnection.getURL().toString());
            InputStream in;
            int responsecode;
            urlConnection.setConnectTimeout(5000);

            try {
                // A POST connection is already open from writing its body, so connect has no
                // further effect here.
                urlConnection.connect();
                // The read timeout set after connecting still applies to the later reads of the
                // status and the body.
                urlConnection.setReadTimeout(5000);
            } catch (Exception erro) {
                try {
                    System.out.println(Sessao.getInformacoesUsuario() + "Timeout - RequestFalhoExcecao - " + "1.0");
                    // The fallback always targets the internal host, even when the first
                    // connection was already internal.
                    urlConnection = getHttpUrlConnection(contexto, enderecoInterno + ":" + porta + endpoint, requestMethod, pares);
                    urlConnection.setConnectTimeout(5000);
                    urlConnection.setReadTimeout(5000);
                    urlConnection.connect();
                } catch (IOException erroFinal) {
                    System.out.println(Sessao.getInformacoesUsuario() + " - RequestFalhoExcecao - " + erroFinal.getMessage() + "1.0");
                    String s = erroFinal.getMessage() + " (" + urlConnection.getURL().toString() + ")";
                    throw new RequestFalhoExcecao(contexto, s);
                }
            }

            try {
                // If reading the status throws, it is read once more; a second failure reaches the
                // outer catch and becomes RequestFalhoExcecao.
                responsecode = urlConnection.getResponseCode();
            } catch (IOException erro) {
                responsecode = urlConnection.getResponseCode();
            }

            switch(responsecode) {
                case HttpsURLConnection.HTTP_OK:
                    try {
                        in = urlConnection.getInputStream();
                    } catch (SSLProtocolException erro) {
                        erro.printStackTrace();
                        System.out.println("ERRO SSL - UMA NOVA TENTATIVA SERÁ REALIZADA");
                        // Repeats the whole request, host selection included.
                        return postRequest(contexto, enderecoInterno, enderecoExterno, porta, usuario, senha, endpoint, requestMethod, pares);
                    }
                    break;
                case HttpsURLConnection.HTTP_UNAUTHORIZED:
                    // Logs in again and repeats the request with the new session
                    try {
                        // The login is a JSON POST of username and password, again external host
                        // first and internal host second.
                        urlConnection = getHttpUrlConnection(contexto, enderecoExterno + ":" + porta + LOGIN_PATH, METHOD_POST,
                                new Pair("username", usuario),
                                new Pair("password", senha));
                    } catch (Exception erro) {
                        urlConnection = getHttpUrlConnection(contexto, enderecoInterno + ":" + porta + LOGIN_PATH, METHOD_POST,
                                new Pair("username", usuario),
                                new Pair("password", senha));
                    }

                    urlConnection.setConnectTimeout(5000);
                    urlConnection.setReadTimeout(5000);

                    try {
                        urlConnection.connect();
                        // Takes the first attribute of the URL-decoded header: "dtsessionid=abc;
                        // Path=/" becomes "abc" after the replace below.
                        String sessionId = URLDecoder.decode(urlConnection.getHeaderField("Set-Cookie"), "UTF-8").split(";")[0];
                        sessionId = sessionId.replace("dtsessionid=", "");

                        // An empty id, or one containing "invalid", means the login was refused.
                        if (sessionId == null || sessionId.isEmpty() || sessionId.contains("invalid")) {
                            throw new LoginInvalidoExcecao(contexto, "Sessão contém \"invalid\"");
                        }

                        Sessao.getInstance().setSessionId(sessionId);

                        // The repeated request builds new connections that now carry the stored
                        // session id.
                        return postRequest(contexto, enderecoInterno, enderecoExterno, porta, usuario, senha, endpoint, requestMethod, pares);
                    } catch (IOException erro) {
                        // IO errors during the login are reported as LoginInvalidoExcecao, not
                        // RequestFalhoExcecao.
                        throw new LoginInvalidoExcecao(contexto, erro.getMessage());
                    }
                default:
                    String s = urlConnection.getResponseCode() + " " + urlConnection.getResponseMessage() + " (" + urlConnection.getURL().toString() + ")";
                    throw new RequestFalhoExcecao(contexto, s);
            }
            return in;

        } catch (IOException e) {
            e.printStackTrace();
            // Any IOException not handled above ends here, such as a second failed status read.
            throw new RequestFalhoExcecao(contexto, e.getMessage());
        }
    }


    /**
     * Downloads an endpoint page by page, persists each page, and returns how many beans were
     * persisted. parcial chooses the partial receive URL, the partial counter flag and
     * persisteParcial. It must be non-null, since it is unboxed on first use. The count decides
     * the page size and whether the dialog shows determinate progress; without a count, pages hold
     * 5000 items.
     */
    public static long iniciaSincroniaPaginada(
            final Context contexto, final ProgressDialog progress, RegraPersistencia regraPersistencia, final Endpoint endpoint, Boolean parcial, Pair... pares) throws LoginInvalidoExcecao, RequestFalhoExcecao, JSONException {
        Integer quantidadeItens = null;
        int itensPorPagina = 5000;

        String urlRecebimento = parcial ? endpoint.getUrlRecebimentoParcial() : endpoint.getUrlRecebimento();

        if ((!parcial && endpoint.getPossuiContadorRecebimento()) || (parcial && endpoint.getPossuiContadorRecebimentoParcial())) {
            String urlContador;

            if (endpoint.getUrlContador() != null) {
                urlContador = endpoint.getUrlContador();

                if (parcial) {
                    // Partial counters reuse the endpoint counter URL under "/sincroniza".
                    urlContador = "/sincroniza" + urlContador;
                }
            } else {
                urlContador = urlRecebimento + "/count";
            }

            Sessao.getInstance();
            ConfiguracaoConexao configuracaoConexao = Sessao.getConfiguracaoConexao();

            // The count request uses GET with only the caller's pairs. A null reply leaves
            // quantidadeItens null, and a body without "Count" throws JSONException to the caller.
            String retornoRequest = RequestUtil.getJson(
                    contexto,
                    configuracaoConexao.getHostnameInterno(),
                    configuracaoConexao.getHostnameExterno(),
                    configuracaoConexao.getPorta(),
                    configuracaoConexao.getUsuario(),
                    configuracaoConexao.getSenha(),
                    urlContador,
                    METHOD_GET,
                    pares
            );

            if (retornoRequest != null) {
                quantidadeItens = (new JSONObject(retornoRequest)).getInt("Count");
            }

            // Large result sets are split into ten pages of at most 5000 items
            if (quantidadeItens != null && quantidadeItens > 1000) {
                // Examples: 23000 items give 2300 per page; 80000 give 8000, which is capped to
                // 5000 below; 800 items are not over 1000 and keep 5000.
                itensPorPagina = quantidadeItens / 10;

                if (itensPorPagina > 5000) {
                    itensPorPagina = 5000;
                }
            }
        }
        int skip = 0;
        // These final copies let the UI Runnable read the values.
        final Integer finalQuantidadeItens = quantidadeItens;
        final int finalItensPorPagina = itensPorPagina;

        // Dialog setup is posted to the UI thread only when the context is an ImpressoraActivity.
        // With any other context the dialog keeps its previous state, though incrementProgressBy
        // below still runs.
        if (contexto instanceof ImpressoraActivity) {
            if (progress != null) {
                ImpressoraActivity activity = (ImpressoraActivity) contexto;

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progress.setMessage("Atualizando " + endpoint.getNome());

                        // Progress is determinate only when more than one page is expected, and
                        // its maximum is the total count.
                        if (finalQuantidadeItens != null && finalQuantidadeItens > finalItensPorPagina) {
                            progress.setIndeterminate(false);
                            progress.setProgressNumberFormat("%1d/%2d");
                            progress.setProgressPercentFormat(NumberFormat.getPercentInstance());
                            progress.setProgress(0);
                            progress.setMax(finalQuantidadeItens);
                        } else {
                            progress.setIndeterminate(true);
                            progress.setProgressNumberFormat(null);
                            progress.setProgressPercentFormat(null);
                        }
                    }
                });

            }
        }

        JSONArray jsonItens = null;
        long quantidadeitensRecebidos = 0;

        // jsonItens starts null to force the first request, and a page shorter than the page size
        // is taken as the last one. With 23000 items at 2300 per page, ten full pages are read and
        // an empty eleventh page ends the loop.
        while (jsonItens == null || jsonItens.length() >= itensPorPagina) {
            // The caller's pairs come first, then limit and skip. These become query parameters
            // for GET or JSON fields for POST.
            Pair[] parametros = ArrayUtils.concat((pares != null ? pares : new Pair[0]),
                    new Pair[]{
                            new Pair("limit", itensPorPagina),
                            new Pair("skip", skip)
                    });

            JSONObject jsonObject;

            try {
                Sessao.getInstance();
                ConfiguracaoConexao configuracaoConexao = Sessao.getConfiguracaoConexao();

                String json = getJson(
                        contexto,
                        configuracaoConexao.getHostnameInterno(),
                        configuracaoConexao.getHostnameExterno(),
                        configuracaoConexao.getPorta(),
                        configuracaoConexao.getUsuario(),
                        configuracaoConexao.getSenha(),
                        urlRecebimento,
                        endpoint.getRequestMethod(),
                        parametros
                );

                // A null or non-JSON body makes this throw, and the catch turns it into
                // RequestFalhoExcecao like any other request failure.
                jsonObject = new JSONObject(json);
            } catch (Exception e) {
                e.printStackTrace();
                throw new RequestFalhoExcecao(contexto, e.getMessage());
            }

            if (endpoint.getNomeListaJson() != null) {
                try {
                    // A missing list key stops the sync quietly, keeping what was persisted so
                    // far.
                    jsonItens = jsonObject.getJSONArray(endpoint.getNomeListaJson());
                } catch (JSONException e) {
                    e.printStackTrace();
                    break;
                }

                if (jsonItens.length() < 1) {
                    // continue jumps to the loop test, which fails for an empty page, so skip is
                    // never advanced.
                    continue;
                }

                List<AbstractBean> listaItens;

                try {
                    // endpoint.getClasse() picks the bean type that the array is mapped to.
                    listaItens = (List<AbstractBean>) APIUtil.fromJson(endpoint.getClasse(), jsonItens);
                } catch (Exception e) {
                    e.printStackTrace();
                    throw new RequestFalhoExcecao(contexto, e.getMessage());
                }

                if (listaItens != null && !listaItens.isEmpty()) {
                    if (parcial != null && parcial) {
                        regraPersistencia.persisteParcial(contexto, endpoint.getClasse(), listaItens);
                    } else {
                        regraPersistencia.persiste(contexto, endpoint.getClasse(), listaItens);
                    }


                    if (progress != null) {
                        // Progress advances by the raw array length, while the return value counts
                        // mapped beans.
                        progress.incrementProgressBy(jsonItens.length());
                    }

                    quantidadeitensRecebidos += listaItens.size();
                }
            } else {
                // An endpoint without a list name makes one request and persists nothing.
                break;
            }
            // skip grows by the page size: 0, 2300, 4600 and so on.
            skip += itensPorPagina;
        }
        return quantidadeitensRecebidos;
    }

    /**
     * Parses the date with Conversor and sets the time to 00:00:00.000 in the device's default
     * time zone. It then formats the result in the API or the display format. formatoAPI must be
     * non-null, since it is unboxed.
     */
    public static String getDataMeiaNoite(String stringData, Boolean formatoAPI) {
        Date data = Conversor.getData(stringData);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(data);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return formatoAPI ? Conversor.getDataHoraFormatadaAPI(calendar.getTime())
                : Conversor.getDataHoraFormatada(calendar.getTime());
    }

    /**
     * Keeps the parsed day and sets the time to 07:00:00.000, with no other shift, then formats it
     * like getDataMeiaNoite.
     */
    public static String getDataHoraMenos2(String stringData, Boolean formatoAPI) {
        Date data = Conversor.getData(stringData);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(data);
        calendar.set(Calendar.HOUR_OF_DAY, 7);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return formatoAPI ? Conversor.getDataHoraFormatadaAPI(calendar.getTime())
                : Conversor.getDataHoraFormatada(calendar.getTime());
    }
}
