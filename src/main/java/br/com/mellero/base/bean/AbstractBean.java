/*
 * Abstract base for serializable, data-binding observable beans that report an integer identifier
 * and an enabled flag.
 */
package br.com.mellero.base.bean;

import androidx.databinding.BaseObservable;

import java.io.Serializable;

public abstract class AbstractBean extends BaseObservable implements Serializable {

    public abstract Integer getIdentificador();

    public abstract Boolean isHabilitado();

}
