/*
 * Stand-in for Firebase's FirebaseOptions (not served by any registry). Each option is read from
 * the system property "firebase.<name>"; c(), the database URL, names the JSON file that the
 * stand-in database starts from.
 */
package com.google.firebase;

public class FirebaseOptions {

    private static final String[] NAMES = {
            "apiKey", "applicationId", "databaseUrl", "gcmSenderId", "storageBucket", "projectId"};

    private static String option(int index) {
        return System.getProperty("firebase." + NAMES[index]);
    }

    public String a() { return option(0); }

    public String b() { return option(1); }

    public String c() { return option(2); }

    public String d() { return option(3); }

    public String e() { return option(4); }

    public String f() { return option(5); }
}
