/*
 * Static helpers for the local database file and its rows. restauraBase and copyDataBase copy a
 * file into the app's databases folder in 1024-byte chunks. The first replaces the file named
 * DatabaseRoom.NOME and resets the cached instance; the second copies a bundled asset only when no
 * file of that name exists yet. getChavePrimaria reads a bean's key through its @ChavePrimaria
 * method, and getInserirAtualizar uses it to sort received beans into updates and inserts. The two
 * limpa methods empty tables through DatabaseRoom's DAOs.
 */
package br.com.mellero.logidoc.database;

import android.content.Context;

import br.com.mellero.base.annotation.ChavePrimaria;
import br.com.mellero.base.bean.AbstractBean;
import br.com.mellero.base.util.AbstractDatabaseUtil;
import br.com.mellero.logidoc.bean.Usuario;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DatabaseUtil extends AbstractDatabaseUtil {


    public static void restauraBase(final Context context, String nomeBancoAntigo, File arquivoBaseOrigem) throws IOException {
        File pastaBaseDestino = new File("/data/data/" + context.getApplicationContext().getPackageName() + "/databases");
        // The old database is deleted by its given name, but the copy always targets
        // DatabaseRoom.NOME, whatever nomeBancoAntigo is.
        context.deleteDatabase(nomeBancoAntigo);
        File arquivoBaseDestino = new File(pastaBaseDestino.getAbsolutePath() + "/" + DatabaseRoom.NOME);
        arquivoBaseDestino.createNewFile();
        byte[] buffer = new byte[1024];
        int length;
        // FileOutputStream truncates the target, so any bytes already in that file are replaced by
        // the source's.
        OutputStream myOutput = new FileOutputStream(arquivoBaseDestino);
        InputStream myInput = new FileInputStream(arquivoBaseOrigem);
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        myOutput.flush();
        myOutput.close();
        myInput.close();
        // reset runs only after both streams are closed, so the copied file is complete before the
        // database is next opened.
        DatabaseRoom.reset();
    }


    public static void copyDataBase(Context context, String nomeBanco) throws IOException {
        InputStream myInput = context.getAssets().open(nomeBanco);
        File pastaBaseDestino = new File("/data/data/" + context.getApplicationContext().getPackageName() + "/databases");
        File arquivoBaseDestino = new File(pastaBaseDestino.getAbsolutePath() + "/" + nomeBanco);
        if (!pastaBaseDestino.exists()) {
            pastaBaseDestino.mkdirs();
        }
        // An existing file is never overwritten, so repeated calls copy the asset only while no
        // file of that name exists.
        if (!arquivoBaseDestino.exists()) {
            arquivoBaseDestino.createNewFile();
            OutputStream myOutput = new FileOutputStream(arquivoBaseDestino);
            byte[] buffer = new byte[1024];
            int length;
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();
            myOutput.close();
            myInput.close();
        } else {
            System.out.println("Não foi necessário copiar a base.");
        }
    }


    /**
     * getDeclaredMethods lists only methods declared on the bean's own class, so an annotated
     * method inherited from a superclass is not found and null is returned. With several annotated
     * methods, the first in reflection order wins; a non-Integer result throws ClassCastException;
     * invoke failures are printed and the search goes on.
     */
    public static Integer getChavePrimaria(AbstractBean objeto){
        List<Method> allMethods = new ArrayList<Method>(Arrays.asList(objeto.getClass().getDeclaredMethods()));
        for (Method m : allMethods) {
            if (m.isAnnotationPresent(ChavePrimaria.class)) {
                try {
                    return (Integer)m.invoke(objeto, null);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Each received bean is compared with every existing one by key. For example, existing keys
     * {1, 2} and received keys {2, 3} give atualizar=[bean 2] and inserir=[bean 3]. Existing beans
     * that were not received land in neither list, and a received bean whose key is null throws
     * NullPointerException at equals.
     */
    public static Map<String, List<? extends AbstractBean>> getInserirAtualizar(List existentes, List recebidos) {
        List<AbstractBean> lstAtualizar = new ArrayList<>();
        List<AbstractBean> lstInserir = new ArrayList<>();

        for(AbstractBean recebido: (List<AbstractBean>)recebidos){
            boolean atualizar = false;
            for(AbstractBean existente: (List<AbstractBean>)existentes){
                if(getChavePrimaria(recebido).equals(getChavePrimaria(existente))) {
                    lstAtualizar.add( recebido);
                    atualizar = true;
                    System.out.println("Inseriu um existente");
                    break;
                }
            }
            if(!atualizar) {

                lstInserir.add(recebido);
                System.out.println("Inseriu um novo");
            }

        }
        Map<String, List<? extends AbstractBean>> map = new HashMap();
        map.put("atualizar" ,lstAtualizar);
        map.put("inserir", lstInserir);

        return map;
    }


    /**
     * Empties the user, client, quote and sync tables, then inserts the given user so that only
     * that user remains. Unlike limpaDados, it leaves the payment forms in place.
     */
    public static void limpaDadosUsuario(DatabaseRoom db, Usuario usuario) {
        db.usuarioDao().deleteAll();
        db.clienteDao().deleteAll();
        db.orcamentoDao().deleteAll();
        db.produtoOrcamentoDAO().deleteAll();
        db.registradorSincroniaDao().deleteAll();
        db.sincroniaDAO().deleteAll();
        db.usuarioDao().insert(usuario);
    }


    /**
     * Clears the same tables plus the payment forms, and inserts no user back, so the user table
     * is left empty.
     */
    public static void limpaDados(DatabaseRoom db) {
        db.clienteDao().deleteAll();
        db.orcamentoDao().deleteAll();
        db.formaPagamentoDao().deleteAll();
        db.produtoOrcamentoDAO().deleteAll();
        db.registradorSincroniaDao().deleteAll();
        db.sincroniaDAO().deleteAll();
        db.usuarioDao().deleteAll();
    }


}
