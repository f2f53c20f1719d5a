/*
 * Declares read and write access to properties addressed by schema namespace and name. It covers
 * simple properties, struct fields, localized text with a generic and a specific language, array
 * items and qualifiers, plus deletion and an integer getter. Failures are reported as
 * XmpException.
 */
package xmp;

import xmp.options.PropertyOptions;
import xmp.properties.XmpProperty;

/**
 * Access to the properties within an XMP node tree.
 */
public interface XmpMeta extends Cloneable {

  XmpProperty getProperty(String schemaNs, String propName) throws XmpException;

  void setProperty(String schemaNs, String propName, Object propValue) throws XmpException;

  void setStructField(String schemaNs, String structName, String fieldNs, String fieldName, String propValue)
      throws XmpException;

  void setLocalizedText(String schemaNs, String altTextName, String genericLang, String specificLang, String itemValue,
                        PropertyOptions options)
      throws XmpException;

  void setArrayItem(String schemaNs, String arrayName, int itemIndex, PropertyOptions itemOptions) throws XmpException;

  void setQualifier(String schemaNs, String propName, PropertyOptions propValueOptions, String qualName,
                    PropertyOptions qualOptions) throws XmpException;

  /**
   * Takes only a property name and, unlike the other mutators, declares no XmpException.
   */
  void deleteProperty(String propName);

  XmpProperty getArrayItem(String schemaNs, String arrayName, int itemIndex) throws XmpException;

  int getPropertyInt(String schemaNs, String propName) throws XmpException;
}
