// Stand-in for the host framework: the @DoubleRange annotation (written from its uses in the engine).
package org.welnorix.util.attribute.constraint;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Allowed range of a floating-point attribute (metadata only).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface DoubleRange
{
    double min();

    double max();
}
