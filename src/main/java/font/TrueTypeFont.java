/*
 * Reads a font header and its three parts from a FontReader the parts share. load seeks to the
 * font offset, skips a 4-byte value, and reads three unsigned-short offsets relative to the font
 * start. It then builds the glyph table, the feature table and the glyph list, in that order. The
 * reader's position is shared state: most helpers seek before reading, but readGlyphRecords reads
 * from the current position. Subclasses supply createGlyph to turn each glyph record into a
 * GlyphDescription.
 */
package font;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.FontReader;

public abstract class TrueTypeFont implements Serializable {

  protected final FontReader reader;
  protected final int offset;
  protected GlyphTable nameTable;

  protected FeatureTable featureTable;

  protected List glyphs;
  private final TableDirectory cmapTable;
  private final Map cache;
  private final int size;

  protected TrueTypeFont(FontReader reader, int offset,
                         TableDirectory cmapTable, Map cache, int size) {

    this.reader = reader;
    this.offset = offset;
    this.cache = cache;
    this.cmapTable = cmapTable;
    this.size = size;
  }

  /**
   * The unsigned short at the start of the location table is a count. readIndexArray reads that
   * many entries, and each non-zero entry is a glyph offset that readGlyph parses into the glyphs
   * list.
   */
  private void readGlyphs(int loca) throws IOException {

    glyphs = new ArrayList();

    reader.seek(loca);
    int factor = reader.readUnsignedShort();

    // The loop variable shadows the font-start field, so readGlyph receives each entry exactly as
    // it was read.
    for (int offset : readIndexArray(factor,
        loca)) {

      // a zero offset has no glyph data
      if (offset != 0) {

        readGlyph(offset);
      }
    }
  }

  /**
   * A glyph record begins with three unsigned shorts: an index, a contour index and a contour
   * count. readIndexArray then reads that many indexes, using the record's own offset as the base.
   */
  private void readGlyph(int offset) throws IOException {

    reader.seek(offset);
    int index = reader.readUnsignedShort();
    int contourIndex = reader.readUnsignedShort();

    int numberOfContours = reader.readUnsignedShort();

    int[] array = readIndexArray(numberOfContours,
        offset);

    GlyphDescription g = createGlyph(index, contourIndex, array);
    glyphs.add(g);
  }

  public int getSize() {
    return size;
  }

  protected final TableLoader openTable(int offset) {
    return TableLoader.read(reader, offset);
  }

  protected final List readTableRecords(int offset) throws IOException {
    return TableParser.readTableRecords(reader, offset);
  }

  protected void readRecords(int[] indexes, List allTables) throws IOException {
    TableParser.readRecords(reader, indexes, allTables);
  }

  protected Subtable[] readSubtables(int offset) throws IOException {
    return TableParser.readSubtables(reader, offset);
  }

  /**
   * Reads from the current reader position, so callers must seek first; FeatureTable seeks to the
   * same offset it passes in. Each record is a 4-byte tag decoded as UTF-8 and an unsigned short
   * made absolute by adding offset, so 20 under a table at 300 gives 320. A count of 0 returns an
   * empty array.
   */
  protected GlyphRecord[] readGlyphRecords(int offset) throws IOException {

    int count = reader.readUnsignedShort();

    GlyphRecord[] result = new GlyphRecord[count];

    for (int i = 0; i < count; i++) {
      GlyphRecord gr = new GlyphRecord();
      gr.tag = reader.readString(4, "utf-8");

      gr.offset = offset + reader.readUnsignedShort();
      result[i] = gr;
    }
    return result;
  }

  protected final int[] readIntArray(int offset) throws IOException {
    return TableParser.readIntArray(reader, offset);
  }

  protected final int[] readIndexArray(int indexCount, int bufferOffset) throws IOException {
    return TableParser.readIndexArray(reader, indexCount, bufferOffset);
  }

  /**
   * Must run once after construction; nameTable, featureTable and glyphs stay null until it does.
   */
  final void load() throws FontException {
    try {
      reader.seek(offset);
      reader.readInt();

      // All three offsets are read before any table is built, because the table constructors move
      // the shared reader.
      int nt = reader.readUnsignedShort();
      int ft = reader.readUnsignedShort();
      int gt = reader.readUnsignedShort();

      nameTable = new GlyphTable(this, offset + nt);
      featureTable = new FeatureTable(this, offset + ft);

      readGlyphs(offset + gt);

    } catch (IOException e) {
      // The IOException is kept as the cause, so the original read error stays in the stack trace.
      throw new FontException("Error reading font file", e);
    }
  }

  protected abstract GlyphDescription createGlyph(int index, int contourIndex, int[] startPoints) throws IOException;
}
