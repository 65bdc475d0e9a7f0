/*
 * Builds a sample NF-e submission batch and serialises it to XML. It uses a fixed issuer, one
 * product line per requested item and totals and payments derived from those lines. Values are set
 * on the nested schema objects in place, then attached upward from item to info block to NFe to
 * batch. The check digit is computed from the finished NFe before XmlUtil.objectToXml produces the
 * string.
 */
package br.com.mellero.logidoc.util;

import br.com.mellero.nfe.schema.EnderEmit;
import br.com.mellero.nfe.schema.EnviNFe;
import br.com.mellero.nfe.schema.NFe;
import br.com.mellero.nfe.schema.UfEmi;
import br.com.mellero.nfe.util.XmlUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.Random;

public class NfeUtil {

    /**
     * Returns the XML for a single-note batch with qtItens lines, or null if serialisation throws.
     * A null notaFiscal or qtItens causes a NullPointerException on unboxing or toString. With
     * qtItens 0 the note has no lines and no payments, and every total is 0.00.
     */
    public static String getXmlExemplo(Integer notaFiscal, Integer qtItens) {
        EnviNFe nfe = new EnviNFe();
        nfe.setIdLote("1");
        nfe.setIndSinc("1");
        NFe nFe = new NFe();

        NFe.InfNFe infNFe = new NFe.InfNFe();

        //Identificação
        NFe.InfNFe.Ide ide = new NFe.InfNFe.Ide();
        ide.setCUF("43");
        // Random value in the range 0 to 99999998, written without leading zeros.
        ide.setCNF(String.valueOf(new Random().nextInt(99999999)));
        ide.setNatOp("VENDA");
        ide.setMod("65");
        ide.setSerie("101");
        ide.setNNF(notaFiscal.toString());
        ide.setDhEmi(XmlUtil.getDataNfe());
        ide.setTpNF("1");
        ide.setIdDest("1");
        ide.setCMunFG("4314902");
        ide.setTpImp("4");
        ide.setTpNF("1");
        ide.setTpEmis("1");

        // Provisional value; it is replaced once the whole NFe is assembled.
        ide.setCDV("5");
        ide.setTpAmb("2");
        ide.setFinNFe("1");
        ide.setIndFinal("1");
        ide.setIndPres("1");
        ide.setProcEmi("0");
        ide.setVerProc("LOGIDOC MOBILE");
        infNFe.setIde(ide);

        //Emitente
        NFe.InfNFe.Emit emit = new NFe.InfNFe.Emit();
        emit.setCNPJ("11222333000181");
        emit.setXNome("EMPRESA EXEMPLO LTDA");
        emit.setXFant("EXEMPLO");
        EnderEmit enderEmit = new EnderEmit();
        enderEmit.setXLgr("RUA EXEMPLO");
        enderEmit.setNro("100");
        enderEmit.setXCpl("SALA 1");
        enderEmit.setXBairro("CENTRO");
        enderEmit.setCMun("4314902");
        enderEmit.setXMun("PORTO ALEGRE");
        enderEmit.setUF(UfEmi.RS);
        enderEmit.setCEP("90000000");
        enderEmit.setCPais("1058");
        enderEmit.setXPais("BRASIL");
        enderEmit.setFone("5100000000");
        emit.setEnderEmit(enderEmit);
        emit.setIE("0000000000");
        emit.setCRT("3");
        infNFe.setEmit(emit);

        // Running sums kept as doubles across the item loop and rounded to two decimals only when
        // the totals are written.
        double vBC = 0;
        double vICMS = 0;
        double vProd = 0;
        double vTotTrib = 0;

        // Every line has identical amounts, so the totals grow linearly with qtItens.
        for(int i = 0; i < qtItens; i++) {

            //ITENS

            NFe.InfNFe.Det det = new NFe.InfNFe.Det();
            NFe.InfNFe.Det.Prod prod = new NFe.InfNFe.Det.Prod();

            prod.setCProd(String.valueOf(i+1));
            prod.setCEAN("SEM GTIN");
            prod.setXProd("NOTA FISCAL EMITIDA EM AMBIENTE DE HOMOLOGACAO - SEM VALOR FISCAL");
            prod.setNCM("00000000");
            prod.setCFOP("5102");
            prod.setUCom("UND");
            prod.setQCom("1.0000");
            prod.setVUnCom("1.0000000000");
            prod.setVProd("1.00");
            vProd += 1;
            prod.setCEANTrib("SEM GTIN");
            prod.setUTrib("UND");
            prod.setQTrib("1.0000");
            prod.setVUnTrib("1.0000000000");
            prod.setIndTot("1");
            det.setProd(prod);

            NFe.InfNFe.Det.Imposto imposto = new NFe.InfNFe.Det.Imposto();

            imposto.setvTotTrib("0.44");
            vTotTrib += 0.44;

            NFe.InfNFe.Det.Imposto.ICMS icms = new NFe.InfNFe.Det.Imposto.ICMS();
            NFe.InfNFe.Det.Imposto.ICMS.ICMS00 icms00 = new NFe.InfNFe.Det.Imposto.ICMS.ICMS00();
            icms00.setOrig("2");
            icms00.setCST("00");
            icms00.setModBC("3");
            icms00.setVBC("1.00");
            vBC += 1;
            icms00.setPICMS("18.0000");
            icms00.setVICMS("0.18");
            vICMS += 0.18;
            icms.setICMS00(icms00);
            imposto.setIcms(icms);

            NFe.InfNFe.Det.Imposto.PIS pis = new NFe.InfNFe.Det.Imposto.PIS();
            NFe.InfNFe.Det.Imposto.PIS.PISAliq pisAliq = new NFe.InfNFe.Det.Imposto.PIS.PISAliq();
            pisAliq.setCST("01");
            pisAliq.setVBC("0.00");
            pisAliq.setPPIS("0.6500");
            pisAliq.setVPIS("0.00");
            pis.setPISAliq(pisAliq);
            imposto.setPis(pis);

            NFe.InfNFe.Det.Imposto.COFINS cofins = new NFe.InfNFe.Det.Imposto.COFINS();
            NFe.InfNFe.Det.Imposto.COFINS.COFINSAliq cofinsAliq = new NFe.InfNFe.Det.Imposto.COFINS.COFINSAliq();
            cofinsAliq.setCST("01");
            cofinsAliq.setVBC("0.00");
            cofinsAliq.setPCOFINS("3.0000");
            cofinsAliq.setVCOFINS("0.00");
            cofins.setCOFINSAliq(cofinsAliq);
            imposto.setCofins(cofins);
            det.setImposto(imposto);

            infNFe.getDet().add(det);
        }

        //TOTAIS
        NFe.InfNFe.Total total = new NFe.InfNFe.Total();
        NFe.InfNFe.Total.ICMSTot icmsTot = new NFe.InfNFe.Total.ICMSTot();
        // For qtItens 3 the sums are vBC 3, vICMS about 0.54, vProd 3 and vTotTrib about 1.32.
        // Repeated double addition can leave values such as 0.5399999, which the two-decimal
        // rounding turns back into the exact text. vNF reuses vProd because no discounts, freight
        // or other additions are set.
        icmsTot.setVBC(XmlUtil.round(vBC,2));
        icmsTot.setVICMS(XmlUtil.round(vICMS, 2));
        icmsTot.setVProd(XmlUtil.round(vProd, 2));
        icmsTot.setVNF(XmlUtil.round(vProd, 2));
        icmsTot.setVTotTrib(XmlUtil.round(vTotTrib,2));
        icmsTot.setVICMSDeson("0.00");
        icmsTot.setVFCP("0.00");
        icmsTot.setVBCST("0.00");
        icmsTot.setVST("0.00");
        icmsTot.setVFCPST("0.00");
        icmsTot.setVFCPSTRet("0.00");
        icmsTot.setVFrete("0.00");
        icmsTot.setVSeg("0.00");
        icmsTot.setVDesc("0.00");
        icmsTot.setVII("0.00");
        icmsTot.setVIPI("0.00");
        icmsTot.setVIPIDevol("0.00");
        icmsTot.setVPIS("0.00");
        icmsTot.setVCOFINS("0.00");
        icmsTot.setVOutro("0.00");
        total.setICMSTot(icmsTot);
        infNFe.setTotal(total);

        //TRANSPORTE
        NFe.InfNFe.Transp transp = new NFe.InfNFe.Transp();
        transp.setModFrete("9");
        infNFe.setTransp(transp);

        NFe.InfNFe.Pag pag = new NFe.InfNFe.Pag();
        NFe.InfNFe.Pag.DetPag detPag = null;
        // Adds one payment of 1.00 per line, so the payments add up to the same amount as vNF, for
        // example 3.00 for three lines.
        for(int i = 0; i < infNFe.getDet().size(); i++) {
            detPag = new NFe.InfNFe.Pag.DetPag();
            detPag.setTPag("01");
            detPag.setVPag("1.00");
            pag.getDetPag().add(detPag);
        }

        infNFe.setPag(pag);

        NFe.InfNFe.InfAdic infAdic = new NFe.InfNFe.InfAdic();
        infAdic.setInfCpl("Operador: SUPERVISOR CX:101 Lj:1;;Automacao: empresa.example");

        infNFe.setInfAdic(infAdic);
        nFe.setInfNFe(infNFe);

        nfe.getNFe().add(nFe);
        // Runs only after every field, item and total is in place, because it receives the
        // completed NFe. The result overwrites the provisional CDV.
        nfe.getNFe().get(0).getInfNFe().getIde().setCDV(XmlUtil.gerarCodigoVerificador(nfe.getNFe().get(0)));

        // The reflection exceptions from objectToXml are printed, and the method then falls
        // through to return null.
        try {
            return XmlUtil.objectToXml(nfe);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        return null;
    }


}
