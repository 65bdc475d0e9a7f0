/*
 * Stores and reads client records in the SQLite table CLIENTES through Room, implementing
 * ClienteDAO for the shared RoomDatabase passed to the constructor. The constructor builds two
 * insert adapters, one delete adapter, one update adapter and one shared DELETE statement once.
 * Each write method wraps its adapter call in a transaction on that database, so a batch either
 * commits as a whole or rolls back. Each read acquires a pooled RoomSQLiteQuery, binds arguments
 * by position, copies every row column by column into a new Cliente, and closes the cursor and
 * releases the query in a finally block. Deletes and updates find rows by CGC_CLI. Lookups run by
 * CGC_CLI, by COD_CLI, by a ranked free-text search with paging, and by the EXTERNO value.
 */
package br.com.mellero.logidoc.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import br.com.mellero.logidoc.bean.Cliente;

import java.util.ArrayList;
import java.util.List;

/**
 * The unchecked warning comes from the raw EntityInsertionAdapter and
 * EntityDeletionOrUpdateAdapter field types, which hold anonymous subclasses typed on Cliente.
 * Calls such as insert and handle pass Cliente values through those raw types.
 */
@SuppressWarnings("unchecked")
public final class ClienteDAO_Impl implements ClienteDAO {
  /**
   * This is the database every adapter, shared statement and query in this class runs on. It also
   * owns the transactions that each write method begins and ends, so the write methods work
   * against this one object's transaction state.
   */
  private final RoomDatabase __db;

  /**
   * This insert adapter uses OR ABORT. A constraint conflict on any row throws, and because each
   * caller runs it inside a transaction, the whole batch is undone. insertAll(Cliente...) and
   * insert use it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfCliente;

  /**
   * This second insert adapter binds exactly like the first one but uses OR REPLACE, so a
   * conflicting row replaces the stored one instead of failing. Only insertAll(List) uses it,
   * which makes that overload an upsert while the other two insert methods stay strict.
   */
  private final EntityInsertionAdapter __insertionAdapterOfCliente_1;

  /**
   * This delete adapter finds its target by CGC_CLI only. Every other field of the Cliente passed
   * to delete or deleteList is ignored, so two objects with the same CGC delete the same row or
   * rows.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfCliente;

  /**
   * This update adapter overwrites all 31 columns of the row or rows whose CGC_CLI equals the
   * object's CGC. It returns how many rows changed, and update and updateAll pass that count back
   * to their callers.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfCliente;

  /**
   * This compiled DELETE has no WHERE clause. deleteAll acquires it and releases it on every call,
   * so the same statement object is reused instead of being rebuilt.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Each adapter is created once here and tied to __db. In every bind method, the parameter
   * indices must follow the column order of its createQuery string exactly, or values land in the
   * wrong columns without any error.
   */
  public ClienteDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // In this adapter's bind, integer and floating-point fields are nullable wrappers and are
    // bound one by one in column order. Its SQL conflict clause is the only thing that separates
    // it from the REPLACE adapter below.
    this.__insertionAdapterOfCliente = new EntityInsertionAdapter<Cliente>(__db) {
      @Override
      public String createQuery() {
        // The SQL lists 31 columns and 31 placeholders. The position of each column name here
        // fixes the index used in bind below, so adding or reordering a column means changing this
        // list and every matching bindX call together, in both insert adapters and in the update
        // adapter.
        return "INSERT OR ABORT INTO `CLIENTES`(`COD_CLI`,`EXTERNO`,`EMPRESA`,`NOME_CLI`,`NOME_FANTASIA`,`CGC_CLI`,`EMAIL`,`TELEFONE`,`TELEFONE2`,`CELULAR`,`CONTATO`,`ENDERECO`,`BAIRRO`,`CIDADE`,`UF`,`CEP`,`SALDO`,`LIMITE_CRED`,`DATA_CADASTRO`,`DATA_ULT_COMP`,`SITUACAO`,`CODVEND`,`COMENTARIO`,`IBGE`,`DATA_NASC`,`ATACADISTA`,`NRO_ENDERECO`,`COMPLEMENTO_ENDERECO`,`IE_CLI`,`COD_PGTO`,`MEI_CLI`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Cliente value) {
        // Each wrapper field is checked for null before binding, because unboxing a null Integer
        // or Double into bindLong or bindDouble would throw NullPointerException. A null field is
        // stored as SQL NULL instead.
        if (value.getCodigo() == null) {
          stmt.bindNull(1);
        } else {
          // The Integer is unboxed and widened to long for bindLong, so every int value is kept
          // exactly. The same pattern is used for EXTERNO, EMPRESA, CODVEND, ATACADISTA, COD_PGTO
          // and MEI_CLI.
          stmt.bindLong(1, value.getCodigo());
        }
        if (value.getExterno() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getExterno());
        }
        if (value.getEmpresa() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getEmpresa());
        }
        if (value.getNome() == null) {
          stmt.bindNull(4);
        } else {
          // Text fields go through bindString. An empty string is stored as an empty text value,
          // which is different from NULL, so the search LIKE clauses can still match it where NULL
          // never matches.
          stmt.bindString(4, value.getNome());
        }
        if (value.getNomeFantasia() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNomeFantasia());
        }
        if (value.getCadastroGeralContribuinte() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCadastroGeralContribuinte());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEmail());
        }
        if (value.getTelefone() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTelefone());
        }
        if (value.getTelefone2() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTelefone2());
        }
        if (value.getCelular() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCelular());
        }
        if (value.getContato() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getContato());
        }
        if (value.getEndereco() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getEndereco());
        }
        if (value.getBairro() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getBairro());
        }
        if (value.getCidade() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCidade());
        }
        if (value.getUf() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getUf());
        }
        if (value.getCep() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCep());
        }
        if (value.getSaldo() == null) {
          stmt.bindNull(17);
        } else {
          // SALDO and LIMITE_CRED come from Double getters and are bound as floating-point values.
          // A null balance or credit limit stays NULL rather than becoming 0.0.
          stmt.bindDouble(17, value.getSaldo());
        }
        if (value.getLimiteCredito() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindDouble(18, value.getLimiteCredito());
        }
        if (value.getDataCadastro() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getDataCadastro());
        }
        if (value.getDataUltimaCompra() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getDataUltimaCompra());
        }
        if (value.getSituacao() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getSituacao());
        }
        // CODVEND is the column the vendor-filtered pesquisaClientes compares against. A client
        // saved with a null seller code is stored as NULL and can never be returned by that
        // overload.
        if (value.getCodigoVendedor() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getCodigoVendedor());
        }
        if (value.getComentario() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getComentario());
        }
        if (value.getIbge() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getIbge());
        }
        if (value.getDataNascimento() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getDataNascimento());
        }
        // ATACADISTA is stored as an integer taken from an Integer getter, so any int value is
        // accepted. No value range is checked here.
        if (value.getAtacadista() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.getAtacadista());
        }
        if (value.getNumeroEndereco() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getNumeroEndereco());
        }
        if (value.getComplementoEndereco() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getComplementoEndereco());
        }
        if (value.getInscricaoEstadual() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getInscricaoEstadual());
        }
        if (value.getCodigoPagamento() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, value.getCodigoPagamento());
        }
        if (value.getMeiCliente() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, value.getMeiCliente());
        }
      }
    };
    // This adapter's bind method is a line-for-line copy of the OR ABORT adapter's bind. If a
    // column is added or moved, both copies and the update adapter must change together.
    this.__insertionAdapterOfCliente_1 = new EntityInsertionAdapter<Cliente>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, SQLite removes the conflicting stored row before inserting the new one.
        // Any field left null in the incoming Cliente therefore ends up NULL in the database
        // instead of keeping the old value. For example, re-sending a client whose email is null
        // clears a stored email.
        return "INSERT OR REPLACE INTO `CLIENTES`(`COD_CLI`,`EXTERNO`,`EMPRESA`,`NOME_CLI`,`NOME_FANTASIA`,`CGC_CLI`,`EMAIL`,`TELEFONE`,`TELEFONE2`,`CELULAR`,`CONTATO`,`ENDERECO`,`BAIRRO`,`CIDADE`,`UF`,`CEP`,`SALDO`,`LIMITE_CRED`,`DATA_CADASTRO`,`DATA_ULT_COMP`,`SITUACAO`,`CODVEND`,`COMENTARIO`,`IBGE`,`DATA_NASC`,`ATACADISTA`,`NRO_ENDERECO`,`COMPLEMENTO_ENDERECO`,`IE_CLI`,`COD_PGTO`,`MEI_CLI`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Cliente value) {
        // Index 1 is COD_CLI, matching the first column in the INSERT list above. Each later index
        // continues in that same list order up to MEI_CLI at 31.
        if (value.getCodigo() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getCodigo());
        }
        if (value.getExterno() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getExterno());
        }
        if (value.getEmpresa() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getEmpresa());
        }
        if (value.getNome() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNome());
        }
        if (value.getNomeFantasia() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNomeFantasia());
        }
        if (value.getCadastroGeralContribuinte() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCadastroGeralContribuinte());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEmail());
        }
        if (value.getTelefone() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTelefone());
        }
        if (value.getTelefone2() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTelefone2());
        }
        if (value.getCelular() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCelular());
        }
        if (value.getContato() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getContato());
        }
        if (value.getEndereco() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getEndereco());
        }
        if (value.getBairro() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getBairro());
        }
        if (value.getCidade() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCidade());
        }
        if (value.getUf() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getUf());
        }
        if (value.getCep() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCep());
        }
        if (value.getSaldo() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindDouble(17, value.getSaldo());
        }
        if (value.getLimiteCredito() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindDouble(18, value.getLimiteCredito());
        }
        if (value.getDataCadastro() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getDataCadastro());
        }
        if (value.getDataUltimaCompra() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getDataUltimaCompra());
        }
        if (value.getSituacao() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getSituacao());
        }
        if (value.getCodigoVendedor() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getCodigoVendedor());
        }
        if (value.getComentario() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getComentario());
        }
        if (value.getIbge() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getIbge());
        }
        if (value.getDataNascimento() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getDataNascimento());
        }
        if (value.getAtacadista() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.getAtacadista());
        }
        if (value.getNumeroEndereco() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getNumeroEndereco());
        }
        if (value.getComplementoEndereco() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getComplementoEndereco());
        }
        if (value.getInscricaoEstadual() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getInscricaoEstadual());
        }
        if (value.getCodigoPagamento() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, value.getCodigoPagamento());
        }
        // MEI_CLI is the last bound value, at index 31, matching the last placeholder of the
        // INSERT statement. Any extra bind index would fall outside the statement's parameters.
        if (value.getMeiCliente() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, value.getMeiCliente());
        }
      }
    };
    // The delete adapter compiles a single-parameter statement. handleMultiple in deleteList runs
    // it once per list element.
    this.__deletionAdapterOfCliente = new EntityDeletionOrUpdateAdapter<Cliente>(__db) {
      @Override
      public String createQuery() {
        // Because the filter is an equality on CGC_CLI, a Cliente whose CGC is null binds NULL. In
        // SQL, `= NULL` is never true, so that call deletes nothing and raises no error.
        return "DELETE FROM `CLIENTES` WHERE `CGC_CLI` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Cliente value) {
        // Only the CGC getter is read. Changing any other property of the object before deleting
        // has no effect on which row is removed.
        if (value.getCadastroGeralContribuinte() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCadastroGeralContribuinte());
        }
      }
    };
    // The update adapter writes every column in one statement. Callers must pass a fully populated
    // Cliente, because a null field sets its column to NULL.
    this.__updateAdapterOfCliente = new EntityDeletionOrUpdateAdapter<Cliente>(__db) {
      @Override
      public String createQuery() {
        // There are 32 placeholders: 31 SET values, then the WHERE key. CGC_CLI appears both in
        // SET at index 6 and in WHERE at index 32, and both come from the same getter. As a
        // result, an update never changes a client's CGC; changing it needs a delete followed by
        // an insert.
        return "UPDATE OR ABORT `CLIENTES` SET `COD_CLI` = ?,`EXTERNO` = ?,`EMPRESA` = ?,`NOME_CLI` = ?,`NOME_FANTASIA` = ?,`CGC_CLI` = ?,`EMAIL` = ?,`TELEFONE` = ?,`TELEFONE2` = ?,`CELULAR` = ?,`CONTATO` = ?,`ENDERECO` = ?,`BAIRRO` = ?,`CIDADE` = ?,`UF` = ?,`CEP` = ?,`SALDO` = ?,`LIMITE_CRED` = ?,`DATA_CADASTRO` = ?,`DATA_ULT_COMP` = ?,`SITUACAO` = ?,`CODVEND` = ?,`COMENTARIO` = ?,`IBGE` = ?,`DATA_NASC` = ?,`ATACADISTA` = ?,`NRO_ENDERECO` = ?,`COMPLEMENTO_ENDERECO` = ?,`IE_CLI` = ?,`COD_PGTO` = ?,`MEI_CLI` = ? WHERE `CGC_CLI` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Cliente value) {
        // Indices 1 to 31 follow the SET list in the same order as the insert column list. Index
        // 32 is bound separately at the end.
        if (value.getCodigo() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getCodigo());
        }
        if (value.getExterno() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getExterno());
        }
        if (value.getEmpresa() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getEmpresa());
        }
        if (value.getNome() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNome());
        }
        if (value.getNomeFantasia() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNomeFantasia());
        }
        // The CGC is written back into its own column here. Since the WHERE clause matches on this
        // same value, the stored CGC stays as it was.
        if (value.getCadastroGeralContribuinte() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCadastroGeralContribuinte());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEmail());
        }
        if (value.getTelefone() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTelefone());
        }
        if (value.getTelefone2() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTelefone2());
        }
        if (value.getCelular() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCelular());
        }
        if (value.getContato() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getContato());
        }
        if (value.getEndereco() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getEndereco());
        }
        if (value.getBairro() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getBairro());
        }
        if (value.getCidade() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCidade());
        }
        if (value.getUf() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getUf());
        }
        if (value.getCep() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCep());
        }
        if (value.getSaldo() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindDouble(17, value.getSaldo());
        }
        if (value.getLimiteCredito() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindDouble(18, value.getLimiteCredito());
        }
        if (value.getDataCadastro() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getDataCadastro());
        }
        if (value.getDataUltimaCompra() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getDataUltimaCompra());
        }
        if (value.getSituacao() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getSituacao());
        }
        if (value.getCodigoVendedor() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getCodigoVendedor());
        }
        if (value.getComentario() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getComentario());
        }
        if (value.getIbge() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getIbge());
        }
        if (value.getDataNascimento() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getDataNascimento());
        }
        if (value.getAtacadista() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.getAtacadista());
        }
        if (value.getNumeroEndereco() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getNumeroEndereco());
        }
        if (value.getComplementoEndereco() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getComplementoEndereco());
        }
        if (value.getInscricaoEstadual() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getInscricaoEstadual());
        }
        if (value.getCodigoPagamento() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, value.getCodigoPagamento());
        }
        if (value.getMeiCliente() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, value.getMeiCliente());
        }
        // The 32nd parameter fills the WHERE clause. For example, a Cliente with CGC "A" and a new
        // email updates every row whose CGC_CLI is "A" and returns 1 if exactly one row has that
        // CGC. A null CGC here matches no row and returns 0.
        if (value.getCadastroGeralContribuinte() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getCadastroGeralContribuinte());
        }
      }
    };
    // This shared statement takes no parameters. Room keeps one compiled instance and lends it out
    // through acquire and release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Having no WHERE clause, this removes every row of CLIENTES regardless of EXTERNO,
        // including rows that getClientesSincroniaPendente would return.
        final String _query = "DELETE from CLIENTES";
        return _query;
      }
    };
  }

  /**
   * insertAll(Cliente...) uses the OR ABORT adapter and returns no ids. A conflict on any element
   * throws, and the transaction rolls back the elements already inserted in this call.
   */
  @Override
  public void insertAll(final Cliente... clientes) {
    // The transaction is opened before the adapter runs, so all rows in the varargs array are
    // committed together.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCliente.insert(clientes);
      // This line is reached only when every insert succeeded. If an exception skips it,
      // endTransaction in the finally block rolls back instead of committing, and the exception
      // still reaches the caller.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * insertAll(List) uses the OR REPLACE adapter, so conflicting rows are replaced rather than
   * rejected. It returns one SQLite row id per element, in list order.
   */
  @Override
  public long[] insertAll(final List<Cliente> objetos) {
    __db.beginTransaction();
    try {
      // The id array is captured inside the try block but returned only after
      // setTransactionSuccessful. The finally block then commits before the caller receives the
      // ids.
      long[] __result = __insertionAdapterOfCliente_1.insertAndReturnIdsArray(objetos);
      __db.setTransactionSuccessful();
      return __result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * insert stores one Cliente with OR ABORT and returns the SQLite row id of the new row. A
   * conflicting row throws, and the rollback leaves the table unchanged.
   */
  @Override
  public long insert(final Cliente objeto) {
    __db.beginTransaction();
    try {
      long __result = __insertionAdapterOfCliente.insertAndReturnId(objeto);
      __db.setTransactionSuccessful();
      return __result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * delete removes the row or rows matching the object's CGC inside a transaction. The count that
   * handle returns is dropped, so the caller cannot tell whether anything was removed.
   */
  @Override
  public void delete(final Cliente cliente) {
    __db.beginTransaction();
    try {
      // handle runs the CGC-keyed delete once. A CGC that matches no row simply changes nothing.
      __deletionAdapterOfCliente.handle(cliente);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * deleteList runs the CGC-keyed delete once per element, all inside one transaction, so a
   * failure partway through restores every row deleted earlier in the same call.
   */
  @Override
  public void deleteList(final List<Cliente> objetos) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfCliente.handleMultiple(objetos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * updateAll returns the total number of rows changed across the list. For example, a list of
   * three clients where one CGC matches no stored row returns 2, and an empty list returns 0.
   */
  @Override
  public int updateAll(final List<Cliente> objetos) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple already returns the summed count. Because _total starts at 0, the += here
      // acts the same as a plain assignment.
      _total +=__updateAdapterOfCliente.handleMultiple(objetos);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * update returns the number of rows whose CGC_CLI equalled the object's CGC. The result is 0
   * when none matched, which callers can use to detect a missing client.
   */
  @Override
  public int update(final Cliente objetos) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle runs the full-row update for this one object and returns the number of rows
      // changed. That count is added to _total.
      _total +=__updateAdapterOfCliente.handle(objetos);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * deleteAll clears the whole CLIENTES table inside a transaction, using the shared compiled
   * statement instead of an adapter.
   */
  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction begins and released only after it ends.
    // This keeps the shared compiled instance from being lent to another call while this one is
    // still using it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, but that count is not passed back
      // to the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing inside the finally block returns the statement to the shared slot even if the
      // delete throws. Without it, later deleteAll calls would each compile a new statement.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * This overload returns one page of at most 100 clients for a single seller code whose fields
   * match termo. Each LIKE uses termo unchanged, so any % wildcards must already be in it. Only
   * the COD_CLI comparison strips them out.
   */
  @Override
  public List<Cliente> pesquisaClientes(final String termo, final Integer codigoVendedor,
      final Integer aPartir) {
    // A row qualifies when COD_CLI equals termo with every % removed, or when any of nine text
    // columns, EMAIL included, is LIKE termo, and CODVEND also equals the seller code. SQLite's
    // LIKE ignores case only for ASCII letters. A NULL column never matches. The first bound
    // argument after ORDER BY is the row offset, and 100 is the page size.
    final String _sql = "SELECT * FROM CLIENTES WHERE (COD_CLI = REPLACE(?, '%', '') OR NOME_CLI LIKE ? OR NOME_FANTASIA LIKE ? OR CGC_CLI LIKE ? OR TELEFONE LIKE ? OR TELEFONE2 LIKE ? OR CELULAR LIKE ? OR CONTATO LIKE ? OR COMENTARIO LIKE ? OR EMAIL LIKE ?) AND CODVEND = ? ORDER BY CASE WHEN NOME_FANTASIA LIKE Substr(?, 1, LENGTH(?) - 1) THEN 6 WHEN NOME_CLI LIKE Substr(?, 1, LENGTH(?) - 1) THEN 5 WHEN EMAIL LIKE Substr(?, 1, LENGTH(?) - 1) THEN 4 WHEN NOME_FANTASIA LIKE ? THEN 3 WHEN NOME_CLI LIKE ? THEN 2 WHEN EMAIL LIKE ? THEN 1 END DESC,  NOME_CLI ASC, NOME_FANTASIA ASC, EMAIL ASC LIMIT ?, 100";
    // The number 21 must equal the placeholder count: ten in the OR group, one for CODVEND, nine
    // in ORDER BY and one for the LIMIT offset. acquire takes the query from a shared pool, which
    // is why it is released in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 21);
    int _argIndex = 1;
    // When termo is null, every comparison against it yields NULL, so no row passes the OR group
    // and the method returns an empty list instead of every client.
    if (termo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, termo);
    }
    // Indices 2 to 10 bind the same termo for the LIKE tests on NOME_CLI, NOME_FANTASIA, CGC_CLI,
    // the three phone columns, CONTATO, COMENTARIO and EMAIL, in that order.
    _argIndex = 2;
    if (termo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, termo);
    }
    _argIndex = 3;
    if (termo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, termo);
    }
    _argIndex = 4;
    if (termo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, termo);
    }
    _argIndex = 5;
    if (termo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, termo);
    }
    _argIndex = 6;
    if (termo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, termo);
    }
    _argIndex = 7;
    if (termo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, termo);
    }
    _argIndex = 8;
    if (termo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, termo);
    }
    _argIndex = 9;
    if (termo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, termo);
    }
    _argIndex = 10;
    if (termo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, termo);
    }
    // Index 11 is the only non-text filter. A null seller code binds NULL, CODVEND = NULL is never
    // true, and the result is empty.
    _argIndex = 11;
    if (codigoVendedor == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, codigoVendedor);
    }
    // Indices 12 to 20 drive the ranking. Substr(termo, 1, LENGTH-1) drops the last character, so
    // with termo "%ana%" the pattern becomes "%ana" and matches values ending in "ana". Such a
    // match on NOME_FANTASIA scores 6, on NOME_CLI 5 and on EMAIL 4. Contains-anywhere matches
    // score 3, 2 and 1. Rows with no score get NULL, which sorts last under DESC.
    _argIndex = 12;
    if (termo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, termo);
    }
    _argIndex = 13;
    if (termo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, termo);
    }
    _argIndex = 14;
    if (termo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, termo);
    }
    _argIndex = 15;
    if (termo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, termo);
    }
    _argIndex = 16;
    if (termo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, termo);
    }
    _argIndex = 17;
    if (termo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, termo);
    }
    _argIndex = 18;
    if (termo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, termo);
    }
    _argIndex = 19;
    if (termo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, termo);
    }
    _argIndex = 20;
    if (termo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, termo);
    }
    // aPartir is the number of ranked rows to skip. For example, aPartir 100 returns rows 101 to
    // 200 of the ordering, and the caller moves to the next page by adding 100.
    _argIndex = 21;
    if (aPartir == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, aPartir);
    }
    // The query runs on __db outside any transaction. The cursor must be closed in the finally
    // block below, or its window stays allocated.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop. This keeps the mapping
      // correct whatever column order SELECT * yields. A renamed or dropped column makes
      // getColumnIndexOrThrow throw IllegalArgumentException before any row is read.
      final int _cursorIndexOfCodigo = _cursor.getColumnIndexOrThrow("COD_CLI");
      final int _cursorIndexOfExterno = _cursor.getColumnIndexOrThrow("EXTERNO");
      final int _cursorIndexOfEmpresa = _cursor.getColumnIndexOrThrow("EMPRESA");
      final int _cursorIndexOfNome = _cursor.getColumnIndexOrThrow("NOME_CLI");
      final int _cursorIndexOfNomeFantasia = _cursor.getColumnIndexOrThrow("NOME_FANTASIA");
      final int _cursorIndexOfCadastroGeralContribuinte = _cursor.getColumnIndexOrThrow("CGC_CLI");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("EMAIL");
      final int _cursorIndexOfTelefone = _cursor.getColumnIndexOrThrow("TELEFONE");
      final int _cursorIndexOfTelefone2 = _cursor.getColumnIndexOrThrow("TELEFONE2");
      final int _cursorIndexOfCelular = _cursor.getColumnIndexOrThrow("CELULAR");
      final int _cursorIndexOfContato = _cursor.getColumnIndexOrThrow("CONTATO");
      final int _cursorIndexOfEndereco = _cursor.getColumnIndexOrThrow("ENDERECO");
      final int _cursorIndexOfBairro = _cursor.getColumnIndexOrThrow("BAIRRO");
      final int _cursorIndexOfCidade = _cursor.getColumnIndexOrThrow("CIDADE");
      final int _cursorIndexOfUf = _cursor.getColumnIndexOrThrow("UF");
      final int _cursorIndexOfCep = _cursor.getColumnIndexOrThrow("CEP");
      final int _cursorIndexOfSaldo = _cursor.getColumnIndexOrThrow("SALDO");
      final int _cursorIndexOfLimiteCredito = _cursor.getColumnIndexOrThrow("LIMITE_CRED");
      final int _cursorIndexOfDataCadastro = _cursor.getColumnIndexOrThrow("DATA_CADASTRO");
      final int _cursorIndexOfDataUltimaCompra = _cursor.getColumnIndexOrThrow("DATA_ULT_COMP");
      final int _cursorIndexOfSituacao = _cursor.getColumnIndexOrThrow("SITUACAO");
      final int _cursorIndexOfCodigoVendedor = _cursor.getColumnIndexOrThrow("CODVEND");
      final int _cursorIndexOfComentario = _cursor.getColumnIndexOrThrow("COMENTARIO");
      final int _cursorIndexOfIbge = _cursor.getColumnIndexOrThrow("IBGE");
      final int _cursorIndexOfDataNascimento = _cursor.getColumnIndexOrThrow("DATA_NASC");
      final int _cursorIndexOfAtacadista = _cursor.getColumnIndexOrThrow("ATACADISTA");
      final int _cursorIndexOfNumeroEndereco = _cursor.getColumnIndexOrThrow("NRO_ENDERECO");
      final int _cursorIndexOfComplementoEndereco = _cursor.getColumnIndexOrThrow("COMPLEMENTO_ENDERECO");
      final int _cursorIndexOfInscricaoEstadual = _cursor.getColumnIndexOrThrow("IE_CLI");
      final int _cursorIndexOfCodigoPagamento = _cursor.getColumnIndexOrThrow("COD_PGTO");
      final int _cursorIndexOfMeiCliente = _cursor.getColumnIndexOrThrow("MEI_CLI");
      // The list is pre-sized to the row count, which the LIMIT caps at 100.
      final List<Cliente> _result = new ArrayList<Cliente>(_cursor.getCount());
      // Every row becomes a new Cliente filled through its setters. No object is reused between
      // rows, so callers may keep or change the items freely.
      while(_cursor.moveToNext()) {
        final Cliente _item;
        _item = new Cliente();
        final Integer _tmpCodigo;
        // Each numeric column is checked with isNull before reading, so a NULL COD_CLI reaches the
        // Cliente as null instead of being turned into a number by getInt.
        if (_cursor.isNull(_cursorIndexOfCodigo)) {
          _tmpCodigo = null;
        } else {
          _tmpCodigo = _cursor.getInt(_cursorIndexOfCodigo);
        }
        _item.setCodigo(_tmpCodigo);
        final Integer _tmpExterno;
        if (_cursor.isNull(_cursorIndexOfExterno)) {
          _tmpExterno = null;
        } else {
          _tmpExterno = _cursor.getInt(_cursorIndexOfExterno);
        }
        _item.setExterno(_tmpExterno);
        final Integer _tmpEmpresa;
        if (_cursor.isNull(_cursorIndexOfEmpresa)) {
          _tmpEmpresa = null;
        } else {
          _tmpEmpresa = _cursor.getInt(_cursorIndexOfEmpresa);
        }
        _item.setEmpresa(_tmpEmpresa);
        final String _tmpNome;
        // String columns skip the isNull test and pass getString's result straight to the setter.
        // A NULL name therefore arrives as whatever the cursor yields for NULL text.
        _tmpNome = _cursor.getString(_cursorIndexOfNome);
        _item.setNome(_tmpNome);
        final String _tmpNomeFantasia;
        _tmpNomeFantasia = _cursor.getString(_cursorIndexOfNomeFantasia);
        _item.setNomeFantasia(_tmpNomeFantasia);
        final String _tmpCadastroGeralContribuinte;
        _tmpCadastroGeralContribuinte = _cursor.getString(_cursorIndexOfCadastroGeralContribuinte);
        _item.setCadastroGeralContribuinte(_tmpCadastroGeralContribuinte);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _item.setEmail(_tmpEmail);
        final String _tmpTelefone;
        _tmpTelefone = _cursor.getString(_cursorIndexOfTelefone);
        _item.setTelefone(_tmpTelefone);
        final String _tmpTelefone2;
        _tmpTelefone2 = _cursor.getString(_cursorIndexOfTelefone2);
        _item.setTelefone2(_tmpTelefone2);
        final String _tmpCelular;
        _tmpCelular = _cursor.getString(_cursorIndexOfCelular);
        _item.setCelular(_tmpCelular);
        final String _tmpContato;
        _tmpContato = _cursor.getString(_cursorIndexOfContato);
        _item.setContato(_tmpContato);
        final String _tmpEndereco;
        _tmpEndereco = _cursor.getString(_cursorIndexOfEndereco);
        _item.setEndereco(_tmpEndereco);
        final String _tmpBairro;
        _tmpBairro = _cursor.getString(_cursorIndexOfBairro);
        _item.setBairro(_tmpBairro);
        final String _tmpCidade;
        _tmpCidade = _cursor.getString(_cursorIndexOfCidade);
        _item.setCidade(_tmpCidade);
        final String _tmpUf;
        _tmpUf = _cursor.getString(_cursorIndexOfUf);
        _item.setUf(_tmpUf);
        final String _tmpCep;
        _tmpCep = _cursor.getString(_cursorIndexOfCep);
        _item.setCep(_tmpCep);
        final Double _tmpSaldo;
        // SALDO is a Double, so a NULL balance stays null and is not confused with a stored
        // balance of 0.0.
        if (_cursor.isNull(_cursorIndexOfSaldo)) {
          _tmpSaldo = null;
        } else {
          _tmpSaldo = _cursor.getDouble(_cursorIndexOfSaldo);
        }
        _item.setSaldo(_tmpSaldo);
        final Double _tmpLimiteCredito;
        if (_cursor.isNull(_cursorIndexOfLimiteCredito)) {
          _tmpLimiteCredito = null;
        } else {
          _tmpLimiteCredito = _cursor.getDouble(_cursorIndexOfLimiteCredito);
        }
        _item.setLimiteCredito(_tmpLimiteCredito);
        final String _tmpDataCadastro;
        _tmpDataCadastro = _cursor.getString(_cursorIndexOfDataCadastro);
        _item.setDataCadastro(_tmpDataCadastro);
        final String _tmpDataUltimaCompra;
        _tmpDataUltimaCompra = _cursor.getString(_cursorIndexOfDataUltimaCompra);
        _item.setDataUltimaCompra(_tmpDataUltimaCompra);
        final String _tmpSituacao;
        _tmpSituacao = _cursor.getString(_cursorIndexOfSituacao);
        _item.setSituacao(_tmpSituacao);
        final Integer _tmpCodigoVendedor;
        // CODVEND always equals the requested seller code in this overload, since the WHERE clause
        // requires it. The isNull branch is kept so the mapping code is the same as in the other
        // queries.
        if (_cursor.isNull(_cursorIndexOfCodigoVendedor)) {
          _tmpCodigoVendedor = null;
        } else {
          _tmpCodigoVendedor = _cursor.getInt(_cursorIndexOfCodigoVendedor);
        }
        _item.setCodigoVendedor(_tmpCodigoVendedor);
        final String _tmpComentario;
        _tmpComentario = _cursor.getString(_cursorIndexOfComentario);
        _item.setComentario(_tmpComentario);
        final String _tmpIbge;
        _tmpIbge = _cursor.getString(_cursorIndexOfIbge);
        _item.setIbge(_tmpIbge);
        final String _tmpDataNascimento;
        _tmpDataNascimento = _cursor.getString(_cursorIndexOfDataNascimento);
        _item.setDataNascimento(_tmpDataNascimento);
        final Integer _tmpAtacadista;
        if (_cursor.isNull(_cursorIndexOfAtacadista)) {
          _tmpAtacadista = null;
        } else {
          _tmpAtacadista = _cursor.getInt(_cursorIndexOfAtacadista);
        }
        _item.setAtacadista(_tmpAtacadista);
        final String _tmpNumeroEndereco;
        _tmpNumeroEndereco = _cursor.getString(_cursorIndexOfNumeroEndereco);
        _item.setNumeroEndereco(_tmpNumeroEndereco);
        final String _tmpComplementoEndereco;
        _tmpComplementoEndereco = _cursor.getString(_cursorIndexOfComplementoEndereco);
        _item.setComplementoEndereco(_tmpComplementoEndereco);
        final String _tmpInscricaoEstadual;
        _tmpInscricaoEstadual = _cursor.getString(_cursorIndexOfInscricaoEstadual);
        _item.setInscricaoEstadual(_tmpInscricaoEstadual);
        final Integer _tmpCodigoPagamento;
        if (_cursor.isNull(_cursorIndexOfCodigoPagamento)) {
          _tmpCodigoPagamento = null;
        } else {
          _tmpCodigoPagamento = _cursor.getInt(_cursorIndexOfCodigoPagamento);
        }
        _item.setCodigoPagamento(_tmpCodigoPagamento);
        final Integer _tmpMeiCliente;
        if (_cursor.isNull(_cursorIndexOfMeiCliente)) {
          _tmpMeiCliente = null;
        } else {
          _tmpMeiCliente = _cursor.getInt(_cursorIndexOfMeiCliente);
        }
        _item.setMeiCliente(_tmpMeiCliente);
        // The item is added only after all 31 setters have run, so the list never holds a partly
        // filled Cliente.
        _result.add(_item);
      }
      // The result is empty but never null when nothing matches, so callers can iterate it without
      // a null check.
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to the pool, and both happen even
      // when a getter or setter throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * This overload searches every seller's clients. Its OR group has nine columns and leaves out
   * EMAIL, so an email match alone does not select a row but still lifts its rank. Its Substr
   * starts at position 2, so the top tiers test for values starting with the term.
   */
  @Override
  public List<Cliente> pesquisaClientes(final String termo, final Integer aPartir) {
    // With termo "%ana%", Substr(termo, 2, LENGTH-1) gives "ana%", so scores 6, 5 and 4 go to
    // NOME_FANTASIA, NOME_CLI and EMAIL values starting with "ana". Scores 3 to 1 are
    // contains-anywhere matches. Ties are ordered by NOME_CLI, then NOME_FANTASIA, then EMAIL, all
    // ascending, and each page holds 100 rows.
    final String _sql = "SELECT * FROM CLIENTES WHERE (COD_CLI = REPLACE(?, '%', '') OR NOME_CLI LIKE ? OR NOME_FANTASIA LIKE ? OR CGC_CLI LIKE ? OR TELEFONE LIKE ? OR TELEFONE2 LIKE ? OR CELULAR LIKE ? OR CONTATO LIKE ? OR COMENTARIO LIKE ?) ORDER BY CASE WHEN NOME_FANTASIA LIKE Substr(?, 2, LENGTH(?) - 1) THEN 6 WHEN NOME_CLI LIKE Substr(?, 2, LENGTH(?) - 1) THEN 5 WHEN EMAIL LIKE Substr(?, 2, LENGTH(?) - 1) THEN 4 WHEN NOME_FANTASIA LIKE ? THEN 3 WHEN NOME_CLI LIKE ? THEN 2 WHEN EMAIL LIKE ? THEN 1 END DESC, NOME_CLI ASC, NOME_FANTASIA ASC,  EMAIL ASC LIMIT ?, 100";
    // The number 19 is nine placeholders in the OR group, nine in ORDER BY and one for the offset.
    // It must change whenever a placeholder is added to or removed from the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 19);
    int _argIndex = 1;
    // Index 1 feeds REPLACE(?, '%', ''), so "%12%" is compared to COD_CLI as "12".
    if (termo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, termo);
    }
    _argIndex = 2;
    if (termo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, termo);
    }
    _argIndex = 3;
    if (termo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, termo);
    }
    _argIndex = 4;
    if (termo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, termo);
    }
    _argIndex = 5;
    if (termo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, termo);
    }
    _argIndex = 6;
    if (termo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, termo);
    }
    _argIndex = 7;
    if (termo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, termo);
    }
    _argIndex = 8;
    if (termo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, termo);
    }
    _argIndex = 9;
    if (termo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, termo);
    }
    // Index 10 begins the ORDER BY arguments. Pairs 10/11, 12/13 and 14/15 feed the Substr and
    // LENGTH calls for NOME_FANTASIA, NOME_CLI and EMAIL, and 16, 17 and 18 feed the three plain
    // LIKE tiers.
    _argIndex = 10;
    if (termo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, termo);
    }
    _argIndex = 11;
    if (termo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, termo);
    }
    _argIndex = 12;
    if (termo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, termo);
    }
    _argIndex = 13;
    if (termo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, termo);
    }
    _argIndex = 14;
    if (termo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, termo);
    }
    _argIndex = 15;
    if (termo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, termo);
    }
    _argIndex = 16;
    if (termo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, termo);
    }
    _argIndex = 17;
    if (termo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, termo);
    }
    _argIndex = 18;
    if (termo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, termo);
    }
    // aPartir is bound last because LIMIT is the final clause. It is the offset, not the page
    // size, which stays fixed at 100.
    _argIndex = 19;
    if (aPartir == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, aPartir);
    }
    // From here the row-to-Cliente mapping is the same as in the vendor-filtered overload, so any
    // column change must be made in both.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfCodigo = _cursor.getColumnIndexOrThrow("COD_CLI");
      final int _cursorIndexOfExterno = _cursor.getColumnIndexOrThrow("EXTERNO");
      final int _cursorIndexOfEmpresa = _cursor.getColumnIndexOrThrow("EMPRESA");
      final int _cursorIndexOfNome = _cursor.getColumnIndexOrThrow("NOME_CLI");
      final int _cursorIndexOfNomeFantasia = _cursor.getColumnIndexOrThrow("NOME_FANTASIA");
      final int _cursorIndexOfCadastroGeralContribuinte = _cursor.getColumnIndexOrThrow("CGC_CLI");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("EMAIL");
      final int _cursorIndexOfTelefone = _cursor.getColumnIndexOrThrow("TELEFONE");
      final int _cursorIndexOfTelefone2 = _cursor.getColumnIndexOrThrow("TELEFONE2");
      final int _cursorIndexOfCelular = _cursor.getColumnIndexOrThrow("CELULAR");
      final int _cursorIndexOfContato = _cursor.getColumnIndexOrThrow("CONTATO");
      final int _cursorIndexOfEndereco = _cursor.getColumnIndexOrThrow("ENDERECO");
      final int _cursorIndexOfBairro = _cursor.getColumnIndexOrThrow("BAIRRO");
      final int _cursorIndexOfCidade = _cursor.getColumnIndexOrThrow("CIDADE");
      final int _cursorIndexOfUf = _cursor.getColumnIndexOrThrow("UF");
      final int _cursorIndexOfCep = _cursor.getColumnIndexOrThrow("CEP");
      final int _cursorIndexOfSaldo = _cursor.getColumnIndexOrThrow("SALDO");
      final int _cursorIndexOfLimiteCredito = _cursor.getColumnIndexOrThrow("LIMITE_CRED");
      final int _cursorIndexOfDataCadastro = _cursor.getColumnIndexOrThrow("DATA_CADASTRO");
      final int _cursorIndexOfDataUltimaCompra = _cursor.getColumnIndexOrThrow("DATA_ULT_COMP");
      final int _cursorIndexOfSituacao = _cursor.getColumnIndexOrThrow("SITUACAO");
      final int _cursorIndexOfCodigoVendedor = _cursor.getColumnIndexOrThrow("CODVEND");
      final int _cursorIndexOfComentario = _cursor.getColumnIndexOrThrow("COMENTARIO");
      final int _cursorIndexOfIbge = _cursor.getColumnIndexOrThrow("IBGE");
      final int _cursorIndexOfDataNascimento = _cursor.getColumnIndexOrThrow("DATA_NASC");
      final int _cursorIndexOfAtacadista = _cursor.getColumnIndexOrThrow("ATACADISTA");
      final int _cursorIndexOfNumeroEndereco = _cursor.getColumnIndexOrThrow("NRO_ENDERECO");
      final int _cursorIndexOfComplementoEndereco = _cursor.getColumnIndexOrThrow("COMPLEMENTO_ENDERECO");
      final int _cursorIndexOfInscricaoEstadual = _cursor.getColumnIndexOrThrow("IE_CLI");
      final int _cursorIndexOfCodigoPagamento = _cursor.getColumnIndexOrThrow("COD_PGTO");
      final int _cursorIndexOfMeiCliente = _cursor.getColumnIndexOrThrow("MEI_CLI");
      // The capacity comes from the cursor's row count, which the LIMIT clause caps at 100 rows.
      final List<Cliente> _result = new ArrayList<Cliente>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Cliente _item;
        _item = new Cliente();
        final Integer _tmpCodigo;
        if (_cursor.isNull(_cursorIndexOfCodigo)) {
          _tmpCodigo = null;
        } else {
          _tmpCodigo = _cursor.getInt(_cursorIndexOfCodigo);
        }
        _item.setCodigo(_tmpCodigo);
        final Integer _tmpExterno;
        if (_cursor.isNull(_cursorIndexOfExterno)) {
          _tmpExterno = null;
        } else {
          _tmpExterno = _cursor.getInt(_cursorIndexOfExterno);
        }
        _item.setExterno(_tmpExterno);
        final Integer _tmpEmpresa;
        if (_cursor.isNull(_cursorIndexOfEmpresa)) {
          _tmpEmpresa = null;
        } else {
          _tmpEmpresa = _cursor.getInt(_cursorIndexOfEmpresa);
        }
        _item.setEmpresa(_tmpEmpresa);
        final String _tmpNome;
        _tmpNome = _cursor.getString(_cursorIndexOfNome);
        _item.setNome(_tmpNome);
        final String _tmpNomeFantasia;
        _tmpNomeFantasia = _cursor.getString(_cursorIndexOfNomeFantasia);
        _item.setNomeFantasia(_tmpNomeFantasia);
        final String _tmpCadastroGeralContribuinte;
        _tmpCadastroGeralContribuinte = _cursor.getString(_cursorIndexOfCadastroGeralContribuinte);
        _item.setCadastroGeralContribuinte(_tmpCadastroGeralContribuinte);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _item.setEmail(_tmpEmail);
        final String _tmpTelefone;
        _tmpTelefone = _cursor.getString(_cursorIndexOfTelefone);
        _item.setTelefone(_tmpTelefone);
        final String _tmpTelefone2;
        _tmpTelefone2 = _cursor.getString(_cursorIndexOfTelefone2);
        _item.setTelefone2(_tmpTelefone2);
        final String _tmpCelular;
        _tmpCelular = _cursor.getString(_cursorIndexOfCelular);
        _item.setCelular(_tmpCelular);
        final String _tmpContato;
        _tmpContato = _cursor.getString(_cursorIndexOfContato);
        _item.setContato(_tmpContato);
        final String _tmpEndereco;
        _tmpEndereco = _cursor.getString(_cursorIndexOfEndereco);
        _item.setEndereco(_tmpEndereco);
        final String _tmpBairro;
        _tmpBairro = _cursor.getString(_cursorIndexOfBairro);
        _item.setBairro(_tmpBairro);
        final String _tmpCidade;
        _tmpCidade = _cursor.getString(_cursorIndexOfCidade);
        _item.setCidade(_tmpCidade);
        final String _tmpUf;
        _tmpUf = _cursor.getString(_cursorIndexOfUf);
        _item.setUf(_tmpUf);
        final String _tmpCep;
        _tmpCep = _cursor.getString(_cursorIndexOfCep);
        _item.setCep(_tmpCep);
        final Double _tmpSaldo;
        if (_cursor.isNull(_cursorIndexOfSaldo)) {
          _tmpSaldo = null;
        } else {
          _tmpSaldo = _cursor.getDouble(_cursorIndexOfSaldo);
        }
        _item.setSaldo(_tmpSaldo);
        final Double _tmpLimiteCredito;
        if (_cursor.isNull(_cursorIndexOfLimiteCredito)) {
          _tmpLimiteCredito = null;
        } else {
          _tmpLimiteCredito = _cursor.getDouble(_cursorIndexOfLimiteCredito);
        }
        _item.setLimiteCredito(_tmpLimiteCredito);
        final String _tmpDataCadastro;
        _tmpDataCadastro = _cursor.getString(_cursorIndexOfDataCadastro);
        _item.setDataCadastro(_tmpDataCadastro);
        final String _tmpDataUltimaCompra;
        _tmpDataUltimaCompra = _cursor.getString(_cursorIndexOfDataUltimaCompra);
        _item.setDataUltimaCompra(_tmpDataUltimaCompra);
        final String _tmpSituacao;
        _tmpSituacao = _cursor.getString(_cursorIndexOfSituacao);
        _item.setSituacao(_tmpSituacao);
        final Integer _tmpCodigoVendedor;
        if (_cursor.isNull(_cursorIndexOfCodigoVendedor)) {
          _tmpCodigoVendedor = null;
        } else {
          _tmpCodigoVendedor = _cursor.getInt(_cursorIndexOfCodigoVendedor);
        }
        _item.setCodigoVendedor(_tmpCodigoVendedor);
        final String _tmpComentario;
        _tmpComentario = _cursor.getString(_cursorIndexOfComentario);
        _item.setComentario(_tmpComentario);
        final String _tmpIbge;
        _tmpIbge = _cursor.getString(_cursorIndexOfIbge);
        _item.setIbge(_tmpIbge);
        final String _tmpDataNascimento;
        _tmpDataNascimento = _cursor.getString(_cursorIndexOfDataNascimento);
        _item.setDataNascimento(_tmpDataNascimento);
        final Integer _tmpAtacadista;
        if (_cursor.isNull(_cursorIndexOfAtacadista)) {
          _tmpAtacadista = null;
        } else {
          _tmpAtacadista = _cursor.getInt(_cursorIndexOfAtacadista);
        }
        _item.setAtacadista(_tmpAtacadista);
        final String _tmpNumeroEndereco;
        _tmpNumeroEndereco = _cursor.getString(_cursorIndexOfNumeroEndereco);
        _item.setNumeroEndereco(_tmpNumeroEndereco);
        final String _tmpComplementoEndereco;
        _tmpComplementoEndereco = _cursor.getString(_cursorIndexOfComplementoEndereco);
        _item.setComplementoEndereco(_tmpComplementoEndereco);
        final String _tmpInscricaoEstadual;
        _tmpInscricaoEstadual = _cursor.getString(_cursorIndexOfInscricaoEstadual);
        _item.setInscricaoEstadual(_tmpInscricaoEstadual);
        final Integer _tmpCodigoPagamento;
        if (_cursor.isNull(_cursorIndexOfCodigoPagamento)) {
          _tmpCodigoPagamento = null;
        } else {
          _tmpCodigoPagamento = _cursor.getInt(_cursorIndexOfCodigoPagamento);
        }
        _item.setCodigoPagamento(_tmpCodigoPagamento);
        final Integer _tmpMeiCliente;
        if (_cursor.isNull(_cursorIndexOfMeiCliente)) {
          _tmpMeiCliente = null;
        } else {
          _tmpMeiCliente = _cursor.getInt(_cursorIndexOfMeiCliente);
        }
        _item.setMeiCliente(_tmpMeiCliente);
        _result.add(_item);
      }
      // The returned list keeps the SQL ordering, so its first element is the best-ranked match.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * get returns the first row whose CGC_CLI equals id, or null when none exists. A null id binds
   * NULL, matches nothing, and also returns null.
   */
  @Override
  public Cliente get(final String id) {
    // LIMIT 1 keeps the cursor to a single row even if the CGC is stored more than once.
    final String _sql = "SELECT * FROM CLIENTES WHERE CGC_CLI = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The cursor is opened outside any transaction. The finally block below closes it and returns
    // the query to the pool.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfCodigo = _cursor.getColumnIndexOrThrow("COD_CLI");
      final int _cursorIndexOfExterno = _cursor.getColumnIndexOrThrow("EXTERNO");
      final int _cursorIndexOfEmpresa = _cursor.getColumnIndexOrThrow("EMPRESA");
      final int _cursorIndexOfNome = _cursor.getColumnIndexOrThrow("NOME_CLI");
      final int _cursorIndexOfNomeFantasia = _cursor.getColumnIndexOrThrow("NOME_FANTASIA");
      final int _cursorIndexOfCadastroGeralContribuinte = _cursor.getColumnIndexOrThrow("CGC_CLI");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("EMAIL");
      final int _cursorIndexOfTelefone = _cursor.getColumnIndexOrThrow("TELEFONE");
      final int _cursorIndexOfTelefone2 = _cursor.getColumnIndexOrThrow("TELEFONE2");
      final int _cursorIndexOfCelular = _cursor.getColumnIndexOrThrow("CELULAR");
      final int _cursorIndexOfContato = _cursor.getColumnIndexOrThrow("CONTATO");
      final int _cursorIndexOfEndereco = _cursor.getColumnIndexOrThrow("ENDERECO");
      final int _cursorIndexOfBairro = _cursor.getColumnIndexOrThrow("BAIRRO");
      final int _cursorIndexOfCidade = _cursor.getColumnIndexOrThrow("CIDADE");
      final int _cursorIndexOfUf = _cursor.getColumnIndexOrThrow("UF");
      final int _cursorIndexOfCep = _cursor.getColumnIndexOrThrow("CEP");
      final int _cursorIndexOfSaldo = _cursor.getColumnIndexOrThrow("SALDO");
      final int _cursorIndexOfLimiteCredito = _cursor.getColumnIndexOrThrow("LIMITE_CRED");
      final int _cursorIndexOfDataCadastro = _cursor.getColumnIndexOrThrow("DATA_CADASTRO");
      final int _cursorIndexOfDataUltimaCompra = _cursor.getColumnIndexOrThrow("DATA_ULT_COMP");
      final int _cursorIndexOfSituacao = _cursor.getColumnIndexOrThrow("SITUACAO");
      final int _cursorIndexOfCodigoVendedor = _cursor.getColumnIndexOrThrow("CODVEND");
      final int _cursorIndexOfComentario = _cursor.getColumnIndexOrThrow("COMENTARIO");
      final int _cursorIndexOfIbge = _cursor.getColumnIndexOrThrow("IBGE");
      final int _cursorIndexOfDataNascimento = _cursor.getColumnIndexOrThrow("DATA_NASC");
      final int _cursorIndexOfAtacadista = _cursor.getColumnIndexOrThrow("ATACADISTA");
      final int _cursorIndexOfNumeroEndereco = _cursor.getColumnIndexOrThrow("NRO_ENDERECO");
      final int _cursorIndexOfComplementoEndereco = _cursor.getColumnIndexOrThrow("COMPLEMENTO_ENDERECO");
      final int _cursorIndexOfInscricaoEstadual = _cursor.getColumnIndexOrThrow("IE_CLI");
      final int _cursorIndexOfCodigoPagamento = _cursor.getColumnIndexOrThrow("COD_PGTO");
      final int _cursorIndexOfMeiCliente = _cursor.getColumnIndexOrThrow("MEI_CLI");
      final Cliente _result;
      // moveToFirst returns false for an empty cursor. In that case the method returns null
      // instead of an empty Cliente, so callers must check for null.
      if(_cursor.moveToFirst()) {
        _result = new Cliente();
        final Integer _tmpCodigo;
        if (_cursor.isNull(_cursorIndexOfCodigo)) {
          _tmpCodigo = null;
        } else {
          // Reading COD_CLI through isNull keeps a missing code as null in the returned object.
          _tmpCodigo = _cursor.getInt(_cursorIndexOfCodigo);
        }
        _result.setCodigo(_tmpCodigo);
        final Integer _tmpExterno;
        if (_cursor.isNull(_cursorIndexOfExterno)) {
          _tmpExterno = null;
        } else {
          _tmpExterno = _cursor.getInt(_cursorIndexOfExterno);
        }
        _result.setExterno(_tmpExterno);
        final Integer _tmpEmpresa;
        if (_cursor.isNull(_cursorIndexOfEmpresa)) {
          _tmpEmpresa = null;
        } else {
          _tmpEmpresa = _cursor.getInt(_cursorIndexOfEmpresa);
        }
        _result.setEmpresa(_tmpEmpresa);
        final String _tmpNome;
        _tmpNome = _cursor.getString(_cursorIndexOfNome);
        _result.setNome(_tmpNome);
        final String _tmpNomeFantasia;
        _tmpNomeFantasia = _cursor.getString(_cursorIndexOfNomeFantasia);
        _result.setNomeFantasia(_tmpNomeFantasia);
        final String _tmpCadastroGeralContribuinte;
        _tmpCadastroGeralContribuinte = _cursor.getString(_cursorIndexOfCadastroGeralContribuinte);
        _result.setCadastroGeralContribuinte(_tmpCadastroGeralContribuinte);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _result.setEmail(_tmpEmail);
        final String _tmpTelefone;
        _tmpTelefone = _cursor.getString(_cursorIndexOfTelefone);
        _result.setTelefone(_tmpTelefone);
        final String _tmpTelefone2;
        _tmpTelefone2 = _cursor.getString(_cursorIndexOfTelefone2);
        _result.setTelefone2(_tmpTelefone2);
        final String _tmpCelular;
        _tmpCelular = _cursor.getString(_cursorIndexOfCelular);
        _result.setCelular(_tmpCelular);
        final String _tmpContato;
        _tmpContato = _cursor.getString(_cursorIndexOfContato);
        _result.setContato(_tmpContato);
        final String _tmpEndereco;
        _tmpEndereco = _cursor.getString(_cursorIndexOfEndereco);
        _result.setEndereco(_tmpEndereco);
        final String _tmpBairro;
        _tmpBairro = _cursor.getString(_cursorIndexOfBairro);
        _result.setBairro(_tmpBairro);
        final String _tmpCidade;
        _tmpCidade = _cursor.getString(_cursorIndexOfCidade);
        _result.setCidade(_tmpCidade);
        final String _tmpUf;
        _tmpUf = _cursor.getString(_cursorIndexOfUf);
        _result.setUf(_tmpUf);
        final String _tmpCep;
        _tmpCep = _cursor.getString(_cursorIndexOfCep);
        _result.setCep(_tmpCep);
        final Double _tmpSaldo;
        if (_cursor.isNull(_cursorIndexOfSaldo)) {
          _tmpSaldo = null;
        } else {
          _tmpSaldo = _cursor.getDouble(_cursorIndexOfSaldo);
        }
        _result.setSaldo(_tmpSaldo);
        final Double _tmpLimiteCredito;
        if (_cursor.isNull(_cursorIndexOfLimiteCredito)) {
          _tmpLimiteCredito = null;
        } else {
          _tmpLimiteCredito = _cursor.getDouble(_cursorIndexOfLimiteCredito);
        }
        _result.setLimiteCredito(_tmpLimiteCredito);
        final String _tmpDataCadastro;
        _tmpDataCadastro = _cursor.getString(_cursorIndexOfDataCadastro);
        _result.setDataCadastro(_tmpDataCadastro);
        final String _tmpDataUltimaCompra;
        _tmpDataUltimaCompra = _cursor.getString(_cursorIndexOfDataUltimaCompra);
        _result.setDataUltimaCompra(_tmpDataUltimaCompra);
        final String _tmpSituacao;
        _tmpSituacao = _cursor.getString(_cursorIndexOfSituacao);
        _result.setSituacao(_tmpSituacao);
        final Integer _tmpCodigoVendedor;
        if (_cursor.isNull(_cursorIndexOfCodigoVendedor)) {
          _tmpCodigoVendedor = null;
        } else {
          _tmpCodigoVendedor = _cursor.getInt(_cursorIndexOfCodigoVendedor);
        }
        _result.setCodigoVendedor(_tmpCodigoVendedor);
        final String _tmpComentario;
        _tmpComentario = _cursor.getString(_cursorIndexOfComentario);
        _result.setComentario(_tmpComentario);
        final String _tmpIbge;
        _tmpIbge = _cursor.getString(_cursorIndexOfIbge);
        _result.setIbge(_tmpIbge);
        final String _tmpDataNascimento;
        _tmpDataNascimento = _cursor.getString(_cursorIndexOfDataNascimento);
        _result.setDataNascimento(_tmpDataNascimento);
        final Integer _tmpAtacadista;
        if (_cursor.isNull(_cursorIndexOfAtacadista)) {
          _tmpAtacadista = null;
        } else {
          _tmpAtacadista = _cursor.getInt(_cursorIndexOfAtacadista);
        }
        _result.setAtacadista(_tmpAtacadista);
        final String _tmpNumeroEndereco;
        _tmpNumeroEndereco = _cursor.getString(_cursorIndexOfNumeroEndereco);
        _result.setNumeroEndereco(_tmpNumeroEndereco);
        final String _tmpComplementoEndereco;
        _tmpComplementoEndereco = _cursor.getString(_cursorIndexOfComplementoEndereco);
        _result.setComplementoEndereco(_tmpComplementoEndereco);
        final String _tmpInscricaoEstadual;
        _tmpInscricaoEstadual = _cursor.getString(_cursorIndexOfInscricaoEstadual);
        _result.setInscricaoEstadual(_tmpInscricaoEstadual);
        final Integer _tmpCodigoPagamento;
        if (_cursor.isNull(_cursorIndexOfCodigoPagamento)) {
          _tmpCodigoPagamento = null;
        } else {
          _tmpCodigoPagamento = _cursor.getInt(_cursorIndexOfCodigoPagamento);
        }
        _result.setCodigoPagamento(_tmpCodigoPagamento);
        final Integer _tmpMeiCliente;
        if (_cursor.isNull(_cursorIndexOfMeiCliente)) {
          _tmpMeiCliente = null;
        } else {
          _tmpMeiCliente = _cursor.getInt(_cursorIndexOfMeiCliente);
        }
        _result.setMeiCliente(_tmpMeiCliente);
      } else {
        _result = null;
      }
      // Only the first cursor row is mapped. Because of LIMIT 1, no other row exists to skip.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * getCodCliente looks a client up by numeric COD_CLI and returns null when the code is absent or
   * when COD_CLI is null.
   */
  @Override
  public Cliente getCodCliente(final Integer COD_CLI) {
    // This filters on COD_CLI instead of CGC_CLI. Otherwise the SQL matches get, including LIMIT
    // 1.
    final String _sql = "SELECT * FROM CLIENTES WHERE COD_CLI = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (COD_CLI == null) {
      _statement.bindNull(_argIndex);
    } else {
      // The Integer code is unboxed and widened to long for bindLong.
      _statement.bindLong(_argIndex, COD_CLI);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfCodigo = _cursor.getColumnIndexOrThrow("COD_CLI");
      final int _cursorIndexOfExterno = _cursor.getColumnIndexOrThrow("EXTERNO");
      final int _cursorIndexOfEmpresa = _cursor.getColumnIndexOrThrow("EMPRESA");
      final int _cursorIndexOfNome = _cursor.getColumnIndexOrThrow("NOME_CLI");
      final int _cursorIndexOfNomeFantasia = _cursor.getColumnIndexOrThrow("NOME_FANTASIA");
      final int _cursorIndexOfCadastroGeralContribuinte = _cursor.getColumnIndexOrThrow("CGC_CLI");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("EMAIL");
      final int _cursorIndexOfTelefone = _cursor.getColumnIndexOrThrow("TELEFONE");
      final int _cursorIndexOfTelefone2 = _cursor.getColumnIndexOrThrow("TELEFONE2");
      final int _cursorIndexOfCelular = _cursor.getColumnIndexOrThrow("CELULAR");
      final int _cursorIndexOfContato = _cursor.getColumnIndexOrThrow("CONTATO");
      final int _cursorIndexOfEndereco = _cursor.getColumnIndexOrThrow("ENDERECO");
      final int _cursorIndexOfBairro = _cursor.getColumnIndexOrThrow("BAIRRO");
      final int _cursorIndexOfCidade = _cursor.getColumnIndexOrThrow("CIDADE");
      final int _cursorIndexOfUf = _cursor.getColumnIndexOrThrow("UF");
      final int _cursorIndexOfCep = _cursor.getColumnIndexOrThrow("CEP");
      final int _cursorIndexOfSaldo = _cursor.getColumnIndexOrThrow("SALDO");
      final int _cursorIndexOfLimiteCredito = _cursor.getColumnIndexOrThrow("LIMITE_CRED");
      final int _cursorIndexOfDataCadastro = _cursor.getColumnIndexOrThrow("DATA_CADASTRO");
      final int _cursorIndexOfDataUltimaCompra = _cursor.getColumnIndexOrThrow("DATA_ULT_COMP");
      final int _cursorIndexOfSituacao = _cursor.getColumnIndexOrThrow("SITUACAO");
      final int _cursorIndexOfCodigoVendedor = _cursor.getColumnIndexOrThrow("CODVEND");
      final int _cursorIndexOfComentario = _cursor.getColumnIndexOrThrow("COMENTARIO");
      final int _cursorIndexOfIbge = _cursor.getColumnIndexOrThrow("IBGE");
      final int _cursorIndexOfDataNascimento = _cursor.getColumnIndexOrThrow("DATA_NASC");
      final int _cursorIndexOfAtacadista = _cursor.getColumnIndexOrThrow("ATACADISTA");
      final int _cursorIndexOfNumeroEndereco = _cursor.getColumnIndexOrThrow("NRO_ENDERECO");
      final int _cursorIndexOfComplementoEndereco = _cursor.getColumnIndexOrThrow("COMPLEMENTO_ENDERECO");
      final int _cursorIndexOfInscricaoEstadual = _cursor.getColumnIndexOrThrow("IE_CLI");
      final int _cursorIndexOfCodigoPagamento = _cursor.getColumnIndexOrThrow("COD_PGTO");
      final int _cursorIndexOfMeiCliente = _cursor.getColumnIndexOrThrow("MEI_CLI");
      final Cliente _result;
      // Without a matching row, the else branch sets the result to null.
      if(_cursor.moveToFirst()) {
        _result = new Cliente();
        final Integer _tmpCodigo;
        if (_cursor.isNull(_cursorIndexOfCodigo)) {
          _tmpCodigo = null;
        } else {
          _tmpCodigo = _cursor.getInt(_cursorIndexOfCodigo);
        }
        _result.setCodigo(_tmpCodigo);
        final Integer _tmpExterno;
        if (_cursor.isNull(_cursorIndexOfExterno)) {
          _tmpExterno = null;
        } else {
          _tmpExterno = _cursor.getInt(_cursorIndexOfExterno);
        }
        _result.setExterno(_tmpExterno);
        final Integer _tmpEmpresa;
        if (_cursor.isNull(_cursorIndexOfEmpresa)) {
          _tmpEmpresa = null;
        } else {
          _tmpEmpresa = _cursor.getInt(_cursorIndexOfEmpresa);
        }
        _result.setEmpresa(_tmpEmpresa);
        final String _tmpNome;
        _tmpNome = _cursor.getString(_cursorIndexOfNome);
        _result.setNome(_tmpNome);
        final String _tmpNomeFantasia;
        _tmpNomeFantasia = _cursor.getString(_cursorIndexOfNomeFantasia);
        _result.setNomeFantasia(_tmpNomeFantasia);
        final String _tmpCadastroGeralContribuinte;
        _tmpCadastroGeralContribuinte = _cursor.getString(_cursorIndexOfCadastroGeralContribuinte);
        _result.setCadastroGeralContribuinte(_tmpCadastroGeralContribuinte);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _result.setEmail(_tmpEmail);
        final String _tmpTelefone;
        _tmpTelefone = _cursor.getString(_cursorIndexOfTelefone);
        _result.setTelefone(_tmpTelefone);
        final String _tmpTelefone2;
        _tmpTelefone2 = _cursor.getString(_cursorIndexOfTelefone2);
        _result.setTelefone2(_tmpTelefone2);
        final String _tmpCelular;
        _tmpCelular = _cursor.getString(_cursorIndexOfCelular);
        _result.setCelular(_tmpCelular);
        final String _tmpContato;
        _tmpContato = _cursor.getString(_cursorIndexOfContato);
        _result.setContato(_tmpContato);
        final String _tmpEndereco;
        _tmpEndereco = _cursor.getString(_cursorIndexOfEndereco);
        _result.setEndereco(_tmpEndereco);
        final String _tmpBairro;
        _tmpBairro = _cursor.getString(_cursorIndexOfBairro);
        _result.setBairro(_tmpBairro);
        final String _tmpCidade;
        _tmpCidade = _cursor.getString(_cursorIndexOfCidade);
        _result.setCidade(_tmpCidade);
        final String _tmpUf;
        _tmpUf = _cursor.getString(_cursorIndexOfUf);
        _result.setUf(_tmpUf);
        final String _tmpCep;
        _tmpCep = _cursor.getString(_cursorIndexOfCep);
        _result.setCep(_tmpCep);
        final Double _tmpSaldo;
        if (_cursor.isNull(_cursorIndexOfSaldo)) {
          _tmpSaldo = null;
        } else {
          _tmpSaldo = _cursor.getDouble(_cursorIndexOfSaldo);
        }
        _result.setSaldo(_tmpSaldo);
        final Double _tmpLimiteCredito;
        if (_cursor.isNull(_cursorIndexOfLimiteCredito)) {
          _tmpLimiteCredito = null;
        } else {
          _tmpLimiteCredito = _cursor.getDouble(_cursorIndexOfLimiteCredito);
        }
        _result.setLimiteCredito(_tmpLimiteCredito);
        final String _tmpDataCadastro;
        _tmpDataCadastro = _cursor.getString(_cursorIndexOfDataCadastro);
        _result.setDataCadastro(_tmpDataCadastro);
        final String _tmpDataUltimaCompra;
        _tmpDataUltimaCompra = _cursor.getString(_cursorIndexOfDataUltimaCompra);
        _result.setDataUltimaCompra(_tmpDataUltimaCompra);
        final String _tmpSituacao;
        _tmpSituacao = _cursor.getString(_cursorIndexOfSituacao);
        _result.setSituacao(_tmpSituacao);
        final Integer _tmpCodigoVendedor;
        if (_cursor.isNull(_cursorIndexOfCodigoVendedor)) {
          _tmpCodigoVendedor = null;
        } else {
          _tmpCodigoVendedor = _cursor.getInt(_cursorIndexOfCodigoVendedor);
        }
        _result.setCodigoVendedor(_tmpCodigoVendedor);
        final String _tmpComentario;
        _tmpComentario = _cursor.getString(_cursorIndexOfComentario);
        _result.setComentario(_tmpComentario);
        final String _tmpIbge;
        _tmpIbge = _cursor.getString(_cursorIndexOfIbge);
        _result.setIbge(_tmpIbge);
        final String _tmpDataNascimento;
        _tmpDataNascimento = _cursor.getString(_cursorIndexOfDataNascimento);
        _result.setDataNascimento(_tmpDataNascimento);
        final Integer _tmpAtacadista;
        if (_cursor.isNull(_cursorIndexOfAtacadista)) {
          _tmpAtacadista = null;
        } else {
          _tmpAtacadista = _cursor.getInt(_cursorIndexOfAtacadista);
        }
        _result.setAtacadista(_tmpAtacadista);
        final String _tmpNumeroEndereco;
        _tmpNumeroEndereco = _cursor.getString(_cursorIndexOfNumeroEndereco);
        _result.setNumeroEndereco(_tmpNumeroEndereco);
        final String _tmpComplementoEndereco;
        _tmpComplementoEndereco = _cursor.getString(_cursorIndexOfComplementoEndereco);
        _result.setComplementoEndereco(_tmpComplementoEndereco);
        final String _tmpInscricaoEstadual;
        _tmpInscricaoEstadual = _cursor.getString(_cursorIndexOfInscricaoEstadual);
        _result.setInscricaoEstadual(_tmpInscricaoEstadual);
        final Integer _tmpCodigoPagamento;
        if (_cursor.isNull(_cursorIndexOfCodigoPagamento)) {
          _tmpCodigoPagamento = null;
        } else {
          _tmpCodigoPagamento = _cursor.getInt(_cursorIndexOfCodigoPagamento);
        }
        _result.setCodigoPagamento(_tmpCodigoPagamento);
        final Integer _tmpMeiCliente;
        if (_cursor.isNull(_cursorIndexOfMeiCliente)) {
          _tmpMeiCliente = null;
        } else {
          _tmpMeiCliente = _cursor.getInt(_cursorIndexOfMeiCliente);
        }
        _result.setMeiCliente(_tmpMeiCliente);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * buscaPorCgc uses the same filter as get but has no LIMIT. When several rows share a CGC, the
   * cursor holds all of them and only the first is mapped. Without an ORDER BY, which row comes
   * first is not fixed.
   */
  @Override
  public Cliente buscaPorCgc(final String cgc) {
    // Only the missing LIMIT separates this from get. Both return the same Cliente when the CGC is
    // unique.
    final String _sql = "SELECT * FROM CLIENTES WHERE CGC_CLI = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (cgc == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cgc);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfCodigo = _cursor.getColumnIndexOrThrow("COD_CLI");
      final int _cursorIndexOfExterno = _cursor.getColumnIndexOrThrow("EXTERNO");
      final int _cursorIndexOfEmpresa = _cursor.getColumnIndexOrThrow("EMPRESA");
      final int _cursorIndexOfNome = _cursor.getColumnIndexOrThrow("NOME_CLI");
      final int _cursorIndexOfNomeFantasia = _cursor.getColumnIndexOrThrow("NOME_FANTASIA");
      final int _cursorIndexOfCadastroGeralContribuinte = _cursor.getColumnIndexOrThrow("CGC_CLI");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("EMAIL");
      final int _cursorIndexOfTelefone = _cursor.getColumnIndexOrThrow("TELEFONE");
      final int _cursorIndexOfTelefone2 = _cursor.getColumnIndexOrThrow("TELEFONE2");
      final int _cursorIndexOfCelular = _cursor.getColumnIndexOrThrow("CELULAR");
      final int _cursorIndexOfContato = _cursor.getColumnIndexOrThrow("CONTATO");
      final int _cursorIndexOfEndereco = _cursor.getColumnIndexOrThrow("ENDERECO");
      final int _cursorIndexOfBairro = _cursor.getColumnIndexOrThrow("BAIRRO");
      final int _cursorIndexOfCidade = _cursor.getColumnIndexOrThrow("CIDADE");
      final int _cursorIndexOfUf = _cursor.getColumnIndexOrThrow("UF");
      final int _cursorIndexOfCep = _cursor.getColumnIndexOrThrow("CEP");
      final int _cursorIndexOfSaldo = _cursor.getColumnIndexOrThrow("SALDO");
      final int _cursorIndexOfLimiteCredito = _cursor.getColumnIndexOrThrow("LIMITE_CRED");
      final int _cursorIndexOfDataCadastro = _cursor.getColumnIndexOrThrow("DATA_CADASTRO");
      final int _cursorIndexOfDataUltimaCompra = _cursor.getColumnIndexOrThrow("DATA_ULT_COMP");
      final int _cursorIndexOfSituacao = _cursor.getColumnIndexOrThrow("SITUACAO");
      final int _cursorIndexOfCodigoVendedor = _cursor.getColumnIndexOrThrow("CODVEND");
      final int _cursorIndexOfComentario = _cursor.getColumnIndexOrThrow("COMENTARIO");
      final int _cursorIndexOfIbge = _cursor.getColumnIndexOrThrow("IBGE");
      final int _cursorIndexOfDataNascimento = _cursor.getColumnIndexOrThrow("DATA_NASC");
      final int _cursorIndexOfAtacadista = _cursor.getColumnIndexOrThrow("ATACADISTA");
      final int _cursorIndexOfNumeroEndereco = _cursor.getColumnIndexOrThrow("NRO_ENDERECO");
      final int _cursorIndexOfComplementoEndereco = _cursor.getColumnIndexOrThrow("COMPLEMENTO_ENDERECO");
      final int _cursorIndexOfInscricaoEstadual = _cursor.getColumnIndexOrThrow("IE_CLI");
      final int _cursorIndexOfCodigoPagamento = _cursor.getColumnIndexOrThrow("COD_PGTO");
      final int _cursorIndexOfMeiCliente = _cursor.getColumnIndexOrThrow("MEI_CLI");
      final Cliente _result;
      // Any rows after the first are read into the cursor but ignored, and they are freed when the
      // cursor closes.
      if(_cursor.moveToFirst()) {
        _result = new Cliente();
        final Integer _tmpCodigo;
        if (_cursor.isNull(_cursorIndexOfCodigo)) {
          _tmpCodigo = null;
        } else {
          _tmpCodigo = _cursor.getInt(_cursorIndexOfCodigo);
        }
        _result.setCodigo(_tmpCodigo);
        final Integer _tmpExterno;
        if (_cursor.isNull(_cursorIndexOfExterno)) {
          _tmpExterno = null;
        } else {
          _tmpExterno = _cursor.getInt(_cursorIndexOfExterno);
        }
        _result.setExterno(_tmpExterno);
        final Integer _tmpEmpresa;
        if (_cursor.isNull(_cursorIndexOfEmpresa)) {
          _tmpEmpresa = null;
        } else {
          _tmpEmpresa = _cursor.getInt(_cursorIndexOfEmpresa);
        }
        _result.setEmpresa(_tmpEmpresa);
        final String _tmpNome;
        _tmpNome = _cursor.getString(_cursorIndexOfNome);
        _result.setNome(_tmpNome);
        final String _tmpNomeFantasia;
        _tmpNomeFantasia = _cursor.getString(_cursorIndexOfNomeFantasia);
        _result.setNomeFantasia(_tmpNomeFantasia);
        final String _tmpCadastroGeralContribuinte;
        _tmpCadastroGeralContribuinte = _cursor.getString(_cursorIndexOfCadastroGeralContribuinte);
        _result.setCadastroGeralContribuinte(_tmpCadastroGeralContribuinte);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _result.setEmail(_tmpEmail);
        final String _tmpTelefone;
        _tmpTelefone = _cursor.getString(_cursorIndexOfTelefone);
        _result.setTelefone(_tmpTelefone);
        final String _tmpTelefone2;
        _tmpTelefone2 = _cursor.getString(_cursorIndexOfTelefone2);
        _result.setTelefone2(_tmpTelefone2);
        final String _tmpCelular;
        _tmpCelular = _cursor.getString(_cursorIndexOfCelular);
        _result.setCelular(_tmpCelular);
        final String _tmpContato;
        _tmpContato = _cursor.getString(_cursorIndexOfContato);
        _result.setContato(_tmpContato);
        final String _tmpEndereco;
        _tmpEndereco = _cursor.getString(_cursorIndexOfEndereco);
        _result.setEndereco(_tmpEndereco);
        final String _tmpBairro;
        _tmpBairro = _cursor.getString(_cursorIndexOfBairro);
        _result.setBairro(_tmpBairro);
        final String _tmpCidade;
        _tmpCidade = _cursor.getString(_cursorIndexOfCidade);
        _result.setCidade(_tmpCidade);
        final String _tmpUf;
        _tmpUf = _cursor.getString(_cursorIndexOfUf);
        _result.setUf(_tmpUf);
        final String _tmpCep;
        _tmpCep = _cursor.getString(_cursorIndexOfCep);
        _result.setCep(_tmpCep);
        final Double _tmpSaldo;
        if (_cursor.isNull(_cursorIndexOfSaldo)) {
          _tmpSaldo = null;
        } else {
          _tmpSaldo = _cursor.getDouble(_cursorIndexOfSaldo);
        }
        _result.setSaldo(_tmpSaldo);
        final Double _tmpLimiteCredito;
        if (_cursor.isNull(_cursorIndexOfLimiteCredito)) {
          _tmpLimiteCredito = null;
        } else {
          _tmpLimiteCredito = _cursor.getDouble(_cursorIndexOfLimiteCredito);
        }
        _result.setLimiteCredito(_tmpLimiteCredito);
        final String _tmpDataCadastro;
        _tmpDataCadastro = _cursor.getString(_cursorIndexOfDataCadastro);
        _result.setDataCadastro(_tmpDataCadastro);
        final String _tmpDataUltimaCompra;
        _tmpDataUltimaCompra = _cursor.getString(_cursorIndexOfDataUltimaCompra);
        _result.setDataUltimaCompra(_tmpDataUltimaCompra);
        final String _tmpSituacao;
        _tmpSituacao = _cursor.getString(_cursorIndexOfSituacao);
        _result.setSituacao(_tmpSituacao);
        final Integer _tmpCodigoVendedor;
        if (_cursor.isNull(_cursorIndexOfCodigoVendedor)) {
          _tmpCodigoVendedor = null;
        } else {
          _tmpCodigoVendedor = _cursor.getInt(_cursorIndexOfCodigoVendedor);
        }
        _result.setCodigoVendedor(_tmpCodigoVendedor);
        final String _tmpComentario;
        _tmpComentario = _cursor.getString(_cursorIndexOfComentario);
        _result.setComentario(_tmpComentario);
        final String _tmpIbge;
        _tmpIbge = _cursor.getString(_cursorIndexOfIbge);
        _result.setIbge(_tmpIbge);
        final String _tmpDataNascimento;
        _tmpDataNascimento = _cursor.getString(_cursorIndexOfDataNascimento);
        _result.setDataNascimento(_tmpDataNascimento);
        final Integer _tmpAtacadista;
        if (_cursor.isNull(_cursorIndexOfAtacadista)) {
          _tmpAtacadista = null;
        } else {
          _tmpAtacadista = _cursor.getInt(_cursorIndexOfAtacadista);
        }
        _result.setAtacadista(_tmpAtacadista);
        final String _tmpNumeroEndereco;
        _tmpNumeroEndereco = _cursor.getString(_cursorIndexOfNumeroEndereco);
        _result.setNumeroEndereco(_tmpNumeroEndereco);
        final String _tmpComplementoEndereco;
        _tmpComplementoEndereco = _cursor.getString(_cursorIndexOfComplementoEndereco);
        _result.setComplementoEndereco(_tmpComplementoEndereco);
        final String _tmpInscricaoEstadual;
        _tmpInscricaoEstadual = _cursor.getString(_cursorIndexOfInscricaoEstadual);
        _result.setInscricaoEstadual(_tmpInscricaoEstadual);
        final Integer _tmpCodigoPagamento;
        if (_cursor.isNull(_cursorIndexOfCodigoPagamento)) {
          _tmpCodigoPagamento = null;
        } else {
          _tmpCodigoPagamento = _cursor.getInt(_cursorIndexOfCodigoPagamento);
        }
        _result.setCodigoPagamento(_tmpCodigoPagamento);
        final Integer _tmpMeiCliente;
        if (_cursor.isNull(_cursorIndexOfMeiCliente)) {
          _tmpMeiCliente = null;
        } else {
          _tmpMeiCliente = _cursor.getInt(_cursorIndexOfMeiCliente);
        }
        _result.setMeiCliente(_tmpMeiCliente);
      } else {
        _result = null;
      }
      // A null result means no row had this CGC, or the CGC passed in was null.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * getClientesSincroniaPendente returns every client whose EXTERNO is exactly 0 or 2, with no
   * paging or ordering. Rows whose EXTERNO is NULL or holds any other value are left out.
   */
  @Override
  public List<Cliente> getClientesSincroniaPendente() {
    // This filter is repeated in getQuantidadeClientesPendentes. If one changes, the other must
    // change too, or the count will disagree with the list.
    final String _sql = "SELECT * FROM CLIENTES WHERE EXTERNO = 0 OR EXTERNO = 2";
    // The query takes zero arguments, since both EXTERNO values are written into the SQL itself.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfCodigo = _cursor.getColumnIndexOrThrow("COD_CLI");
      final int _cursorIndexOfExterno = _cursor.getColumnIndexOrThrow("EXTERNO");
      final int _cursorIndexOfEmpresa = _cursor.getColumnIndexOrThrow("EMPRESA");
      final int _cursorIndexOfNome = _cursor.getColumnIndexOrThrow("NOME_CLI");
      final int _cursorIndexOfNomeFantasia = _cursor.getColumnIndexOrThrow("NOME_FANTASIA");
      final int _cursorIndexOfCadastroGeralContribuinte = _cursor.getColumnIndexOrThrow("CGC_CLI");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("EMAIL");
      final int _cursorIndexOfTelefone = _cursor.getColumnIndexOrThrow("TELEFONE");
      final int _cursorIndexOfTelefone2 = _cursor.getColumnIndexOrThrow("TELEFONE2");
      final int _cursorIndexOfCelular = _cursor.getColumnIndexOrThrow("CELULAR");
      final int _cursorIndexOfContato = _cursor.getColumnIndexOrThrow("CONTATO");
      final int _cursorIndexOfEndereco = _cursor.getColumnIndexOrThrow("ENDERECO");
      final int _cursorIndexOfBairro = _cursor.getColumnIndexOrThrow("BAIRRO");
      final int _cursorIndexOfCidade = _cursor.getColumnIndexOrThrow("CIDADE");
      final int _cursorIndexOfUf = _cursor.getColumnIndexOrThrow("UF");
      final int _cursorIndexOfCep = _cursor.getColumnIndexOrThrow("CEP");
      final int _cursorIndexOfSaldo = _cursor.getColumnIndexOrThrow("SALDO");
      final int _cursorIndexOfLimiteCredito = _cursor.getColumnIndexOrThrow("LIMITE_CRED");
      final int _cursorIndexOfDataCadastro = _cursor.getColumnIndexOrThrow("DATA_CADASTRO");
      final int _cursorIndexOfDataUltimaCompra = _cursor.getColumnIndexOrThrow("DATA_ULT_COMP");
      final int _cursorIndexOfSituacao = _cursor.getColumnIndexOrThrow("SITUACAO");
      final int _cursorIndexOfCodigoVendedor = _cursor.getColumnIndexOrThrow("CODVEND");
      final int _cursorIndexOfComentario = _cursor.getColumnIndexOrThrow("COMENTARIO");
      final int _cursorIndexOfIbge = _cursor.getColumnIndexOrThrow("IBGE");
      final int _cursorIndexOfDataNascimento = _cursor.getColumnIndexOrThrow("DATA_NASC");
      final int _cursorIndexOfAtacadista = _cursor.getColumnIndexOrThrow("ATACADISTA");
      final int _cursorIndexOfNumeroEndereco = _cursor.getColumnIndexOrThrow("NRO_ENDERECO");
      final int _cursorIndexOfComplementoEndereco = _cursor.getColumnIndexOrThrow("COMPLEMENTO_ENDERECO");
      final int _cursorIndexOfInscricaoEstadual = _cursor.getColumnIndexOrThrow("IE_CLI");
      final int _cursorIndexOfCodigoPagamento = _cursor.getColumnIndexOrThrow("COD_PGTO");
      final int _cursorIndexOfMeiCliente = _cursor.getColumnIndexOrThrow("MEI_CLI");
      // The list size equals the number of matching rows, with no cap, so a large backlog is
      // loaded into memory all at once.
      final List<Cliente> _result = new ArrayList<Cliente>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Cliente _item;
        _item = new Cliente();
        final Integer _tmpCodigo;
        if (_cursor.isNull(_cursorIndexOfCodigo)) {
          _tmpCodigo = null;
        } else {
          _tmpCodigo = _cursor.getInt(_cursorIndexOfCodigo);
        }
        _item.setCodigo(_tmpCodigo);
        final Integer _tmpExterno;
        if (_cursor.isNull(_cursorIndexOfExterno)) {
          _tmpExterno = null;
        } else {
          // EXTERNO is always 0 or 2 here because of the WHERE clause, but it is still read
          // through isNull like every other integer column.
          _tmpExterno = _cursor.getInt(_cursorIndexOfExterno);
        }
        _item.setExterno(_tmpExterno);
        final Integer _tmpEmpresa;
        if (_cursor.isNull(_cursorIndexOfEmpresa)) {
          _tmpEmpresa = null;
        } else {
          _tmpEmpresa = _cursor.getInt(_cursorIndexOfEmpresa);
        }
        _item.setEmpresa(_tmpEmpresa);
        final String _tmpNome;
        _tmpNome = _cursor.getString(_cursorIndexOfNome);
        _item.setNome(_tmpNome);
        final String _tmpNomeFantasia;
        _tmpNomeFantasia = _cursor.getString(_cursorIndexOfNomeFantasia);
        _item.setNomeFantasia(_tmpNomeFantasia);
        final String _tmpCadastroGeralContribuinte;
        _tmpCadastroGeralContribuinte = _cursor.getString(_cursorIndexOfCadastroGeralContribuinte);
        _item.setCadastroGeralContribuinte(_tmpCadastroGeralContribuinte);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _item.setEmail(_tmpEmail);
        final String _tmpTelefone;
        _tmpTelefone = _cursor.getString(_cursorIndexOfTelefone);
        _item.setTelefone(_tmpTelefone);
        final String _tmpTelefone2;
        _tmpTelefone2 = _cursor.getString(_cursorIndexOfTelefone2);
        _item.setTelefone2(_tmpTelefone2);
        final String _tmpCelular;
        _tmpCelular = _cursor.getString(_cursorIndexOfCelular);
        _item.setCelular(_tmpCelular);
        final String _tmpContato;
        _tmpContato = _cursor.getString(_cursorIndexOfContato);
        _item.setContato(_tmpContato);
        final String _tmpEndereco;
        _tmpEndereco = _cursor.getString(_cursorIndexOfEndereco);
        _item.setEndereco(_tmpEndereco);
        final String _tmpBairro;
        _tmpBairro = _cursor.getString(_cursorIndexOfBairro);
        _item.setBairro(_tmpBairro);
        final String _tmpCidade;
        _tmpCidade = _cursor.getString(_cursorIndexOfCidade);
        _item.setCidade(_tmpCidade);
        final String _tmpUf;
        _tmpUf = _cursor.getString(_cursorIndexOfUf);
        _item.setUf(_tmpUf);
        final String _tmpCep;
        _tmpCep = _cursor.getString(_cursorIndexOfCep);
        _item.setCep(_tmpCep);
        final Double _tmpSaldo;
        if (_cursor.isNull(_cursorIndexOfSaldo)) {
          _tmpSaldo = null;
        } else {
          _tmpSaldo = _cursor.getDouble(_cursorIndexOfSaldo);
        }
        _item.setSaldo(_tmpSaldo);
        final Double _tmpLimiteCredito;
        if (_cursor.isNull(_cursorIndexOfLimiteCredito)) {
          _tmpLimiteCredito = null;
        } else {
          _tmpLimiteCredito = _cursor.getDouble(_cursorIndexOfLimiteCredito);
        }
        _item.setLimiteCredito(_tmpLimiteCredito);
        final String _tmpDataCadastro;
        _tmpDataCadastro = _cursor.getString(_cursorIndexOfDataCadastro);
        _item.setDataCadastro(_tmpDataCadastro);
        final String _tmpDataUltimaCompra;
        _tmpDataUltimaCompra = _cursor.getString(_cursorIndexOfDataUltimaCompra);
        _item.setDataUltimaCompra(_tmpDataUltimaCompra);
        final String _tmpSituacao;
        _tmpSituacao = _cursor.getString(_cursorIndexOfSituacao);
        _item.setSituacao(_tmpSituacao);
        final Integer _tmpCodigoVendedor;
        if (_cursor.isNull(_cursorIndexOfCodigoVendedor)) {
          _tmpCodigoVendedor = null;
        } else {
          _tmpCodigoVendedor = _cursor.getInt(_cursorIndexOfCodigoVendedor);
        }
        _item.setCodigoVendedor(_tmpCodigoVendedor);
        final String _tmpComentario;
        _tmpComentario = _cursor.getString(_cursorIndexOfComentario);
        _item.setComentario(_tmpComentario);
        final String _tmpIbge;
        _tmpIbge = _cursor.getString(_cursorIndexOfIbge);
        _item.setIbge(_tmpIbge);
        final String _tmpDataNascimento;
        _tmpDataNascimento = _cursor.getString(_cursorIndexOfDataNascimento);
        _item.setDataNascimento(_tmpDataNascimento);
        final Integer _tmpAtacadista;
        if (_cursor.isNull(_cursorIndexOfAtacadista)) {
          _tmpAtacadista = null;
        } else {
          _tmpAtacadista = _cursor.getInt(_cursorIndexOfAtacadista);
        }
        _item.setAtacadista(_tmpAtacadista);
        final String _tmpNumeroEndereco;
        _tmpNumeroEndereco = _cursor.getString(_cursorIndexOfNumeroEndereco);
        _item.setNumeroEndereco(_tmpNumeroEndereco);
        final String _tmpComplementoEndereco;
        _tmpComplementoEndereco = _cursor.getString(_cursorIndexOfComplementoEndereco);
        _item.setComplementoEndereco(_tmpComplementoEndereco);
        final String _tmpInscricaoEstadual;
        _tmpInscricaoEstadual = _cursor.getString(_cursorIndexOfInscricaoEstadual);
        _item.setInscricaoEstadual(_tmpInscricaoEstadual);
        final Integer _tmpCodigoPagamento;
        if (_cursor.isNull(_cursorIndexOfCodigoPagamento)) {
          _tmpCodigoPagamento = null;
        } else {
          _tmpCodigoPagamento = _cursor.getInt(_cursorIndexOfCodigoPagamento);
        }
        _item.setCodigoPagamento(_tmpCodigoPagamento);
        final Integer _tmpMeiCliente;
        if (_cursor.isNull(_cursorIndexOfMeiCliente)) {
          _tmpMeiCliente = null;
        } else {
          _tmpMeiCliente = _cursor.getInt(_cursorIndexOfMeiCliente);
        }
        _item.setMeiCliente(_tmpMeiCliente);
        _result.add(_item);
      }
      // An empty list, not null, is returned when no row matches.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * getProximoId returns one more than the highest COD_CLI. For example, with codes 3, 41 and 7 it
   * returns 42. On an empty table MAX gives NULL, NULL+1 is NULL, and the method returns null, so
   * callers must pick a first code themselves.
   */
  @Override
  public Integer getProximoId() {
    // MAX ignores rows whose COD_CLI is NULL, so those rows never affect the result.
    final String _sql = "SELECT MAX(COD_CLI)+1 FROM CLIENTES";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final Integer _result;
      // An aggregate with no GROUP BY always yields exactly one row, so moveToFirst succeeds. An
      // empty table produces null through the isNull branch below, not through the else branch.
      if(_cursor.moveToFirst()) {
        final Integer _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * getUltimoId returns the highest COD_CLI, or null when the table is empty because the cursor
   * then has no row. On a table with codes 3, 41 and 7 it returns 41, one less than getProximoId.
   */
  @Override
  public Integer getUltimoId() {
    // In SQLite, DESC ordering puts NULLs after every number. So a NULL code is returned only when
    // no row has a non-null COD_CLI, and then isNull maps it to null.
    final String _sql = "SELECT COD_CLI FROM CLIENTES ORDER BY COD_CLI DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final Integer _result;
      if(_cursor.moveToFirst()) {
        final Integer _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * getQuantidadeClientesPendentes counts the same EXTERNO 0 or 2 rows that
   * getClientesSincroniaPendente lists.
   */
  @Override
  public Integer getQuantidadeClientesPendentes() {
    // COUNT(*) always returns one row with a number, never NULL, so the method returns 0 rather
    // than null when nothing matches.
    final String _sql = "SELECT COUNT(*) FROM CLIENTES WHERE EXTERNO = 0 OR EXTERNO = 2";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final Integer _result;
      if(_cursor.moveToFirst()) {
        final Integer _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          // The count is read as an int and boxed into the Integer result.
          _tmp = _cursor.getInt(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
