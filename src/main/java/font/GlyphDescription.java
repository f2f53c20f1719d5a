/*
 * Base for glyph descriptions that hold a glyph index, the indexes of its component glyphs and the
 * owning font. loadComponents calls the subclass's loadComponent once per component, in array
 * order.
 */
package font;

import java.io.IOException;
import java.io.Serializable;

public abstract class GlyphDescription implements Serializable {

  protected int glyphIndex;

  protected int[] components;

  protected TrueTypeFont font;

  protected GlyphDescription(TrueTypeFont font, int index, int[] components) {

    this.glyphIndex = index;
    this.components = components;
    this.font = font;
  }

  protected void loadComponents() throws IOException {

    // An empty components array loads nothing; a null array throws NullPointerException here.
    for (int i : components) {

      loadComponent(i);
    }
  }

  protected abstract void loadComponent(int glyphIndex) throws IOException;
}
