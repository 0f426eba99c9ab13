package shiva.nm.core;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Vector;

import shiva.nm.primitives.Primitive;

/**
 * Base of the configuration classes. copy and combineMultiEntry work on every non-static
 * Primitive field of the subclasses, found by reflection, so a subclass only declares its fields.
 */
public abstract class ConfigObject implements Cloneable {

    /**
     * A copy whose Primitive fields are copies too, so changing it changes no other object.
     */
    public ConfigObject copy() {
        ConfigObject c;

        try {
            // The clone is shallow: it shares every Primitive with this object until the loop
            // below replaces them. The class implements Cloneable, so clone does not throw here.
            c = (ConfigObject) clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e);
        }

        Vector fields = primitiveFields();

        for (int i = 0; i < fields.size(); i++) {
            Field f = (Field) fields.elementAt(i);
            Primitive p = read(f, this);

            // A null field stays null in the copy.
            if (p != null) {
                write(f, c, p.copy());
            }
        }
        return c;
    }

    /**
     * Makes tristate each primitive of this object whose value differs in one of the entries, or
     * is tristate there. Equal primitives are left as they are; null ones are not compared.
     * @param entries ConfigObjects of this object's class
     */
    public void combineMultiEntry(Vector entries) {
        Vector fields = primitiveFields();

        for (int i = 0; i < fields.size(); i++) {
            Field f = (Field) fields.elementAt(i);
            Primitive mine = read(f, this);

            // A null primitive of this object is never compared or changed. The first differing
            // entry is enough, so the loop stops there.
            for (int n = 0; mine != null && n < entries.size(); n++) {
                // Field.get throws IllegalArgumentException for an entry that is not of the class
                // declaring the field.
                Primitive other = read(f, entries.elementAt(n));

                if (other != null && (other.isTristate() || !mine.sameValue(other))) {
                    mine.setTristate(true);
                    break;
                }
            }
        }
    }

    private Vector primitiveFields() {
        Vector fields = new Vector();

        // The walk stops below ConfigObject, so only subclass fields count; a subclass's fields
        // come before its superclass's.
        for (Class c = getClass(); c != ConfigObject.class; c = c.getSuperclass()) {
            Field[] declared = c.getDeclaredFields();

            for (int i = 0; i < declared.length; i++) {
                Field f = declared[i];

                // The declared type decides. A field typed Object that holds a Primitive is
                // skipped.
                if (!Modifier.isStatic(f.getModifiers())
                    && Primitive.class.isAssignableFrom(f.getType())) {
                    // Needed to read and write private fields of subclasses.
                    f.setAccessible(true);
                    fields.addElement(f);
                }
            }
        }
        return fields;
    }

    private static Primitive read(Field f, Object o) {
        try {
            return (Primitive) f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(Field f, Object o, Primitive p) {
        try {
            f.set(o, p);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
