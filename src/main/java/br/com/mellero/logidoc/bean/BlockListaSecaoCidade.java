/*
 * Holds one received block-list row, each field filled from the API column its CampoAPI annotation
 * names; no field is marked envia, so nothing here is sent back.
 */
package br.com.mellero.logidoc.bean;

import br.com.mellero.base.annotation.CampoAPI;
import br.com.mellero.base.bean.AbstractBean;

/**
 * A city (by IBGE code) where the products of one section (FK_ID_SECAO, the product's class) may
 * not be sold. Rows come from the API into TBL_BLOCKLIST_SEC_CID.
 */
public class BlockListaSecaoCidade extends AbstractBean {

    @CampoAPI(nome = "ID", recebe = true)
    private int id;
    /**
     * fl and fk_id_secao are Integer and can hold null, while id is a primitive int that reads 0
     * when never set.
     */
    @CampoAPI(nome = "FL", recebe = true)
    private Integer fl;
    @CampoAPI(nome = "FK_ID_SECAO", recebe = true)
    private Integer fk_id_secao;
    @CampoAPI(nome = "IBGE", recebe = true)
    private String ibge;
    @CampoAPI(nome = "CIDADE", recebe = true)
    private String cidade;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Integer getFl() {
        return fl;
    }

    public void setFl(Integer fl) {
        this.fl = fl;
    }

    public Integer getFk_id_secao() {
        return fk_id_secao;
    }

    public void setFk_id_secao(Integer fk_id_secao) {
        this.fk_id_secao = fk_id_secao;
    }

    public String getIbge() {
        return ibge;
    }

    public void setIbge(String ibge) {
        this.ibge = ibge;
    }

    public String getCidade() {
        return cidade;
    }

    public void setCidade(String cidade) {
        this.cidade = cidade;
    }

    /**
     * Returns id boxed, so the identifier is never null; an id that was never set gives 0.
     */
    @Override
    public Integer getIdentificador() {
        return this.getId();
    }

    /**
     * Fixed at true, so every row counts as enabled.
     */
    @Override
    public Boolean isHabilitado() {
        return true;
    }
}
