package unnamed;

import java.io.Closeable;

/**
 * An interface that writes typed values at indices.
 *
 */

public interface SupportSQLiteProgram extends Closeable {
  /**
   * Writes a null value at the indicated index.
   *
   * @param i index of the column
   */

  void writeNull(int i);

  /**
   * Writes a double value at the indicated index.
   *
   * @param i index of the column
   * @param value value to be written
   */

  void writeDouble(int i, double value);

  /**
   * Writes a long value at the indicated index.
   *
   * @param i index of the column
   * @param value value to be written
   */

  void writeLong(int i, long value);

  /**
   * Writes a blob value at the indicated index.
   *
   * @param i index of the column
   * @param buf buffer containing data
   */

  void writeBlob(int i, byte[] buf);

  /**
   * Writes a string value at the indicated index.
   *
   * @param i index of the column
   * @param s string to be written
   */

  void writeString(int i, String s);
}
