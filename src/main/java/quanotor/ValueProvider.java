/*
 * Supplies one string on demand; EventConfig maps names to classes that implement it.
 */
package quanotor;

public interface ValueProvider {
    String get();
}
