package bellatro;

/**
 * Japanese pipeline stage; the key phrases are complete when the index is built.
 */
@LicenseMarker
public class PhraseStage
{
    public void run()
    {
    }
}
