// Stand-in for the host framework: finds resources by name.
package org.welnorix.util.resource;

/**
 * Finds resources by name in one place.
 */
public interface IResourceLocator
{
    /**
     * All resources of the given name in this place, an empty array if none.
     */
    IResource [] getAll(String resourceName);
}
