package bellatro;

/**
 * A base class for {@link Stemmer} implementations that must provide their own
 * <code>hashCode()</code> and <code>equals()</code>.
 */
public abstract class StemmerBase implements Stemmer {
    /**
     * Override in subclasses.
     */
    @Override
    public abstract int hashCode();
    
    /**
     * Override in subclasses.
     */
    @Override
    public abstract boolean equals(Object obj);
}
