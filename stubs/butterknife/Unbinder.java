// Replacement for library ButterKnife (one package for its 6, 7 and 8 APIs), written from its callers.
package butterknife;

/** Undoes a binding: clears the bound fields and listeners. */
public interface Unbinder {
    void unbind();
}
