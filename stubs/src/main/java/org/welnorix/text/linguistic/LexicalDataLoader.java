// Stand-in for the host framework: holder named by @Bindable(inherit = ...) for the lexical
// resource attributes.
package org.welnorix.text.linguistic;

/**
 * Names the lexical resource attributes ("reload-resources", "resource-lookup"); see
 * {@link LexicalDataLoaderDescriptor}.
 */
public final class LexicalDataLoader
{
    private LexicalDataLoader()
    {
    }
}
