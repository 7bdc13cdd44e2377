package database;

import java.util.concurrent.atomic.AtomicBoolean;

import sqlite.FrameworkDatabase;
import sqlite.FrameworkStatement;

/**
 * Keeps one compiled statement and lends it to one caller at a time. Callers that arrive while it
 * is lent get a separately compiled statement.
 */
public abstract class LazyStatement {
  public final Database connection;
  public final AtomicBoolean inUse = new AtomicBoolean(false);
  public volatile FrameworkStatement statement;

  public LazyStatement(Database connection) {
    this.connection = connection;
  }

  private FrameworkStatement createStatement() {
    String sql = createSql();
    Database connection = this.connection;
    connection.checkThread();
    connection.checkTransaction();
    FrameworkDatabase framework = (FrameworkDatabase) connection.openHelper.getWritableDatabase();
    return new FrameworkStatement(framework.database.compileStatement(sql));
  }

  // Hands out the shared statement while it is free, otherwise a fresh one.
  public final FrameworkStatement acquire() {
    connection.checkThread();
    // Only the caller that wins this compareAndSet gets the shared statement. Every other caller
    // compiles its own.
    if (inUse.compareAndSet(false, true)) {
      if (statement == null) {
        statement = createStatement();
      }
      return statement;
    } else {
      return createStatement();
    }
  }

  public abstract String createSql();

  public final void release(FrameworkStatement statement) {
    // Only returning the shared statement clears inUse. Releasing a separate statement leaves the
    // shared one claimed.
    if (statement == this.statement) inUse.set(false);
  }
}
