// Stand-in for the licensing library's exception type: only what the engine calls.
package com.carrotsearch.licensing;

/**
 * Thrown when a licence problem is found.
 */
public class LicenseException extends RuntimeException
{
    private static final long serialVersionUID = 1L;

    public LicenseException(String message)
    {
        super(message);
    }
}
