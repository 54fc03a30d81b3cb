// Stand-in for the host framework: factory of attribute values.
package org.welnorix.util.attribute;

/**
 * An attribute value given as a factory: the controller binds the object {@link #create()}
 * returns.
 */
public interface IObjectFactory<T>
{
    T create();
}
