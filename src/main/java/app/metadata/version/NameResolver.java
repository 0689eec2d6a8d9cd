package app.metadata.version;

/**
 * Resolves strings and names by their numeric index.
 */
public interface NameResolver {
    String getString(int index);

    /**
     * Takes an index in the same form as getString but yields a qualified name.
     */
    String getQualifiedName(int index);

    boolean isLocalName(int index);
}
