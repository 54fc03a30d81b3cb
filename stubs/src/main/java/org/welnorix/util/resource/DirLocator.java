// Stand-in for the host framework: finds resources as files in a directory.
package org.welnorix.util.resource;

import java.io.File;

/**
 * Finds a resource as a readable file of that name in one directory.
 */
public final class DirLocator implements IResourceLocator
{
    private final File dir;

    public DirLocator(String dir)
    {
        this.dir = new File(dir).getAbsoluteFile();
    }

    public IResource [] getAll(String resourceName)
    {
        final File file = new File(dir, resourceName);
        if (file.isFile() && file.canRead())
        {
            return new IResource [] {new FileResource(file)};
        }
        return new IResource [0];
    }

    @Override
    public boolean equals(Object obj)
    {
        return obj instanceof DirLocator && ((DirLocator) obj).dir.equals(dir);
    }

    @Override
    public int hashCode()
    {
        return dir.hashCode();
    }

    @Override
    public String toString()
    {
        return "[directory: " + dir.getPath() + "]";
    }
}
