// Stand-in for the host framework: the @Level annotation (written from its uses in the engine).
package org.welnorix.util.attribute;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Expertise level of an attribute.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Level
{
    AttributeLevel value();
}
