// Stand-in for the host framework: an ordered list of resource locators.
package org.welnorix.util.resource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Looks resources up through locators in order. Equal to another lookup with equal locators in
 * the same order.
 */
public final class ResourceLookup
{
    /**
     * Predefined locations.
     */
    public enum Location
    {
        CONTEXT_CLASS_LOADER(new ContextClassLoaderLocator()),
        CURRENT_WORKING_DIRECTORY(new DirLocator(System.getProperty("user.dir")));

        public final IResourceLocator locator;

        private Location(IResourceLocator locator)
        {
            this.locator = locator;
        }
    }

    private final List<IResourceLocator> locators;

    public ResourceLookup(IResourceLocator... locators)
    {
        this(Arrays.asList(locators));
    }

    public ResourceLookup(List<IResourceLocator> locators)
    {
        this.locators = Collections.unmodifiableList(new ArrayList<IResourceLocator>(locators));
    }

    public ResourceLookup(Location... locations)
    {
        final List<IResourceLocator> locators = new ArrayList<IResourceLocator>();
        for (Location location : locations)
        {
            locators.add(location.locator);
        }
        this.locators = Collections.unmodifiableList(locators);
    }

    /**
     * The resources of the name from all locators, in locator order.
     */
    public IResource [] getAll(String resourceName)
    {
        final List<IResource> resources = new ArrayList<IResource>();
        for (IResourceLocator locator : locators)
        {
            resources.addAll(Arrays.asList(locator.getAll(resourceName)));
        }
        return resources.toArray(new IResource [resources.size()]);
    }

    /**
     * The first resource of the name, or <code>null</code> if no locator finds one.
     */
    public IResource getFirst(String resourceName)
    {
        for (IResourceLocator locator : locators)
        {
            final IResource [] resources = locator.getAll(resourceName);
            if (resources.length > 0)
            {
                return resources[0];
            }
        }
        return null;
    }

    @Override
    public boolean equals(Object obj)
    {
        return obj instanceof ResourceLookup && ((ResourceLookup) obj).locators.equals(locators);
    }

    @Override
    public int hashCode()
    {
        return locators.hashCode();
    }

    @Override
    public String toString()
    {
        return "[lookup: " + locators + "]";
    }
}
