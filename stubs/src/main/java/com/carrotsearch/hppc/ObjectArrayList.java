// Stand-in for the primitive-collections library: only what the engine calls.
package com.carrotsearch.hppc;

import java.lang.reflect.Array;
import java.util.ArrayList;

/**
 * A growable list of objects.
 */
public class ObjectArrayList<KType>
{
    private final ArrayList<KType> elements = new ArrayList<KType>();

    private ObjectArrayList()
    {
    }

    public static <KType> ObjectArrayList<KType> newInstance()
    {
        return new ObjectArrayList<KType>();
    }

    public void add(KType e1)
    {
        elements.add(e1);
    }

    /**
     * Returns the elements, in list order, in a new array whose component type is
     * <code>componentClass</code>.
     */
    @SuppressWarnings("unchecked")
    public <T> T [] toArray(Class<T> componentClass)
    {
        return elements.toArray((T []) Array.newInstance(componentClass, elements.size()));
    }
}
