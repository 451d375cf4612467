/*
 * Maps rule keys to Double values and picks one entry at random, returning it as an LSGRule.
 * copyFrom makes two objects share one map.
 */
package com.norrara.sdk.firebase.models;

import com.google.common.base.Optional;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class LSGRules {
    private Map<String, Double> rules = new HashMap<>();
    private boolean isLoaded = false;

    public void put(String key, Double value) {
        rules.put(key, value);
    }

    public Map<String, Double> getRules() {
        return rules;
    }

    public Optional<LSGRule> getRandomRule() {
        Random random = new Random();

        if (rules.size() < 1) {
            return Optional.absent();
        }

        // HashMap has no fixed order, so the loop counts entries until it reaches the chosen
        // position. For example, with size 3 and randomIndex 2 it returns the third entry
        // iterated, so each entry has a 1 in 3 chance.
        int randomIndex = random.nextInt(rules.size());

        int index = 0;
        for (Map.Entry<String, Double> entry : rules.entrySet()) {
            if (index == randomIndex) {
                return Optional.fromNullable(new LSGRule(entry.getKey(), entry.getValue()));
            }

            index++;
        }

        return Optional.absent();
    }

    public void setLoaded(boolean isLoaded) {
        this.isLoaded = isLoaded;
    }

    /**
     * Shares the other object's map, so a later put on either object is seen by both.
     */
    public void copyFrom(LSGRules rules) {
        this.rules = rules.getRules();
    }

    /**
     * An inner non-static class, so each rule keeps a reference to its LSGRules. Only the key has
     * a getter.
     */
    public class LSGRule {
        private String key;
        private Double value;

        public LSGRule(String key, Double value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }
    }
}
