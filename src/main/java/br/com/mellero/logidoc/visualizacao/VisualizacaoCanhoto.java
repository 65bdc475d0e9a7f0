/*
 * Builds a receipt-stub PDF for one Orcamento. It puts a header cell and then four full-width
 * iText tables into a list in print order: company, client, purchase value, and a payment and
 * signature block. That list goes to the inherited getFile, which produces the returned File. A
 * DocumentException is only printed and ends in a null return, so callers must handle null.
 */
package br.com.mellero.logidoc.visualizacao;

import android.app.Activity;

import br.com.mellero.base.util.Conversor;
import br.com.mellero.logidoc.bean.Orcamento;

import com.itextpdf.text.DocumentException;
import com.itextpdf.text.pdf.PdfPTable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VisualizacaoCanhoto extends AbstractVisualizacao {

    public VisualizacaoCanhoto(Activity context, Orcamento orcamento) {
        super(context, orcamento);
    }

    @Override
    public File geraArquivo() {

        try{
            // The PDF folder is created before any layout, and only when it is missing.
            File pastaPdfs = new File(getPDFPath(contexto));

            if(!pastaPdfs.exists()){
                pastaPdfs.mkdirs();
            }

            List<Object> elementos = new ArrayList<>();

            addCelulaCabecalho(elementos, "Canhoto"+"  "+orcamento.getIdExterno()+" ("+orcamento.getData()+")");

            //Informações da Empresa
            PdfPTable informacoesEmpresa = new PdfPTable(2);
            // The gap after each table equals the font size, so sections are separated by about
            // one text line.
            informacoesEmpresa.setSpacingAfter(tamanhoFonte);
            informacoesEmpresa.setWidthPercentage(100f);

            addCelulaInformacao(informacoesEmpresa , "CNPJ: "+empresa.getCnpj(), 2, Boolean.TRUE);
            addCelulaInformacao(informacoesEmpresa, empresa.getRazaoSocial(), 2, Boolean.TRUE);

            elementos.add(informacoesEmpresa);

            // controleColunas is inherited state that is set back to zero after each table is
            // finished and before the next one is filled.
            controleColunas = 0;

            //Informações do Cliente
            PdfPTable informacoesCliente = new PdfPTable(2);
            informacoesCliente.setSpacingAfter(tamanhoFonte);
            informacoesCliente.setWidthPercentage(100f);

            addCelulaInformacao(informacoesCliente , "Cliente: "+orcamento.getNomeCliente(), 2, Boolean.TRUE);
            // The label depends only on the digit count: a value with exactly 14 digits, such as
            // ##.###.###/####-##, prints CNPJ. Any other count, such as the 11 of a CPF or an
            // empty value, prints CPF.
            addCelulaInformacao(informacoesCliente, (Conversor.getSomenteNumeros(orcamento.getCadastroCliente()).length() != 14 ? "CPF: " : "CNPJ: ")+orcamento.getCadastroCliente(), 2, Boolean.TRUE);

            elementos.add(informacoesCliente);

            controleColunas = 0;

            //Informações gerais
            PdfPTable informacoesGerais = new PdfPTable(1);
            informacoesGerais.setSpacingAfter(tamanhoFonte);
            informacoesGerais.setWidthPercentage(100f);

            addCelulaInformacao(informacoesGerais , "Valor da compra: "+ Conversor.doubleToReal(orcamento.getValor(), Boolean.TRUE));
            elementos.add(informacoesGerais);

            controleColunas = 0;

            //Informações do Pagamento
            PdfPTable informacoesPagamento = new PdfPTable(2);
            informacoesPagamento.setSpacingAfter(tamanhoFonte);
            informacoesPagamento.setWidthPercentage(100f);

            // The space-only cells act as blank lines between the Entrada, Saldo Devedor and
            // signature lines, leaving room to write by hand. Every cell spans both columns, so
            // each one is a row of its own.
            addCelulaInformacao(informacoesPagamento , "               ", 2, Boolean.TRUE);
            addCelulaInformacao(informacoesPagamento , "Entrada: ___________________________", 2, Boolean.TRUE);
            addCelulaInformacao(informacoesPagamento , "               ", 2, Boolean.TRUE);
            addCelulaInformacao(informacoesPagamento , "Saldo Devedor: _____________________", 2, Boolean.TRUE);
            addCelulaInformacao(informacoesPagamento , "               ", 2, Boolean.TRUE);
            addCelulaInformacao(informacoesPagamento, "Assinatura do responsável :", 2, Boolean.TRUE);
            addCelulaInformacao(informacoesPagamento, "               ", 2, Boolean.TRUE);
            addCelulaInformacao(informacoesPagamento, "____________________________________", 2, Boolean.TRUE);

            elementos.add(informacoesPagamento);

            return getFile(elementos);
        } catch (DocumentException e){
            e.printStackTrace();
        }

        return null;
    }
}
