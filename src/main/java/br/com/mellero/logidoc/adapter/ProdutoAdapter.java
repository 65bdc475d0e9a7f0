/*
 * Binds a list of Produto objects into RecyclerView cards. Each card shows description, code and
 * stock, plus price, special price and cost, following session settings and whether the hosting
 * fragment is in selection mode. In selection mode a card tap runs three checks in order:
 * city/section block, blocked status, zero price. Only when all pass does it open
 * ProdutoOrcamentoDialogo. The info button opens a dialog whose neutral button runs
 * AtualizaEstoqueTask, which replaces the local Room row with the API copy; closing the dialog
 * copies the stored stock back into the card. The image button runs BuscaImagemProdutoTask, and
 * binding the position carregarProximaPagina flags asks the fragment for the next page.
 */
package br.com.mellero.logidoc.adapter;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import br.com.mellero.base.adapter.AbstractAdapter;
import br.com.mellero.base.bean.AbstractBean;
import br.com.mellero.base.bean.ConfiguracaoConexao;
import br.com.mellero.base.excecao.LoginInvalidoExcecao;
import br.com.mellero.base.excecao.RequestFalhoExcecao;
import br.com.mellero.base.util.APIUtil;
import br.com.mellero.base.util.Conversor;
import br.com.mellero.base.util.RequestUtil;
import br.com.mellero.base.util.Sessao;
import br.com.mellero.logidoc.R;
import br.com.mellero.logidoc.api.Endpoint;
import br.com.mellero.logidoc.bean.BlockListaSecaoCidade;
import br.com.mellero.logidoc.bean.Produto;
import br.com.mellero.logidoc.database.DatabaseRoom;
import br.com.mellero.logidoc.databinding.InformacoesProdutoDialogoBinding;
import br.com.mellero.logidoc.databinding.ProdutoOrcamentoDialogoBinding;
import br.com.mellero.logidoc.dialog.ProdutoOrcamentoDialogo;
import br.com.mellero.logidoc.fragmentos.ListaProdutoFragmento;
import br.com.mellero.logidoc.util.SessaoLogidoc;

import com.github.chrisbanes.photoview.PhotoView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ProdutoAdapter extends AbstractAdapter<ProdutoAdapter.RecyclerViewHolder, Produto> {
    /**
     * Layout resource inflated for every row; it must contain every id RecyclerViewHolder looks
     * up.
     */
    private int itemProdutoResource;
    /**
     * In selection mode, a positive special price is shown when this flag or the session's
     * minimum-price control is on; the flag is also handed to ProdutoOrcamentoDialogo.
     */
    private Boolean usarPrecoEspecial;
    /**
     * When true, the stock text is hidden and the info dialog gets no stock-refresh button.
     */
    private Boolean esconderQuantidade;
    /**
     * Read only when opening ProdutoOrcamentoDialogo.
     */
    private Boolean usarPrecoEspecialCliente = false;
    /**
     * Client whose IBGE code drives the city/section block check on card tap.
     */
    private Integer codigoCliente;


    /**
     * The fragment is kept as the adapter's context; the list is held through setItens, so
     * getItemCount and onBindViewHolder read the same list.
     */
    public ProdutoAdapter(ListaProdutoFragmento contexto, int itemProdutoResource, List<Produto> storeSourceDataLst, Boolean usarPrecoEspecial, Boolean esconderQuantidade, Boolean usarPrecoEspecialCliente, Integer codigoCliente){
        this.itemProdutoResource = itemProdutoResource;
        this.setItens(storeSourceDataLst);
        this.setContexto(contexto);
        this.usarPrecoEspecial = usarPrecoEspecial;
        this.usarPrecoEspecialCliente = usarPrecoEspecialCliente;
        this.esconderQuantidade = esconderQuantidade;
        this.codigoCliente = codigoCliente;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new RecyclerViewHolder(LayoutInflater.from(parent.getContext()).inflate(this.itemProdutoResource, parent, false));
    }

    private ProdutoOrcamentoDialogoBinding binding;
    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, int position) {
        // Status 0 dims every value on the card to half opacity; a null or any other status keeps
        // full opacity.
        final Produto produto = getItens().get(position);
        Float alpha = (produto.getStatus() != null && produto.getStatus().equals(0)) ? 0.5f : 1.0f;
        holder.precoEspecial.setAlpha(alpha);
        holder.custo.setAlpha(alpha);
        holder.preco.setAlpha(alpha);
        holder.labelPreco.setAlpha(alpha);
        holder.labelPrecoEspecial.setAlpha(alpha);
        holder.labelCusto.setAlpha(alpha);
        // getDescricao must not be null, since trim is called on it.
        holder.descricao.setText(produto.getDescricao().trim());
        holder.descricao.setAlpha(alpha);
        if (esconderQuantidade) {
            holder.estoque.setVisibility(View.GONE);
        } else {
            // Quantity must not be null; it is truncated toward zero, so 12.7 prints as "(12)".
            holder.estoque.setText("("+String.valueOf(produto.getQuantidade().intValue())+")");
        }
        // The colour uses the truncated value, so a stock of 0.5 becomes 0 and gets the same
        // colour as an empty or negative stock.
        if (produto.getQuantidade().intValue()<1){
            holder.estoque.setTextColor(Color.parseColor("#b72b32"));
        } else {
            holder.estoque.setTextColor(Color.parseColor("#53774d"));
        }
        holder.estoque.setAlpha(alpha);
        holder.codigo.setText(produto.getCodigo());
        holder.codigo.setAlpha(alpha);

        // Settings use 1 for "on"; these getters must return non-null values, since equals is
        // called on them.
        Boolean controlePrecoMinimo = SessaoLogidoc.getConfiguracoesAdicionais().getControlaPrecoMinimo().equals(1);
        Boolean ocultaPrecoEspecial = SessaoLogidoc.getConfiguracoesAdicionais().getOcultaConsultaPrecoEspecial().equals(1);

        // Both buttons are set on every bind because rows are recycled between products; the image
        // button needs getPossuiImagem above 0, and null counts as no image.
        holder.botaoInformacoes.setVisibility(getContexto().getFragmentoSelecao() ? View.VISIBLE : View.GONE);
        Boolean possuiImagem = produto.getPossuiImagem() != null && produto.getPossuiImagem() > 0;
        holder.botaoImagem.setVisibility(possuiImagem ? View.VISIBLE : View.GONE);

        Double preco = produto.getPreco();
        Double precoEspecial = produto.getPrecoEsp();
        Double custo = produto.getCusto();
        final Boolean precoVisivel;
        final Boolean precoEspecialVisivel;
        final Boolean custoVisivel;

        // Price and cost follow the same rule in both modes; only the special-price rule differs.
        // Selection mode needs usarPrecoEspecial or minimum-price control, while the other mode
        // shows it unless the session hides special-price consultation. Null or non-positive
        // values are never shown.
        if (getContexto().getFragmentoSelecao()) {
            precoVisivel = preco != null && preco > 0;
            precoEspecialVisivel = precoEspecial != null && precoEspecial > 0 && (usarPrecoEspecial || controlePrecoMinimo);
            // The result of getInstance is discarded; the settings are read through the static
            // getter.
            SessaoLogidoc.getInstance();
            custoVisivel = SessaoLogidoc.getConfiguracoesAdicionais().getMostraCustoProduto().equals(1) && custo != null && custo > 0;
        } else {
            precoVisivel = preco != null && preco > 0;
            precoEspecialVisivel = precoEspecial != null && precoEspecial > 0 && !ocultaPrecoEspecial;
            SessaoLogidoc.getInstance();
            custoVisivel = SessaoLogidoc.getConfiguracoesAdicionais().getMostraCustoProduto().equals(1) && custo != null && custo > 0;
        }

        // Cost and special price collapse with GONE; price below uses INVISIBLE so its slot keeps
        // its space in the row.
        if (custoVisivel) {
            holder.custo.setText(Conversor.doubleToReal(produto.getCusto(), true));
            holder.layoutCusto.setVisibility(View.VISIBLE);
        } else {
            holder.layoutCusto.setVisibility(View.GONE);
        }

        if (precoVisivel) {
            holder.preco.setText(Conversor.doubleToReal(produto.getPreco(), true));
            holder.layoutPreco.setVisibility(View.VISIBLE);
        } else {
            holder.layoutPreco.setVisibility(View.INVISIBLE);
        }

        if (precoEspecialVisivel) {
            holder.precoEspecial.setText(Conversor.doubleToReal(produto.getPrecoEsp(), true));
            holder.layoutPrecoEspecial.setVisibility(View.VISIBLE);
        } else {
            holder.layoutPrecoEspecial.setVisibility(View.GONE);
        }
        // When promotional quantity is enabled, getQuantidadePromocional must be non-null, since
        // toString is called on it.
        if (SessaoLogidoc.getConfiguracoesAdicionais().getUsaQuantidadePromocional() != null && SessaoLogidoc.getConfiguracoesAdicionais().getUsaQuantidadePromocional().equals(1)){
            holder.layoutQtdPromo.setVisibility(View.VISIBLE);
            holder.qtdPromo.setText(produto.getQuantidadePromocional().toString());
        } else {
            holder.layoutQtdPromo.setVisibility(View.GONE);
        }

        // Each label is hidden only when both of the other two values are hidden. With only the
        // price visible, labelCusto and labelPrecoEspecial stay visible and labelPreco goes GONE.
        holder.labelCusto.setVisibility((!precoEspecialVisivel && !precoVisivel) ? View.GONE : View.VISIBLE);
        holder.labelPreco.setVisibility((!custoVisivel && !precoEspecialVisivel) ? View.GONE : View.VISIBLE);
        holder.labelPrecoEspecial.setVisibility((!precoVisivel && !custoVisivel) ? View.GONE : View.VISIBLE);

        // The product is stored as the row's tag so code holding only the view can reach it.
        holder.itemView.setTag(produto);
        holder.botaoInformacoes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog layout is inflated against the fragment's root view without
                // attaching. It receives the product and the special-price visibility computed in
                // this bind.
                final InformacoesProdutoDialogoBinding binding = DataBindingUtil.inflate(getContexto().getLayoutInflater(), R.layout.informacoes_produto_dialogo, (ViewGroup) getContexto().getView(), false);
                binding.setProduto(produto);
                binding.setPrecoEspecialVisivel(precoEspecialVisivel);
                binding.setEsconderQuantidade(esconderQuantidade);
                AlertDialog.Builder alerta = new AlertDialog.Builder(getContexto().getContext());
                alerta.setTitle(produto.getDescricao());
                alerta.setView(binding.getRoot());
                // The OK button has an empty listener; the dialog dismisses itself on this button.
                alerta.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) { }
                });
                // The neutral button exists only when stock is shown; its real listener is
                // replaced after show below.
                if (!esconderQuantidade) {
                    alerta.setNeutralButton(R.string.atualizar_estoque, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) { }
                    });
                }
                // The dialog is shown before getButton because AlertDialog creates its buttons
                // only once shown.
                final AlertDialog alert = alerta.create();
                alert.show();
                // On close, the product is re-read from Room by code so any stock saved by
                // AtualizaEstoqueTask reaches the list item. The quantity is copied in, the stock
                // text is recoloured and rewritten, and the list is refreshed. buscaPorCodigo must
                // find the row, or getQuantidade throws.
                alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        DatabaseRoom db = DatabaseRoom.getDatabase(getContexto().getContext());
                        Produto produto1 = db.produtoDao().buscaPorCodigo(produto.getCodigo());
                        produto.setQuantidade(produto1.getQuantidade());
                        if (produto1.getQuantidade().intValue()<1){
                            holder.estoque.setTextColor(Color.parseColor("#b72b32"));
                        } else {
                            holder.estoque.setTextColor(Color.parseColor("#53774d"));
                        }
                        holder.estoque.setText("("+String.valueOf(produto1.getQuantidade().intValue())+")");
                        Float alpha = (produto1.getStatus() != null && produto1.getStatus().equals(0)) ? 0.5f : 1.0f;
                        holder.estoque.setAlpha(alpha);
                        notifyDataSetChanged();
                    }
                });
                // Setting the button's own click listener replaces the dialog's auto-dismiss, so
                // the dialog stays open with its progress bar while the refresh runs.
                alert.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An AsyncTask runs only once, so each click builds a new task bound to
                        // this dialog's binding and progress bar.
                        new AtualizaEstoqueTask(holder, binding, produto, binding.progressBar).execute();
                    }
                });
                alert.show();

            }
        });
        holder.botaoImagem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The spinner replaces the image button until BuscaImagemProdutoTask's
                // onPostExecute restores both.
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.botaoImagem.setVisibility(View.INVISIBLE);
                new BuscaImagemProdutoTask(holder).execute(produto.getId());
            }
        });
        // The card is clickable only in selection mode; the listener checks the mode again before
        // doing anything.
        holder.cardView.setClickable(getContexto().getFragmentoSelecao());
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each failed check shows its own error dialog and stops there; existeBloqueio
                // carries the result of the city/section check into the later checks.
                if (getContexto().getFragmentoSelecao()) {
                    Boolean existeBloqueio = false;
                    SessaoLogidoc.getInstance();
                    // This check runs only when UsaBloqSecaoCid is non-null and equals 1; a null
                    // setting skips it.
                    if (SessaoLogidoc.getConfiguracoesAdicionais().getUsaBloqSecaoCid() != null) {
                        SessaoLogidoc.getInstance();
                        if (SessaoLogidoc.getConfiguracoesAdicionais().getUsaBloqSecaoCid() == 1) {
                            // Any exception in the client lookup, such as no client found for
                            // codigoCliente, leaves ibge empty. An empty or null IBGE is reported
                            // as a client city problem and blocks the sale.
                            String ibge = "";
                            try {
                                ibge = DatabaseRoom.getDatabase(getContexto().getActivity()).clienteDao().getCodCliente(codigoCliente).getIbge();
                            } catch (Exception e) {

                            }
                            if (ibge == null || ibge.equals("")) {
                                existeBloqueio = true;
                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContexto().getContext());
                                alertDialog.setTitle(R.string.titulo_erro);
                                alertDialog.setMessage("Cliente com problema de cidade e ibge");
                                alertDialog.setPositiveButton(R.string.botao_fechar, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                alertDialog.show();
                            } else {
                                // A stored block row for this product's class and the client's
                                // IBGE blocks the product; no row lets the tap continue.
                                BlockListaSecaoCidade blockListaSecaoCidade = DatabaseRoom.getDatabase(getContexto().getActivity()).blockListaSecaoCidadeDAO().getBuscaCidadeSecao(produto.getClassePro(), ibge);
                                if (blockListaSecaoCidade != null) {
                                    existeBloqueio = true;
                                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContexto().getContext());
                                    alertDialog.setTitle(R.string.titulo_erro);
                                    alertDialog.setMessage("Este produto está bloqueado para essa cidade");
                                    alertDialog.setPositiveButton(R.string.botao_fechar, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                                    alertDialog.show();
                                }
                            }
                        }
                    }
                    if (!existeBloqueio) {
                        // atacadista stays null when the setting is missing (the
                        // NullPointerException is caught), and a null value skips the zero-price
                        // check entirely.
                        Boolean atacadista = null;
                        try {
                            SessaoLogidoc.getInstance();
                            atacadista = SessaoLogidoc.getConfiguracoesAdicionais().getPrecoEspecialAtacado().equals(1);
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                        // A product with status 0 is refused before any price check.
                        if (produto.getStatus() != null && (produto.getStatus().equals(0))) {
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContexto().getContext());
                            alertDialog.setTitle(R.string.titulo_erro);
                            alertDialog.setMessage("Este produto está bloqueado");
                            alertDialog.setPositiveButton(R.string.botao_fechar, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            alertDialog.show();
                        } else if ((atacadista != null && ((!atacadista && produto.getPreco().equals(0.d) ||
                                (atacadista && (produto.getPrecoEsp() == null || produto.getPrecoEsp().equals(0.d)) && produto.getPreco().equals(0.d)))))
                                && !SessaoLogidoc.getConfiguracoesAdicionais().getPermiteEdicaoPreco().equals(1)) {
                            // The zero-price refusal applies only when price editing is not
                            // permitted. Without wholesale, a price of exactly 0.0 is refused.
                            // With wholesale, it is refused only when the special price is also
                            // null or 0.0, so a special price of 5.0 with price 0.0 passes.
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContexto().getContext());
                            alertDialog.setTitle(R.string.titulo_erro);
                            alertDialog.setMessage("O preço deste produto está incorreto");
                            alertDialog.setPositiveButton(R.string.botao_fechar, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            alertDialog.show();
                        } else {
                            // The dialog receives this adapter, the product and both special-price
                            // flags.
                            new ProdutoOrcamentoDialogo(ProdutoAdapter.this, produto, getContexto(), usarPrecoEspecial, usarPrecoEspecialCliente).show();
                        }
                    }
                }
            }
        });

        // exibição de percentual de aceleração e data vigência
        if (produto.getPercFlexAcel() != null && produto.getPercFlexAcel() > 0 &&
                produto.getFlexDtVigencia() != null &&
                !produto.getFlexDtVigencia().trim().isEmpty() &&
                produto.getFlexDtVigencia().length() == 10 &&
                produto.getFlexDtVigencia().matches("\\d{2}/\\d{2}/\\d{4}") &&
                !produto.getFlexDtVigencia().equals("00/00/0000")) {

            // Today is formatted and parsed back so both dates are compared at the start of the
            // day. A vigência equal to today still shows, because only dates before today hide the
            // block. SimpleDateFormat is lenient by default, so a day that passes the regex but is
            // out of range rolls into a later date instead of throwing.
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                Date vigenciaDate = sdf.parse(produto.getFlexDtVigencia());
                Date hoje = sdf.parse(sdf.format(new Date()));

                if (vigenciaDate != null && !vigenciaDate.before(hoje)) {
                    holder.layoutAceleracaoVigencia.setVisibility(View.VISIBLE);
                    holder.txtPercentualAceleracao.setTextColor(ContextCompat.getColor(getContexto().getContext(), R.color.extrato_green));
                    // The percentage is truncated, so 2.9 prints as "Aceleração: 2%".
                    holder.txtPercentualAceleracao.setText("Aceleração: " + produto.getPercFlexAcel().intValue() + "%");

                    // data formatada em dd/MM/yyyy
                    String dataFormatada = produto.getFlexDtVigencia();
                    holder.txtVigencia.setText("Vigência: " + dataFormatada);
                } else {

                    holder.layoutAceleracaoVigencia.setVisibility(View.GONE);
                }
            } catch (ParseException e) {

                holder.layoutAceleracaoVigencia.setVisibility(View.GONE);
            }
        } else {

            holder.layoutAceleracaoVigencia.setVisibility(View.GONE);
        }

        // When carregarProximaPagina flags this position against the list size, the fragment is
        // asked to load more items.
        boolean indiceUltimoItem = carregarProximaPagina(position, getItens().size());
        if (indiceUltimoItem) {
            getContexto().atualizaPaginacao();
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from the same list onBindViewHolder indexes, so both must change
        // together.
        return this.getItens().size();
    }

    /**
     * Rebinds every row so any change to the list items shows up.
     */
    public void atualizaProduto(){
        this.notifyDataSetChanged();
    }

    /**
     * Caches the row's views once per inflated layout. findViewById returns null for an id missing
     * from itemProdutoResource, and the bind code would then throw.
     */
    static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private TextView descricao;
        private TextView estoque;
        private TextView codigo;
        private LinearLayout layoutPreco;
        private TextView labelPreco;
        private TextView preco;
        private LinearLayout layoutPrecoEspecial;
        private TextView labelPrecoEspecial;
        private TextView precoEspecial;
        private LinearLayout layoutCusto;
        private TextView labelCusto;
        private TextView custo;
        private LinearLayout layoutQtdPromo;
        private TextView labelQtdPromo;
        private TextView qtdPromo;
        private ImageView botaoInformacoes;
        private ImageView botaoImagem;
        private ProgressBar progressBar;
        private CardView cardView;
        private LinearLayout layoutAceleracaoVigencia;
        private TextView txtPercentualAceleracao;
        private TextView txtVigencia;


        RecyclerViewHolder(View view) {
            super(view);
            this.descricao = view.findViewById(R.id.txt_descricao);
            this.estoque = view.findViewById(R.id.txt_estoque);
            this.codigo = view.findViewById(R.id.txt_codigo);
            this.layoutPreco = view.findViewById(R.id.layout_preco);
            this.labelPreco = view.findViewById(R.id.descricao_preco);
            this.preco = view.findViewById(R.id.txt_preco);
            this.layoutPrecoEspecial = view.findViewById(R.id.layout_preco_especial);
            this.labelPrecoEspecial = view.findViewById(R.id.descricao_preco_especial);
            this.precoEspecial = view.findViewById(R.id.txt_preco_especial);
            this.layoutCusto = view.findViewById(R.id.layout_custo);
            this.labelCusto = view.findViewById(R.id.descricao_custo);
            this.custo = view.findViewById(R.id.txt_custo);
            this.layoutQtdPromo = view.findViewById(R.id.layout_qtd_promo);
            this.labelQtdPromo = view.findViewById(R.id.descricao_qtd_promo);
            this.qtdPromo = view.findViewById(R.id.txt_qtd_promo);
            this.botaoInformacoes = view.findViewById(R.id.btn_info);
            this.botaoImagem = view.findViewById(R.id.btn_imagem);
            this.progressBar = view.findViewById(R.id.progress_imagem);
            this.cardView = view.findViewById(R.id.cardview_produto);
            this.layoutAceleracaoVigencia = view.findViewById(R.id.layout_aceleracao_vigencia);
            this.txtPercentualAceleracao = view.findViewById(R.id.txt_percentual_aceleracao);
            this.txtVigencia = view.findViewById(R.id.txt_vigencia);
        }
    }

    /**
     * Fetches one product by code from the API on a background thread and replaces the local Room
     * row with it. On the UI thread it then rebinds the info dialog and shows a toast with the
     * outcome.
     */
    public class AtualizaEstoqueTask extends AsyncTask<String, Void, Boolean> {
        private Produto produto;
        private ProgressBar progressBar;
        private InformacoesProdutoDialogoBinding binding;
        private RecyclerViewHolder holder;

        public AtualizaEstoqueTask(RecyclerViewHolder holder, InformacoesProdutoDialogoBinding binding, Produto produto, ProgressBar progressBar) {
            super();
            this.produto = produto;
            this.progressBar = progressBar;
            this.binding = binding;
            this.holder = holder;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog's progress bar stays visible until onPostExecute hides it.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                RequestUtil.ignorarCertificados();
                // The request asks for one record from offset 0, filtered by code with single
                // quotes doubled, so a code A'B becomes COD_PRO='A''B'.
                Pair[] pares = new Pair[]{
                        new Pair<String, Object>("limit", "1"),
                        new Pair<String, Object>("skip", "0"),
                        new Pair<String, Object>("filter1", "COD_PRO='" + produto.getCodigo().replace("'", "''") + "'")
                };
                Class c = Produto.class;
                Sessao.getInstance();
                ConfiguracaoConexao configuracaoConexao = Sessao.getConfiguracaoConexao();
                // Connection settings come from Sessao here, whereas BuscaImagemProdutoTask reads
                // them from Room.
                String retornoRequest = RequestUtil.getJson(getContexto().getContext(), configuracaoConexao.getHostnameInterno(), configuracaoConexao.getHostnameExterno(), configuracaoConexao.getPorta(), configuracaoConexao.getUsuario(), configuracaoConexao.getSenha(), Endpoint.PRODUTOS.getUrlRecebimento(), "GET", pares);
                // The response's product array is read under the endpoint's list key; an empty or
                // missing result returns false and leaves the database untouched.
                List<AbstractBean> produtos = (List<AbstractBean>) APIUtil.fromJson(c, new JSONObject(retornoRequest).getJSONArray(Endpoint.PRODUTOS.getNomeListaJson()));
                if (produtos == null || produtos.isEmpty()) {
                    return false;
                }
                Produto produtoAPI = (Produto) produtos.get(0);
                // Only the task's own reference is replaced; the adapter's list item gets the new
                // stock later, when the info dialog's dismiss listener reads it back from Room.
                produto = produtoAPI;
                DatabaseRoom db = DatabaseRoom.getDatabase(getContexto().getContext());
                // Delete followed by insert replaces the stored row with the API copy.
                db.produtoDao().delete(produtoAPI);
                db.produtoDao().insert(produtoAPI);
            } catch (LoginInvalidoExcecao e) {
                e.printStackTrace();
                return false;
            } catch (RequestFalhoExcecao e) {
                e.printStackTrace();
                return false;
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            progressBar.setVisibility(View.GONE);
            // On success the dialog shows the fetched product and the list is rebound; on failure
            // only the progress bar and the toast change.
            if (aBoolean) {
                binding.setProduto(produto);
                notifyDataSetChanged();
                Toast.makeText(getContexto().getContext(), "Estoque atualizado", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getContexto().getContext(), "Não foi possível atualizar o estoque", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Downloads a product image by id in the background and shows it in a zoomable dialog. It
     * always restores the row's image button afterwards.
     */
    private class BuscaImagemProdutoTask extends AsyncTask<Integer, Void, Void> {
        private Bitmap imagem;
        private RecyclerViewHolder holder;

        public BuscaImagemProdutoTask(RecyclerViewHolder holder) {
            this.holder = holder;
        }

        @Override
        protected void onPreExecute() {
            // Nothing to prepare; the spinner was already shown by the click handler.
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Integer... ids) {
            // The connection settings for the image request are read from Room.
            DatabaseRoom db = DatabaseRoom.getDatabase(getContexto().getContext());

            try {
                RequestUtil.ignorarCertificados();
                ConfiguracaoConexao configuracaoConexao = db.configuracaoConexaoDAO().get();
                // The product id travels as an unnamed request parameter; on login or request
                // failure imagem stays null.
                this.imagem = RequestUtil.getImagem(getContexto().getContext(),
                        configuracaoConexao.getHostnameInterno(),
                        configuracaoConexao.getHostnameExterno(),
                        configuracaoConexao.getPorta(),
                        configuracaoConexao.getUsuario(),
                        configuracaoConexao.getSenha(),
                        Endpoint.IMAGEM_PRODUTO.getUrlRecebimento(),
                        Endpoint.IMAGEM_PRODUTO.getRequestMethod(),
                        new Pair<String, Object>(null, ids[0])
                );
            } catch (LoginInvalidoExcecao loginInvalidoExcecao) {
                loginInvalidoExcecao.printStackTrace();
            } catch (RequestFalhoExcecao requestFalhoExcecao) {
                requestFalhoExcecao.printStackTrace();
            }
            // The task returns nothing; whether the download succeeded is carried by the imagem
            // field.
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // A null image, whether from failure or an empty response, shows "Imagem indisponível"
            // instead of a dialog.
            if (this.imagem != null) {
                AlertDialog.Builder alerta = new AlertDialog.Builder(getContexto().getContext());
                View viewAlerta = getContexto().getLayoutInflater().inflate(R.layout.imagem_produto, null);
                alerta.setView(viewAlerta);
                final AlertDialog dialog = alerta.show();

                // The window background is made transparent so only the inflated layout's own
                // background is drawn around the image.
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                PhotoView image = viewAlerta.findViewById(R.id.imagem_produto);
                image.setImageBitmap(this.imagem);
                viewAlerta.findViewById(R.id.btn_fechar).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            } else {
                Toast.makeText(getContexto().getContext(), "Imagem indisponível", Toast.LENGTH_LONG).show();
            }
            // Runs on both success and failure, reversing the spinner swap done when the image
            // button was clicked.
            this.holder.progressBar.setVisibility(View.GONE);
            this.holder.botaoImagem.setVisibility(View.VISIBLE);
        }
    }
}
