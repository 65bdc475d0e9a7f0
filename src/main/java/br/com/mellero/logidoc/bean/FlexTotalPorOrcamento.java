/*
 * A plain holder pairing a flex total with an internal id.
 */
package br.com.mellero.logidoc.bean;

public class FlexTotalPorOrcamento {

    public Double totalFlex;

    public Integer fkIdInterno;
}
