// Stand-in for the host framework: the @PassesValueOf annotation (written from its uses in the engine).
package org.welnorix.util.attribute.constraint;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A String value bound to this attribute is converted with the static valueOf(String) of the given class.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PassesValueOf
{
    Class<?> valueOfClass();
}
