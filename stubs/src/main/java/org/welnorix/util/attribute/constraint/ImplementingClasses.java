// Stand-in for the host framework: the @ImplementingClasses annotation (written from its uses in the engine).
package org.welnorix.util.attribute.constraint;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Classes an attribute value may have (metadata only).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ImplementingClasses
{
    Class<?>[] classes();

    boolean strict();
}
