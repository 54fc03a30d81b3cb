// Stand-in for the host framework: reads simple-xml documents from a resource lookup.
package org.welnorix.util.simplexml;

import java.io.IOException;
import java.io.InputStream;

import org.simpleframework.xml.convert.AnnotationStrategy;
import org.simpleframework.xml.core.Persister;
import org.welnorix.util.resource.IResource;
import org.welnorix.util.resource.ResourceLookup;

/**
 * Reading of XML resources with simple-xml.
 */
public final class PersisterHelpers
{
    private PersisterHelpers()
    {
    }

    /**
     * Reads the first resource of the name as an object of the class (with converters from
     * <code>@Convert</code> annotations applied). Returns <code>null</code> if there is no such
     * resource and it is not required.
     * 
     * @throws IOException if a required resource is missing, or the resource cannot be read or
     *             parsed.
     */
    public static <T> T read(ResourceLookup lookup, String resourceName, Class<T> clazz, boolean required)
        throws IOException
    {
        final IResource resource = lookup.getFirst(resourceName);
        if (resource == null)
        {
            if (required)
            {
                throw new IOException("Required resource not found: " + resourceName);
            }
            return null;
        }

        final InputStream stream = resource.open();
        try
        {
            return new Persister(new AnnotationStrategy()).read(clazz, stream);
        }
        catch (IOException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new IOException("Could not parse " + resource + ": " + e.getMessage(), e);
        }
        finally
        {
            stream.close();
        }
    }
}
