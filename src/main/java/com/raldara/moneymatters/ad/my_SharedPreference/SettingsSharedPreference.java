package com.raldara.moneymatters.ad.my_SharedPreference;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.app.AppCompatActivity;

/**
 * Reads and writes one private preference file, "SETTINGS_PRIVATE". Every method reopens it from
 * the context passed in, so results never depend on which instance is used. Keys are instance
 * fields, so callers need an instance to name them.
 */
public class SettingsSharedPreference extends AppCompatActivity {

//      Class to handle shared preferences

//      Variable declaration for SharedPreference
    private static final String MY_PREFS_FILENAME = "SETTINGS_PRIVATE";
    /**
     * Reassigned on every call; holds the file last opened.
     */
    private SharedPreferences sharedPreferences;

//      SharedPreference Keys
    public final String
//            Application Settings
            NUM_GROUPING_VALUE = "NUM_GROUPING_VALUE",
            USER_COUNTRY_CODE_VALUE = "USER_COUNTRY_CODE_VALUE",

//            Mostly used data
            EMI_TIME = "EMI_TIME",

            FD_TIME = "FD_TIME",
            FD_COMPOUND = "FD_COMPOUND",

            RD_TIME = "RD_TIME",
            RD_COMPOUND = "RD_COMPOUND",

//            Saved Numbers
            SAVE_AMOUNT_EMI = "SAVE_AMOUNT_EMI",
            SAVE_RATE_EMI = "SAVE_RATE_EMI",
            SAVE_TIME_EMI = "SAVE_TIME_EMI",

            SAVE_AMOUNT_FD = "SAVE_AMOUNT_FD",
            SAVE_RATE_FD = "SAVE_RATE_FD",
            SAVE_TIME_FD = "SAVE_TIME_FD",

            SAVE_AMOUNT_RD = "SAVE_AMOUNT_RD",
            SAVE_RATE_RD = "SAVE_RATE_RD",
            SAVE_TIME_RD = "SAVE_TIME_RD",

//            Portfolio Selection
            EMI_PORTFOLIO_ID = "EMI_PORTFOLIO_ID",
            EMI_PORTFOLIO_EDIT = "EMI_PORTFOLIO_EDIT",

            FD_PORTFOLIO_ID = "FD_PORTFOLIO_ID",
            FD_PORTFOLIO_EDIT = "FD_PORTFOLIO_EDIT",

            RD_PORTFOLIO_ID = "RD_PORTFOLIO_ID",
            RD_PORTFOLIO_EDIT = "RD_PORTFOLIO_EDIT",

//            Date Picker
            CALENDAR_YEAR = "CALENDAR_YEAR",
            CALENDAR_MONTH = "CALENDAR_MONTH",
            CALENDAR_DAY = "CALENDAR_DAY",

//            Fullscreen image activity
            FULLSCREEN_IMAGE = "FULLSCREEN_IMAGE",

//            DateTimePicker
            DATE_TIME_PICKER = "DATE_TIME_PICKER",

//            Send EMI Breakup Details Main Activity
            EMI_BREAKUP_MAIN_ACTIVITY = "EMI_BREAKUP_MAIN_ACTIVITY",
            EMI_BREAKUP_MAIN_ACTIVITY_AMOUNT = "EMI_BREAKUP_MAIN_ACTIVITY_AMOUNT",
            EMI_BREAKUP_MAIN_ACTIVITY_RATE = "EMI_BREAKUP_MAIN_ACTIVITY_RATE",
            EMI_BREAKUP_MAIN_ACTIVITY_TIME = "EMI_BREAKUP_MAIN_ACTIVITY_TIME",
            EMI_BREAKUP_MAIN_ACTIVITY_EMI = "EMI_BREAKUP_MAIN_ACTIVITY_EMI",

//            Main Activity set current tab
            MAIN_ACTIVITY_SET_CURRENT_TAB_NO = "MAIN_ACTIVITY_SET_CURRENT_TAB_NO",
            MAIN_ACTIVITY_SET_CURRENT_TAB = "MAIN_ACTIVITY_SET_CURRENT_TAB",

//            Document Activity Selected File
            DOC_ACTIVITY_SET_SELECTED_FILE = "DOC_ACTIVITY_SET_SELECTED_FILE",

//          Button Click Count and App Run Count
            BUTTON_CLICK_COUNT = "BUTTON_CLICK_COUNT",
            APP_RUN_COUNT = "APP_RUN_COUNT",
            APP_RATE_DISPLAY = "APP_RATE_DISPLAY",

//          Bank Standard
            EMI_BANK_STD = "EMI_BANK_STD";


//                $$$$$$$$$$$$$$$------- SAVE FIRST RUN VALUES OF SHARED PREFERENCE -------$$$$$$$$$$$$$$$$$$$$

    public void onFirstRun(Context mContext) {

//        Get Preference File Data for the given context
        sharedPreferences = mContext.getSharedPreferences(MY_PREFS_FILENAME, Context.MODE_PRIVATE);

//        Get editor for shared preference
        SharedPreferences.Editor editor = sharedPreferences.edit();

//                SET DEFAULT PREFERENCE DATA
//             Application Settings
        editor.putString(NUM_GROUPING_VALUE, "IN");
        // Both start as "IN", which MySettings shows as the switch turned on. Every put here
        // overwrites, so a second call resets all values below, including saved numbers and
        // counters.
        editor.putString(USER_COUNTRY_CODE_VALUE, "IN");


//                Saved Numbers
        editor.putString(SAVE_AMOUNT_EMI, "");
        // Empty strings make these keys present, so getPref returns "" for them whatever default a
        // caller passes.
        editor.putString(SAVE_RATE_EMI, "");
        editor.putString(SAVE_TIME_EMI, "");

        editor.putString(SAVE_AMOUNT_FD, "");
        editor.putString(SAVE_RATE_FD, "");
        editor.putString(SAVE_TIME_FD, "");

        editor.putString(SAVE_AMOUNT_RD, "");
        editor.putString(SAVE_RATE_RD, "");
        editor.putString(SAVE_TIME_RD, "");

//                button Click Sound And Vibration
        editor.putBoolean("BUTTON_CLICK_SOUND_STATUS", true);
        // These two flags, and FD_BANK_STD and RD_BANK_STD below, have no key constant; readers
        // must use the same literal spelling.
        editor.putBoolean("BUTTON_CLICK_VIBRATION_STATUS", true);

//                Time Values for different calculations
        editor.putInt(EMI_TIME, 1);
        editor.putInt(FD_TIME, 1);
        editor.putInt(FD_COMPOUND, 3);
        editor.putInt(RD_TIME, 1);
        editor.putInt(RD_COMPOUND, 3);

//                Portfolio Selection
        editor.putInt(EMI_PORTFOLIO_ID, 0);
        editor.putBoolean(EMI_PORTFOLIO_EDIT, false);

        editor.putInt(FD_PORTFOLIO_ID, 0);
        editor.putBoolean(FD_PORTFOLIO_EDIT, false);

        editor.putInt(RD_PORTFOLIO_ID, 0);
        editor.putBoolean(RD_PORTFOLIO_EDIT, false);

//                Date Picker
        editor.putInt(CALENDAR_YEAR, 2011);
        editor.putInt(CALENDAR_MONTH, 6);
        editor.putInt(CALENDAR_DAY, 1);

//                Fullscreen Image Activity
        editor.putString(FULLSCREEN_IMAGE, "");

//                DateTimePicker
        editor.putString(DATE_TIME_PICKER, "");

//               Send EMI Breakup Details Main Activity
        editor.putBoolean(EMI_BREAKUP_MAIN_ACTIVITY, false);
        editor.putString(EMI_BREAKUP_MAIN_ACTIVITY_AMOUNT, "");
        editor.putString(EMI_BREAKUP_MAIN_ACTIVITY_RATE, "");
        editor.putString(EMI_BREAKUP_MAIN_ACTIVITY_TIME, "");
        editor.putString(EMI_BREAKUP_MAIN_ACTIVITY_EMI, "");

//                Document Activity To Set Selected File
        editor.putString(DOC_ACTIVITY_SET_SELECTED_FILE, "");

//                Main Activity Set Current Tab No
        editor.putInt(MAIN_ACTIVITY_SET_CURRENT_TAB_NO, 0);
        editor.putBoolean(MAIN_ACTIVITY_SET_CURRENT_TAB, false);

//                Button Click Count
        editor.putInt("BUTTON_CLICK_COUNT", 0);
        // These literals equal the key constants of the same name, so either form reaches the same
        // entry.
        editor.putInt("APP_RUN_COUNT", 0);
        editor.putBoolean("APP_RATE_DISPLAY", true);

//              Bank Standard
        editor.putInt("EMI_BANK_STD", 0);
        editor.putInt("FD_BANK_STD", 0);
        editor.putInt("RD_BANK_STD", 0);

//                Save the preference
        editor.apply();
    }


//      METHOD TO GET PREFERENCE VALUES
    public String getPref(Context mContext, String KEY, String DefaultValue) {

//        Get Preference File Data for the given context
        sharedPreferences = mContext.getSharedPreferences(MY_PREFS_FILENAME, Context.MODE_PRIVATE);

        // Each key must be read with the overload matching the type it was stored as;
        // SharedPreferences throws ClassCastException on a mismatch. The default comes back only
        // when the key is absent.
        return sharedPreferences.getString(KEY, DefaultValue);
    }

    /**
     * The type of the default argument picks the overload, so getPref(ctx, key, 0) reads an int
     * and getPref(ctx, key, "") reads a string.
     */
    public int getPref(Context mContext, String KEY, int DefaultValue) {

//        Get Preference File Data for the given context
        sharedPreferences = mContext.getSharedPreferences(MY_PREFS_FILENAME, Context.MODE_PRIVATE);

        return sharedPreferences.getInt(KEY, DefaultValue);
    }

    public boolean getPref(Context mContext, String KEY, boolean DefaultValue) {

//        Get Preference File Data for the given context
        sharedPreferences = mContext.getSharedPreferences(MY_PREFS_FILENAME, Context.MODE_PRIVATE);

        // A boolean read of a key stored as an int or string throws rather than returning the
        // default.
        return sharedPreferences.getBoolean(KEY, DefaultValue);
    }

//                ******************------- CHANGE THE VALUES STORED IN SHARED PREFERENCE -------****************

    //          PREF SET FOR STRING----------------------------------------------------------------------
    public void setPref(Context mContext, String KEY, String VALUE) {

//        Get Preference File Data for the given context
        sharedPreferences = mContext.getSharedPreferences(MY_PREFS_FILENAME, Context.MODE_PRIVATE);

//        Get editor for shared preference
        SharedPreferences.Editor editor = sharedPreferences.edit();

//                CHANGE THE PREFERENCE DATA
        editor.putString(KEY, VALUE);

//                Save the preference
        editor.apply();
    }

    //          PREF SET FOR INTEGER----------------------------------------------------------------------
    public void setPref(Context mContext, String KEY, int VALUE) {

//        Get Preference File Data for the given context
        sharedPreferences = mContext.getSharedPreferences(MY_PREFS_FILENAME, Context.MODE_PRIVATE);

//        Get editor for shared preference
        SharedPreferences.Editor editor = sharedPreferences.edit();

//                CHANGE THE PREFERENCE DATA
        editor.putInt(KEY, VALUE);

//                Save the preference
        editor.apply();
    }

    //          PREF SET FOR BOOLEAN----------------------------------------------------------------------
    public void setPref(Context mContext, String KEY, boolean VALUE) {

//        Get Preference File Data for the given context
        sharedPreferences = mContext.getSharedPreferences(MY_PREFS_FILENAME, Context.MODE_PRIVATE);

//        Get editor for shared preference
        SharedPreferences.Editor editor = sharedPreferences.edit();

//                CHANGE THE PREFERENCE DATA
        editor.putBoolean(KEY, VALUE);

//                Save the preference
        editor.apply();
    }
}
