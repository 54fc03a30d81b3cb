// Stand-in for the host framework: a resource at a URL.
package org.welnorix.util.resource;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * A resource at a URL; equal to another for the same external form.
 */
public final class URLResource implements IResource
{
    private final URL url;

    public URLResource(URL url)
    {
        this.url = url;
    }

    public InputStream open() throws IOException
    {
        return url.openStream();
    }

    @Override
    public boolean equals(Object obj)
    {
        return obj instanceof URLResource && ((URLResource) obj).url.toExternalForm().equals(url.toExternalForm());
    }

    @Override
    public int hashCode()
    {
        return url.toExternalForm().hashCode();
    }

    @Override
    public String toString()
    {
        return "[url: " + url.toExternalForm() + "]";
    }
}
