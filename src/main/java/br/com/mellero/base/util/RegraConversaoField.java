/*
 * Abstract conversion rule. Each subclass implements setaValor to read its key from a JSONObject
 * and write the value into the bean through the stored setter. A rule for a list field also
 * carries the nested rules for its elements.
 */
package br.com.mellero.base.util;

import br.com.mellero.base.bean.AbstractBean;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * How one JSON key becomes a bean field: the setter to call, the key, and for a list field the
 * rules of its elements. APIUtil builds one per field from a sample of the answer.
 */
public abstract class RegraConversaoField {

    private final Method metodo;
    private final String nomeCampoJson;
    private final List<RegraConversaoField> regras;

    /**
     * Rule for a plain field, with no nested rules, so getRegras returns null.
     */
    public RegraConversaoField(Method metodo, String nomeCampoJson) {
        this(metodo, nomeCampoJson, null);
    }

    /**
     * regras is stored as given, not copied.
     */
    public RegraConversaoField(Method metodo, String nomeCampoJson, List<RegraConversaoField> regras) {
        this.metodo = metodo;
        this.nomeCampoJson = nomeCampoJson;
        this.regras = regras;
    }

    /**
     * Reflection and JSON failures are declared, not caught, so the caller decides how a bad key
     * or setter ends the conversion.
     */
    public abstract void setaValor(AbstractBean objeto, JSONObject json) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException, JSONException;

    public Method getMetodo() {
        return metodo;
    }

    public String getNomeCampoJson() {
        return nomeCampoJson;
    }

    public List<RegraConversaoField> getRegras() {
        return regras;
    }
}
