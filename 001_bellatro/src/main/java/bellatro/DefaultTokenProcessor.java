package bellatro;

import java.util.Arrays;

import org.welnorix.text.util.MutableCharArray;

/**
 * Keeps each token as it is; empty tokens are skipped.
 */
public class DefaultTokenProcessor implements TokenProcessor
{
    @Override
    public void process(byte type, MutableCharArray term, TokenState state)
    {
        state.chars = Arrays.copyOfRange(term.getBuffer(), term.getStart(), term.getStart() + term.length());
        state.skip = term.length() == 0;
    }
}
