/*
 * Checks how XmlUtil.objectToXml writes an NFe batch: empty values and groups are left out, and
 * text is trimmed and escaped. It also checks that elements follow each other with nothing written
 * between them. Three DOM helpers parse the produced string back so the test can look at the order
 * of the children of infNFe.
 */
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
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import br.com.mellero.nfe.schema.EnviNFe;
import br.com.mellero.nfe.schema.IBSCBSTot;
import br.com.mellero.nfe.schema.NFe;

@RunWith(RobolectricTestRunner.class)
public class XmlUtilTest {

	private static Element raiz(String xml) throws Exception {
		// The default factory is not namespace-aware, so later tag lookups match element names
		// exactly as they are written.
		return DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
	}

	private static Element filho(Element pai, String nome) {
		// Searches all descendants, not only direct children, and yields null when no element has
		// that tag.
		return (Element) pai.getElementsByTagName(nome).item(0);
	}

	private static List<String> filhos(Element pai) {
		List<String> nomes = new ArrayList<>();
		// Every child node is listed, with text nodes shown as #text, so whitespace between
		// elements would make the list assertion fail.
		for (Node n = pai.getFirstChild(); n != null; n = n.getNextSibling()) {
			nomes.add(n.getNodeName());
		}
		return nomes;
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
		// An empty trade name must not produce an empty xFant element.
		nfe.getInfNFe().getEmit().setXFant("");
		nfe.getInfNFe().setTotal(new NFe.InfNFe.Total());
		// A total that holds only an empty IBSCBSTot has no values, so neither group is written
		// and infNFe ends after emit.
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
