/*
 * Holds an optional list of rule strings and draws one uniformly at random. Copies share the
 * source's list rather than duplicating it, and the loaded flag is only stored and read back.
 */
package com.norrara.sdk.firebase.models;

import com.norrara.sdk.log.LogF;
import com.norrara.sdk.utils.AppTag;
import com.google.common.base.Optional;

import java.util.List;
import java.util.Random;

public class LSG {
    private static final String TAG = AppTag.getCallerTag();
    private List<String> rules;
    private boolean isLoaded = false;

    public LSG() {

    }

    /**
     * The source must be non-null, and this object takes the same list reference.
     */
    public LSG(LSG lsg) {
        rules = lsg.getRules().orNull();
    }

    public LSG(List<String> rules) {
        this.rules = rules;
    }

    public Optional<String> getRandomRule() {
        if (rules == null) {
            LogF.warn(TAG, "Rules are null");
            return Optional.absent();
        }
        if (rules.size() <= 0) {
            LogF.info(TAG, "Rule size is zero");
            return Optional.absent();
        }

        Random random = new Random();
        // Draws an index in [0, size), so with 3 rules each has a 1 in 3 chance. A null element
        // yields absent.
        return Optional.fromNullable(rules.get(random.nextInt(rules.size())));
    }

    public boolean isLoaded() {
        return isLoaded;
    }

    public void setLoaded(boolean isLoaded) {
        this.isLoaded = isLoaded;
    }

    public void copyRulesFrom(LSG lsg) {
        rules = lsg.getRules().orNull();
    }

    public Optional<List<String>> getRules() {
        return rules == null ? Optional.absent() : Optional.fromNullable(rules);
    }
}
