// Stand-in for Icepick's Bundler: the custom (de)serialiser type the kept $$Icepick classes name.
package icepick;

public interface Bundler<T> {
}
