// Stand-in for the host framework: the @Bindable annotation (written from its uses in the engine).
package org.welnorix.util.attribute;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a class whose attribute fields are bound; the controller descends into field values of such classes.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Bindable
{
    /** Classes this one takes shared attribute metadata from. */
    Class<?>[] inherit() default {};
}
