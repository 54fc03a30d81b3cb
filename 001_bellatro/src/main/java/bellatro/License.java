/*
 * Holds the fields read from one license and checks them: checkFields confirms the required values
 * are present and that the expiry and maintenance settings agree, while verify adds time checks
 * against the current clock and a caller-supplied maintenance date. Products sit in a map keyed by
 * their lowercased name, so product lookups ignore case.
 */
package bellatro;

import com.carrotsearch.licensing.LicenseException;

import java.util.Date;
import java.util.HashMap;

final class License
{
    private String issuer;
    private String licensee;

    /**
     * Package-visible so LicenseVerifier can read the issue date and maintenance settings
     * directly, for example to default maintenance to one year after issue.
     */
    Date issued;
    private Date expires;
    boolean perpetual;
    Date maintenanceExpires;
    boolean maintenancePerpetual;

    /**
     * A later product with the same name replaces the earlier one, because Product.setName
     * lowercases the name before it is used as the key.
     */
    private HashMap products = new HashMap(); // (string,Product)

    // ------------------------------------------------------------
    //
    // Verification.
    //
    // ------------------------------------------------------------

    /**
     * Verify this license against the current date; the maintenance period is checked
     * against the given date.
     */
    public void verify(Date checkMaintenanceAt)
    {
        checkFields();

        Date now = new Date();
        // Uses the machine clock at call time; since before and after are strict, a moment equal
        // to the issue or expiry instant passes.
        if (now.before(issued))
        {
            throw new LicenseException("License issued in the future.");
        }

        if (!perpetual && now.after(expires))
        {
            throw new LicenseException("License expired.");
        }

        // Maintenance uses the supplied date, not now: LicenseVerifier passes the issue date when
        // loading and the caller's date in checkProducts.
        if (!maintenancePerpetual && checkMaintenanceAt.after(maintenanceExpires))
        {
            throw new LicenseException("The product is not covered by the maintenance period. Apply for an upgrade or contact customer support.");
        }
    }
    
    void checkFields()
    {
        // At least one product is required.
        if (issuer == null || licensee == null || products.size() == 0 || issued == null)
            throw new LicenseException("License is missing the required fields.");

        // Flag and date must agree: perpetual means no expiry date, otherwise a date that is not
        // before the issue date.
        if (perpetual)
        {
            if (expires != null)
                throw new LicenseException("Unexpected expiration combination.");
        } else
        {
            if (expires == null)
                throw new LicenseException("Missing expiration period.");
            if (issued.after(expires))
                throw new LicenseException("Issued date must be before expires date.");
        }
        
        if (maintenancePerpetual)
        {
            if (maintenanceExpires != null)
                throw new LicenseException("Unexpected maintenance combination.");
        } else
        {
            if (maintenanceExpires == null)
                throw new LicenseException("Missing maintenance expiration period.");
            // Maintenance may end on the issue date itself, but not before it.
            if (maintenanceExpires.before(issued))
                throw new LicenseException("Maintenance period before license issue date.");
        }
    }

    // -----------------------------------------------------
    //
    // Description fields.
    //
    // -----------------------------------------------------
    
    void setIssuer( String issuer)
    {
        this.issuer = issuer;
    }

    void setLicensee( String licensee)
    {
        this.licensee = licensee;
    }

    void setIssued( Date date)
    {
        this.issued = date;
    }

    Date getIssued()
    {
        return issued;
    }

    void setExpires( Date date)
    {
        // Each of these setters changes the flag and the date together, keeping the pairing that
        // checkFields requires.
        this.perpetual = false;
        this.expires = date;
    }

    void setNeverExpires()
    {
        this.perpetual = true;
        this.expires = null;
    }
    
    public void setMaintenanceNever()
    {
        this.maintenancePerpetual = true;
        this.maintenanceExpires = null;
    }
    
    public void setMaintenanceExpires( Date date)
    {
        this.maintenancePerpetual = false;
        this.maintenanceExpires = date;
    }    

    // --- products.

    void addProduct(Product product)
    {
        this.products.put( product.getName(), product);
    }

    // --- attributes.

    String getProductAttribute( String productName, String attrName)
    {
        // Normalize the name.
        productName = Product.normalize( productName);
        
        // The name is already normalized here, and hasProduct lowercases it again, which leaves it
        // unchanged.
        if (hasProduct( productName))
        {
            return ((Product) products.get( productName)).getAttribute( attrName);
        } else
        {
            return null;
        }
    }
    
    boolean hasProduct( String product)
    {
        return this.products.containsKey( Product.normalize( product));
    }
}
