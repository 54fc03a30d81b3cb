package bellatro;

/**
 * Japanese pipeline stage; no work is left for it.
 */
@LicenseMarker
public class ConfigStage
{
    public void run()
    {
    }
}
