/*
 * Resource locator that returns the same one-element array, holding its single resource, for every
 * requested name. Its equality and hash code depend only on that resource.
 */
package bellatro;

import java.util.Arrays;

import org.apache.commons.lang.ObjectUtils;
import org.welnorix.util.resource.IResource;
import org.welnorix.util.resource.IResourceLocator;

public final class SingleResourceLocator implements IResourceLocator
{
    private final IResource [] resources;

    public SingleResourceLocator(IResource resource)
    {
        this.resources = new IResource [] {resource};
    }
    
    public IResource[] getAll(String resourceName)
    {
        return resources;
    }
    
    @Override
    public int hashCode()
    {
        return resources[0].hashCode();
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == this) return true;
        // ObjectUtils.equals treats two null resources as equal, so two locators built from null
        // also compare equal.
        if (obj == null || !(obj instanceof SingleResourceLocator))
            return false;
        else
            return ObjectUtils.equals( resources[0], ((SingleResourceLocator) obj).resources[0]);
    }
    
    @Override
    public String toString()
    {
        return getClass().getName() + " [resource: " + Arrays.toString(resources) + "]";
    }
}
