/*
 * Holds one licensed product's name, lowercased on set so lookups ignore case, and its string
 * attributes keyed by attribute name.
 */
package bellatro;

import java.util.HashMap;

final class Product
{
    private final HashMap attrs = new HashMap();
    private String name;

    // Name.
    public void setName(String n)
    {
        this.name = normalize(n);
    }

    public String getName()
    {
        return this.name;
    }
    
    // Attributes.
    public void putAttribute( String key, String value)
    {
        this.attrs.put( key, value);
    }
    
    public String getAttribute( String key)
    {
        return (String) this.attrs.get( key);
    }
    
    // Helper.
    static String normalize( String s)
    {
        // Lowercases using the default locale.
        return s.toLowerCase();
    }
}
