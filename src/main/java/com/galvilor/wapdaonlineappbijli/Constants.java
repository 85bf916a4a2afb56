/*
 * Holds app-wide values: notification and alarm identifiers, request codes, map and distance
 * options for selection dialogs, share and store links, intent extra keys and analytics labels.
 * Most are non-final statics, so any class can reassign them at runtime.
 */
package com.galvilor.wapdaonlineappbijli;

public class Constants {
    public static final String ALARM_ACTION = "pak_electric_bill_alarm";
    public static final String CHANNEL_ID = "pak_electric_bill_channel";
    public static final String CHANNEL_NAME = "PAK Electric Bill Alarm";
    public static final String CHANNEL_DESCRIPTION = "PAK Electric Bill Alarm";
    public static final String ALARM_ID = "alarm_id";
    public static int Notif_Id = 1213;
    public static int Alarm_Id = 1010;
    public static final int PLAY_SERVICES_RESOLUTION_REQUEST = 1000;
    public static final int REQUEST_CHECK_LOC_SETTINGS = 1010;
    public static final int PERMISSIONS_REQUEST_LOCATION = 1011;

    /**
     * Index order matters, because MapsActivity maps dialog positions 0, 1 and 2 to the normal,
     * hybrid and satellite map types.
     */
    public static String[] viewOptions = {"Normal", "Hybrid", "Satellite"};
    /**
     * Parallel to distanceOptions: the label at an index describes the meter value at the same
     * index, e.g. index 4 is 10000 m, shown as "10 Km".
     */
    public static int[] distance = {2000, 4000, 6000, 8000, 10000, 15000};
    public static String[] distanceOptions = {"2 Km", "4 Km", "6 Km", "8 Km", "10 Km", "15 Km"};
    public static String shareSubject = "PAK Electric Bill";
    public static String shareMessage = "PAK Electric Bill\nDownload Free Now\nhttps://play.google.com/store/apps/details?id=com.galvilor.wapdaonlineappbijli";
    public static String marketLink1 = "market://details?id=com.galvilor.wapdaonlineappbijli";
    public static String marketLink2 = "http://play.google.com/store/apps/details?id=com.galvilor.wapdaonlineappbijli";
    public static String moreAppsLink = "https://play.google.com/store/apps/developer?id=Sample+Developer";
    public static String privacyPolicyLink = "http://apps-policy.example/privacy-policy.html";
    public static String pDataProvider = "";
    public static String bDataProvider = "";
    public static String bvalue = "B_VALUE_PLACEHOLDER";
    public static String pvalue = "P_VALUE_PLACEHOLDER";
    /**
     * Extra key read by OfflineDataActivity; MainActivity puts TIPS or METHODS under it to choose
     * which text is shown.
     */
    public static String INTENT_TYPE = "type";
    public static String TIPS = "tips";
    public static String METHODS = "methods";
    public static final String MAIN_FOLDER = shareSubject;

    public static String trackerLabel = "Weekly Notification";
    public static String trackerEvent = "PAK Electric Bill Notification";
    public static String NotifMessage = "Check Your Electricity Bill";
    public static String notifDialogTitle = "PAK Electric Bill Notification";
}
