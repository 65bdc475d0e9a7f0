/*
 * Stateless helpers over Cliente. One formats the address into a single line; the other picks one
 * of the two special-price flags depending on whether the client is wholesale.
 */
package br.com.mellero.base.negocio;

import br.com.mellero.logidoc.bean.Cliente;

/**
 * Client rules used by the lists and the quote.
 */
public class ClienteServico {

    private ClienteServico() {
    }

    /** "Street, number - complement - district", leaving out the empty parts. */
    public static String getEnderecoFormatado(Cliente cliente) {
        StringBuilder endereco = new StringBuilder();
        // The number is added only after a street; a number with no street is dropped.
        if (cliente.getEndereco() != null && !cliente.getEndereco().isEmpty()) {
            endereco.append(cliente.getEndereco());
            if (cliente.getNumeroEndereco() != null && !cliente.getNumeroEndereco().isEmpty()) {
                endereco.append(", ").append(cliente.getNumeroEndereco());
            }
        }
        // Complement then district, each preceded by " - " only if something came before. Example:
        // street "Rua A", number "10", no complement, district "Centro" gives "Rua A, 10 -
        // Centro".
        for (String parte : new String[]{cliente.getComplementoEndereco(), cliente.getBairro()}) {
            if (parte != null && !parte.isEmpty()) {
                if (endereco.length() > 0) {
                    endereco.append(" - ");
                }
                endereco.append(parte);
            }
        }
        // All parts empty gives an empty string.
        return endereco.toString();
    }

    /**
     * Whether the client buys at the special price: wholesale clients when the special wholesale
     * price is on, the others when the special sale price is on. No client, no special price.
     */
    public static Boolean usarPrecoEspecial(Cliente cliente, boolean precoEspecialVenda, boolean precoEspecialAtacado) {
        if (cliente == null) {
            return false;
        }
        // Only the value 1 means wholesale; null or any other number counts as retail.
        boolean atacadista = cliente.getAtacadista() != null && cliente.getAtacadista().equals(1);
        return atacadista ? precoEspecialAtacado : precoEspecialVenda;
    }
}
