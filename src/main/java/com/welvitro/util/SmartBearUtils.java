package com.welvitro.util;

import com.google.common.base.Function;
import com.google.common.collect.Iterables;
import com.google.common.collect.Iterators;
import com.google.common.collect.Maps;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.nio.charset.IllegalCharsetNameException;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.SystemUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;

/**
 * General utils
 *
 */
public final class SmartBearUtils
{
    private static final Log LOG = LogFactory.getLog(SmartBearUtils.class);

    private static final String INTERNAL_DEV_MODE_PROP = "smartbear.internal.dev.mode";

    /**
     * Marks a method that should normally be hidden away and is only meant for internal development mode,
     * which is enabled with the system property behind INTERNAL_DEV_MODE:
     * <code>
     * <pre>@InternalDevmode
     * public void devTask()
     * {
     *     // something you will do in development mode
     * }
     * </pre>
     * </code>
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    public @interface InternalDevmode
    {
    }

    /**
     * Read once at class load. Boolean.getBoolean is true only for the text "true" in any case.
     * Changing the property later has no effect.
     */
    public static final boolean INTERNAL_DEV_MODE = Boolean.getBoolean(INTERNAL_DEV_MODE_PROP);
    public static final String NOT_LOGGED_IN_HEADER = "X-Smart-Bear-Not-Logged-In";
    public static final String BUILD_HEADER = "X-Smart-Bear-Build";
    public static final String CLIENT_GUID_HEADER = "X-Smart-Bear-Client-GUID";
    /**
     * Each ticket header has a spaced V6_ form and a hyphenated form, kept as separate constants.
     */
    public static final String V6_CLIENT_LOGIN_TICKET_HEADER = "WWW-authenticate CodeCollabTicket";
    public static final String CLIENT_LOGIN_TICKET_HEADER = "WWW-authenticate-CodeCollabTicket";
    public static final String V6_CLIENT_LOGIN_TICKET_INVALIDATE_HEADER = "WWW-invalidate CodeCollabTicket";
    public static final String CLIENT_LOGIN_TICKET_INVALIDATE_HEADER = "WWW-invalidate-CodeCollabTicket";
    public static final String NOT_LOGGED_IN_UNIQUE_TEXT = "T4UWAKEdpq0iAjBbM3N7pBjlELnnI9zrvbF0Gwt4tAej2F1GECVUQmYMc08njR8iooiafvgE2tPZfhhq9ib5h5iUvvs02kcIf9px";

    public static final String UNSUPPORTED_JVM_WARNING = "This server is running on an unsupported Java Virtual Machine.";

    /**
     * @return true if the jvm vendor is Sun or Oracle and OpenJDK is not used
     */
    public static boolean isJvmSupported()
    {
        // nullToEmpty keeps contains() from throwing when the property is unset. An unset vendor
        // counts as unsupported.
        String vendor = com.google.common.base.Strings.nullToEmpty(System.getProperty("java.vm.vendor"));
        if (!vendor.contains("Sun Microsystems") && !vendor.contains("Oracle Corporation"))
        {
            return false;
        }
        String vmName = com.google.common.base.Strings.nullToEmpty(System.getProperty("java.vm.name"));
        // OpenJDK is rejected even when the vendor check passed.
        if (vmName.contains("OpenJDK"))
        {
            return false;
        }

        return true;
    }

    public static boolean isRunningFromDevelopmentScript()
    {
        // Any value set for the property counts, including an empty one.
        return null != getDevelopmentScriptBashShellPath();
    }

    /**
     * @return a full path for the bash shell that should be used to run scripts that only run in development mode
     *         and null if development script is not used
     */
    public static String getDevelopmentScriptBashShellPath()
    {
        return System.getProperty("com.welvitro.dev-shell-path");
    }

    public static File getCollabInstallDir()
    {
        String installDir = System.getProperty("collab.install.dir");
        // A blank property or a path that is not an existing directory yields null, so callers
        // must check for null.
        if (!StringUtils.isBlank(installDir))
        {
            File file = new File(installDir);
            if (file.isDirectory())
            {
                return file;
            }
        }
        return null;
    }

    /**
     * Sets the org.xml.sax.driver system property to the default parser
     * if it is not set yet.
     */
    public static void setupXmlParser()
    {
        // Only fills in a default, so a driver already set (for example with -D) is kept.
        if (!System.getProperties().containsKey("org.xml.sax.driver"))
        {
            System.setProperty("org.xml.sax.driver", "com.sun.org.apache.xerces.internal.parsers.SAXParser");
        }
    }

    /**
     * Use instead of Iterators.getNext()
     */
    public static <T> T getFirstObject(Iterator<? extends T> i)
    {
        // Null is returned both for a null or exhausted iterator and for a null first element. The
        // two cases cannot be told apart.
        if (i != null && i.hasNext())
        {
            return i.next();
        }
        return null;
    }

    /**
     * Use instead of Iterables.getFirst()
     */
    public static <T> T getFirstObject(Iterable<? extends T> i)
    {
        if (i == null)
        {
            return null;
        }

        return getFirstObject(i.iterator());
    }

    public static <T> T getFirstObject(Collection<? extends T> i)
    {
        // isEmpty treats a null collection as empty, so null is safe here.
        if (isEmpty(i))
        {
            return null;
        }

        return getFirstObject(i.iterator());
    }

    public static <T> T getFirstObject(T[] i)
    {
        if (i == null || i.length == 0)
        {
            return null;
        }

        return i[0];
    }

    /**
     * Use instead of Iterables.getLast()
     */
    public static <T> T getLastObject(List<? extends T> i)
    {
        if (isEmpty(i))
        {
            return null;
        }

        // The list is non-empty here, so getLast cannot throw NoSuchElementException.
        return Iterables.getLast(i);
    }

    public static <T> T getLastObject(T[] i)
    {
        if (i == null || i.length == 0)
        {
            return null;
        }

        return i[i.length - 1];
    }

    public static <T> T getLastObject(final Iterator<? extends T> iterator)
    {
        T result = null;
        if (iterator != null)
        {
            // Walks and consumes the whole iterator: O(n), and the iterator is exhausted
            // afterwards.
            while (iterator.hasNext())
            {
                result = iterator.next();
            }
        }
        return result;
    }

    /**
     * Use instead of
     *
     * Iterable&lt;T&gt; value = i == null ? emptyList() : i;
     */
    public static <T> Iterable<T> defaultIterable(Iterable<T> i)
    {
        return (i != null) ? i : Collections.<T>emptyList();
    }

    /**
     * Use instead of
     *
     * Iterator&lt;T&gt; value = i == null ? emptyIterator() : i;
     */
    public static <T> Iterator<T> defaultIterator(Iterator<T> i)
    {
        return (i != null) ? i : Iterators.emptyIterator();
    }

    /**
     * Use instead of
     * <code>
     *      Class<?> unknownExceptionClass = getClass();
     *      String s = unknownExceptionClass.getSimpleName();// may return "" i.e. for anonymous class or Class object describing a primitive type or void
     * </code>
     * <br>
     * {@link Class#getSimpleName()} may return empty string, and {@link Class#getName()} here handles all cases.
     *
     * @param canonicalClassName
     * @return the string which could be considered as <b>simple</b> class name for the
     *         given <code>canonicalClassName</code>
     */
    public static String getLastJavaClassComponent(String canonicalClassName)
    {
        if (StringUtils.isEmpty(canonicalClassName))
        {
            return "";
        }

        int index = canonicalClassName.lastIndexOf('.');

        // Splits on '.' only. "a.b.C" gives "C", "a.Outer$Inner" gives "Outer$Inner", and a name
        // without a dot is returned as is.
        return index < 0 ? canonicalClassName : canonicalClassName.substring(index + 1);
    }

    /**
     * Cached local host name, resolved once. {@link InetAddress#getLocalHost()} can be slow,
     * so the result is cached forever.
     */
    private static String localHostNameCache = null;

    public static String getLocalHostName()
    {
        if (localHostNameCache == null)
        {
            try
            {
                localHostNameCache = InetAddress.getLocalHost().getHostName();
            }
            catch (UnknownHostException e)
            {
                // On failure the OS name is cached instead, so the lookup is not retried.
                localHostNameCache = SystemUtils.OS_NAME;
            }
        }
        return localHostNameCache;
    }

    /**
     * Returns an open port on this machine, -1 if unavailable.
     */
    public static int getFreePort()
    {
        try
        {
            // Port 0 lets the OS choose a free port. The socket is closed before returning, so
            // another process may bind the port before the caller does. An IOException from close
            // also yields -1.
            ServerSocket s = new ServerSocket(0);
            int port = s.getLocalPort();

            s.close();
            return port;
        }
        catch (IOException e)
        {
            return -1;
        }
    }

    /**
     * @param monitor
     * @throws OperationCanceledException if monitor is set and canceled
     */
    public static void throwOnCanceled(final IProgressMonitor monitor) throws OperationCanceledException
    {
        if (monitor != null && monitor.isCanceled())
        {
            throw new OperationCanceledException();
        }
    }

    /**
     * Returns a human readable string describing elapsed time
     *
     * @param shortUnits if true, units params are "ms, s, m, h, d". Else " second(s), " minutes(s)", etc
     */
    public static String getRoundedDurationString(final long durationMs, boolean shortUnits)
    {
        String units;
        long multiple;
        String pluralUnits;

        // Milliseconds appear only with shortUnits. Long units below one second fall through to
        // seconds: 999 ms gives "0 seconds".
        if (shortUnits && durationMs < 1000)
        {
            multiple = durationMs;
            units = "ms";
            pluralUnits = "ms";
        }
        else if (durationMs < 60000)
        {
            multiple = durationMs / 1000;
            units = shortUnits ? "s" : " second";
            pluralUnits = shortUnits ? "s" : " seconds";
        }
        else if (durationMs < 3600000)
        {
            multiple = durationMs / 60000;
            units = shortUnits ? "m" : " minute";
            pluralUnits = shortUnits ? "m" : " minutes";
        }
        else if (durationMs < 172800000)
        {
            // Hours are used up to 48 h: 47.5 h gives "47h", 48 h gives "2d". Division truncates,
            // so 119999 ms gives "1m".
            multiple = durationMs / 3600000;
            units = shortUnits ? "h" : " hour";
            pluralUnits = shortUnits ? "h" : " hours";
        }
        else
        {
            multiple = durationMs / 86400000;
            units = shortUnits ? "d" : " day";
            pluralUnits = shortUnits ? "d" : " days";
        }


        // Only exactly 1 is singular; 0 takes the plural, as in "0 seconds".
        if (multiple == 1)
        {
            return multiple + units;
        }

        return multiple + pluralUnits;
    }

    /**
     * Retrieves the enum constant of the given enum type with the specified name.
     * Blank and unmapped values are mapped to <tt>defaultValue</tt>.
     *
     * @param enumType     the Class object of the enum type from which to return a constant
     * @param value        the string representation of the exported constant
     * @param defaultValue the default value for the enum type
     * @param <E>          type parameter
     * @return the constant
     */
    public static <E extends Enum<E>> E getEnumFromValue(Class<E> enumType, String value, E defaultValue)
    {
        if (StringUtils.isBlank(value))
        {
            return defaultValue;
        }
        else
        {
            try
            {
                // valueOf is case-sensitive. "red" does not match RED and falls back to
                // defaultValue.
                return Enum.valueOf(enumType, value);
            }
            catch (IllegalArgumentException e)
            {
                return defaultValue;
            }
        }
    }

    /**
     * Limits an comparable object to be with min and max bound.
     *
     * @param n   (null allowed)
     * @param min (null allowed)
     * @param max (null allowed)
     * @throws IllegalArgumentException if min is not null and max is not null, and min &gt; max
     */
    public static <T extends Comparable<T>> T limit(T n, T min, T max)
    {
        // This only allows the outcome to be null if the actual parameter is null
        if (n != null)
        {
            // Bounds are checked only when n is non-null, so a null n returns null even if min >
            // max. Example: limit(15, 0, 10) returns 10.
            if (min != null && max != null)
            {
                if (min.compareTo(max) > 0)
                {
                    throw new IllegalArgumentException("min > max");
                }
            }

            if (min != null && n.compareTo(min) < 0)
            {
                return min;
            }

            if (max != null && n.compareTo(max) > 0)
            {
                return max;
            }
        }

        return n;
    }

    /**
     * Tells if the provided charsetName has chance to be supported by the current JVM
     *
     * @param charsetName charset name ("utf-8" in many examples)
     * @return true if the provided charsetName <em>is supported</em> by the current JVM
     */
    public static boolean isCharsetSupported(String charsetName)
    {
        try
        {
            // A null name makes isSupported throw IllegalArgumentException, which is not caught
            // here.
            if (Charset.isSupported(charsetName))
            {
                return true;
            }
        }
        catch (IllegalCharsetNameException e)
        {
            // illegal name: not supported
        }

        return false;
    }

    /**
     * Rethrows the given throwable if it is an Error or a RuntimeException.
     */
    public static void rethrowIfUnchecked(final Throwable throwable)
    {
        // A null throwable or a checked exception returns normally, so the caller must still
        // handle it.
        if (throwable instanceof Error)
        {
            throw (Error)throwable;
        }
        else if (throwable instanceof RuntimeException)
        {
            throw (RuntimeException)throwable;
        }
        // checked exception are not re-thrown
    }

    /**
     * Merges 2 collections of objects, keeping only the entries whose index is present in both collections
     *
     * @param firstCollectionIndexer  index given any A
     * @param secondCollectionIndexer index given any B
     * @return map which contains entries correlated by their index from both collections
     * @see Maps#uniqueIndex(Iterable, com.google.common.base.Function)
     */
    public static <A, B, I> Map<A, B> correlate(
        final Iterable<A> firstCollection,
        final Function<? super A, I> firstCollectionIndexer,
        final Iterable<B> secondCollection,
        final Function<? super B, I> secondCollectionIndexer)
    {
        // uniqueIndex throws IllegalArgumentException if two elements of one collection share an
        // index. Null indexes or elements are rejected.
        Map<I, A> idxA = Maps.uniqueIndex(firstCollection, firstCollectionIndexer);
        Map<I, B> idxB = Maps.uniqueIndex(secondCollection, secondCollectionIndexer);

        Map<A, B> result = new LinkedHashMap<>(Math.max(idxA.size(), idxB.size()));
        // Keys of both maps are visited, so a shared index is put twice with the same pair. Result
        // order follows the first collection. Example: A indexes {1, 2}, B indexes {2, 3} gives
        // one entry, for index 2.
        Iterator<I> allIndexes = Iterators.concat(idxA.keySet().iterator(), idxB.keySet().iterator());
        while (allIndexes.hasNext())
        {
            I idx = allIndexes.next();
            if (idxA.containsKey(idx) && idxB.containsKey(idx))
            {
                result.put(idxA.get(idx), idxB.get(idx));
            }
        }

        return result;
    }

    /**
     * Deletes a file, does not fail when file is not deleted. Only logs.
     */
    public static void deleteFile(File file)
    {
        // Logs only if the file still exists after a failed delete, so an already absent file is
        // silent. The Throwable carries the caller's stack trace.
        if (!file.delete() && file.exists())
        {
            String message = "Failed to delete file '" + file + "'";
            LOG.warn(message, new Throwable("Stacktrace of failed deletion"));
        }
    }

    /**
     * Increases the value of the given property by the given amount, creating the property if necessary.
     */
    public static void incrementSystemPropertyCounter(final String counterName, int delta)
    {
        // Locking the Runtime singleton serializes this read-modify-write across callers of this
        // method. Other System.setProperty calls are not covered. A non-numeric value throws
        // NumberFormatException, and overflow wraps.
        synchronized (Runtime.getRuntime())
        {
            String counterValueString = System.getProperty(counterName, "0");
            int counterValue = Integer.parseInt(counterValueString);
            counterValue += delta;
            System.setProperty(counterName, Integer.toString(counterValue));
        }
    }

    public static int getSize(Collection<?> c)
    {
        return (c == null) ? 0 : c.size();
    }

    public static boolean isEmpty(Collection<?> c)
    {
        // A null collection counts as empty.
        return (c == null) ? true : c.isEmpty();
    }
}
