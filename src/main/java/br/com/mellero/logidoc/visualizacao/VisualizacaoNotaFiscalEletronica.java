/*
 * Renders a parsed electronic invoice (Nfe) as a simplified DANFE PDF in Courier fonts. setNfe
 * parses the XML into the nfe field and must run before geraArquivo, which returns null while nfe
 * is null. geraArquivo appends, in print order, a receipt stub, a description header, a barcode
 * with the access key, the protocol, dates, emitter and recipient blocks, optional installments,
 * products, taxes and optional additional data, with dotted lines between sections. It then hands
 * the list to the inherited getFile. getTabela, geraImpostos and geraEmitenteDestinatario build
 * the repeated table shapes.
 */
package br.com.mellero.logidoc.visualizacao;

import android.app.Activity;

import br.com.mellero.base.util.Conversor;
import br.com.mellero.logidoc.notafiscaleletronica.Duplicata;
import br.com.mellero.logidoc.notafiscaleletronica.Nfe;
import br.com.mellero.logidoc.notafiscaleletronica.NfeUtil;

import com.itextpdf.text.Chunk;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.FontFactory;
import com.itextpdf.text.pdf.FontSelector;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.draw.LineSeparator;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public class VisualizacaoNotaFiscalEletronica extends AbstractVisualizacao {

    private Nfe nfe;
    /**
     * These are extra Courier selectors beside the inherited selector. The 24 pt one is for the
     * handwritten date and signature blanks, and the 21 pt bold one is for section titles.
     */
    private FontSelector selectorMenor, selectorMaior, selectorNegrito;

    public VisualizacaoNotaFiscalEletronica(Activity contexto) {
        super(contexto);

        // Overwrites the inherited fonte and selector with Courier 18 pt. The access key and
        // protocol cells pass this selector explicitly.
        fonte = FontFactory.getFont(FontFactory.COURIER, 18);
        selector = new FontSelector();
        selector.addFont(fonte);

        Font fonteMenor = FontFactory.getFont(FontFactory.COURIER, 16);
        selectorMenor = new FontSelector();
        selectorMenor.addFont(fonteMenor);

        Font fonteMaior = FontFactory.getFont(FontFactory.COURIER, 24);
        selectorMaior = new FontSelector();
        selectorMaior.addFont(fonteMaior);

        Font fonteNegrito = FontFactory.getFont(FontFactory.COURIER, 21, Font.BOLD);
        selectorNegrito = new FontSelector();
        selectorNegrito.addFont(fonteNegrito);
    }

    /**
     * A parse failure only prints the stack trace and leaves nfe null, so geraArquivo then returns
     * null.
     */
    public void setNfe(String xml){
        // Clearing the field first means a failed parse never leaves an earlier note behind to be
        // rendered.
        this.nfe = null;
        try {
            this.nfe = NfeUtil.nfeFromXml(xml);
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Every table made here spans the full width and gets a top padding of half the font size, by
     * integer division: 12 gives 6, 13 gives 6.
     */
    private PdfPTable getTabela(int colunas){
        PdfPTable tabela = new PdfPTable(colunas);
        tabela.setWidthPercentage(100f);
        tabela.setPaddingTop(tamanhoFonte/2);
        return tabela;
    }

    @Override
    public File geraArquivo() {
        // Without a parsed note nothing is drawn and no folder is created.
        if (nfe == null) {
            return null;
        }
        new Date().getTime();
        // File.mkdirs returns false without throwing when the folder already exists, so no
        // existence check is needed.
        new File(getPDFPath(contexto)).mkdirs();

        // These use integer division: with tamanhoFonte 10 the three paddings are 5, 3 and 10.
        int paddingInicioTabela = tamanhoFonte/2;
        int paddingmenor = tamanhoFonte/3;
        int paddingMaior = tamanhoFonte;

        List<Object> elementos = new ArrayList<>();
        // Four columns: the two header halves (span 2 each) fill row one. The emitter name (span
        // 2) plus the number label and value (one column each) fill row two.
        PdfPTable informacoesEmpresa = getTabela(4);

        PdfPCell cabecalhoEsquerdo = getCelula("RECEBEMOS DE");
        cabecalhoEsquerdo.setColspan(2);
        cabecalhoEsquerdo.setBorder(0);
        cabecalhoEsquerdo.setVerticalAlignment(8);

        PdfPCell cabecalhoDireito = getCelula("OS PRODUTOS DA NF-e");
        cabecalhoDireito.setColspan(2);
        cabecalhoDireito.setBorder(0);
        cabecalhoDireito.setVerticalAlignment(8);

        PdfPCell labelNumero = getCelula("Nº\nSÉRIE");
        labelNumero.setVerticalAlignment(8);
        labelNumero.setBorder(0);

        PdfPCell numero = getCelula(nfe.getNumero()+"\n"+nfe.getSerie());
        numero.setBorder(0);
        numero.setHorizontalAlignment(Element.ALIGN_RIGHT);

        informacoesEmpresa.addCell(cabecalhoEsquerdo);
        informacoesEmpresa.addCell(cabecalhoDireito);
        //nome da empresa
        if(nfe.getNomeEmitente() != null) {
            PdfPCell emitente = getCelula(nfe.getNomeEmitente());
            emitente.setColspan(2);
            emitente.setBorder(0);
            emitente.setVerticalAlignment(8);
            informacoesEmpresa.addCell(emitente);
        }

        informacoesEmpresa.addCell(labelNumero);
        informacoesEmpresa.addCell(numero);

        elementos.add(informacoesEmpresa);
        LineSeparator ls = new LineSeparator();
        elementos.add(new Chunk(ls));

        // Cells fill row by row. Adding both labels before both blanks therefore puts the labels
        // above their write-in lines.
        PdfPTable dataAssinatura = getTabela(2);
        PdfPCell labelData = getCelula("DATA DE RECEBIMENTO");
        labelData.setBorder(0);
        labelData.setPaddingTop(paddingInicioTabela);
        labelData.setVerticalAlignment(8);

        PdfPCell data = getCelula("__/__/____", selectorMaior);
        data.setPaddingTop(tamanhoFonte);
        data.setBorder(0);
        data.setVerticalAlignment(8);

        PdfPCell labelAssinatura = getCelula("IDENTIFICAÇÃO/ASSINATURA");
        labelAssinatura.setBorder(0);
        labelAssinatura.setPaddingTop(paddingInicioTabela);
        labelAssinatura.setVerticalAlignment(8);

        PdfPCell assinatura = getCelula("___________________", selectorMaior);
        assinatura.setBorder(0);
        assinatura.setPaddingTop(tamanhoFonte);
        assinatura.setVerticalAlignment(8);

        dataAssinatura.addCell(labelData);
        dataAssinatura.addCell(labelAssinatura);
        dataAssinatura.addCell(data);
        dataAssinatura.addCell(assinatura);
        elementos.add(dataAssinatura);
        elementos.add(getLinhaPontilhada());

        // The description spans two columns and the labels and values take one each, filling the
        // four-column row. The values cell stacks operation, number and series on separate lines
        // to match the three labels beside it.
        PdfPTable descricao = getTabela(4);
        PdfPCell textoDescricao = getCelula("DANFE SIMPLIFICADO DOCUMENTO AUXILIAR DA NOTA FISCAL ELETRÔNICA");
        textoDescricao.setColspan(2);
        textoDescricao.setPaddingTop(paddingInicioTabela);
        textoDescricao.setBorder(0);
        textoDescricao.setHorizontalAlignment(5);

        PdfPCell textoInformacoes = getCelula("OPERAÇÃO\nNº\nSÉRIE");
        textoInformacoes.setPaddingTop(paddingInicioTabela);
        textoInformacoes.setBorder(0);
        textoInformacoes.setVerticalAlignment(8);

        PdfPCell informacoes = getCelula(nfe.getOperacao()+"\n"+nfe.getNumero()+"\n"+nfe.getSerie());
        informacoes.setBorder(0);
        informacoes.setPaddingTop(paddingInicioTabela);
        informacoes.setVerticalAlignment(8);
        informacoes.setHorizontalAlignment(Element.ALIGN_RIGHT);

        descricao.addCell(textoDescricao);
        descricao.addCell(textoInformacoes);
        descricao.addCell(informacoes);

        elementos.add(descricao);

        // The list holds tables, chunks and this barcode object alike, which is why it is typed
        // Object. The barcode is built from the same access key that is printed in text below it.
        CodigoBarras codigoBarras = new CodigoBarras(nfe.getChaveAcesso());
        elementos.add(codigoBarras);

        PdfPTable tabelaChave = getTabela(1);
        PdfPCell tituloChave = getCelula("CHAVE DE ACESSO", selector);
        tituloChave.setPaddingTop(paddingmenor);
        tituloChave.setBorder(0);
        tabelaChave.addCell(tituloChave);

        PdfPCell celulaChave = getCelula(nfe.getChaveAcesso(), selector);
        celulaChave.setPaddingTop(paddingmenor);
        celulaChave.setBorder(0);
        celulaChave.setHorizontalAlignment(8);
        tabelaChave.addCell(celulaChave);

        elementos.add(tabelaChave);

        // This table has one column, so the title, protocol number and protocol time each get
        // their own row. Only the title gets the large top padding.
        PdfPTable tabelaProtocolo = getTabela(1);
        PdfPCell celulaTituloProtocolo = getCelula("PROTOCOLO DE AUTORIZAÇÃO DE USO", selector);
        celulaTituloProtocolo.setPaddingTop(paddingMaior);
        celulaTituloProtocolo.setBorder(0);
        tabelaProtocolo.addCell(celulaTituloProtocolo);

        PdfPCell celulaProtocolo = getCelula(nfe.getNumeroProtocolo(), selector);
        celulaProtocolo.setPaddingTop(paddingmenor);
        celulaProtocolo.setBorder(0);
        tabelaProtocolo.addCell(celulaProtocolo);

        PdfPCell celulaDataProtocolo = getCelula(nfe.getHoraProtocolo(), selector);
        celulaDataProtocolo.setPaddingTop(paddingmenor);
        celulaDataProtocolo.setBorder(0);
        tabelaProtocolo.addCell(celulaDataProtocolo);

        elementos.add(tabelaProtocolo);

        // Six columns: the first two rows each split 3 + 1 + 2. The nature of operation sits on
        // the left, and the emission and exit labels with their right-aligned values sit on the
        // right.
        PdfPTable tabelaDatas = getTabela(6);
        PdfPCell labelNatureza = getCelula("NATUREZA DA OPERAÇÃO");
        labelNatureza.setColspan(3);
        labelNatureza.setPaddingTop(paddingMaior);
        labelNatureza.setBorder(0);
        labelNatureza.setHorizontalAlignment(5);
        tabelaDatas.addCell(labelNatureza);

        PdfPCell labelEmissao = getCelula("EMISSÃO");
        labelEmissao.setBorder(0);
        labelEmissao.setPaddingTop(paddingMaior);
        labelEmissao.setVerticalAlignment(8);
        tabelaDatas.addCell(labelEmissao);

        PdfPCell emissao = getCelula(nfe.getHoraEmissao());
        emissao.setBorder(0);
        emissao.setColspan(2);
        emissao.setPaddingTop(paddingMaior);
        emissao.setVerticalAlignment(8);
        emissao.setHorizontalAlignment(Element.ALIGN_RIGHT);
        tabelaDatas.addCell(emissao);

        PdfPCell natureza = getCelula(nfe.getNaturezaOperacao());
        natureza.setColspan(3);
        natureza.setBorder(0);
        natureza.setVerticalAlignment(8);
        tabelaDatas.addCell(natureza);

        PdfPCell labelSaida = getCelula("SAÍDA");
        labelSaida.setBorder(0);
        labelSaida.setVerticalAlignment(8);
        tabelaDatas.addCell(labelSaida);

        // The exit date and time are printed as a fixed blank pattern to fill in by hand, not read
        // from the note.
        PdfPCell saida = getCelula("  /  /     00:00");
        saida.setColspan(2);
        saida.setBorder(0);
        saida.setVerticalAlignment(8);
        saida.setHorizontalAlignment(Element.ALIGN_RIGHT);
        tabelaDatas.addCell(saida);

        PdfPCell vazio = getCelula("");
        vazio.setBorder(0);
        vazio.setColspan(3);
        tabelaDatas.addCell(vazio);

        PdfPCell hora = getCelula("HORA");
        hora.setColspan(2);
        hora.setBorder(0);
        hora.setVerticalAlignment(8);
        tabelaDatas.addCell(hora);

        elementos.add(tabelaDatas);
        elementos.add(getLinhaPontilhada());

        // Emitter and recipient use the same builder and differ only in the title and the nfe
        // getters passed in.
        elementos.add(geraEmitenteDestinatario("EMITENTE", nfe.getNomeEmitente(), nfe.getRuaEmitente(), nfe.getNumeroEnderecoEmitente(), nfe.getComplementoEmitente(), nfe.getBairroEmitente(), nfe.getCidadeEmitente(), nfe.getEstadoEmitente(), nfe.getCadastroGeralEmitente(), nfe.getInscricaoEstadualEmitente()));
        elementos.add(getLinhaPontilhada());
        elementos.add(geraEmitenteDestinatario("DESTINATÁRIO", nfe.getNomeDestinatario(), nfe.getRuaDestinatario(), nfe.getNumeroEnderecoDestinatario(), nfe.getComplementoDestinatario(), nfe.getBairroDestinatario(), nfe.getCidadeDestinatario(), nfe.getEstadoDestinatario(), nfe.getCadastroGeralDestinatario(), nfe.getInscricaoEstadualDestinatario()));
        elementos.add(getLinhaPontilhada());

        //dados financeiros
        if(nfe.getDuplicatas() != null && !nfe.getDuplicatas().isEmpty()) {
            PdfPTable tabelaLabelFinanceiro = getTabela(2);
            PdfPCell celulaLabelFinanceiro = getCelula("DADOS FINANCEIROS", selectorNegrito);
            celulaLabelFinanceiro.setColspan(2);
            celulaLabelFinanceiro.setPaddingTop(paddingInicioTabela);
            celulaLabelFinanceiro.setBorder(0);
            tabelaLabelFinanceiro.addCell(celulaLabelFinanceiro);

            // Each installment adds two rows: due date and document side by side, then the value
            // across both columns. The value cell's bottom padding separates it from the next
            // installment, so three installments give the title row plus six rows.
            for (Duplicata duplicata : nfe.getDuplicatas()) {
                PdfPCell celulaVencimento = getCelula("VENCIMENTO: " + duplicata.getVencimento());
                celulaVencimento.setBorder(0);
                celulaVencimento.setVerticalAlignment(8);
                tabelaLabelFinanceiro.addCell(celulaVencimento);

                // The reference joins the note's document and the installment number with a slash,
                // as in document/number.
                PdfPCell celulaTituloDocumento = getCelula("DOCUMENTO: " + nfe.getDocumento() + "/" + duplicata.getNumero());
                celulaTituloDocumento.setBorder(0);
                celulaTituloDocumento.setVerticalAlignment(8);
                tabelaLabelFinanceiro.addCell(celulaTituloDocumento);

                PdfPCell celulaValor = getCelula("VALOR: " + Conversor.doubleToReal(duplicata.getValor(), Boolean.FALSE));
                celulaValor.setColspan(2);
                celulaValor.setPaddingTop(0);
                celulaValor.setPaddingBottom(tamanhoFonte);
                celulaValor.setBorder(0);
                celulaValor.setVerticalAlignment(8);
                tabelaLabelFinanceiro.addCell(celulaValor);
            }

            elementos.add(tabelaLabelFinanceiro);

            elementos.add(getLinhaPontilhada());
        }

        //produtos
        PdfPTable tabelaLabelDadosProduto = getTabela(1);
        PdfPCell celulaLabelDadosProduto = getCelula("DADOS DOS PRODUTOS", selectorNegrito);
        celulaLabelDadosProduto.setPaddingTop(paddingInicioTabela);
        celulaLabelDadosProduto.setBorder(0);
        tabelaLabelDadosProduto.addCell(celulaLabelDadosProduto);

        elementos.add(tabelaLabelDadosProduto);

        // The product tables come back from getTabelaProdutos and are appended in the order it
        // returns them.
        for(Element tabela : getTabelaProdutos(true, nfe.getProdutoNfe())){
            elementos.add(tabela);
        }

        elementos.add(getLinhaPontilhada());
        // Ten cells, each with a label and its value on two lines. geraImpostos lays them five per
        // row, so they fill exactly two rows below the title.
        elementos.add(geraImpostos(new String[]{"VL ICMS\n"+nfe.getIcms(), "BC ICMS\n"+nfe.getBc(), "BC ICMSST\n"+nfe.getBcSt(), "VL ICMSST\n"+nfe.getSt(), "TOT PROD\n"+nfe.getTotalIcmsProdutos(),
                "VL FRETE\n"+nfe.getFrete(), "VL SEGURO\n"+nfe.getSeguro(), "VL OUTROS\n"+nfe.getOutros(), "VL IPI\n"+nfe.getIpi(), "TOT NFE\n"+nfe.getTotalIcms()}));

        // The separator is added inside the check, so no extra line appears when there is no
        // additional data.
        if(nfe.getInformacoesAdicionais() != null){
            elementos.add(getLinhaPontilhada());

            PdfPTable tabelaDadosAdicionais = getTabela(1);
            PdfPCell labelDadosAdicionais = getCelula("DADOS ADICIONAIS", selectorNegrito);
            labelDadosAdicionais.setPaddingTop(paddingInicioTabela);
            labelDadosAdicionais.setBorder(0);
            tabelaDadosAdicionais.addCell(labelDadosAdicionais);

            PdfPCell dadosAdicionais = getCelula(nfe.getInformacoesAdicionais());
            dadosAdicionais.setPaddingTop(paddingInicioTabela);
            dadosAdicionais.setBorder(0);
            tabelaDadosAdicionais.addCell(dadosAdicionais);

            elementos.add(tabelaDadosAdicionais);
        }

        // A closing table with one blank cell and spacing after it leaves empty space at the end
        // of the document.
        PdfPTable finaliza = new PdfPTable(1);
        finaliza.setSpacingAfter(tamanhoFonte);
        finaliza.setWidthPercentage(100f);
        addCelulaInformacao(finaliza , "              ", 1, Boolean.TRUE);
        elementos.add(finaliza);

        return getFile(elementos);
    }

    /**
     * Five-column table: the bold title spans the whole first row, and each string becomes one
     * borderless cell, filling rows left to right.
     */
    private PdfPTable geraImpostos(String[] impostos){
        PdfPTable tabela = getTabela(5);

        PdfPCell titulo = getCelula("CÁLCULO DO IMPOSTO", selectorNegrito);
        titulo.setBorder(0);
        titulo.setColspan(5);
        tabela.addCell(titulo);

        for(String imposto : impostos){
            PdfPCell celulaImposto = getCelula(imposto);
            celulaImposto.setBorder(0);
            tabela.addCell(celulaImposto);
        }

        return tabela;
    }

    /**
     * Builds a three-column block with a bold title, a multi-line body, and the CPF/CNPJ line,
     * with the IE beside it when one is given.
     */
    private PdfPTable geraEmitenteDestinatario(String titulo, String nome, String rua, String numero, String complemento, String bairro, String cidade, String estado, String cnpj, String ie){
        String corpo = "";

        // The name line is added only when a name exists, so the address then starts the body.
        if(nome != null) {
            corpo = corpo + nome + "\n";
        }

        corpo = corpo + Conversor.getEnderecoCompilado(rua, numero, complemento, bairro);

        // The city goes on a new line, and the comma is added only when a state follows. With city
        // X and state Y the tail is a line break and then "X, Y". A state without a city is
        // appended directly after the address, with no line break.
        if(cidade != null) {
            corpo = corpo + "\n" + cidade;

            if(estado != null) {
                corpo = corpo + ", ";
            }
        }

        if(estado != null) {
            corpo = corpo + estado;
        }

        PdfPTable tabela = new PdfPTable(3);
        tabela.setWidthPercentage(100f);

        PdfPCell celulaTitulo = getCelula(titulo, selectorNegrito);
        celulaTitulo.setColspan(3);
        celulaTitulo.setBorder(0);
        tabela.addCell(celulaTitulo);

        PdfPCell celulaCorpo = getCelula(corpo);
        celulaCorpo.setColspan(3);
        celulaCorpo.setBorder(0);
        tabela.addCell(celulaCorpo);

        PdfPCell celulaCnpj = getCelula("CPF/CNPJ: "+cnpj);
        // When an IE is given, the CPF/CNPJ cell takes two of the three columns and the
        // right-aligned IE cell takes the third.
        celulaCnpj.setColspan(ie != null ? 2 : 4);
        celulaCnpj.setBorder(0);
        tabela.addCell(celulaCnpj);

        if (ie != null) {
            PdfPCell celulaIe = getCelula("IE: " + ie);
            celulaIe.setHorizontalAlignment(Element.ALIGN_RIGHT);
            celulaIe.setBorder(0);
            tabela.addCell(celulaIe);
        }

        return tabela;
    }
}
