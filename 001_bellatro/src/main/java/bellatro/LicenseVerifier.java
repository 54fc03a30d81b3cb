package bellatro;

import com.carrotsearch.licensing.LicenseException;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.welnorix.util.annotations.AspectModified;
import org.welnorix.util.resource.DirLocator;
import org.welnorix.util.resource.IResource;
import org.welnorix.util.resource.ResourceLookup;
import org.slf4j.LoggerFactory;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * A class facilitating verification of licenses against products.
 */
public final class LicenseVerifier
{
    private final static transient String TAMPER_WARNING = "Reverse engineering and modification of any of the classes in products distributed by Acme Widgets Ltd. is a VIOLATION OF LICENSE TERMS, resulting in termination of license " 
        + " conditions and subject to legal actions.";
    
    static final String LICENSE_RESOURCE_NAME = "license";
    /**
     * Each name is looked up separately, so each file found under either name is loaded as its own
     * license.
     */
    static final String [] LICENSE_FILE_NAMES = new String [] { "license.xml", ".license.xml" }; 
    
    /**
     * Public key for verifying license signatures. 
     */
    private final LicensePublicKey publicKey;
    
    /**
     * All parsed licenses.
     */
    private ArrayList licenses = new ArrayList();
    
    /**
     * Were there any problems with parsing or verifying individual licenses? 
     */
    private ArrayList errors = new ArrayList(); 
    
    // ------------------------------------------------------------
    //
    // Constructors and license verification.
    //
    // ------------------------------------------------------------

    /**
     * Create the verifier, but do not load any licenses. 
     */
    private LicenseVerifier(LicensePublicKey key)
    {
        this.publicKey = key;
    }

    /**
     * Create the verifier with the application's public key, without loading any licenses.
     */
    LicenseVerifier()
    {
        // The key is read when the verifier is built; a read failure throws a RuntimeException
        // with no message.
        this(loadPublicKey());
    }

    /**
     * Create the verifier and load licenses from the given {@link ResourceLookup} object.
     */
    public LicenseVerifier(ResourceLookup resourceLookup)
    {
        this();
        this.loadLicenses(resourceLookup);
    }
    
    /**
     * @return Return the application's public key.
     */
    static LicensePublicKey loadPublicKey()
    {
        try
        {
            return SignatureUtils.readPublicKey(new ByteArrayInputStream(LicenseKeyData.publicKeyData));
        }
        catch (IOException e)
        {
            throw new RuntimeException();
        }
    }

    /**
     * Verify products against this verifier's licenses. 
     * 
     * @param atDate Date against which the maintenance period is verified.
     * @param products Product names to verify.
     * @throws LicenseException If license does not
     * match any of the given products.
     * @return Returns the set of products which are covered by the current set of licenses.
     */
    public Set checkProducts( Date atDate, String... products)
    {
        // Always logs failures; checkProductsLogged with false stays silent.
        return checkProductsLogged( atDate, true, products);
    }
    
    /**
     * Verify at least one product from the supplied list and optionally, log the results. 
     * 
     * @param atDate Date against which the maintenance period is verified.
     * @param logFailure Should we log all license processing problems? Even if no licenses 
     * have been detected.
     * @param products Product names to verify.
     * @throws LicenseException If license does not
     * match any of the given products.
     * @return Returns the set of products which are covered by the current set of licenses.
     */
    public Set checkProductsLogged( Date atDate, boolean logFailure, String... products)
    {
        // A product is allowed if any license naming it verifies. Licenses that fail still add
        // their messages to errors, which persist across calls.
        final Set allowed = Sets.newHashSet(); 
        for (Iterator i = this.licenses.iterator(); i.hasNext();)
        {
            License license = (License) i.next();
            for (int k = 0; k < products.length; k++)
            {
                if (license.hasProduct(products[k]))
                {
                    try
                    {
                        license.verify(atDate);
                        allowed.add(products[k]);
                    }
                    catch (LicenseException e)
                    {
                        errors.add(e.getMessage());
                    }
                }
            }
        }

        // The first success returns without throwing, and errors gathered so far are not reported.
        if (!allowed.isEmpty())
            return allowed;

        // Create the error log message.
        final ArrayList failureMessages = new ArrayList(errors);
        if (this.licenses.size() > 0)
        {
            // We only display this when there was at least one 
            // license that was properly loaded.
            if (products.length == 1)
                failureMessages.add("Product not covered by existing licenses: " + products[0]);
            else
                failureMessages.add("No license covering any of the required product(s) found.");
        }
        
        // No recorded problems at all: point the user to the manual.
        if (errors.size() == 0)
        {
            failureMessages.add("No license files were found at default locations. See the manual for more info.");
        }

        // Emit error messages to the logger (if requested) and raise the exception back to the caller. 
        final StringBuffer message = new StringBuffer();
        message.append("License problems detected (below): ");
        for (Iterator i = failureMessages.iterator(); i.hasNext();)
        {
            // The header makes message non-empty, so every entry starts on its own line prefixed
            // with " - ".
            if (message.length() > 0) message.append("\n - ");
            message.append(i.next());
        }
        
        if (logFailure)
            LoggerFactory.getLogger("LicenseCheck").error(message.toString());

        // Always throws when nothing is allowed, whether or not the failure was logged.
        throw new LicenseException(message.toString());
    }
    
    public void checkProduct( Date atDate, String product)
    {
        checkProductsLogged( atDate, true, new String [] { product });
    }

    public void checkProductSilently( Date atDate, String product)
    {
        checkProductsLogged( atDate, false, new String [] { product });
    }
    
    /**
     * Returns the value of a given attribute defined for a product. If the product does not exist
     * or does not declare such attribute, returns <code>null</code>.
     * 
     * @param product Product name.
     * @param attr Attribute name.
     * @return Attribute value or null when the attribute is not defined.
     */
    public String getAttribute( String product, String attr)
    {
        // Licenses are searched in load order and the first non-null value wins, so an earlier
        // license shadows later ones.
        for (Iterator i = this.licenses.iterator(); i.hasNext();)
        {
            final License license = (License) i.next();
            final String value = license.getProductAttribute( product, attr);
            if (value != null)
                return value;
        }
        return null;
    }
        

    /**
     * Parse and verify a single license.
     */
    static final License parseLicense( InputStream is, LicensePublicKey publicKey)
    {
        try
        {
            final SAXParserFactory saxParserFactory = SAXParserFactory.newInstance();
            saxParserFactory.setValidating( false);
            // External entities are disabled so parsing reads only the given stream.
            saxParserFactory.setFeature( "http://xml.org/sax/features/external-general-entities", false);
            saxParserFactory.setFeature( "http://xml.org/sax/features/external-parameter-entities", false);
            final XMLReader xmlReader = saxParserFactory.newSAXParser().getXMLReader();
            // The parser hashes the content while reading it; the signature is then checked
            // against that hash.
            LicenseParser licenseParser = new LicenseParser( new DefaultContentDigest());
            xmlReader.setContentHandler( licenseParser);
            xmlReader.setErrorHandler( new LicenseErrorHandler());
            xmlReader.parse( new InputSource( is));
            Signature signature = licenseParser.getSignature();
            byte [] contentBytes = licenseParser.getContentBytes();

            /*
             * Make sure there is a signature and that it matches.
             */
    
            if (signature == null)
            {
                throw new LicenseException( "License unsigned.");
            }

            // The signature covers the digest of element names, text and attributes, not the raw
            // file bytes.
            if (!SignatureUtils.verify( contentBytes, signature, publicKey))
            {
                throw new LicenseException( "Signature does not match license content.");
            }

            License license = licenseParser.getLicense();

            // Without a maintenance period, default to one year from the issue date.
            if (!license.maintenancePerpetual && license.maintenanceExpires == null)
            {
                // The locale only selects the calendar; the default time zone applies.
                final Calendar c = Calendar.getInstance( Locale.ENGLISH);
                c.setTime( license.issued);
                
                c.add( Calendar.YEAR, 1);
                license.setMaintenanceExpires( c.getTime());
            }
            
            // Finally, check the fields
            license.checkFields();
            
            return license;
        } 
        catch (SAXException e) 
        {
            // Parse, configuration and I/O failures all become LicenseException, so callers handle
            // one type.
            throw new LicenseException( "Could not parse the license file (broken XML): " + e.getMessage());
        } catch (ParserConfigurationException e) 
        {
            throw new LicenseException( "XML parser configuration error." );
        } catch (IOException e) 
        {
            throw new LicenseException( "I/O problems when parsing the license file." );
        }
    }
    
    /**
     * Parses a single resource with the license and adds it to the list
     * of valid licenses, in case the license parses and verifies
     * without problems.
     */
    final void loadLicense( IResource resource)
    {
        if (resource == null)
            return;
        
        InputStream is = null;
        try
        {
            is = resource.open();
            final License license = parseLicense( is, publicKey);
            // Maintenance is checked at the issue date, which checkFields already guarantees. At
            // load time this checks mainly the issue and expiry dates against now.
            license.verify(license.getIssued());
            this.licenses.add( license);
        }
        catch (LicenseException e)
        {
            // A bad license is recorded and skipped, and loading continues with the remaining
            // resources.
            errors.add( resource + ": " + e.getMessage());
        }
        catch (IOException e)
        {
            errors.add( resource + ": " + e.getMessage());
        } 
        finally
        {
            try
            {
                if (is != null)
                    is.close();
            }
            catch (IOException e)
            {
                // Failures on close are ignored.
            }
        }
    }
    
    /**
     * Loads all licenses found in the provided resource lookup.
     */
    private void loadLicenses( ResourceLookup lookup)
    {
        // Every location is searched for each file name in turn.
        for (int i = 0; i < LICENSE_FILE_NAMES.length; i++)
        {
            IResource [] licenseResources = lookup.getAll( LICENSE_FILE_NAMES[i]);
            for (int k = 0; k < licenseResources.length; k++)
            {
                final IResource R = licenseResources[k];
                if (R != null)
                {
                    loadLicense( R);
                }
            }
        }
    }
 
    /**
     * Default lookup: user home directory, system property, current working directory
     * and the context class loader.
     */
    @AspectModified("Assembly locator prepended to the list.")
    public static ResourceLookup createDefaultLookup()
    {
        // Locations are added in this order: the home directory (only when the property exists),
        // the file named by the "license" system property, the working directory, and the context
        // class loader.
        final ArrayList locations = Lists.newArrayList();

        final String homePath = System.getProperty( "user.home");
        if (homePath != null)
        {

            locations.add( new DirLocator( homePath));
        }

        // This locator ignores the requested name, so the same file is returned for both names and
        // loaded once per name.
        locations.add( new SystemPropertyLocator( LICENSE_RESOURCE_NAME));
        locations.add( ResourceLookup.Location.CURRENT_WORKING_DIRECTORY.locator); 
        locations.add( ResourceLookup.Location.CONTEXT_CLASS_LOADER.locator);
    
        return new ResourceLookup( locations);
    }
    
    /**
     * Returns the tamper warning. 
     */
    public String toString()
    {
        // Returns a fixed notice rather than any license data.
        return TAMPER_WARNING;
    }
}
