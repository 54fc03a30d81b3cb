// Stand-in for the host framework: the @Attribute annotation (written from its uses in the engine).
package org.welnorix.util.attribute;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Declares a field as an attribute bound under the given key.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Attribute
{
    /** Key of the attribute in the attribute map. */
    String key() default "";

    /** Whether the metadata is inherited from the class named in {@link Bindable#inherit()}. */
    boolean inherit() default false;
}
