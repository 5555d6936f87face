/*
 * Subclasses get TestApp.mountStorage set before any of their tests start App, and cleared once
 * the class ends, so other test classes run with storage left unmounted.
 */
package com.bralerix.plugin.managers;

import org.junit.AfterClass;
import org.junit.BeforeClass;

/**
 * Test classes that extend this start App with external storage mounted, as on a device, so that
 * the lock screen feature starts.
 */
public abstract class MountedStorage {

    @BeforeClass
    public static void mountStorage() {
        TestApp.mountStorage = true;
    }

    @AfterClass
    public static void unmountStorage() {
        TestApp.mountStorage = false;
    }
}
