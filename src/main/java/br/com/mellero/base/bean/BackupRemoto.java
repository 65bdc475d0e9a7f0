/*
 * Plain holder for one remote backup listing, filled through setters with no checks on the values.
 */
package br.com.mellero.base.bean;

/**
 * A database backup found on the FTP server: when it was made, its description, the device that
 * sent it and its folder on the server.
 */
public class BackupRemoto {

    /**
     * Boxed, so it is null until setEpoch is called.
     */
    private Long epoch;
    private String descricao;
    private String codigoDispositivo;
    /**
     * Folder path on the server as given by whoever fills this bean; nothing here joins or checks
     * it.
     */
    private String caminhoServidor;

    public Long getEpoch() {
        return epoch;
    }

    public void setEpoch(Long epoch) {
        this.epoch = epoch;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getCodigoDispositivo() {
        return codigoDispositivo;
    }

    public void setCodigoDispositivo(String codigoDispositivo) {
        this.codigoDispositivo = codigoDispositivo;
    }

    public String getCaminhoServidor() {
        return caminhoServidor;
    }

    public void setCaminhoServidor(String caminhoServidor) {
        this.caminhoServidor = caminhoServidor;
    }
}
