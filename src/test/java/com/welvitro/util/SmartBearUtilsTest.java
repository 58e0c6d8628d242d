package com.welvitro.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.common.base.Function;
import com.google.common.base.Functions;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.junit.After;
import org.junit.Test;

public class SmartBearUtilsTest
{
    private final Properties saved = (Properties)System.getProperties().clone();

    private enum Color
    {
        RED, GREEN
    }

    @After
    public void restoreProperties()
    {
        System.setProperties(saved);
    }

    @Test
    public void environmentChecks() throws IOException
    {
        System.setProperty("java.vm.vendor", "Oracle Corporation");
        System.setProperty("java.vm.name", "Java HotSpot(TM) 64-Bit Server VM");
        assertTrue(SmartBearUtils.isJvmSupported());
        System.setProperty("java.vm.name", "OpenJDK 64-Bit Server VM");
        assertFalse(SmartBearUtils.isJvmSupported());
        System.clearProperty("java.vm.vendor");
        assertFalse(SmartBearUtils.isJvmSupported());

        System.clearProperty("com.welvitro.dev-shell-path");
        assertFalse(SmartBearUtils.isRunningFromDevelopmentScript());
        System.setProperty("com.welvitro.dev-shell-path", "/bin/bash");
        assertTrue(SmartBearUtils.isRunningFromDevelopmentScript());
        assertEquals("/bin/bash", SmartBearUtils.getDevelopmentScriptBashShellPath());

        File dir = new File(System.getProperty("java.io.tmpdir"));
        System.setProperty("collab.install.dir", dir.getPath());
        assertEquals(dir, SmartBearUtils.getCollabInstallDir());
        File file = File.createTempFile("collab", ".txt");
        System.setProperty("collab.install.dir", file.getPath());
        assertNull(SmartBearUtils.getCollabInstallDir());
        System.setProperty("collab.install.dir", " ");
        assertNull(SmartBearUtils.getCollabInstallDir());
        file.delete();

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
        List<String> list = Arrays.asList("a", "b", "c");
        assertEquals("a", SmartBearUtils.getFirstObject(list));
        assertEquals("a", SmartBearUtils.getFirstObject(list.iterator()));
        assertEquals("a", SmartBearUtils.getFirstObject(new String[] {"a", "b"}));
        assertNull(SmartBearUtils.getFirstObject(Collections.<String>emptyList()));
        assertEquals("c", SmartBearUtils.getLastObject(list));
        assertEquals("c", SmartBearUtils.getLastObject(list.iterator()));
        assertEquals("b", SmartBearUtils.getLastObject(new String[] {"a", "b"}));
        assertNull(SmartBearUtils.getLastObject((List<String>)null));

        assertFalse(SmartBearUtils.defaultIterable((Iterable<String>)null).iterator().hasNext());
        assertSame(list, SmartBearUtils.defaultIterable(list));
        assertFalse(SmartBearUtils.defaultIterator((java.util.Iterator<String>)null).hasNext());
        assertEquals(0, SmartBearUtils.getSize(null));
        assertEquals(3, SmartBearUtils.getSize(list));
        assertTrue(SmartBearUtils.isEmpty(null));
        assertFalse(SmartBearUtils.isEmpty(list));

        Function<String, Integer> length = new Function<String, Integer>()
        {
            public Integer apply(String s)
            {
                return s.length();
            }
        };
        Map<String, Integer> map = SmartBearUtils.correlate(Arrays.asList("x", "yy"), length,
            Arrays.asList(2, 3), Functions.<Integer>identity());
        assertEquals(Collections.singletonMap("yy", 2), map);
    }

    @Test
    public void values()
    {
        assertEquals("C", SmartBearUtils.getLastJavaClassComponent("a.b.C"));
        assertEquals("Outer$Inner", SmartBearUtils.getLastJavaClassComponent("a.Outer$Inner"));
        assertEquals("", SmartBearUtils.getLastJavaClassComponent(null));

        assertEquals(Color.GREEN, SmartBearUtils.getEnumFromValue(Color.class, "GREEN", Color.RED));
        assertEquals(Color.RED, SmartBearUtils.getEnumFromValue(Color.class, " ", Color.RED));
        assertEquals(Color.RED, SmartBearUtils.getEnumFromValue(Color.class, "green", Color.RED));

        assertEquals(Integer.valueOf(10), SmartBearUtils.limit(15, 0, 10));
        assertEquals(Integer.valueOf(0), SmartBearUtils.limit(-5, 0, 10));
        assertEquals(Integer.valueOf(5), SmartBearUtils.limit(5, null, null));
        try
        {
            SmartBearUtils.limit(5, 10, 0);
            fail("min > max must be refused");
        }
        catch (IllegalArgumentException e)
        {
            assertEquals("min > max", e.getMessage());
        }

        assertEquals("500ms", SmartBearUtils.getRoundedDurationString(500, true));
        assertEquals("0 seconds", SmartBearUtils.getRoundedDurationString(999, false));
        assertEquals("1 minute", SmartBearUtils.getRoundedDurationString(119999, false));
        assertEquals("47h", SmartBearUtils.getRoundedDurationString(171000000, true));
        assertEquals("2 days", SmartBearUtils.getRoundedDurationString(172800000, false));

        assertTrue(SmartBearUtils.isCharsetSupported("utf-8"));
        assertFalse(SmartBearUtils.isCharsetSupported("no such charset"));
    }

    @Test
    public void host() throws IOException
    {
        assertFalse(SmartBearUtils.getLocalHostName().isEmpty());
        int port = SmartBearUtils.getFreePort();
        new ServerSocket(port).close();
    }

    @Test
    public void errors()
    {
        NullProgressMonitor monitor = new NullProgressMonitor();
        SmartBearUtils.throwOnCanceled(monitor);
        monitor.setCanceled(true);
        try
        {
            SmartBearUtils.throwOnCanceled(monitor);
            fail("a canceled monitor must throw");
        }
        catch (OperationCanceledException expected)
        {
        }

        SmartBearUtils.rethrowIfUnchecked(new IOException("checked"));
        IllegalStateException unchecked = new IllegalStateException();
        try
        {
            SmartBearUtils.rethrowIfUnchecked(unchecked);
            fail("an unchecked exception must be rethrown");
        }
        catch (IllegalStateException e)
        {
            assertSame(unchecked, e);
        }
    }

    @Test
    public void filesAndProperties() throws IOException
    {
        File file = File.createTempFile("delete", ".txt");
        SmartBearUtils.deleteFile(file);
        assertFalse(file.exists());
        SmartBearUtils.deleteFile(file);

        System.clearProperty("test.counter");
        SmartBearUtils.incrementSystemPropertyCounter("test.counter", 2);
        SmartBearUtils.incrementSystemPropertyCounter("test.counter", 3);
        assertEquals("5", System.getProperty("test.counter"));
    }
}
