// Stand-in for the host framework: a readable resource.
package org.welnorix.util.resource;

import java.io.IOException;
import java.io.InputStream;

/**
 * A resource that can be opened for reading. Implementations compare by what they point at.
 */
public interface IResource
{
    /**
     * A new stream over the resource's content; the caller closes it.
     */
    InputStream open() throws IOException;
}
