/*
 * Renders an int array as comma-separated values in brackets with no spaces.
 */
package bellatro;

/**
 * Formats int arrays for the debug tables, e.g. <code>[0,3,2,1]</code>.
 */
public final class IntArrayFormat
{
    private IntArrayFormat()
    {
    }

    public static String format(int [] values)
    {
        if (values == null)
        {
            // A null array prints as null and an empty one as [].
            return "null";
        }
        final StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < values.length; i++)
        {
            if (i > 0)
            {
                sb.append(',');
            }
            sb.append(values[i]);
        }
        return sb.append(']').toString();
    }
}
