/*
 * Holds a link between a client, with its branch, and a payment plan identified by a code plus a
 * company. Every field carries @CampoAPI with an API name and recebe = true. The identifier is the
 * primitive id, and the bean always reports itself as enabled.
 */
package br.com.mellero.logidoc.bean;

import br.com.mellero.base.annotation.CampoAPI;
import br.com.mellero.base.bean.AbstractBean;

public class ClienteFormaPagamento extends AbstractBean {

    /**
     * Because id is a primitive int, it reads 0 until set, and getIdentificador boxes that value.
     */
    @CampoAPI(nome = "ID", recebe = true)
    private int id;

    /**
     * These references are Integer, so an unset value stays null rather than 0.
     */
    @CampoAPI(nome = "FK_COD_CLI", recebe = true)
    private Integer fk_cod_cli;

    @CampoAPI(nome = "FK_COD_CLI_FILIAL", recebe = true)
    private Integer fk_cod_cli_filial;

    @CampoAPI(nome = "COD_SRQPLANOF", recebe = true)
    private Integer cod_srqplanof;

    @CampoAPI(nome = "EMPRESA_SRQPLANOF", recebe = true)
    private Integer empresa_srqplanof;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Integer getFk_cod_cli() {
        return fk_cod_cli;
    }

    public void setFk_cod_cli(Integer fk_cod_cli) {
        this.fk_cod_cli = fk_cod_cli;
    }

    public Integer getFk_cod_cli_filial() {
        return fk_cod_cli_filial;
    }

    public void setFk_cod_cli_filial(Integer fk_cod_cli_filial) {
        this.fk_cod_cli_filial = fk_cod_cli_filial;
    }

    public Integer getCod_srqplanof() {
        return cod_srqplanof;
    }

    public void setCod_srqplanof(Integer cod_srqplanof) {
        this.cod_srqplanof = cod_srqplanof;
    }

    public Integer getEmpresa_srqplanof() {
        return empresa_srqplanof;
    }

    public void setEmpresa_srqplanof(Integer empresa_srqplanof) {
        this.empresa_srqplanof = empresa_srqplanof;
    }

    @Override
    public Integer getIdentificador() {
        return getId();
    }

    @Override
    public Boolean isHabilitado() {
        return true;
    }

}
