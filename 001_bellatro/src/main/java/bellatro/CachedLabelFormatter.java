/*
 * Returns a label's preformatted text from the preprocessing data, or, when that entry is null,
 * formats the label's feature index with the fallback phrase formatter.
 */
package bellatro;

@LicenseMarker
public class CachedLabelFormatter
{
    private PreprocessingContext data;
    private PhraseLabelFormatter fallbackFormatter;

    public CachedLabelFormatter(PhraseLabelFormatter formatter)
    {
        this.fallbackFormatter = formatter;
    }

    public String formatLabel(int labelIndex)
    {
        final String l = data.labels.formattedWords[labelIndex];

        return l != null ? l : fallbackFormatter.formatLabel(data.labels.featureIndices[labelIndex]);
    }
}
