/*
 * Steps through LSG rule keys, one step per no-fill, up to the requested number of ads. The keys
 * are sorted in descending order of the text after their first character. AdManager reads
 * getCurrentRule and isLastRule for each request, calls onNoFill after a no-fill and onAdShown
 * after a close, and drops or replaces the flow once isFinished.
 */
package com.norrara.sdk.ads;

import com.norrara.sdk.firebase.models.LSG;
import com.norrara.sdk.log.LogF;
import com.norrara.sdk.utils.AppTag;
import com.google.common.base.Optional;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class WaterfallFlow {

  private static final String TAG = AppTag.getCallerTag();
  /**
   * The smaller of the requested count and the rule count; 0 when there are no rules.
   */
  private int numberOfWaterfallAds = 0;
  private int noFillCount = 0;
  private boolean adShown = false;
  private LSG lsg;
  private List<String> rules;

  public WaterfallFlow(int numberOfAds, LSG lsg) {
    this.lsg = lsg;
    rules = lsg.getRules().orNull();
    sortRules();

    if (rules != null) {
      numberOfWaterfallAds = Math.min(numberOfAds, rules.size());
    }
  }

  private void sortRules() {
    if (rules != null) {
      Collections.sort(rules, new Comparator<String>() {
        @Override
        public int compare(String lhs, String rhs) {
          return compareRuleKeys(lhs, rhs);
        }

        // Keys shorter than two characters compare as equal; other keys compare their text from
        // the second character in reverse. E.g. "a3", "b7", "c5" sort to "b7", "c5", "a3". The
        // comparison is by text, so "x9" sorts before "x10".
        public int compareRuleKeys(String lhs, String rhs) {
          if (lhs.length() >= 2 && rhs.length() >= 2) {

            String lhsSubstring = lhs.substring(1);
            String rhsSubstring = rhs.substring(1);

            int result = lhsSubstring.compareTo(rhsSubstring);

            return result * -1; // reverse result to achive descending ordering
          }
          return 0;
        }
      });
    }
  }

  public void onAdShown() {
    LogF.info(TAG, "adWasShown()");
    adShown = true;
  }

  public void onNoFill() {
    noFillCount++;
  }

  /**
   * Finished once an ad was shown, when there are no rules, or when no-fills reach the step count;
   * e.g. with 3 steps the third no-fill ends it.
   */
  public boolean isFinished() {
    return rules == null || numberOfWaterfallAds <= noFillCount || adShown;
  }

  /**
   * The index is the no-fill count capped at the last step, so after 1 no-fill of 3 steps the
   * second sorted rule is used.
   */
  public Optional<String> getCurrentRule() {
    LogF.info(TAG, "getRules(): \n" + rulesToString());
    return rules == null || rules.size() == 0
        ? Optional.<String>absent()
        : Optional.of(rules.get(Math.min(noFillCount,
            numberOfWaterfallAds - 1)));
  }

  public boolean isLastRule() {

    LogF.info(TAG, String.format("isLastRule()? noFills (%s) >= numberOfWaterfallAds (%s)",
        getCurrentRuleCounter(), numberOfWaterfallAds));

    // Last when no-fills plus one reach the step count, e.g. after 2 no-fills of 3 steps.
    return (getCurrentRuleCounter() >= numberOfWaterfallAds);
  }

  public int getCurrentRuleCounter() {
    return noFillCount + 1;
  }

  private String rulesToString() {
    if (rules == null) {
      return "null";
    } else {
      StringBuilder builder = new StringBuilder();

      for (String s : rules) {
        builder.append(s).append("\n");
      }

      return builder.toString();
    }
  }
}
