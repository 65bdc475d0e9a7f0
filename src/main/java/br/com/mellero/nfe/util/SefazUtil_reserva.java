/*
 * Builds QR-code query URLs from a consultation URL and key fields, and signs an NFe or evento
 * document by inserting an enveloped XML signature. Both signing methods run the same pipeline:
 * cut the signed element out of the raw string and give it a namespace, canonicalize it with
 * canonizaXml, hash it with getSha1, put the Base64 digest into a SignedInfo block, then
 * canonicalize and hash that block, prefix it with mergeArrays and apply the RSA private key. The
 * helpers keep no state, so they can be called in any order.
 */
package br.com.mellero.nfe.util;

import android.content.Context;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;

import javax.crypto.Cipher;

import nu.xom.Builder;
import nu.xom.Document;
import nu.xom.ParsingException;
import nu.xom.canonical.Canonicalizer;

public class SefazUtil_reserva {

    /**
     * Prefix that mergeArrays puts before the SHA-1 digest of SignedInfo; the result is the cipher
     * input in assinaXml and assina, so changing it changes every SignatureValue.
     */
    private static final byte[] DER_SHA1_DIGEST_IDENTIFIER = new byte[]{
            0x30, 0x21, 0x30, 0x09, 0x06, 0x05, 0x2b, 0x0e, 0x03, 0x02, 0x1a, 0x05, 0x00, 0x04, 0x14};

    /**
     * Joins the fields as chave|versao|ambiente|idToken and appends "|" plus the lowercase hex
     * SHA-1 of that text with csc added at the end. Example: chave "K", versao "2", ambiente "1",
     * idToken "7", csc "X" hashes "K|2|1|7X" and returns url?p=K|2|1|7|<40 hex digits>; csc never
     * appears in the URL.
     */
    public static String criaQrCode(String urlConsulta, String chaveAcesso, String versao, String idToken, String csc, String ambiente) {
        String codigoParcial = chaveAcesso + "|" + versao + "|" + ambiente + "|" + idToken;
        String baseHash = codigoParcial + csc;
        System.out.println("QRCode: " + codigoParcial);
        return urlConsulta + "?p=" + codigoParcial + "|" + byteArrayToHex(getSha1(baseHash.getBytes()));
    }

    /**
     * Same URL shape as criaQrCode, but with only three fields and no hash.
     */
    public static String criaQrCode3(String urlConsulta, String chaveAcesso, String versao, String ambiente) {
        String codigoParcial = chaveAcesso + "|" + versao + "|" + ambiente;
        System.out.println("QRCode: " + codigoParcial);
        return urlConsulta + "?p=" + codigoParcial;
    }

    /**
     * Signs infNFe and returns the whole XML with the Signature before </NFe>, or null if any step
     * throws; certificadoString is copied verbatim into X509Certificate.
     */
    public static String assinaXml(Context contexto, String xml, PrivateKey privateKey, String certificadoString) {

        try {
            // Every raw ampersand is escaped before parsing; ones that already begin an entity are
            // kept.
            xml = xml.replaceAll("&(?!(?:amp|lt|gt|quot|apos|#[0-9]+|#x[0-9a-fA-F]+);)", "&amp;");
            // This key becomes the Reference URI "#NFe"+key, so it must match the Id attribute of
            // infNFe.
            String idNfe = getChaveNfe(xml);
            System.out.println("ID NFE: " + idNfe);
            String corpoXml = xml.substring(xml.indexOf("<NFe "));
            // Keeps the text from just after the NFe start tag's '>' through the end of
            // "</infNFe>" (9 characters), which is the infNFe element alone.
            corpoXml = corpoXml.substring(corpoXml.indexOf(">") + 1, corpoXml.indexOf("</infNFe>") + 9);
            // The fragment is canonicalized on its own, with no parent to supply a namespace, so
            // one is declared on infNFe here; +6 is the length of "infNFe", and substring(8) skips
            // "<infNFe ", which requires the fragment to start with exactly that tag and a space.
            corpoXml = corpoXml.substring(0, corpoXml.indexOf("infNFe") + 6) + " xmlns=\"http://www.portalfiscal.inf.br/nfe\" " + corpoXml.substring(8);

            System.out.println("XML a assinar:" + corpoXml);

            byte[] xmlCanonicalizado = canonizaXml(corpoXml);

            byte[] xmlSha1 = getSha1(xmlCanonicalizado);

            // NO_WRAP keeps line breaks out of the DigestValue, since they would become part of
            // the SignedInfo bytes that are hashed.
            String xmlBase64 = new String(getBase64(xmlSha1, true));

            // Declared on SignedInfo for hashing, then stripped when the Signature is assembled
            // because Signature declares it; inclusive canonicalization outputs the in-scope
            // namespace in both cases, so the signed bytes match.
            String nameSpace = " xmlns=\"http://www.w3.org/2000/09/xmldsig#\"";

            String signedInfo =
                    "<SignedInfo" + nameSpace +
                            "><CanonicalizationMethod Algorithm=\"http://www.w3.org/TR/2001/REC-xml-c14n-20010315\"/>" +
                            "<SignatureMethod Algorithm=\"http://www.w3.org/2000/09/xmldsig#rsa-sha1\"/>" +
                            "<Reference URI=\"#NFe" + idNfe + "\">" +
                            "<Transforms><Transform Algorithm=\"http://www.w3.org/2000/09/xmldsig#enveloped-signature\"/>" +
                            "<Transform Algorithm=\"http://www.w3.org/TR/2001/REC-xml-c14n-20010315\"/></Transforms>" +
                            "<DigestMethod Algorithm=\"http://www.w3.org/2000/09/xmldsig#sha1\"/>" +
                            "<DigestValue>" + xmlBase64 + "</DigestValue></Reference></SignedInfo>";

            byte[] signedInfoBytes = canonizaXml(signedInfo);

            byte[] signedInfoSha1Digest = getSha1(signedInfoBytes);

            // With the 15-byte prefix and the 20-byte digest, 35 bytes go to the cipher.
            byte[] signedInfoDerSha1Digest = mergeArrays(DER_SHA1_DIGEST_IDENTIFIER, signedInfoSha1Digest);

            // PKCS#1 padding applied with the private key in ENCRYPT_MODE; the output is as long
            // as the key modulus, for example 256 bytes for a 2048-bit key.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1PADDING");
            cipher.init(Cipher.ENCRYPT_MODE, privateKey);
            byte[] signatureBytes = cipher.doFinal(signedInfoDerSha1Digest);

            String base64RsaSignature = new String(getBase64(signatureBytes, true));

            String assinatura =
                    "<Signature" + nameSpace + ">" +
                            signedInfo.replace(nameSpace, "") +
                            "<SignatureValue>" +
                            base64RsaSignature +
                            "</SignatureValue><KeyInfo><X509Data><X509Certificate>" +
                            certificadoString +
                            "</X509Certificate></X509Data></KeyInfo></Signature>";

            // Every "</NFe>" receives the Signature; if there is none, the XML comes back without
            // one.
            xml = xml.replace("</NFe>", assinatura + "</NFe>");

            System.out.println("XML Assinado: " + xml);
            return xml;

        } catch (Exception e) {
            e.printStackTrace();
            // A missing marker (indexOf -1 making substring throw) or malformed XML
            // (ParsingException) ends here, so callers get null instead of an exception.
            return null;
        }
    }

    /**
     * Same pipeline as assinaXml applied to infEvento: the caller's idNfe, set between fixed
     * literals, forms the Reference URI, which must equal the Id of infEvento, and the Signature
     * goes before every </evento>.
     */
    public static String assina(String idNfe, String xml, PrivateKey privateKey, String certificadoString) {

        try {
            xml = xml.replaceAll("&(?!(?:amp|lt|gt|quot|apos|#[0-9]+|#x[0-9a-fA-F]+);)", "&amp;");

            String corpoXml = xml.substring(xml.indexOf("<evento "));
            corpoXml = corpoXml.substring(corpoXml.indexOf(">") + 1, corpoXml.indexOf("</infEvento>") + 12);
            // Offsets count from "infEvento", so whitespace before the tag is kept: 9 is the length
            // of "infEvento", 10 also skips the space after it.
            corpoXml = corpoXml.substring(0, corpoXml.indexOf("infEvento") + 9) + " xmlns=\"http://www.portalfiscal.inf.br/nfe\" " + corpoXml.substring(corpoXml.indexOf("infEvento") + 10);

            System.out.println("XML a assinar:" + corpoXml);

            byte[] xmlCanonicalizado = canonizaXml(corpoXml);

            byte[] xmlSha1 = getSha1(xmlCanonicalizado);

            String xmlBase64 = new String(getBase64(xmlSha1, true));

            String nameSpace = " xmlns=\"http://www.w3.org/2000/09/xmldsig#\"";

            String signedInfo =
                    "<SignedInfo" + nameSpace +
                            "><CanonicalizationMethod Algorithm=\"http://www.w3.org/TR/2001/REC-xml-c14n-20010315\"/>" +
                            "<SignatureMethod Algorithm=\"http://www.w3.org/2000/09/xmldsig#rsa-sha1\"/>" +
                            "<Reference URI=\"#ID110111" + idNfe + "01\">" +
                            "<Transforms><Transform Algorithm=\"http://www.w3.org/2000/09/xmldsig#enveloped-signature\"/>" +
                            "<Transform Algorithm=\"http://www.w3.org/TR/2001/REC-xml-c14n-20010315\"/></Transforms>" +
                            "<DigestMethod Algorithm=\"http://www.w3.org/2000/09/xmldsig#sha1\"/>" +
                            "<DigestValue>" + xmlBase64 + "</DigestValue></Reference></SignedInfo>";

            byte[] signedInfoBytes = canonizaXml(signedInfo);

            byte[] signedInfoSha1Digest = getSha1(signedInfoBytes);

            byte[] signedInfoDerSha1Digest = mergeArrays(DER_SHA1_DIGEST_IDENTIFIER, signedInfoSha1Digest);

            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1PADDING");
            cipher.init(Cipher.ENCRYPT_MODE, privateKey);
            byte[] signatureBytes = cipher.doFinal(signedInfoDerSha1Digest);

            String base64RsaSignature = new String(getBase64(signatureBytes, true));

            String assinatura =
                    "<Signature" + nameSpace + ">" +
                            signedInfo.replace(nameSpace, "") +
                            "<SignatureValue>" +
                            base64RsaSignature +
                            "</SignatureValue><KeyInfo><X509Data><X509Certificate>" +
                            certificadoString +
                            "</X509Certificate></X509Data></KeyInfo></Signature>";

            xml = xml.replace("</evento>", assinatura + "</evento>");

            System.out.println("XML Assinado: " + xml);
            return xml;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the text between Id="NFe (7 characters, hence +7) and the next quote, so
     * Id="NFe4312" gives "4312"; if there is no marker, the cut starts at index 6.
     */
    public static String getChaveNfe(String xml) {
        xml = xml.substring(xml.indexOf("Id=\"NFe") + 7);
        xml = xml.substring(0, xml.indexOf("\""));
        return xml;
    }

    public static byte[] mergeArrays(byte[] array1, byte[] array2) {
        byte[] temp = new byte[array1.length + array2.length];
        System.arraycopy(array1, 0, temp, 0, array1.length);
        System.arraycopy(array2, 0, temp, array1.length, array2.length);
        return temp;
    }

    /**
     * Parses the string with XOM and writes it through an inclusive C14N 1.0 canonicalizer, which
     * outputs UTF-8 bytes; input that is not well-formed throws ParsingException.
     */
    public static byte[] canonizaXml(String xml) throws IOException, ParsingException {
        Builder builder = new Builder();
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        Canonicalizer canonicalizer = new Canonicalizer(os, "http://www.w3.org/TR/2001/REC-xml-c14n-20010315");
        Document input = builder.build(xml, null);
        canonicalizer.write(input);
        return os.toByteArray();
    }

    public static byte[] getSha1(byte[] bytes) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            return md.digest(bytes);
        } catch (NoSuchAlgorithmException e1) {
            e1.printStackTrace();
        }

        return null;
    }

    /**
     * true selects NO_WRAP, and false selects DEFAULT, which breaks long output into lines; the
     * Boolean is unboxed, so null throws NullPointerException.
     */
    public static byte[] getBase64(byte[] sha1, Boolean semQuebras) {
        if (semQuebras) {
            return Base64.encode(sha1, Base64.NO_WRAP);
        }
        return Base64.encode(sha1, Base64.DEFAULT);
    }

    public static String byteArrayToHex(byte[] bytes) {
        final StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // For a byte, %02x prints the unsigned value as two lowercase digits: (byte) -1 gives
            // "ff" and 10 gives "0a".
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

}
