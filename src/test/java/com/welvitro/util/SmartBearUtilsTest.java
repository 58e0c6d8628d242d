/*
 * JUnit tests for a static utility class. They cover JVM and environment checks driven by system
 * properties, collection helpers that take null, value conversions, host and port lookup,
 * cancellation and exception helpers, file deletion and a counter kept in a system property. Tests
 * change system properties freely, because a copy taken when each test instance is built is put
 * back after every test.
 */
package com.welvitro.util;

import static org.junit.Assert.*;

import com.google.common.base.Functions;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.*;
import java.util.concurrent.TimeUnit;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.junit.After;
import org.junit.Test;

public class SmartBearUtilsTest
{
    /**
     * A new instance is built per test method, so each test restores the snapshot taken just
     * before it ran.
     */
    private final Properties saved = (Properties)System.getProperties().clone();

    @After
    public void restoreProperties()
    {
        // Replacing the whole Properties object undoes both set and cleared properties, including
        // test.counter.
        System.setProperties(saved);
    }

    @Test
    public void environmentChecks() throws IOException
    {
        // The check is expected to depend on both vendor and VM name: the same vendor with the
        // second VM name is rejected.
        System.setProperty("java.vm.vendor", "Oracle Corporation");
        System.setProperty("java.vm.name", "Java HotSpot(TM) 64-Bit Server VM");
        assertTrue(SmartBearUtils.isJvmSupported());
        System.setProperty("java.vm.name", "OpenJDK 64-Bit Server VM");
        assertFalse(SmartBearUtils.isJvmSupported());

        assertFalse(SmartBearUtils.isRunningFromDevelopmentScript());
        // Setting this property alone turns the development-script check on, and the getter
        // returns the same path.
        System.setProperty("com.welvitro.dev-shell-path", "/bin/bash");
        assertTrue(SmartBearUtils.isRunningFromDevelopmentScript());
        assertEquals("/bin/bash", SmartBearUtils.getDevelopmentScriptBashShellPath());

        File file = File.createTempFile("collab", ".txt");
        // The install dir is accepted when the property names a directory, and null is expected
        // when it names a regular file.
        System.setProperty("collab.install.dir", file.getParent());
        assertEquals(file.getParentFile(), SmartBearUtils.getCollabInstallDir());
        System.setProperty("collab.install.dir", file.getPath());
        assertNull(SmartBearUtils.getCollabInstallDir());
        file.delete();

        // With the property cleared, setupXmlParser sets the JDK's built-in SAX parser; a value
        // already set is left alone.
        System.clearProperty("org.xml.sax.driver");
        SmartBearUtils.setupXmlParser();
        assertEquals("com.sun.org.apache.xerces.internal.parsers.SAXParser", System.getProperty("org.xml.sax.driver"));
        System.setProperty("org.xml.sax.driver", "my.Parser");
        SmartBearUtils.setupXmlParser();
        assertEquals("my.Parser", System.getProperty("org.xml.sax.driver"));
    }

    @Test
    public void collectionHelpers()
    {
        List<String> list = List.of("a", "b", "c");
        assertEquals("a", SmartBearUtils.getFirstObject(list.iterator()));
        assertNull(SmartBearUtils.getFirstObject(List.of()));
        assertEquals("c", SmartBearUtils.getLastObject(list));
        // These helpers treat null as an empty collection: no elements, size 0, empty.
        assertFalse(SmartBearUtils.defaultIterable(null).iterator().hasNext());
        assertFalse(SmartBearUtils.defaultIterator(null).hasNext());
        assertEquals(0, SmartBearUtils.getSize(null));
        assertTrue(SmartBearUtils.isEmpty(null));

        // Lengths 1 and 2 are matched against values 2 and 3, so only "yy" pairs up, mapped to 2.
        assertEquals(Map.of("yy", 2), SmartBearUtils.correlate(List.of("x", "yy"), String::length, List.of(2, 3),
            Functions.<Integer>identity()));
    }

    @Test
    public void values()
    {
        assertEquals("Outer$Inner", SmartBearUtils.getLastJavaClassComponent("a.Outer$Inner"));
        // A blank string and "days" are both expected to fall back to the default, so lowercase
        // "days" does not match DAYS.
        assertEquals(TimeUnit.HOURS, SmartBearUtils.getEnumFromValue(TimeUnit.class, " ", TimeUnit.HOURS));
        assertEquals(TimeUnit.HOURS, SmartBearUtils.getEnumFromValue(TimeUnit.class, "days", TimeUnit.HOURS));

        // 15 is clamped into 0 to 10, giving 10; a lower bound above the upper one is refused.
        assertEquals(Integer.valueOf(10), SmartBearUtils.limit(15, 0, 10));
        assertThrows(IllegalArgumentException.class, () -> SmartBearUtils.limit(5, 10, 0));

        // With the flag set, 500 ms shows as milliseconds; 119999 ms is just under two minutes and
        // rounds down to "1 minute".
        assertEquals("500ms", SmartBearUtils.getRoundedDurationString(500, true));
        assertEquals("1 minute", SmartBearUtils.getRoundedDurationString(119999, false));

        assertTrue(SmartBearUtils.isCharsetSupported("utf-8"));
        assertFalse(SmartBearUtils.isCharsetSupported("no such charset"));
    }

    @Test
    public void host() throws IOException
    {
        assertFalse(SmartBearUtils.getLocalHostName().isEmpty());
        // Opening and closing a ServerSocket on the port shows it was free at that moment.
        new ServerSocket(SmartBearUtils.getFreePort()).close();
    }

    @Test
    public void errors()
    {
        NullProgressMonitor monitor = new NullProgressMonitor();
        // A monitor that is not canceled passes without an exception.
        SmartBearUtils.throwOnCanceled(monitor);
        monitor.setCanceled(true);
        assertThrows(OperationCanceledException.class, () -> SmartBearUtils.throwOnCanceled(monitor));

        // A checked exception is expected to be passed over, while an unchecked one is thrown as
        // the same instance.
        SmartBearUtils.rethrowIfUnchecked(new IOException("checked"));
        IllegalStateException unchecked = new IllegalStateException();
        assertSame(unchecked, assertThrows(IllegalStateException.class, () -> SmartBearUtils.rethrowIfUnchecked(unchecked)));
    }

    @Test
    public void filesAndProperties() throws IOException
    {
        File file = File.createTempFile("delete", ".txt");
        SmartBearUtils.deleteFile(file);
        assertFalse(file.exists());

        // The counter starts unset, so adding 2 and then 3 gives 5, stored as a string property.
        SmartBearUtils.incrementSystemPropertyCounter("test.counter", 2);
        SmartBearUtils.incrementSystemPropertyCounter("test.counter", 3);
        assertEquals("5", System.getProperty("test.counter"));
    }
}
