package bellatro;

/**
 * Japanese pipeline stage; the title and query flags are set when the index is built.
 */
@LicenseMarker
public class FlagStage
{
    public void run()
    {
    }
}
