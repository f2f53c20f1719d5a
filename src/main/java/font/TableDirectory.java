/*
 * Reads a small header at the given offset and opens up to two tables through TableLoader.read.
 * load must be called after construction. It leaves both tables null when the offset is zero or
 * negative, and it skips each table whose count or offset is zero.
 */
package font;

import java.io.IOException;
import java.io.Serializable;

import io.FontReader;

public class TableDirectory implements Serializable {

  private TableLoader firstTable, secondTable;

  private final int shortSize = 2;
  private final int intSize = 4;
  private final int longSize = 8;

  private final FontReader reader;
  private final int offset;

  public TableDirectory(FontReader reader, int offset) {
    this.reader = reader;
    this.offset = offset;
  }

  public void load() throws IOException {

    if (offset > 0) {

      // Header fields in read order: a version, the table count, two unsigned shorts that are
      // skipped, then the second table's offset relative to this directory.
      reader.seek(offset);
      reader.readVersion();
      int numberOfTables = reader.readUnsignedShort();
      reader.readUnsignedShort();
      reader.readUnsignedShort();
      int secondTableOffset = reader.readUnsignedShort();

      if (numberOfTables > 0) {
        firstTable = TableLoader.read(reader, numberOfTables + offset);
      }

      if (secondTableOffset > 0) {
        // The second table's offset is relative to the directory: 40 under a directory at 100
        // opens the table at 140.
        secondTable = TableLoader.read(reader, secondTableOffset + offset);
      }
    }
  }
}
