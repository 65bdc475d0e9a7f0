/*
 * Lets each app decide how a downloaded page of one bean class is stored. The sync code hands
 * every page to one of the two methods, chosen by the kind of sync.
 */
package br.com.mellero.base.api;

import android.content.Context;

import br.com.mellero.base.bean.AbstractBean;

import java.util.List;

/**
 * Stores the rows of a downloaded page: persiste for a full sync, persisteParcial for a partial
 * one (rows since the last sync, replacing the stored ones).
 */
public interface RegraPersistencia {

    Boolean persiste(Context context, Class<? extends AbstractBean> classe, List<? extends AbstractBean> lista);

    Boolean persisteParcial(Context context, Class<? extends AbstractBean> classe, List<? extends AbstractBean> lista);
}
