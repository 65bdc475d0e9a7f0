package br.com.mellero.nfe.util;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Signature;

import javax.crypto.Cipher;

import nu.xom.Builder;
import nu.xom.Document;
import nu.xom.ParsingException;
import nu.xom.canonical.Canonicalizer;

/**
 * Builds NFC-e QR-Codes and enveloped XML-DSig signatures (C14N, SHA-1, RSA) for NFC-e and event
 * XML by editing the text directly. Every public signing method logs and returns null on failure
 * instead of throwing.
 */
public class SefazUtil {

    // Prefixo DER (DigestInfo) que identifica um digest SHA-1 na assinatura PKCS#1
    private static final byte[] DER_SHA1_DIGEST_IDENTIFIER = new byte[] {
            0x30, 0x21, 0x30, 0x09, 0x06, 0x05, 0x2b, 0x0e, 0x03, 0x02, 0x1a, 0x05, 0x00, 0x04, 0x14
    };

    /**
     * Gera QR-Code v3 para NFC-e em emissao online (tpEmis = 1, 3 ou 4).
     * Formato da URL: <urlConsulta>?p=<chaveAcesso>|3|<tpAmb>
     * Para as demais formas de emissao retorna null.
     *
     * @param chaveAcesso    Chave de acesso da NFC-e (44 digitos)
     * @param tpAmb          1=producao  2=homologacao
     * @param tpEmis         Forma de emissao
     * @param urlConsulta    URL base da UF
     */
    private static String criaQrCodeV3(String chaveAcesso, String tpAmb, String tpEmis ,String urlConsulta) {
        // A null tpEmis throws NullPointerException from the switch; assinaXml replaces null with
        // "1" before calling. Contingency (9) is built by criaQrCodeV3Contingencia, so this method
        // returns null for it.
        switch (tpEmis) {
            case "9":

                return null;

            case "1":
            case "3":
            case "4":
                // For example, tpAmb "2" gives <urlConsulta>?p=<44-digit key>|3|2, with no
                // signature.
                String qrCode = urlConsulta + "?p=" + chaveAcesso + "|3|" + tpAmb;
                Log.d("SefazUtil", "QRCode v3 ONLINE gerado: " + qrCode);
                return qrCode;
            default:
                return null;
        }
    }

    /**
     * Variante publica de criaQrCodeV3 para uso em contingencia (tpEmis = 9).
     * Gera assinatura RSA do campo "p" e retorna a URL completa.
     *
     * @param urlConsulta  URL base da UF
     * @param chaveAcesso  Chave de acesso (44 digitos)
     * @param tpAmb        1=producao  2=homologacao
     * @param privateKey   PrivateKey do certificado digital
     */
    public static String criaQrCodeV3Contingencia(String urlConsulta,
                                                  String chaveAcesso,
                                                  String tpAmb,
                                                  PrivateKey privateKey) {
        try {
            if (urlConsulta == null || chaveAcesso == null || tpAmb == null || privateKey == null) {
                Log.e("SefazUtil", "criaQrCodeV3Contingencia: parâmetro null!");
                return null;
            }

            // Dados a assinar: chaveAcesso|3|tpAmb
            String dadosParaAssinar = chaveAcesso + "|3|" + tpAmb;

            // Assina com SHA256withRSA
            Signature sig = Signature.getInstance("SHA256withRSA");
            sig.initSign(privateKey);
            sig.update(dadosParaAssinar.getBytes(StandardCharsets.UTF_8));
            byte[] assinatura = sig.sign();
            // Base64 URL_SAFE | NO_WRAP | NO_PADDING
            String assinaturaBase64 = android.util.Base64.encodeToString(
                    assinatura,
                    android.util.Base64.URL_SAFE | android.util.Base64.NO_WRAP | android.util.Base64.NO_PADDING
            );

            // The signed text is exactly what follows "p=", so the two must stay in step.
            String qrCode = urlConsulta + "?p=" + dadosParaAssinar + "|" + assinaturaBase64;
            Log.d("SefazUtil", "QRCode v3 contingencia gerado: " + dadosParaAssinar);
            return qrCode;
        } catch (Exception e) {
            Log.e("SefazUtil", "criaQrCodeV3Contingencia erro: " + e.getMessage(), e);
            return null;
        }
    }

    /**
     * @deprecated Nao utilizar mais.
     * Use criaQrCodeV3() privado interno via assinaXml().
     *
     * Gera QR-Code v2 com algoritmo SHA-1 (legado)
     */
    @Deprecated
    public static String criaQrCode(String urlConsulta, String chaveAcesso, String versao, String idCsc, String csc, String tipoAmbiente) {
        // URL de consulta conforme padrao SEFAZ

        String codigoParcial = chaveAcesso // chave de acesso (44 digitos)
                + "|" + versao             // Versão do QR-Code
                + "|" + tipoAmbiente       // 1 – Ambiente de produção / 2 – Ambiente de homologação
                + "|" + idCsc;             // id do token
        // Algoritmo: SHA-1 – resultado deve ter [40] quarenta caracteres
        String multi = codigoParcial + csc;
        // getBytes() without arguments uses the platform default charset.
        byte[] sha1Hash = getSha1(multi.getBytes());
        String sha1HashHex = byteArrayToHex(sha1Hash);
        Log.d("SefazUtil", "QRCode v2 (deprecated): " + codigoParcial);
        return urlConsulta + "?p=" + codigoParcial + "|" + sha1HashHex;
    }

    /**
     * Assina NFC-e com suporte a QR-Code v3 (modelo 65).
     *
     * @param contexto        Contexto Android
     * @param xml             XML da NFC-e sem assinatura
     * @param privateKey      Chave privada do certificado digital
     * @param certificadoString Conteudo Base64 do certificado (sem headers PEM)
     * @param urlConsulta     URL base da SEFAZ estadual para o QR-Code
     * @param chaveacesso     Codigo de acesso da NFC-e (44 digitos)
     * @param urlChave        URL para impressao do DANFE NFC-e
     * @param dhEmi           Data/hora de emissao do DF-e
     * @param vNF             Valor total da NFC-e (xx.xx)
     * @param tpAmb           Tipo de ambiente: 1=Producao, 2=Homologacao
     * @param tpEmis          Forma de emissao: 1/3/4 = Normal/SVC; 9 = Contingencia Offline
     * @param idCsc           Identificador do Token de Seguranca (ignorado no v3)
     * @param csc             Token de Seguranca (ignorado no v3)
     */
    public static String assinaXml(Context contexto, String xml, PrivateKey privateKey,
                                   String certificadoString, String urlConsulta, String chaveacesso,
                                   String urlChave, String dhEmi, String vNF, String tpAmb,
                                   String tpEmis, String idCsc, String csc) {
        try {
            if (xml == null || xml.isEmpty()) {
                Log.e("SefazUtil", "assinaXml: xml null ou vazio!");
                return null;
            }
            if (privateKey == null) {
                Log.e("SefazUtil", "assinaXml: privateKey null!");
                return null;
            }
            if (certificadoString == null || certificadoString.isEmpty()) {
                Log.e("SefazUtil", "assinaXml: certificadoString null ou vazio!");
                return null;
            }

            // An empty urlConsulta is what lets a QR-Code failure pass in step 4.
            if (urlConsulta == null) urlConsulta = "";
            if (chaveacesso == null) chaveacesso = "";
            // Missing values default to production and normal emission.
            if (tpAmb == null) tpAmb = "1";
            if (tpEmis == null) tpEmis = "1";

            // Every '&' that does not already start an entity becomes "&amp;" so the XOM parser in
            // canonizaXml accepts text such as "A & B". The returned XML keeps this escaping.
            xml = xml.replaceAll("&(?!(?:amp|lt|gt|quot|apos|#[0-9]+|#x[0-9a-fA-F]+);)", "&amp;");

            // 1. Extrai o ID da NFe (chave de acesso)
            String idNfe = getChaveNfe(xml);
            Log.d("SefazUtil", "ID NFE: " + idNfe);

            // 2. Localiza o bloco infNFe para canonicalizacao e assinatura
            int inicioNFe = -1;
            // Matches "<NFe" only when it is followed by '>' or whitespace, so longer names
            // starting with "NFe" are skipped and the first match wins. The bound keeps i + 3 in
            // range. i + 4 is checked separately, and '\0' at the very end fails the test.
            for (int i = 0; i <= xml.length() - 4; i++) {
                if (xml.charAt(i) == '<'
                        && xml.charAt(i + 1) == 'N'
                        && xml.charAt(i + 2) == 'F'
                        && xml.charAt(i + 3) == 'e') {
                    char next = (i + 4 < xml.length()) ? xml.charAt(i + 4) : '\0';
                    if (next == '>' || next == ' ' || next == '\n' || next == '\t' || next == '\r') {
                        inicioNFe = i;
                        break;
                    }
                }
            }
            if (inicioNFe == -1) {
                Log.e("SefazUtil", "assinaXml: <NFe> nao encontrado! Primeiros 300 chars: "
                        + xml.substring(0, Math.min(300, xml.length())));
                return null;
            }
            int fimTagNFe = xml.indexOf(">", inicioNFe);
            if (fimTagNFe == -1) {
                Log.e("SefazUtil", "assinaXml: fechamento '>' da tag <NFe> não encontrado!");
                return null;
            }
            int fimInfNFe = xml.indexOf("</infNFe>");
            if (fimInfNFe == -1) fimInfNFe = xml.indexOf("</infNFe >");
            if (fimInfNFe == -1) fimInfNFe = xml.toLowerCase().indexOf("</infnfe>");
            if (fimInfNFe == -1) {
                // Diagnostico: mostra ultimos 200 chars para identificar problemas
                String tail = xml.substring(Math.max(0, xml.length() - 200));
                Log.e("SefazUtil", "assinaXml: </infNFe> nao encontrado! Final do XML: [" + tail + "]");
                // Mostra bytes em hex para detectar caracteres especiais invisíveis
                byte[] tailBytes = tail.getBytes(StandardCharsets.UTF_8);
                StringBuilder hexDump = new StringBuilder();
                for (byte b : tailBytes) hexDump.append(String.format("%02X ", b));
                Log.e("SefazUtil", "HEX final: " + hexDump.toString());
                return null;
            }
            // Takes everything after the <NFe ...> opening tag through the nine characters of
            // "</infNFe>".
            String corpoXml = xml.substring(fimTagNFe + 1, fimInfNFe + 9);
            int posInfNFe = corpoXml.indexOf("<infNFe");
            if (posInfNFe == -1) {
                Log.e("SefazUtil", "assinaXml: tag <infNFe> não encontrada no corpoXml!");
                return null;
            }
            int fimTagInfNFe = corpoXml.indexOf(">", posInfNFe);
            // Preserva os atributos existentes de infNFe e troca apenas o xmlns
            String abreInfNFe = corpoXml.substring(posInfNFe, fimTagInfNFe);
            String restoCorpoXml = corpoXml.substring(fimTagInfNFe);
            // Remove xmlns existente (pode estar em qualquer posição)
            String abreInfNFeLimpo = abreInfNFe.replaceAll("\\s*xmlns\\s*=\\s*\"[^\"]*\"", "");
            corpoXml = abreInfNFeLimpo + " xmlns=\"http://www.portalfiscal.inf.br/nfe\"" + restoCorpoXml;

            Log.d("SefazUtil", "corpoXml para assinar: " + corpoXml.substring(0, Math.min(200, corpoXml.length())));
            Log.d("SefazUtil", "XML a assinar: " + corpoXml);
            // 3. Calcula digest do XML (C14N + SHA-1)
            byte[] xmlCanonicalizado = SefazUtil.canonizaXml(corpoXml);
            byte[] xmlSha1 = SefazUtil.getSha1(xmlCanonicalizado);
            if (xmlSha1 == null) {
                Log.e("SefazUtil", "assinaXml: getSha1 retornou null!");
                return null;
            }
            // SHA-1 gives 20 bytes, which encode to 28 Base64 characters without line breaks.
            String xmlBase64 = new String(SefazUtil.getBase64(xmlSha1, true));

            // 4. Gera o QR-Code
            String qrCode;
            // Contingency signs the key read from the Id attribute (idNfe), while online emission
            // uses the chaveacesso argument.
            if ("9".equals(tpEmis)) {
                qrCode = criaQrCodeV3Contingencia(urlConsulta, idNfe, tpAmb, privateKey);
            } else {
                qrCode = criaQrCodeV3(chaveacesso, tpAmb, tpEmis, urlConsulta);
            }
            // null comes from a tpEmis other than 1, 3, 4 or 9, or from a failed contingency
            // signature. With urlConsulta empty, signing continues and infNFeSupl is still
            // written, holding an empty qrCode.
            if (qrCode == null) {
                // Sem urlConsulta a falha nao e fatal: segue com qrCode vazio
                if (!urlConsulta.isEmpty()) {
                    Log.e("SefazUtil", "assinaXml: falha ao gerar QR-Code v3!");
                    // Caught below, so the method returns null.
                    throw new IllegalStateException("Falha ao gerar QR-Code v3");
                }
                Log.w("SefazUtil", "assinaXml: QR-Code null mas urlConsulta vazia — continuando sem infNFeSupl");
                qrCode = "";   // string vazia para não quebrar o replace abaixo
            }
            Log.d("SefazUtil", "QRCode gerado: " + qrCode);

            // 5. Monta o bloco <SignedInfo>
            String nameSpace = " xmlns=\"http://www.w3.org/2000/09/xmldsig#\"";
            StringBuilder xmlAssinar = new StringBuilder();
            xmlAssinar.append("<SignedInfo");
            xmlAssinar.append(nameSpace);
            xmlAssinar.append("><CanonicalizationMethod Algorithm=\"http://www.w3.org/TR/2001/REC-xml-c14n-20010315\"/>");
            xmlAssinar.append("<SignatureMethod Algorithm=\"http://www.w3.org/2000/09/xmldsig#rsa-sha1\"/>");
            // getChaveNfe strips the "NFe" prefix, so it is added back here. The URI must equal
            // the Id attribute of infNFe.
            xmlAssinar.append("<Reference URI=\"#NFe").append(idNfe).append("\">");
            xmlAssinar.append("<Transforms>");
            xmlAssinar.append("<Transform Algorithm=\"http://www.w3.org/2000/09/xmldsig#enveloped-signature\"/>");
            xmlAssinar.append("<Transform Algorithm=\"http://www.w3.org/TR/2001/REC-xml-c14n-20010315\"/>");
            xmlAssinar.append("</Transforms>");
            xmlAssinar.append("<DigestMethod Algorithm=\"http://www.w3.org/2000/09/xmldsig#sha1\"/>");
            xmlAssinar.append("<DigestValue>").append(xmlBase64).append("</DigestValue>");
            xmlAssinar.append("</Reference>");
            xmlAssinar.append("</SignedInfo>");

            // 6. Assina o SignedInfo com o certificado (RSA PKCS#1 sobre DigestInfo SHA-1)
            byte[] xmlAssinarCanonicalizado = SefazUtil.canonizaXml(xmlAssinar.toString());
            byte[] xmlAssinarSha1 = SefazUtil.getSha1(xmlAssinarCanonicalizado);
            if (xmlAssinarSha1 == null) {
                Log.e("SefazUtil", "assinaXml: getSha1 do signedInfo retornou null!");
                return null;
            }
            // The 15-byte DigestInfo prefix plus the 20-byte SHA-1 gives 35 bytes. Encrypting them
            // with the private key under PKCS#1 v1.5 padding yields the same bytes as a
            // SHA1withRSA signature over the canonical SignedInfo, which is what the rsa-sha1
            // SignatureMethod declares. The prefix must come first.
            byte[] xmlAssinarDer = SefazUtil.mergeArrays(DER_SHA1_DIGEST_IDENTIFIER, xmlAssinarSha1);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1PADDING");
            cipher.init(Cipher.ENCRYPT_MODE, privateKey);
            byte[] assinaturaSefaz = cipher.doFinal(xmlAssinarDer);
            String assinaturaSefazBase64 = new String(SefazUtil.getBase64(assinaturaSefaz, true));

            // 7. Escapa o `|` do qrCode enquanto o XML e montado; volta a ser `|` no passo 11.
            String qrCodeEscapado = qrCode.replace("|", "&#x7C;");

            // 8. Monta infNFeSupl
            String infNFeSupl = "<infNFeSupl><qrCode>" + qrCodeEscapado + "</qrCode><urlChave>" + urlChave + "</urlChave></infNFeSupl>";

            // 9. Monta o bloco <Signature>
            String signatureBlock = "<Signature" + nameSpace + ">"
                    + xmlAssinar.toString().replace(nameSpace, "")
                    + "<SignatureValue>" + assinaturaSefazBase64 + "</SignatureValue>"
                    + "<KeyInfo><X509Data><X509Certificate>" + certificadoString
                    + "</X509Certificate></X509Data></KeyInfo>"
                    + "</Signature>";

            // 10. Insere infNFeSupl + Signature ANTES da ultima tag </NFe>
            int posUltimoNFe = xml.lastIndexOf("</NFe>");
            if (posUltimoNFe == -1) {
                throw new IllegalStateException("Tag </NFe> não encontrada no XML");
            }
            xml = xml.substring(0, posUltimoNFe)
                    + infNFeSupl
                    + signatureBlock
                    + "</NFe>"
                    + xml.substring(posUltimoNFe + "</NFe>".length());

            // 11. Restaura o `|` literal
            xml = xml.replace("&#x7C;", "|");

            Log.d("SefazUtil", "XML assinado com sucesso ✅");
            return xml;

        } catch (Exception e) {
            Log.e("SefazUtil", "assinaXml erro: " + e.getMessage(), e);
            return null;
        }
    }

    /**
     * Sobrecarga legada — mantida para compatibilidade.
     * @deprecated Use a versao completa com parametros de QR-Code v3.
     */
    @Deprecated
    public static String assinaXml(Context contexto, String xml, PrivateKey privateKey, String certificadoString) {
        // Chama a versao completa com valores padrao
        return assinaXml(contexto, xml, privateKey, certificadoString,
                "", "", "", "", "0.00", "1", "1", "", "");
    }


    public static String assina(String idNfe, String xml, PrivateKey privateKey, String certificadoString) {
        try {
            if (xml == null || privateKey == null || certificadoString == null) {
                Log.e("SefazUtil", "assina: parâmetro null!");
                return null;
            }

            xml = xml.replaceAll("&(?!(?:amp|lt|gt|quot|apos|#[0-9]+|#x[0-9a-fA-F]+);)", "&amp;");

            // 1. Localiza o bloco infEvento
            String evento = xml.substring(xml.indexOf("<evento "));
            // Skips the evento opening tag and keeps everything through the 12 characters of
            // "</infEvento>". A missing "<evento " tag throws, and the method returns null.
            String xmlAssinarCancelamento = evento.substring(
                    evento.indexOf(">") + 1,
                    evento.indexOf("</infEvento>") + 12
            );

            // 2. Injeta xmlns na tag infEvento
            xmlAssinarCancelamento = xmlAssinarCancelamento.substring(0,
                    xmlAssinarCancelamento.indexOf("infEvento") + 9)
                    + " xmlns=\"http://www.portalfiscal.inf.br/nfe\" "
                    + xmlAssinarCancelamento.substring(xmlAssinarCancelamento.indexOf("infEvento") + 10);

            Log.d("SefazUtil", "XML cancelamento a assinar: " + xmlAssinarCancelamento);

            // 3. Calcula digest do XML (C14N + SHA-1)
            byte[] xmlCanonicalizado = SefazUtil.canonizaXml(xmlAssinarCancelamento);
            byte[] xmlSha1 = SefazUtil.getSha1(xmlCanonicalizado);
            if (xmlSha1 == null) {
                Log.e("SefazUtil", "assina: getSha1 retornou null!");
                return null;
            }
            String xmlBase64 = new String(SefazUtil.getBase64(xmlSha1, true));

            // 4. Monta o bloco SignedInfo
            String nameSpace = " xmlns=\"http://www.w3.org/2000/09/xmldsig#\"";
            StringBuilder xmlAssinar = new StringBuilder();
            xmlAssinar.append("<SignedInfo");
            xmlAssinar.append(nameSpace);
            xmlAssinar.append("><CanonicalizationMethod Algorithm=\"http://www.w3.org/TR/2001/REC-xml-c14n-20010315\"/>");
            xmlAssinar.append("<SignatureMethod Algorithm=\"http://www.w3.org/2000/09/xmldsig#rsa-sha1\"/>");
            // Must equal the Id attribute of infEvento character for character.
            xmlAssinar.append("<Reference URI=\"#ID110111").append(idNfe).append("01").append("\">");
            xmlAssinar.append("<Transforms>");
            xmlAssinar.append("<Transform Algorithm=\"http://www.w3.org/2000/09/xmldsig#enveloped-signature\"/>");
            xmlAssinar.append("<Transform Algorithm=\"http://www.w3.org/TR/2001/REC-xml-c14n-20010315\"/>");
            xmlAssinar.append("</Transforms>");
            xmlAssinar.append("<DigestMethod Algorithm=\"http://www.w3.org/2000/09/xmldsig#sha1\"/>");
            xmlAssinar.append("<DigestValue>").append(xmlBase64).append("</DigestValue>");
            xmlAssinar.append("</Reference>");
            xmlAssinar.append("</SignedInfo>");

            // 5. Assina o SignedInfo com o certificado
            byte[] xmlAssinarCanonicalizado = SefazUtil.canonizaXml(xmlAssinar.toString());
            byte[] xmlAssinarSha1 = SefazUtil.getSha1(xmlAssinarCanonicalizado);
            if (xmlAssinarSha1 == null) {
                Log.e("SefazUtil", "assina: getSha1 signedInfo retornou null!");
                return null;
            }
            byte[] xmlAssinarDerCancelamento = SefazUtil.mergeArrays(DER_SHA1_DIGEST_IDENTIFIER, xmlAssinarSha1);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1PADDING");
            cipher.init(Cipher.ENCRYPT_MODE, privateKey);
            byte[] assinaturaSefazCancelamento = cipher.doFinal(xmlAssinarDerCancelamento);
            String assinaturaSefazBase64 = new String(SefazUtil.getBase64(assinaturaSefazCancelamento, true));

            // 6. Injeta o bloco <Signature> antes da tag </evento>
            String signatureBlock = "<Signature" + nameSpace + ">"
                    + xmlAssinar.toString().replace(nameSpace, "")
                    + "<SignatureValue>" + assinaturaSefazBase64 + "</SignatureValue>"
                    + "<KeyInfo><X509Data><X509Certificate>" + certificadoString
                    + "</X509Certificate></X509Data></KeyInfo>"
                    + "</Signature>";

            // replace changes every "</evento>", so each one receives the same Signature block.
            xml = xml.replace("</evento>", signatureBlock + "</evento>");

            Log.d("SefazUtil", "XML cancelamento assinado com sucesso ✅");
            return xml;

        } catch (Exception e) {
            Log.e("SefazUtil", "assina (cancelamento) erro: " + e.getMessage(), e);
            return null;
        }
    }


    public static String getChaveNfe(String xml) {
        // Returns what follows Id="NFe up to the next quote, without the "NFe" prefix: "NFe" plus
        // 44 digits gives the 44 digits.
        String idNfe = xml.substring(xml.indexOf("Id=\"NFe") + 7);
        idNfe = idNfe.substring(0, idNfe.indexOf("\""));
        return idNfe;
    }

    /**
     * The result is array1 followed by array2; the order matters for DigestInfo.
     */
    public static byte[] mergeArrays(byte[] array1, byte[] array2) {
        byte[] temp = new byte[array1.length + array2.length];
        System.arraycopy(array1, 0, temp, 0, array1.length);
        System.arraycopy(array2, 0, temp, array1.length, array2.length);
        return temp;
    }

    /**
     * Inclusive C14N 1.0 without comments, the same algorithm named in SignedInfo. Malformed input
     * throws ParsingException, which the signing methods turn into null.
     */
    public static byte[] canonizaXml(String xmlSemAss) throws IOException, ParsingException {
        Builder builder = new Builder();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Canonicalizer c = new Canonicalizer(out, "http://www.w3.org/TR/2001/REC-xml-c14n-20010315");
        Document doc = builder.build(xmlSemAss, null);
        c.write(doc);
        return out.toByteArray();
    }

    /**
     * Returns 20 bytes, and null only when the runtime lacks SHA-1.
     */
    public static byte[] getSha1(byte[] bytesSemAss) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            return md.digest(bytesSemAss);
        } catch (NoSuchAlgorithmException e) {
            Log.e("SefazUtil", "getSha1: SHA-1 não disponível!", e);
            return null;
        }
    }

    /**
     * Passing null for noWrap throws NullPointerException on unboxing. DEFAULT breaks lines every
     * 76 characters; the signing paths pass true so values stay on one line.
     */
    public static byte[] getBase64(byte[] bytesSha1SemAss, Boolean noWrap) {
        return Base64.encode(bytesSha1SemAss, noWrap ? android.util.Base64.NO_WRAP : android.util.Base64.DEFAULT);
    }

    /**
     * Writes two lowercase hex digits per byte: (byte) 0xAB gives "ab" and 0x0F gives "0f", so 20
     * bytes give 40 characters.
     */
    public static String byteArrayToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }
}
