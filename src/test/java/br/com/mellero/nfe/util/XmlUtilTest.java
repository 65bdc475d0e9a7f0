package br.com.mellero.nfe.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import br.com.mellero.logidoc.util.NfeUtil;
import br.com.mellero.nfe.api.Endpoint;
import br.com.mellero.nfe.schema.EnviNFe;
import br.com.mellero.nfe.schema.IBSCBSTot;
import br.com.mellero.nfe.schema.NFe;
import br.com.mellero.nfe.schema.NfceCompleta;

@RunWith(RobolectricTestRunner.class)
public class XmlUtilTest {

	private static Element raiz(String xml) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
	}

	private static Element filho(Element pai, String nome) {
		return (Element) pai.getElementsByTagName(nome).item(0);
	}

	private static List<String> filhos(Element pai) {
		List<String> nomes = new ArrayList<>();
		for (Node n = pai.getFirstChild(); n != null; n = n.getNextSibling()) {
			nomes.add(n.getNodeName());
		}
		return nomes;
	}

	@Test
	public void notaDeExemploSaiNaOrdemDoLayoutComChaveENumeracaoDosItens() throws Exception {
		Element infNFe = filho(raiz(NfeUtil.getXmlExemplo(123, 2)), "infNFe");

		// No dest group was set, so none is written; det repeats per item.
		assertEquals(List.of("ide", "emit", "det", "det", "total", "transp", "pag", "infAdic"), filhos(infNFe));
		String chave = infNFe.getAttribute("Id").substring(3);
		assertTrue(chave.matches("43\\d{4}11222333000181651010000001231\\d{9}"));
		assertEquals(chave.substring(43), XmlUtil.gerarCodigoVerificador(chave.substring(0, 43)));
		assertEquals("2", ((Element) infNFe.getElementsByTagName("det").item(1)).getAttribute("nItem"));

		assertEquals(List.of("CNPJ", "xNome", "xFant", "enderEmit", "IE", "CRT"), filhos(filho(infNFe, "emit")));
		assertEquals("RS", filho(infNFe, "UF").getTextContent());
		assertEquals(List.of("vTotTrib", "ICMS", "PIS", "COFINS"), filhos(filho(infNFe, "imposto")));
		assertEquals(List.of("orig", "CST", "modBC", "vBC", "pICMS", "vICMS"), filhos(filho(infNFe, "ICMS00")));
		assertEquals(List.of("ICMSTot"), filhos(filho(infNFe, "total")));
		Element icmsTot = filho(infNFe, "ICMSTot");
		assertEquals("0.36", filho(icmsTot, "vICMS").getTextContent());
		assertEquals("2.00", filho(icmsTot, "vNF").getTextContent());
	}

	@Test
	public void notaSalvaComProtocoloELidaDeVolta() throws Exception {
		String protocolo = "<protNFe versao=\"4.00\"><infProt><nProt>143250000012345</nProt>"
				+ "<dhRecbto>2025-03-10T14:20:00-03:00</dhRecbto></infProt></protNFe>";
		String salvo = XmlUtil.criaXmlSalvamento(NfeUtil.getXmlExemplo(7, 2), protocolo, Endpoint.AUTORIZACAO);

		assertEquals(List.of("NFe", "protNFe"), filhos(raiz(salvo)));
		NfceCompleta nota = XmlUtil.nfeFromXml(salvo);
		assertEquals("143250000012345", nota.getNumeroProtocolo());
		assertEquals("7", nota.getInfNFe().getIde().getNNF());
		assertEquals("1-Saída", nota.getInfNFe().getIde().getTpNF());
		assertEquals("EMPRESA EXEMPLO LTDA", nota.getInfNFe().getEmit().getXNome());
		assertEquals("RS", nota.getInfNFe().getEmit().getEnderEmit().getUF().name());
		assertEquals(2, nota.getInfNFe().getDet().size());
		assertEquals("1.00", nota.getInfNFe().getDet().get(1).getProd().getVProd());
		assertEquals("2.00", nota.getInfNFe().getTotal().getICMSTot().getVProd());
		assertEquals(2, nota.getInfNFe().getPag().getDetPag().size());
	}

	@Test
	public void grupoSemValoresFicaDeForaETextoEEscapado() throws Exception {
		NFe nfe = new NFe();
		nfe.setInfNFe(new NFe.InfNFe());
		NFe.InfNFe.Ide ide = new NFe.InfNFe.Ide();
		ide.setCUF("43");
		ide.setDhEmi("2025-03-10T14:20:00-0300");
		ide.setMod("55");
		ide.setSerie("1");
		ide.setNNF("10");
		ide.setTpEmis("1");
		ide.setCNF("12345678");
		ide.setCDV("0");
		nfe.getInfNFe().setIde(ide);
		nfe.getInfNFe().setEmit(new NFe.InfNFe.Emit());
		nfe.getInfNFe().getEmit().setCNPJ("11222333000181");
		nfe.getInfNFe().getEmit().setXNome(" A & B <C> ");
		nfe.getInfNFe().getEmit().setXFant("");
		nfe.getInfNFe().setTotal(new NFe.InfNFe.Total());
		nfe.getInfNFe().getTotal().setIBSCBSTot(new IBSCBSTot());
		EnviNFe lote = new EnviNFe();
		lote.getNFe().add(nfe);

		String xml = XmlUtil.objectToXml(lote);

		assertTrue(xml, xml.contains("<emit><CNPJ>11222333000181</CNPJ><xNome>A &amp; B &lt;C&gt;</xNome></emit>"));
		assertFalse(xml.contains("xFant"));
		assertFalse(xml.contains("total"));
		assertEquals(List.of("ide", "emit"), filhos(filho(raiz(xml), "infNFe")));
	}
}
