/*
 * Stand-in for the Logidoc business server (the HTTP/JSON API the app syncs with), for this build:
 * the documents it issues from its stored orders. The NF-e XML (layout 4.00, the tags the app's
 * NfeUtil reads) with its 44-digit access key, the installments (duplicatas) of term payments, and
 * the bank slips (boletos) with bar code and typeable line under the standard check digits. Also the
 * CPF/CNPJ check digits and the tiny product picture (a PNG drawn at run time).
 */
package br.com.mellero.apiservidor;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import static br.com.mellero.apiservidor.BaseDados.decimal;
import static br.com.mellero.apiservidor.BaseDados.texto;

final class DocumentosFiscais {

    private static final Map<String, String> CODIGO_UF = Map.ofEntries(
            Map.entry("RO", "11"), Map.entry("AC", "12"), Map.entry("AM", "13"), Map.entry("RR", "14"),
            Map.entry("PA", "15"), Map.entry("AP", "16"), Map.entry("TO", "17"), Map.entry("MA", "21"),
            Map.entry("PI", "22"), Map.entry("CE", "23"), Map.entry("RN", "24"), Map.entry("PB", "25"),
            Map.entry("PE", "26"), Map.entry("AL", "27"), Map.entry("SE", "28"), Map.entry("BA", "29"),
            Map.entry("MG", "31"), Map.entry("ES", "32"), Map.entry("RJ", "33"), Map.entry("SP", "35"),
            Map.entry("PR", "41"), Map.entry("SC", "42"), Map.entry("RS", "43"), Map.entry("MS", "50"),
            Map.entry("MT", "51"), Map.entry("GO", "52"), Map.entry("DF", "53"));

    private static final DateTimeFormatter ISO_COM_FUSO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx");
    private static final LocalDate BASE_FATOR_VENCIMENTO = LocalDate.of(1997, 10, 7);

    /** One installment: number, due date, amount. */
    static final class Parcela {
        final int numero;
        final LocalDate vencimento;
        final BigDecimal valor;

        Parcela(int numero, LocalDate vencimento, BigDecimal valor) {
            this.numero = numero;
            this.vencimento = vencimento;
            this.valor = valor;
        }
    }

    /** A quote line with its product. */
    static final class Item {
        final JsonObject item;
        final JsonObject produto;

        Item(JsonObject item, JsonObject produto) {
            this.item = item;
            this.produto = produto;
        }
    }

    static String digitos(String s) {
        return s == null ? "" : s.replaceAll("[^0-9]", "");
    }

    static String dinheiro(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    // ---- CPF / CNPJ ----------------------------------------------------------------------------

    static boolean cadastroValido(String cadastro) {
        String d = digitos(cadastro);
        if ((d.length() != 11 && d.length() != 14) || d.chars().distinct().count() == 1) {
            return false;
        }
        if (d.length() == 11) {
            return d.equals(d.substring(0, 9) + dvCpf(d.substring(0, 9)) + dvCpf(d.substring(0, 9) + dvCpf(d.substring(0, 9))));
        }
        String base = d.substring(0, 12);
        String dv1 = dvCnpj(base);
        return d.equals(base + dv1 + dvCnpj(base + dv1));
    }

    private static String dvCpf(String base) {
        int soma = 0;
        for (int i = 0; i < base.length(); i++) {
            soma += (base.charAt(i) - '0') * (base.length() + 1 - i);
        }
        int resto = soma % 11;
        return String.valueOf(resto < 2 ? 0 : 11 - resto);
    }

    private static String dvCnpj(String base) {
        int soma = 0, peso = 2;
        for (int i = base.length() - 1; i >= 0; i--) {
            soma += (base.charAt(i) - '0') * peso;
            peso = peso == 9 ? 2 : peso + 1;
        }
        int resto = soma % 11;
        return String.valueOf(resto < 2 ? 0 : 11 - resto);
    }

    // ---- NF-e ----------------------------------------------------------------------------------

    /** Module 11 with weights 2 to 9 from the right, as the NF-e key uses (0 for rests 0 and 1). */
    static int dvChave(String digitos43) {
        int soma = 0, peso = 2;
        for (int i = digitos43.length() - 1; i >= 0; i--) {
            soma += (digitos43.charAt(i) - '0') * peso;
            peso = peso == 9 ? 2 : peso + 1;
        }
        int resto = soma % 11;
        return resto < 2 ? 0 : 11 - resto;
    }

    static boolean chaveValida(String chave) {
        return chave != null && chave.matches("\\d{44}") && dvChave(chave.substring(0, 43)) == chave.charAt(43) - '0';
    }

    /** The access key of the NF-e an order got: UF, year-month, issuer CNPJ, model 55, series, number, random code. */
    static String chaveNfe(JsonObject emitente, JsonObject orcamento) {
        // The NF-e standard puts the issuer state's IBGE code in the first two digits of the key.
        // This stub instead falls back to 43 when the issuer's UF is missing or not listed in
        // CODIGO_UF, rather than rejecting the note.
        String uf = CODIGO_UF.getOrDefault(texto(emitente, "UF"), "43");
        String anoMes = BaseDados.formata(BaseDados.dataGravada(texto(orcamento, "DATA_NOTA")), "yyMM");
        long numero = BaseDados.inteiro(orcamento, "NRO_NOTA");
        String base = uf + anoMes + String.format("%14s", digitos(texto(emitente, "CNPJ"))).replace(' ', '0') + "55"
                + String.format("%03d", Integer.parseInt(texto(orcamento, "SERIE_NOTA"))) + String.format("%09d", numero)
                + "1" + codigoNumerico(orcamento, numero);
        return base + dvChave(base);
    }

    /**
     * In the NF-e standard, cNF is a random number picked by the issuer. Here it is computed from
     * ID_ORCA, COD_FILIAL and the note number, and a result equal to the note number is raised by
     * one. As a result, chaveNfe gives the same key on every call for an order, and notaRetorno
     * depends on this when it recomputes keys to find a note.
     */
    private static String codigoNumerico(JsonObject orcamento, long numero) {
        long c = (BaseDados.inteiro(orcamento, "ID_ORCA") * 7919L + BaseDados.inteiro(orcamento, "COD_FILIAL") * 104729L + numero) % 100000000L;
        return String.format("%08d", c == numero ? c + 1 : c);
    }

    private static String iso(Date data, int minutosDepois) {
        return ZonedDateTime.ofInstant(data.toInstant(), ZoneId.systemDefault()).plusMinutes(minutosDepois).format(ISO_COM_FUSO);
    }

    /**
     * The installments of a term payment (IND_PAG 1): NUM_PARC parts of the total, due every 30 days
     * from the invoice date (the order date before it is invoiced), the rounding rest on the last one.
     * A cash payment has none.
     */
    static List<Parcela> parcelas(JsonObject orcamento, JsonObject forma, BigDecimal total) {
        List<Parcela> parcelas = new ArrayList<>();
        if (forma == null || BaseDados.inteiro(forma, "IND_PAG") == null || BaseDados.inteiro(forma, "IND_PAG") != 1) {
            return parcelas;
        }
        int n = (int) Math.max(1, BaseDados.inteiro(forma, "NUM_PARC") == null ? 1 : BaseDados.inteiro(forma, "NUM_PARC"));
        String base = orcamento.has("DATA_NOTA") ? texto(orcamento, "DATA_NOTA") : texto(orcamento, "DATA_ORCA");
        LocalDate inicio = BaseDados.dataGravada(base).toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
        BigDecimal parte = total.divide(BigDecimal.valueOf(n), 2, RoundingMode.DOWN);
        for (int i = 1; i <= n; i++) {
            BigDecimal valor = i < n ? parte : total.subtract(parte.multiply(BigDecimal.valueOf(n - 1)));
            parcelas.add(new Parcela(i, inicio.plusDays(30L * i), valor));
        }
        return parcelas;
    }

    /** The order's total as the app computes it: item totals (after discounts) plus freight. */
    static BigDecimal totalNota(List<Item> itens, JsonObject orcamento) {
        BigDecimal total = decimal(orcamento, "VALOR_FRETE");
        for (Item i : itens) {
            total = total.add(totalItem(i.item));
        }
        return total.setScale(2, RoundingMode.HALF_UP);
    }

    private static BigDecimal brutoItem(JsonObject item) {
        return decimal(item, "QTD").multiply(decimal(item, "VALORLIQ")).setScale(2, RoundingMode.HALF_UP);
    }

    private static BigDecimal totalItem(JsonObject item) {
        return item.has("TOTAL") ? decimal(item, "TOTAL").setScale(2, RoundingMode.HALF_UP) : brutoItem(item);
    }

    static String xmlNfe(JsonObject orcamento, JsonObject emitente, JsonObject destinatario, List<Item> itens,
                         JsonObject forma, JsonObject vendedor, String chave, String chaveReferenciada) {
        Date dataNota = BaseDados.dataGravada(texto(orcamento, "DATA_NOTA"));
        boolean mesmaUf = texto(emitente, "UF").equals(texto(destinatario, "UF"));
        String cadastroDest = digitos(texto(destinatario, "CGC_CLI"));
        BigDecimal aliquota = new BigDecimal(mesmaUf ? "17.00" : "12.00");
        BigDecimal frete = decimal(orcamento, "VALOR_FRETE").setScale(2, RoundingMode.HALF_UP);
        List<Parcela> parcelas = parcelas(orcamento, forma, totalNota(itens, orcamento));
        String numero = texto(orcamento, "NRO_NOTA");

        Xml x = new Xml();
        x.abre("nfeProc xmlns=\"http://www.portalfiscal.inf.br/nfe\" versao=\"4.00\"");
        x.abre("NFe xmlns=\"http://www.portalfiscal.inf.br/nfe\"");
        x.abre("infNFe Id=\"NFe" + chave + "\" versao=\"4.00\"");
        x.abre("ide").tag("cUF", chave.substring(0, 2)).tag("cNF", chave.substring(35, 43))
                .tag("natOp", "VENDA DE MERCADORIA").tag("mod", "55").tag("serie", texto(orcamento, "SERIE_NOTA"))
                .tag("nNF", numero).tag("dhEmi", iso(dataNota, 0)).tag("tpNF", "1").tag("idDest", mesmaUf ? "1" : "2")
                .tag("cMunFG", texto(emitente, "IBGE")).tag("tpImp", "1").tag("tpEmis", "1").tag("cDV", chave.substring(43))
                .tag("tpAmb", "2").tag("finNFe", "1").tag("indFinal", cadastroDest.length() == 11 ? "1" : "0")
                .tag("indPres", "9").tag("procEmi", "0").tag("verProc", "apiservidor 1.0");
        if (chaveReferenciada != null) {
            x.abre("NFref").tag("refNFe", chaveReferenciada).fecha("NFref");
        }
        x.fecha("ide");

        x.abre("emit").tag("CNPJ", digitos(texto(emitente, "CNPJ"))).tag("xNome", texto(emitente, "RAZAO"))
                .tag("xFant", texto(emitente, "FANTASIA"));
        endereco(x, "enderEmit", emitente);
        x.tag("IE", digitos(texto(emitente, "IE"))).tag("CRT", "3").fecha("emit");

        x.abre("dest").tag(cadastroDest.length() == 11 ? "CPF" : "CNPJ", cadastroDest).tag("xNome", texto(destinatario, "NOME_CLI"));
        endereco(x, "enderDest", destinatario);
        String ie = digitos(texto(destinatario, "IE_CLI"));
        x.tag("indIEDest", ie.isEmpty() ? "9" : "1");
        if (!ie.isEmpty()) {
            x.tag("IE", ie);
        }
        x.tag("email", texto(destinatario, "EMAIL")).fecha("dest");

        BigDecimal totalProdutos = BigDecimal.ZERO, totalDesconto = BigDecimal.ZERO, totalBase = BigDecimal.ZERO, totalIcms = BigDecimal.ZERO;
        int n = 0;
        for (Item i : itens) {
            BigDecimal bruto = brutoItem(i.item);
            BigDecimal desconto = bruto.subtract(totalItem(i.item)).max(BigDecimal.ZERO);
            String quantidade = decimal(i.item, "QTD").setScale(4, RoundingMode.HALF_UP).toPlainString();
            String unitario = decimal(i.item, "VALORLIQ").setScale(4, RoundingMode.HALF_UP).toPlainString();
            String unidade = texto(i.produto, "UNIDADE").isEmpty() ? "UN" : texto(i.produto, "UNIDADE");
            x.abre("det nItem=\"" + (++n) + "\"").abre("prod").tag("cProd", texto(i.produto, "CODIGO")).tag("cEAN", "SEM GTIN")
                    .tag("xProd", texto(i.produto, "DESCRICAO")).tag("NCM", texto(i.produto, "NCM"))
                    .tag("CFOP", mesmaUf ? "5102" : "6102").tag("uCom", unidade).tag("qCom", quantidade).tag("vUnCom", unitario)
                    .tag("vProd", dinheiro(bruto)).tag("cEANTrib", "SEM GTIN").tag("uTrib", unidade).tag("qTrib", quantidade)
                    .tag("vUnTrib", unitario);
            if (desconto.signum() > 0) {
                x.tag("vDesc", dinheiro(desconto));
            }
            x.tag("indTot", "1").fecha("prod").abre("imposto").abre("ICMS");
            String cst = texto(i.produto, "CST_ICMS").isEmpty() ? "00" : texto(i.produto, "CST_ICMS");
            if (cst.equals("00")) {
                BigDecimal base = bruto.subtract(desconto);
                BigDecimal icms = base.multiply(aliquota).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
                x.abre("ICMS00").tag("orig", "0").tag("CST", "00").tag("modBC", "3").tag("vBC", dinheiro(base))
                        .tag("pICMS", aliquota.toPlainString()).tag("vICMS", dinheiro(icms)).fecha("ICMS00");
                totalBase = totalBase.add(base);
                totalIcms = totalIcms.add(icms);
            } else {
                String grupo = cst.equals("60") ? "ICMS60" : "ICMS40";
                x.abre(grupo).tag("orig", "0").tag("CST", cst).fecha(grupo);
            }
            x.fecha("ICMS").abre("PIS").abre("PISNT").tag("CST", "07").fecha("PISNT").fecha("PIS")
                    .abre("COFINS").abre("COFINSNT").tag("CST", "07").fecha("COFINSNT").fecha("COFINS")
                    .fecha("imposto").fecha("det");
            totalProdutos = totalProdutos.add(bruto);
            totalDesconto = totalDesconto.add(desconto);
        }
        BigDecimal totalNota = totalProdutos.subtract(totalDesconto).add(frete);

        String zero = "0.00";
        x.abre("total").abre("ICMSTot").tag("vBC", dinheiro(totalBase)).tag("vICMS", dinheiro(totalIcms))
                .tag("vICMSDeson", zero).tag("vFCP", zero).tag("vBCST", zero).tag("vST", zero).tag("vFCPST", zero)
                .tag("vFCPSTRet", zero).tag("vProd", dinheiro(totalProdutos)).tag("vFrete", dinheiro(frete)).tag("vSeg", zero)
                .tag("vDesc", dinheiro(totalDesconto)).tag("vII", zero).tag("vIPI", zero).tag("vIPIDevol", zero)
                .tag("vPIS", zero).tag("vCOFINS", zero).tag("vOutro", zero).tag("vNF", dinheiro(totalNota))
                .fecha("ICMSTot").fecha("total");
        x.abre("transp").tag("modFrete", frete.signum() > 0 ? "0" : "9").fecha("transp");
        if (!parcelas.isEmpty()) {
            x.abre("cobr").abre("fat").tag("nFat", numero).tag("vOrig", dinheiro(totalNota)).tag("vDesc", zero)
                    .tag("vLiq", dinheiro(totalNota)).fecha("fat");
            for (Parcela p : parcelas) {
                x.abre("dup").tag("nDup", String.format("%03d", p.numero)).tag("dVenc", p.vencimento.toString())
                        .tag("vDup", dinheiro(p.valor)).fecha("dup");
            }
            x.fecha("cobr");
        }
        String tipoPagamento = texto(forma, "TIPO_PAG_NFE").isEmpty() ? "99" : texto(forma, "TIPO_PAG_NFE");
        x.abre("pag").abre("detPag").tag("indPag", parcelas.isEmpty() ? "0" : "1").tag("tPag", tipoPagamento)
                .tag("vPag", dinheiro(totalNota)).fecha("detPag").fecha("pag");
        String complemento = "Pedido FDV " + texto(orcamento, "ID_ORCA") + "/" + texto(orcamento, "COD_FILIAL")
                + (vendedor == null ? "" : " - Vendedor: " + texto(vendedor, "NOME_VEND"))
                + (forma == null ? "" : " - Pagamento: " + texto(forma, "DESC_PGTO"))
                + (texto(orcamento, "OBS_GERAL").isEmpty() ? "" : " - " + texto(orcamento, "OBS_GERAL"));
        x.abre("infAdic").tag("infCpl", complemento).fecha("infAdic");
        x.fecha("infNFe").fecha("NFe");

        // The protocol number and the cStat 100 authorization are built here from the key and the
        // note number, and the NFe element has no XML Signature. An NF-e authorized under layout
        // 4.00, by contrast, is signed by its issuer and gets its protocol from the state tax
        // authority. tpAmb 2 marks the document as a homologation (test) one.
        String protocolo = "1" + chave.substring(0, 2) + chave.substring(2, 4) + String.format("%010d", Long.parseLong(numero));
        x.abre("protNFe versao=\"4.00\"").abre("infProt").tag("tpAmb", "2").tag("verAplic", "apiservidor 1.0")
                .tag("chNFe", chave).tag("dhRecbto", iso(dataNota, 1)).tag("nProt", protocolo).tag("cStat", "100")
                .tag("xMotivo", "Autorizado o uso da NF-e").fecha("infProt").fecha("protNFe");
        x.fecha("nfeProc");
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + x;
    }

    private static void endereco(Xml x, String grupo, JsonObject o) {
        x.abre(grupo).tag("xLgr", texto(o, "ENDERECO")).tag("nro", texto(o, "NRO_ENDERECO"))
                .tag("xCpl", texto(o, "COMPLEMENTO_ENDERECO")).tag("xBairro", texto(o, "BAIRRO")).tag("cMun", texto(o, "IBGE"))
                .tag("xMun", texto(o, "CIDADE")).tag("UF", texto(o, "UF")).tag("CEP", digitos(texto(o, "CEP")))
                .tag("cPais", "1058").tag("xPais", "BRASIL").tag("fone", digitos(texto(o, "TELEFONE"))).fecha(grupo);
    }

    /** Compact XML writer; empty values are left out, as the layout's optional tags are. */
    private static final class Xml {
        private final StringBuilder sb = new StringBuilder();

        Xml abre(String tag) {
            sb.append('<').append(tag).append('>');
            return this;
        }

        Xml fecha(String tag) {
            sb.append("</").append(tag).append('>');
            return this;
        }

        Xml tag(String tag, String valor) {
            if (valor != null && !valor.isEmpty()) {
                sb.append('<').append(tag).append('>').append(valor.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"))
                        .append("</").append(tag).append('>');
            }
            return this;
        }

        @Override
        public String toString() {
            return sb.toString();
        }
    }

    // ---- boleto --------------------------------------------------------------------------------

    /** Module 10 of the typeable line's fields (weights 2,1 from the right, digits of products summed). */
    static int modulo10(String s) {
        int soma = 0, peso = 2;
        for (int i = s.length() - 1; i >= 0; i--) {
            int p = (s.charAt(i) - '0') * peso;
            soma += p / 10 + p % 10;
            peso = peso == 2 ? 1 : 2;
        }
        return (10 - soma % 10) % 10;
    }

    /** General check digit of the bar code: module 11, weights 2 to 9, 1 for results 0, 10 and 11. */
    static int dvCodigoBarras(String digitos43) {
        int soma = 0, peso = 2;
        for (int i = digitos43.length() - 1; i >= 0; i--) {
            soma += (digitos43.charAt(i) - '0') * peso;
            peso = peso == 9 ? 2 : peso + 1;
        }
        int dv = 11 - soma % 11;
        return dv == 0 || dv == 10 || dv == 11 ? 1 : dv;
    }

    /** Module 11 with weights 2 up to {@code pesoMaximo}; rest 1 gives "P", rest 0 gives "0". */
    private static String modulo11(String s, int pesoMaximo) {
        int soma = 0, peso = 2;
        for (int i = s.length() - 1; i >= 0; i--) {
            soma += (s.charAt(i) - '0') * peso;
            peso = peso == pesoMaximo ? 2 : peso + 1;
        }
        int resto = soma % 11;
        return resto == 0 ? "0" : resto == 1 ? "P" : String.valueOf(11 - resto);
    }

    /** Days since 07/10/1997, restarting at 1000 after 9999 (from 22/02/2025). */
    static long fatorVencimento(LocalDate vencimento) {
        long dias = ChronoUnit.DAYS.between(BASE_FATOR_VENCIMENTO, vencimento);
        return dias > 9999 ? (dias - 10000) % 9000 + 1000 : dias;
    }

    /**
     * The boleto of one installment, with the fields BoletoUtil fills. The free field follows the
     * layout of bank 237: agency, wallet, our number, account, 0.
     */
    static JsonObject boleto(JsonObject orcamento, JsonObject cedente, JsonObject sacado, Parcela parcela, int parcelas) {
        String banco = String.format("%3s", texto(cedente, "BANCO")).replace(' ', '0');
        String agencia = String.format("%4s", digitos(texto(cedente, "AGENCIA"))).replace(' ', '0');
        String conta = String.format("%7s", digitos(texto(cedente, "CONTA"))).replace(' ', '0');
        String carteira = String.format("%2s", digitos(texto(cedente, "CARTEIRA"))).replace(' ', '0');
        long idBoleto = BaseDados.inteiro(orcamento, "ID_ORCA") * 100 + parcela.numero;
        String nossoNumero = String.format("%011d", idBoleto);
        String livre = agencia + carteira + nossoNumero + conta + "0";
        String valor = String.format("%010d", parcela.valor.movePointRight(2).setScale(0, RoundingMode.HALF_UP).longValueExact());
        String fatorValor = String.format("%04d", fatorVencimento(parcela.vencimento)) + valor;
        String semDv = banco + "9" + fatorValor + livre;
        int dv = dvCodigoBarras(semDv);
        String codigoBarras = banco + "9" + dv + fatorValor + livre;

        String campo1 = banco + "9" + livre.substring(0, 5);
        String campo2 = livre.substring(5, 15);
        String campo3 = livre.substring(15, 25);
        campo1 += modulo10(campo1);
        campo2 += modulo10(campo2);
        campo3 += modulo10(campo3);
        String linha = campo1.substring(0, 5) + "." + campo1.substring(5) + " " + campo2.substring(0, 5) + "." + campo2.substring(5)
                + " " + campo3.substring(0, 5) + "." + campo3.substring(5) + " " + dv + " " + fatorValor;

        String hoje = BaseDados.formata(new Date(), "dd/MM/yyyy");
        String documento = orcamento.has("NRO_NOTA") ? texto(orcamento, "NRO_NOTA") : texto(orcamento, "ID_ORCA");
        String dataDocumento = texto(orcamento, orcamento.has("DATA_NOTA") ? "DATA_NOTA" : "DATA_ORCA");
        BigDecimal jurosDia = parcela.valor.multiply(new BigDecimal("0.01")).divide(BigDecimal.valueOf(30), 2, RoundingMode.HALF_UP);

        JsonObject b = new JsonObject();
        b.addProperty("ID", String.valueOf(idBoleto));
        b.addProperty("CODIGO_BANCO", banco);
        b.addProperty("CODIGO_DV_BANCO", banco + "-" + modulo11(banco, 9).replace("P", "0"));
        b.addProperty("LINHA_DIGITAVEL", linha);
        b.addProperty("CODIGO_BARRAS", codigoBarras);
        b.addProperty("LOCAL_PAGAMENTO", "PAGÁVEL EM QUALQUER BANCO ATÉ O VENCIMENTO");
        b.addProperty("DATA_VENCIMENTO", parcela.vencimento.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")));
        b.addProperty("BENEFICIARIO_NOME", texto(cedente, "RAZAO"));
        b.addProperty("BENEFICIARIO_CNPJ_CPF", texto(cedente, "CNPJ"));
        b.addProperty("BENEFICIARIO_ENDERECO1", enderecoLinha1(cedente));
        b.addProperty("BENEFICIARIO_ENDERECO2", enderecoLinha2(cedente));
        b.addProperty("BENEFICIARIO_AGENCIA_CODIGO", agencia + "-" + modulo11(agencia, 9) + " / " + conta + "-" + modulo11(conta, 7));
        b.addProperty("DATA_DOCUMENTO", dataDocumento.length() >= 10 ? dataDocumento.substring(0, 10) : dataDocumento);
        b.addProperty("NUMERO_DOC", documento + "/" + parcela.numero);
        b.addProperty("ESPECIE_DOC", "DM");
        b.addProperty("ESPECIE", "R$");
        b.addProperty("ACEITE", "N");
        b.addProperty("DATA_PROCESSAMENTO", hoje);
        b.addProperty("NOSSO_NUMERO", carteira + "/" + nossoNumero + "-" + modulo11(carteira + nossoNumero, 7));
        b.addProperty("USO_BANCO", "");
        b.addProperty("CARTEIRA", carteira);
        b.addProperty("QUANTIDADE", "");
        b.addProperty("VALOR", "");
        b.addProperty("VALOR_DOC", real(parcela.valor));
        b.addProperty("INSTRUCAO_1", "APÓS O VENCIMENTO COBRAR MULTA DE 2,00%");
        b.addProperty("INSTRUCAO_2", "MORA DIÁRIA DE R$ " + real(jurosDia));
        b.addProperty("INSTRUCAO_3", "PARCELA " + parcela.numero + "/" + parcelas + " DO PEDIDO " + texto(orcamento, "ID_ORCA"));
        b.addProperty("INSTRUCAO_4", "");
        b.addProperty("INSTRUCAO_5", "");
        b.addProperty("INSTRUCAO_6", "");
        b.addProperty("PAGADOR_NOME", texto(sacado, "NOME_CLI"));
        b.addProperty("PAGADOR_CNPJ_CPF", formataCadastro(texto(sacado, "CGC_CLI")));
        b.addProperty("PAGADOR_ENDERECO1", enderecoLinha1(sacado));
        b.addProperty("PAGADOR_ENDERECO2", enderecoLinha2(sacado));
        b.addProperty("DESCONTO_ABATIMENTO", "");
        b.addProperty("OUTRAS_DEDUCOES", "");
        b.addProperty("JUROS_MORA_MULTA", "");
        b.addProperty("OUTROS_ACRESCIMOS", "");
        b.addProperty("VALOR_COBRADO", "");
        return b;
    }

    private static String enderecoLinha1(JsonObject o) {
        return texto(o, "ENDERECO") + ", " + texto(o, "NRO_ENDERECO") + " - " + texto(o, "BAIRRO");
    }

    private static String enderecoLinha2(JsonObject o) {
        return texto(o, "CIDADE") + "/" + texto(o, "UF") + " - CEP " + texto(o, "CEP");
    }

    static String real(BigDecimal v) {
        return String.format(new Locale("pt", "BR"), "%,.2f", v);
    }

    static String formataCadastro(String cadastro) {
        String d = digitos(cadastro);
        if (d.length() == 14) {
            return d.replaceFirst("(\\d{2})(\\d{3})(\\d{3})(\\d{4})(\\d{2})", "$1.$2.$3/$4-$5");
        }
        return d.length() == 11 ? d.replaceFirst("(\\d{3})(\\d{3})(\\d{3})(\\d{2})", "$1.$2.$3-$4") : cadastro;
    }

    // ---- product picture -------------------------------------------------------------------------

    /** A 32x32 PNG in the product's own colour (from its code), with a diagonal band. */
    static byte[] imagemProduto(String codigo) {
        int lado = 32;
        int cor = codigo.hashCode() & 0xFFFFFF;
        byte[] linhas = new byte[lado * (1 + lado * 3)];
        int i = 0;
        for (int y = 0; y < lado; y++) {
            linhas[i++] = 0;
            for (int x = 0; x < lado; x++) {
                int rgb = Math.abs(x - y) < 4 ? 0xFFFFFF : cor;
                linhas[i++] = (byte) (rgb >> 16);
                linhas[i++] = (byte) (rgb >> 8);
                linhas[i++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(linhas);
        deflater.finish();
        ByteArrayOutputStream compactado = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        while (!deflater.finished()) {
            compactado.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        byte[] cabecalho = {0, 0, 0, (byte) lado, 0, 0, 0, (byte) lado, 8, 2, 0, 0, 0};
        bloco(png, "IHDR", cabecalho);
        bloco(png, "IDAT", compactado.toByteArray());
        bloco(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void bloco(ByteArrayOutputStream png, String tipo, byte[] dados) {
        byte[] nome = tipo.getBytes(StandardCharsets.US_ASCII);
        inteiro32(png, dados.length);
        png.writeBytes(nome);
        png.writeBytes(dados);
        CRC32 crc = new CRC32();
        crc.update(nome);
        crc.update(dados);
        inteiro32(png, (int) crc.getValue());
    }

    private static void inteiro32(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }
}
