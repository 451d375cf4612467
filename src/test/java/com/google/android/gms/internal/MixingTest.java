/*
 * Checks that each of akd, akz, ama, aqf and aqg, built on an ajm, changes only the int fields of
 * that state and leaves the byte arrays it is handed out of it. Every field is seeded from a
 * Random with seed 7 and one round is run. The fields are then read back in name order and hashed
 * with Arrays.hashCode, and the hash is compared with a recorded value.
 */
package com.google.android.gms.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Random;
import java.util.function.Function;

public class MixingTest {

    /**
     * getDeclaredFields returns fields in no fixed order, so they are sorted by name to keep
     * seeding and reading in the same order on every run.
     */
    private static Field[] declared() {
        Field[] fields = ajm.class.getDeclaredFields();
        Arrays.sort(fields, Comparator.comparing(Field::getName));
        return fields;
    }

    /**
     * The same seed always yields the same values in the same field order, so every round starts
     * from an identical state.
     */
    private static ajm state(long seed) throws Exception {
        ajm state = new ajm();
        Random random = new Random(seed);
        for (Field field : declared()) {
            field.setInt(state, random.nextInt());
        }
        return state;
    }

    private static int[] fields(ajm state) throws Exception {
        Field[] declared = declared();
        int[] values = new int[declared.length];
        for (int i = 0; i < declared.length; i++) {
            values[i] = declared[i].getInt(state);
        }
        return values;
    }

    /**
     * A fresh state is built on each call, so the two runs in check cannot affect each other.
     */
    private static int[] mix(Function<ajm, ajp> round, byte[] src, byte[] dst) throws Exception {
        ajm state = state(7);
        round.apply(state).a(src, dst);
        return fields(state);
    }

    /**
     * The result of one round from a fixed state, recorded from the first commit's steps; the
     * byte arrays make no difference.
     */
    private static void check(Function<ajm, ajp> round, int expectedHash) throws Exception {
        // A round that indexed a null array would throw a NullPointerException, so this run shows
        // the round touches neither array.
        int[] withNulls = mix(round, null, null);
        int[] withBytes = mix(round, new byte[] {1, 2, 3}, new byte[16]);
        assertEquals(Arrays.hashCode(withNulls), Arrays.hashCode(withBytes));
        // The hash must differ from the seeded state's, so the round has to change at least one
        // field.
        assertNotEquals(Arrays.hashCode(fields(state(7))), Arrays.hashCode(withNulls));
        assertEquals(expectedHash, Arrays.hashCode(withNulls));
    }

    @Test
    public void eachRoundMixesOnlyTheState() throws Exception {
        check(akd::new, -305082048);
        check(akz::new, 1886933691);
        check(ama::new, -1502201792);
        check(aqf::new, -963950452);
        check(aqg::new, 2129138246);
    }
}
