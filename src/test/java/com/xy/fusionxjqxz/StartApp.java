package com.xy.fusionxjqxz;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start, not a test: Robolectric creates MyApp from src/main/AndroidManifest.xml and
 * takes MainActivity through create, start and resume; -Drobolectric.logging=stdout prints the log.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        Robolectric.buildActivity(MainActivity.class).setup();
    }
}
