/*
 * Part of the Realtime Database stand-in (see FirebaseDatabase): turns tree values into the
 * types getValue asks for, as Firebase maps them: numbers widened or narrowed, lists and maps by
 * their generic types, and other classes as beans made with their no-argument constructor whose
 * properties (public getters and public fields, named by @PropertyName or the getter's name,
 * less @Exclude) are set through a setter or a field of that name.
 */
package com.google.firebase.database;

import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ClassMapper {

    private ClassMapper() {
    }

    /** A tree node as plain Java values; maps keyed "0".."n" with few gaps become lists. */
    static Object plain(Object node) {
        if (!(node instanceof Map)) return node;
        Map<?, ?> map = (Map<?, ?>) node;
        int max = -1;
        for (Object key : map.keySet()) {
            Integer index = LocalTree.intKey((String) key);
            if (index == null || index < 0) {
                max = Integer.MAX_VALUE;
                break;
            }
            max = Math.max(max, index);
        }
        if (max < 2 * map.size()) {
            List<Object> list = new ArrayList<>(Collections.nCopies(max + 1, null));
            for (Map.Entry<?, ?> e : map.entrySet()) list.set(Integer.parseInt((String) e.getKey()), plain(e.getValue()));
            return list;
        }
        Map<String, Object> out = new HashMap<>();
        for (Map.Entry<?, ?> e : map.entrySet()) out.put((String) e.getKey(), plain(e.getValue()));
        return out;
    }

    static Object convert(Object value, Type type) {
        if (value == null) return null;
        if (type instanceof WildcardType) return convert(value, ((WildcardType) type).getUpperBounds()[0]);
        if (type instanceof ParameterizedType) {
            ParameterizedType generic = (ParameterizedType) type;
            Class<?> raw = (Class<?>) generic.getRawType();
            Type[] args = generic.getActualTypeArguments();
            if (List.class.isAssignableFrom(raw) || raw == Collection.class) {
                List<Object> list = new ArrayList<>();
                for (Object item : asList(value, type)) list.add(convert(item, args[0]));
                return list;
            }
            // The key type args[0] goes unchecked here, while Firebase's own mapper accepts only
            // String keys and throws for others.
            if (Map.class.isAssignableFrom(raw)) {
                Map<String, Object> map = new HashMap<>();
                for (Map.Entry<String, Object> e : asMap(value, type).entrySet()) map.put(e.getKey(), convert(e.getValue(), args[1]));
                return map;
            }
            return convert(value, raw);
        }
        if (!(type instanceof Class)) return value; // a type variable: left as it is
        Class<?> c = (Class<?>) type;
        if (c == Object.class) return value;
        if (c == String.class || c == Boolean.class || c == boolean.class) {
            Class<?> boxed = c == boolean.class ? Boolean.class : c;
            if (!boxed.isInstance(value)) throw failed(value, type);
            return value;
        }
        if (c.isPrimitive() || Number.class.isAssignableFrom(c)) return number(value, c);
        if (c.isEnum()) return enumValue(value, c);
        if (List.class.isAssignableFrom(c) || c == Collection.class) return asList(value, type);
        if (Map.class.isAssignableFrom(c)) return asMap(value, type);
        return bean(asMap(value, type), c);
    }

    private static Object number(Object value, Class<?> c) {
        if (!(value instanceof Number)) throw failed(value, c);
        Number n = (Number) value;
        if (c == Long.class || c == long.class) return n.longValue();
        if (c == Double.class || c == double.class) return n.doubleValue();
        if (c == Float.class || c == float.class) return n.floatValue();
        if (c == Integer.class || c == int.class) {
            if (n.doubleValue() < Integer.MIN_VALUE || n.doubleValue() > Integer.MAX_VALUE) {
                throw new DatabaseException("Numeric value out of 32-bit integer range: " + n);
            }
            return n.intValue();
        }
        throw failed(value, c);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object enumValue(Object value, Class<?> c) {
        if (!(value instanceof String)) throw failed(value, c);
        try {
            return Enum.valueOf((Class) c, (String) value);
        } catch (IllegalArgumentException e) {
            throw new DatabaseException("Could not find enum value of " + c.getName() + " for value \"" + value + "\"");
        }
    }

    @SuppressWarnings("unchecked")
    private static List<Object> asList(Object value, Type type) {
        if (!(value instanceof List)) throw failed(value, type);
        return (List<Object>) value;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asMap(Object value, Type type) {
        if (value instanceof List) { // a map whose keys look like indexes was read as a list
            Map<String, Object> map = new HashMap<>();
            List<Object> list = (List<Object>) value;
            for (int i = 0; i < list.size(); i++) if (list.get(i) != null) map.put(String.valueOf(i), list.get(i));
            return map;
        }
        if (!(value instanceof Map)) throw failed(value, type);
        return (Map<String, Object>) value;
    }

    private static Object bean(Map<String, Object> values, Class<?> c) {
        Object bean;
        try {
            Constructor<?> constructor = c.getDeclaredConstructor();
            constructor.setAccessible(true);
            bean = constructor.newInstance();
        } catch (NoSuchMethodException e) {
            throw new DatabaseException("Class " + c.getName() + " does not define a no-argument constructor.");
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Could not create an instance of " + c.getName(), e);
        }
        Set<String> properties = properties(c);
        for (Map.Entry<String, Object> e : values.entrySet()) {
            String name = e.getKey();
            try {
                Method setter = properties.contains(name) ? setter(c, name) : null;
                Field field = setter == null && properties.contains(name) ? field(c, name) : null;
                if (setter != null) {
                    setter.invoke(bean, convert(e.getValue(), setter.getGenericParameterTypes()[0]));
                } else if (field != null) {
                    field.set(bean, convert(e.getValue(), field.getGenericType()));
                } else {
                    Log.w("ClassMapper", "No setter/field for " + name + " found on class " + c.getName());
                }
            } catch (ReflectiveOperationException ex) {
                throw new DatabaseException("Could not set " + name + " on " + c.getName(), ex);
            }
        }
        return bean;
    }

    /** The names of the public getters and public fields. */
    private static Set<String> properties(Class<?> c) {
        Set<String> names = new HashSet<>();
        for (Method m : c.getMethods()) {
            String n = m.getName();
            boolean getter = (n.startsWith("get") && n.length() > 3) || (n.startsWith("is") && n.length() > 2);
            if (getter && m.getDeclaringClass() != Object.class && !Modifier.isStatic(m.getModifiers())
                    && m.getReturnType() != void.class && m.getParameterTypes().length == 0
                    && !m.isAnnotationPresent(Exclude.class)) {
                names.add(name(m));
            }
        }
        for (Field f : c.getFields()) {
            int mod = f.getModifiers();
            if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod) && !f.isAnnotationPresent(Exclude.class)) {
                names.add(name(f));
            }
        }
        return names;
    }

    private static Method setter(Class<?> c, String property) {
        for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
            for (Method m : k.getDeclaredMethods()) {
                if (m.getName().startsWith("set") && m.getParameterTypes().length == 1 && !m.isSynthetic()
                        && !Modifier.isStatic(m.getModifiers()) && m.getReturnType() == void.class
                        && !m.isAnnotationPresent(Exclude.class) && name(m).equals(property)) {
                    m.setAccessible(true);
                    return m;
                }
            }
        }
        return null;
    }

    private static Field field(Class<?> c, String property) {
        for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()) && name(f).equals(property)) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        return null;
    }

    private static String name(Field f) {
        PropertyName annotation = f.getAnnotation(PropertyName.class);
        return annotation != null ? annotation.value() : f.getName();
    }

    /** getFloorID and setFloorID name "floorID", getURL names "url", isActive names "active". */
    private static String name(Method m) {
        PropertyName annotation = m.getAnnotation(PropertyName.class);
        if (annotation != null) return annotation.value();
        String n = m.getName();
        char[] chars = n.substring(n.startsWith("is") ? 2 : 3).toCharArray();
        for (int i = 0; i < chars.length && Character.isUpperCase(chars[i]); i++) chars[i] = Character.toLowerCase(chars[i]);
        return new String(chars);
    }

    private static DatabaseException failed(Object value, Type type) {
        return new DatabaseException("Failed to convert value of type " + value.getClass().getName() + " to " + type.getTypeName());
    }
}
