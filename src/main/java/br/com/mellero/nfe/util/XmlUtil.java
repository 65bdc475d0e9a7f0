/*
 * Builds and reads the XML of electronic invoices for the portalfiscal namespace, and derives the
 * values they carry. Outgoing documents are built by reflection: getElementoXML walks each schema
 * object's fields in XmlType propOrder and serializes them through their getters, and objectToXml
 * wraps the result in an enviNFe envelope. Incoming authorized XML is pull-parsed into an
 * NfceCompleta. The access key is assembled from the Ide, Emit and date fields, with a modulo-11
 * check digit. Further helpers build the cancel event, cut elements out of raw XML to wrap a
 * request with its response, format dates, and write or zip files under external storage.
 */
package br.com.mellero.nfe.util;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import br.com.mellero.nfe.anotacao.XmlElement;
import br.com.mellero.nfe.anotacao.XmlType;
import br.com.mellero.nfe.api.Endpoint;
import br.com.mellero.nfe.schema.EnderEmit;
import br.com.mellero.nfe.schema.Endereco;
import br.com.mellero.nfe.schema.EnviNFe;
import br.com.mellero.nfe.schema.IBSCBSTot;
import br.com.mellero.nfe.schema.NFe;
import br.com.mellero.nfe.schema.NfceCompleta;
import br.com.mellero.nfe.schema.Uf;
import br.com.mellero.nfe.schema.UfEmi;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.InputMismatchException;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class XmlUtil {
	/**
	 * Chunk size for each read in zip, and the buffer size of its BufferedInputStream.
	 */
	private static final int BUFFER = 2048;
	private static Context context;

	/**
	 * One shared instance serves dateFromXml and both getDataNfe overloads, so parsing and
	 * formatting of invoice dates always use the same pattern.
	 */
	public static final SimpleDateFormat FORMATO_DATA_NFCE = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ");

	/**
	 * Keeps the application context of the argument rather than the argument itself, so any
	 * Context can be passed in.
	 */
	public static void init(Context context) {
		XmlUtil.context = context.getApplicationContext();
	}

	/**
	 * Builds the envEvento body for a cancel event by plain concatenation, so the caller must pass
	 * values that are already valid XML text. The lot id, the sequence number and the
	 * justification text are fixed.
	 */
	public static String getXmlCancelamento(String cOrgao, String chNFe, String nProt, String tpAmb, String cnpj, String dhEvento) {
		String idlote = "1";
		// The Id is the same 110111 used as tpEvento, then the access key, then 01, the two-digit
		// form of nSeqEvento 1.
		String idEvento = "ID110111" + chNFe + "01";
		String modelo = "<envEvento xmlns=\"http://www.portalfiscal.inf.br/nfe\" versao=\"1.00\">" + 
							"<idLote>" + idlote + "</idLote>" + 
							"<evento xmlns=\"http://www.portalfiscal.inf.br/nfe\" versao=\"1.00\">" + 
								"<infEvento Id=\"" + idEvento + "\">" + 
								"<cOrgao>" + cOrgao + "</cOrgao>" + 
									"<tpAmb>" + tpAmb + "</tpAmb>" + 
									"<CNPJ>" + cnpj + "</CNPJ>" + 
									"<chNFe>" + chNFe + "</chNFe>" + 
									"<dhEvento>" + dhEvento + "</dhEvento>" + 
									"<tpEvento>110111</tpEvento>" + 
									"<nSeqEvento>1</nSeqEvento>" + 
									"<verEvento>1.00</verEvento>" + 
									"<detEvento versao=\"1.00\">" + 
										"<descEvento>Cancelamento</descEvento>" + 
										"<nProt>" + nProt + "</nProt>" + 
										"<xJust>nota fiscal emitida incorretamente</xJust>" + 
									"</detEvento>" + 
								"</infEvento>" + 
							"</evento>" + 
						"</envEvento>";
		return  modelo;
	}

	/**
	 * Two-digit year; it and getMes feed the year and month positions of the access key.
	 */
	private static String getAno(Date data) {
		SimpleDateFormat sdf = new SimpleDateFormat("yy");
		return sdf.format(data);
	}

	private static String getMes(Date data) {
		SimpleDateFormat sdf = new SimpleDateFormat("MM");
		return sdf.format(data);
	}

	/**
	 * Converts an invoice timestamp in FORMATO_DATA_NFCE form into dd/MM/yyyy HH:mm:ss for
	 * printing.
	 */
	public static String getDataImpressao(String dataXml) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		Date data = dateFromXml(dataXml);
		return simpleDateFormat.format(data);
	}

	/**
	 * Returns null rather than throwing when the text does not match the pattern, and the stack
	 * trace is only printed.
	 */
	public static Date dateFromXml(String data) {

		try {
			return FORMATO_DATA_NFCE.parse(data);

		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Replaces & first. If it ran later, the & inside an already produced &lt; would become
	 * &amp;lt;. Example: A&B< becomes A&amp;B&lt;.
	 */
	private static String getStringFormatada(String string) {
		return string.replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll(">", "&gt;").replaceAll("\"", "&quot;").replaceAll("'", "&apos;");
	}

	/**
	 * Serializes only the first NFe in the list. The Id built here comes from getNumeroNfce, so
	 * cDV must already be set in the Ide, for example from gerarCodigoVerificador.
	 */
	public static String objectToXml(EnviNFe nfe) throws InvocationTargetException, IllegalAccessException, NoSuchMethodException {
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
				+ "<enviNFe versao=\"4.00\" xmlns=\"http://www.portalfiscal.inf.br/nfe\">"
				+ "<idLote>1</idLote>"
				+ "<indSinc>1</indSinc>"
				+ "<NFe xmlns=\"http://www.portalfiscal.inf.br/nfe\">";
		// getElementoXML emits a bare <infNFe> tag because it writes no attributes; the next line
		// adds versao and Id to it.
		xml += getElementoXML(nfe.getNFe().get(0));
		xml = xml.replace("<infNFe>", "<infNFe versao=\"4.00\" Id=\"NFe" + getNumeroNfce(nfe.getNFe().get(0)) + "\">");
		xml +=  "</NFe></enviNFe>";
		int numeroItens = 1;

		// Each pass turns the first remaining bare <det> into a numbered one. Numbered tags no
		// longer match, so the loop ends. Three items get nItem 1, 2 and 3. A <detPag> tag never
		// matches, because its fourth character is not >.
		while(xml.contains("<det>")) {
			xml = xml.replaceFirst("<det>", "<det nItem=\"" + numeroItens + "\">");
			numeroItens++;

			System.out.println("Item: " + numeroItens);
		}


		System.out.println(xml);
		return xml;
	}

	/**
	 * Turns a getter name into a tag by dropping get and lowercasing the first character. Example:
	 * getXNome gives xNome.
	 */
	private static String getNomeTag(String nomeMetodo) {
		String s = nomeMetodo.replace("get", "");
		return s.substring(0, 1).toLowerCase() + s.substring(1);
	}

	/**
	 * Returns an array as long as propOrder, with each slot holding the declared field whose name
	 * matches that entry, ignoring case. A name with no matching field leaves its slot null, and
	 * getElementoXML skips null slots. A class without XmlType yields null, which getElementoXML
	 * turns into an empty string.
	 */
	private static Field[] getAtributosOrdenados(Class classe) {

		if (classe.isAnnotationPresent(XmlType.class)) {

			String ordem[] = ((XmlType) classe.getAnnotation(XmlType.class)).propOrder();
			Field[] atributos = new Field[ordem.length];

			for (int i = 0; i < ordem.length; i++) {

				for (Field atributo : classe.getDeclaredFields()) {

					// If several fields match one name, the last one in getDeclaredFields wins.
					if (atributo.getName().toLowerCase().equals(ordem[i].toLowerCase())) {
						atributos[i] = atributo;

					}
				}
			}

			return atributos;
		} else {
			return null;
		}
	}

	/**
	 * Looks up the getter in three steps, searching only the object's own declared methods, so
	 * inherited getters are not found. It tries get plus the capitalized field name (field vUnCom
	 * gives getVUnCom). If that fails, it tries the XmlElement name with its first character
	 * capitalized. Otherwise it tries get plus the field name unchanged. It returns null when none
	 * exists.
	 */
	private static Method getMetodo(Object objeto, Field atributo) {

		if (atributo == null)
			System.out.println();
		String nomeMetodo = "get" + atributo.getName().substring(0, 1).toUpperCase() + atributo.getName().substring(1);
		Method metodo;
		try {
			metodo = objeto.getClass().getDeclaredMethod(nomeMetodo);
		} catch (NoSuchMethodException e) {
			if (atributo.isAnnotationPresent(XmlElement.class)) {

				nomeMetodo = atributo.getAnnotation(XmlElement.class).name();
				nomeMetodo = nomeMetodo.substring(0, 1).toUpperCase() + nomeMetodo.substring(1);
				nomeMetodo = "get" + nomeMetodo;

				try {
					metodo = objeto.getClass().getDeclaredMethod(nomeMetodo);
				} catch (NoSuchMethodException e1) {
					return null;
				}

			} else {

				try {
					metodo = objeto.getClass().getDeclaredMethod("get" + atributo.getName());
				} catch (NoSuchMethodException e1) {

					return null;
				}

			}

		}
		return metodo;

	}

	/**
	 * Reads an invoice with a namespace-aware pull parser, so getName gives local names, and all
	 * element matching ignores case. Every nested object is created up front, so the setters below
	 * never find a missing parent. Items and payments are created on their start tags and added to
	 * their lists on their end tags.
	 */
	public static NfceCompleta nfeFromXml(String xml) throws XmlPullParserException, IOException {
		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		factory.setNamespaceAware(true);
		XmlPullParser xpp = factory.newPullParser();

		xpp.setInput(new StringReader(xml));
		int eventType = xpp.getEventType();
		NfceCompleta nfe = new NfceCompleta();
		nfe.setInfNFe(new NFe.InfNFe());
		nfe.getInfNFe().setIde(new NFe.InfNFe.Ide());
		nfe.getInfNFe().setInfAdic(new NFe.InfNFe.InfAdic());
		nfe.getInfNFe().setDest(new NFe.InfNFe.Dest());
		nfe.getInfNFe().setEmit(new NFe.InfNFe.Emit());
		nfe.getInfNFe().getEmit().setEnderEmit(new EnderEmit());
		nfe.getInfNFe().getDest().setEnderDest(new Endereco());
		nfe.getInfNFe().setTotal(new NFe.InfNFe.Total());
		nfe.getInfNFe().getTotal().setICMSTot(new NFe.InfNFe.Total.ICMSTot());
		nfe.getInfNFe().getTotal().setIBSCBSTot(new IBSCBSTot());
		nfe.getInfNFe().getTotal().getIBSCBSTot().setGIBS(new IBSCBSTot.GIBS());
		nfe.getInfNFe().getTotal().getIBSCBSTot().getGIBS().setGIBSUF(new IBSCBSTot.GIBSUF());
		nfe.getInfNFe().getTotal().getIBSCBSTot().getGIBS().setGIBSMun(new IBSCBSTot.GIBSMun());
		nfe.getInfNFe().getTotal().getIBSCBSTot().setGCBS(new IBSCBSTot.GCBS());
		nfe.getInfNFe().getTotal().getIBSCBSTot().setGMono(new IBSCBSTot.GMono());
		nfe.getInfNFe().setPag(new NFe.InfNFe.Pag());
		nfe.setInfNFeSupl(new NFe.InfNFeSupl());
		// Set by the emit and dest start tags. The shared tags (xNome, address fields, CNPJ, IE)
		// go to whichever of the two blocks is open, and are ignored once it closes. Before either
		// block appears, they go to dest.
		Boolean emitente = false;
		boolean foraBloco = false;
		NFe.InfNFe.Det produtoNfe = null;
		NFe.InfNFe.Pag.DetPag pagamento = null;
		// The name of the latest start tag. TEXT events use it to decide which field the text
		// belongs to. END_TAG clears it, so whitespace after a closing tag is ignored.
		String name = null;
		while (eventType != XmlPullParser.END_DOCUMENT) {

			switch (eventType) {

			case XmlPullParser.START_TAG:
				name = xpp.getName();

				if (name.equalsIgnoreCase("infNFe")) {

				} else if (name.equalsIgnoreCase("det")) {

					// A new Det for each det start tag; the text branches below fill its Prod
					// until the matching end tag adds it to the list.
					produtoNfe = new NFe.InfNFe.Det();
					produtoNfe.setProd(new NFe.InfNFe.Det.Prod());

				} else if (name.equalsIgnoreCase("dest")) {
					emitente = false;
					foraBloco = false;

				} else if (name.equalsIgnoreCase("emit")) {

					emitente = true;
					foraBloco = false;

				} else if (name.equalsIgnoreCase("detPag")) {
					pagamento = new NFe.InfNFe.Pag.DetPag();
				}
				break;
			case XmlPullParser.TEXT:

				// Text that follows an end tag arrives with name null and is dropped here.
				if (name == null || (foraBloco && name.matches("(?i)xNome|xLgr|nro|xBairro|xCpl|xMun|UF|CEP|CNPJ|IE"))) {

				} else {

					if (name.equalsIgnoreCase("xNome")) {
						if (emitente) {
							nfe.getInfNFe().getEmit().setXNome(xpp.getText());
						} else {
							nfe.getInfNFe().getDest().setXNome(xpp.getText());
						}
					} else if (name.equalsIgnoreCase("nNF")) {
						nfe.getInfNFe().getIde().setNNF(xpp.getText());
					} else if (name.equalsIgnoreCase("tpNF")) {
						// Stores a labelled form of the type: 0 becomes 0-Entrada, 1 becomes
						// 1-Saída, and any other value becomes empty.
						nfe.getInfNFe().getIde().setTpNF(xpp.getText().equals("0") ? "0-Entrada" : xpp.getText().equals("1") ? "1-Saída" : "");
					} else if (name.equalsIgnoreCase("serie")) {
						nfe.getInfNFe().getIde().setSerie(xpp.getText());
					} else if (name.equalsIgnoreCase("natOp")) {
						nfe.getInfNFe().getIde().setNatOp(xpp.getText());
					} else if (name.equalsIgnoreCase("nProt")) {
						nfe.setNumeroProtocolo(xpp.getText());
					} else if (name.equalsIgnoreCase("dhRecbto")) {
						nfe.setDataProtocolo(xpp.getText());
					} else if (name.equalsIgnoreCase("xLgr")) {
						if (emitente) {
							nfe.getInfNFe().getEmit().getEnderEmit().setXLgr(xpp.getText());
						} else {
							nfe.getInfNFe().getDest().getEnderDest().setXLgr(xpp.getText());
						}
					} else if (name.equalsIgnoreCase("nro")) {
						if (emitente) {
							nfe.getInfNFe().getEmit().getEnderEmit().setNro(xpp.getText());
						} else {
							nfe.getInfNFe().getDest().getEnderDest().setNro(xpp.getText());
						}
					} else if (name.equalsIgnoreCase("xBairro")) {
						if (emitente) {
							nfe.getInfNFe().getEmit().getEnderEmit().setXBairro(xpp.getText());
						} else {
							nfe.getInfNFe().getDest().getEnderDest().setXBairro(xpp.getText());
						}
					} else if (name.equalsIgnoreCase("xCpl")) {
						if (emitente) {
							nfe.getInfNFe().getEmit().getEnderEmit().setXCpl(xpp.getText());
						} else {
							nfe.getInfNFe().getDest().getEnderDest().setXCpl(xpp.getText());
						}
					} else if (name.equalsIgnoreCase("xMun")) {
						if (emitente) {
							nfe.getInfNFe().getEmit().getEnderEmit().setXMun(xpp.getText());
						} else {
							nfe.getInfNFe().getDest().getEnderDest().setXMun(xpp.getText());
						}
					} else if (name.equalsIgnoreCase("UF")) {
						// The emitter and the recipient use different enums for the state, UfEmi
						// and Uf.
						if (emitente) {
							nfe.getInfNFe().getEmit().getEnderEmit().setUF(UfEmi.fromValue(xpp.getText()));
						} else {
							nfe.getInfNFe().getDest().getEnderDest().setUF(Uf.fromValue(xpp.getText()));
						}
					} else if (name.equalsIgnoreCase("CEP")) {
						if (emitente) {
							nfe.getInfNFe().getEmit().getEnderEmit().setCEP(xpp.getText());
						} else {
							nfe.getInfNFe().getDest().getEnderDest().setCEP(xpp.getText());
						}
					} else if (name.equalsIgnoreCase("CNPJ")) {
						if (emitente) {
							nfe.getInfNFe().getEmit().setCNPJ(xpp.getText());
						} else {
							nfe.getInfNFe().getDest().setCNPJ(xpp.getText());
						}
					} else if (name.equalsIgnoreCase("IE")) {
						if (emitente) {
							nfe.getInfNFe().getEmit().setIE(xpp.getText());
						} else {
							nfe.getInfNFe().getDest().setIE(xpp.getText());
						}
					} else if (name.equalsIgnoreCase("cProd")) {
						// Creates an item on demand if cProd shows up with no det open.
						if (produtoNfe == null) {
							produtoNfe = new NFe.InfNFe.Det();
							produtoNfe.setProd(new NFe.InfNFe.Det.Prod());
						}
						produtoNfe.getProd().setCProd(xpp.getText());
					} else if (name.equalsIgnoreCase("xProd")) {
						if (produtoNfe.getProd() == null)
							produtoNfe.setProd(new NFe.InfNFe.Det.Prod());
						produtoNfe.getProd().setXProd(xpp.getText());
					} else if (name.equalsIgnoreCase("vUnCom")) {
						produtoNfe.getProd().setVUnCom(xpp.getText());
					} else if (name.equalsIgnoreCase("qCom")) {
						produtoNfe.getProd().setQCom(xpp.getText());
					} else if (name.equalsIgnoreCase("uCom")) {
						produtoNfe.getProd().setUCom(xpp.getText());
					} else if (name.equalsIgnoreCase("vProd") && produtoNfe != null) {

						// vProd is both an item field and a total. This branch takes it only while
						// a det is open. Otherwise the text falls through to the ICMSTot branch
						// further down.
						produtoNfe.getProd().setVProd(xpp.getText());
					} else if (name.equalsIgnoreCase("tPag") && pagamento != null) {
						if (pagamento == null)
							pagamento = new NFe.InfNFe.Pag.DetPag();
						// tPag and vPag are stored only while a detPag is open; outside one they
						// match no branch and are dropped.
						pagamento.setTPag(xpp.getText());
					} else if (name.equalsIgnoreCase("vPag") && pagamento != null) {
						if (pagamento == null)
							pagamento = new NFe.InfNFe.Pag.DetPag();
						pagamento.setVPag(xpp.getText());
					}else if (name.equalsIgnoreCase("vICMS")) {

						nfe.getInfNFe().getTotal().getICMSTot().setVICMS(xpp.getText());
					} else if (name.equalsIgnoreCase("vBC")) {
						nfe.getInfNFe().getTotal().getICMSTot().setVBC(xpp.getText());
					} else if (name.equalsIgnoreCase("vBCST")) {

						nfe.getInfNFe().getTotal().getICMSTot().setVBCST(xpp.getText());
					} else if (name.equalsIgnoreCase("vST")) {

						nfe.getInfNFe().getTotal().getICMSTot().setVST(xpp.getText());
					} else if (name.equalsIgnoreCase("vProd")) {

						// Reached only for a vProd outside any det, that is, the invoice total.
						nfe.getInfNFe().getTotal().getICMSTot().setVProd(xpp.getText());
					} else if (name.equalsIgnoreCase("vFrete")) {

						nfe.getInfNFe().getTotal().getICMSTot().setVFrete(xpp.getText());
					} else if (name.equalsIgnoreCase("vSeg")) {

						nfe.getInfNFe().getTotal().getICMSTot().setVSeg((xpp.getText()));
					} else if (name.equalsIgnoreCase("vOutro")) {

						nfe.getInfNFe().getTotal().getICMSTot().setVOutro(xpp.getText());
					} else if (name.equalsIgnoreCase("vIPI")) {

						nfe.getInfNFe().getTotal().getICMSTot().setVIPI(xpp.getText());
					} else if (name.equalsIgnoreCase("vNF")) {

						nfe.getInfNFe().getTotal().getICMSTot().setVNF(xpp.getText());
					}  else if (name.equalsIgnoreCase("dhEmi")) {

						nfe.getInfNFe().getIde().setDhEmi(xpp.getText());
					} else if (name.equalsIgnoreCase("infCpl")) {

						nfe.getInfNFe().getInfAdic().setInfCpl(xpp.getText());
					} else if (name.equalsIgnoreCase("qrCode")) {

						nfe.getInfNFeSupl().setQrCode(xpp.getText());
					} else if (name.equalsIgnoreCase("urlChave")) {

						nfe.getInfNFeSupl().setUrlChave(xpp.getText());
					}else if (name.equalsIgnoreCase("vTotTrib")){
						nfe.getInfNFe().getTotal().getICMSTot().setVTotTrib(xpp.getText());

					} else if (name.equalsIgnoreCase("cUF")) {
						nfe.getInfNFe().getIde().setCUF(xpp.getText());

					} else if (name.equalsIgnoreCase("mod")) {
						nfe.getInfNFe().getIde().setMod(xpp.getText());

					} else if (name.equalsIgnoreCase("tpEmis")) {
						nfe.getInfNFe().getIde().setTpEmis(xpp.getText());

					} else if (name.equalsIgnoreCase("cdv")) {
						nfe.getInfNFe().getIde().setCDV(xpp.getText());

					} else if (name.equalsIgnoreCase("cnf")) {
						nfe.getInfNFe().getIde().setCNF(xpp.getText());
					}

				}

				break;
			case XmlPullParser.END_TAG:
				name = null;
				// The current item or payment is added to its list only when its block closes, and
				// the slot is then reset for the next block.
				if (xpp.getName().equalsIgnoreCase("det")) {
					nfe.getInfNFe().getDet().add(produtoNfe);
					produtoNfe = null;
				} else if (xpp.getName().equalsIgnoreCase("detPag")) {
					nfe.getInfNFe().getPag().getDetPag().add(pagamento);
					pagamento = null;
				} else if (xpp.getName().equalsIgnoreCase("emit") || xpp.getName().equalsIgnoreCase("dest")) {
					// Closing emit or dest switches on the ignore rule for the shared tags
					// described above.
					foraBloco = true;
				}

				break;

			}
			eventType = xpp.next();
		}
		System.out.println("End document");
		return nfe;
	}

	/**
	 * Parses an ISO timestamp with Joda and reformats it as dd/MM/yyyy HH:mm, without seconds.
	 */
	private static String getHoraFormatada(String horaNfe) {

		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
		DateTimeFormatter dtf = org.joda.time.format.DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZ");
		return  simpleDateFormat.format(dtf.parseDateTime(horaNfe).toDate());
	}

	/**
	 * Recursively serializes an object into the inner XML of its element, with fields in
	 * propOrder. Null input, a class without XmlType, fields without a getter, and getters of any
	 * other return type all contribute nothing. Null or empty values omit their element entirely.
	 */
	private static String getElementoXML(Object objeto)
			throws InvocationTargetException, IllegalAccessException {
		String xml = "";
		if (objeto != null) {

			Field[] atributos = getAtributosOrdenados(objeto.getClass());

			if (atributos == null) {

				return "";
			} else {

				for (Field atributo : atributos) {

					if (atributo != null) {

						Method metodo = getMetodo(objeto, atributo);

						// Only methods whose name starts with get are serialized, whichever of the
						// three lookups in getMetodo found them.
						if ((metodo != null) && (metodo.getName().startsWith("get"))) {

							// String getters: the value is trimmed and escaped. Example: a
							// getXNome returning " Loja " gives <xNome>Loja</xNome>.
							if (metodo.getReturnType().equals(String.class)) {

								String tag;

								if (atributo.isAnnotationPresent(XmlElement.class)) {
									String nome = atributo.getAnnotation(XmlElement.class).name();

									tag = nome == "##default" ? getNomeTag(metodo.getName()) : nome;
								} else {
									tag = getNomeTag(metodo.getName());
								}

								String retorno = ((String) metodo.invoke(objeto));

								if ((retorno != null) && (!retorno.isEmpty())) {
									xml += ("<" + tag + ">");
									xml += getStringFormatada(retorno.trim());
									xml += ("</" + tag + ">");
								}
							} else if (metodo.getReturnType().isAnnotationPresent(XmlType.class)) {

								String tag;

								if (atributo.isAnnotationPresent(XmlElement.class)) {
									String nome = atributo.getAnnotation(XmlElement.class).name();

									// For nested types the tag falls back first to the XmlType
									// name of the return type, then, when that is empty, to the
									// getter-derived name.
									tag = nome == "##default" ? metodo.getReturnType().getAnnotation(XmlType.class).name() : nome;
								} else {
									tag = metodo.getReturnType().getAnnotation(XmlType.class).name();
								}

								if ((tag == null) || (tag.isEmpty())) {
									tag = getNomeTag(metodo.getName());
								}

								String retorno;

								// Enum values are written as the constant's name(), not escaped.
								// Other nested types recurse, and their output arrives already
								// escaped.
								if (metodo.getReturnType().isEnum()) {
									retorno = ((Enum) metodo.invoke(objeto)).name();
								} else {
									retorno = getElementoXML(metodo.invoke(objeto));
								}

								if ((retorno != null) && (!retorno.isEmpty())) {
									xml += ("<" + tag + ">" + retorno + "</" + tag + ">");
								}
							} else if (metodo.getReturnType().equals(List.class)) {

								// Each list element is written only if its class has XmlType, and
								// it is tagged with that class's XmlType name rather than with the
								// field's name.
								List<Object> objetos = (List) metodo.invoke(objeto);

								if ((objetos != null) && (!objetos.isEmpty())) {

									for (Object objetoLista : objetos) {

										if ((objetoLista != null) && (objetoLista.getClass().isAnnotationPresent(XmlType.class))) {

											String tag = objetoLista.getClass().getAnnotation(XmlType.class).name();
											String retorno = getElementoXML(objetoLista);

											if ((retorno != null) && (!retorno.isEmpty())) {
												xml += ("<" + tag + ">" + retorno + "</" + tag + ">");
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return xml;
	}

	/**
	 * Left-pads with zeros to the given width. Example: width 9 and "7" give 000000007. Longer
	 * input is returned unchanged.
	 */
	public static String getNumeroCompleto(int algarismos, String nnfe) {
		String numero = nnfe;

		if (numero.length() < algarismos) {
			int zeros = algarismos - numero.length();

			for (int i = 0; i < zeros; i++) {
				numero = "0" + numero;
			}
		}

		return numero;
	}

	/**
	 * Assembles the 44-digit access key: cUF, yy, MM, CNPJ, mod, serie padded to 3, nNF padded to
	 * 9, tpEmis, cNF, then cDV.
	 */
	public static String getNumeroNfce(NFe nfe) {
		return getNumeroNfce(nfe.getInfNFe().getIde().getCUF(), getAno(dateFromXml(nfe.getInfNFe().getIde().getDhEmi())),
				getMes(dateFromXml(nfe.getInfNFe().getIde().getDhEmi())), nfe.getInfNFe().getEmit().getCNPJ(),
				nfe.getInfNFe().getIde().getMod(), XmlUtil.getNumeroCompleto(3, nfe.getInfNFe().getIde().getSerie()), XmlUtil.getNumeroCompleto(9,nfe.getInfNFe().getIde().getNNF()),
				nfe.getInfNFe().getIde().getTpEmis(), nfe.getInfNFe().getIde().getCNF(), nfe.getInfNFe().getIde().getCDV());
	}

	/**
	 * Plain concatenation in key order; each piece must already have its fixed width.
	 */
	public static String getNumeroNfce(String uf, String ano, String mes, String cnpj, String mod, String serie, String numero, String tpEmis, String codigo, String cdv) {
		return uf + ano + mes + cnpj + mod + serie + numero + tpEmis + codigo + cdv;
	}

	/**
	 * Builds the same sequence as getNumeroNfce but stops before cDV, giving the 43 digits the
	 * check digit is computed from.
	 */
	public static String gerarCodigoVerificador(NFe nfe) {
		return gerarCodigoVerificador(nfe.getInfNFe().getIde().getCUF() + getAno(dateFromXml(nfe.getInfNFe().getIde().getDhEmi())) +
				getMes(dateFromXml(nfe.getInfNFe().getIde().getDhEmi())) + nfe.getInfNFe().getEmit().getCNPJ() +
				nfe.getInfNFe().getIde().getMod() + getNumeroCompleto(3, nfe.getInfNFe().getIde().getSerie()) + getNumeroCompleto(9, nfe.getInfNFe().getIde().getNNF()) +
				nfe.getInfNFe().getIde().getTpEmis() + nfe.getInfNFe().getIde().getCNF());
	}

	// Digito verificador da chave de 43 posicoes pelo modulo 11 (pesos 2 a 9 da direita para a esquerda)
	public static String gerarCodigoVerificador(String chaveSemDigito) throws InputMismatchException {

		System.out.println("Chave: " + chaveSemDigito);
		// Any length other than 43 is rejected. A non-digit character makes Integer.parseInt throw
		// NumberFormatException in the loop below.
		if (chaveSemDigito.length() != 43){
			throw new InputMismatchException("Chave Inválida possui " + chaveSemDigito.length());
		}
		int aux[] = new int[chaveSemDigito.length()];

		int variavel = 2;
		int total = 0;
		// The rightmost digit gets weight 2, the next one 3, and so on up to 9, after which the
		// weights restart at 2.
		for (int i = aux.length - 1; i >= 0; i--) {
			aux[i] = Integer.parseInt(chaveSemDigito.charAt(i) + "");
			aux[i] *= variavel;
			variavel++;
			if (variavel > 9)
				variavel = 2;
			total += aux[i];
		}
		total = total % 11;
		int dv;

		// A remainder of 0 or 1 gives digit 0. Otherwise the digit is 11 minus the remainder.
		// Example: a weighted sum of 300 leaves 300 % 11 = 3, so the digit is 8.
		if (total == 0 || total == 1) {
			dv = 0;
		} else {
			dv = 11 - total;
		}

		String chaveFinal = chaveSemDigito + dv;
		System.out.println("Digito Verificador: " + dv);
		System.out.println("chave FInal: " + chaveFinal);


		// Only the digit is returned; chaveFinal above is built just for the log line.
		return String.valueOf(dv);
	}

	/**
	 * Formats with two decimals through the pattern #.00, which leaves off a leading zero. The
	 * code then adds that zero and turns a decimal comma into a point. Example: 0.5 formats as .50
	 * or ,50 and is returned as 0.50.
	 */
	public static String round(double value, int places) {
		DecimalFormat df = new DecimalFormat("#.00");
		String valor = String.valueOf(df.format(value));
		if (valor.startsWith(".") || valor.startsWith(",")) {
			valor = "0" + valor;
		}

		return valor.replace(",", ".");
	}


	/**
	 * Current time in the same format as dhEmi and dhEvento.
	 */
	public static String getDataNfe() {
		return FORMATO_DATA_NFCE.format(new Date());
	}

	public static String getDataNfe(Date data) {

		return FORMATO_DATA_NFCE.format(data);

	}


	/**
	 * Date only, as yyyy-MM-dd.
	 */
	public static String getDataParcela(Date data) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(data);
	}

	public static String getConteudoTag(String xml, String tagName) {
		return getConteudoTag(xml, tagName, false);
	}

	public static String getConteudoTag(String xml, String tagName, boolean incluirTag) {

		return getConteudoTag(xml, tagName, incluirTag, false);
	}

	/**
	 * Cuts an element out of raw XML by string search, with no parsing. With incluirTag false it
	 * returns only the inner text. ultimaOcorrencia switches the search for the start tag to
	 * lastIndexOf. Null or empty XML, a missing start tag, or a missing closing tag all give an
	 * empty string.
	 */
	public static String getConteudoTag(String xml, String tagName, boolean incluirTag, boolean ultimaOcorrencia) {

		if ((xml != null) && (!xml.isEmpty())) {

			int indexInicio = -1;

			// The bare <tag> form is preferred. If it exists anywhere, it is chosen even when a
			// <tag with attributes comes first.
			if (ultimaOcorrencia) {

				if (xml.lastIndexOf("<" + tagName + ">") > -1) {
					indexInicio = xml.lastIndexOf("<" + tagName + ">");

				} else if (xml.lastIndexOf("<" + tagName + " ") > -1) {
					indexInicio = xml.lastIndexOf("<" + tagName + " ");
				}
			} else {

				if (xml.indexOf("<" + tagName + ">") > -1) {
					indexInicio = xml.indexOf("<" + tagName + ">");

				} else if (xml.indexOf("<" + tagName + " ") > -1) {
					indexInicio = xml.indexOf("<" + tagName + " ");
				}
			}

			if (indexInicio == -1) {

				return "";
			}

			String resultado = xml.substring(indexInicio);

			if (!incluirTag) {

				// Skips past the end of the opening tag, attributes included.
				int fimAbertura = resultado.indexOf(">");

				if (fimAbertura == -1) {

					return "";
				}

				resultado = resultado.substring(fimAbertura + 1);
			}

			// The first closing tag after the start ends the match, so an element containing a
			// child with the same name is cut at the child's end.
			int indexFechamento = resultado.indexOf("</" + tagName + ">");

			if (indexFechamento == -1) {

				return "";
			}

			// With incluirTag, tagName.length() + 3 adds the closing tag itself. Example: for <NFe
			// x="1">b</NFe>, it adds 6, the length of </NFe>, and returns the whole element.
			// Without incluirTag it returns b.
			return resultado.substring(0, (incluirTag ? tagName.length() + 3 : 0) + indexFechamento);
		}

		return "";
	}

	/**
	 * Wraps the NFe element of the sent request and the given protocol text in an nfeProc
	 * document.
	 */
	public static String criaXmlSalvamento(String xmlRequisicao, String protocolo) {



		String cabebcalho = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
				+ "<nfeProc versao=\"4.00\" xmlns=\"http://www.portalfiscal.inf.br/nfe\">";
		protocolo = cabebcalho + getConteudoTag(xmlRequisicao, "NFe", true) + protocolo + "</nfeProc>";

		return protocolo;
	}

	/**
	 * Picks the wrapper by endpoint. Authorization wraps the request's NFe in nfeProc, and
	 * cancellation wraps its evento in procEventoNFe. The response text is placed after the
	 * extracted element.
	 */
	public static String criaXmlSalvamento(String xmlRequisicao, String resposta, Endpoint endpoint) {
		String cabecalho = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
		String tagPrincipal = null;
		String fechamento = null;

		switch (endpoint) {

			case AUTORIZACAO:
				cabecalho = cabecalho + "<nfeProc versao=\"4.00\" xmlns=\"http://www.portalfiscal.inf.br/nfe\">";
				tagPrincipal = "NFe";
				fechamento = "</nfeProc>";
				break;
			case CANCELAMENTO:
				cabecalho = cabecalho + "<procEventoNFe versao=\"1.00\" xmlns=\"http://www.portalfiscal.inf.br/nfe\">";
				tagPrincipal = "evento";
				fechamento = "</procEventoNFe>";
				break;
			default:
				break;
		}

		return cabecalho + getConteudoTag(xmlRequisicao, tagPrincipal, true) + resposta + fechamento;
	}

	public static void writeToFile(String nome, String data) {
		writeToFile(nome, data, false);
	}

	public static void writeToFile(String nome, String data, Boolean isLog) {


		// Null data writes nothing and returns at once.
		if (data == null)
			return;
		try {

			// The extension follows the content: text starting with an XML declaration is saved as
			// .xml, anything else as .txt.
			String extensao = data.startsWith("<?xml") ? ".xml" : ".txt";
			String s = "logs";
			// Logs go to logidoc/logs and everything else to logidoc/xml under external storage;
			// the directory is created when missing.
			File diretorio = new File(Environment.getExternalStorageDirectory() + "/logidoc/" + (isLog ? "logs" : "xml") + "/");
			if(!diretorio.exists()) {
				diretorio.mkdirs();
			}
			File outputFile = new File(Environment.getExternalStorageDirectory() + "/logidoc/" + (!isLog ? "xml" : s) + "/" + nome + extensao);
			// Opened without append, so an existing file with the same name is overwritten.
			FileOutputStream outputStream = new FileOutputStream(outputFile);
			OutputStreamWriter outputStreamWriter = new OutputStreamWriter(outputStream);
			outputStreamWriter.write(data);
			outputStreamWriter.close();
			outputStream.close();
		} catch (IOException e) {
			// Write failures are only logged; the caller is not told.
			Log.e("Exception", "File write failed: " + e.toString());
		}
	}

	/**
	 * Creates logidoc/xml/<nomeArquivo>.zip under external storage and returns its full path. Each
	 * entry is named after the part of its path after the last slash, so two inputs with the same
	 * file name make ZipOutputStream throw a ZipException, which propagates.
	 */
	public static String zip(String nomeArquivo, String[] _files) throws IOException {
		String caminhoArquivo = Environment.getExternalStorageDirectory() + "/logidoc/xml/";
		File diretorio = new File(caminhoArquivo);
		if(!diretorio.exists()) {
			diretorio.mkdirs();
		}
		caminhoArquivo = caminhoArquivo + nomeArquivo + ".zip";

		FileOutputStream dest = new FileOutputStream(caminhoArquivo);

		ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(dest));

		byte data[] = new byte[BUFFER];
		for (int i = 0; i < _files.length; i++) {
			Log.v("Compress", "Adding: " + _files[i]);
			try {
				// The input is opened before putNextEntry, so a missing file is skipped without
				// leaving an empty entry, and the other files are still added.
				FileInputStream fi = new FileInputStream(_files[i]);
				BufferedInputStream origin = new BufferedInputStream(fi, BUFFER);

				ZipEntry entry = new ZipEntry(_files[i].substring(_files[i].lastIndexOf("/") + 1));
				out.putNextEntry(entry);
				int count;

				while ((count = origin.read(data, 0, BUFFER)) != -1) {
					out.write(data, 0, count);
				}
				origin.close();
			} catch (FileNotFoundException ex) {
				ex.printStackTrace();
			}
		}
		out.close();

		return caminhoArquivo;
	}
}
