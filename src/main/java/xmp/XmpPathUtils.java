/*
 * Builds XMP path strings by appending an array index selector to an existing path.
 */
package xmp;

public abstract class XmpPathUtils {

  /**
   * Appends an index into an array.
   *
   * @param pathBuffer the path to be extended.
   * @param itemIndex  The index of array item, or -1 for the last item.
   */
  public static String appendArrayIndex(String pathBuffer, int itemIndex) throws XmpException {

    // Indexes start at 1: 3 gives "path[3]" and -1 gives "path[last()]", while 0 or any other
    // negative value throws XmpException with code 104.
    if (itemIndex > 0) {
      return pathBuffer + "[" + itemIndex + "]";
    } else if (itemIndex == -1) {
      return pathBuffer + "[last()]";
    } else {
      throw new XmpException("Array index must be larger than zero", 104);
    }
  }
}
