/*
 * Classifies a GTIN string as valid, absent, or invalid for a specific reason, comparing its last
 * digit against a GS1 check digit computed from the rest.
 */
package br.com.mellero.base.util;

public final class GtinUtil {

    private GtinUtil() {
    }

    public enum ResultadoGtin {
        VALIDO,           // GTIN válido
        AUSENTE,          // null/vazio/"SEM GTIN"
        TAMANHO_INVALIDO, // tamanho que não é 8/12/13/14
        FORMATO_INVALIDO, // tem caracteres não numéricos
        DV_INVALIDO       // dígito verificador incorreto
    }

    public static boolean temGtinValido(String gtin) {
        return validarGtin(gtin) == ResultadoGtin.VALIDO;
    }

    /**
     * Checks run in order and the first failure wins: absent markers, then non-digits, then
     * length, then all zeros, then the check digit. So 0000 is TAMANHO_INVALIDO while 00000000 is
     * AUSENTE.
     */
    public static ResultadoGtin validarGtin(String gtin) {
        if (gtin == null) return ResultadoGtin.AUSENTE;

        String codigo = gtin.trim();
        if (codigo.isEmpty()) return ResultadoGtin.AUSENTE;

        String aux = codigo.toUpperCase();
        if (aux.equals("SEM GTIN") || aux.equals("NA") || aux.equals("N/A")) {
            return ResultadoGtin.AUSENTE;
        }

        // remove espaços e exige só números
        codigo = codigo.replace(" ", "");
        // Only spaces are removed, so an inner tab or hyphen makes the code FORMATO_INVALIDO.
        if (!codigo.chars().allMatch(Character::isDigit)) {
            return ResultadoGtin.FORMATO_INVALIDO;
        }

        int len = codigo.length();
        if (len != 8 && len != 12 && len != 13 && len != 14) {
            return ResultadoGtin.TAMANHO_INVALIDO;
        }

        // Se tudo zero -> ausente
        boolean tudoZero = codigo.chars().allMatch(c -> c == '0');
        if (tudoZero) return ResultadoGtin.AUSENTE;

        // Código + dígito verificador (último dígito)
        int dvInformado = codigo.charAt(len - 1) - '0';
        String base = codigo.substring(0, len - 1);

        int dvCalculado = calcularDvGs1(base);

        return (dvInformado == dvCalculado)
                ? ResultadoGtin.VALIDO
                : ResultadoGtin.DV_INVALIDO;
    }

    /**
     * Weights digits 3,1,3,... from the rightmost base digit and returns what lifts the sum to a
     * multiple of 10. Example: base 590123412345 sums to 83, so (10 - 3) % 10 gives 7; the outer %
     * 10 turns a sum ending in 0 into 0, not 10.
     */
    public static int calcularDvGs1(String base) {
        int soma = 0;
        int peso = 3; // direita -> esquerda começa 3

        for (int i = base.length() - 1; i >= 0; i--) {
            int dig = base.charAt(i) - '0';
            soma += dig * peso;
            peso = (peso == 3) ? 1 : 3;
        }

        return (10 - (soma % 10)) % 10;
    }
}
