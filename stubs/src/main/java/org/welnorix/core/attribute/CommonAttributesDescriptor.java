// Stand-in for the host framework: descriptor and builder of the shared attributes.
package org.welnorix.core.attribute;

import java.util.List;
import java.util.Map;

import org.welnorix.core.Document;
import org.welnorix.util.attribute.AttributeInfo;

/**
 * Metadata and a map builder for the attributes shared by all components.
 */
public final class CommonAttributesDescriptor
{
    private static final String CLASS_NAME = "org.welnorix.core.attribute.CommonAttributes";

    public static final class Attributes
    {
        public final AttributeInfo query = new AttributeInfo(
            "query", CLASS_NAME, "query", "Query that produced the documents.",
            null, null, null, null, null, null);
        public final AttributeInfo documents = new AttributeInfo(
            "documents", CLASS_NAME, "documents", "Documents to process.",
            null, null, null, null, null, null);
        public final AttributeInfo clusters = new AttributeInfo(
            "clusters", CLASS_NAME, "clusters", "Clusters created by the algorithm.",
            null, null, null, null, null, null);

        private Attributes()
        {
        }
    }

    public static final Attributes attributes = new Attributes();

    private CommonAttributesDescriptor()
    {
    }

    /**
     * Writes attributes into the given map.
     */
    public static class AttributeBuilder
    {
        public final Map<String, Object> map;

        protected AttributeBuilder(Map<String, Object> map)
        {
            this.map = map;
        }

        public AttributeBuilder documents(List<? extends Document> value)
        {
            map.put("documents", value);
            return this;
        }
    }

    /**
     * A builder writing into (not copying) the given map.
     */
    public static AttributeBuilder attributeBuilder(Map<String, Object> map)
    {
        return new AttributeBuilder(map);
    }
}
