/*
 * Stand-in for the Logidoc business server (the HTTP/JSON API the app syncs with), for this build:
 * its tables. Each table is a JSON list read from the shipped files in dados/ (or from a directory
 * given on start); every write goes to a working copy directory, so the shipped files stay as they
 * are. Queries apply the filters, ordering, partial-sync window and paging the app sends.
 */
package br.com.mellero.apiservidor;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class BaseDados {

    static final String[] TABELAS = {"acessos", "usuarios", "produtos", "clientes", "formas_pgto", "config",
            "empresa", "cidades_bloqueadas_secao", "clientes_planos_financiamento", "contas_receber", "flex_extrato",
            "orcamentos", "contribuintes"};

    /** Date-times as the app writes and reads them (Conversor.getDataHoraFormatada). */
    static final String FORMATO_DATA_HORA = "dd/MM/yyyy HH:mm:ss";
    /** Date literals inside filters, as Conversor.getDataHoraFormatadaAPI writes them (month first). */
    private static final String[] FORMATOS_LITERAL = {"MM/dd/yyyy HH:mm:ss", "MM/dd/yyyy", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"};
    private static final String[] FORMATOS_GRAVADOS = {FORMATO_DATA_HORA, "dd/MM/yyyy"};

    /** Shipped sample dates written relative to the start day: "hoje", "hoje-3", "hoje+30 10:15:00". */
    private static final Pattern DATA_RELATIVA = Pattern.compile("hoje([+-]\\d+)?( \\d\\d:\\d\\d:\\d\\d)?");
    private static final Pattern FILTRO = Pattern.compile("\\s*([A-Za-z_][A-Za-z0-9_]*)\\s*(>=|<=|<>|!=|=|>|<)\\s*(.*?)\\s*");

    private final Map<String, JsonArray> tabelas = new HashMap<>();
    private final Path trabalho;

    BaseDados(Path dados, Path trabalho) throws IOException {
        this.trabalho = trabalho;
        for (String tabela : TABELAS) {
            Path copia = trabalho.resolve(tabela + ".json");
            String texto;
            boolean enviado = !Files.exists(copia);
            if (!enviado) {
                texto = Files.readString(copia, StandardCharsets.UTF_8);
            } else if (dados != null && Files.exists(dados.resolve(tabela + ".json"))) {
                texto = Files.readString(dados.resolve(tabela + ".json"), StandardCharsets.UTF_8);
            } else {
                texto = leRecurso(tabela + ".json");
            }
            JsonArray lista = JsonParser.parseString(texto).getAsJsonArray();
            if (enviado) {
                resolveDatasRelativas(lista);
            }
            tabelas.put(tabela, lista);
        }
    }

    /** The shipped files: from the class path when they are packaged there, else from the source tree. */
    private static String leRecurso(String arquivo) throws IOException {
        try (InputStream in = BaseDados.class.getResourceAsStream("dados/" + arquivo)) {
            if (in != null) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        Path fonte = Path.of("stubs", "br", "com", "mellero", "apiservidor", "dados", arquivo);
        if (!Files.exists(fonte)) {
            throw new IOException("Arquivo de dados não encontrado: " + arquivo + " (informe o diretório dos dados)");
        }
        return Files.readString(fonte, StandardCharsets.UTF_8);
    }

    JsonArray tabela(String nome) {
        return tabelas.get(nome);
    }

    List<JsonObject> registros(String nome) {
        List<JsonObject> lista = new ArrayList<>();
        for (JsonElement e : tabelas.get(nome)) {
            lista.add(e.getAsJsonObject());
        }
        return lista;
    }

    /** Writes the table to the working copy. */
    void grava(String nome) {
        try {
            Files.writeString(trabalho.resolve(nome + ".json"),
                    new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create().toJson(tabelas.get(nome)),
                    StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("Não foi possível gravar " + nome, e);
        }
    }

    JsonObject busca(String tabela, String campo, Object valor) {
        if (valor == null) {
            return null;
        }
        for (JsonObject r : registros(tabela)) {
            if (r.has(campo) && !r.get(campo).isJsonNull() && texto(r.get(campo)).equals(String.valueOf(valor))) {
                return r;
            }
        }
        return null;
    }

    long maximo(List<JsonObject> registros, String campo) {
        long max = 0;
        for (JsonObject r : registros) {
            Long v = inteiro(r, campo);
            if (v != null && v > max) {
                max = v;
            }
        }
        return max;
    }

    // ---- query -------------------------------------------------------------------------------

    /**
     * Applies the filters ("COLUNA op valor", columns looked up without regard to case, through the
     * list's aliases), the partial-sync window (records changed since {@code data} or with a key
     * above {@code id}; an id the app didn't have, "null", leaves the date alone) and the ordering. Filters and orderings on columns the list doesn't have are
     * left out, as the app sends the quote filters on to the receivables download.
     */
    static List<JsonObject> consulta(List<JsonObject> registros, List<String> filtros, String ordem,
                                     Map<String, String> apelidos, String dataParcial, String idParcial, String chave) {
        Set<String> colunas = new HashSet<>();
        for (JsonObject r : registros) {
            for (String k : r.keySet()) {
                colunas.add(k.toUpperCase(Locale.ROOT));
            }
        }
        List<String[]> condicoes = new ArrayList<>();
        for (String filtro : filtros) {
            Matcher m = FILTRO.matcher(filtro);
            if (!m.matches()) {
                throw new IllegalArgumentException("Filtro inválido: " + filtro);
            }
            String coluna = coluna(m.group(1), apelidos);
            if (colunas.contains(coluna)) {
                condicoes.add(new String[]{coluna, m.group(2), literal(m.group(3))});
            }
        }
        Date desde = dataParcial == null ? null : data(dataParcial, FORMATOS_GRAVADOS);
        BigDecimal ultimo = numero(idParcial);
        Long acimaDe = ultimo == null ? null : ultimo.longValue();

        List<JsonObject> resultado = new ArrayList<>();
        for (JsonObject r : registros) {
            boolean atende = true;
            for (String[] c : condicoes) {
                atende &= atende(valor(r, c[0]), c[1], c[2]);
            }
            if (atende && (desde != null || acimaDe != null)) {
                Date alterado = r.has("DATA_ALTERACAO") ? data(texto(r.get("DATA_ALTERACAO")), FORMATOS_GRAVADOS) : null;
                Long id = inteiro(r, chave);
                atende = (desde != null && alterado != null && !alterado.before(desde))
                        || (acimaDe != null && id != null && id > acimaDe);
            }
            if (atende) {
                resultado.add(r);
            }
        }
        if (ordem != null && !ordem.isBlank()) {
            Comparator<JsonObject> comparador = null;
            for (String parte : ordem.split(",")) {
                String[] termos = parte.trim().split("\\s+");
                String coluna = coluna(termos[0], apelidos);
                if (!colunas.contains(coluna)) {
                    continue;
                }
                Comparator<JsonObject> c = (a, b) -> compara(valor(a, coluna), valor(b, coluna));
                if (termos.length > 1 && termos[1].equalsIgnoreCase("DESC")) {
                    c = c.reversed();
                }
                comparador = comparador == null ? c : comparador.thenComparing(c);
            }
            if (comparador != null) {
                resultado.sort(comparador);
            }
        }
        return resultado;
    }

    static List<JsonObject> pagina(List<JsonObject> lista, String limit, String skip) {
        int inicio = skip == null ? 0 : Math.max(0, Integer.parseInt(skip.trim()));
        int quantidade = limit == null ? Integer.MAX_VALUE : Math.max(0, Integer.parseInt(limit.trim()));
        if (inicio >= lista.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(lista.subList(inicio, (int) Math.min(lista.size(), (long) inicio + quantidade)));
    }

    private static String coluna(String nome, Map<String, String> apelidos) {
        String coluna = nome.toUpperCase(Locale.ROOT);
        return apelidos.getOrDefault(coluna, coluna);
    }

    private static String literal(String valor) {
        if (valor.length() >= 2 && valor.startsWith("'") && valor.endsWith("'")) {
            return valor.substring(1, valor.length() - 1).replace("''", "'");
        }
        return valor;
    }

    private static JsonElement valor(JsonObject r, String coluna) {
        for (Map.Entry<String, JsonElement> e : r.entrySet()) {
            if (e.getKey().equalsIgnoreCase(coluna)) {
                return e.getValue();
            }
        }
        return null;
    }

    /** Equality is exact on text columns; order comparisons read dates and numbers as such. */
    private static boolean atende(JsonElement v, String op, String literal) {
        if (v == null || v.isJsonNull() || !v.isJsonPrimitive()) {
            return false;
        }
        String s = texto(v);
        int c;
        if ((op.equals("=") || op.equals("<>") || op.equals("!=")) && !v.getAsJsonPrimitive().isNumber()) {
            c = s.equals(literal) ? 0 : 1;
        } else {
            Date dl = data(literal, FORMATOS_LITERAL);
            Date dv = data(s, FORMATOS_GRAVADOS);
            BigDecimal nl = numero(literal);
            BigDecimal nv = numero(s);
            if (dl != null && dv != null) {
                c = dv.compareTo(dl);
            } else if (nl != null && nv != null) {
                c = nv.compareTo(nl);
            } else {
                c = s.compareTo(literal);
            }
        }
        switch (op) {
            case "=": return c == 0;
            case "<>":
            case "!=": return c != 0;
            case ">": return c > 0;
            case ">=": return c >= 0;
            case "<": return c < 0;
            default: return c <= 0;
        }
    }

    private static int compara(JsonElement a, JsonElement b) {
        String sa = a == null || a.isJsonNull() ? null : texto(a);
        String sb = b == null || b.isJsonNull() ? null : texto(b);
        if (sa == null || sb == null) {
            return sa == null ? (sb == null ? 0 : -1) : 1;
        }
        Date da = data(sa, FORMATOS_GRAVADOS), db = data(sb, FORMATOS_GRAVADOS);
        if (da != null && db != null) {
            return da.compareTo(db);
        }
        BigDecimal na = numero(sa), nb = numero(sb);
        if (na != null && nb != null) {
            return na.compareTo(nb);
        }
        return sa.compareTo(sb);
    }

    // ---- values ------------------------------------------------------------------------------

    static String texto(JsonElement e) {
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String texto(JsonObject o, String campo) {
        String t = o == null ? null : texto(o.get(campo));
        return t == null ? "" : t;
    }

    static BigDecimal numero(String s) {
        try {
            return s == null || s.isBlank() ? null : new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static BigDecimal decimal(JsonObject o, String campo) {
        BigDecimal n = o == null ? null : numero(texto(o.get(campo)));
        return n == null ? BigDecimal.ZERO : n;
    }

    static Long inteiro(JsonObject o, String campo) {
        BigDecimal n = o == null ? null : numero(texto(o.get(campo)));
        return n == null ? null : n.longValue();
    }

    static Date data(String s, String... formatos) {
        if (s == null) {
            return null;
        }
        for (String formato : formatos) {
            SimpleDateFormat f = new SimpleDateFormat(formato, Locale.ROOT);
            f.setLenient(false);
            ParsePosition p = new ParsePosition(0);
            Date d = f.parse(s.trim(), p);
            if (d != null && p.getIndex() == s.trim().length()) {
                return d;
            }
        }
        return null;
    }

    static Date dataGravada(String s) {
        return data(s, FORMATOS_GRAVADOS);
    }

    static String formata(Date d, String formato) {
        return new SimpleDateFormat(formato, Locale.ROOT).format(d);
    }

    private static void resolveDatasRelativas(JsonElement e) {
        if (e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                resolveDatasRelativas(item);
            }
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> campo : e.getAsJsonObject().entrySet()) {
                JsonElement v = campo.getValue();
                Matcher m = v.isJsonPrimitive() && v.getAsJsonPrimitive().isString() ? DATA_RELATIVA.matcher(v.getAsString()) : null;
                if (m != null && m.matches()) {
                    Calendar dia = Calendar.getInstance();
                    if (m.group(1) != null) {
                        dia.add(Calendar.DATE, Integer.parseInt(m.group(1).replace("+", "")));
                    }
                    String valor = formata(dia.getTime(), "dd/MM/yyyy") + (m.group(2) == null ? "" : m.group(2));
                    campo.setValue(new JsonPrimitive(valor));
                } else {
                    resolveDatasRelativas(v);
                }
            }
        }
    }

    /**
     * Gives each received value the JSON type the table already uses for that column (numbers kept as
     * text stay text, numeric columns get numbers), so that a later download reads like the others:
     * the app takes each column's conversion from the first record only.
     */
    static void normaliza(JsonObject recebido, List<JsonObject> modelo) {
        for (String campo : new ArrayList<>(recebido.keySet())) {
            JsonElement v = recebido.get(campo);
            if (v.isJsonNull()) {
                recebido.remove(campo);
                continue;
            }
            if (!v.isJsonPrimitive()) {
                continue;
            }
            JsonPrimitive tipo = null;
            for (JsonObject r : modelo) {
                JsonElement m = r.get(campo);
                if (m != null && m.isJsonPrimitive()) {
                    tipo = m.getAsJsonPrimitive();
                    break;
                }
            }
            JsonPrimitive p = v.getAsJsonPrimitive();
            if (tipo == null) {
                continue;
            }
            if (tipo.isString() && !p.isString()) {
                recebido.addProperty(campo, p.isBoolean() ? (p.getAsBoolean() ? "1" : "0") : p.getAsString());
            } else if (tipo.isNumber() && !p.isNumber()) {
                BigDecimal n = p.isBoolean() ? BigDecimal.valueOf(p.getAsBoolean() ? 1 : 0) : numero(p.getAsString());
                if (n == null) {
                    recebido.remove(campo);
                } else if (tipo.getAsString().contains(".")) {
                    recebido.addProperty(campo, n);
                } else {
                    recebido.addProperty(campo, n.longValue());
                }
            }
        }
    }
}
