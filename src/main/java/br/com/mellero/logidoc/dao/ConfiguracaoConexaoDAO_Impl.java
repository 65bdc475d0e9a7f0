/*
 * Saves and loads the connection settings through Room. The constructor builds an insert adapter
 * and an update adapter that bind the nine CONFIG_CONEX columns from the bean's getters, and get
 * maps the first row back onto a new ConfiguracaoConexao. insert and update each run in their own
 * transaction, so a statement that throws leaves the table as it was. Neither write falls back to
 * the other: an insert over an existing ID aborts and an update of an absent ID changes nothing,
 * so the first save must insert.
 */
package br.com.mellero.logidoc.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import br.com.mellero.base.bean.ConfiguracaoConexao;

/**
 * The connection settings, one row of CONFIG_CONEX. The connection screen saves it with ID 1, so
 * update finds the row by that ID and get returns it.
 */
@SuppressWarnings("unchecked")
public final class ConfiguracaoConexaoDAO_Impl implements ConfiguracaoConexaoDAO {
  /**
   * Shared by both adapters and by get, so every statement runs on this database.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfConfiguracaoConexao;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfConfiguracaoConexao;

  public ConfiguracaoConexaoDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds parameters 1 to 9 in the order of the INSERT column list below; a null getter binds
    // SQL NULL instead of failing.
    this.__insertionAdapterOfConfiguracaoConexao = new EntityInsertionAdapter<ConfiguracaoConexao>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a second insert with an existing ID fail with a constraint error and undo
        // the statement instead of replacing the row.
        return "INSERT OR ABORT INTO `CONFIG_CONEX`(`ID`,`N_CONEX_INT`,`HOSTNAME_IP_CONEX_INT`,`N_CONEX_EXT`,`HOSTNAME_IP_CONEX_EXT`,`PORTA`,`USUARIO_CONEX`,`SENHA`,`MAC_IMPRESSORA`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConfiguracaoConexao value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getNomeConexaoInterna() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNomeConexaoInterna());
        }
        if (value.getHostnameInterno() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHostnameInterno());
        }
        if (value.getNomeConexaoExterna() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNomeConexaoExterna());
        }
        if (value.getHostnameExterno() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getHostnameExterno());
        }
        // The port is a String on the bean and is bound as text.
        if (value.getPorta() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPorta());
        }
        if (value.getUsuario() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUsuario());
        }
        if (value.getSenha() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSenha());
        }
        if (value.getMacImpressora() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMacImpressora());
        }
      }
    };
    // Binds the same nine values as the insert, then the ID again as parameter 10 for the WHERE
    // clause.
    this.__updateAdapterOfConfiguracaoConexao = new EntityDeletionOrUpdateAdapter<ConfiguracaoConexao>(__db) {
      @Override
      public String createQuery() {
        // SET rewrites every column, ID included, so any field left null on the bean clears that
        // column.
        return "UPDATE OR ABORT `CONFIG_CONEX` SET `ID` = ?,`N_CONEX_INT` = ?,`HOSTNAME_IP_CONEX_INT` = ?,`N_CONEX_EXT` = ?,`HOSTNAME_IP_CONEX_EXT` = ?,`PORTA` = ?,`USUARIO_CONEX` = ?,`SENHA` = ?,`MAC_IMPRESSORA` = ? WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConfiguracaoConexao value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getNomeConexaoInterna() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNomeConexaoInterna());
        }
        if (value.getHostnameInterno() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHostnameInterno());
        }
        if (value.getNomeConexaoExterna() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNomeConexaoExterna());
        }
        if (value.getHostnameExterno() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getHostnameExterno());
        }
        if (value.getPorta() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPorta());
        }
        if (value.getUsuario() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUsuario());
        }
        if (value.getSenha() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSenha());
        }
        if (value.getMacImpressora() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMacImpressora());
        }
        // Parameter 10 picks the row. With a null ID the clause is ID = NULL, which matches no
        // row, so nothing is updated.
        if (value.getId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getId());
        }
      }
    };
  }

  /**
   * Runs the insert in a transaction of its own. setTransactionSuccessful is reached only if the
   * adapter returns, so endTransaction commits in that case and rolls back on an exception.
   */
  @Override
  public void insert(ConfiguracaoConexao configuracaoConexao) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfConfiguracaoConexao.insert(configuracaoConexao);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * handle updates the row whose ID matches the bean's, and zero matched rows is not an error.
   */
  @Override
  public void update(ConfiguracaoConexao configuracaoConexao) {
    __db.beginTransaction();
    try {
      __updateAdapterOfConfiguracaoConexao.handle(configuracaoConexao);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Reads without a transaction and returns a new bean on each call, so changes to it reach the
   * table only through update.
   */
  @Override
  public ConfiguracaoConexao get() {
    // Null until the connection screen has saved the settings once.
    final String _sql = "SELECT * FROM CONFIG_CONEX LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up by name once, before reading, and a missing column throws
      // here.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("ID");
      final int _cursorIndexOfNomeConexaoInterna = _cursor.getColumnIndexOrThrow("N_CONEX_INT");
      final int _cursorIndexOfHostnameInterno = _cursor.getColumnIndexOrThrow("HOSTNAME_IP_CONEX_INT");
      final int _cursorIndexOfNomeConexaoExterna = _cursor.getColumnIndexOrThrow("N_CONEX_EXT");
      final int _cursorIndexOfHostnameExterno = _cursor.getColumnIndexOrThrow("HOSTNAME_IP_CONEX_EXT");
      final int _cursorIndexOfPorta = _cursor.getColumnIndexOrThrow("PORTA");
      final int _cursorIndexOfUsuario = _cursor.getColumnIndexOrThrow("USUARIO_CONEX");
      final int _cursorIndexOfSenha = _cursor.getColumnIndexOrThrow("SENHA");
      final int _cursorIndexOfMacImpressora = _cursor.getColumnIndexOrThrow("MAC_IMPRESSORA");
      final ConfiguracaoConexao _result;
      // With several rows, LIMIT 1 and no ORDER BY leave it to SQLite which row comes first.
      if(_cursor.moveToFirst()) {
        _result = new ConfiguracaoConexao();
        final Integer _tmpId;
        // ID is the only column null-checked before reading, because getInt cannot return null;
        // the String columns come back null from getString directly.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpNomeConexaoInterna;
        _tmpNomeConexaoInterna = _cursor.getString(_cursorIndexOfNomeConexaoInterna);
        _result.setNomeConexaoInterna(_tmpNomeConexaoInterna);
        final String _tmpHostnameInterno;
        _tmpHostnameInterno = _cursor.getString(_cursorIndexOfHostnameInterno);
        _result.setHostnameInterno(_tmpHostnameInterno);
        final String _tmpNomeConexaoExterna;
        _tmpNomeConexaoExterna = _cursor.getString(_cursorIndexOfNomeConexaoExterna);
        _result.setNomeConexaoExterna(_tmpNomeConexaoExterna);
        final String _tmpHostnameExterno;
        _tmpHostnameExterno = _cursor.getString(_cursorIndexOfHostnameExterno);
        _result.setHostnameExterno(_tmpHostnameExterno);
        final String _tmpPorta;
        _tmpPorta = _cursor.getString(_cursorIndexOfPorta);
        _result.setPorta(_tmpPorta);
        final String _tmpUsuario;
        _tmpUsuario = _cursor.getString(_cursorIndexOfUsuario);
        _result.setUsuario(_tmpUsuario);
        final String _tmpSenha;
        _tmpSenha = _cursor.getString(_cursorIndexOfSenha);
        _result.setSenha(_tmpSenha);
        final String _tmpMacImpressora;
        _tmpMacImpressora = _cursor.getString(_cursorIndexOfMacImpressora);
        _result.setMacImpressora(_tmpMacImpressora);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs on every path, including a throwing column lookup, so the cursor is closed and the
      // statement goes back to Room's pool.
      _cursor.close();
      _statement.release();
    }
  }
}
