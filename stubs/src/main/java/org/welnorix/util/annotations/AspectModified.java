// Stand-in for the host framework: the @AspectModified annotation (written from its uses in the engine).
package org.welnorix.util.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Notes that a method is changed in another build of the product (documentation only).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AspectModified
{
    String value();
}
