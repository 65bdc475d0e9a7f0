/*
 * Static helpers convert between Brazilian-formatted text and Java values: pt-BR currency amounts,
 * quantities, dates in several fixed patterns, and CPF, CNPJ, phone and CEP numbers with or
 * without punctuation. The identifier, phone and CEP entry points first reduce input to digits
 * with getSomenteNumeros and pick a layout by digit count from the TAMANHO_ constants, returning
 * the input unchanged when no count matches. setDouble and getDouble move doubles in and out of
 * TextViews, choosing a representation by widget type or by an Integer tag of TAG_MOEDA or
 * TAG_MOEDA_PREFIXO. getDouble reads values back through realToDouble. No state is shared: each
 * call builds its own formatter objects.
 */
package br.com.mellero.base.util;

import android.content.Context;
import android.net.Uri;
import android.text.InputFilter;
import android.text.method.DigitsKeyListener;
import android.widget.TextView;

import com.torvotia.currencyedittext.CurrencyEditText;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Conversor {
    public static final String PREFIXO_REAL = "R$";
    /**
     * Compared with a view's tag by equals, so a tag only matches when it was set as the Integer 1
     * or 2; TAG_MOEDA_PREFIXO also makes setDouble keep the R$ prefix.
     */
    public static final Integer TAG_MOEDA = 1;
    public static final Integer TAG_MOEDA_PREFIXO = 2;

    /**
     * Digit counts after punctuation is stripped, used to tell CPF from CNPJ and mobile from
     * landline numbers, and to accept a CEP.
     */
    public static final int TAMANHO_CNPJ = 14;
    public static final int TAMANHO_CPF = 11;
    public static final int TAMANHO_TELEFONE_RESIDENCIAL = 10;
    public static final int TAMANHO_TELEFONE_CELULAR = 11;
    public static final int TAMANHO_CEP = 8;

    /**
     * Parses day/month/year in the default locale; null, blank or unparseable text gives null.
     * Parsing is lenient, so an out-of-range day such as 31/02 rolls into the next month instead
     * of failing.
     */
    public static Date parseDate(String data) {
        if (data == null || data.trim().isEmpty()) {
            return null;
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
            return sdf.parse(data);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public static Double realToDouble(String valor){
        // "R$ 1.234,56" loses the prefix, then the grouping dots, the comma becomes a dot and
        // spaces go, leaving "1234.56". Text that still fails to parse yields 0 rather than an
        // exception; a null argument throws NullPointerException here.
        valor = valor.replace(PREFIXO_REAL, "").replaceAll("\\.", "").replace(",", ".").replaceAll("\\s", "");
        Double valorFloat = 0d;

        try {
            valorFloat = Double.valueOf(valor);
        } catch (NumberFormatException e) {}
        return valorFloat;
    }

    public static String doubleToReal(Double valor, Boolean inserirPrefixo) {
        return doubleToReal(valor, inserirPrefixo, 2);
    }

    public static String doubleToReal(Double valor, Boolean inserirPrefixo, int digitosDecimais) {
        String valorFormatado;
        if(valor == null){
            valor = 0d;
        }
        // Going through Double.toString makes the rounding act on the shortest decimal form of the
        // double, so 2.675 rounds half-up to 2.68 instead of 2.67 from its binary expansion.
        BigDecimal bd = new BigDecimal(Double.toString(valor));
        bd = bd.setScale(digitosDecimais, BigDecimal.ROUND_HALF_UP);

        // The pt-BR currency format gives comma decimals and dot grouping whatever the device
        // locale, so 1234.5 shows the digits 1.234,50. A plain space is then forced after R$, and
        // without the prefix both it and any whitespace are removed.
        NumberFormat nf = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
        valorFormatado = nf.format(bd);
        valorFormatado = valorFormatado.replace(PREFIXO_REAL, PREFIXO_REAL + " ");
        if(!inserirPrefixo) {
            valorFormatado = valorFormatado.replace(PREFIXO_REAL + " ", "").replaceAll("\\s", "");
        }
        return valorFormatado;
    }


    /**
     * Same rounding and currency formatting as doubleToReal, then grouping dots are dropped and
     * the comma becomes a dot, so 1234.5 with two digits gives "1234.50".
     */
    public static String doubleToString(Double valor, Boolean inserirPrefixo, int digitosDecimais) {
        if (valor == null) {
            valor = 0d;
        }
        BigDecimal bd = new BigDecimal(Double.toString(valor));
        bd = bd.setScale(digitosDecimais, BigDecimal.ROUND_HALF_UP);

        NumberFormat nf = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
        String valorFormatado = nf.format(bd);
        valorFormatado = valorFormatado.replace(PREFIXO_REAL, PREFIXO_REAL + " ");
        if (!inserirPrefixo) {
            valorFormatado = valorFormatado.replace(PREFIXO_REAL + " ", "").replaceAll("\\s", "");
        }
        return trocaVirgulaParaPonto(retiraPonto(valorFormatado));
    }

    public static String retiraPonto(String valor){
        return valor.replaceAll("\\.", "");

    }
    public static String trocaVirgulaParaPonto(String valor){
        return valor.replaceAll(",", ".");

    }

    public static String converteValorProcessamentoSitef(Double valor) {
        // The result is the amount in cents as bare digits: 12.5 gives "12.50" and then "1250"
        // whatever the default locale's decimal separator.
        return String.format(Locale.US, "%.2f", valor).replace(".", "").replace("R$", "").replace(" ", "");
    }

    /**
     * Every non-digit is discarded before the comma goes in, so "R$ 12,50" becomes "1250" and then
     * "12,50", "5" becomes "0,05", and empty input stays empty.
     */
    public static String converteValorStringProcessamentoSitef(String valor) {
        try {
            String valorLimpo = valor.replace("R$", "")
                    .replace(" ", "")
                    .replace(",", "")
                    .replace(".", "")
                    .replaceAll("[^\\d]", "");

            // Insere a vírgula antes dos dois últimos dígitos, completando com zeros à esquerda
            if (valorLimpo.length() > 2) {
                valorLimpo = valorLimpo.substring(0, valorLimpo.length() - 2) + "," + valorLimpo.substring(valorLimpo.length() - 2);
            } else if (valorLimpo.length() == 2) {
                valorLimpo = "0," + valorLimpo;
            } else if (valorLimpo.length() == 1) {
                valorLimpo = "0,0" + valorLimpo;
            }

            return valorLimpo;
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Valor inválido para conversão: " + valor, e);
        }
    }

    /**
     * The whole-number test uses the unrounded value: 3.0 gives "3" followed by four spaces, and
     * 2.5 with three digits gives "2,500". 2.9999 with two digits is not whole, so it prints
     * "3,00" rather than "3".
     */
    public static String doubleToQuantidade(Double valor, int digitosDecimais){
        String valorFormatado;
        if(valor == null){
            valor = 0d;
        }
        Double resto = (valor % 1);

        BigDecimal bd = new BigDecimal(Double.toString(valor));
        bd = bd.setScale(digitosDecimais, BigDecimal.ROUND_HALF_UP);
        if(resto == 0){
            valorFormatado = bd.toBigInteger().toString() + "    ";
        }else{
            valorFormatado = bd.toString().replace(".", ",");
        }
        return valorFormatado;
    }

    /**
     * null clears the field rather than showing the text "null".
     */
    public static void setInteger(TextView text, Integer value) {
        if (value == null) {
            text.setText("");
        } else {
            text.setText(String.valueOf(value));
        }
    }

    /**
     * Empty or non-integer text logs the exception and returns 0, so callers get the same result
     * for 0 and for unreadable input.
     */
    public static Integer getInteger(TextView text) {
        Integer valor = 0;
        try {
            valor = Integer.valueOf(text.getText().toString());
        }catch (NumberFormatException ex){
            ex.printStackTrace();
        }
        return valor;
    }

    /**
     * NaN clears the field. A CurrencyEditText gets two-decimal text from String.format in the
     * default locale. A currency-tagged view gets doubleToReal, with the prefix only for
     * TAG_MOEDA_PREFIXO. Any other view shows whole numbers without decimals (3.0 as "3") and
     * fractions with a comma (2.5 as "2,5").
     */
    public static void setDouble(TextView text, double value) {
        if (Double.isNaN(value)) {
            text.setText("");
        } else {
            if (text instanceof CurrencyEditText) {
                String valor = String.format ("%.2f", value);
                text.setText(valor);
            }else if (text.getTag() != null && (text.getTag().equals(TAG_MOEDA) || text.getTag().equals(TAG_MOEDA_PREFIXO))) {
                text.setText(doubleToReal(value, text.getTag().equals(TAG_MOEDA_PREFIXO)));
            } else {
                if ((int) value == value) {
                    text.setText(String.valueOf((int) value));
                } else {
                    text.setText(String.valueOf(value).replaceAll("\\.", ","));
                }
            }
        }
    }

    /**
     * A CurrencyEditText's raw value is divided by 100, so a raw 1250 returns 12.5. Other views
     * are parsed with realToDouble, and empty text returns 0.
     */
    public static double getDouble(TextView text) {
        String num = text.getText().toString();
        if (text instanceof CurrencyEditText) {
            return ((CurrencyEditText) text).getRawValue() / 100.00;
        }else if (text.getTag() != null && (text.getTag().equals(TAG_MOEDA) || text.getTag().equals(TAG_MOEDA_PREFIXO))) {
            // Currency-tagged views get their input rules reset on each read. Once the text holds
            // a comma, the key listener stops accepting commas; otherwise a comma is allowed.
            // Util.DecimalDigitsInputFilter is installed only when the view has no filters, so
            // existing filters are kept. The text parsed below was captured before these changes.
            if (text.getText().toString().contains(",")) {
                text.setKeyListener(DigitsKeyListener.getInstance("-0123456789"));
            } else {
                text.setKeyListener(DigitsKeyListener.getInstance("-0123456789,"));
            }
            if (text.getFilters() == null || text.getFilters().length < 1) {
                text.setFilters(new InputFilter[]{new Util.DecimalDigitsInputFilter(6, 2)});
            }
        }
        if (num.isEmpty()) {
            return 0;
        }
        try {
            return realToDouble(num);
        }catch(NumberFormatException ex){
            return 0;
        }
    }

    /**
     * After punctuation is stripped, 11 digits format as a CPF and 14 as a CNPJ; any other count
     * returns the argument untouched.
     */
    public static String formataCadastro(String cadastro){
        String cadastroFormatado = Conversor.getSomenteNumeros(cadastro);
        if(cadastroFormatado.length() == TAMANHO_CPF){
            return formataCpf(cadastroFormatado);
        }else if(cadastroFormatado.length() == TAMANHO_CNPJ){
            return formataCnpj(cadastroFormatado);
        }
        return cadastro;
    }

    /**
     * Needs at least 14 characters and strips no punctuation itself; shorter input throws
     * StringIndexOutOfBoundsException. Passing the pieces as strings keeps MessageFormat from
     * applying number grouping, so "12345678000195" becomes "12.345.678/0001-95".
     */
    public static String formataCnpj(String cnpjRaw) {
        MessageFormat formatoCnpj = new MessageFormat("{0}.{1}.{2}/{3}-{4}");
        String[] cnpj = {cnpjRaw.substring(0, 2),
                cnpjRaw.substring(2, 5),
                cnpjRaw.substring(5, 8),
                cnpjRaw.substring(8, 12),
                cnpjRaw.substring(12, 14)};

        String cpfFormatado = formatoCnpj.format(cnpj);

        System.out.println(cpfFormatado);
        return cpfFormatado;
    }

    /**
     * An 11-digit number such as "11987654321" formats as "(11) 9 8765-4321" and a 10-digit one
     * such as "1133334444" as "(11) 3333-4444"; other lengths are returned as given.
     */
    public static String formataTelefone(String telefone){
        String telefoneFormatado = Conversor.getSomenteNumeros(telefone);
        if(telefoneFormatado.length() == TAMANHO_TELEFONE_CELULAR){
            return formataTelefoneCelular(telefoneFormatado);
        }else if(telefoneFormatado.length() == TAMANHO_TELEFONE_RESIDENCIAL){
            return formataTelefoneResidencial(telefoneFormatado);
        }
        return telefone;
    }

    /**
     * Repeats the length check, so input of the wrong length comes back unchanged instead of
     * reaching substring.
     */
    private static String formataTelefoneCelular(String telefone) {
        String telefoneFormatado = Conversor.getSomenteNumeros(telefone);
        if(telefoneFormatado.length() != TAMANHO_TELEFONE_CELULAR){
            return telefone;
        }
        MessageFormat formatoTelefone = new MessageFormat("({0}) {1} {2}-{3}");
        String[] arrayTelefone = {telefoneFormatado.substring(0, 2),
                telefoneFormatado.substring(2, 3),
                telefoneFormatado.substring(3, 7),
                telefoneFormatado.substring(7, 11)};

        return formatoTelefone.format(arrayTelefone);
    }

    private static String formataTelefoneResidencial(String telefone) {
        String telefoneFormatado = Conversor.getSomenteNumeros(telefone);
        if(telefoneFormatado.length() != TAMANHO_TELEFONE_RESIDENCIAL){
            return telefone;
        }
        MessageFormat formatoTelefone = new MessageFormat("({0}) {1}-{2}");
        String[] arrayTelefone = {telefoneFormatado.substring(0, 2),
                telefoneFormatado.substring(2, 6),
                telefoneFormatado.substring(6, 10)};

        return formatoTelefone.format(arrayTelefone);
    }

    /**
     * Like formataCnpj, it needs at least 11 characters; "12345678901" becomes "123.456.789-01",
     * in groups of 3, 3, 3 and 2.
     */
    public static String formataCpf(String cpfRaw) {

        MessageFormat formatoCpf = new MessageFormat("{0}.{1}.{2}-{3}");
        String[] cpf = {cpfRaw.substring(0, 3),
                cpfRaw.substring(3, 6),
                cpfRaw.substring(6, 9),
                cpfRaw.substring(9, 11)};

        String cpfFormatado = formatoCpf.format(cpf);

        System.out.println(cpfFormatado);
        return cpfFormatado;
    }

    /**
     * Accepts punctuated input, so "12.345-678" and "12345678" both give "12345-678"; any count
     * other than 8 digits returns the original text.
     */
    public static String formataCep(String cepSujo) {
        String cepLimpo = getSomenteNumeros(cepSujo);
        if (cepLimpo.length() != TAMANHO_CEP) {
            return cepSujo;
        }
        MessageFormat formatoCep = new MessageFormat("{0}-{1}");
        final String[] cep = {
                cepLimpo.substring(0, 5),
                cepLimpo.substring(5, 8)
        };
        return formatoCep.format(cep);
    }

    /**
     * Each date formatter builds a new SimpleDateFormat per call with the default locale and time
     * zone, so no formatter instance is shared between calls. A null date throws
     * NullPointerException.
     */
    public static String getDataFormatada(Date data){
        SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
        return formato.format(data);
    }

    public static String getDataFormatadaRelatorio(Date data){
        SimpleDateFormat formato = new SimpleDateFormat("dd/MM");
        return formato.format(data);
    }

    public static String getDataHoraFormatada(Date data) {
        SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        return formato.format(data);
    }

    public static String getDataHoraLog(Date data) {
        SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss.SSS");
        return formato.format(data);
    }

    public static String getHoraFormatada(Date data) {
        SimpleDateFormat formato = new SimpleDateFormat("HH:mm");
        return formato.format(data);
    }

    public static String getHoraSegundosFormatada(Date data) {
        SimpleDateFormat formato = new SimpleDateFormat("HH:mm:ss");
        return formato.format(data);
    }

    /**
     * Month comes before day here, the same order that getDataFormatoAPI produces.
     */
    public static String getDataHoraFormatadaAPI(Date data) {
        SimpleDateFormat formato = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        return formato.format(data);
    }

    /**
     * Keeps the first 10 characters, the dd/MM/yyyy part of text from getDataHoraFormatada;
     * shorter input throws StringIndexOutOfBoundsException.
     */
    public static String getDataSemHora(String dataComHora) {
        return dataComHora.substring(0, 10);
    }

    /**
     * Swaps day and month of "dd/MM/yyyy HH:mm:ss" text into the month-first form; unparseable
     * text returns null.
     */
    public static String getDataFormatoAPI(String stringData) {
        SimpleDateFormat formatoAntigo = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        SimpleDateFormat formatoNovo = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");

        try {
            Date data = formatoAntigo.parse(stringData);
            return formatoNovo.format(data);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The T and Z are quoted literals, so the timestamp is read in the default time zone, not as
     * UTC, before being rewritten day-first. A parse failure returns null.
     */
    public static String dataRecebidaParaDataEnvio(String dataRecebida) {
        SimpleDateFormat formatoRecebido = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        SimpleDateFormat formatoEnvio = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

        try {
            Date data = formatoRecebido.parse(dataRecebida);
            return formatoEnvio.format(data);
        } catch(ParseException e)  {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Reverse of getDataHoraFormatada; null or unparseable input returns null.
     */
    public static Date getData(String data) {
        if(data == null){
            return null;
        }
        SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        try {
            return formato.parse(data);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Removes every non-digit, so "(11) 3333-4444" becomes "1133334444"; null throws
     * NullPointerException.
     */
    public static String getSomenteNumeros(String string) {
        return string.replaceAll("[^0-9]+", "");
    }

    /**
     * Null or empty pieces are skipped, so no empty ", " segment appears.
     */
    public static String adicionaInformacaoEndereco(String endereco, String informacao) {
        if (informacao == null || informacao.isEmpty()) {
            return endereco;
        }
        return endereco + ", " + informacao;
    }

    /**
     * Pieces are appended in order, so ("Rua A", "10", "", "Centro") gives "Rua A, 10, Centro".
     */
    public static String getEnderecoCompilado(String rua, String numero, String complemento, String bairro) {
        String endereco = rua;
        endereco = adicionaInformacaoEndereco(endereco, numero);
        endereco = adicionaInformacaoEndereco(endereco, complemento);
        endereco = adicionaInformacaoEndereco(endereco, bairro);

        return endereco;
    }

    /**
     * The buffer is sized from File.length and filled by a read on a stream that the finally block
     * closes. A read failure is rethrown as a new IOException carrying the original message.
     */
    public static byte[] fileParaBlob(String filePath) throws IOException {
        File file = new File(filePath);
        byte[] fileContent = new byte[(int) file.length()];

        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
            inputStream.read(fileContent);
        } catch (IOException e) {
            throw new IOException("Unable to convert file to byte array. " + e.getMessage());
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
        }
        return fileContent;
    }

    public static byte[] fileStreamParaBlob(Context context, Uri uri) throws IOException {
        return null;
    }

    /**
     * Only methods declared on the object's own class are scanned, not inherited ones. For each
     * getX returning String with a matching setX(String), a non-null value is written back
     * trimmed, so " abc " becomes "abc". A getter without a setter is skipped with a console
     * message, and null values are left as they are.
     */
    public static void trimCampos(Object object) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        for (Method metodo :  object.getClass().getDeclaredMethods()) {
            if(metodo.getName().startsWith("get") && metodo.getReturnType() == String.class){
                try {
                    Method setter = object.getClass().getDeclaredMethod("set" + metodo.getName().substring(3), String.class);
                    String valor = (String) metodo.invoke(object);
                    if(valor != null){
                        setter.invoke(object, valor.trim());
                    }
                } catch (NoSuchMethodException noSuchMethodException) {
                    System.out.println("Nenhum getter encontrado");
                }
            }
        }
    }

    /**
     * Null, empty, or anything that does not reduce to exactly 14 digits returns false without
     * calling Util.validaCNPJ. Otherwise Util.validaCNPJ receives the digits only.
     */
    public static Boolean validaCnpj(String cnpj) {
        Boolean b = false;
        if (cnpj == null || cnpj.isEmpty()) {
            return b;
        }
        String somenteNumeros = Conversor.getSomenteNumeros(cnpj);
        if (somenteNumeros.length() != TAMANHO_CNPJ) {
            return b;
        }

        return Util.validaCNPJ(somenteNumeros);
    }

    /**
     * Same pattern as parseDate but without its null and blank check; unparseable text returns
     * null.
     */
    public static Date stringToDate(String data) {
        SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
        try {
            return formato.parse(data);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * DateFormat.parse stops at the end of the pattern, so a trailing "Z" after the milliseconds
     * is ignored. Null, empty or unparseable text returns an empty string rather than null.
     */
    public static String stringToDate_ddMMyyyy(String data) {
            if (data == null || data.isEmpty()) {
                return "";
            }

            try {
                SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault());
                Date date = isoFormat.parse(data);

                SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                return outputFormat.format(date);

            } catch (ParseException e) {
                e.printStackTrace();
                return "";
            }
    }

    /**
     * Takes the current date from the default calendar and moves it to day 1, formatted as
     * yyyy-MM-dd.
     */
    public static String getPrimeiroDiaMesAtual() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        SimpleDateFormat formato = new SimpleDateFormat("yyyy-MM-dd");
        return formato.format(calendar.getTime());
    }

    public static String getUltimoDiaMesAtual() {
        Calendar calendar = Calendar.getInstance();
        // getActualMaximum gives the last day of the current month, for example 29 for February in
        // a leap year and 30 for April.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        SimpleDateFormat formato = new SimpleDateFormat("yyyy-MM-dd");
        return formato.format(calendar.getTime());
    }

}
