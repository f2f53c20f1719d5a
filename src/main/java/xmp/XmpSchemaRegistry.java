/*
 * Maps namespace URIs to prefixes and back, registers a new namespace under a suggested prefix
 * (which can fail with XmpException), and looks up aliases by qualified name.
 */
package xmp;

import xmp.properties.AliasInfo;

public interface XmpSchemaRegistry {

  AliasInfo findAlias(final String aliasQName);

  String getNamespacePrefix(final String namespaceUri);

  String getNamespaceUri(final String namespacePrefix);

  String registerNamespace(final String namespaceUri, final String suggestedPrefix) throws XmpException;
}
