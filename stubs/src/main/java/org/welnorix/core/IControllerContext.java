// Stand-in for the host framework: the IControllerContext interface.
package org.welnorix.core;

/**
 * Context a controller hands to a component's init.
 */
public interface IControllerContext
{
}
