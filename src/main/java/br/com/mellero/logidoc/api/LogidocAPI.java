/*
 * Synchronizes the local Room database with the remote REST server in both directions.
 * atualizaRegistros drives a full run: it reloads users, pushes pending clients and then pending
 * budgets through enviaInformacoesPendentes, and then pulls products, clients, budgets, payment
 * forms, the optional tables, settings and company data. Each pull goes through
 * iniciaSincroniaPaginada, which hands paging to RequestUtil with a new LogidocAPI as the
 * RegraPersistencia, so persiste and persisteParcial write every received page into the matching
 * DAO. After products, clients and budgets it stamps the server time into the single
 * RegistradorSincronia row, which decides how the next run filters. The two AsyncTasks wrap this
 * for the UI, and all of it shares the Sessao and SessaoLogidoc singletons for connection data,
 * the current user and the additional settings.
 */
package br.com.mellero.logidoc.api;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import br.com.mellero.base.adapter.Backup;
import br.com.mellero.base.api.RegraPersistencia;
import br.com.mellero.base.bean.AbstractBean;
import br.com.mellero.base.bean.ConfiguracaoConexao;
import br.com.mellero.base.bean.ConfiguracoesAdicionais;
import br.com.mellero.base.excecao.LoginInvalidoExcecao;
import br.com.mellero.base.excecao.RequestFalhoExcecao;
import br.com.mellero.base.fragmentos.FragmentoAbstratoRetorno;
import br.com.mellero.base.log.LogUtil;
import br.com.mellero.base.negocio.OrcamentoNegocio;
import br.com.mellero.base.util.APIUtil;
import br.com.mellero.base.util.Conversor;
import br.com.mellero.base.util.RequestUtil;
import br.com.mellero.base.util.Sessao;
import br.com.mellero.base.util.Util;
import br.com.mellero.logidoc.BuildConfig;
import br.com.mellero.logidoc.R;
import br.com.mellero.logidoc.activity.PrincipalActivity;
import br.com.mellero.logidoc.bean.BlockListaSecaoCidade;
import br.com.mellero.logidoc.bean.Cliente;
import br.com.mellero.logidoc.bean.ClienteFormaPagamento;
import br.com.mellero.logidoc.bean.ExtratoContasClienteVendedor;
import br.com.mellero.logidoc.bean.FlexTotalPorOrcamento;
import br.com.mellero.logidoc.bean.FormaPagamento;
import br.com.mellero.logidoc.bean.Orcamento;
import br.com.mellero.logidoc.bean.Produto;
import br.com.mellero.logidoc.bean.ProdutoOrcamento;
import br.com.mellero.logidoc.bean.ProdutoOrcamentoComProduto;
import br.com.mellero.logidoc.bean.RegistradorSincronia;
import br.com.mellero.logidoc.bean.Usuario;
import br.com.mellero.logidoc.database.DatabaseRoom;
import br.com.mellero.logidoc.database.DatabaseUtil;
import br.com.mellero.logidoc.endpoint.CidadesBloqueadasSecao;
import br.com.mellero.logidoc.endpoint.ClienteExtratoEndpoint;
import br.com.mellero.logidoc.endpoint.ClienteExtratoVendedorEndpoint;
import br.com.mellero.logidoc.endpoint.ClienteFormaPagamentoEndPoint;
import br.com.mellero.logidoc.endpoint.Clientes;
import br.com.mellero.logidoc.endpoint.Configuracoes;
import br.com.mellero.logidoc.endpoint.Empresa;
import br.com.mellero.logidoc.endpoint.FormasPagamento;
import br.com.mellero.logidoc.endpoint.Orcamentos;
import br.com.mellero.logidoc.endpoint.Produtos;
import br.com.mellero.logidoc.endpoint.Usuarios;
import br.com.mellero.logidoc.fragmentos.LoginFragmento;
import br.com.mellero.logidoc.fragmentos.MenuFragmento;
import br.com.mellero.logidoc.util.SessaoLogidoc;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogidocAPI implements RegraPersistencia {

    private final static Log log = LogFactory.getLog(LogidocAPI.class);

    /**
     * Returns true when a null last-sync date is given, false when the threshold is below 1 (which
     * turns the warning off), and otherwise compares the whole calendar days elapsed with the
     * threshold. Example: last sync on the 1st, today the 4th and a threshold of 3 give 3 >= 3, so
     * true. diasParaExibirAviso must not be null, because it is unboxed in the comparison.
     */
    public static Boolean verificaNecessidadeSincronia(Date data, Integer diasParaExibirAviso) {
        if (data == null) {
            return true;
        }
        if (diasParaExibirAviso < 1) {
            return false;
        }
        Boolean retorno;
        Date dataAtual = new Date();
        // Converting both dates to LocalDate drops the time of day, so 23:59 yesterday and 00:01
        // today count as 1 day.
        int dias = Days.daysBetween(new LocalDate(data), new LocalDate(dataAtual)).getDays();
        retorno = dias >= diasParaExibirAviso;
        return retorno;
    }

    /**
     * Posts each bean to the endpoint's upload URL, one request per bean, and writes the
     * server-assigned ids back to Room. It returns null when nothing is left to send, which covers
     * an empty list and a list whose budgets were all held back. Otherwise it returns true when at
     * least one budget was held back for an unavailable product. The list is changed in place, so
     * it must be mutable, and the caller's list loses the held-back budgets.
     */
    public static Boolean enviaInformacoesPendentes(final Context contexto, final ProgressDialog progress, Endpoint endpoint, List<? extends AbstractBean> itens) throws JSONException, LoginInvalidoExcecao, RequestFalhoExcecao {
        Boolean orcamentoProdutosBloqueados = false;
        DatabaseRoom db = DatabaseRoom.getDatabase(contexto);
        // Each budget gets its items loaded from the database, and any item whose product has
        // status 0 marks the whole budget as blocked. Blocked budgets are not sent and stay
        // pending locally. A budget with several such items is added more than once, and removeAll
        // drops every occurrence.
        if (endpoint.equals(Endpoint.ORCAMENTOS)) {
            List<Orcamento> orcamentosBloqueados = new ArrayList<>();
            for (Orcamento orc : (List<Orcamento>) itens) {
                orc.setProdutosOrcamento(db.produtoOrcamentoDAO().getProdutos(orc.getId()));
                for (ProdutoOrcamento prodOrca : orc.getProdutosOrcamento()) {
                    Produto produto = db.produtoDao().get(prodOrca.getIdDadosProduto());
                    if (produto != null && produto.getStatus() != null && produto.getStatus().equals(0)) {
                        orcamentosBloqueados.add(orc);
                    }
                }
            }
            if (orcamentosBloqueados.size() > 0) {
                itens.removeAll(orcamentosBloqueados);
                orcamentoProdutosBloqueados = true;
            }
        }
        if (itens != null && !itens.isEmpty()) {
            final String nomeEndpoint = endpoint.getNome();
            final int quantidadeItens = itens.size();
            // The dialog is configured through runOnUiThread because this method runs on the
            // background thread of SincroniaInicialAsyncTask. Setting the max to the item count
            // makes the "%1d/%2d" counter read, for example, "3/10".
            if (contexto instanceof PrincipalActivity && progress != null) {
                ((PrincipalActivity) contexto).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progress.setMessage("Enviando " + nomeEndpoint);
                        progress.setIndeterminate(false);
                        progress.setProgressNumberFormat("%1d/%2d");
                        progress.setProgressPercentFormat(NumberFormat.getPercentInstance());
                        progress.setProgress(0);
                        progress.setMax(quantidadeItens);
                    }
                });
            }
            for (AbstractBean bean : itens) {
                // The connection settings are read again from Sessao for every item, and each bean
                // goes out as its own POST body.
                String jsonCorpo = APIUtil.toJson(bean);
                System.out.println(jsonCorpo);
                ConfiguracaoConexao configuracaoConexao = Sessao.getInstance().getConfiguracaoConexao();
                String corpoRetorno = RequestUtil.getJson(contexto, configuracaoConexao.getHostnameInterno(), configuracaoConexao.getHostnameExterno(), configuracaoConexao.getPorta(),
                        configuracaoConexao.getUsuario(), configuracaoConexao.getSenha(),
                        endpoint.getUrlEnvio(), "POST", new Pair<>(null, jsonCorpo));
                JSONObject jsonResposta = new JSONObject(corpoRetorno);
                System.out.println(corpoRetorno);

                // CodStatus > 0 means the server accepted the item. getInt and getString throw
                // JSONException when the key is absent, so a response without DescricaoStatus
                // fails here rather than giving an empty message.
                Integer codStatus = jsonResposta.getInt("CodStatus");
                String msgStatus = "";
                if (jsonResposta.getString("DescricaoStatus") != null) {
                    msgStatus = jsonResposta.getString("DescricaoStatus");
                }
                if (codStatus > 0) {
                    // For a budget, ID_ORCA becomes the external id, the installed app version is
                    // stamped, and COD_FILIAL is written to both branch fields before the row is
                    // updated. bean and orcamento are the same object.
                    if (bean instanceof Orcamento) {
                        Integer idBean = jsonResposta.getInt("ID_ORCA");
                        Orcamento orcamento = (Orcamento) bean;
                        ((Orcamento) bean).setIdExterno(idBean);

                        // preenche a versao do app no orcamento
                        try {
                            PackageInfo pInfo = contexto.getPackageManager().getPackageInfo(contexto.getPackageName(), 0);
                            String version = pInfo.versionName;
                            orcamento.setVersaoApp(version);
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                            throw new RequestFalhoExcecao(contexto, e.getMessage());
                        }

                        //ATUALIZA A FILIAL
                        orcamento.setFilial(jsonResposta.getInt("COD_FILIAL"));
                        orcamento.setCodigoFilial(jsonResposta.getInt("COD_FILIAL"));
                        db.orcamentoDao().update(orcamento);
                    } else if (bean instanceof Cliente) {
                        Integer idBean = jsonResposta.getInt("cod_cli");
                        Cliente cliente = ((Cliente) bean);
                        cliente.setCodigo(idBean);
                        cliente.setExterno(1);
                        List<Orcamento> orcamentosCliente = db.orcamentoDao().getOrcamentosCliente(cliente.getCadastroGeralContribuinte());
                        for (Orcamento orcamentoCliente : orcamentosCliente) {
                            orcamentoCliente.setCodigoCliente(cliente.getCodigo());
                        }
                        // updateAll runs only when at least one budget matched.
                        if (orcamentosCliente != null && !orcamentosCliente.isEmpty()) {
                            db.orcamentoDao().updateAll(orcamentosCliente);
                        }
                        db.clienteDao().update(cliente);
                    }
                    if (progress != null) {
                        progress.incrementProgressBy(1);
                    }
                } else {
                    // A rejection throws at once. Items sent before it keep their saved ids, and
                    // items after it stay pending for the next run.
                    throw new RequestFalhoExcecao(contexto, "CodStatus: " + codStatus + " - " + msgStatus);
                }
            }

            // The log line uses itens.size() after the blocked budgets were removed, so it counts
            // only what was actually sent.
            LogUtil.logaSincronia(SessaoLogidoc.getUsuario(contexto.getApplicationContext()).getNome() + "(" + SessaoLogidoc.getUsuario(contexto.getApplicationContext()).getNumero() + ") - Enviou " + itens.size() + " " + endpoint.getNome(), BuildConfig.VERSION_NAME);
            return orcamentoProdutosBloqueados;
        }
        return null;
    }

    /**
     * The order of steps matters here. Users are wiped and refetched first, and the session user
     * is then re-read by id so it reflects the server's data. Pending clients are pushed before
     * budgets so budgets get the new client codes. Pulls come after the pushes so local pending
     * edits are not overwritten first. Any exception propagates to the caller and leaves the
     * tables done so far already updated.
     */
    public static void atualizaRegistros(Context contexto, ProgressDialog progresso, RegistradorSincronia registrador) throws LoginInvalidoExcecao, JSONException, RequestFalhoExcecao {
        final DatabaseRoom db = DatabaseRoom.getDatabase(contexto);
        db.usuarioDao().deleteAll();
        iniciaSincroniaPaginada(contexto, progresso, new Usuarios());
        SessaoLogidoc.setUsuario(contexto, db.usuarioDao().buscaPorCodigo(String.valueOf(SessaoLogidoc.getUsuario(contexto).getId())));
        enviaInformacoesPendentes(contexto, progresso, Endpoint.CLIENTES, db.clienteDao().getClientesSincroniaPendente());
        enviaInformacoesPendentes(contexto, progresso, Endpoint.ORCAMENTOS, db.orcamentoDao().getOrcamentosSincroniaPendente());
        // With a previous product sync date, only rows changed since midnight of that date are
        // requested, along with the last known id, and pages go through persisteParcial. Without
        // one, the product table is wiped and reloaded in full. Results are ordered by ID_PRO.
        List<Pair> parametros = new ArrayList<>();
        parametros.add(new Pair("orderby", "ID_PRO"));
        boolean sincroniaParcialProduto = false;

        if (registrador != null && registrador.getUltimaSincronizacaoProduto() != null) {
            String dataMeiaNoite = RequestUtil.getDataMeiaNoite(registrador.getUltimaSincronizacaoProduto(), false);
            parametros.add(new Pair("data", dataMeiaNoite));
            Integer ultimoProduto = registrador.getUltimoProduto();
            parametros.add(new Pair("id", ultimoProduto));
            sincroniaParcialProduto = true;
        } else {
            db.produtoDao().deleteAll();
            log.info(" Apagando produtos");
        }
        // Filtra os produtos por status se configurado
        if (SessaoLogidoc.getConfiguracoesAdicionais().getUsaFiltroProStatusFDV() != null && SessaoLogidoc.getConfiguracoesAdicionais().getUsaFiltroProStatusFDV().equals(Integer.valueOf(1))) {
            Integer status = 1;
            parametros.add(new Pair("status", status));
        }

        // The filter_produto_internet=1 filter follows the current user's own setting, not the
        // global settings.
        if (SessaoLogidoc.getUsuario(contexto).getFiltroProdutoInternet() != null && SessaoLogidoc.getUsuario(contexto).getFiltroProdutoInternet().equals(Integer.valueOf(1))) {
            Integer filtro = 1;
            parametros.add(new Pair("filtro_produto_internet", filtro));
        }

        iniciaSincroniaPaginada(contexto, progresso, new Produtos(), sincroniaParcialProduto, parametros.toArray(new Pair[0]));
        // Clients follow the same partial-or-full rule as products. On a full reload, when
        // CargaCompletaClientes is 0 and the user type is not "S", filter2 limits the result to
        // id_vend=<user id>. Otherwise every client is fetched.
        parametros = new ArrayList<>();
        parametros.add(new Pair<>("orderby", "COD_CLI"));
        boolean sincroniaParcialCliente = false;
        if (registrador != null && registrador.getUltimasincronizacaoCliente() != null) {
            String dataMeiaNoite = RequestUtil.getDataMeiaNoite(registrador.getUltimasincronizacaoCliente(), false);
            parametros.add(new Pair("data", dataMeiaNoite));
            Integer ultimoCliente = registrador.getUltimoCliente();
            parametros.add(new Pair("id", ultimoCliente));
            sincroniaParcialCliente = true;
        } else {
            if (SessaoLogidoc.getInstance().getConfiguracoesAdicionais().getCargaCompletaClientes().equals(0) && !SessaoLogidoc.getUsuario(contexto).getTipo().equals("S")) {
                String filtroVendedor = "id_vend=" + SessaoLogidoc.getInstance().getUsuario(contexto).getId();
                parametros.add(new Pair<>("filter2", filtroVendedor));
            }
            db.clienteDao().deleteAll();
        }
        iniciaSincroniaPaginada(contexto, progresso, new Clientes(), sincroniaParcialCliente, parametros.toArray(new Pair[0]));
        parametros = new ArrayList<>();

        // Budgets are always pulled with parcial false, starting from the date given by
        // getDataOrcamento. The seller filter here uses OR, unlike the AND used for clients.
        // Budgets are unfiltered only when CargaCompletaOrcamentos is nonzero and the user type is
        // "S".
        String filtroData = "DATA_ORCA >=" + getDataOrcamento(registrador);
        parametros.add(new Pair<>("filter1", filtroData));
        if (SessaoLogidoc.getInstance().getConfiguracoesAdicionais().getCargaCompletaOrcamentos().equals(0) || !SessaoLogidoc.getInstance().getUsuario(contexto).getTipo().equals("S")) {
            String filtroCodVend = "CODVEND=" + SessaoLogidoc.getInstance().getUsuario(contexto).getId();
            parametros.add(new Pair<>("filter2", filtroCodVend));
        }
        parametros.add(new Pair("orderby", "DATA_ORCA"));
        iniciaSincroniaPaginada(contexto, progresso, new Orcamentos(), false, parametros.toArray(new Pair[0]));

        // Flex is recomputed right after budgets are pulled because persiste has just reinserted
        // their items. This check reads the settings currently in session, since the Configuracoes
        // table is only reloaded further below.
        if (SessaoLogidoc.getConfiguracoesAdicionais().getUsaFlexFDV() != null && SessaoLogidoc.getConfiguracoesAdicionais().getUsaFlexFDV() == 1) {
            processaOrcamentosFlex(contexto);
        }


        iniciaSincroniaPaginada(contexto, progresso, new FormasPagamento());
        // The blocked section/city table is always cleared but refilled only when UsaBloqSecaoCid
        // is 1, so turning the setting off leaves the table empty.
        db.blockListaSecaoCidadeDAO().deleteAll();
        if (SessaoLogidoc.getInstance().getConfiguracoesAdicionais().getUsaBloqSecaoCid() != null && SessaoLogidoc.getInstance().getConfiguracoesAdicionais().getUsaBloqSecaoCid() == 1) {
            iniciaSincroniaPaginada(contexto, progresso, new CidadesBloqueadasSecao());
        }
        // The client payment-form table is cleared and refilled only when UsaListaPagCliFDV is 1.
        // With the setting off, its previous rows stay in place.
        if (SessaoLogidoc.getInstance().getConfiguracoesAdicionais().getUsaListaPagCliFDV() != null && SessaoLogidoc.getInstance().getConfiguracoesAdicionais().getUsaListaPagCliFDV() == 1) {
            db.clienteFormaPagamentoDAO().deleteAll();
            iniciaSincroniaPaginada(contexto, progresso, new ClienteFormaPagamentoEndPoint());
        }
        // When UsaConsOnlineFluxocxFDV is 1, the seller's account statement is replaced with the
        // rows for id_vend equal to the current user id.
        if (SessaoLogidoc.getInstance().getConfiguracoesAdicionais().getUsaConsOnlineFluxocxFDV() != null && SessaoLogidoc.getInstance().getConfiguracoesAdicionais().getUsaConsOnlineFluxocxFDV() == 1) {
            db.extratoContasClienteVendedoresDAO().deleteAll();

            Integer idVendedor = SessaoLogidoc.getInstance().getUsuario(contexto).getId();
            parametros = new ArrayList<>();
            parametros.add(new Pair("id_vend", idVendedor));
            iniciaSincroniaPaginada(contexto, progresso, new ClienteExtratoVendedorEndpoint(), false, parametros.toArray(new Pair[0]));
        }
        // The settings table is emptied before the pull, so persiste leaves exactly the server's
        // rows. The flex balance is fetched only after that.
        db.configuracoesAdicionaisDao().deleteAll();
        iniciaSincroniaPaginada(contexto, progresso, new Configuracoes());
        iniciaSincroniaPaginada(contexto, progresso, new Empresa());
        if (SessaoLogidoc.getConfiguracoesAdicionais().getUsaFlexFDV() != null && SessaoLogidoc.getConfiguracoesAdicionais().getUsaFlexFDV().equals(1)) {
            processaSaldoFlex(contexto);
        }
    }

    /**
     * Sends a GET to /vendedor_flex_cc_saldo for the current seller, parses SALDO from text into a
     * Float and stores it in the session. The connection settings come from the database table
     * here, not from Sessao. Any failure (network error, missing key, non-numeric text) is logged
     * and swallowed, so the sync finishes and the session keeps its previous balance.
     */
    private static void processaSaldoFlex(Context contexto) {
        try {
            RequestUtil.ignorarCertificados();
            String endpoint = "/vendedor_flex_cc_saldo";
            String method = "GET";

            List<Pair> parametros = new ArrayList<>();
            Integer idVendedor = SessaoLogidoc.getInstance().getUsuario(contexto).getId();
            parametros.add(new Pair("id_vend", idVendedor));

            DatabaseRoom db = DatabaseRoom.getDatabase(contexto.getApplicationContext());
            ConfiguracaoConexao config = db.configuracaoConexaoDAO().get();
            String resposta = RequestUtil.getJson(contexto, config.getHostnameInterno(), config.getHostnameExterno(), config.getPorta(), config.getUsuario(), config.getSenha(), endpoint, method, parametros.toArray(new Pair[0]));
            JSONObject json = new JSONObject(resposta);
            String saldoStr = json.getString("SALDO");
            Float saldo = Float.parseFloat(saldoStr);

            SessaoLogidoc.getInstance().setFlexSaldo(contexto, saldo);
            android.util.Log.i("Sincronizacao", "Saldo Flex processado com sucesso: " + saldo);
        } catch (Exception e) {
            android.util.Log.e("Sincronizacao", "Erro ao processar saldo Flex: " + e.getMessage());
        }
    }

    /**
     * Rebuilds every budget item returned by getProdutoOrcFlex with a flex percentage and flex
     * value, writes the items back, and then stores each budget's summed flex. It returns false
     * after logging any exception. The caller in atualizaRegistros ignores the result.
     */
    private static Boolean processaOrcamentosFlex(Context contexto) {
        try {
            // The base percentage is PercFlexFDV when it is positive. Otherwise it stays 0.0, and
            // the else branch below zeroes every item.
            Double flexPerc = 0.0;
            if (SessaoLogidoc.getInstance().getConfiguracoesAdicionais().getPercFlexFDV() != null && SessaoLogidoc.getInstance().getConfiguracoesAdicionais().getPercFlexFDV() > 0) {
                flexPerc = SessaoLogidoc.getInstance().getConfiguracoesAdicionais().getPercFlexFDV();
            } else {
                android.util.Log.w("Sincronizacao", "Percentual de Flex não configurado, usando 0%");
            }

            // Processar produtos do orçamento
            DatabaseRoom db = DatabaseRoom.getDatabase(contexto);
            List<ProdutoOrcamentoComProduto> listaProOrcaFlex = db.produtoOrcamentoDAO().getProdutoOrcFlex();
            List<ProdutoOrcamento> novaListaProdutoOrcamento = new ArrayList<>();
            for (ProdutoOrcamentoComProduto orcamentoFlex : listaProOrcaFlex) {
                // The joined row is copied field by field into a new ProdutoOrcamento, keeping the
                // same id, so the rebuilt item is written back over the same record. Fields not
                // copied here keep whatever a new ProdutoOrcamento holds.
                ProdutoOrcamento produtoOrcamento = new ProdutoOrcamento();
                produtoOrcamento.setId(orcamentoFlex.id);
                produtoOrcamento.setIdInterno(orcamentoFlex.idInterno);
                produtoOrcamento.setIdProdutoOrcamento(orcamentoFlex.idProdutoOrcamento);
                produtoOrcamento.setCodigoFilial(orcamentoFlex.codigoFilial);
                produtoOrcamento.setIdDadosProduto(orcamentoFlex.idDadosProduto);
                produtoOrcamento.setCodigoFilialForeignKey(orcamentoFlex.codigoFilialForeignKey);
                produtoOrcamento.setCodigoProduto(orcamentoFlex.codigoProduto);
                produtoOrcamento.setValorLiquido(orcamentoFlex.valorLiquido);
                produtoOrcamento.setDescontoProduto(orcamentoFlex.descontoProduto);
                produtoOrcamento.setDescontoUnitario(orcamentoFlex.descontoUnitario);
                produtoOrcamento.setDescontoRateioUnitario(orcamentoFlex.descontoRateioUnitario);
                produtoOrcamento.setQuantidade(orcamentoFlex.quantidade);
                produtoOrcamento.setTotalProduto(orcamentoFlex.totalProduto);
                produtoOrcamento.setCusto(orcamentoFlex.custo);
                produtoOrcamento.setPrecoUnitario(orcamentoFlex.precoUnitario);
                produtoOrcamento.setPercentualDesconto(orcamentoFlex.percentualDesconto);

                System.out.println("Valor Flex: " + flexPerc);

                if (flexPerc != null && flexPerc > 0) {
                    // The accelerated percentage is added only when percFlexAcel > 0 and its
                    // validity date (dd/MM/yyyy) is on or after the budget date. Example: base
                    // 2.0, accelerated 1.5, validity 31/12 and budget 10/12 give 3.5. An expired,
                    // empty or unparseable date gives the base only.
                    if (orcamentoFlex.percFlexAcel != null && orcamentoFlex.percFlexAcel > 0) {
                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                        try {
                            if (orcamentoFlex.flexDtVigencia != null && !orcamentoFlex.flexDtVigencia.isEmpty()) {
                                Date vigenciaDate = sdf.parse(orcamentoFlex.flexDtVigencia);
                                Date orcamentoData = sdf.parse(orcamentoFlex.dataOrcamento);

                                if (vigenciaDate != null && !vigenciaDate.before(orcamentoData)) {
                                    produtoOrcamento.setFlexPerc(orcamentoFlex.percFlexAcel + flexPerc);
                                } else {
                                    produtoOrcamento.setFlexPerc(flexPerc);
                                }
                            } else {
                                produtoOrcamento.setFlexPerc(flexPerc);
                            }
                        } catch (ParseException e) {
                            produtoOrcamento.setFlexPerc(flexPerc);
                            android.util.Log.e("Sincronizacao", "Erro ao converter data de vigência: " + e.getMessage());
                        }
                    } else {
                        produtoOrcamento.setFlexPerc(flexPerc);
                    }
                    Double flexValor = 0.0;
                    System.out.println("Calculando valor flexível para o produto: " + orcamentoFlex.codigoProduto + " com percentual: " + produtoOrcamento.getDescontoProduto());
                    // The flex value is price × quantity × (flex% − discount%) / 100, rounded by
                    // arredondaCorreto. Example: price 10, quantity 5, flex 3.5 and discount 1.5
                    // give 50 × 0.02 = 1.0. A discount of 5 gives 50 × −0.015 = −0.75. Without a
                    // discount the whole flex% applies.
                    if (produtoOrcamento.getDescontoProduto() != null && produtoOrcamento.getDescontoProduto() > 0) {
                        flexValor = OrcamentoNegocio.arredondaCorreto(orcamentoFlex.precoUnitario * orcamentoFlex.quantidade * ((produtoOrcamento.getFlexPerc() - produtoOrcamento.getDescontoProduto()) / 100));
                    } else {
                        flexValor = OrcamentoNegocio.arredondaCorreto(orcamentoFlex.precoUnitario * orcamentoFlex.quantidade * (produtoOrcamento.getFlexPerc() / 100));
                    }
                    produtoOrcamento.setFlexValor(flexValor);

                    // desativaFlex = 1 zeroes both values after the calculation, so such products
                    // add nothing to the budget total.
                    if (orcamentoFlex.desativaFlex != null && orcamentoFlex.desativaFlex.equals(1)) {
                        produtoOrcamento.setFlexValor(0.0);
                        produtoOrcamento.setFlexPerc(0.0);
                    }
                } else {
                    produtoOrcamento.setFlexPerc(0.0);
                    produtoOrcamento.setFlexValor(0.0);
                }

                produtoOrcamento.setUnidade(orcamentoFlex.unidade);
                novaListaProdutoOrcamento.add(produtoOrcamento);

            }
            // The items are written back before the totals are queried, so
            // getFlexTotalPorOrcamento sums the new values.
            System.out.println("Total de produtos processados: " + novaListaProdutoOrcamento.size());

            // Salvar produtos com Flex aplicado
            db.produtoOrcamentoDAO().insertAll(novaListaProdutoOrcamento);

            // Obter e atualizar os totais de Flex por orçamento
            List<FlexTotalPorOrcamento> totais = db.produtoOrcamentoDAO().getFlexTotalPorOrcamento();
            // Each total is keyed by the budget's internal id. Totals whose budget is no longer
            // found are skipped.
            for (FlexTotalPorOrcamento total : totais) {
                Orcamento orcamento = db.orcamentoDao().get(total.fkIdInterno);
                if (orcamento != null) {
                    orcamento.setFlexValor(total.totalFlex);
                    db.orcamentoDao().update(orcamento);
                }
            }

            return true;
        } catch (Exception e) {
            android.util.Log.e("Sincronizacao", "Erro ao processar orcamentos flex", e);
            return false;
        }
    }

    /**
     * Builds the quoted lower bound for the DATA_ORCA filter. It takes the later of two dates:
     * today minus DiasHistorico days (10 when unset), and midnight of the last budget sync.
     * Example: today is the 20th and the history is 10 days, giving the 10th. A last sync on the
     * 15th at 14:30 becomes the 15th at 00:00, which is not before the 10th, so the 15th wins. A
     * last sync on the 5th gives the 10th.
     */
    public static String getDataOrcamento(RegistradorSincronia registrador) {
        Calendar dataDiasHistorico = Calendar.getInstance();
        Integer diasHistorico = SessaoLogidoc.getInstance().getConfiguracoesAdicionais().getDiasHistorico();
        if (diasHistorico == null) {
            diasHistorico = 10;
        }
        // The history date keeps the current time of day. Only the sync date is truncated to
        // midnight below.
        dataDiasHistorico.add(Calendar.DATE, -(diasHistorico));
        if (registrador == null || registrador.getUltimaSincronizacaoOrcamento() == null) {
            return "'" + Conversor.getDataHoraFormatadaAPI(dataDiasHistorico.getTime()) + "'";
        }
        Calendar dataUltimaSincronia = Calendar.getInstance();
        Date ultimaSincronia = Conversor.getData(registrador.getUltimaSincronizacaoOrcamento());
        dataUltimaSincronia.setTime(ultimaSincronia);
        dataUltimaSincronia.set(Calendar.HOUR_OF_DAY, 0);
        dataUltimaSincronia.set(Calendar.MINUTE, 0);
        dataUltimaSincronia.set(Calendar.SECOND, 0);
        if (dataUltimaSincronia.before(dataDiasHistorico)) {
            return "'" + Conversor.getDataHoraFormatadaAPI(dataDiasHistorico.getTime()) + "'";
        } else {
            return "'" + Conversor.getDataFormatoAPI(Conversor.getDataHoraFormatada(dataUltimaSincronia.getTime())) + "'";
        }
    }

    /**
     * Full pull with no query parameters.
     */
    private static Boolean iniciaSincroniaPaginada(Context contexto, ProgressDialog progress, br.com.mellero.base.api.Endpoint endpoint) throws LoginInvalidoExcecao, RequestFalhoExcecao, JSONException {
        return iniciaSincroniaPaginada(contexto, progress, endpoint, false, null);
    }


    /**
     * RequestUtil does the paging and calls back into a new LogidocAPI, whose persiste and
     * persisteParcial store each page, and returns the item count. For products, clients and
     * budgets it then creates the single registrar row (id 1) if it is missing. It stores the
     * server's DATA_HORA_BD time from the HORA endpoint, not the device clock, together with the
     * highest local id. atualizaRegistros and getDataOrcamento read these on the next run. It
     * always returns true, and failures throw.
     */
    private static Boolean iniciaSincroniaPaginada(Context contexto, ProgressDialog progress, br.com.mellero.base.api.Endpoint endpoint, Boolean parcial, Pair[] pares) throws LoginInvalidoExcecao, RequestFalhoExcecao, JSONException {
        long quantidadeitensRecebidos = RequestUtil.iniciaSincroniaPaginada(contexto, progress, new LogidocAPI(), endpoint, parcial, pares);

        String hora;
        final DatabaseRoom db = DatabaseRoom.getDatabase(contexto);
        RegistradorSincronia registrador = db.registradorSincroniaDao().get();
        //REGISTRADOR DE SINCRONIA
        if (endpoint instanceof Produtos || endpoint instanceof Clientes || endpoint instanceof Orcamentos) {
            if (registrador == null) {
                registrador = new RegistradorSincronia();
                registrador.setId(1);
                db.registradorSincroniaDao().insert(registrador);
            }

            ConfiguracaoConexao configuracaoConexao = Sessao.getInstance().getConfiguracaoConexao();
            String respostaHora = RequestUtil.getJson(contexto, configuracaoConexao.getHostnameInterno(), configuracaoConexao.getHostnameExterno(), configuracaoConexao.getPorta(),
                    configuracaoConexao.getUsuario(), configuracaoConexao.getSenha(), Endpoint.HORA.getUrlRecebimento(), Endpoint.HORA.getRequestMethod(), null);
            JSONObject jsonHora = new JSONObject(respostaHora);
            hora = jsonHora.getString("DATA_HORA_BD");
            if (endpoint instanceof Produtos) {
                registrador.setUltimaSincronizacaoProduto(hora);
                registrador.setUltimoProduto(db.produtoDao().getUltimoId());
            } else if (endpoint instanceof Clientes) {
                registrador.setUltimasincronizacaoCliente(hora);
                registrador.setUltimoCliente(db.clienteDao().getUltimoId());
            } else if (endpoint instanceof Orcamentos) {
                registrador.setUltimaSincronizacaoOrcamento(hora);
                registrador.setUltimoOrcamento(db.orcamentoDao().getUltimoId());
            }
            db.registradorSincroniaDao().update(registrador);
        }
        // The user prefix is empty when no session user exists, for example during the connection
        // test before login.
        final String usuario = SessaoLogidoc.getUsuario(contexto) != null ? SessaoLogidoc.getUsuario(contexto).getNome() + "(" + SessaoLogidoc.getUsuario(contexto).getNumero() + ") - " : "";
        LogUtil.logaSincronia(usuario + "Recebeu " + quantidadeitensRecebidos + " " + endpoint.getNome(), BuildConfig.VERSION_NAME);
        return true;
    }

    // Rotinas Assincronas
    public static void iniciaSincroniaCompleta(Context context, RegistradorSincronia registrador, FragmentoAbstratoRetorno fragment, Boolean entrarMenu) {
        new SincroniaInicialAsyncTask(context, registrador, fragment, entrarMenu).execute();
    }

    /**
     * Runs the connection check with no progress dialog (one is created in onPreExecute), no
     * registrar, and false for the blocked-budget warning.
     */
    public static void testaDadosConexao(Context contexto) {
        new ValidaDadosConexao(contexto, null, null, false).execute();
    }

    /**
     * Pulls the statement of one client synchronously. It performs network calls, so it must run
     * off the main thread.
     */
    public static void getClienteExtrato(Context contexto, String cod_cliente, ProgressDialog progresso) throws LoginInvalidoExcecao, JSONException, RequestFalhoExcecao {
        List<Pair> parametros = new ArrayList<>();
        parametros.add(new Pair("cod_cliente", cod_cliente));
        iniciaSincroniaPaginada(contexto, progresso, new ClienteExtratoEndpoint(), false, parametros.toArray(new Pair[0]));
    }

    @Override
    public Boolean persiste(Context contexto, Class<? extends AbstractBean> classe, List<? extends AbstractBean> lista) {
        long[] inseriu = new long[0];
        final DatabaseRoom db = DatabaseRoom.getDatabase(contexto);
        if (classe.equals(Produto.class)) {
            inseriu = db.produtoDao().insertAll((List<Produto>) lista);
        } else if (classe.equals(Cliente.class)) {

            for (Cliente cliente : (List<Cliente>) lista) {
                cliente.setExterno(1);
            }
            inseriu = db.clienteDao().insertAll((List<Cliente>) lista);
        } else if (classe.equals(Usuario.class)) {
            inseriu = db.usuarioDao().insertAll((List<Usuario>) lista);
        } else if (classe.equals(br.com.mellero.logidoc.bean.Empresa.class)) {
            inseriu = db.empresaDAO().insertAll((List<br.com.mellero.logidoc.bean.Empresa>) lista);
        } else if (classe.equals(FormaPagamento.class)) {
            inseriu = db.formaPagamentoDao().insertAll((List<FormaPagamento>) lista);
        } else if (classe.equals(ClienteFormaPagamento.class)) {
            inseriu = db.clienteFormaPagamentoDAO().insertAll((List<ClienteFormaPagamento>) lista);
        } else if (classe.equals(BlockListaSecaoCidade.class)) {
            inseriu = db.blockListaSecaoCidadeDAO().insertAll((List<BlockListaSecaoCidade>) lista);
        } else if (classe.equals(ExtratoContasClienteVendedor.class)) {
            inseriu = db.extratoContasClienteVendedoresDAO().insertAll((List<ExtratoContasClienteVendedor>) lista);
        } else if (classe.equals(ConfiguracoesAdicionais.class)) {
            inseriu = db.configuracoesAdicionaisDao().insertAll((List<ConfiguracoesAdicionais>) lista);
        } else if (classe.equals(Orcamento.class)) {
            // Budgets get sequential internal ids starting at getProximoId, or at 1 when the table
            // is empty. Example: 41 with a page of three gives 41, 42 and 43. If the second budget
            // matches an already synced budget with internal id 7, it takes 7, and 42 is left
            // unused.
            Integer proximoId = db.orcamentoDao().getProximoId();
            if (proximoId == null) {
                proximoId = 1;
            }
            for (Orcamento orcamento : (List<Orcamento>) lista) {
                orcamento.setId(proximoId);
                orcamento.setQuantidadeItens(orcamento.getProdutosOrcamento().size());
                proximoId++;
            }
            for (Orcamento orcamento : (List<Orcamento>) lista) {
                // Substitui o orcamento ja sincronizado com o mesmo id externo, se existir
                Orcamento orcamentoBase = db.orcamentoDao().getSincronizado(orcamento.getIdExterno());
                if (orcamentoBase != null) {
                    orcamento.setId(orcamentoBase.getId()); // DEFINE O MESMO IDINTERNO
                    db.orcamentoDao().delete(orcamentoBase); //REMOVE A ANTIGA REFERENCIA PARA ATUALIZA-LO
                    db.produtoOrcamentoDAO().deletaProdutosOrcamento(orcamento.getId()); // REMOVE TODOS OS PRODUTOS PARA ATUALIZA-LOS JUNTO
                }
                db.orcamentoDao().insert(orcamento);
                for (ProdutoOrcamento produtoOrcamento : orcamento.getProdutosOrcamento()) {
                    // Items are linked to the final internal id only after any replacement, so
                    // they point to the id actually inserted.
                    produtoOrcamento.setIdInterno(orcamento.getId());
                }
                long[] registrosInseridos = db.produtoOrcamentoDAO().insertAll(orcamento.getProdutosOrcamento());
                // A budget whose items insert nothing, which includes one with an empty item list,
                // makes the method return false at once. Budgets later in the page are then not
                // stored.
                if (registrosInseridos.length < 1) {
                    return false;
                }
            }
            return true;
        }
        return inseriu.length > 0;
    }

    @Override
    public Boolean persisteParcial(Context context, Class<? extends AbstractBean> classe, List<? extends AbstractBean> lista) {
        long[] inseriu = new long[0];
        final DatabaseRoom db = DatabaseRoom.getDatabase(context);
        if (classe.equals(Produto.class)) {
            db.produtoDao().insertAll((List<Produto>) lista);
        }
        if (classe.equals(Cliente.class)) {
            for (Cliente cliente : (List<Cliente>) lista) {
                cliente.setExterno(1);
            }
            inseriu = db.clienteDao().insertAll((List<Cliente>) lista);
        }
        if (classe.equals(FormaPagamento.class)) {
            inseriu = db.formaPagamentoDao().insertAll((List<FormaPagamento>) lista);
        }
        return inseriu.length > 0;
    }

    public static class SincroniaInicialAsyncTask extends AsyncTask<Fragment, Integer, Boolean> {

        private Context contexto;
        private ProgressDialog progress;
        private DatabaseRoom db;
        private RegistradorSincronia registrador;
        private FragmentoAbstratoRetorno fragmentCallback;
        private Boolean entrarMenu;
        /**
         * Set on the background thread when the server no longer knows the local user, and read in
         * onPostExecute to close the app.
         */
        private Boolean limparBase = false;

        public SincroniaInicialAsyncTask(Context contexto, RegistradorSincronia registrador, FragmentoAbstratoRetorno fragmentCallback, Boolean entrarMenu) {
            super();
            this.entrarMenu = entrarMenu;
            this.fragmentCallback = fragmentCallback;
            this.registrador = registrador;
            this.contexto = contexto;
            db = DatabaseRoom.getDatabase(this.contexto);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            RequestUtil.ignorarCertificados();
            // The dialog is created only for PrincipalActivity. For any other context progress
            // stays null and the sync runs without one, since enviaInformacoesPendentes checks for
            // null.
            if (contexto instanceof PrincipalActivity) {
                ((PrincipalActivity) contexto).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progress = new ProgressDialog(contexto);
                        progress.setTitle("Sincronizando");
                        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                        progress.setIndeterminate(true);
                        progress.setMessage("");
                        progress.setCancelable(false);
                        progress.setProgressNumberFormat(null);
                        progress.setProgressPercentFormat(null);
                        progress.show();
                    }
                });
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            progress.setProgress(values[0]);
        }

        @Override
        protected Boolean doInBackground(Fragment... fragment) {

            try {

                if (fragmentCallback != null) {
                    if (SessaoLogidoc.getInstance().getConfiguracoesAdicionais().getLogHabilitado().equals(1)) {
                        Backup.init(contexto);
                        Backup.criaBackupBanco(contexto, true, "LOGIDOC.s3db", SessaoLogidoc.getInstance().getUsuario(contexto).getNumero());
                    }
                }

                ConfiguracaoConexao configuracaoConexao = Sessao.getInstance().getConfiguracaoConexao();
                JSONObject jsonObject = new JSONObject(RequestUtil.getJson(contexto, configuracaoConexao.getHostnameInterno(), configuracaoConexao.getHostnameExterno(), configuracaoConexao.getPorta(),
                        configuracaoConexao.getUsuario(), configuracaoConexao.getSenha(), Endpoint.USUARIOS.getUrlRecebimento(), Endpoint.USUARIOS.getRequestMethod(), new Pair<>("filter1", "NUMERO=" + db.usuarioDao().get().getNumero())));
                JSONArray jsonArray = jsonObject.getJSONArray(Endpoint.USUARIOS.getNomeListaJson());
                if (jsonArray.length() < 1) {
                    DatabaseUtil.limpaDados(db);
                    limparBase = true;
                } else {
                    LogidocAPI.atualizaRegistros(contexto, progress, registrador);
                }
            } catch (LoginInvalidoExcecao ex) {
                ex.printStackTrace();
                AlertDialog.Builder alerta = new AlertDialog.Builder(contexto);
                alerta.setTitle(R.string.titulo_erro);
                alerta.setMessage(R.string.erro_login_api);
                alerta.setPositiveButton(R.string.botao_fechar, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                Util.mostraDialog(contexto, alerta);
                return false;
            } catch (RequestFalhoExcecao | JSONException ex) {
                ex.printStackTrace();
                AlertDialog.Builder alerta = new AlertDialog.Builder(contexto);
                alerta.setTitle(R.string.titulo_erro);
                alerta.setMessage(contexto.getString(R.string.erro_request) + "\n" + ex.getMessage());
                alerta.setPositiveButton(R.string.botao_fechar, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                alerta.setNeutralButton(R.string.botao_nao, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                });
                Util.mostraDialog(contexto, alerta);
                return false;
            } catch (Exception ex) {
                ex.printStackTrace();
                AlertDialog.Builder alerta = new AlertDialog.Builder(contexto);
                alerta.setTitle(R.string.titulo_erro);
                alerta.setMessage("Erro generico :" + '\n' + ex.getMessage());
                alerta.setPositiveButton(R.string.botao_fechar, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                Util.mostraDialog(contexto, alerta);
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean resultado) {
            if (progress != null) {
                progress.dismiss();
            }
            if (limparBase) {
                if (contexto instanceof PrincipalActivity) {
                    ((PrincipalActivity) contexto).finishAffinity();
                }
            } else {
                if (resultado && entrarMenu && contexto instanceof PrincipalActivity) {
                    MenuFragmento fragmento = new MenuFragmento();
                    ((PrincipalActivity) contexto).getSupportActionBar().show();
                    Util.trocaFragmento((PrincipalActivity) contexto, fragmento, "login", true);
                } else if (resultado && fragmentCallback != null) {
                    fragmentCallback.onDataSent();
                }
                Sessao.setInformacoesUsuario(SessaoLogidoc.getInstance().getUsuario(contexto).getNome() + " (" + SessaoLogidoc.getInstance().getUsuario(contexto).getNumero() + ")");
                SessaoLogidoc.getInstance().setConfiguracoesAdicionais(db.configuracoesAdicionaisDao().get());
            }
        }

    }

    /**
     * Checks a new connection configuration by pulling the Configuracoes endpoint. Any progress
     * passed in is replaced by the dialog built in onPreExecute.
     */
    public static class ValidaDadosConexao extends AsyncTask<Void, Integer, Boolean> {

        private Context contexto;
        private ProgressDialog progress;
        private DatabaseRoom db;
        private RegistradorSincronia registrador;
        private Boolean orcamentoProdutosBloqueados;

        /**
         * orcamentoProdutosBloqueados is unboxed in onPostExecute, so it must not be null.
         */
        public ValidaDadosConexao(Context contexto, ProgressDialog progress, RegistradorSincronia registrador, Boolean orcamentoProdutosBloqueados) {
            this.contexto = contexto;
            this.progress = progress;
            this.registrador = registrador;
            this.orcamentoProdutosBloqueados = orcamentoProdutosBloqueados;
            db = DatabaseRoom.getDatabase(this.contexto);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            RequestUtil.ignorarCertificados();
            progress = new ProgressDialog(contexto);
            progress.setTitle("Verificando dados informados");
            progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progress.setIndeterminate(true);
            progress.setCancelable(false);
            progress.setProgressNumberFormat(null);
            progress.setProgressPercentFormat(null);
            progress.show();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                iniciaSincroniaPaginada(contexto, progress, new Configuracoes());
                return true;
            } catch (LoginInvalidoExcecao | RequestFalhoExcecao | JSONException e) {
                AlertDialog.Builder alerta = new AlertDialog.Builder(contexto);
                alerta.setTitle(R.string.titulo_erro);
                alerta.setMessage(R.string.erro_request);
                alerta.setPositiveButton(R.string.botao_fechar, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                Util.mostraDialog(contexto, alerta);
                e.printStackTrace();
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean resultado) {
            progress.dismiss();

            // On success the freshly pulled settings go into the session before the login screen
            // is shown, so login sees them. The blocked-budget warning is independent of the
            // result.
            if (resultado && contexto instanceof PrincipalActivity) {
                LoginFragmento fragmento = new LoginFragmento();
                SessaoLogidoc.getInstance().setConfiguracoesAdicionais(db.configuracoesAdicionaisDao().get());
                Util.trocaFragmento((PrincipalActivity) contexto, fragmento, "login", false);
            }
            if (orcamentoProdutosBloqueados) {
                orcamentoProdutosBloqueados = false;
                AlertDialog.Builder alert = new AlertDialog.Builder(contexto);
                alert.setTitle("Atenção");
                alert.setMessage("Existem orçamentos com produtos indisponíveis. É necessário corrigí-los para que sejam enviados.");
                alert.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                alert.show();
            }
        }
    }
}
