/*
 * Turns a word index, or a sequence of them, into label text.
 */
package bellatro;

public interface LabelFormatter
{
    String formatLabel(int label);

    String formatLabel(int[] label);
}
