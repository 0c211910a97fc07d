/*
 * Writes a small public class with ClassWriter and checks the round trip. The resulting bytes are
 * read back with ClassReader, and the same bytes are defined as a class by a fresh loader. Its
 * interface and field are then checked through reflection. The test passes only if the written
 * bytes are accepted both by this project's reader and by the JVM.
 */
package org.eclipse.shrike.CT.tests;

import java.lang.reflect.Modifier;

import junit.framework.Assert;
import junit.framework.TestCase;

import org.eclipse.shrike.CT.ClassReader;
import org.eclipse.shrike.CT.ClassWriter;

/**
 * Test case for the ClassWriter: a written class reads back and loads.
 */
public class ClassWriterTest extends TestCase {

    public void testWriteReadAndLoad() throws Exception {
        ClassWriter w = new ClassWriter();
        // 0x20 is the class-file ACC_SUPER flag. It has no Modifier constant for classes.
        w.setAccessFlags(Modifier.PUBLIC | 0x20);
        w.setName("gen/Written");
        w.setSuperName("java/lang/Object");
        w.addInterface("java/io/Serializable");
        w.addField(Modifier.PUBLIC | Modifier.STATIC, "count", "I");
        final byte[] bytes = w.makeBytes();

        ClassReader r = new ClassReader(bytes);
        Assert.assertEquals("gen/Written", r.getName());
        Assert.assertEquals("java/lang/Object", r.getSuperName());
        Assert.assertEquals("java/io/Serializable", r.getInterfaceNames()[0]);
        Assert.assertEquals("count", r.getFieldName(0));

        // The loader asks its parent first. The parent cannot find gen.Written, so the lookup
        // falls through to findClass, which defines the class from the written bytes.
        Class c = new ClassLoader(getClass().getClassLoader()) {
            protected Class findClass(String name) {
                return defineClass(name, bytes, 0, bytes.length);
            }
        }.loadClass("gen.Written");
        // Integer.TYPE confirms that the field descriptor "I" was written and loaded as a
        // primitive int.
        Assert.assertEquals(Integer.TYPE, c.getField("count").getType());
        Assert.assertTrue(java.io.Serializable.class.isAssignableFrom(c));
    }
}
