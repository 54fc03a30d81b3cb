package bellatro;

/**
 * Records the lowercase form of every lexicon word as its stem, so that case variants make one
 * word.
 */
@LicenseMarker
public class NormalizeStage
{
    private PreprocessingContext context;

    public void run()
    {
        final WordIndex wordIndex = context.wordIndex;
        // Lowercase forms added here are normalized too: the loop reads the growing size.
        for (int i = 0; i < wordIndex.size(); i++)
        {
            wordIndex.setStem(i, wordIndex.toIndex(wordIndex.lowercase(i)));
        }
    }
}
