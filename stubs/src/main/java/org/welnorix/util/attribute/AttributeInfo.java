// Stand-in for the host framework: attribute metadata entry of the generated descriptors.
package org.welnorix.util.attribute;

/**
 * Metadata of one attribute. Equality is identity.
 */
public final class AttributeInfo
{
    public final String key;
    public final String className;
    public final String fieldName;
    public final String description;
    public final String title;
    public final String label;
    public final String descriptionShort;
    public final String group;
    public final AttributeLevel level;

    /** The entry this one takes shared metadata from, or <code>null</code>. */
    public final AttributeInfo inheritedFrom;

    public AttributeInfo(String key, String className, String fieldName, String description,
        String title, String label, String descriptionShort, String group, AttributeLevel level,
        AttributeInfo inheritedFrom)
    {
        this.key = key;
        this.className = className;
        this.fieldName = fieldName;
        this.description = description;
        this.title = title;
        this.label = label;
        this.descriptionShort = descriptionShort;
        this.group = group;
        this.level = level;
        this.inheritedFrom = inheritedFrom;
    }
}
