/*
 * Receives SAX events for a license XML document, building a License from element text while
 * feeding every non-blank element name, text run and, in version 1.2, attribute into a content
 * digest. Open elements are tracked as one slash-joined path, so each value is recognised by its
 * full path from the root. The root's version attribute picks the format, and older or unknown
 * versions stop parsing. A signature processing instruction is captured but kept out of the
 * digest, and endDocument turns the digest into the bytes later checked against that signature.
 */
package bellatro;

import com.carrotsearch.licensing.LicenseException;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

final class LicenseParser implements ContentHandler
{
    /** Digest reference. */
    private final ContentDigest digest;

    /**
     * Character data since the last tag; it may arrive over several characters calls, so it is
     * joined here and cleared at each start and end tag.
     */
    private final StringBuffer text = new StringBuffer();

    private final StringBuffer content = new StringBuffer();

    /**
     * Slash-joined names of open elements, e.g. /license/products/product; empty before the root
     * opens and after it closes.
     */
    private final StringBuffer elementPath = new StringBuffer();
    
    /**
     * Created once per parser; startDocument does not replace it, so a second parse would add to
     * the same object.
     */
    private License license = new License();
    private Product product;
    private String attrName;
    /**
     * 2 for version 1.1, 3 for version 1.2; 0 until the root element is read.
     */
    private int formatVersion;
    private String signature;
    private byte [] contentBytes;
    
    // --------------------------------------------------------------
    //
    // ContentHandler methods.
    //
    // --------------------------------------------------------------

    LicenseParser( ContentDigest digest)
    {
        this.digest = digest;
    }

    public void startDocument()
    {
        elementPath.setLength(0);
        signature = null;
        // Reset here so the digest covers only this document.
        digest.reset();

        content.setLength( 0);
        text.setLength( 0);
    }

    public void endDocument()
    {
        // getContentBytes returns null until this has run.
        this.contentBytes = new byte [digest.getDigestSize()];
        digest.doFinal( this.contentBytes, 0);
    }

    public void startElement(String uri, String localName, String qName, Attributes attributes)
        throws SAXException
    {
        // Flushes text that came before this child element, so the digest receives content in
        // document order.
        updateDigest( text.toString());
        updateDigest( qName);
        text.setLength( 0);

        // An empty path means this is the root element, the only one whose version is checked;
        // e.g. version 1.2 gives formatVersion 3.
        if (elementPath.length() == 0)
        {
            String version = getAttributeValue("version", attributes);
            if (version == null || version.trim().length() == 0)
            {
                throw new LicenseException("Legacy license with no version number. Please contact customer support to upgrade.");
            }

            if ("1.0".equals(version))
            {
                throw new LicenseException("Legacy 1.0 license. Please contact customer support to upgrade.");
            }
            else if ("1.1".equals(version))
            {
                this.formatVersion = 2;
            }
            else if ("1.2".equals(version))
            {
                this.formatVersion = 3;
            }
            else
            {
                throw new LicenseException("Unrecognized license version number: " + version);
            }
        }

        elementPath.append('/');
        elementPath.append(qName);
        final String currentPath = elementPath.toString();

        if (this.formatVersion == 2 || this.formatVersion == 3)
        {
            if ( currentPath.equals( "/license/products/product"))
            {
                // Filled by the name and attribute children, then added to the license at the
                // closing product tag.
                this.product = new Product();
            }
            else if ( currentPath.equals( "/license/products/product/attribute"))
            {
                // Kept until the matching end tag, where the element's text becomes the
                // attribute's value.
                this.attrName = getAttributeValue("name", attributes);
                if (this.attrName == null)
                    throw new SAXException("Attribute name is required.");
            }
        }
        
        // Attributes are hashed in reverse index order, with a null name or value taken as empty;
        // version 1.1 hashes no attributes at all.
        if (this.formatVersion == 3)
        {
            /* Include all attributes in the digest. */
            for (int i = attributes.getLength() - 1; i >= 0; i--)
            {
                updateDigest( nullToEmpty( attributes.getQName(i)));
                updateDigest( nullToEmpty( attributes.getValue(i)));
            }
        }
    }
    
    /**
     * Returns an empty string for strings null or the string itself otherwise. 
     */
    private static String nullToEmpty( String s)
    {
        return s == null ? "" : s;
    }    
    
    public void endElement(String uri, String localName, String qName)
        throws SAXException
    {
        final String data = text.toString();
        text.setLength( 0);

        updateDigest( data);
        updateDigest( qName);

        // Still ends with the closing element, because the path is trimmed only after the checks
        // below.
        final String path = elementPath.toString();    
        try
        {
            if ( this.formatVersion == 2 || this.formatVersion == 3)
            {
                if ( path.equals( "/license/issuer"))
                {
                    license.setIssuer( data);
                }
                else if ( path.equals( "/license/issued"))
                {
                    license.setIssued( parseDate( data));
                }
                else if ( path.equals( "/license/expires"))
                {
                    // Only the exact text never means no expiry; any other text must be a
                    // dd-MM-yyyy date.
                    if ("never".equals(data)) {
                        license.setNeverExpires();
                    }
                    else
                        license.setExpires(parseDate( data) );
                }
                else if ( path.equals( "/license/maintenance-expires"))
                {
                    if ("never".equals(data)) {
                        license.setMaintenanceNever();
                    }
                    else
                        license.setMaintenanceExpires(parseDate( data) );
                }
                else if ( path.equals( "/license/licensee"))
                {
                    license.setLicensee( data);
                }
                else if ( path.equals( "/license/products/product"))
                {
                    // Checked at the closing tag, once the name child has been seen.
                    if ( product.getName() == null)
                        throw new SAXException("Name is required.");

                    license.addProduct( product);
                }
                else if ( path.equals( "/license/products/product/name"))
                {
                    product.setName( data);
                }
                else if ( path.equals( "/license/products/product/attribute"))
                {
                    product.putAttribute( this.attrName, data);
                }
            } 
            else 
            {
                throw new RuntimeException();
            }
        }
        catch (ParseException e)
        {
            // A malformed date surfaces as a SAXException, which LicenseVerifier reports as broken
            // XML.
            throw new SAXException( "");
        }
    
        // Remove one path element.
        final String curr = elementPath.toString();
        // Drops the last segment: /license/issuer becomes /license, and closing the root leaves an
        // empty path.
        elementPath.setLength( curr.lastIndexOf( "/"));
    }

    public void characters(char[] ch, int start, int length)
    {
        text.append(ch, start, length);
    }

    public void processingInstruction( String target, String data)
    {
        // Processing instructions never reach the digest, so the signature can sit inside the very
        // document it signs.
        if ("signature".equals( target))
        {
            signature = data;
        }
    }

    public void skippedEntity( String name) throws SAXException
    {
        // An entity the parser did not expand stops the parse.
        throw new SAXException( "Skipped entities not allowed: " + name);
    }

    // ------------------------------------------------------------
    //
    // Ignored events.
    //
    // ------------------------------------------------------------
    
    public void setDocumentLocator(Locator locator) {}
    public void startPrefixMapping(String prefix, String uri) {}
    public void endPrefixMapping(String prefix) {}
    public void ignorableWhitespace(char[] ch, int start, int length) {}
    
    /**
     * Returns the final license object.
     */
    public License getLicense()
    {
        return this.license;
    }
    
    /**
     * Parse a date.
     */
    protected Date parseDate( String date) throws ParseException
    {
        // Round-trip check: the parsed date is formatted again and must equal the input exactly,
        // which rejects a day of 32 rolling into the next month or a day written 1 instead of 01.
        SimpleDateFormat fmt = new SimpleDateFormat( "dd-MM-yyyy", Locale.ENGLISH);
        Date dt = fmt.parse( date);
        if (!fmt.format( dt).equals( date))
        {
            System.out.println( fmt.format( dt));
            throw new ParseException( "Date incorrect: " + fmt.format(dt), 0);
        }
        return dt;
    }

    /**
     * Update the digest from a string. Will skip whitespace characters.
     */
    private void updateDigest( String chars)
    {
        // Whitespace-only strings are skipped, so indentation between tags does not change the
        // digest; non-blank text is hashed untrimmed.
        if ( chars.trim().length() == 0)
            return;

        try
        {
            this.content.append( chars);
            byte [] bytes = chars.getBytes( "UTF-8");
            this.digest.update( bytes, 0, bytes.length);
        }
        catch (UnsupportedEncodingException e)
        {
            throw new RuntimeException( "UTF-8 must be supported.");
        }
    }

    /**
     * Retrieve attribute value.
     */
    private String getAttributeValue(String qName, Attributes attributes)
    {
        // Returns null when the attribute is absent.
        for (int i = attributes.getLength() - 1; i >= 0; i--)
        {
            if ( qName.equals( attributes.getQName(i) ))
                return attributes.getValue(i);
        }
        
        return null;
    }

    public Signature getSignature()
    {
        // Null when no signature instruction appeared in the document.
        if ( this.signature == null)
            return null;
        else
            return new Signature( this.signature);
    }
    
    /**
     * Return bytes which should be verified (taken from the digest).
     */
    public byte [] getContentBytes()
    {
        return this.contentBytes;
    }
}
