/*
 * Models the NF-e as a tree of nested static classes that mirrors the XML groups. NFe holds infNFe
 * and infNFeSupl, and infNFe holds ide, emit, dest, the det items, total, transp, pag and infAdic.
 * Callers fill the tree through setters. The repeating groups, det and detPag, are lists created
 * on the first get and have no setter, so items go in through the returned list. Every leaf value
 * is a String, so amounts, dates and codes must already be formatted text; nothing here parses,
 * rounds or validates. Tag names come from each field's XmlElement, and element order comes from
 * the enclosing XmlType's propOrder.
 */
package br.com.mellero.nfe.schema;

import br.com.mellero.nfe.anotacao.XmlElement;
import br.com.mellero.nfe.anotacao.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Nota Fiscal Eletrônica (layout 4.00), modelos 55 e 65. Fields are the NF-e tags the app sets or
 * reads; XmlUtil serialises them by reflection in propOrder order, and leaves out empty values and
 * groups.
 */
@XmlType(name = "NFe", propOrder = {
		"infNFe",
		"infNFeSupl"
		})
public class NFe {

	// Written as the first child of NFe, before infNFeSupl, because propOrder lists it first.
	@XmlElement(name = "infNFe")
	private InfNFe infNFe;

	// Left null when building: SefazUtil.assinaXml writes infNFeSupl into the signed text.
	// XmlUtil.nfeFromXml fills it when reading a stored note.
	@XmlElement(name = "infNFeSupl")
	private InfNFeSupl infNFeSupl;

	public InfNFe getInfNFe() {
		return infNFe;
	}

	public void setInfNFe(InfNFe infNFe) {
		this.infNFe = infNFe;
	}

	public InfNFeSupl getInfNFeSupl() {
		return infNFeSupl;
	}

	public void setInfNFeSupl(InfNFeSupl infNFeSupl) {
		this.infNFeSupl = infNFeSupl;
	}

	/**
	 * The versao and Id attributes are not fields: XmlUtil.objectToXml writes them into the
	 * start tag after serialising.
	 */
	@XmlType(name = "infNFe", propOrder = {
			"ide",
			"emit",
			"dest",
			"det",
			"total",
			"transp",
			"pag",
			"infAdic"
			})
	public static class InfNFe {

		// Groups are written in the propOrder sequence ide, emit, dest, det, total, transp, pag,
		// infAdic, and a null group is left out of the XML.
		@XmlElement(name = "ide")
		private Ide ide;

		@XmlElement(name = "emit")
		private Emit emit;

		@XmlElement(name = "dest")
		private Dest dest;

		// All items of the note. Each entry becomes its own det element in list order, since a
		// list is written item by item under Det's type name.
		@XmlElement(name = "det")
		private List<Det> det;

		@XmlElement(name = "total")
		private Total total;

		@XmlElement(name = "transp")
		private Transp transp;

		@XmlElement(name = "pag")
		private Pag pag;

		@XmlElement(name = "infAdic")
		private InfAdic infAdic;

		public Ide getIde() {
			return ide;
		}

		public void setIde(Ide ide) {
			this.ide = ide;
		}

		public Emit getEmit() {
			return emit;
		}

		public void setEmit(Emit emit) {
			this.emit = emit;
		}

		public Dest getDest() {
			return dest;
		}

		public void setDest(Dest dest) {
			this.dest = dest;
		}

		// The list is created lazily on the first call, and the same instance is returned
		// afterwards, so items added to it are the ones serialised. With no setter, this is the
		// only way to fill det.
		public List<Det> getDet() {
			if (det == null) {
				det = new ArrayList<>();
			}
			return det;
		}

		public Total getTotal() {
			return total;
		}

		public void setTotal(Total total) {
			this.total = total;
		}

		public Transp getTransp() {
			return transp;
		}

		public void setTransp(Transp transp) {
			this.transp = transp;
		}

		public Pag getPag() {
			return pag;
		}

		public void setPag(Pag pag) {
			this.pag = pag;
		}

		public InfAdic getInfAdic() {
			return infAdic;
		}

		public void setInfAdic(InfAdic infAdic) {
			this.infAdic = infAdic;
		}

		// Identification group. Its nineteen elements follow the layout's fixed sequence through
		// propOrder, so reordering an entry reorders the written XML.
		@XmlType(name = "ide", propOrder = {
				"cUF",
				"cNF",
				"natOp",
				"mod",
				"serie",
				"nNF",
				"dhEmi",
				"tpNF",
				"idDest",
				"cMunFG",
				"tpImp",
				"tpEmis",
				"cDV",
				"tpAmb",
				"finNFe",
				"indFinal",
				"indPres",
				"procEmi",
				"verProc"
				})
		public static class Ide {

			// State code as digit text; in the layout it forms the first two digits of the
			// 44-digit access key.
			@XmlElement(name = "cUF")
			private String cUF;

			// Numeric code that, together with the other identifying fields, makes up the access
			// key whose check digit is cDV.
			@XmlElement(name = "cNF")
			private String cNF;

			@XmlElement(name = "natOp")
			private String natOp;

			@XmlElement(name = "mod")
			private String mod;

			@XmlElement(name = "serie")
			private String serie;

			@XmlElement(name = "nNF")
			private String nNF;

			// Held as text, so the caller must supply the already formatted date-time with its UTC
			// offset; nothing here parses or checks it.
			@XmlElement(name = "dhEmi")
			private String dhEmi;

			@XmlElement(name = "tpNF")
			private String tpNF;

			@XmlElement(name = "idDest")
			private String idDest;

			@XmlElement(name = "cMunFG")
			private String cMunFG;

			@XmlElement(name = "tpImp")
			private String tpImp;

			@XmlElement(name = "tpEmis")
			private String tpEmis;

			// Check digit of the access key, which the layout computes by modulo 11 over the other
			// 43 digits; this class only stores whatever digit it is given.
			@XmlElement(name = "cDV")
			private String cDV;

			// In the layout, 1 means production and 2 means homologation.
			@XmlElement(name = "tpAmb")
			private String tpAmb;

			@XmlElement(name = "finNFe")
			private String finNFe;

			@XmlElement(name = "indFinal")
			private String indFinal;

			@XmlElement(name = "indPres")
			private String indPres;

			@XmlElement(name = "procEmi")
			private String procEmi;

			@XmlElement(name = "verProc")
			private String verProc;

			public String getCUF() {
				return cUF;
			}

			public void setCUF(String cUF) {
				this.cUF = cUF;
			}

			public String getCNF() {
				return cNF;
			}

			public void setCNF(String cNF) {
				this.cNF = cNF;
			}

			public String getNatOp() {
				return natOp;
			}

			public void setNatOp(String natOp) {
				this.natOp = natOp;
			}

			public String getMod() {
				return mod;
			}

			public void setMod(String mod) {
				this.mod = mod;
			}

			public String getSerie() {
				return serie;
			}

			public void setSerie(String serie) {
				this.serie = serie;
			}

			public String getNNF() {
				return nNF;
			}

			public void setNNF(String nNF) {
				this.nNF = nNF;
			}

			public String getDhEmi() {
				return dhEmi;
			}

			public void setDhEmi(String dhEmi) {
				this.dhEmi = dhEmi;
			}

			public String getTpNF() {
				return tpNF;
			}

			public void setTpNF(String tpNF) {
				this.tpNF = tpNF;
			}

			public String getIdDest() {
				return idDest;
			}

			public void setIdDest(String idDest) {
				this.idDest = idDest;
			}

			public String getCMunFG() {
				return cMunFG;
			}

			public void setCMunFG(String cMunFG) {
				this.cMunFG = cMunFG;
			}

			public String getTpImp() {
				return tpImp;
			}

			public void setTpImp(String tpImp) {
				this.tpImp = tpImp;
			}

			public String getTpEmis() {
				return tpEmis;
			}

			public void setTpEmis(String tpEmis) {
				this.tpEmis = tpEmis;
			}

			public String getCDV() {
				return cDV;
			}

			public void setCDV(String cDV) {
				this.cDV = cDV;
			}

			public String getTpAmb() {
				return tpAmb;
			}

			public void setTpAmb(String tpAmb) {
				this.tpAmb = tpAmb;
			}

			public String getFinNFe() {
				return finNFe;
			}

			public void setFinNFe(String finNFe) {
				this.finNFe = finNFe;
			}

			public String getIndFinal() {
				return indFinal;
			}

			public void setIndFinal(String indFinal) {
				this.indFinal = indFinal;
			}

			public String getIndPres() {
				return indPres;
			}

			public void setIndPres(String indPres) {
				this.indPres = indPres;
			}

			public String getProcEmi() {
				return procEmi;
			}

			public void setProcEmi(String procEmi) {
				this.procEmi = procEmi;
			}

			public String getVerProc() {
				return verProc;
			}

			public void setVerProc(String verProc) {
				this.verProc = verProc;
			}

		}

		// Issuer group. propOrder lists the field names cnpj, ie and crt, while the tags written
		// are CNPJ, IE and CRT; a rename must keep the propOrder entry equal to the field name.
		@XmlType(name = "emit", propOrder = {
				"cnpj",
				"xNome",
				"xFant",
				"enderEmit",
				"ie",
				"crt"
				})
		public static class Emit {

			@XmlElement(name = "CNPJ")
			private String cnpj;

			@XmlElement(name = "xNome")
			private String xNome;

			@XmlElement(name = "xFant")
			private String xFant;

			// Typed as EnderEmit, not Endereco, because the issuer address carries cMun, cPais,
			// xPais and fone and keeps its state as UfEmi.
			@XmlElement(name = "enderEmit")
			private EnderEmit enderEmit;

			@XmlElement(name = "IE")
			private String ie;

			// In the layout, CRT 1 marks Simples Nacional, whose items use CSOSN groups such as
			// ICMSSN900. CRT 3 items use CST groups such as ICMS00 or ICMS90.
			@XmlElement(name = "CRT")
			private String crt;

			public String getCNPJ() {
				return cnpj;
			}

			public void setCNPJ(String cnpj) {
				this.cnpj = cnpj;
			}

			public String getXNome() {
				return xNome;
			}

			public void setXNome(String xNome) {
				this.xNome = xNome;
			}

			public String getXFant() {
				return xFant;
			}

			public void setXFant(String xFant) {
				this.xFant = xFant;
			}

			public EnderEmit getEnderEmit() {
				return enderEmit;
			}

			public void setEnderEmit(EnderEmit enderEmit) {
				this.enderEmit = enderEmit;
			}

			public String getIE() {
				return ie;
			}

			public void setIE(String ie) {
				this.ie = ie;
			}

			public String getCRT() {
				return crt;
			}

			public void setCRT(String crt) {
				this.crt = crt;
			}

		}

		// Recipient group, with the same field-versus-tag split as Emit for cnpj and ie. Its
		// address is an Endereco written under the tag enderDest, which comes from the field's
		// XmlElement.
		@XmlType(name = "dest", propOrder = {
				"cnpj",
				"xNome",
				"enderDest",
				"ie"
				})
		public static class Dest {

			@XmlElement(name = "CNPJ")
			private String cnpj;

			@XmlElement(name = "xNome")
			private String xNome;

			@XmlElement(name = "enderDest")
			private Endereco enderDest;

			@XmlElement(name = "IE")
			private String ie;

			public String getCNPJ() {
				return cnpj;
			}

			public void setCNPJ(String cnpj) {
				this.cnpj = cnpj;
			}

			public String getXNome() {
				return xNome;
			}

			public void setXNome(String xNome) {
				this.xNome = xNome;
			}

			public Endereco getEnderDest() {
				return enderDest;
			}

			public void setEnderDest(Endereco enderDest) {
				this.enderDest = enderDest;
			}

			public String getIE() {
				return ie;
			}

			public void setIE(String ie) {
				this.ie = ie;
			}

		}

		/**
		 * Item. XmlUtil writes each item of InfNFe.det under this type name and numbers it (nItem) afterwards.
		 */
		@XmlType(name = "det", propOrder = {
				"prod",
				"imposto"
				})
		public static class Det {

			// Each item holds one prod group and one imposto group, written in that order.
			@XmlElement(name = "prod")
			private Prod prod;

			@XmlElement(name = "imposto")
			private Imposto imposto;

			public Prod getProd() {
				return prod;
			}

			public void setProd(Prod prod) {
				this.prod = prod;
			}

			public Imposto getImposto() {
				return imposto;
			}

			public void setImposto(Imposto imposto) {
				this.imposto = imposto;
			}

			// Product data of one item. Quantities and prices are Strings kept exactly as set, so
			// no arithmetic happens here. For example, qCom "2.0000" times vUnCom "5.2500" should
			// give vProd "10.50", but nothing computes or checks that product.
			@XmlType(name = "prod", propOrder = {
					"cProd",
					"cean",
					"xProd",
					"ncm",
					"cfop",
					"uCom",
					"qCom",
					"vUnCom",
					"vProd",
					"ceanTrib",
					"uTrib",
					"qTrib",
					"vUnTrib",
					"indTot",
					"comb"
					})
			public static class Prod {

				@XmlElement(name = "cProd")
				private String cProd;

				// The field is cean and the tag cEAN. In the same way, ceanTrib writes cEANTrib,
				// ncm writes NCM and cfop writes CFOP, and propOrder always uses the field names.
				@XmlElement(name = "cEAN")
				private String cean;

				@XmlElement(name = "xProd")
				private String xProd;

				@XmlElement(name = "NCM")
				private String ncm;

				@XmlElement(name = "CFOP")
				private String cfop;

				@XmlElement(name = "uCom")
				private String uCom;

				@XmlElement(name = "qCom")
				private String qCom;

				@XmlElement(name = "vUnCom")
				private String vUnCom;

				@XmlElement(name = "vProd")
				private String vProd;

				// The tax-unit fields (cEANTrib, uTrib, qTrib, vUnTrib) repeat the commercial
				// ones; when both units match, they carry the same values as cEAN, uCom, qCom and
				// vUnCom.
				@XmlElement(name = "cEANTrib")
				private String ceanTrib;

				@XmlElement(name = "uTrib")
				private String uTrib;

				@XmlElement(name = "qTrib")
				private String qTrib;

				@XmlElement(name = "vUnTrib")
				private String vUnTrib;

				// In the layout, 1 means this item's vProd counts towards ICMSTot.vProd, and 0
				// means it does not.
				@XmlElement(name = "indTot")
				private String indTot;

				// Null for most items; when set, it is written last inside prod, after indTot.
				@XmlElement(name = "comb")
				private Comb comb;

				public String getCProd() {
					return cProd;
				}

				public void setCProd(String cProd) {
					this.cProd = cProd;
				}

				public String getCEAN() {
					return cean;
				}

				public void setCEAN(String cean) {
					this.cean = cean;
				}

				public String getXProd() {
					return xProd;
				}

				public void setXProd(String xProd) {
					this.xProd = xProd;
				}

				public String getNCM() {
					return ncm;
				}

				public void setNCM(String ncm) {
					this.ncm = ncm;
				}

				public String getCFOP() {
					return cfop;
				}

				public void setCFOP(String cfop) {
					this.cfop = cfop;
				}

				public String getUCom() {
					return uCom;
				}

				public void setUCom(String uCom) {
					this.uCom = uCom;
				}

				public String getQCom() {
					return qCom;
				}

				public void setQCom(String qCom) {
					this.qCom = qCom;
				}

				public String getVUnCom() {
					return vUnCom;
				}

				public void setVUnCom(String vUnCom) {
					this.vUnCom = vUnCom;
				}

				public String getVProd() {
					return vProd;
				}

				public void setVProd(String vProd) {
					this.vProd = vProd;
				}

				public String getCEANTrib() {
					return ceanTrib;
				}

				public void setCEANTrib(String ceanTrib) {
					this.ceanTrib = ceanTrib;
				}

				public String getUTrib() {
					return uTrib;
				}

				public void setUTrib(String uTrib) {
					this.uTrib = uTrib;
				}

				public String getQTrib() {
					return qTrib;
				}

				public void setQTrib(String qTrib) {
					this.qTrib = qTrib;
				}

				public String getVUnTrib() {
					return vUnTrib;
				}

				public void setVUnTrib(String vUnTrib) {
					this.vUnTrib = vUnTrib;
				}

				public String getIndTot() {
					return indTot;
				}

				public void setIndTot(String indTot) {
					this.indTot = indTot;
				}

				public Comb getComb() {
					return comb;
				}

				public void setComb(Comb comb) {
					this.comb = comb;
				}

				/**
				 * Combustíveis. Only its presence is read (rule LA01-20 in ValidacoesGerais).
				 */
				@XmlType(name = "comb")
				public static class Comb {

				}

			}

			// Tax groups of one item, written as vTotTrib, ICMS, PIS and then COFINS. Each wrapper
			// holds one of the variant groups modelled below it.
			@XmlType(name = "imposto", propOrder = {
					"vTotTrib",
					"icms",
					"pis",
					"cofins"
					})
			public static class Imposto {

				// No XmlElement here: the accessors are getvTotTrib/setvTotTrib, which XmlUtil finds
				// through "get" plus the field name, and the tag then comes from the getter name.
				private String vTotTrib;

				// A null wrapper drops that tax from the item's XML, since null groups are left
				// out.
				@XmlElement(name = "ICMS")
				private ICMS icms;

				@XmlElement(name = "PIS")
				private PIS pis;

				@XmlElement(name = "COFINS")
				private COFINS cofins;

				// Keep this spelling: the tag is derived from this getter's name, so renaming the
				// getter changes the element that is written.
				public String getvTotTrib() {
					return vTotTrib;
				}

				public void setvTotTrib(String vTotTrib) {
					this.vTotTrib = vTotTrib;
				}

				public ICMS getIcms() {
					return icms;
				}

				public void setIcms(ICMS icms) {
					this.icms = icms;
				}

				public PIS getPis() {
					return pis;
				}

				public void setPis(PIS pis) {
					this.pis = pis;
				}

				public COFINS getCofins() {
					return cofins;
				}

				public void setCofins(COFINS cofins) {
					this.cofins = cofins;
				}

				// Only three ICMS variants are modelled. Set exactly one per item: every non-null
				// group is written, so two set groups would both appear, in the order ICMS00,
				// ICMS90, ICMSSN900.
				@XmlType(name = "ICMS", propOrder = {
						"icms00",
						"icms90",
						"icmssn900"
						})
				public static class ICMS {

					// One ICMS group per item, chosen by CST/CSOSN; the others stay null and are left out.
					@XmlElement(name = "ICMS00")
					private ICMS00 icms00;

					@XmlElement(name = "ICMS90")
					private ICMS90 icms90;

					@XmlElement(name = "ICMSSN900")
					private ICMSSN900 icmssn900;

					public ICMS00 getICMS00() {
						return icms00;
					}

					public void setICMS00(ICMS00 icms00) {
						this.icms00 = icms00;
					}

					public ICMS90 getICMS90() {
						return icms90;
					}

					public void setICMS90(ICMS90 icms90) {
						this.icms90 = icms90;
					}

					public ICMSSN900 getICMSSN900() {
						return icmssn900;
					}

					public void setICMSSN900(ICMSSN900 icmssn900) {
						this.icmssn900 = icmssn900;
					}

					// Fully taxed group with values held as text. By the layout's rule, vICMS is
					// vBC times pICMS over 100; for example, vBC 200.00 at pICMS 18.00 gives vICMS
					// 36.00.
					@XmlType(name = "ICMS00", propOrder = {
							"orig",
							"cst",
							"modBC",
							"vBC",
							"pICMS",
							"vICMS"
							})
					public static class ICMS00 {

						@XmlElement(name = "orig")
						private String orig;

						// The field is cst and the tag CST; ICMS90 and the PIS and COFINS groups
						// use the same split.
						@XmlElement(name = "CST")
						private String cst;

						@XmlElement(name = "modBC")
						private String modBC;

						@XmlElement(name = "vBC")
						private String vBC;

						@XmlElement(name = "pICMS")
						private String pICMS;

						@XmlElement(name = "vICMS")
						private String vICMS;

						public String getOrig() {
							return orig;
						}

						public void setOrig(String orig) {
							this.orig = orig;
						}

						public String getCST() {
							return cst;
						}

						public void setCST(String cst) {
							this.cst = cst;
						}

						public String getModBC() {
							return modBC;
						}

						public void setModBC(String modBC) {
							this.modBC = modBC;
						}

						public String getVBC() {
							return vBC;
						}

						public void setVBC(String vBC) {
							this.vBC = vBC;
						}

						public String getPICMS() {
							return pICMS;
						}

						public void setPICMS(String pICMS) {
							this.pICMS = pICMS;
						}

						public String getVICMS() {
							return vICMS;
						}

						public void setVICMS(String vICMS) {
							this.vICMS = vICMS;
						}

					}

					// Serialises as an ICMS90 element with a single CST child.
					@XmlType(name = "ICMS90", propOrder = {
							"cst"
							})
					public static class ICMS90 {

						@XmlElement(name = "CST")
						private String cst;

						public String getCST() {
							return cst;
						}

						public void setCST(String cst) {
							this.cst = cst;
						}

					}

					// Variant for Simples Nacional issuers, which carry CSOSN instead of CST; it
					// serialises with that single child.
					@XmlType(name = "ICMSSN900", propOrder = {
							"csosn"
							})
					public static class ICMSSN900 {

						@XmlElement(name = "CSOSN")
						private String csosn;

						public String getCSOSN() {
							return csosn;
						}

						public void setCSOSN(String csosn) {
							this.csosn = csosn;
						}

					}

				}

				// Only the PISAliq variant is modelled. By the layout's rule, vPIS is vBC times
				// pPIS over 100; for example, vBC 200.00 at pPIS 1.65 gives vPIS 3.30.
				@XmlType(name = "PIS", propOrder = {
						"pisAliq"
						})
				public static class PIS {

					@XmlElement(name = "PISAliq")
					private PISAliq pisAliq;

					public PISAliq getPISAliq() {
						return pisAliq;
					}

					public void setPISAliq(PISAliq pisAliq) {
						this.pisAliq = pisAliq;
					}

					@XmlType(name = "PISAliq", propOrder = {
							"cst",
							"vBC",
							"pPIS",
							"vPIS"
							})
					public static class PISAliq {

						@XmlElement(name = "CST")
						private String cst;

						@XmlElement(name = "vBC")
						private String vBC;

						@XmlElement(name = "pPIS")
						private String pPIS;

						@XmlElement(name = "vPIS")
						private String vPIS;

						public String getCST() {
							return cst;
						}

						public void setCST(String cst) {
							this.cst = cst;
						}

						public String getVBC() {
							return vBC;
						}

						public void setVBC(String vBC) {
							this.vBC = vBC;
						}

						public String getPPIS() {
							return pPIS;
						}

						public void setPPIS(String pPIS) {
							this.pPIS = pPIS;
						}

						public String getVPIS() {
							return vPIS;
						}

						public void setVPIS(String vPIS) {
							this.vPIS = vPIS;
						}

					}

				}

				// Mirrors PIS, using COFINSAliq; for example, vBC 200.00 at pCOFINS 7.60 gives
				// vCOFINS 15.20.
				@XmlType(name = "COFINS", propOrder = {
						"cofinsAliq"
						})
				public static class COFINS {

					@XmlElement(name = "COFINSAliq")
					private COFINSAliq cofinsAliq;

					public COFINSAliq getCOFINSAliq() {
						return cofinsAliq;
					}

					public void setCOFINSAliq(COFINSAliq cofinsAliq) {
						this.cofinsAliq = cofinsAliq;
					}

					@XmlType(name = "COFINSAliq", propOrder = {
							"cst",
							"vBC",
							"pCOFINS",
							"vCOFINS"
							})
					public static class COFINSAliq {

						@XmlElement(name = "CST")
						private String cst;

						@XmlElement(name = "vBC")
						private String vBC;

						@XmlElement(name = "pCOFINS")
						private String pCOFINS;

						@XmlElement(name = "vCOFINS")
						private String vCOFINS;

						public String getCST() {
							return cst;
						}

						public void setCST(String cst) {
							this.cst = cst;
						}

						public String getVBC() {
							return vBC;
						}

						public void setVBC(String vBC) {
							this.vBC = vBC;
						}

						public String getPCOFINS() {
							return pCOFINS;
						}

						public void setPCOFINS(String pCOFINS) {
							this.pCOFINS = pCOFINS;
						}

						public String getVCOFINS() {
							return vCOFINS;
						}

						public void setVCOFINS(String vCOFINS) {
							this.vCOFINS = vCOFINS;
						}

					}

				}

			}

		}

		// Note totals, written as ICMSTot and then IBSCBSTot. A null group is left out, so a note
		// may carry either group or both.
		@XmlType(name = "total", propOrder = {
				"icmsTot",
				"ibscbsTot"
				})
		public static class Total {

			@XmlElement(name = "ICMSTot")
			private ICMSTot icmsTot;

			@XmlElement(name = "IBSCBSTot")
			private IBSCBSTot ibscbsTot;

			public ICMSTot getICMSTot() {
				return icmsTot;
			}

			public void setICMSTot(ICMSTot icmsTot) {
				this.icmsTot = icmsTot;
			}

			public IBSCBSTot getIBSCBSTot() {
				return ibscbsTot;
			}

			public void setIBSCBSTot(IBSCBSTot ibscbsTot) {
				this.ibscbsTot = ibscbsTot;
			}

			// Totals are held as text, and nothing here sums them, so the caller must keep them in
			// line with the items. For example, two items with vProd 10.00 and 5.50 give vProd
			// 15.50, and vPIS is the sum of the items' PISAliq.vPIS.
			@XmlType(name = "ICMSTot", propOrder = {
					"vBC",
					"vICMS",
					"vICMSDeson",
					"vFCP",
					"vBCST",
					"vST",
					"vFCPST",
					"vFCPSTRet",
					"vProd",
					"vFrete",
					"vSeg",
					"vDesc",
					"vII",
					"vIPI",
					"vIPIDevol",
					"vPIS",
					"vCOFINS",
					"vOutro",
					"vNF",
					"vTotTrib"
					})
			public static class ICMSTot {

				@XmlElement(name = "vBC")
				private String vBC;

				@XmlElement(name = "vICMS")
				private String vICMS;

				@XmlElement(name = "vICMSDeson")
				private String vICMSDeson;

				@XmlElement(name = "vFCP")
				private String vFCP;

				@XmlElement(name = "vBCST")
				private String vBCST;

				@XmlElement(name = "vST")
				private String vST;

				@XmlElement(name = "vFCPST")
				private String vFCPST;

				@XmlElement(name = "vFCPSTRet")
				private String vFCPSTRet;

				@XmlElement(name = "vProd")
				private String vProd;

				@XmlElement(name = "vFrete")
				private String vFrete;

				@XmlElement(name = "vSeg")
				private String vSeg;

				@XmlElement(name = "vDesc")
				private String vDesc;

				@XmlElement(name = "vII")
				private String vII;

				@XmlElement(name = "vIPI")
				private String vIPI;

				@XmlElement(name = "vIPIDevol")
				private String vIPIDevol;

				@XmlElement(name = "vPIS")
				private String vPIS;

				@XmlElement(name = "vCOFINS")
				private String vCOFINS;

				@XmlElement(name = "vOutro")
				private String vOutro;

				// In the layout, vNF is vProd minus vDesc and vICMSDeson, plus vST, vFCPST,
				// vFrete, vSeg, vOutro, vII, vIPI and vIPIDevol. For example, vProd 15.50 with
				// vDesc 0.50 and nothing else gives 15.00.
				@XmlElement(name = "vNF")
				private String vNF;

				// Unlike Imposto.vTotTrib, this field carries an XmlElement and uses a getVTotTrib
				// getter, yet the tag written is vTotTrib in both places.
				@XmlElement(name = "vTotTrib")
				private String vTotTrib;

				public String getVBC() {
					return vBC;
				}

				public void setVBC(String vBC) {
					this.vBC = vBC;
				}

				public String getVICMS() {
					return vICMS;
				}

				public void setVICMS(String vICMS) {
					this.vICMS = vICMS;
				}

				public String getVICMSDeson() {
					return vICMSDeson;
				}

				public void setVICMSDeson(String vICMSDeson) {
					this.vICMSDeson = vICMSDeson;
				}

				public String getVFCP() {
					return vFCP;
				}

				public void setVFCP(String vFCP) {
					this.vFCP = vFCP;
				}

				public String getVBCST() {
					return vBCST;
				}

				public void setVBCST(String vBCST) {
					this.vBCST = vBCST;
				}

				public String getVST() {
					return vST;
				}

				public void setVST(String vST) {
					this.vST = vST;
				}

				public String getVFCPST() {
					return vFCPST;
				}

				public void setVFCPST(String vFCPST) {
					this.vFCPST = vFCPST;
				}

				public String getVFCPSTRet() {
					return vFCPSTRet;
				}

				public void setVFCPSTRet(String vFCPSTRet) {
					this.vFCPSTRet = vFCPSTRet;
				}

				public String getVProd() {
					return vProd;
				}

				public void setVProd(String vProd) {
					this.vProd = vProd;
				}

				public String getVFrete() {
					return vFrete;
				}

				public void setVFrete(String vFrete) {
					this.vFrete = vFrete;
				}

				public String getVSeg() {
					return vSeg;
				}

				public void setVSeg(String vSeg) {
					this.vSeg = vSeg;
				}

				public String getVDesc() {
					return vDesc;
				}

				public void setVDesc(String vDesc) {
					this.vDesc = vDesc;
				}

				public String getVII() {
					return vII;
				}

				public void setVII(String vII) {
					this.vII = vII;
				}

				public String getVIPI() {
					return vIPI;
				}

				public void setVIPI(String vIPI) {
					this.vIPI = vIPI;
				}

				public String getVIPIDevol() {
					return vIPIDevol;
				}

				public void setVIPIDevol(String vIPIDevol) {
					this.vIPIDevol = vIPIDevol;
				}

				public String getVPIS() {
					return vPIS;
				}

				public void setVPIS(String vPIS) {
					this.vPIS = vPIS;
				}

				public String getVCOFINS() {
					return vCOFINS;
				}

				public void setVCOFINS(String vCOFINS) {
					this.vCOFINS = vCOFINS;
				}

				public String getVOutro() {
					return vOutro;
				}

				public void setVOutro(String vOutro) {
					this.vOutro = vOutro;
				}

				public String getVNF() {
					return vNF;
				}

				public void setVNF(String vNF) {
					this.vNF = vNF;
				}

				public String getVTotTrib() {
					return vTotTrib;
				}

				public void setVTotTrib(String vTotTrib) {
					this.vTotTrib = vTotTrib;
				}

			}

		}

		// Only modFrete is modelled, so the group is written as transp with that single child, or
		// left out when null.
		@XmlType(name = "transp", propOrder = {
				"modFrete"
				})
		public static class Transp {

			@XmlElement(name = "modFrete")
			private String modFrete;

			public String getModFrete() {
				return modFrete;
			}

			public void setModFrete(String modFrete) {
				this.modFrete = modFrete;
			}

		}

		// Payment group; each detPag entry is written as its own element under the DetPag type
		// name.
		@XmlType(name = "pag", propOrder = {
				"detPag"
				})
		public static class Pag {

			@XmlElement(name = "detPag")
			private List<DetPag> detPag;

			// Same lazy pattern as getDet: the list is created on the first call, filled through
			// the returned list, and has no setter.
			public List<DetPag> getDetPag() {
				if (detPag == null) {
					detPag = new ArrayList<>();
				}
				return detPag;
			}

			// One payment, where tPag is the means code and vPag its amount, both as text. For
			// example, a 20.00 note paid 15.00 one way and 5.00 another takes two entries with
			// vPag 15.00 and 5.00.
			@XmlType(name = "detPag", propOrder = {
					"tPag",
					"vPag"
					})
			public static class DetPag {

				@XmlElement(name = "tPag")
				private String tPag;

				@XmlElement(name = "vPag")
				private String vPag;

				public String getTPag() {
					return tPag;
				}

				public void setTPag(String tPag) {
					this.tPag = tPag;
				}

				public String getVPag() {
					return vPag;
				}

				public void setVPag(String vPag) {
					this.vPag = vPag;
				}

			}

		}

		// Only infCpl, the free-text complement, is modelled; it is left out when null.
		@XmlType(name = "infAdic", propOrder = {
				"infCpl"
				})
		public static class InfAdic {

			@XmlElement(name = "infCpl")
			private String infCpl;

			public String getInfCpl() {
				return infCpl;
			}

			public void setInfCpl(String infCpl) {
				this.infCpl = infCpl;
			}

		}

	}

	// Sibling of infNFe under NFe and written after it, not nested inside it. In the layout, its
	// qrCode and urlChave tags belong to model 65.
	@XmlType(name = "infNFeSupl", propOrder = {
			"qrCode",
			"urlChave"
			})
	public static class InfNFeSupl {

		@XmlElement(name = "qrCode")
		private String qrCode;

		@XmlElement(name = "urlChave")
		private String urlChave;

		public String getQrCode() {
			return qrCode;
		}

		public void setQrCode(String qrCode) {
			this.qrCode = qrCode;
		}

		public String getUrlChave() {
			return urlChave;
		}

		public void setUrlChave(String urlChave) {
			this.urlChave = urlChave;
		}

	}

}
