/*
 * Maps numeric return codes to named enum constants. The numbers have gaps, so the ordinal of a
 * constant does not match its value. get converts a raw number back into a constant.
 */
package br.com.mibeza.api;

public enum ReturnCodes {
    OK(0),
    PROCESSING(1),
    NOTIFY(2),
    SECURITYERR(3),
    SECPACKETERR(9),
    INVCALL(10),
    INVPARM(11),
    TIMEOUT(12),
    CANCEL(13),
    ALREADYCONNECTED(14),
    NOTCONNECTED(15),
    EXECERR(16),
    NOPARAM(19),
    TABEXP(20),
    TABERR(21),
    RSPERR(33),
    MCDATAERR(41),
    ERRPIN(42),
    CARDREMOVED(43),
    PINBUSY(44),
    DUMBCARD(60),
    ERRCARD(61),
    CARDINV(62),
    CARDBLOCKED(63),
    CARDNAUTH(64),
    CARDEXPIRED(65),
    CARDINVALIDAT(67),
    CARDPROBLEMS(68),
    CARDINVDATA(69),
    CARDAPPNAV(70),
    CARDAPPNAUT(71),
    ERRFALLBACK(76),
    CTLSMULTIPLE(80),
    CTLSCOMMERR(81),
    CTLSINVALIDAT(82),
    CTLSPROBLEMS(83),
    CTLSAPPNAV(84),
    CTLSAPPNAUT(85),
    CTLSEXTCVM(86),
    CTLSINTERFACECHANGE(87),
    DEVICEFAULT(152),
    ABORTED(154),   // Transação cancelada antes de ser finalizada
    ERRKEY(155),
    UNKNOWN(1000);

    /**
     * The raw numeric code; it may differ from ordinal(). For example, SECPACKETERR has ordinal 4
     * but value 9.
     */
    private final int valorRetorno;

    private ReturnCodes(int valor) {
        this.valorRetorno = valor;
    }

    public int getValue() {
        return valorRetorno;
    }

    /**
     * Scans values() one by one and returns the first constant whose value matches. get(12)
     * returns TIMEOUT. get(4) matches nothing and falls through to UNKNOWN, just as get(1000)
     * does, so UNKNOWN cannot tell an explicit 1000 apart from an unmapped code.
     */
    public static ReturnCodes get(int descricao) {
        for (ReturnCodes valor : values()) {
            if (valor.getValue() == descricao) {
                return valor;
            }
        }

        return UNKNOWN;
    }
}
