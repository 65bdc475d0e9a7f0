/*
 * Holds the process-wide database instance in a static field that subclasses write and reset
 * clears.
 */
package br.com.mellero.base.database;

import androidx.room.RoomDatabase;

/**
 * Base of the app's Room database. It holds the single open instance, which the subclass's
 * getDatabase builds on first use and returns afterwards.
 */
public abstract class AbstractDatabaseRoom extends RoomDatabase {

    /**
     * volatile, so a thread reading INSTANCE without the lock sees the latest write.
     */
    protected static volatile AbstractDatabaseRoom INSTANCE;

    /**
     * Closes the open instance and forgets it, so the next getDatabase opens the file again (for
     * example after a backup was copied over it).
     */
    public static synchronized void reset() {
        // Synchronized on the class; with nothing open the call does nothing.
        if (INSTANCE != null) {
            INSTANCE.close();
            INSTANCE = null;
        }
    }
}
