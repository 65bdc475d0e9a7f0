/*
 * Bean for one stored crash: the stack trace, the time and the app version as text, plus the
 * numeric key. It is a BaseObservable, so a data-binding layout can show it, and it is
 * Serializable, so it can travel in an Intent or Bundle.
 */
package br.com.mellero.base.bean;

import androidx.databinding.BaseObservable;

import java.io.Serializable;

/**
 * One captured crash, stored in LOG_LOGIDOC. id stays null until the row is inserted, and SQLite
 * then gives the next rowid.
 */
public class LogLogidoc extends BaseObservable implements Serializable {

    private Integer id;
    private String stackTrace;
    /**
     * Stored and returned as given; nothing here parses or checks its format.
     */
    private String hora;
    private String versaoApp;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getStackTrace() {
        return stackTrace;
    }

    public void setStackTrace(String stackTrace) {
        this.stackTrace = stackTrace;
    }

    public String getHora() {
        return hora;
    }

    public void setHora(String hora) {
        this.hora = hora;
    }

    public String getVersaoApp() {
        return versaoApp;
    }

    public void setVersaoApp(String versaoApp) {
        this.versaoApp = versaoApp;
    }
}
