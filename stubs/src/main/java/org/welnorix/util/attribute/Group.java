// Stand-in for the host framework: the @Group annotation (written from its uses in the engine).
package org.welnorix.util.attribute;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Group an attribute is shown in.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Group
{
    String value();
}
