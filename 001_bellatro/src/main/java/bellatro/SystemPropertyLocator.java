package bellatro;

import java.io.File;
import java.net.URI;

import org.apache.commons.lang.ObjectUtils;
import org.welnorix.util.resource.FileResource;
import org.welnorix.util.resource.IResource;
import org.welnorix.util.resource.IResourceLocator;
import org.welnorix.util.resource.URLResource;

/**
 * {@link IResourceLocator} that reads the path (file or URI) of the resource
 * from a system property, regardless of the requested resource name.
 */
class SystemPropertyLocator implements IResourceLocator
{

    /**
     * Name of the system property to use to locate the resource.
     */
    private final String propertyName;
    
    /**
     * Creates a new {@link SystemPropertyLocator} with the specified property
     * name.
     * 
     * @param propertyName
     *            the name of the system property to use to render the
     *            location of the resource. 
     */
    public SystemPropertyLocator(String propertyName)
    {
        this.propertyName = propertyName;
    }

    /**
     * The resource name is ignored. The property value is tried first as a readable file, then as
     * a URI.
     */
    public IResource [] getAll(String resourceName)
    {
        if (propertyName != null)
        {
            String property = System.getProperty( propertyName);
            if (property != null)
            {
                File f = new File( property);
                // A missing path, a directory or an unreadable file falls through to the URI
                // attempt.
                if (f.isFile() && f.canRead())
                {
                    return new IResource [] { new FileResource( f) };
                }

                try
                {
                    // Any failure, including a relative or malformed URI, is swallowed and yields
                    // an empty array.
                    URI u = new URI( property);
                    return new IResource [] { new URLResource( u.toURL()) };
                } catch (Exception e)
                {
                }
            }
        }

        return new IResource[] {};
    }    
    
    @Override
    public int hashCode()
    {
        // Equality and hashing depend only on the property name, not on its current value.
        return ObjectUtils.hashCode( propertyName);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == this) return true;
        if (obj == null || !(obj instanceof SystemPropertyLocator))
            return false;
        else
            return ObjectUtils.equals( propertyName, ((SystemPropertyLocator) obj).propertyName);
    }
    
    @Override
    public String toString()
    {
        // The property is read at call time, so the text reflects its current value.
        return getClass().getName() + " [system property: "
                            + propertyName + "=" + System.getProperty(propertyName, "(empty)") + "]";
    }
}
