/*
 * Parses a feature list from the font. It reads glyph records at the table offset; each record
 * gives a tag and a position. The unsigned short two bytes past that position is the offset of an
 * int array of indexes. The tag and that array are stored as a FeatureRecord, in record order.
 */
package font;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FeatureTable implements Serializable {

  private TrueTypeFont font;

  private List entries;

  public FeatureTable(TrueTypeFont font, int tableOffset) throws IOException {

    this.font = font;

    entries = new ArrayList();

    font.reader.seek(tableOffset);

    for (GlyphRecord gr :
        font.readGlyphRecords(tableOffset)) {

      font.reader.seek(gr.offset + 2);

      int offset = font.reader.readUnsignedShort();
      FeatureRecord fr = new FeatureRecord();
      fr.tag = gr.tag;
      fr.indexes = font.readIntArray(offset);
      entries.add(fr);
    }
  }
}
