/*
 * Writes timestamped, version-tagged messages to separate text files in a logs folder under the
 * session's file path, doing every disk write on a background pool. Each loga method picks its
 * file and prefixes the version, then hands the text to createFileOnDevice, which queues the
 * write; the worker creates the folder, rotates a file that has reached 1 MB and appends the
 * entry. init must run before any logging, since the path is built from the stored Context, and
 * shutdown drains the pool.
 */
package br.com.mellero.base.log;

import android.content.Context;

import br.com.mellero.base.util.Conversor;
import br.com.mellero.base.util.Sessao;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Classe utilizada no log de informações da versão em arquivos no dispositivo.
 */
public class LogUtil {

    public static final String NOME_ARQUIVO_LOG_ERRO = "log_erro.txt";
    public static final String NOME_ARQUIVO_LOG_SITEF = "log_sitef.txt";
    public static final String NOME_ARQUIVO_LOG_PERFORMANCE = "log_performance.txt";
    public static final String NOME_ARQUIVO_LOG_IMPRESSAO = "log_impressao.txt";
    public static final String NOME_ARQUIVO_LOG_SINCRONIA = "log_sincronia.txt";
    public static final String NOME_ARQUIVO_LOG_GERAL = "log_geral.txt";

    private static final int THREAD_POOL_SIZE = 4;
    private static final int MAX_QUEUE_SIZE = 100;
    private static final int MAX_FILE_SIZE = 1024 * 1024; // 1MB

    /**
     * Four fixed workers share a queue of at most 100 pending writes; when it is full the oldest
     * queued write is dropped instead of blocking the caller. Up to four writes run at once, so
     * entries in one file may land out of call order.
     */
    private static final ThreadPoolExecutor executor = new ThreadPoolExecutor(
        THREAD_POOL_SIZE, THREAD_POOL_SIZE, 0L, TimeUnit.MILLISECONDS,
        new LinkedBlockingQueue<>(MAX_QUEUE_SIZE),
        Executors.defaultThreadFactory(),
        new ThreadPoolExecutor.DiscardOldestPolicy()
    );

    /**
     * Set by init and read by getPath; if logging starts before init, null is passed to
     * Sessao.getPathArquivo.
     */
    private static Context context;

    public static void init(Context context) {
        LogUtil.context = context.getApplicationContext();
    }

    public static String getPath() {
        return Sessao.getPathArquivo(context) + "/logs/";
    }

    private static void createFileOnDevice(final String nomeArquivo, final String mensagem) {
        executor.submit(() -> {
            try {
                File diretorio = new File(getPath());
                if (!diretorio.exists()) {
                    diretorio.mkdirs();
                }
                if (diretorio.canWrite()) {
                    File logFile = new File(diretorio, nomeArquivo);
                    // Size is checked before appending, so a file can end slightly above 1 MB; the
                    // write that finds it at or over the limit goes to a fresh file.
                    if (logFile.exists() && logFile.length() >= MAX_FILE_SIZE) {
                        rotateFile(logFile);
                    }
                    try (BufferedWriter out = new BufferedWriter(new FileWriter(logFile, true))) {
                        // The timestamp is taken when the worker runs, not when the loga method
                        // was called, so a backed-up queue records later times.
                        String texto = Conversor.getDataHoraLog(new Date()) + " - " + mensagem + "\n\n";
                        out.write(texto);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        });
    }

    private static void rotateFile(File logFile) throws IOException {
        File diretorio = logFile.getParentFile();
        String logFileName = logFile.getName();
        int fileIndex = 1;
        File rotatedFile;
        // Takes the first unused numeric suffix: with log_erro.txt.1 and .2 present, the full file
        // becomes log_erro.txt.3, so lower numbers are older.
        while ((rotatedFile = new File(diretorio, logFileName + "." + fileIndex)).exists()) {
            fileIndex++;
        }
        logFile.renameTo(rotatedFile);
        logFile.createNewFile();
    }

    public static void logaErro(String mensagem, String versao) {
        createFileOnDevice(NOME_ARQUIVO_LOG_ERRO, "v" + versao + " - " + mensagem);
    }

    public static void logaSiTef(String mensagem, String versao) {
        createFileOnDevice(NOME_ARQUIVO_LOG_SITEF, "v" + versao + " - " + mensagem);
    }

    public static void logaPerformance(String mensagem, String versao) {
        createFileOnDevice(NOME_ARQUIVO_LOG_PERFORMANCE, "v" + versao + " - " + mensagem);
    }

    public static void logaImpressao(String mensagem, String versao) {
        createFileOnDevice(NOME_ARQUIVO_LOG_IMPRESSAO, "v" + versao + " - " + mensagem);
    }

    public static void logaSincronia(String mensagem, String versao) {
        createFileOnDevice(NOME_ARQUIVO_LOG_SINCRONIA, "v" + versao + " - " + mensagem);
    }

    public static void logaTempo(long inicio, long tamanhoLista, String nomeLista, String versao) {
        logaPerformance(tamanhoLista + " " + nomeLista + " buscados em " + (new Date().getTime() - inicio) + " milissegundos", versao);
    }

    public static void logaGeral(String mensagem, String versao) {
        createFileOnDevice(NOME_ARQUIVO_LOG_GERAL, "v" + versao + " - " + mensagem);
    }

    /**
     * Waits up to five seconds for queued writes, then interrupts the rest. The static pool cannot
     * restart, so later log calls are discarded by the rejection policy without error.
     */
    public static void shutdown() {
        executor.shutdown();
        try {
            if (!executor.awaitTermination(5, TimeUnit.SECONDS)) {
                executor.shutdownNow();
            }
        } catch (InterruptedException e) {
            executor.shutdownNow();
        }
    }
}
