// Stand-in for the host framework: attribute expertise levels.
package org.welnorix.util.attribute;

/**
 * Expertise level of an attribute.
 */
public enum AttributeLevel
{
    BASIC, MEDIUM, ADVANCED
}
