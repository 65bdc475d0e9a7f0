/*
 * Builds a budget PDF by collecting header cells and iText tables into one ordered list and
 * passing that list to the inherited getFile, which returns the written file. The sections run in
 * this order: title, company, client, item count, installments when there are any, seller, notes
 * when present, the product table, the totals block and closing lines. The company, client,
 * payment, seller and font-size fields come from the superclass. After a section is finished, its
 * table is added to the list and the inherited controleColunas is set back to 0 before the next
 * section is filled.
 */
package br.com.mellero.logidoc.visualizacao;

import android.app.Activity;

import br.com.mellero.base.util.Conversor;
import br.com.mellero.logidoc.bean.Orcamento;
import br.com.mellero.logidoc.util.SessaoLogidoc;

import com.itextpdf.text.DocumentException;
import com.itextpdf.text.pdf.PdfPTable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Fills in only geraArquivo; the layout helpers and the objects it reads come from
 * AbstractVisualizacao.
 */
public class VisualizacaoOrcamento extends AbstractVisualizacao{
	
	public VisualizacaoOrcamento(Activity contexto, Orcamento orcamento) {
		super(contexto, orcamento);
	}

	@Override
	public File geraArquivo() {
		try {
			// Creates the PDF folder, with any missing parents, before getFile writes into it.
			File dir = new File(getPDFPath(contexto));
			if(!dir.exists()){
				dir.mkdirs();
			}
			// Holds Object entries because header cells and PdfPTable instances are mixed, and
			// their order here is their order on the page.
			List<Object> elementos = new ArrayList<Object>();
			
			addCelulaCabecalho(elementos, "Orçamento " + orcamento.getIdExterno() + " (" + orcamento.getData() + ")");
			
			PdfPTable informacoesEmpresa = new PdfPTable(2);
			informacoesEmpresa.setSpacingAfter(tamanhoFonte);
			informacoesEmpresa.setWidthPercentage(100);
			addCelulaInformacao(informacoesEmpresa, "CNPJ: " + empresa.getCnpj(), 2, true);
			// The null check comes before equals(1) because the setting may be unset; only the
			// value 1 prints the trade name, and null or any other value prints the legal name.
			if (SessaoLogidoc.getInstance().getConfiguracoesAdicionais().getImpFdvOrcFantasia() != null && 
				SessaoLogidoc.getInstance().getConfiguracoesAdicionais().getImpFdvOrcFantasia().equals(1)) {
				addCelulaInformacao(informacoesEmpresa, empresa.getNomeFantasia(), 2, true);
			} else {
				addCelulaInformacao(informacoesEmpresa, empresa.getRazaoSocial(), 2, true);
			}
			elementos.add(informacoesEmpresa);
			controleColunas = 0;
			
			PdfPTable informacoesCliente = new PdfPTable(2);
			informacoesCliente.setSpacingAfter(tamanhoFonte);
			informacoesCliente.setWidthPercentage(100);
			addCelulaInformacao(informacoesCliente, "Cliente: " + orcamento.getNomeCliente(), 2, true);
			// Counts only the digits, so "12.345.678/0001-90" has 14 and gets the CNPJ label,
			// while "123.456.789-09" has 11 and gets CPF.
			addCelulaInformacao(informacoesCliente, ((Conversor.getSomenteNumeros(orcamento.getCadastroCliente()).length() == 14) ? "CNPJ: " : "CPF: ") + orcamento.getCadastroCliente(), 2, true);
			addCelulaInformacao(informacoesCliente, "Código: " + orcamento.getCodigoCliente(), 2, true);
			// The contact line is skipped when the client name already begins with the contact, so
			// the same name is not printed twice.
			if (cliente != null && cliente.getContato() != null && !cliente.getContato().isEmpty() && !orcamento.getNomeCliente().startsWith(cliente.getContato())) {
				addCelulaInformacao(informacoesCliente, "Contato: " + cliente.getContato(), 2, true);
			}
			elementos.add(informacoesCliente);
			controleColunas = 0;
			
			PdfPTable informacoesGerais = new PdfPTable(1);
			informacoesGerais.setSpacingAfter(tamanhoFonte);
			informacoesGerais.setWidthPercentage(100);
			addCelulaInformacao(informacoesGerais, "Produtos: " + orcamento.getQuantidadeItens());
			elementos.add(informacoesGerais);
			controleColunas = 0;
			
			// The block is built only with at least one installment, which also keeps the division
			// below from using zero; for example, a total of 300.00 over 3 installments prints
			// 100.00 each.
			if (formaPagamento.getNumeroParcelas() > 0) {
				PdfPTable informacoesPagamento = new PdfPTable(2);
				informacoesPagamento.setSpacingAfter(tamanhoFonte);
				informacoesPagamento.setWidthPercentage(100);
				addCelulaInformacao(informacoesPagamento, "Parcelas: " + formaPagamento.getNumeroParcelas(), 2, true);
				addCelulaInformacao(informacoesPagamento, "Valor da parcela " +Conversor.doubleToReal((orcamento.getTotal()/Integer.valueOf(formaPagamento.getNumeroParcelas())),true), 2, true);
					addCelulaInformacao(informacoesPagamento, "Forma de pagamento: " + formaPagamento.getDescricao(), 2, true);
				elementos.add(informacoesPagamento);
			}
			// Runs whether or not the payment table was built.
			controleColunas = 0;
			
			PdfPTable informacoesVendedor = new PdfPTable(2);
			informacoesVendedor.setSpacingAfter(tamanhoFonte);
			informacoesVendedor.setWidthPercentage(100);
			addCelulaInformacao(informacoesVendedor, "Vendedor: " + usuario.getNomeVendedor(), 2, true);

			if (usuario.getTelefone() != null && !usuario.getTelefone().isEmpty()) {
				addCelulaInformacao(informacoesVendedor, "Telefone: " + usuario.getTelefone());
			}
			if (usuario.getCelular() != null && !usuario.getCelular().isEmpty()) {
				addCelulaInformacao(informacoesVendedor, "Celular: " + usuario.getCelular());
			}
			if (usuario.getEmail() != null && !usuario.getEmail().isEmpty()) {
				addCelulaInformacao(informacoesVendedor, "E-mail: " + usuario.getEmail(), 2, true);
			}
			elementos.add(informacoesVendedor);
			
			// The label table has no spacing after it, so the label sits directly above the notes
			// text, and only the text table adds space.
			if (orcamento.getObservacoes() != null && !orcamento.getObservacoes().isEmpty()) {
				PdfPTable labelObservacoes = new PdfPTable(1);
				labelObservacoes.setWidthPercentage(100);
				addCelulaInformacao(labelObservacoes, "Observações:");
				elementos.add(labelObservacoes);

				PdfPTable observacoes = new PdfPTable(1);
				observacoes.setSpacingAfter(tamanhoFonte);
				observacoes.setWidthPercentage(100);
				addCelulaInformacao(observacoes, orcamento.getObservacoes());
				elementos.add(observacoes);
			}
			
			controleColunas = 0;
			elementos.addAll(getTabelaProdutos(false, orcamento.getProdutosOrcamento()));
			
			PdfPTable totalOrcamento = new PdfPTable(2);
			totalOrcamento.setSpacingBefore(tamanhoFonte * 2);
			totalOrcamento.setSpacingAfter(tamanhoFonte);
			totalOrcamento.setWidthPercentage(100);
			// The product subtotal is shown only when it differs from the final total; values are
			// compared with equals, not ==.
			if (!orcamento.getValor().equals(orcamento.getTotal())) {
				addCelulaInformacao(totalOrcamento, "Subtotal Prod.: ", 1, false);
				addCelulaInformacao(totalOrcamento, " = " + Conversor.doubleToReal(orcamento.getValor(),true), true, true);
			}
			// Freight and discount rows appear only when positive, each written as a label cell
			// followed by a signed amount cell.
			if (orcamento.getValorFrete() > 0) {
				addCelulaInformacao(totalOrcamento, "Frete: ", 1, false);
				addCelulaInformacao(totalOrcamento, " + " + Conversor.doubleToReal(orcamento.getValorFrete(),true), true, true);
			}
			if (orcamento.getDesconto() > 0) {
				addCelulaInformacao(totalOrcamento, "Desconto: ", 1, false);
				addCelulaInformacao(totalOrcamento, " - " + Conversor.doubleToReal(orcamento.getDesconto(),true), true, true);
			}
			addCelulaInformacao(totalOrcamento, "Total: ", 1, false);
			addCelulaInformacao(totalOrcamento, " = " + Conversor.doubleToReal(orcamento.getTotal(),true), true, true);
			elementos.add(totalOrcamento);
			
			// The closing section is a dashed line followed by two tables holding only spaces,
			// each with spacing after, which leaves blank room at the end of the page.
			PdfPTable finaliza = new PdfPTable(1);			
			finaliza.setSpacingAfter(tamanhoFonte);
			finaliza.setWidthPercentage(100);
			addCelulaInformacao(finaliza, "------------------------------------------------", 1, true);			
			elementos.add(finaliza);
			
			PdfPTable finaliza2 = new PdfPTable(1);			
			finaliza2.setSpacingAfter(tamanhoFonte);
			finaliza2.setWidthPercentage(100);
			addCelulaInformacao(finaliza2, "              ", 1, true);			
			elementos.add(finaliza2);
			
			PdfPTable finaliza3 = new PdfPTable(1);			
			finaliza3.setSpacingAfter(tamanhoFonte);
			finaliza3.setWidthPercentage(100);
			addCelulaInformacao(finaliza3, "              ", 1, true);			
			elementos.add(finaliza3);
			
			// Hands over the full ordered list; any DocumentException raised while building or
			// writing is printed, and the method falls through to return null.
			return getFile(elementos);
		} catch (DocumentException e) {
			e.printStackTrace();
		}
		return null;
	}
	
}
