/*
 * Serializable, data-binding observable holder of a single editing flag, which starts false.
 */
package br.com.mellero.base.bean;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;

import java.io.Serializable;

public class AbstractObservavel extends BaseObservable implements Serializable {

    private ObservableBoolean editando = new ObservableBoolean(false);

    public ObservableBoolean getEditando() {
        return editando;
    }

    /**
     * Bound views listen on the ObservableBoolean instance itself, so swapping it detaches them
     * from later changes.
     */
    public void setEditando(ObservableBoolean editando) {
        this.editando = editando;
    }

}
