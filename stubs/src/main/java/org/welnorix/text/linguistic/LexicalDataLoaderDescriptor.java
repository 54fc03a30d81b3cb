// Stand-in for the host framework: descriptor of the lexical resource attributes.
package org.welnorix.text.linguistic;

import org.welnorix.util.attribute.AttributeInfo;

/**
 * Metadata of the lexical resource attributes.
 */
public final class LexicalDataLoaderDescriptor
{
    private static final String CLASS_NAME = "org.welnorix.text.linguistic.LexicalDataLoader";

    public static final class Attributes
    {
        public final AttributeInfo reloadResources = new AttributeInfo(
            "reload-resources", CLASS_NAME, "reloadResources", "Reloads lexical resources on the next request.",
            null, null, null, null, null, null);
        public final AttributeInfo resourceLookup = new AttributeInfo(
            "resource-lookup", CLASS_NAME, "resourceLookup", "Where lexical resources are looked up.",
            null, null, null, null, null, null);

        private Attributes()
        {
        }
    }

    public static final Attributes attributes = new Attributes();

    private LexicalDataLoaderDescriptor()
    {
    }
}
