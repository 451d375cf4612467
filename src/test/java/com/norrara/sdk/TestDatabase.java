/*
 * Reads /database.json from the test classpath with Gson and writes the whole tree over the
 * database root, so each test starts from the same data. It returns the fgs_android child, which
 * the tests then edit.
 */
package com.norrara.sdk;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Puts the test tree of database.json into the stand-in database, replacing what earlier tests
 * left there.
 */
public class TestDatabase {

    public static DatabaseReference load() {
        // LONG_OR_DOUBLE keeps whole numbers as Long; Gson's default for Object would turn every
        // number into a Double, so 30 would become 30.0.
        Gson gson = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
        Object tree = gson.fromJson(new InputStreamReader(
                TestDatabase.class.getResourceAsStream("/database.json"), StandardCharsets.UTF_8), Object.class);
        DatabaseReference root = FirebaseDatabase.getInstance().getReference("");
        // Setting the root replaces everything, including the values that earlier tests wrote.
        root.setValue(tree);
        return root.child("fgs_android");
    }
}
