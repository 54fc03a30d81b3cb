// Stand-in for the host framework: finds resources through a class loader.
package org.welnorix.util.resource;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

/**
 * Finds every resource of a name a class loader sees; equal to another for the same loader.
 */
public final class ClassLoaderLocator implements IResourceLocator
{
    private final ClassLoader loader;

    public ClassLoaderLocator(ClassLoader loader)
    {
        this.loader = loader;
    }

    public IResource [] getAll(String resourceName)
    {
        return getAll(loader, resourceName);
    }

    /**
     * The resources of the name the loader finds; none for a null loader or when the loader fails.
     */
    static IResource [] getAll(ClassLoader loader, String resourceName)
    {
        final List<IResource> resources = new ArrayList<IResource>();
        if (loader != null)
        {
            try
            {
                for (Enumeration<URL> urls = loader.getResources(resourceName); urls.hasMoreElements();)
                {
                    resources.add(new URLResource(urls.nextElement()));
                }
            }
            catch (IOException e)
            {
                // Nothing found.
            }
        }
        return resources.toArray(new IResource [resources.size()]);
    }

    @Override
    public boolean equals(Object obj)
    {
        return obj instanceof ClassLoaderLocator && ((ClassLoaderLocator) obj).loader == loader;
    }

    @Override
    public int hashCode()
    {
        return System.identityHashCode(loader);
    }

    @Override
    public String toString()
    {
        return "[class loader: " + loader + "]";
    }
}
