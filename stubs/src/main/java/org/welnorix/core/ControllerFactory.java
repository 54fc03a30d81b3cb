// Stand-in for the host framework: creates controllers.
package org.welnorix.core;

/**
 * Creates {@link Controller}s.
 */
public final class ControllerFactory
{
    private ControllerFactory()
    {
    }

    /**
     * A controller for the given component classes. This stand-in neither caches nor pools: each
     * {@link Controller#process} call creates fresh components.
     */
    public static Controller createCachingPooling(Class<?>... componentClasses)
    {
        return new Controller();
    }
}
