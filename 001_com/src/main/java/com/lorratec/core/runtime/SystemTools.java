package com.lorratec.core.runtime;

import com.sun.management.OperatingSystemMXBean;

import java.lang.management.ManagementFactory;

/**
 * Static class use to get on the system.
 *
 * 
 */
public class SystemTools {

    /**
     * Private constructor.
     */
    private SystemTools() {
    }

    /**
     * Get the usable memory size in the system (the smallest amount between virtual memory limit (bytes), and
     * statistical physical memory available with a 15% tolerance, the goal is always to let some physical memory free
     * for other applications)
     *
     * @return the usable memory size in the system (bytes)
     */
    public static long getUsableMemorySize() {
        // The cast to the com.sun.management variant is needed for getTotalPhysicalMemorySize and
        // fails on a JVM that does not provide it.
        long physicalMemorySize = ((OperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean())
            .getTotalPhysicalMemorySize();
        // We tolerate only up to 85% of the physical memory (in case of other process are running)
        physicalMemorySize = (long) (physicalMemorySize * 0.85);
        // maxMemory is the heap limit. For example, 16 GiB of physical memory gives 13.6 GiB, and
        // with a 4 GiB heap limit the result is 4 GiB.
        long vmMemorySize = Runtime.getRuntime().maxMemory();
        long usableMemorySize = Math.min(vmMemorySize, physicalMemorySize);
        return usableMemorySize;
    }

    /**
     * Check if the system is an Apple variant (macosx)
     *
     * @return true if the system is an Apple version of the OS, false otherwise
     */
    public static final boolean isMacOsX() {
        String osName = System.getProperty("os.name");
        // Exact match ignoring case, so only "Mac OS X" qualifies.
        return (osName != null) && "Mac OS X".equalsIgnoreCase(osName);
    }

    /**
     * Check if the system is a Windows variant
     *
     * @return true if the system is a Windows version of the OS, false otherwise
     */
    public static final boolean isWindows() {
        // Windows -> "windows xxx"
        String osName = System.getProperty("os.name").toLowerCase();
        // Substring match, so every "Windows ..." name qualifies.
        return (osName != null) && osName.contains("windows");
    }

    /**
     * Get the system architecture
     *
     * @return the system architecture
     */
    public static final String getOsArch() {
        // On Windows the value comes from the PROCESSOR_ARCHITECTURE environment variable and is
        // null when that variable is unset.
        return isWindows() ? System.getenv("PROCESSOR_ARCHITECTURE") : System.getProperty("os.arch");
    }

    /**
     * Get the system name
     *
     * @return the system name
     */
    public static final String getOsName() {
        // Only macOS gets the OS version appended, as "Mac OS X - <version>".
        return System.getProperty("os.name") + (isMacOsX() ? " - " + System.getProperty("os.version") : "");
    }
}
