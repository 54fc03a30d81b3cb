// Stand-in for the host framework: the @Processing annotation (written from its uses in the engine).
package org.welnorix.core.attribute;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an attribute bound before each process call (inputs) or collected after it (outputs).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Processing
{
}
