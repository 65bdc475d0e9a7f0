/*
 * Holds the IBSCBS group as a tree of plain mutable beans. The outer class carries CST, cClassTrib
 * and two optional subgroups, gIBSCBS and gIBSCBSMono, and each static nested class models one
 * child group down to the shared GRed leaf. Every value is kept as a String, and every setter
 * stores its argument as given with no parsing, rounding or checks, so null, empty or malformed
 * text passes through unchanged. The XmlType and XmlElement annotations carry each element's name,
 * and propOrder gives the child order for each type.
 */
package br.com.mellero.nfe.schema;

import br.com.mellero.nfe.anotacao.XmlElement;
import br.com.mellero.nfe.anotacao.XmlType;

/**
 * Reforma Tributária do Consumo
 */
@XmlType(name = "IBSCBS", propOrder = {
		"cst",
		"cClassTrib",
		"gIBSCBS",
		"gIBSCBSMono"
		})
public class IBSCBS {
	
	// The propOrder entries above are the Java field names, so this field is listed as cst while
	// its element name is CST; keep the two in step when renaming a field.
	@XmlElement(name = "CST")
	private String cst;
	
	@XmlElement(name = "cClassTrib")
	private String cClassTrib;
	
	// Both gIBSCBS and gIBSCBSMono can be set at once, because nothing in this class makes them
	// exclusive; either stays null until its setter is called.
	@XmlElement(name = "gIBSCBS")
	private GIBSCBS gIBSCBS;
	
	@XmlElement(name = "gIBSCBSMono")
	private GIBSCBSMono gIBSCBSMono;
	
	
	// Accessor names spell the element name, as in getCST and getCClassTrib, so their case differs
	// from the fields they read.
	public String getCST() {
		return cst;
	}
	public void setCST(String cst) {
		this.cst = cst;
	}
	public String getCClassTrib() {
		return cClassTrib;
	}
	public void setCClassTrib(String cClassTrib) {
		this.cClassTrib = cClassTrib;
	}
	// Returns the held reference itself, so changes made to the returned group show up in this
	// object.
	public GIBSCBS getGIBSCBS() {
		return gIBSCBS;
	}
	public void setGIBSCBS(GIBSCBS gIBSCBS) {
		this.gIBSCBS = gIBSCBS;
	}
	public GIBSCBSMono getGIBSCBSMono() {
		return gIBSCBSMono;
	}
	public void setGIBSCBSMono(GIBSCBSMono gIBSCBSMono) {
		this.gIBSCBSMono = gIBSCBSMono;
	}
	
	/**
	 * Reforma Tributária do Consumo
	 */
	@XmlType(name = "gIBSCBS", propOrder = {
			"vBC",
			"gIBSUF",
			"gIBSMun",
			"vIBS",
			"gCBS"
			})
	public static class GIBSCBS {
		
		// vBC and vIBS are plain text, not numbers; any decimal format or rounding is left to the
		// caller before setting them.
		@XmlElement(name = "vBC")
		private String vBC;
		
		// gIBSUF, gIBSMun and gCBS each take their own nested type declared below, and all three
		// of those types can carry a GRed group.
		@XmlElement(name = "gIBSUF")
		private GIBSUF gIBSUF;
		
		@XmlElement(name = "gIBSMun")
		private GIBSMun gIBSMun;
		
		@XmlElement(name = "vIBS")
		private String vIBS;
		
		@XmlElement(name = "gCBS")
		private GCBS gCBS;

		public String getVBC() {
			return vBC;
		}

		public void setVBC(String vBC) {
			this.vBC = vBC;
		}

		public GIBSUF getGIBSUF() {
			return gIBSUF;
		}

		public void setGIBSUF(GIBSUF gIBSUF) {
			this.gIBSUF = gIBSUF;
		}

		public GIBSMun getGIBSMun() {
			return gIBSMun;
		}

		public void setGIBSMun(GIBSMun gIBSMun) {
			this.gIBSMun = gIBSMun;
		}

		public String getVIBS() {
			return vIBS;
		}

		public void setVIBS(String vIBS) {
			this.vIBS = vIBS;
		}

		public GCBS getGCBS() {
			return gCBS;
		}

		public void setGCBS(GCBS gCBS) {
			this.gCBS = gCBS;
		}
		
	}

	/**
	 * Reforma Tributária do Consumo
	 */
	@XmlType(name = "gIBSUF", propOrder = {
			"pIBSUF",
			"gRed",
			"vIBSUF"
			})
	public static class GIBSUF {
		
		// This GIBSUF is nested in IBSCBS, and IBSCBSTot declares a different GIBSUF under the
		// same XmlType name, so code outside should write it as IBSCBS.GIBSUF.
		@XmlElement(name = "pIBSUF")
		private String pIBSUF;
		
		// GRed is reused by GIBSUF, GIBSMun and GCBS. Setters keep the reference, so handing one
		// GRed instance to two groups makes later edits visible in both.
		@XmlElement(name = "gRed")
		private GRed gRed;
		
		@XmlElement(name = "vIBSUF")
		private String vIBSUF;

		public String getPIBSUF() {
			return pIBSUF;
		}

		public void setPIBSUF(String pIBSUF) {
			this.pIBSUF = pIBSUF;
		}

		public GRed getGRed() {
			return gRed;
		}

		public void setGRed(GRed gRed) {
			this.gRed = gRed;
		}

		public String getVIBSUF() {
			return vIBSUF;
		}

		public void setVIBSUF(String vIBSUF) {
			this.vIBSUF = vIBSUF;
		}
		
	}
	
	/**
	 * Reforma Tributária do Consumo
	 */
	@XmlType(name = "gRed", propOrder = {
			"pRedAliq",
			"pAliqEfet"
			})
	public static class GRed {
		
		// Both values are held as given; nothing here relates pRedAliq to pAliqEfet.
		@XmlElement(name = "pRedAliq")
		private String pRedAliq;
		
		@XmlElement(name = "pAliqEfet")
		private String pAliqEfet;

		public String getPRedAliq() {
			return pRedAliq;
		}

		public void setPRedAliq(String pRedAliq) {
			this.pRedAliq = pRedAliq;
		}

		public String getPAliqEfet() {
			return pAliqEfet;
		}

		public void setPAliqEfet(String pAliqEfet) {
			this.pAliqEfet = pAliqEfet;
		}
		
	}
	
	/**
	 * Reforma Tributária do Consumo
	 */
	@XmlType(name = "gIBSMun", propOrder = {
			"pIBSMun",
			"gRed",
			"vIBSMun"
			})
	public static class GIBSMun {
		
		// Mirrors GIBSUF field for field, with pIBSMun and vIBSMun in place of the UF values and
		// the same GRed type in the middle of its propOrder.
		@XmlElement(name = "pIBSMun")
		private String pIBSMun;
		
		@XmlElement(name = "gRed")
		private GRed gRed;
		
		@XmlElement(name = "vIBSMun")
		private String vIBSMun;

		public String getPIBSMun() {
			return pIBSMun;
		}

		public void setPIBSMun(String pIBSMun) {
			this.pIBSMun = pIBSMun;
		}

		public GRed getGRed() {
			return gRed;
		}

		public void setGRed(GRed gRed) {
			this.gRed = gRed;
		}

		public String getVIBSMun() {
			return vIBSMun;
		}

		public void setVIBSMun(String vIBSMun) {
			this.vIBSMun = vIBSMun;
		}
		
	}
	
	/**
	 * Reforma Tributária do Consumo
	 */
	@XmlType(name = "gCBS", propOrder = {
			"pCBS",
			"gRed",
			"vCBS"
			})
	public static class GCBS {
		
		// Same three-part layout as GIBSUF and GIBSMun; this GCBS is distinct from IBSCBSTot.GCBS,
		// which has no rate or GRed fields.
		@XmlElement(name = "pCBS")
		private String pCBS;
		
		@XmlElement(name = "gRed")
		private GRed gRed;
		
		@XmlElement(name = "vCBS")
		private String vCBS;

		public String getPCBS() {
			return pCBS;
		}

		public void setPCBS(String pCBS) {
			this.pCBS = pCBS;
		}

		public GRed getGRed() {
			return gRed;
		}

		public void setGRed(GRed gRed) {
			this.gRed = gRed;
		}

		public String getVCBS() {
			return vCBS;
		}

		public void setVCBS(String vCBS) {
			this.vCBS = vCBS;
		}
		
	}
	
	/**
	 * Reforma Tributária do Consumo
	 */
	@XmlType(name = "gIBSCBSMono", propOrder = {
			"gMonoRet",
			"vTotIBSMonoItem",
			"vTotCBSMonoItem"
			})
	public static class GIBSCBSMono {
		
		// The optional gMonoRet subgroup is listed first in propOrder, ahead of vTotIBSMonoItem
		// and vTotCBSMonoItem; it stays null until set.
		@XmlElement(name = "gMonoRet")
		private GMonoRet gMonoRet;
		
		@XmlElement(name = "vTotIBSMonoItem")
		private String vTotIBSMonoItem;
		
		@XmlElement(name = "vTotCBSMonoItem")
		private String vTotCBSMonoItem;

		public GMonoRet getGMonoRet() {
			return gMonoRet;
		}

		public void setGMonoRet(GMonoRet gMonoRet) {
			this.gMonoRet = gMonoRet;
		}

		public String getVTotIBSMonoItem() {
			return vTotIBSMonoItem;
		}

		public void setVTotIBSMonoItem(String vTotIBSMonoItem) {
			this.vTotIBSMonoItem = vTotIBSMonoItem;
		}

		public String getVTotCBSMonoItem() {
			return vTotCBSMonoItem;
		}

		public void setVTotCBSMonoItem(String vTotCBSMonoItem) {
			this.vTotCBSMonoItem = vTotCBSMonoItem;
		}
		
	}
	
	/**
	 * Reforma Tributária do Consumo
	 */
	@XmlType(name = "gMonoRet", propOrder = {
			"qBCMonoRet",
			"adRemIBSRet",
			"vIBSMonoRet",
			"adRemCBSRet",
			"vCBSMonoRet"
			})
	public static class GMonoRet {
		
		// Five independent text fields, held in propOrder order. The code does not derive
		// vIBSMonoRet or vCBSMonoRet from qBCMonoRet and the adRem values, so callers set each
		// one.
		@XmlElement(name = "qBCMonoRet")
		private String qBCMonoRet;
		
		@XmlElement(name = "adRemIBSRet")
		private String adRemIBSRet;
		
		@XmlElement(name = "vIBSMonoRet")
		private String vIBSMonoRet;
		
		@XmlElement(name = "adRemCBSRet")
		private String adRemCBSRet;
		
		@XmlElement(name = "vCBSMonoRet")
		private String vCBSMonoRet;

		public String getQBCMonoRet() {
			return qBCMonoRet;
		}

		public void setQBCMonoRet(String qBCMonoRet) {
			this.qBCMonoRet = qBCMonoRet;
		}

		public String getAdRemIBSRet() {
			return adRemIBSRet;
		}

		public void setAdRemIBSRet(String adRemIBSRet) {
			this.adRemIBSRet = adRemIBSRet;
		}

		public String getVIBSMonoRet() {
			return vIBSMonoRet;
		}

		public void setVIBSMonoRet(String vIBSMonoRet) {
			this.vIBSMonoRet = vIBSMonoRet;
		}

		public String getAdRemCBSRet() {
			return adRemCBSRet;
		}

		public void setAdRemCBSRet(String adRemCBSRet) {
			this.adRemCBSRet = adRemCBSRet;
		}

		public String getVCBSMonoRet() {
			return vCBSMonoRet;
		}

		public void setVCBSMonoRet(String vCBSMonoRet) {
			this.vCBSMonoRet = vCBSMonoRet;
		}
		
	}

}
