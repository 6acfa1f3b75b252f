/*
 * Keeps 17 string settings in a record store, one UTF-encoded string per record. An empty store is
 * seeded in the constructor with default records in a fixed order. readRecords returns the values
 * in record order, and writeRecord overwrites a single record by id. Failures are caught and
 * dropped, so callers see nulls, zero or no change instead of exceptions.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public final class SaveStore {
  private RecordStore recordStore = null;
  private RecordEnumeration recordEnumeration = null;

  public SaveStore() {
    try {
      this.recordStore = RecordStore.openRecordStore("Big2RMS2", true);
      this.recordEnumeration = this.recordStore.enumerateRecords(null, null, true);
      // A new store is filled with the default values
      if (!this.recordEnumeration.hasNextElement()) {
        this.addRecord("mBounce");
        this.addRecord("mBounce");
        this.addRecord("mBounce");
        this.addRecord("000");
        this.addRecord("000");
        this.addRecord("000");
        this.addRecord("100");
        this.addRecord("100");
        this.addRecord("100");
        this.addRecord("100");
        this.addRecord("1");
        this.addRecord("2");
        this.addRecord("100");
        this.addRecord("00000");
        this.addRecord("01");
        this.addRecord("0");
        this.addRecord("0");
      }
    } catch (Exception e) {
    }

  }

  public final String[] readRecords() {
    String[] values = new String[17];
    int index = 0;

    try {
      // The enumeration only counts records; each value is fetched by id index + 1, so ids must
      // run from 1 without gaps. A gap makes getRecord throw, and more than 17 records overrun the
      // array; either way the loop stops and returns the slots filled so far, with the rest null.
      RecordEnumeration enumeration = this.recordStore.enumerateRecords(null, null, false);

      while(enumeration.hasNextElement()) {
        enumeration.nextRecord();
        ByteArrayInputStream input = new ByteArrayInputStream(this.recordStore.getRecord(index + 1));
        DataInputStream data = new DataInputStream(input);
        values[index] = data.readUTF();
        ++index;
      }
    } catch (Exception e) {
    }

    return values;
  }

  /**
   * recordId is the store's record id, one higher than the readRecords index of the same value.
   */
  public final void writeRecord(String value, int recordId) {
    try {
      ByteArrayOutputStream buffer = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(buffer);
      out.writeUTF(value);
      byte[] bytes = buffer.toByteArray();
      this.recordStore.setRecord(recordId, bytes, 0, bytes.length);
      buffer.close();
      out.flush();
    } catch (Exception e) {
    }

  }

  private void addRecord(String value) {
    try {
      ByteArrayOutputStream buffer = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(buffer);
      out.writeUTF(value);
      byte[] bytes = buffer.toByteArray();
      this.recordStore.addRecord(bytes, 0, bytes.length);
      buffer.close();
      out.flush();
    } catch (Exception e) {
    }

  }

  public final void close() {
    try {
      this.recordStore.closeRecordStore();
    } catch (Exception e) {
    }

  }

  public final RecordStore getStore() {
    return this.recordStore;
  }

  /**
   * Returns 0 when the call fails, for example after close.
   */
  public final int getRecordCount() {
    try {
      return this.recordStore.getNumRecords();
    } catch (Exception e) {
      return 0;
    }
  }
}
