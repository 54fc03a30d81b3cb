/*
 * Label indices below the word count are formatted as single words; higher ones are phrases,
 * offset by the word count into phrases.wordIndices, e.g. with 100 words index 105 is phrase 5.
 */
package bellatro;

/**
 * Formats words and phrases into string labels. 
 */
@LicenseMarker
public class PhraseLabelFormatter
{
    private PreprocessingContext data;
    private final LabelFormatter formatter;

    public PhraseLabelFormatter(LabelFormatter fmt)
    {
        this.formatter = fmt;
    }

    public String formatLabel(int labelIndex)
    {
        final String label;
        if (labelIndex < data.words.size()) 
        {
            label = formatter.formatLabel(labelIndex);
        } 
        else 
        {
            label = formatter.formatLabel(data.phrases.wordIndices[labelIndex - data.words.size()]);
        }
        return label;
    }
}
