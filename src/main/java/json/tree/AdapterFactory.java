/*
 * Builds a ValueAdapter for a given TypeRef, with the JsonMapper passed as context.
 */
package json.tree;

import reflect.TypeRef;

public interface AdapterFactory {
  ValueAdapter create(final JsonMapper context,
    final TypeRef typeToken);
}
