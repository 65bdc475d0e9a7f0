/*
 * Maps a state code to its NFC-e consultation address or SEFAZ certificate file name. Only "RS"
 * and "PR" are known; any other code returns null, and a null code throws from the String switch.
 */
package br.com.mellero.base.util;

public class UfUtil {
    public static String getUrlConsultaNfce(String uf) {
        switch (uf) {
            case "RS":
                return "https://www.sefaz.rs.gov.br/NFCE/NFCE-COM";
            case "PR":
                return "http://www.fazenda.pr.gov.br/nfce/consulta";
        }

        return null;
    }

    public static String getNomeArquivoCertificadoSEFAZ(String uf) {
        switch (uf) {
            case "RS":
                return "SEFAZ_RS.cer";
            case "PR":
                return "SEFAZ_PR.cer";
        }

        return null;
    }
}
