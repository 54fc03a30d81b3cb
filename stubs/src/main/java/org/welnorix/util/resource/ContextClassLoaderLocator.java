// Stand-in for the host framework: finds resources through the thread's context class loader.
package org.welnorix.util.resource;

/**
 * Finds resources through the context class loader of the calling thread (read at each call).
 * All instances are equal.
 */
public final class ContextClassLoaderLocator implements IResourceLocator
{
    public IResource [] getAll(String resourceName)
    {
        return ClassLoaderLocator.getAll(Thread.currentThread().getContextClassLoader(), resourceName);
    }

    @Override
    public boolean equals(Object obj)
    {
        return obj instanceof ContextClassLoaderLocator;
    }

    @Override
    public int hashCode()
    {
        return ContextClassLoaderLocator.class.hashCode();
    }

    @Override
    public String toString()
    {
        return "[context class loader]";
    }
}
