/*
 * Checks how NfeUtil.nfeFromXml reads an authorised NF-e XML into an Nfe and its products,
 * duplicates and party data. Every test builds the same minimal note with nota, varying only the
 * optional cobr block, the infAdic block, or the transp block passed in the cobr slot. Each test
 * then asserts the fields the DANFE prints. No Android view is used, but the runner is
 * Robolectric.
 */
package br.com.mellero.logidoc.documentos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import br.com.mellero.logidoc.notafiscaleletronica.Duplicata;
import br.com.mellero.logidoc.notafiscaleletronica.Nfe;
import br.com.mellero.logidoc.notafiscaleletronica.NfeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The reading rules of the NF-e XML (NfeUtil) that the DANFE rests on. */
@RunWith(RobolectricTestRunner.class)
public class NfeUtilTest {

    /**
     * Sender and recipient share this one address, so recipient fields can only be told apart by
     * what they are read from, as the carrier test shows.
     */
    private static final String ENDERECO = "<xLgr>RUA A</xLgr><nro>10</nro><xBairro>CENTRO</xBairro><xMun>PELOTAS</xMun><UF>RS</UF><CEP>96015000</CEP>";

    /** A note of the stand-in's layout: one item; cobr and infAdic as given. */
    private static String nota(String cobranca, String adicionais) {
        // The infNFe Id is "NFe" followed by 44 digits; the key the parser reports is those digits
        // without the prefix.
        return "<nfeProc xmlns=\"http://www.portalfiscal.inf.br/nfe\"><NFe><infNFe Id=\"NFe43261211222333000181550010000001321000000001\">"
                + "<ide><natOp>VENDA</natOp><serie>1</serie><nNF>132</nNF><dhEmi>2026-12-10T10:15:00-03:00</dhEmi><tpNF>1</tpNF></ide>"
                + "<emit><CNPJ>11222333000181</CNPJ><xNome>EMITENTE LTDA</xNome><enderEmit>" + ENDERECO + "</enderEmit><IE>0960123456</IE></emit>"
                + "<dest><CNPJ>12345678000195</CNPJ><xNome>DESTINO LTDA</xNome><enderDest>" + ENDERECO + "</enderDest></dest>"
                + "<det nItem=\"1\"><prod><cProd>1002</cProd><xProd>FEIJAO 1KG</xProd><uCom>UN</uCom><qCom>30.0000</qCom>"
                + "<vUnCom>8.4900</vUnCom><vProd>254.70</vProd></prod></det>"
                + "<total><ICMSTot><vBC>254.70</vBC><vICMS>43.30</vICMS><vProd>254.70</vProd><vNF>254.70</vNF></ICMSTot></total>"
                + cobranca + adicionais + "</infNFe></NFe>"
                + "<protNFe><infProt><dhRecbto>2026-12-10T10:16:00-03:00</dhRecbto><nProt>143260000000132</nProt></infProt></protNFe></nfeProc>";
    }

    @Test
    public void semCobrancaNemDadosAdicionaisNaoHaDuplicatasETotalDoItemNaoVaiAoDaNota() throws Exception {
        // With no cobr or infAdic block, duplicates come back as an empty list, while the invoice
        // number and the additional information come back as null.
        Nfe nfe = NfeUtil.nfeFromXml(nota("", ""));
        assertTrue(nfe.getDuplicatas().isEmpty());
        assertNull(nfe.getDocumento());
        assertNull(nfe.getInformacoesAdicionais());
        assertEquals("43261211222333000181550010000001321000000001", nfe.getChaveAcesso());
        // tpNF 1 is reported as the label "1-Saída".
        assertEquals("1-Saída", nfe.getOperacao());
        assertEquals(1, nfe.getProdutoNfe().size());
        // The item total is parsed to a Double from prod/vProd.
        assertEquals(Double.valueOf(254.70), nfe.getProdutoNfe().get(0).getTotalProduto());
        assertEquals("FEIJAO 1KG", nfe.getProdutoNfe().get(0).getProduto().getDescricao());
        // The note's product total stays the raw ICMSTot string, with its trailing zero.
        assertEquals("254.70", nfe.getTotalIcmsProdutos());
        assertEquals("EMITENTE LTDA", nfe.getNomeEmitente());
        assertEquals("DESTINO LTDA", nfe.getNomeDestinatario());
        assertEquals("12345678000195", nfe.getCadastroGeralDestinatario());
        assertEquals("RS", nfe.getEstadoDestinatario());
        assertEquals("96015000", nfe.getCepDestinatario());
    }

    @Test
    public void transportadoraNaoSobrescreveODestinatario() throws Exception {
        // The carrier block has its own CNPJ, name, city and UF, all different from the
        // recipient's.
        Nfe nfe = NfeUtil.nfeFromXml(nota("<transp><modFrete>0</modFrete><transporta><CNPJ>99888777000166</CNPJ>"
                + "<xNome>TRANSPORTES LTDA</xNome><IE>123</IE><xMun>CANOAS</xMun><UF>SC</UF></transporta></transp>", ""));
        // The recipient's name, CNPJ, city and UF must still come from dest, not from the later
        // transporta block.
        assertEquals("DESTINO LTDA", nfe.getNomeDestinatario());
        assertEquals("12345678000195", nfe.getCadastroGeralDestinatario());
        assertEquals("PELOTAS", nfe.getCidadeDestinatario());
        assertEquals("RS", nfe.getEstadoDestinatario());
    }

    @Test
    public void variasDuplicatasNaOrdemComFaturaEDadosAdicionais() throws Exception {
        // Three duplicates under one invoice, plus an infCpl text.
        Nfe nfe = NfeUtil.nfeFromXml(nota("<cobr><fat><nFat>132</nFat></fat>"
                + "<dup><nDup>001</nDup><dVenc>2027-01-09</dVenc><vDup>84.90</vDup></dup>"
                + "<dup><nDup>002</nDup><dVenc>2027-02-08</dVenc><vDup>84.90</vDup></dup>"
                + "<dup><nDup>003</nDup><dVenc>2027-03-10</dVenc><vDup>84.91</vDup></dup></cobr>",
                "<infAdic><infCpl>Pedido FDV 4/1</infCpl></infAdic>"));
        // The invoice number (fat/nFat) becomes the document number.
        assertEquals("132", nfe.getDocumento());
        assertEquals(3, nfe.getDuplicatas().size());
        // Due dates are turned from yyyy-MM-dd into dd/MM/yyyy, and values print as doubles, so
        // "84.90" reads back as 84.9.
        String[] esperadas = {"001 09/01/2027 84.9", "002 08/02/2027 84.9", "003 10/03/2027 84.91"};
        // The duplicates keep the order in which they appear in the XML.
        for (int i = 0; i < 3; i++) {
            Duplicata d = nfe.getDuplicatas().get(i);
            assertEquals(esperadas[i], d.getNumero() + " " + d.getVencimento() + " " + d.getValor());
        }
        assertEquals("Pedido FDV 4/1", nfe.getInformacoesAdicionais());
    }
}
