/*
 * Builds a fixed table that maps the integer codes 1 through 28 to acquirer name strings. Each
 * instance fills its own table in the constructor and hands it out through the getter.
 */
package br.com.mibeza.lib.keymap;

import java.util.HashMap;
import java.util.Map;

public class KeyMapAcquirer {
    /**
     * Looking up a code outside 1 to 28, such as 0 or 29, gives null from Map.get.
     */
    Map<Integer, String> keymap = new HashMap<>();

    public KeyMapAcquirer(){
        keymap.put(1,"CIELO");
        keymap.put(2,"REDECARD");
        keymap.put(3,"GETNET");
        keymap.put(4,"AUTTAR");
        keymap.put(5,"ELAVON");
        keymap.put(6,"BANKPAR");
        keymap.put(7,"HIPERCARD");
        keymap.put(8,"FIRST_DATA");
        keymap.put(9,"ITAUTEC");
        keymap.put(10,"SOFTEXPRESS");
        keymap.put(11,"ACESSO");
        keymap.put(12,"PAYGO");
        keymap.put(13,"VBI");
        keymap.put(14,"VERO");
        keymap.put(15,"LINX_PAY");
        keymap.put(16,"STONE");
        keymap.put(17,"GLOBAL");
        keymap.put(18,"BANCOOB");
        keymap.put(19,"PAGSEGURO");
        keymap.put(20,"SAFRA");
        keymap.put(21,"BONSUCESSO");
        keymap.put(22,"TRIANGULO");
        keymap.put(23,"CREFISA");
        keymap.put(24,"SICREDI");
        keymap.put(25,"ACQIO");
        keymap.put(26,"BOLT_CARD");
        keymap.put(27,"CLOUD_WALK");
        keymap.put(28,"SOROCRED_AFINZ");
    }

    /**
     * Returns the field's own map object, so a caller's put or remove changes what every later
     * call on this instance sees.
     */
    public Map<Integer, String> getKeymapAcquirer() {
        return keymap;
    }
}
