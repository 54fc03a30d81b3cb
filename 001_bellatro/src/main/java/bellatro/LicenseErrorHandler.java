package bellatro;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Stops license parsing on any XML error; warnings are ignored.
 */
final class LicenseErrorHandler implements ErrorHandler
{
    public void warning(SAXParseException e)
    {
        // Ignored.
    }

    public void error(SAXParseException e) throws SAXException
    {
        throw e;
    }

    public void fatalError(SAXParseException e) throws SAXException
    {
        throw e;
    }
}
