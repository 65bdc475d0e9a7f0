/*
 * Holds the IBSCBSTot totals group as mutable beans. The outer class carries vBCIBSCBS plus the
 * optional gIBS, gCBS and gMono subgroups, and gIBS in turn nests GIBSUF and GIBSMun. Every value
 * is a String stored exactly as passed, with no summing or cross-checking, so nothing here ties
 * vIBS to the UF and Mun values or these totals to any IBSCBS group. Unset fields stay null, and
 * getters hand back the stored references rather than copies.
 */
package br.com.mellero.nfe.schema;

import br.com.mellero.nfe.anotacao.XmlElement;
import br.com.mellero.nfe.anotacao.XmlType;

/**
 * Reforma Tributária do Consumo
 */
@XmlType(name = "IBSCBSTot", propOrder = {
		"vBCIBSCBS",
		"gIBS",
		"gCBS",
		"gMono"
		})
public class IBSCBSTot {
	
	// vBCIBSCBS is only held text: this class derives it from nothing, so the caller supplies the
	// finished value.
	@XmlElement(name = "vBCIBSCBS")
	private String vBCIBSCBS;
	
	// GIBS and GCBS here are this class's own nested types, not IBSCBS.GIBSCBS or IBSCBS.GCBS,
	// even where XmlType names coincide.
	@XmlElement(name = "gIBS")
	private GIBS gIBS;
	
	@XmlElement(name = "gCBS")
	private GCBS gCBS;
	
	@XmlElement(name = "gMono")
	private GMono gMono;

	// Getter and setter names capitalise the element name, e.g. getVBCIBSCBS for field vBCIBSCBS.
	public String getVBCIBSCBS() {
		return vBCIBSCBS;
	}

	public void setVBCIBSCBS(String vBCIBSCBS) {
		this.vBCIBSCBS = vBCIBSCBS;
	}

	public GIBS getGIBS() {
		return gIBS;
	}

	public void setGIBS(GIBS gIBS) {
		this.gIBS = gIBS;
	}

	public GCBS getGCBS() {
		return gCBS;
	}

	public void setGCBS(GCBS gCBS) {
		this.gCBS = gCBS;
	}

	public GMono getGMono() {
		return gMono;
	}

	public void setGMono(GMono gMono) {
		this.gMono = gMono;
	}
	
	/**
	 * Reforma Tributária do Consumo
	 */
	@XmlType(name = "gIBS", propOrder = {
			"gIBSUF",
			"gIBSMun",
			"vIBS",
			"vCredPres",
			"vCredPresCondSus"
			})
	public static class GIBS {
		
		// The two nested subgroups come first in propOrder, followed by the vIBS text and the two
		// vCredPres fields.
		@XmlElement(name = "gIBSUF")
		private GIBSUF gIBSUF;
		
		@XmlElement(name = "gIBSMun")
		private GIBSMun gIBSMun;
		
		// vIBS is set independently of the vIBSUF and vIBSMun held in the subgroups above; no sum
		// is formed here.
		@XmlElement(name = "vIBS")
		private String vIBS;
		
		@XmlElement(name = "vCredPres")
		private String vCredPres;
		
		@XmlElement(name = "vCredPresCondSus")
		private String vCredPresCondSus;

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

		public String getVCredPres() {
			return vCredPres;
		}

		public void setVCredPres(String vCredPres) {
			this.vCredPres = vCredPres;
		}

		public String getVCredPresCondSus() {
			return vCredPresCondSus;
		}

		public void setVCredPresCondSus(String vCredPresCondSus) {
			this.vCredPresCondSus = vCredPresCondSus;
		}

	}
	
	/**
	 * Reforma Tributária do Consumo
	 */
	@XmlType(name = "gIBSUF", propOrder = {
			"vDif",
			"vDevTrib",
			"vIBSUF"
			})
	public static class GIBSUF {
		
		// Shares its XmlType name gIBSUF with IBSCBS.GIBSUF but holds only vDif, vDevTrib and
		// vIBSUF, with no rate or GRed field; refer to it as IBSCBSTot.GIBSUF when both are
		// imported.
		@XmlElement(name = "vDif")
		private String vDif;
		
		@XmlElement(name = "vDevTrib")
		private String vDevTrib;
		
		@XmlElement(name = "vIBSUF")
		private String vIBSUF;
		
		public String getVDif() {
			return vDif;
		}

		public void setVDif(String vDif) {
			this.vDif = vDif;
		}

		public String getVDevTrib() {
			return vDevTrib;
		}

		public void setVDevTrib(String vDevTrib) {
			this.vDevTrib = vDevTrib;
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
	@XmlType(name = "gIBSMun", propOrder = {
			"vDif",
			"vDevTrib",
			"vIBSMun"
			})
	public static class GIBSMun {
		
		// Same three-field pattern as GIBSUF above, with vIBSMun as the last element instead of
		// vIBSUF.
		@XmlElement(name = "vDif")
		private String vDif;
		
		@XmlElement(name = "vDevTrib")
		private String vDevTrib;
		
		@XmlElement(name = "vIBSMun")
		private String vIBSMun;
		

		public String getVDif() {
			return vDif;
		}

		public void setVDif(String vDif) {
			this.vDif = vDif;
		}

		public String getVDevTrib() {
			return vDevTrib;
		}

		public void setVDevTrib(String vDevTrib) {
			this.vDevTrib = vDevTrib;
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
			"vDif",
			"vDevTrib",
			"vCBS",
			"vCredPres",
			"vCredPresCondSus"
			})
	public static class GCBS {
		
		// Combines the vDif and vDevTrib pattern of the IBS subgroups with vCredPres and
		// vCredPresCondSus, which GIBS also carries. The two pairs are separate fields, and
		// nothing keeps them equal.
		@XmlElement(name = "vDif")
		private String vDif;
		
		@XmlElement(name = "vDevTrib")
		private String vDevTrib;
		
		@XmlElement(name = "vCBS")
		private String vCBS;
		
		@XmlElement(name = "vCredPres")
		private String vCredPres;
		
		@XmlElement(name = "vCredPresCondSus")
		private String vCredPresCondSus;

		public String getVDif() {
			return vDif;
		}

		public void setVDif(String vDif) {
			this.vDif = vDif;
		}

		public String getVDevTrib() {
			return vDevTrib;
		}

		public void setVDevTrib(String vDevTrib) {
			this.vDevTrib = vDevTrib;
		}

		public String getVCBS() {
			return vCBS;
		}

		public void setVCBS(String vCBS) {
			this.vCBS = vCBS;
		}

		public String getVCredPres() {
			return vCredPres;
		}

		public void setVCredPres(String vCredPres) {
			this.vCredPres = vCredPres;
		}

		public String getVCredPresCondSus() {
			return vCredPresCondSus;
		}

		public void setVCredPresCondSus(String vCredPresCondSus) {
			this.vCredPresCondSus = vCredPresCondSus;
		}
		
	}
	
	/**
	 * Reforma Tributária do Consumo
	 */
	@XmlType(name = "gMono", propOrder = {
			"vIBSMono",
			"vCBSMono",
			"vIBSMonoReten",
			"vCBSMonoReten",
			"vIBSMonoRet",
			"vCBSMonoRet"
			})
	public static class GMono {
		
		// Six text fields in propOrder order. The Reten pair comes before the Ret pair, and the
		// two pairs are distinct elements despite their similar names.
		@XmlElement(name = "vIBSMono")
		private String vIBSMono;
		
		@XmlElement(name = "vCBSMono")
		private String vCBSMono;
		
		@XmlElement(name = "vIBSMonoReten")
		private String vIBSMonoReten;
		
		@XmlElement(name = "vCBSMonoReten")
		private String vCBSMonoReten;
		
		@XmlElement(name = "vIBSMonoRet")
		private String vIBSMonoRet;
		
		@XmlElement(name = "vCBSMonoRet")
		private String vCBSMonoRet;

		public String getVIBSMono() {
			return vIBSMono;
		}

		public void setVIBSMono(String vIBSMono) {
			this.vIBSMono = vIBSMono;
		}

		public String getVCBSMono() {
			return vCBSMono;
		}

		public void setVCBSMono(String vCBSMono) {
			this.vCBSMono = vCBSMono;
		}

		public String getVIBSMonoReten() {
			return vIBSMonoReten;
		}

		public void setVIBSMonoReten(String vIBSMonoReten) {
			this.vIBSMonoReten = vIBSMonoReten;
		}

		public String getVCBSMonoReten() {
			return vCBSMonoReten;
		}

		public void setVCBSMonoReten(String vCBSMonoReten) {
			this.vCBSMonoReten = vCBSMonoReten;
		}

		public String getVIBSMonoRet() {
			return vIBSMonoRet;
		}

		public void setVIBSMonoRet(String vIBSMonoRet) {
			this.vIBSMonoRet = vIBSMonoRet;
		}

		public String getVCBSMonoRet() {
			return vCBSMonoRet;
		}

		// Overwrites without checks, so passing null clears vCBSMonoRet.
		public void setVCBSMonoRet(String vCBSMonoRet) {
			this.vCBSMonoRet = vCBSMonoRet;
		}
		
	}

}
