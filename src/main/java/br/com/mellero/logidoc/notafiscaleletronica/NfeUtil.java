/*
 * Turns the text of an electronic invoice XML document into one Nfe object in a single forward
 * pass of a pull parser. nfeFromXml remembers the element whose text is being read. It also keeps
 * flags telling which block (issuer, recipient, transport) that element sits in, and routes each
 * text node to the matching setter by element name. Item (det) and installment (dup) elements open
 * a fresh object on their start tag and add it to the invoice's lists on their end tag. The two
 * private helpers rewrite the year-first date and date-time fields as day-first strings.
 */
package br.com.mellero.logidoc.notafiscaleletronica;

import br.com.mellero.logidoc.bean.Produto;
import br.com.mellero.logidoc.bean.ProdutoOrcamento;

import java.io.IOException;
import java.io.StringReader;
import java.text.SimpleDateFormat;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Holds only static helpers with no shared state, so every call works on its own parser and its
 * own Nfe.
 */
public class NfeUtil {
    /**
     * Expects the whole XML as one string. A parse error surfaces as XmlPullParserException, a
     * non-numeric item value as NumberFormatException and a badly shaped date as the formatter's
     * exception, since nothing is caught here; a caller gets either the filled Nfe or an
     * exception.
     */
    public static Nfe nfeFromXml(final String XMLStringCliente) throws XmlPullParserException, IOException {
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        // With namespaces on, getName returns the local name without any prefix, so the tag
        // comparisons below match whether the document uses a prefix or a default namespace.
        factory.setNamespaceAware(true);
        XmlPullParser xpp = factory.newPullParser();

        xpp.setInput(new StringReader(XMLStringCliente));
        int eventType = xpp.getEventType();

        Nfe nfe = new Nfe();
        // emitente and destinario change only on the start tags of emit, dest and infRespTec,
        // never on end tags, so they keep their value after a block closes until one of those tags
        // appears again. transporte is true only between the transp start and end tags.
        Boolean emitente = false, destinario = false, transporte = false;

        // produtoNfe and duplicata are non-null only between the start and end tags of det and
        // dup; the text branches that use them rely on being inside those elements.
        ProdutoOrcamento produtoNfe = null;
        Duplicata duplicata = null;
        // Cleared on every end tag, so whitespace between a closing tag and the next opening tag
        // is not taken as an element's value.
        String name = null;

        while (eventType != XmlPullParser.END_DOCUMENT) {
            // Recreated on every event, so a tpNF other than 0 or 1 stores an empty operation
            // string.
            String textoOpcional = "";

            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    break;
                case XmlPullParser.START_TAG:
                    name = xpp.getName();
                    if (name.equalsIgnoreCase("infNFe")) {
                        // Requires the Id attribute; every occurrence of NFe is removed from it,
                        // leaving the bare key characters.
                        nfe.setChaveAcesso(xpp.getAttributeValue(null, "Id").replace("NFe", ""));
                    } else if (name.equalsIgnoreCase("det")) {
                        produtoNfe = new ProdutoOrcamento();
                    } else if (name.equalsIgnoreCase("dup")) {
                        duplicata = new Duplicata();
                    } else if (name.equalsIgnoreCase("dest")) {
                        emitente = false;
                        destinario = true;
                    } else if (name.equalsIgnoreCase("emit")) {
                        emitente = true;
                        destinario = false;
                    } else if (name.equalsIgnoreCase("infRespTec")) {
                        // With both flags false, a CNPJ read afterwards is dropped, while the
                        // other party fields go to the recipient setters because they test only
                        // emitente.
                        emitente = false;
                        destinario = false;
                    } else if (name.equalsIgnoreCase("transp")) {
                        transporte = true;
                    }
                    break;
                case XmlPullParser.END_TAG:
                    name = null;
                    if (xpp.getName().equalsIgnoreCase("det")) {
                        // The item is attached only when its det closes, after all its children
                        // were read; nulling produtoNfe is what lets a later vProd reach the
                        // invoice-level branch.
                        nfe.getProdutoNfe().add(produtoNfe);
                        produtoNfe = null;
                    } else if (xpp.getName().equalsIgnoreCase("dup")) {
                        nfe.getDuplicatas().add(duplicata);
                        duplicata = null;
                    } else if (xpp.getName().equalsIgnoreCase("transp")) {
                        transporte = false;
                    }
                    break;
                case XmlPullParser.TEXT:
                    // Text inside transp is skipped entirely, so name, CNPJ, IE and address tags
                    // of the transport block never overwrite the party data that use the same tag
                    // names.
                    if (name != null && !transporte) {
                        if (name.equalsIgnoreCase("xNome")) {
                            // Whichever of emit, dest or infRespTec started last decides the
                            // target: a false emitente sends the value to the recipient.
                            if (emitente)
                                nfe.setNomeEmitente(xpp.getText());
                            else
                                nfe.setNomeDestinatario(xpp.getText());
                        } else if (name.equalsIgnoreCase("nNF")) {
                            nfe.setNumero(xpp.getText());
                        } else if (name.equalsIgnoreCase("tpNF")) {
                            // Maps the code to a labelled string: 0 gives 0-Entrada, 1 gives
                            // 1-Saída, anything else leaves the empty default from the top of the
                            // loop.
                            if (xpp.getText().equals("0"))
                                textoOpcional = "0-Entrada";
                            else if (xpp.getText().equals("1"))
                                textoOpcional = "1-Saída";
                            nfe.setOperacao(textoOpcional);
                        } else if (name.equalsIgnoreCase("serie")) {
                            nfe.setSerie(xpp.getText());
                        } else if (name.equalsIgnoreCase("natOp")) {
                            nfe.setNaturezaOperacao(xpp.getText());
                        } else if (name.equalsIgnoreCase("nProt")) {
                            nfe.setNumeroProtocolo(xpp.getText());
                        } else if (name.equalsIgnoreCase("dhRecbto")) {
                            nfe.setHoraProtocolo(getHoraFormatada(xpp.getText()));
                        } else if (name.equalsIgnoreCase("nFat")) {
                            nfe.setDocumento(xpp.getText());
                        } else if (name.equalsIgnoreCase("xLgr")) {
                            if (emitente)
                                nfe.setRuaEmitente(xpp.getText());
                            else
                                nfe.setRuaDestinatario(xpp.getText());
                        } else if (name.equalsIgnoreCase("nro")) {
                            if (emitente)
                                nfe.setNumeroEnderecoEmitente(xpp.getText());
                            else
                                nfe.setNumeroEnderecoDestinatario(xpp.getText());
                        } else if (name.equalsIgnoreCase("xBairro")) {
                            if (emitente)
                                nfe.setBairroEmitente(xpp.getText());
                            else
                                nfe.setBairroDestinatario(xpp.getText());
                        } else if (name.equalsIgnoreCase("xCpl")) {
                            if (emitente)
                                nfe.setComplementoEmitente(xpp.getText());
                            else
                                nfe.setComplementoDestinatario(xpp.getText());
                        } else if (name.equalsIgnoreCase("xMun")) {
                            if (emitente)
                                nfe.setCidadeEmitente(xpp.getText());
                            else
                                nfe.setCidadeDestinatario(xpp.getText());
                        } else if (name.equalsIgnoreCase("UF")) {
                            if (emitente)
                                nfe.setEstadoEmitente(xpp.getText());
                            else
                                nfe.setEstadoDestinatario(xpp.getText());
                        } else if (name.equalsIgnoreCase("CEP")) {
                            if (emitente)
                                nfe.setCepEmitente(xpp.getText());
                            else
                                nfe.setCepDestinatario(xpp.getText());
                        } else if (name.equalsIgnoreCase("CNPJ")) {
                            // Unlike the other party fields, the recipient CNPJ needs destinario
                            // to be true, so a CNPJ read when neither flag is set changes nothing.
                            if (emitente)
                                nfe.setCadastroGeralEmitente(xpp.getText());
                            else if (destinario) {
                                nfe.setCadastroGeralDestinatario(xpp.getText());
                            }
                        } else if (name.equalsIgnoreCase("IE")) {
                            if (emitente)
                                nfe.setInscricaoEstadualEmitente(xpp.getText());
                            else
                                nfe.setInscricaoEstadualDestinatario(xpp.getText());
                        } else if (name.equalsIgnoreCase("nDup")) {
                            // Assumes the text lies inside a dup element, since duplicata is null
                            // anywhere else.
                            duplicata.setNumero(xpp.getText());
                        } else if (name.equalsIgnoreCase("vDup")) {
                            duplicata.setValor(xpp.getText());
                        } else if (name.equalsIgnoreCase("dVenc")) {
                            duplicata.setVencimento(getDiaFormatado(xpp.getText()));
                        } else if (name.equalsIgnoreCase("cProd")) {
                            // Whichever of cProd or xProd comes first creates the Produto, so both
                            // land on the same object in either order; produtoNfe must be set,
                            // that is, the tag must be inside a det.
                            if (produtoNfe.getProduto() == null) produtoNfe.setProduto(new Produto());
                            produtoNfe.getProduto().setCodigo(xpp.getText());
                        } else if (name.equalsIgnoreCase("xProd")) {
                            if (produtoNfe.getProduto() == null) produtoNfe.setProduto(new Produto());
                            produtoNfe.getProduto().setDescricao(xpp.getText());
                        } else if (name.equalsIgnoreCase("vUnCom")) {
                            // Double.valueOf expects a dot as the decimal separator, so 12.5000
                            // becomes 12.5.
                            produtoNfe.setValorLiquido(Double.valueOf(xpp.getText()));
                        } else if (name.equalsIgnoreCase("qCom")) {
                            produtoNfe.setQuantidade(Double.valueOf(xpp.getText()));
                        } else if (name.equalsIgnoreCase("uCom")) {
                            produtoNfe.setUnidade(xpp.getText());
                        } else if (name.equalsIgnoreCase("vProd") && produtoNfe != null) {
                            produtoNfe.setTotalProduto(Double.valueOf(xpp.getText()));
                        } else if (name.equalsIgnoreCase("vICMS")) {
                            // vICMS, vBC, vBCST, vST and vIPI have no item guard, so each
                            // occurrence outside transp overwrites the invoice field and the last
                            // one in document order is kept.
                            nfe.setIcms(xpp.getText());
                        } else if (name.equalsIgnoreCase("vBC")) {
                            nfe.setBc(xpp.getText());
                        } else if (name.equalsIgnoreCase("vBCST")) {
                            nfe.setBcSt(xpp.getText());
                        } else if (name.equalsIgnoreCase("vST")) {
                            nfe.setSt(xpp.getText());
                        } else if (name.equalsIgnoreCase("vProd")) {
                            // vProd outside a "det" block is the invoice total
                            nfe.setTotalIcmsProdutos(xpp.getText());
                        } else if (name.equalsIgnoreCase("vFrete")) {
                            nfe.setFrete(xpp.getText());
                        } else if (name.equalsIgnoreCase("vSeg")) {
                            nfe.setSeguro(xpp.getText());
                        } else if (name.equalsIgnoreCase("vOutro")) {
                            nfe.setOutros(xpp.getText());
                        } else if (name.equalsIgnoreCase("vIPI")) {
                            nfe.setIpi(xpp.getText());
                        } else if (name.equalsIgnoreCase("vNF")) {
                            nfe.setTotalIcms(xpp.getText());
                        } else if (name.equalsIgnoreCase("dhEmi")) {
                            nfe.setHoraEmissao(getHoraFormatada(xpp.getText()));
                        } else if (name.equalsIgnoreCase("infCpl")) {
                            nfe.setInformacoesAdicionais(xpp.getText());
                        }
                    }
                    break;
                default:
                    break;
            }

            eventType = xpp.next();
        }
        System.out.println("End document");

        return nfe;
    }

    /**
     * Parses a timestamp with date, time to the second and a zone offset, and formats it as
     * dd/MM/yyyy HH:mm in the device's default time zone, dropping the seconds. A time of
     * 14:30:00-03:00 shows as 14:30 on a device set to -03:00 and as 17:30 on one set to UTC.
     */
    private static String getHoraFormatada(String horaNfe) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        DateTimeFormatter dtf = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZ");

        return simpleDateFormat.format(dtf.parseDateTime(horaNfe).toDate());
    }

    /**
     * Parses and formats in the same default zone, so day, month and year keep their values and
     * only their order changes, from yyyy-MM-dd to dd/MM/yyyy.
     */
    private static String getDiaFormatado(String horaNfe) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
        DateTimeFormatter dtf = DateTimeFormat.forPattern("yyyy-MM-dd");

        return simpleDateFormat.format(dtf.parseDateTime(horaNfe).toDate());
    }
}
