package bellatro;

/**
 * Japanese pipeline stage; no synonym sets are made, so the default empty sets stay.
 */
@LicenseMarker
public class SynonymStage
{
    public void run()
    {
    }
}
