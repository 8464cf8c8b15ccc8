package com.garlebex.stubs;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * Reads and writes a record's fields by their names. The records other modules own (items,
 * types, units, departments …) have no setters in this client, so the seed fills them this way,
 * and the department reply is copied field by field between the request and the stored record.
 */
final class Fields {

    private Fields() {
    }

    /** A new record of the type with the named fields set from text. */
    static <T> T fill(Class<T> type, Map<String, String> values) {
        try {
            T record = type.getDeclaredConstructor().newInstance();
            setAll(record, values);
            return record;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot make a " + type.getSimpleName() + ": " + e, e);
        }
    }

    /** Sets the named fields of the record from text. */
    static void setAll(Object record, Map<String, String> values) {
        for (Map.Entry<String, String> value : values.entrySet()) {
            Field field = find(record.getClass(), value.getKey());
            if (field == null) {
                throw new IllegalArgumentException(record.getClass().getSimpleName() + " has no field " + value.getKey());
            }
            try {
                field.set(record, parse(field.getType(), value.getValue()));
            } catch (IllegalAccessException e) {
                throw new IllegalArgumentException("Cannot set " + value.getKey() + ": " + e, e);
            }
        }
    }

    /** The value of the record's named field, for the request fields the client has no getter of. */
    static Object get(Object record, String name) {
        Field field = find(record.getClass(), name);
        if (field == null) {
            throw new IllegalArgumentException(record.getClass().getSimpleName() + " has no field " + name);
        }
        try {
            return field.get(record);
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException("Cannot read " + name + ": " + e, e);
        }
    }

    /** Sets the record's named field, for the reply fields the client only reads. */
    static void set(Object record, String name, Object value) {
        Field field = find(record.getClass(), name);
        if (field == null) {
            throw new IllegalArgumentException(record.getClass().getSimpleName() + " has no field " + name);
        }
        try {
            field.set(record, value);
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException("Cannot set " + name + ": " + e, e);
        }
    }

    /**
     * Copies every field the target's class shares by name and type (a primitive and its wrapper
     * count as one type) from the source; null values are not copied.
     */
    static void copy(Object from, Object to) {
        for (Class<?> type = from.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field source : type.getDeclaredFields()) {
                if (Modifier.isStatic(source.getModifiers())) {
                    continue;
                }
                Field target = find(to.getClass(), source.getName());
                if (target == null || box(target.getType()) != box(source.getType())) {
                    continue;
                }
                try {
                    source.setAccessible(true);
                    Object value = source.get(from);
                    if (value != null) {
                        target.set(to, value);
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("Cannot copy " + source.getName(), e);
                }
            }
        }
    }

    private static Field find(Class<?> type, String name) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                if (Modifier.isStatic(field.getModifiers())) {
                    return null;
                }
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // not declared here: look in the superclass
            }
        }
        return null;
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == long.class) {
            return Long.class;
        }
        if (type == int.class) {
            return Integer.class;
        }
        if (type == boolean.class) {
            return Boolean.class;
        }
        if (type == double.class) {
            return Double.class;
        }
        return type;
    }

    /** Seed text to a field value: numbers, true/false, decimals, dates as yyyy-MM-dd, text. */
    static Object parse(Class<?> type, String text) {
        Class<?> boxed = box(type);
        if (boxed == Long.class) {
            return Long.valueOf(text);
        }
        if (boxed == Integer.class) {
            return Integer.valueOf(text);
        }
        if (boxed == Boolean.class) {
            return Boolean.valueOf(text);
        }
        if (boxed == Double.class) {
            return Double.valueOf(text);
        }
        if (type == BigDecimal.class) {
            return new BigDecimal(text);
        }
        if (Date.class.isAssignableFrom(type)) {
            try {
                Date day = new SimpleDateFormat("yyyy-MM-dd").parse(text);
                return type == java.sql.Date.class ? new java.sql.Date(day.getTime()) : day;
            } catch (ParseException e) {
                throw new IllegalArgumentException("Not a yyyy-MM-dd date: " + text, e);
            }
        }
        if (type == String.class) {
            return text;
        }
        throw new IllegalArgumentException("No seed form for a field of type " + type.getName());
    }
}
