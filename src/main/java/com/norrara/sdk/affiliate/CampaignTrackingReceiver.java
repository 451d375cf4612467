/*
 * Takes the referrer string from an incoming broadcast and splits it into key and value pairs. It
 * then builds a Campaign from the utm_ entries, and the Campaign constructor saves it to the
 * cache.
 */
package com.norrara.sdk.affiliate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norrara.sdk.log.LogF;
import com.norrara.sdk.utils.AppTag;

import java.util.HashMap;
import java.util.Map;

public class CampaignTrackingReceiver extends BroadcastReceiver {


    private static final String TAG = AppTag.getCallerTag();

    @Override
    public void onReceive(Context context, Intent intent) {

        String referrer = intent.getStringExtra("referrer");

        if (referrer != null) {
            HashMap<String, String> params = parseReferrer(referrer);
            saveCampaign(context, params);
        }
    }

    private static HashMap<String, String> parseReferrer(String referrer) {

        // Splitting on both & and = gives a flat list of keys and values, so
        // utm_source=a&utm_medium=b becomes utm_source, a, utm_medium, b. A trailing key without a
        // value is dropped by the loop bound, and a repeated key keeps its last value.
        String[] params = referrer.split("[&=]");
        HashMap<String, String> paramsMap = new HashMap<String, String>();

        for (int i = 0; i < params.length - 1; i += 2) {
            paramsMap.put(params[i], params[i + 1]);
        }

        for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
            LogF.info(TAG, entry.getKey() + " " + entry.getValue());
        }

        return paramsMap;
    }

    private static void saveCampaign(Context context, HashMap<String, String> params) {
        new Campaign(context,
                params.get("utm_id"),
                params.get("utm_content"),
                params.get("utm_source"),
                params.get("utm_term"),
                params.get("utm_campaign"),
                params.get("utm_medium")
        );
    }

}
