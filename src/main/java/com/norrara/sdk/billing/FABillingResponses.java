/*
 * Maps the integer response codes that billing callbacks report to named entries with a readable
 * description. The public constants are short aliases for each enum value. findResponseById turns
 * a raw code into an entry and falls back to UNKNOWN, so callers such as BillingManager can log
 * any code without a null check.
 */
package com.norrara.sdk.billing;

public class FABillingResponses {
    public static final Response featureNotSupported = Response.FEATURE_NOT_SUPPORTED;
    public static final Response serviceDisconnected = Response.SERVICE_DISCONNECTED;
    public static final Response ok = Response.OK;
    public static final Response userCanceled = Response.USER_CANCELED;
    public static final Response serviceUnavailable = Response.SERVICE_UNAVAILABLE;
    public static final Response billingUnavailable = Response.BILLING_UNAVAILABLE;
    public static final Response itemUnavailable = Response.ITEM_UNAVAILABLE;
    public static final Response developerError = Response.DEVELOPER_ERROR;
    public static final Response error = Response.ERROR;
    public static final Response itemAlreadyOwned = Response.ITEM_ALREADY_OWNED;
    public static final Response itemNotOwned = Response.ITEM_NOT_OWNED;
    public static final Response unknown = Response.UNKNOWN;


    /**
     * Each id is distinct, so a lookup by id matches at most one entry. name repeats the
     * constant's identifier for logging.
     */
    public enum Response {
        FEATURE_NOT_SUPPORTED ("FEATURE_NOT_SUPPORTED",-2,"Requested feature is not supported by Play Store on the current device."),
        SERVICE_DISCONNECTED ("SERVICE_DISCONNECTED",-1,"Play Store service is not connected now - potentially transient state."),
        OK ("OK", 0, "Success"),
        USER_CANCELED ("USER_CANCELED", 1 , "User pressed back or canceled a dialog"),
        SERVICE_UNAVAILABLE ("SERVICE_UNAVAILABLE", 2 , "Network connection is down"),
        BILLING_UNAVAILABLE ("BILLING_UNAVAILABLE", 3 , "Billing API version is not supported for the type requested"),
        ITEM_UNAVAILABLE ("ITEM_UNAVAILABLE", 4 , "Requested product is not available for purchase"),
        DEVELOPER_ERROR ("DEVELOPER_ERROR", 5 , "Invalid arguments provided to the API. This error can also indicate that the application was\n" +
                "not correctly signed or properly set up for In-app Billing in Google Play, or does not have\n" +
                "the necessary permissions in its manifest"),
        ERROR ("ERROR", 6 , "Fatal error during the API action"),
        ITEM_ALREADY_OWNED ("ITEM_ALREADY_OWNED", 7 , "Failure to purchase since item is already owned"),
        ITEM_NOT_OWNED ("ITEM_NOT_OWNED", 8 , "Failure to consume since item is not owned"),
        /**
         * Its id of -1000 lies outside the other codes, so both an unlisted code and -1000 itself
         * resolve here.
         */
        UNKNOWN ("UNKNOWN", -1000 , "Unknown response. Perhaps Google InApp Billing API got updated, Contact developer.");

        String name;
        int id;
        String description;

        Response(String name, int id, String description) {
            this.name = name;
            this.id = id;
            this.description = description;
        }

        /**
         * The accessors are package-private, for use by billing classes such as BillingManager.
         */
        String getName() {
            return name;
        }

        int getId() {
            return id;
        }

        String getDescription() {
            return description;
        }

        // give me a Response
        static Response findResponseById(int requestedId){
            Response unknown = Response.UNKNOWN;
            for (Response response : Response.values()) {
                if (response.getId() == requestedId) {
                    return response;
                }
            }
            return unknown;
        }
    }

}
