// Stand-in for the host framework: marker interface of generated attribute descriptors.
package org.welnorix.util.attribute;

/**
 * Implemented by the generated descriptor of a {@link Bindable} class.
 */
public interface IBindableDescriptor
{
}
