/*
 * Renders a boleto (a Brazilian bank payment slip) to PNG files on disk. ImpressaoBoletoTask shows
 * a progress dialog, then POSTs an order id and branch to the "/boleto" endpoint on a background
 * thread and parses the returned "boletos" array. It hands the first Boleto to geraBoleto.
 * geraBoleto inflates R.layout.boleto_layout and fills its text and bank-logo views through
 * preencheBoleto, setText and getDrawable. It then encodes the barcode, draws the layout and the
 * barcode onto one bitmap, and writes both images under the "PATHARQUIVO" folder from the
 * "LOGIDOC" preferences.
 */
package br.com.mellero.logidoc.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.util.Pair;

import br.com.mellero.base.bean.AbstractBean;
import br.com.mellero.base.bean.Boleto;
import br.com.mellero.base.bean.ConfiguracaoConexao;
import br.com.mellero.base.excecao.LoginInvalidoExcecao;
import br.com.mellero.base.excecao.RequestFalhoExcecao;
import br.com.mellero.base.util.APIUtil;
import br.com.mellero.base.util.RequestUtil;
import br.com.mellero.base.util.Sessao;
import br.com.mellero.logidoc.R;
import br.com.mellero.logidoc.activity.PrincipalActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BoletoUtil {

    /**
     * Exact pixel width used to measure the slip layout in geraBoleto; it is public and non-final,
     * so changing it affects every later render.
     */
    public static Integer LARGURA_BOLETO = 1674;

    /**
     * Builds the slip image in four steps: fill the views, encode and trim the barcode, draw the
     * layout and overlay the barcode, then save "<id>.png" with the full slip and "cb.png" with
     * the barcode alone. Each call overwrites cb.png, and it overwrites "<id>.png" for the same
     * id. It touches views and files directly and returns nothing; failures only print a stack
     * trace.
     */
    public static void geraBoleto(Activity activity, Boleto boleto){
        // The view is inflated without a parent and never attached to a window, so nothing sizes
        // it; the explicit measure and layout calls below are what give it dimensions.
        View layout = activity.getLayoutInflater().inflate(R.layout.boleto_layout, null);
        LinearLayout container = layout.findViewById(R.id.container);

        preencheBoleto(activity, container, boleto);

        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        Bitmap bitmap = null;
        try {
            Map<EncodeHintType,Object> hintMap = new HashMap<>();
            hintMap.put(EncodeHintType.MARGIN, new Integer(1));
            // The ITF symbology encodes pairs of digits, so getCodigoBarras must be an even-length
            // string of digits. ZXing's ITF writer rejects other input with an
            // IllegalArgumentException, which the WriterException catch does not handle.
            BitMatrix bitMatrix = multiFormatWriter.encode(boleto.getCodigoBarras(), BarcodeFormat.ITF,1215,300, hintMap);
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            bitmap = barcodeEncoder.createBitmap(bitMatrix);
            // remove as margens brancas laterais do código de barras
            Integer x = 0;
            // Scans row 0 from column 1 rightwards until the first pixel that is not opaque white,
            // so x ends as the width of the left white margin. This relies on row 0 containing a
            // dark bar; an all-white row would push x past the width and getPixel would throw.
            do{
                x++;
            }while(bitmap.getPixel(x, 0) == 0xffffffff);
            // Cuts x columns from each side, assuming the right margin equals the left. For
            // example, if the first bar is at column 8 of a 1215-pixel-wide image, the result is
            // 1215 - 16 = 1199 pixels wide.
            bitmap = Bitmap.createBitmap(bitmap,x,0, bitmap.getWidth() - (x * 2), bitmap.getHeight());
            // Stretches or squeezes only the width to 1150 pixels and keeps the height. Filtering
            // is off, so bar edges stay hard instead of being blurred.
            bitmap = Bitmap.createScaledBitmap(bitmap, 1150, bitmap.getHeight(),false);
        } catch (WriterException e) {
            e.printStackTrace();
        }

        // A freshly inflated, unattached view reports a measured height of 0, so this branch sizes
        // the container to exactly LARGURA_BOLETO by 576.
        if (container.getMeasuredHeight() <= 0){
            container.measure(View.MeasureSpec.makeMeasureSpec(LARGURA_BOLETO, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(576, View.MeasureSpec.EXACTLY));
        }

        container.layout(0, 0, container.getMeasuredWidth(), container.getMeasuredHeight());
        // The ARGB_8888 bitmap is sized from the measured container, and drawing the container
        // onto its Canvas rasterises the filled-in layout.
        Bitmap b = Bitmap.createBitmap(container.getMeasuredWidth(),
                container.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        container.layout(container.getLeft(), container.getTop(), container.getRight(),
                container.getBottom());
        container.draw(c);
        // Drawn after container.draw, so the barcode lies on top of the layout, with its top-left
        // corner at (322, 520) in layout pixels.
        c.drawBitmap(bitmap,322,520,null);
        // Rescales so the height is 576 and the aspect ratio is kept. With the sizes set above,
        // the width is 1674 * 576 / 576 = 1674, so the image is unchanged. A container measured
        // elsewhere at 2000 by 800 would become 1440 by 576.
        Bitmap bitmapFinal = Bitmap.createScaledBitmap(b, (container.getMeasuredWidth() * 576) / b.getHeight(), 576, false);


        try {
            // The base path is read from the private "LOGIDOC" preferences, and mkdirs creates any
            // missing parent folders before the files are written.
            File folder = new File(activity.getApplicationContext().getSharedPreferences("LOGIDOC",
                    Context.MODE_PRIVATE).getString("PATHARQUIVO", null) + "/boletos/");
            if (!folder.exists()){
                folder.mkdirs();
            }
            File f = new File(activity.getApplicationContext().getSharedPreferences("LOGIDOC",
                    Context.MODE_PRIVATE)
                    .getString("PATHARQUIVO", null) +
                    "/boletos/", boleto.getId() + ".png");
            // createNewFile does nothing when the file already exists, and the FileOutputStream
            // below truncates it either way, so an earlier image for the same id is replaced.
            f.createNewFile();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bitmapFinal.compress(Bitmap.CompressFormat.PNG, 0 /*ignored for PNG*/, bos);
            byte[] bitmapdata = bos.toByteArray();

            FileOutputStream fos = new FileOutputStream(f);
            fos.write(bitmapdata);
            fos.flush();
            fos.close();

            // "cb.png" holds the trimmed, scaled barcode bitmap without the slip around it.
            File f2 = new File(activity.getApplicationContext().getSharedPreferences("LOGIDOC",
                    Context.MODE_PRIVATE)
                    .getString("PATHARQUIVO", null) +
                    "/boletos/", "cb.png");
            f2.createNewFile();
            ByteArrayOutputStream bos2 = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 0 /*ignored for PNG*/, bos2);
            byte[] bitmapdata2 = bos2.toByteArray();

            FileOutputStream fos2 = new FileOutputStream(f2);
            fos2.write(bitmapdata2);
            fos2.flush();
            fos2.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Copies every displayed field of the Boleto into the matching TextView and loads the bank
     * logo into both the main section and the stub ("canhoto"). Because the values go through
     * string concatenation and setText, a null getter shows up as the text "null" in the combined
     * payee and payer lines.
     */
    public static void preencheBoleto(Context c, View container, Boleto boleto){
        String beneficiario = boleto.getBeneficiarioNome() + " - CNPJ: " + boleto.getBeneficiarioCnpjCpf() + " " +
                boleto.getBeneficiarioEndereco1() + " " + boleto.getBeneficiarioEndereco2();
        String pagador = boleto.getPagadorNome() + " - CNPJ: " + boleto.getPagadorCnpjCpf() + " " +
                boleto.getPagadorEndereco1() + " " + boleto.getPagadorEndereco2();
        ((ImageView) container.findViewById(R.id.imagem_banco)).setImageDrawable(getDrawable(c, "b" + boleto.getCodigoBanco()));
        ((ImageView) container.findViewById(R.id.imagem_banco_canhoto)).setImageDrawable(getDrawable(c, "b" + boleto.getCodigoBanco()));

        setText(container, R.id.codigo, boleto.getCodigoDvBanco());
        setText(container, R.id.numero, boleto.getLinhaDigitavel());
        setText(container, R.id.local_pagamento, boleto.getLocalPagamento());
        setText(container, R.id.vencimento, boleto.getDataVencimento());
        setText(container, R.id.beneficiario, beneficiario);
        setText(container, R.id.agencia, boleto.getBeneficiarioAgenciaCodigo());
        setText(container, R.id.data_documento, boleto.getDataDocumento());
        setText(container, R.id.numero_documento, boleto.getNumeroDoc());
        setText(container, R.id.especie_documento, boleto.getEspecie());
        setText(container, R.id.aceite, boleto.getAceite());
        setText(container, R.id.data_processamento, boleto.getDataProcessamento());
        setText(container, R.id.nosso_numero, boleto.getNossoNumero());
        setText(container, R.id.uso_banco, boleto.getUsoBanco());
        setText(container, R.id.carteira, boleto.getCarteira());
        setText(container, R.id.especie, boleto.getEspecie());
        // Writes especie_documento a second time, so this getEspecieDoc value replaces the
        // getEspecie value set a few lines above.
        setText(container, R.id.especie_documento, boleto.getEspecieDoc());
        setText(container, R.id.quantidade, boleto.getQuantidade());
        setText(container, R.id.valor_moeda, boleto.getValor());
        setText(container, R.id.valor_documento, boleto.getValorDoc());
        setText(container, R.id.instrucao_1, boleto.getIntrucaoAdicional1());
        setText(container, R.id.instrucao_2, boleto.getIntrucaoAdicional2());
        setText(container, R.id.instrucao_3, boleto.getIntrucaoAdicional3());
        setText(container, R.id.instrucao_4, boleto.getIntrucaoAdicional4());
        setText(container, R.id.instrucao_5, boleto.getIntrucaoAdicional5());
        setText(container, R.id.instrucao_6, boleto.getIntrucaoAdicional6());
        setText(container, R.id.pagador, pagador);
        setText(container, R.id.desconto, boleto.getDescontoAbatimento());
        setText(container, R.id.deducoes, boleto.getOutrasDeducoes());
        setText(container, R.id.mora, boleto.getJurosMoraMulta());
        setText(container, R.id.outros_acrescimos, boleto.getOutrosAcrescimos());
        setText(container, R.id.valor_cobrado, boleto.getValorCobrado());
        setText(container, R.id.agencia_canhoto, boleto.getBeneficiarioAgenciaCodigo());
        setText(container, R.id.especie_canhoto, boleto.getEspecie());
        setText(container, R.id.valor_documento_canhoto, boleto.getValorDoc());
        setText(container, R.id.vencimento_canhoto, boleto.getDataVencimento());
        setText(container, R.id.mora_canhoto, boleto.getJurosMoraMulta());
        setText(container, R.id.valor_canhoto, boleto.getValorCobrado());
        setText(container, R.id.nosso_numero_canhoto, boleto.getNossoNumero());
        setText(container, R.id.numero_documento_canhoto, boleto.getNumeroDoc());
        setText(container, R.id.beneficiario_canhoto, beneficiario);

    }

    /**
     * Assumes the id exists in the container and is a TextView; otherwise the lookup gives null or
     * the cast fails.
     */
    private static void setText(View container, int tv, String valor){
        ((TextView) container.findViewById(tv)).setText(valor);
    }

    /**
     * Looks up a drawable by name at runtime, as preencheBoleto does with "b" plus the bank code.
     * When the name is not found, getIdentifier returns 0 and getDrawable(0) throws
     * Resources.NotFoundException.
     */
    public static Drawable getDrawable(Context c, String name)
    {
        final int resourceId = c.getResources().getIdentifier(name, "drawable",
                c.getPackageName());
        return c.getResources().getDrawable(resourceId);
    }

    /**
     * Android AsyncTask that fetches one boleto for an order and branch and renders it through
     * geraBoleto. onPreExecute and onPostExecute run on the UI thread around the network and file
     * work done in doInBackground.
     */
    public static class ImpressaoBoletoTask extends AsyncTask<Void, Void, Boolean> {

        private PrincipalActivity activity;
        private Integer idOrca;
        private Integer filial;
        private ProgressDialog progress;
        private MenuItem menuItem;

        public ImpressaoBoletoTask(PrincipalActivity activity, Integer idOrca, Integer filial, MenuItem menuItem) {
            this.activity = activity;
            this.idOrca = idOrca;
            this.filial = filial;
            this.menuItem = menuItem;
        }

        /**
         * Shows an indeterminate, non-cancelable dialog with no number or percent text; it stays
         * on screen until onPostExecute dismisses it.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            RequestUtil.ignorarCertificados();
            progress = new ProgressDialog(this.activity);
            progress.setTitle("Gerando boleto");
            progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progress.setIndeterminate(true);
            progress.setCancelable(false);
            progress.setProgressNumberFormat(null);
            progress.setProgressPercentFormat(null);
            progress.show();
        }

        /**
         * Sends the order id and branch as a JSON body, converts the "boletos" array into Boleto
         * beans and renders the first one. Login, request and JSON failures are only printed. An
         * empty array makes get(0) throw an exception that these catches do not cover.
         */
        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                RequestUtil.ignorarCertificados();
                Class classe = Boleto.class;
                ConfiguracaoConexao configuracaoConexao = Sessao.getConfiguracaoConexao();
                // Connection details come from the shared Sessao configuration. The body is built
                // by concatenation, so idOrca 10 and filial 2 produce
                // {"ID_ORCA":10,"COD_FILIAL":2}.
                String json = RequestUtil.getJson(activity,
                        configuracaoConexao.getHostnameInterno(),
                        configuracaoConexao.getHostnameExterno(),
                        configuracaoConexao.getPorta(),
                        configuracaoConexao.getUsuario(),
                        configuracaoConexao.getSenha(),
                        "/boleto", "POST", new Pair<>(null,
                                "{\"ID_ORCA\":" + idOrca + ",\"COD_FILIAL\":" + filial + "}"));
                List<AbstractBean> boletos = (List<AbstractBean>) APIUtil.fromJson(classe, new JSONObject(json).getJSONArray("boletos"));
                geraBoleto(activity, (Boleto)boletos.get(0));
            } catch (LoginInvalidoExcecao loginInvalidoExcecao) {
                loginInvalidoExcecao.printStackTrace();
            } catch (RequestFalhoExcecao requestFalhoExcecao) {
                requestFalhoExcecao.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Always returns null, so onPostExecute receives null and the outcome is not reported
            // back.
            return null;
        }

        /**
         * Dismisses the dialog whether or not doInBackground succeeded.
         */
        @Override
        protected void onPostExecute(Boolean aVoid) {
            super.onPostExecute(aVoid);
            progress.dismiss();
        }
    }

}
