// Stand-in for the host framework: runs processing components with attributes bound by key.
package org.welnorix.core;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.welnorix.core.attribute.Init;
import org.welnorix.core.attribute.Processing;
import org.welnorix.util.attribute.Attribute;
import org.welnorix.util.attribute.Bindable;
import org.welnorix.util.attribute.IObjectFactory;
import org.welnorix.util.attribute.Input;
import org.welnorix.util.attribute.Output;
import org.welnorix.util.attribute.Required;
import org.welnorix.util.attribute.constraint.PassesValueOf;

/**
 * Runs processing components. For each component class of a {@link #process} call a new instance
 * is created; <code>@Init @Input</code> attributes are bound before <code>init</code>,
 * <code>@Processing @Input</code> attributes before <code>process</code>, then the
 * <code>@Processing @Output</code> attributes are collected and the component is disposed.
 * Binding descends into field values whose class is {@link Bindable}.
 */
public class Controller
{
    private static final IControllerContext CONTEXT = new IControllerContext()
    {
    };

    /**
     * Runs the components in order on a copy of the attributes (the caller's map is left alone);
     * each component's outputs are visible to the next one and in the result.
     */
    public ProcessingResult process(Map<String, Object> attributes, Class<?>... componentClasses)
    {
        final Map<String, Object> values = new LinkedHashMap<String, Object>(attributes);
        for (Class<?> componentClass : componentClasses)
        {
            final ProcessingComponentBase component = instantiate(componentClass);
            try
            {
                bind(component, Init.class, values);
                component.init(CONTEXT);
                bind(component, Processing.class, values);
                component.process();
                collect(component, values, newVisitedSet());
            }
            finally
            {
                component.dispose();
            }
        }
        return new ProcessingResult(values);
    }

    private static ProcessingComponentBase instantiate(Class<?> componentClass)
    {
        if (!ProcessingComponentBase.class.isAssignableFrom(componentClass))
        {
            throw new IllegalArgumentException("Not a processing component: " + componentClass.getName());
        }
        return (ProcessingComponentBase) newInstance(componentClass);
    }

    private static void bind(Object component, Class<? extends Annotation> phase, Map<String, Object> values)
    {
        bind(component, phase, values, newVisitedSet());
    }

    private static void bind(Object target, Class<? extends Annotation> phase, Map<String, Object> values,
        Set<Object> visited)
    {
        if (!visited.add(target))
        {
            return;
        }

        for (Field field : instanceFields(target))
        {
            final Attribute attribute = field.getAnnotation(Attribute.class);
            final boolean input = attribute != null
                && field.isAnnotationPresent(Input.class) && field.isAnnotationPresent(phase);
            if (input && values.containsKey(attribute.key()))
            {
                set(target, field, attribute.key(), convert(field, values.get(attribute.key())));
            }

            final Object value = get(target, field);
            if (input && value == null && field.isAnnotationPresent(Required.class))
            {
                throw new IllegalArgumentException("Required attribute not bound: " + attribute.key());
            }
            if (value != null && value.getClass().isAnnotationPresent(Bindable.class))
            {
                bind(value, phase, values, visited);
            }
        }
    }

    private static void collect(Object target, Map<String, Object> values, Set<Object> visited)
    {
        if (!visited.add(target))
        {
            return;
        }

        for (Field field : instanceFields(target))
        {
            final Attribute attribute = field.getAnnotation(Attribute.class);
            final Object value = get(target, field);
            if (attribute != null && field.isAnnotationPresent(Output.class)
                && field.isAnnotationPresent(Processing.class))
            {
                values.put(attribute.key(), value);
            }
            if (value != null && value.getClass().isAnnotationPresent(Bindable.class))
            {
                collect(value, values, visited);
            }
        }
    }

    /**
     * The non-static fields of the object's class and its superclasses that can be made
     * accessible.
     */
    private static List<Field> instanceFields(Object target)
    {
        final List<Field> fields = new ArrayList<Field>();
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass())
        {
            for (Field field : c.getDeclaredFields())
            {
                if (!Modifier.isStatic(field.getModifiers()) && field.trySetAccessible())
                {
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    /**
     * An {@link IObjectFactory} gives the object it creates, a {@link Class} (for a field not
     * typed Class) a new instance of it, and a String for a {@link PassesValueOf} field the result
     * of that class's <code>valueOf(String)</code>.
     */
    private static Object convert(Field field, Object value)
    {
        if (value instanceof IObjectFactory)
        {
            value = ((IObjectFactory<?>) value).create();
        }
        if (value instanceof Class && field.getType() != Class.class)
        {
            value = newInstance((Class<?>) value);
        }
        final PassesValueOf passesValueOf = field.getAnnotation(PassesValueOf.class);
        if (value instanceof String && passesValueOf != null && field.getType() != String.class)
        {
            try
            {
                value = passesValueOf.valueOfClass().getMethod("valueOf", String.class).invoke(null, value);
            }
            catch (InvocationTargetException e)
            {
                throw new IllegalArgumentException("Invalid value of " + field.getName() + ": " + value,
                    e.getCause());
            }
            catch (ReflectiveOperationException e)
            {
                throw new IllegalStateException(e);
            }
        }
        return value;
    }

    private static void set(Object target, Field field, String key, Object value)
    {
        if (Modifier.isFinal(field.getModifiers()))
        {
            throw new IllegalStateException("Final field cannot be bound: " + key);
        }
        try
        {
            field.set(target, value);
        }
        catch (IllegalArgumentException e)
        {
            throw new IllegalArgumentException("Value of attribute " + key + " (" + value
                + ") does not fit field " + field.getDeclaringClass().getName() + "#" + field.getName(), e);
        }
        catch (IllegalAccessException e)
        {
            throw new IllegalStateException(e);
        }
    }

    private static Object get(Object target, Field field)
    {
        try
        {
            return field.get(target);
        }
        catch (IllegalAccessException e)
        {
            throw new IllegalStateException(e);
        }
    }

    private static Object newInstance(Class<?> clazz)
    {
        try
        {
            return clazz.getDeclaredConstructor().newInstance();
        }
        catch (InvocationTargetException e)
        {
            throw new IllegalStateException("Could not create " + clazz.getName(), e.getCause());
        }
        catch (ReflectiveOperationException e)
        {
            throw new IllegalArgumentException("Could not create " + clazz.getName(), e);
        }
    }

    private static Set<Object> newVisitedSet()
    {
        return Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
    }
}
