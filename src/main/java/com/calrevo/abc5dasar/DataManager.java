package com.calrevo.abc5dasar;

/**
 * Addresses that the screens link to.
 */
public class DataManager {

    /** Where feedback and sent questions go (a placeholder address). */
    public static String emailfeedback = "feedback@example.com";

    /** The game's store page. */
    public static String appurl = "https://play.google.com/store/apps/details?id=com.calrevo.abc5dasar";
}
