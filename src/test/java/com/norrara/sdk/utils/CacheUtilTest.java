/*
 * Checks that values written by one CacheUtil are read by a new instance over the same
 * application, and that a missing key gives null, or the default when one is passed.
 */
package com.norrara.sdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CacheUtilTest {

    @Test
    public void valueWrittenByOneInstanceIsReadByAnotherAndMissingKeysGiveTheDefault() {
        new CacheUtil(RuntimeEnvironment.getApplication()).put("attributionId", "A-42");
        new CacheUtil(RuntimeEnvironment.getApplication()).put("stamp", 1234L);

        CacheUtil reader = new CacheUtil(RuntimeEnvironment.getApplication());
        assertEquals("A-42", reader.get("attributionId", String.class));
        // Reading with long.class and a default of 0L gives back the stored 1234.
        assertEquals(1234L, (long) reader.get("stamp", long.class, 0L));
        assertNull(reader.get("missing", String.class));
        assertEquals("", reader.get("missing", String.class, ""));
    }
}
