/*
 * Models the two row kinds of the flex statement list: a Header with date text and a Lancamento
 * wrapping one ExtratoContaCorrenteFlex entry, both in final fields.
 */
package br.com.mellero.logidoc.adapter;

import br.com.mellero.logidoc.bean.ExtratoContaCorrenteFlex;

public abstract class ExtratoFlexItem {

    public static class Header extends ExtratoFlexItem {
        public final String data;
        public Header(String data) {
            this.data = data;
        }
    }

    public static class Lancamento extends ExtratoFlexItem {
        public final ExtratoContaCorrenteFlex extrato;
        public Lancamento(ExtratoContaCorrenteFlex extrato) {
            this.extrato = extrato;
        }
    }

}
