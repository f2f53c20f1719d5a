/*
 * Static entry point for XMP metadata: it creates empty metadata objects, parses bytes through
 * XmpParser and serializes through XmpSerializer. It also hands out one shared schema registry and
 * a version description that is built lazily. Serialization accepts only this library's
 * XmpMetaImpl. Any other XmpMeta implementation is rejected with UnsupportedOperationException
 * before any work is done.
 */
package xmp;

import xmp.impl.XmpMetaImpl;
import xmp.impl.XmpParser;
import xmp.impl.XmpSchemaRegistryImpl;
import xmp.impl.XmpSerializer;
import xmp.options.ParseOptions;
import xmp.options.SerializeOptions;

public abstract class XmpMetaFactory {

  private static final Object lock = new Object();

  /**
   * One registry for the whole process, created when the class loads and returned unchanged by
   * getSchemaRegistry.
   */
  private static XmpSchemaRegistry registry = new XmpSchemaRegistryImpl();

  private static XmpVersionInfo versionInfo = null;

  /**
   * The only accepted meta is from this implementation.
   */
  private static void checkImplementation(XmpMeta meta) {
    if (!(meta instanceof XmpMetaImpl)) {
      throw new UnsupportedOperationException(
          "The serializing service works only"
              + "with the XMPMeta implementation of this library");
    }
  }

  /**
   * @return Returns a new instance of the used {@link XmpMeta} interface implementation
   */
  public static XmpMeta create() {
    return new XmpMetaImpl();
  }

  public static XmpSchemaRegistry getSchemaRegistry() {
    return registry;
  }

  public static XmpVersionInfo getVersionInfo() {

    // The lock ensures that concurrent callers build the version object once; its getVersion and
    // toString return the same fixed string.
    synchronized (lock) {
      if (versionInfo == null) {
        try {
          versionInfo = new XmpVersionInfo() {
            @Override
            public String getVersion() {
              return "Adobe XMP Core 5.1.0-jc003";
            }

            @Override
            public String toString() {
              return "Adobe XMP Core 5.1.0-jc003";
            }
          };
        } catch (Throwable e) {
          // The error is printed, not thrown, which leaves versionInfo null so that the next call
          // tries again.
          System.out.println(e);
        }
      }
      return versionInfo;
    }
  }

  /**
   * Parses the input with default options.
   *
   * @param source input bytes
   * @return Returns the parsed {@link XmpMeta} object.
   * @throws XmpException Parsing Errors
   */
  public static XmpMeta parse(byte[] source) throws XmpException {
    return parse(source, null);
  }

  /**
   * Parses the input with the given options.
   *
   * @param source  input bytes
   * @param options Parsing options to be used, may be {@code null}.
   * @return Returns the parsed {@link XmpMeta} object.
   * @throws XmpException Parsing Errors
   */
  public static XmpMeta parse(byte[] source, ParseOptions options)
      throws XmpException {
    return XmpParser.parse(source, options);
  }

  /**
   * Serializes the {@link XmpMeta} object to a byte array.
   *
   * @param xmp     the metadata implementation object.
   * @param options the serialization options.
   */
  public static byte[] serialize(XmpMeta xmp, SerializeOptions options) throws XmpException {
    // Checked first so that the cast on the next line cannot throw ClassCastException.
    checkImplementation(xmp);

    return XmpSerializer.serialize((XmpMetaImpl) xmp, options);
  }

}
