/*
 * Checks an NFe, given through setNfe, against a fixed list of rules and collects a label for each
 * rule that fails. valida calls every rule in order; each false result sets its return value to
 * false and appends a label on a new line to errosEncontrados, which is read afterwards with
 * getErrosEncontrados. The implemented rules apply only when ide's CUF is "43" and throw
 * UnsupportedOperationException for any other value; valida does not catch such exceptions.
 */
package br.com.mellero.nfe.util;

import br.com.mellero.nfe.schema.NFe;

public class ValidacoesGerais {
	
	private NFe nfe;
	/**
	 * Starts with a header line; valida appends labels and never clears them, so a second call
	 * repeats them unless setErrosEncontrados resets the text. With one failure, the text is the
	 * header, a blank line, then for example "W04-20".
	 */
	private String errosEncontrados = "Foram encontrados problemas nas seguintes regras de validação:\n";
	
	/**
	 * Runs all rules instead of stopping at the first failure, so the text lists every failing
	 * rule; it returns true only if no rule failed and none threw.
	 */
	public boolean valida(){
		Boolean valido = true;
		if(!B25b_30()){
			valido = false;
			errosEncontrados += "\nB25b-30";
		}
		if(!I08_180()){
			valido = false;
			errosEncontrados += "\nI08-180";
		}
		if(!I52_10()){
			valido = false;
			errosEncontrados += "\nI52-10";
		}
		if(!LA01_20_LA11_10()){
			valido = false;
			errosEncontrados += "\nLA01-20 / LA11-10";
		}
		if(!N12_30()){
			valido = false;
			errosEncontrados += "\nN12-30";
		}
		if(!N12a_20()){
			valido = false;
			errosEncontrados += "\nN12a-20";
		}
		if(!N12a_30()){
			valido = false;
			errosEncontrados += "\nN12a-30";
		}
		if(!N33_10()){
			valido = false;
			errosEncontrados += "\nN33-10";
		}
		if(!U01_20()){
			valido = false;
			errosEncontrados += "\nU01-20";
		}
		if(!W04_20()){
			valido = false;
			errosEncontrados += "\nW04-20";
		}
		if(!W06_20()){
			valido = false;
			errosEncontrados += "\nW06-20";
		}
		if(!W16_20()){
			valido = false;
			errosEncontrados += "\nW16-20";
		}
		if(!W16_30()){
			valido = false;
			errosEncontrados += "\nW16-30";
		}
		if(!W16_40()){
			valido = false;
			errosEncontrados += "\nW16-40";
		}
		if(!W16_50_W16_60()){
			valido = false;
			errosEncontrados += "\nW16-50 / W16-60";
		}
		if(!YA01_20_YA04_10_YA05_10()){
			valido = false;
			errosEncontrados += "\nYA01-20 / YA04-10 / YA05-10";
		}
		if(!YA04a_20()){
			valido = false;
			errosEncontrados += "\nYA04a-20";
		}
		if(!ZX02_20()){
			valido = false;
			errosEncontrados += "\nZX02-20";
		}
		if(!ZX02_104_ZX02_300_ZX02_108_ZX02_308_ZX02_120_ZX02_320()){
			valido = false;
			errosEncontrados += "\nZX02-104 / ZX02-300 / ZX02-108 / ZX02-308 / ZX02-120 / ZX02-320";
		}
		if(!ZX03_20()){
			valido = false;
			errosEncontrados += "\nN12a-20";
		}
		return valido;
	}
	
	private Boolean W04_20() {
		//Verifique se o valor do ICMS principal não ultrapassou de 5000000000.00 (cinco bilhões)
		switch (nfe.getInfNFe().getIde().getCUF()) {
		case "43":
			// Double.valueOf parses the total from a string: a non-numeric value throws
			// NumberFormatException and null throws NullPointerException, and both escape valida.
			// The limit is strict, so exactly 5000000000.00 fails.
			Double valorTotalICMS = Double.valueOf(nfe.getInfNFe().getTotal().getICMSTot().getVICMS());
			if (valorTotalICMS.doubleValue() < 5000000000.0)
				return true;
			else
				return false;
		default:
			throw new UnsupportedOperationException();
		}
	}
	
	private Boolean W06_20() {
		//Verifique se o valor do ICMS-ST não ultrapassou de 5000000000.00 (cinco bilhões)
		switch (nfe.getInfNFe().getIde().getCUF()) {
		case "43":
			// Same strict limit as W04_20, applied to VST.
			Double valorTotalST = Double.valueOf(nfe.getInfNFe().getTotal().getICMSTot().getVST());
			if (valorTotalST.doubleValue() < 5000000000.0)
				return true;
			else
				return false;
		default:
			throw new UnsupportedOperationException();
		}
	}

	private Boolean W16_20() {
		//Verifique se o valor total da NFe não ultrapassou de 5000000000.00 (cinco bilhões)
		switch (nfe.getInfNFe().getIde().getCUF()) {
		case "43":
			Double valorTotalNF = Double.valueOf(nfe.getInfNFe().getTotal().getICMSTot().getVNF());
			if (valorTotalNF.doubleValue() < 5000000000.0)
				return true;
			else
				return false;
		default:
			throw new UnsupportedOperationException();
		}
	}
	
	
	
	private Boolean LA01_20_LA11_10() {
		//Rejeita itens com CFOP x65x e itens com CFOP x66x sem a tag comb informada
		switch (nfe.getInfNFe().getIde().getCUF()) {
		case "43":
			for (NFe.InfNFe.Det det : nfe.getInfNFe().getDet()){
				// substring(1) drops the first CFOP digit, so "5656" becomes "656" and the prefix
				// test sees "65".
				String cfop = det.getProd().getCFOP().substring(1);
				// && binds tighter than ||, so a "65" CFOP is rejected whether or not comb is set,
				// and a "66" CFOP only when comb is null; the first offending item ends the loop.
				if(cfop.startsWith("65") || cfop.startsWith("66") && det.getProd().getComb() == null){
					return false;
				}
			}
			return true;
		default:
			throw new UnsupportedOperationException();
		}
	}
	
	private Boolean N12_30(){
		//Rejeita itens com CST do ICMS90 informado
		switch (nfe.getInfNFe().getIde().getCUF()) {
		case "43":
			for (NFe.InfNFe.Det det : nfe.getInfNFe().getDet()){
				// The null-guarded chain lets items without imposto or ICMS pass; an empty det
				// list returns true.
				if(det.getImposto() != null && det.getImposto().getIcms() != null && det.getImposto().getIcms().getICMS90() != null &&det.getImposto().getIcms().getICMS90().getCST() != null){
					return false;
				}
			}
			return true;
		default:
			throw new UnsupportedOperationException();
		}
	}
	
	private Boolean N12a_20(){
		//Rejeita itens com CSOSN do ICMSSN900 informado
		switch (nfe.getInfNFe().getIde().getCUF()) {
			case "43":
				for (NFe.InfNFe.Det det : nfe.getInfNFe().getDet()){
					// Same shape as N12_30, but tests the CSOSN of ICMSSN900.
					if(det.getImposto() != null && det.getImposto().getIcms() != null && det.getImposto().getIcms().getICMSSN900() != null &&det.getImposto().getIcms().getICMSSN900().getCSOSN() != null){
						return false;
					}
				}
				return true;
			default:
				throw new UnsupportedOperationException();
		}
	}
	
	private Boolean N12a_30(){
		throw new UnsupportedOperationException();
	}

	private Boolean W16_30() {
		//Verifique se o valor total da NFe não ultrapassou de R$ 200000,00
		switch (nfe.getInfNFe().getIde().getCUF()) {
		case "43":
			Double valorTotalNF = Double.valueOf(nfe.getInfNFe().getTotal().getICMSTot().getVNF());
			// Strict limit: 199999.99 passes and 200000.00 fails.
			if (valorTotalNF.doubleValue() < 200000.0)
				return true;
			else
				return false;
		default:
			throw new UnsupportedOperationException();
		}
	}
	
	private Boolean W16_40() {
		//Se o valor total da NFe ultrapassar R$ 10000,00, o nome e o endereço do destinatário devem estar preenchidos
		switch (nfe.getInfNFe().getIde().getCUF()) {
		case "43":
			// A total of exactly 10000.00 skips the check; above it, dest, its XNome and its
			// EnderDest must all be non-null, and an empty name still passes.
			if(Double.valueOf(nfe.getInfNFe().getTotal().getICMSTot().getVNF()) > 10000.0){
				if(nfe.getInfNFe().getDest() != null && nfe.getInfNFe().getDest().getXNome() != null && nfe.getInfNFe().getDest().getEnderDest() != null)
					return true;
				else
					return false;
			}else{
				return true;
			}
		default:
			throw new UnsupportedOperationException();
		}
		
	}
	
	private Boolean U01_20() {
		throw new UnsupportedOperationException();
	}
	
	private Boolean N33_10() {
		throw new UnsupportedOperationException();
	}
	
	private Boolean W16_50_W16_60() {
		throw new UnsupportedOperationException();
	}
	
	private Boolean YA01_20_YA04_10_YA05_10() {
		throw new UnsupportedOperationException();
	}
	
	private Boolean YA04a_20() {
		throw new UnsupportedOperationException();
	}
	
	private Boolean ZX02_104_ZX02_300_ZX02_108_ZX02_308_ZX02_120_ZX02_320() {
		throw new UnsupportedOperationException();
	}
	
	private Boolean ZX02_20() {
		throw new UnsupportedOperationException();
	}
	
	private Boolean ZX03_20() {
		throw new UnsupportedOperationException();
	}
	
	private Boolean B25b_30() {
		throw new UnsupportedOperationException();
	}
	
	private Boolean I08_180() {
		throw new UnsupportedOperationException();
	}

	private Boolean I52_10() {
		throw new UnsupportedOperationException();
	}
	
	public NFe getNfe() {
		return nfe;
	}

	/**
	 * Must be called before valida, because the rules read nfe without a null check.
	 */
	public void setNfe(NFe nfe) {
		this.nfe = nfe;
	}

	public String getErrosEncontrados() {
		return errosEncontrados;
	}

	public void setErrosEncontrados(String errosEncontrados) {
		this.errosEncontrados = errosEncontrados;
	}
}
