// Stand-in for the host framework: injects values into fields by the fields' declared types.
package org.welnorix.util.attribute;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Injection of values into object graphs by field type.
 */
public final class AttributeBinderInjector
{
    private AttributeBinderInjector()
    {
    }

    /**
     * For each object, sets every non-static, non-final field (declared in its class or a
     * superclass) whose declared type is a key of <code>values</code> to that key's value, null
     * included; then descends into the non-null values of its non-static fields (final ones too)
     * whose runtime class carries the <code>marker</code> annotation. Each object is visited once;
     * collections are not entered.
     */
    public static void injectByType(Class<? extends Annotation> marker, Map<Class<?>, Object> values,
        Object... objects)
    {
        final Set<Object> visited = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
        for (Object object : objects)
        {
            inject(object, marker, values, visited);
        }
    }

    private static void inject(Object object, Class<? extends Annotation> marker, Map<Class<?>, Object> values,
        Set<Object> visited)
    {
        if (object == null || !visited.add(object))
        {
            return;
        }

        for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass())
        {
            for (Field field : c.getDeclaredFields())
            {
                final int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || !field.trySetAccessible())
                {
                    continue;
                }

                try
                {
                    if (!Modifier.isFinal(modifiers) && values.containsKey(field.getType()))
                    {
                        field.set(object, values.get(field.getType()));
                    }

                    final Object value = field.get(object);
                    if (value != null && value.getClass().isAnnotationPresent(marker))
                    {
                        inject(value, marker, values, visited);
                    }
                }
                catch (IllegalAccessException e)
                {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
