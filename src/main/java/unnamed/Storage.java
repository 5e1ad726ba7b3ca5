/*
 * Keeps each name in its own record store, holding a single record. The first write creates the
 * store and adds the record. Later writes overwrite record 1. Reads open the store without
 * creating it, so a name never written gives null. Every store opened is closed in a finally
 * block. Strings go in and out as UTF-8 bytes.
 */
package unnamed;

import javax.microedition.rms.RecordStore;

// Named records in the phone's record store, one store a name.
public final class Storage {

    public static void writeRecord(String name, byte[] data) {
        RecordStore store = null;
        try {
            store = RecordStore.openRecordStore(name, true);
            // Record ids start at 1, so the first record added is the one setRecord and getRecord
            // use afterwards.
            if (store.getNumRecords() == 0) {
                store.addRecord(data, 0, data.length);
            } else {
                store.setRecord(1, data, 0, data.length);
            }
        } catch (Exception e) {
            // Failures are only logged; the caller cannot tell that the write failed.
            System.out.println("RMS WRITE ERR " + name);
        } finally {
            close(store);
        }
    }

    public static void writeRecord(String name, String value) {
        try {
            // If encoding fails, nothing is written and no error is reported.
            writeRecord(name, value.getBytes("UTF-8"));
        } catch (Exception e) {
        }
    }

    // The record, or null when there is none.
    public static byte[] readRecord(String name) {
        RecordStore store = null;
        try {
            // Passing false means a missing store throws instead of being created, and the catch
            // turns that into null.
            store = RecordStore.openRecordStore(name, false);
            return store.getRecord(1);
        } catch (Exception e) {
            return null;
        } finally {
            close(store);
        }
    }

    private static void close(RecordStore store) {
        try {
            if (store != null) {
                store.closeRecordStore();
            }
        } catch (Exception e) {
        }
    }

    public static String readString(String name) {
        byte[] data = readRecord(name);
        try {
            // A missing record gives null rather than an empty string.
            return data == null ? null : new String(data, "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }
}
