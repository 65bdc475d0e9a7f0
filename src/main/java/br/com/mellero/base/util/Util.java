/*
 * Static helpers with no state of their own. They cover fragment transactions on
 * fragment_container and soft keyboard control. Every dialog goes through mostraDialog, so none is
 * shown on a finishing activity. Form errors are marked on the enclosing TextInputLayout when
 * there is one, and the document checks share one modulo-11 routine. Two nested classes serve
 * views: a ViewPager adapter and an input filter for decimal fields.
 */
package br.com.mellero.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import br.com.mellero.base.R;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static helpers shared by the screens: fragment navigation, keyboard, dialogs, form errors, the
 * password of the day, and the CPF, CNPJ, NF-e key and phone checks.
 */
public class Util {

    /** The password of the day is checked online against this service. */
    public static final String URL_SENHA_DIA = "https://updates.example/senhadodia.php";

    /**
     * Private constructor: only static members and nested classes are used.
     */
    private Util() {
    }

    /**
     * Replaces the screen in fragment_container, optionally keeping the current one on the back
     * stack under the given name.
     */
    public static void trocaFragmento(FragmentActivity activity, Fragment fragmento, String titulo, boolean adicionaPilha) {
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment is in the container; the title doubles as the tag for
        // findFragmentByTag.
        ft.replace(R.id.fragment_container, fragmento, titulo);
        if (adicionaPilha) {
            // Back navigation then restores the replaced screen; without it the previous screen is
            // not kept.
            ft.addToBackStack(titulo);
        }
        // commit runs asynchronously and throws IllegalStateException if the activity has already
        // saved its state.
        ft.commit();
    }

    /**
     * Asks for the password of the day and checks it online, as the menu's settings option does;
     * the callback runs only when the typed password matches. A failed check shows its error.
     */
    public static void solicitaSenhaDia(final Activity activity, final Callable callable) {
        // Inflated with a null parent because the dialog attaches the layout itself.
        final View layout = LayoutInflater.from(activity).inflate(R.layout.unico_campo_dialogo, null, false);
        final TextInputEditText campo = layout.findViewById(R.id.texto);
        // Masks the typed text.
        campo.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Informe a senha");
        builder.setView(layout);
        // No listener here: the OK button is wired after show, so a tap does not close the dialog
        // on its own.
        builder.setPositiveButton(android.R.string.ok, null);
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        final AlertDialog alerta = builder.create();
        alerta.show();
        // getButton only returns the button once the dialog is shown, hence the order.
        Button botao = alerta.getButton(AlertDialog.BUTTON_POSITIVE);
        botao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read before the field is hidden, and captured for the response callback.
                final String senha = campo.getText().toString();
                ((ProgressBar) layout.findViewById(R.id.progress_bar)).setVisibility(View.VISIBLE);
                // The progress bar takes the field's place while the request runs.
                campo.setVisibility(View.GONE);
                RequestQueue fila = Volley.newRequestQueue(activity);
                // Plain GET: the whole response body is the expected password, compared with
                // equals, so extra whitespace or a change of case fails.
                fila.add(new StringRequest(Request.Method.GET, URL_SENHA_DIA, resposta -> {
                    // The dialog closes whatever the answer, before the callback or the message
                    // runs.
                    alerta.dismiss();
                    if (senha.equals(resposta)) {
                        // The callback receives null.
                        callable.call(null);
                    } else {
                        mostraMensagem(activity, "Senha incorreta");
                    }
                }, erro -> {
                    // Network or server failure: no callback, only the message.
                    alerta.dismiss();
                    mostraMensagem(activity, "Não foi possível verificar a senha");
                }));
            }
        });
    }

    /**
     * Error dialog titled "Erro" with a single OK, shown through mostraDialog.
     */
    private static void mostraMensagem(Context context, String mensagem) {
        AlertDialog.Builder alerta = new AlertDialog.Builder(context);
        alerta.setTitle("Erro");
        alerta.setMessage(mensagem);
        alerta.setPositiveButton(android.R.string.ok, null);
        mostraDialog(context, alerta);
    }

    public static void escondeTeclado(Activity activity) {
        // Falls back to the decor view when nothing has focus, so there is always a window token.
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void mostraTeclado(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard state, so calling it while the keyboard is up hides
        // it.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * Shows the dialog on the UI thread, when the context is an activity still alive.
     */
    public static void mostraDialog(Context context, final AlertDialog.Builder builder) {
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            // A finishing activity gets no dialog; the call just returns.
            if (activity.isFinishing()) {
                return;
            }
            // Posted to the UI thread, so callers on background threads, such as network
            // callbacks, can use it.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    builder.show();
                }
            });
        } else {
            // Other contexts show it directly, on the caller's thread.
            builder.show();
        }
    }

    public static void mostraErro(Activity activity, int mensagem) {
        AlertDialog.Builder alerta = new AlertDialog.Builder(activity);
        alerta.setTitle("Atenção");
        // mensagem is a string resource id, resolved by setMessage.
        alerta.setMessage(mensagem);
        alerta.setPositiveButton(android.R.string.ok, null);
        mostraDialog(activity, alerta);
    }

    /**
     * Shows the error on the field's TextInputLayout when it has one, else on the field itself.
     */
    public static void adicionaErroFormulario(EditText campo, String erro) {
        // Material fields show the error on their TextInputLayout; a plain EditText uses its own
        // error popup.
        TextInputLayout layout = getTextInputLayout(campo);
        if (layout != null) {
            layout.setError(erro);
        } else {
            campo.setError(erro);
        }
    }

    /** Marks the error and, when asked, moves the focus to the field. */
    public static void adicionaErroFormulario(EditText campo, String erro, boolean foca) {
        adicionaErroFormulario(campo, erro);
        if (foca) {
            campo.requestFocus();
        }
    }

    public static void removeErro(EditText campo) {
        TextInputLayout layout = getTextInputLayout(campo);
        if (layout != null) {
            layout.setError(null);
            // Disabling the error also frees the space reserved for it under the field.
            layout.setErrorEnabled(false);
        } else {
            campo.setError(null);
        }
    }

    private static TextInputLayout getTextInputLayout(View campo) {
        ViewParent pai = campo.getParent();
        // Climbs the parents until one is a TextInputLayout; at the root, whose parent is not a
        // View, it gives null.
        while (pai instanceof View) {
            if (pai instanceof TextInputLayout) {
                return (TextInputLayout) pai;
            }
            pai = pai.getParent();
        }
        return null;
    }

    /**
     * Distance from the top of the enclosing ScrollView (or of the screen's root) to the view.
     */
    public static int getTopoRelativo(View view) {
        int topo = view.getTop();
        ViewParent pai = view.getParent();
        // Adds each parent's top up to the ScrollView, whose own top is not added. Example: a view
        // at top 20 inside a layout at 100 inside the ScrollView gives 120.
        while (pai instanceof View && !(pai instanceof ScrollView)) {
            topo += ((View) pai).getTop();
            pai = pai.getParent();
        }
        return topo;
    }

    public static ProgressBar getProgressBarActionBar(FragmentActivity activity) {
        // Indeterminate spinner; the caller decides where to place it.
        ProgressBar progressBar = new ProgressBar(activity);
        progressBar.setIndeterminate(true);
        return progressBar;
    }

    public static String getVersaoApp(Context context) {
        try {
            // null when the package is not found.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getGetterAtributo(String atributo) {
        // Bean accessor name: "nome" gives "getNome". An empty name throws
        // StringIndexOutOfBoundsException.
        return "get" + atributo.substring(0, 1).toUpperCase() + atributo.substring(1);
    }

    public static String getSetterAtributo(String atributo) {
        // "preco" gives "setPreco"; same empty-name rule as the getter.
        return "set" + atributo.substring(0, 1).toUpperCase() + atributo.substring(1);
    }

    public static boolean validaCPF(String cpf) {
        // Only eleven bare digits pass, so a CPF masked with dots and a dash fails. Eleven equal
        // digits would pass the check-digit math, so they are rejected first.
        if (cpf == null || !cpf.matches("\\d{11}") || cpf.matches("(\\d)\\1{10}")) {
            return false;
        }
        // Recomputes the two check digits from the first nine and compares the whole string.
        return cpf.equals(cpf.substring(0, 9) + digitosVerificadores(cpf.substring(0, 9), 11));
    }

    public static boolean validaCNPJ(String cnpj) {
        // Fourteen bare digits only, and a repeated digit throughout is rejected first.
        if (cnpj == null || !cnpj.matches("\\d{14}") || cnpj.matches("(\\d)\\1{13}")) {
            return false;
        }
        // The first twelve digits plus their recomputed check digits must equal the input.
        return cnpj.equals(retornaDigitosVerificadorCNPJ(cnpj.substring(0, 12)));
    }

    /**
     * The twelve digits of a CNPJ (root and branch) followed by their two check digits.
     */
    public static String retornaDigitosVerificadorCNPJ(String cnpj) {
        // Only the first twelve characters are used: the input needs at least twelve, and any
        // beyond are ignored.
        String base = cnpj.substring(0, 12);
        return base + digitosVerificadores(base, 9);
    }

    /**
     * The two modulo-11 check digits: weights rise from 2 at the right, up to pesoMaximo (11 for a
     * CPF, 9 for a CNPJ, then restart at 2); a remainder below 2 gives 0.
     */
    private static String digitosVerificadores(String base, int pesoMaximo) {
        // numero grows by each digit found, so the second digit is computed over the base plus the
        // first.
        String numero = base;
        for (int d = 0; d < 2; d++) {
            int soma = 0;
            int peso = 2;
            for (int i = numero.length() - 1; i >= 0; i--) {
                soma += (numero.charAt(i) - '0') * peso;
                // For a CPF's nine digits the weights run 2 to 10 for the first digit and 2 to 11
                // for the second, never wrapping; for a CNPJ's twelve they wrap back to 2 after 9.
                peso = peso == pesoMaximo ? 2 : peso + 1;
            }
            // Example: soma 100 gives resto 1, so the digit is 0; soma 105 gives resto 6, so the
            // digit is 5.
            int resto = soma % 11;
            numero += resto < 2 ? 0 : 11 - resto;
        }
        // Returns only the two appended digits.
        return numero.substring(base.length());
    }

    /**
     * An NF-e access key: 44 digits whose last is the modulo-11 check digit of the other 43
     * (weights 2 to 9 from the right; a remainder below 2 gives 0).
     */
    public static boolean validaChaveAcessoNFe(String chave) {
        if (chave == null || !chave.matches("\\d{44}")) {
            return false;
        }
        int soma = 0;
        int peso = 2;
        // Positions 0 to 42 are weighted; the check digit at 43 is left out.
        for (int i = 42; i >= 0; i--) {
            soma += (chave.charAt(i) - '0') * peso;
            peso = peso == 9 ? 2 : peso + 1;
        }
        int resto = soma % 11;
        int digito = resto < 2 ? 0 : 11 - resto;
        // Compares the digit's numeric value, not the character, with the computed one.
        return chave.charAt(43) - '0' == digito;
    }

    /**
     * A Brazilian phone with its area code: 10 digits, or 11 for a mobile, whatever the mask.
     */
    public static boolean telefoneValido(String telefone) {
        // Every non-digit is stripped first, so parentheses, spaces and dashes do not count. A
        // null input throws.
        String numeros = telefone.replaceAll("\\D", "");
        // Only the digit count is checked, not the area code or the leading digit.
        return numeros.length() == 10 || numeros.length() == 11;
    }

    /**
     * Pages of a ViewPager, each a fragment with its tab title.
     */
    public static class Adapter extends FragmentPagerAdapter {

        /**
         * Parallel lists: the same index gives a page and its title, and addFragment keeps them
         * aligned.
         */
        private final List<Fragment> fragmentos = new ArrayList<>();
        private final List<String> titulos = new ArrayList<>();

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Pages should be added before the adapter is given to the ViewPager, or
         * notifyDataSetChanged is needed.
         */
        public void addFragment(Fragment fragmento, String titulo) {
            fragmentos.add(fragmento);
            titulos.add(titulo);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance, so each position always maps to the same fragment
            // object.
            return fragmentos.get(position);
        }

        @Override
        public int getCount() {
            return fragmentos.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titulos.get(position);
        }
    }

    /**
     * Limits a decimal field to a number of integer and decimal digits, with an optional minus
     * sign and a comma or point as separator.
     */
    public static class DecimalDigitsInputFilter implements InputFilter {

        private final Pattern padrao;

        public DecimalDigitsInputFilter(int digitosAntesVirgula, int digitosDepoisVirgula) {
            // Every part is optional, so partial entries like "-", "12," or "" still match.
            // Example with 3 and 2: "123,45" passes, while "1234" and "1,234" are refused.
            padrao = Pattern.compile("-?[0-9]{0," + digitosAntesVirgula + "}([.,][0-9]{0," + digitosDepoisVirgula + "})?");
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Builds the text as it would be after the edit: the part before the change, the
            // inserted characters, then the rest after the replaced range.
            String resultado = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
            Matcher matcher = padrao.matcher(resultado);
            // null accepts the edit as typed; "" drops the inserted characters and keeps the old
            // text.
            return matcher.matches() ? null : "";
        }
    }
}
