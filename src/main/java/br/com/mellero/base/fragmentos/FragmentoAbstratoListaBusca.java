/*
 * Base fragment for a list that can be searched by text, filtered by a date range and paged.
 * onCreateView builds the empty-list label, the add button and the recycler, and starts
 * AtualizaResultadosPesquisa with an empty term when the inherited adapter does not exist yet.
 * Typing in the SearchView is debounced by 500 ms before a new search runs. Picking a date range
 * stores both ends in SDF format and reruns the search. TaskAtualizaDados appends further pages
 * using the loaded item count as the offset. onActivityResult merges a bean returned by the add
 * fragment into the adapter.
 */
package br.com.mellero.base.fragmentos;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.mellero.base.R;
import br.com.mellero.base.adapter.AbstractAdapter;
import br.com.mellero.base.bean.AbstractBean;

import com.borax12.materialdaterangepicker.date.DatePickerDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * T is the item type returned by getItens and handed to getAdapter(List); the date-range picker
 * reports its result through onDateSet.
 */
public abstract class FragmentoAbstratoListaBusca<T> extends FragmentoAbstratoLista implements DatePickerDialog.OnDateSetListener {
    /**
     * Request code given to the add fragment through setTargetFragment; onActivityResult acts only
     * on this code.
     */
    public final static Integer CODIGO_RESPOSTA_LISTAGEM = 5;
    protected Boolean forcarBackPressed = false, esconderBotaoAdicionar = false;
    private Handler handler = new Handler();
    private TextView txtListaVazia;
    private Runnable runnable;
    private ProgressBar progress;
    private SimpleDateFormat formatoVisualizacao = new SimpleDateFormat("dd/MM/yy");
    /**
     * termoInicial keeps the latest typed text so onCreateOptionsMenu can restore it; dataInicial
     * and dataFinal stay null until a range is picked or set, and are otherwise in SDF format.
     */
    private String termoInicial, dataInicial, dataFinal;
    /**
     * Unwrapped term of the most recent search to start its background work; onPostExecute
     * compares it with the live query to drop stale results.
     */
    private String termoOriginal = "";
    private ArrayList<String> excludentes = new ArrayList<>();
    /**
     * Stops a second range picker from opening while one is still shown; reset by the picker's
     * dismiss listener.
     */
    private boolean dialogoIntervaloAberto = false;
    private SearchView searchView;
    private Toolbar toolbar;

    /**
     * Static pattern shared by every subclass for the dates sent to getItens and parsed back when
     * the picker opens.
     */
    public static SimpleDateFormat SDF = new SimpleDateFormat("yyyy-MM-dd");

    abstract public AbstractAdapter getAdapter(List<T> itens);
    abstract public int getMenu();
    /**
     * termo arrives wrapped in percent signs, so "abc" becomes "%abc%"; the dates may be null;
     * offset is 0 for a new search or the number of items already loaded when paging.
     */
    abstract public List<T> getItens(String termo, String dataInicial, String dataFinal, int offset);
    abstract public int getTitulo();
    abstract public Fragment getFragmentoAdicionar();
    abstract public int getTextoListaVazia();
    abstract public Boolean permiteNovoItem();
    abstract public String mensagemNovoItem();
    /**
     * Number of days before today that the picker uses as its start when no dataInicial is set.
     */
    abstract public int limiteIntervaloBusca();

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Needed so the framework calls onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.lista_fragmento, container, false);
        txtListaVazia = view.findViewById(R.id.txt_lista_vazia);
        FloatingActionButton fab;

        txtListaVazia.setText(getTextoListaVazia());
        // The adapter comes from the superclass and can outlive the view, so the label reflects
        // items already loaded before this view was created.
        if (getAdapter() == null || getAdapter().getItens().isEmpty()) {
            txtListaVazia.setVisibility(View.VISIBLE);
        } else {
            txtListaVazia.setVisibility(View.GONE);
        }

        TextView intervaloDatas = view.findViewById(R.id.intervalo_datas);
        // The header starts with today's date only, even when dataInicial or dataFinal are already
        // set.
        intervaloDatas.setText("Data: " + formatoVisualizacao.format(new Date()));

        fab = view.findViewById(R.id.fab);
        if (fab != null) {
            // One fragment instance is fetched here and reused on every click.
            final Fragment fragment = getFragmentoAdicionar();
            if (fragment != null && !esconderBotaoAdicionar) {
                fab.show();
                fab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When permiteNovoItem is false, an alert with mensagemNovoItem is shown
                        // instead of opening the add screen.
                        if (!permiteNovoItem()) {
                            AlertDialog.Builder alerta = new AlertDialog.Builder(getContext());
                            alerta.setTitle("Atenção");
                            alerta.setMessage(mensagemNovoItem());
                            alerta.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            alerta.show();
                        } else {
                            FragmentTransaction ft = getFragmentManager().beginTransaction();
                            // The target lets the add fragment send its result back to
                            // onActivityResult under CODIGO_RESPOSTA_LISTAGEM.
                            fragment.setTargetFragment(FragmentoAbstratoListaBusca.this, CODIGO_RESPOSTA_LISTAGEM);
                            ft.replace(R.id.fragment_container, fragment);
                            // Adding the replace to the back stack makes Back return to this list.
                            ft.addToBackStack(null);
                            ft.commit();
                        }
                    }
                });
            } else {
                fab.hide();
            }
        }

        // The host must be an AppCompatActivity with a support action bar, or this cast or the
        // title call fails.
        AppCompatActivity activity = ((AppCompatActivity) getActivity());
        activity.getSupportActionBar().setTitle(getTitulo());
        progress = view.findViewById(R.id.progress_bar);
        RecyclerView recycler = view.findViewById(R.id.list);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recycler.setLayoutManager(mLayoutManager);
        // The first creation loads page zero with an empty term; a recreated view reattaches the
        // existing adapter without fetching again.
        if (getAdapter() == null) {
            new AtualizaResultadosPesquisa(view, "").execute();
        } else {
            recycler.setAdapter(getAdapter());
        }
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing the menu first keeps items already placed in it from appearing twice after
        // inflation.
        menu.clear();
        inflater.inflate(getMenu(), menu);
        MenuItem searchMenuItem;
        if (menu.findItem(R.id.action_search) != null) {
            searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
            searchView.setQueryHint("Pesquisar...");
            searchView.setOnQueryTextListener(onQueryTextListener);
            // Removing the edit frame's left margin and lifting the width cap lets the search
            // field fill the toolbar.
            LinearLayout searchEditFrame = searchView.findViewById(R.id.search_edit_frame);
            ((LinearLayout.LayoutParams) searchEditFrame.getLayoutParams()).leftMargin = 0;
            searchView.setMaxWidth(Integer.MAX_VALUE);
        }

        // A term set through setTermoInicial or typed earlier reopens the search; setQuery changes
        // the text, which schedules a new search through onQueryTextChange.
        if (termoInicial != null) {
            searchMenuItem = menu.findItem(R.id.action_search);
            String termoConsulta = termoInicial;
            searchMenuItem.expandActionView();
            if (termoConsulta.trim().length() > 0) {
                searchView.setQuery(termoConsulta, true);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection

        if (item.getItemId() == R.id.intervalo_datas) {
            // The default range covers the last limiteIntervaloBusca days up to today, so a limit
            // of 30 opens the picker 30 days back. A stored date that fails to parse leaves that
            // end at today, because setTime is never reached.
            Calendar de = Calendar.getInstance();
            Calendar ate = Calendar.getInstance();

            if (dataInicial != null) {
                try {
                    de = Calendar.getInstance();
                    de.setTime(SDF.parse(dataInicial));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                de = Calendar.getInstance();
                de.add(Calendar.DATE, -limiteIntervaloBusca());
            }

            if (dataFinal != null) {
                try {
                    ate = Calendar.getInstance();
                    ate.setTime(SDF.parse(dataFinal));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                ate = Calendar.getInstance();
            }
            // Calendar.MONTH is zero-based and is passed unchanged, as the picker expects in its
            // constructor and returns in onDateSet.
            final DatePickerDialog dpd = com.borax12.materialdaterangepicker.date.DatePickerDialog.newInstance(this, de.get(Calendar.YEAR), de.get(Calendar.MONTH), de.get(Calendar.DAY_OF_MONTH), ate.get(Calendar.YEAR), ate.get(Calendar.MONTH), ate.get(Calendar.DAY_OF_MONTH));
            // A new dialog is built on every tap but shown only while no other picker is open.
            if (dialogoIntervaloAberto == false) {
                dialogoIntervaloAberto = true;
                dpd.show(getActivity().getFragmentManager(), "Datepickerdialog");
                dpd.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    public void onDismiss(DialogInterface dialog) {
                        dialogoIntervaloAberto = false;
                    }
                });
            }

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth, int yearEnd, int monthOfYearEnd, int dayOfMonthEnd) {
        // Calendar.set keeps the current time of day; only the date matters because both formats
        // print the date alone.
        Calendar cal = Calendar.getInstance();
        Calendar atecal = Calendar.getInstance();
        cal.set(year, monthOfYear, dayOfMonth);
        atecal.set(yearEnd, monthOfYearEnd, dayOfMonthEnd);

        dataInicial = SDF.format(cal.getTime());
        dataFinal = SDF.format(atecal.getTime());

        CardView cabecalho = getView().findViewById(R.id.cabecalho);
        // When the card is visible, its header shows one date for a single-day range, or "start à
        // end" otherwise.
        if (cabecalho.getVisibility() == View.VISIBLE) {
            String dataIntervaloDe = formatoVisualizacao.format(cal.getTime());
            String dataIntervaloAte = formatoVisualizacao.format(atecal.getTime());
            String intervalo = dataIntervaloDe;
            if (!intervalo.equals(dataIntervaloAte)) {
                intervalo += " à " + dataIntervaloAte;
            }
            TextView intervaloDatas = getView().findViewById(R.id.intervalo_datas);
            intervaloDatas.setText("Data: " + intervalo);
        }
        // Reruns the search from offset 0 with the current query and the new dates; it needs
        // searchView, which exists only after onCreateOptionsMenu.
        new AtualizaResultadosPesquisa(getView(), searchView.getQuery() != null ? searchView.getQuery().toString() : "").execute();
    }

    public String getTermoInicial() {
        return termoInicial;
    }

    public void setTermoInicial(String termoInicial) {
        this.termoInicial = termoInicial;
    }

    public void setforcarBackPressed(Boolean forcarBackPressedParam) {
        this.forcarBackPressed = forcarBackPressedParam;
    }

    /**
     * Implements debounced search: each change replaces the pending Runnable, so only the last
     * change within 500 ms triggers a search.
     */
    private SearchView.OnQueryTextListener onQueryTextListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String termo) {
            // Submitting does nothing extra, because searches are already driven by text changes.
            return true;
        }

        @Override
        public boolean onQueryTextChange(final String termo) {
            // Stored at once so a menu rebuilt before the delay ends still restores the latest
            // text.
            termoInicial = termo;
            // Typing "a" then "b" within 500 ms cancels the search for "a" and leaves a single
            // search for "ab".
            handler.removeCallbacks(runnable);
            runnable = new Runnable() {
                @Override
                public void run() {
                    termoInicial = termo;
                    executaTask(termo);
                }
            };
            handler.postDelayed(runnable, 500);
            return true;
        }

        private void executaTask(String termo) {
            new AtualizaResultadosPesquisa(getView(), termo).execute();
        }
    };

    public ArrayList<String> getExcludentes() {
        return excludentes;
    }

    public void setExcludentes(ArrayList<String> excludentes) {
        this.excludentes = excludentes;
    }

    @Override
    public String getTermo() {
        // Requires the options menu to have created searchView.
        return searchView.getQuery() != null ? searchView.getQuery().toString() : "";
    }

    public String getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(String dataInicial) {
        this.dataInicial = dataInicial;
    }

    public String getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(String dataFinal) {
        this.dataFinal = dataFinal;
    }

    /**
     * Loads the next page in the background. The offset is the adapter's current item count, so
     * with 20 items loaded it asks for items from 20 on, using the current text and dates.
     */
    private class TaskAtualizaDados extends AsyncTask<Void, Void, Integer> {

        private List<T> itensNovos;

        public TaskAtualizaDados() {

        }

        protected Integer doInBackground(Void... params) {
            itensNovos = getItens("%" + getTermo() + "%", getDataInicial(), getDataFinal(), getAdapter().getItens().size());
            return itensNovos.size();
        }

        protected void onPostExecute(Integer quantidadeItens) {
            super.onPostExecute(quantidadeItens);
            // An empty page changes nothing. A non-empty one is appended in a later pass of the
            // main loop through a posted Runnable.
            if (quantidadeItens > 0) {
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        getAdapter().concatenaItens(itensNovos);
                        getAdapter().notifyDataSetChanged();
                    }
                });
            }
        }
    }

    /**
     * Runs a full search from offset 0 and replaces or creates the adapter's contents on the main
     * thread.
     */
    public class AtualizaResultadosPesquisa extends AsyncTask<Void, Void, Boolean> {
        private String termo;
        private View view;
        private List<T> itens;
        Date inicio;
        Date fim;

        public AtualizaResultadosPesquisa(View view, String termo) {
            this.termo = termo;
            this.view = view;
        }

        @Override
        protected void onPreExecute() {
            // With no view given, the spinner and label are left untouched.
            if (this.view != null) {
                FragmentoAbstratoListaBusca.this.progress.setVisibility(View.VISIBLE);
                FragmentoAbstratoListaBusca.this.txtListaVazia.setVisibility(View.GONE);
            }
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // termoOriginal is written on the background thread before wrapping, so it holds the
            // plain text the user typed.
            termoOriginal = this.termo;
            this.termo = "%" + this.termo + "%";
            inicio = new Date();
            // Dates are read when the task runs, not when it is built, so onDateSet's new values
            // are used.
            itens = getItens(this.termo, FragmentoAbstratoListaBusca.this.dataInicial, FragmentoAbstratoListaBusca.this.dataFinal, 0);
            return true;
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            fim = new Date();
            View view = getView();

            if (FragmentoAbstratoListaBusca.this.progress != null) {
                FragmentoAbstratoListaBusca.this.progress.setVisibility(View.GONE);
            }
            // Results are applied only while the query still equals termoOriginal. Before
            // searchView exists, as on the first load, they are always applied.
            if (searchView == null || termoOriginal.equals(searchView.getQuery().toString())) {
                if (getAdapter() == null) {
                    // The first search creates the adapter through the subclass; later searches
                    // pass their items to addItems.
                    setAdapter(getAdapter(itens));
                } else {
                    getAdapter().addItems(itens);
                }

                if (view != null) {
                    RecyclerView recycler = view.findViewById(R.id.list);
                    // The adapter is attached to the recycler only once.
                    if (recycler.getAdapter() == null) {
                        recycler.setAdapter(getAdapter());
                    }
                }
            }

            if (view != null) {
                TextView txtListaVazia = getView().findViewById(R.id.txt_lista_vazia);
                // The label changes only when the state flips; a null item list counts as empty.
                if (((getAdapter() != null && getAdapter().getItens() == null) || (getAdapter() != null && getAdapter().getItens().size() < 1)) && txtListaVazia.getVisibility() == View.GONE) {
                    txtListaVazia.setVisibility(View.VISIBLE);
                } else if (getAdapter() != null && getAdapter().getItens() != null && getAdapter() != null && getAdapter().getItens().size() > 0 && txtListaVazia.getVisibility() == View.VISIBLE) {
                    txtListaVazia.setVisibility(View.GONE);
                }
            }
        }

        @Override
        protected void onCancelled() {
            if (FragmentoAbstratoListaBusca.this.progress != null) {
                FragmentoAbstratoListaBusca.this.progress.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onActivityResult(int codigo, int resultCode, Intent data) {
        super.onActivityResult(codigo, resultCode, data);
        // Merges the returned bean by getIdentificador. A disabled match is removed and an enabled
        // match replaced in place and marked pending. With no match, the bean is inserted at the
        // top and marked pending.
        if (codigo == CODIGO_RESPOSTA_LISTAGEM && data.hasExtra("bean")) {
            final AbstractBean bean = (AbstractBean) data.getSerializableExtra("bean");
            for (Object objeto : getAdapter().getItens()) {
                // A bean with a null identifier never matches, so it is always added as new.
                if (bean.getIdentificador() != null && bean.getIdentificador().equals(((AbstractBean) objeto).getIdentificador())) {
                    if (!bean.isHabilitado()) {
                        // Removing inside the for-each is followed at once by return, so iteration
                        // never continues on the changed list.
                        getAdapter().getItens().remove(objeto);
                    } else {
                        getAdapter().getItens().set(getAdapter().getItens().indexOf(objeto), bean);
                        getAdapter().getItensPendentes().add(bean);
                    }
                    getAdapter().notifyDataSetChanged();
                    return;
                }
            }
            getAdapter().getItens().add(0, bean);
            getAdapter().getItensPendentes().add(bean);
            getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void atualizaPaginacao() {
        // Starts TaskAtualizaDados to load the next page.
        new TaskAtualizaDados().execute();
    }

    /**
     * Unlike the task classes, this calls getItens synchronously on the calling thread, from
     * offset 0, and does nothing when the view is gone.
     */
    public void atualizaListagem() {
        if (getView() == null) {
            return;
        }
        getAdapter().addItems(getItens("%" + getTermo() + "%", getDataInicial(), getDataFinal(), 0));
        TextView labelListaVazia = getView().findViewById(R.id.txt_lista_vazia);
        if (labelListaVazia != null) {
            if (getAdapter().getItemCount() > 0) {
                labelListaVazia.setVisibility(View.GONE);
            } else {
                labelListaVazia.setVisibility(View.VISIBLE);
            }
        }
        getAdapter().notifyDataSetChanged();
    }

    /*
     * Hides the software keyboard.
     */
    protected void showSoftwareKeyboard(boolean showKeyboard) {
        FragmentActivity activity = getActivity();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        // Takes the window token from the focused view, so a focused view must exist;
        // HIDE_NOT_ALWAYS leaves a keyboard opened with SHOW_FORCED in place.
        manager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
