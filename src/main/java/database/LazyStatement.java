/*
 * Compiles one SQLite statement per subclass query on a Room database and shares it between
 * callers. acquire gives the cached statement to the caller that wins the inUse flag, compiling it
 * on first use. Any concurrent caller gets a separately compiled statement instead. release clears
 * the flag only for the shared instance, so each acquire must be paired with a release of the same
 * statement, and neither may run on the main thread.
 */
package database;

import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class LazyStatement {
  public final RoomDatabase connection;
  public final AtomicBoolean inUse = new AtomicBoolean(false);
  public volatile SupportSQLiteStatement statement;

  public LazyStatement(RoomDatabase connection) {
    this.connection = connection;
  }

  private SupportSQLiteStatement createStatement() {
    String sql = createSql();
    RoomDatabase connection = this.connection;
    // These Room checks throw when called on the main thread or inside a suspending transaction.
    connection.assertNotMainThread();
    connection.assertNotSuspendingTransaction();
    SupportSQLiteDatabase framework = connection.getOpenHelper().getWritableDatabase();
    return framework.compileStatement(sql);
  }

  // Hands out the shared statement while it is free, otherwise a fresh one.
  public final SupportSQLiteStatement acquire() {
    connection.assertNotMainThread();
    if (inUse.compareAndSet(false, true)) {
      if (statement == null) {
        // The statement is compiled lazily on the first winning acquire. Because the field is
        // volatile, threads that win the flag later see the compiled instance.
        statement = createStatement();
      }
      return statement;
    } else {
      return createStatement();
    }
  }

  /**
   * Subclasses supply the SQL, and it is read again each time a statement is compiled.
   */
  public abstract String createSql();

  public final void release(SupportSQLiteStatement statement) {
    // This is an identity check. Releasing an extra statement from the contended path leaves the
    // flag held by the current owner of the shared statement.
    if (statement == this.statement) inUse.set(false);
  }
}
