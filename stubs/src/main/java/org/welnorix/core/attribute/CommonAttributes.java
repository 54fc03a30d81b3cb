// Stand-in for the host framework: holder named by @Bindable(inherit = ...) for the shared
// query/documents/clusters attributes.
package org.welnorix.core.attribute;

/**
 * Names the attributes shared by all components ("query", "documents", "clusters"); see
 * {@link CommonAttributesDescriptor}.
 */
public final class CommonAttributes
{
    private CommonAttributes()
    {
    }
}
