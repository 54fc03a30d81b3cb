// Stand-in for the host framework: descriptor of MultilingualClustering (it declares no
// attributes here).
package org.welnorix.text.clustering;

import java.util.Map;

/**
 * Metadata and a map builder for {@link MultilingualClustering}.
 */
public final class MultilingualClusteringDescriptor
{
    public static final class Attributes
    {
        private Attributes()
        {
        }
    }

    public static final Attributes attributes = new Attributes();

    private MultilingualClusteringDescriptor()
    {
    }

    public static class AttributeBuilder
    {
        public final Map<String, Object> map;

        protected AttributeBuilder(Map<String, Object> map)
        {
            this.map = map;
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
