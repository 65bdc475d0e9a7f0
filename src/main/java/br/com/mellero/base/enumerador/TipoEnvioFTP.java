/*
 * Holds only constants; LOG_ERRO is the folder for error log uploads, next to the backup folder.
 */
package br.com.mellero.base.enumerador;

/**
 * Kind of upload to the FTP server. The value is the folder under the company's folder: backups go
 * to "banco_de_dados", where the restore looks for them.
 */
public class TipoEnvioFTP {
    public static final String BACKUP = "banco_de_dados";
    public static final String LOG_ERRO = "logs";
}
