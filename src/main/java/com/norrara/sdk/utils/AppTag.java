package com.norrara.sdk.utils;

/**
 * Log tags named after the class that asks for them.
 */
public class AppTag {

    /**
     * Called from a static field initialiser, e.g. in AdManager it gives "AdManager".
     */
    public static String getCallerTag() {
        String className = new Throwable().getStackTrace()[1].getClassName();
        return className.substring(className.lastIndexOf('.') + 1);
    }
}
