// Stand-in for the host framework: a resource in a file.
package org.welnorix.util.resource;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A resource in a file; equal to another for the same absolute path.
 */
public final class FileResource implements IResource
{
    private final File file;

    public FileResource(File file)
    {
        this.file = file.getAbsoluteFile();
    }

    public InputStream open() throws IOException
    {
        return new FileInputStream(file);
    }

    @Override
    public boolean equals(Object obj)
    {
        return obj instanceof FileResource && ((FileResource) obj).file.equals(file);
    }

    @Override
    public int hashCode()
    {
        return file.hashCode();
    }

    @Override
    public String toString()
    {
        return "[file: " + file.getPath() + "]";
    }
}
