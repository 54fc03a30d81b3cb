// Stand-in for the host framework: base class of processing components.
package org.welnorix.core;

/**
 * Base of the components a {@link Controller} runs: <code>init</code> once, then
 * <code>process</code>, then <code>dispose</code>.
 */
public abstract class ProcessingComponentBase
{
    public void init(IControllerContext context)
    {
    }

    public void process()
    {
    }

    public void dispose()
    {
    }
}
