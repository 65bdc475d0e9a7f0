/*
 * Carries an int id and eight String fields: a vendor id, two date forms, a time and four upd
 * values. Each value goes through a getter and setter with no checks, conversion or change
 * notification. It extends BaseObservable so it can serve as a data-binding source. It implements
 * Serializable so a whole record can be written with Java serialization.
 */
package br.com.mellero.logidoc.bean;

import androidx.databinding.BaseObservable;

import java.io.Serializable;

public class Sincronia extends BaseObservable implements Serializable {

    private int id;
    private String idVendedor;
    /**
     * Stored independently of dataView: setting one never updates the other, so callers that show
     * both must set both.
     */
    private String data;
    private String dataView;
    private String hora;
    /**
     * The four upd fields are plain Strings with no format enforced here, so any parsing or
     * comparison happens wherever they are read.
     */
    private String updSistema;
    private String updClientes;
    private String updProdutos;
    private String updOrcamento;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIdVendedor() {
        return idVendedor;
    }

    public void setIdVendedor(String idVendedor) {
        this.idVendedor = idVendedor;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getDataView() {
        return dataView;
    }

    public void setDataView(String dataView) {
        this.dataView = dataView;
    }

    public String getHora() {
        return hora;
    }

    public void setHora(String hora) {
        this.hora = hora;
    }

    public String getUpdSistema() {
        return updSistema;
    }

    public void setUpdSistema(String updSistema) {
        this.updSistema = updSistema;
    }

    public String getUpdClientes() {
        return updClientes;
    }

    public void setUpdClientes(String updClientes) {
        this.updClientes = updClientes;
    }

    public String getUpdProdutos() {
        return updProdutos;
    }

    public void setUpdProdutos(String updProdutos) {
        this.updProdutos = updProdutos;
    }

    public String getUpdOrcamento() {
        return updOrcamento;
    }

    public void setUpdOrcamento(String updOrcamento) {
        this.updOrcamento = updOrcamento;
    }
}
