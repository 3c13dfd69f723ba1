/*
 * Lists the FD screenshot images kept in a folder on external storage and opens a tapped one full
 * screen. getAllFiles reads the folder and parses each file name into holder name, bank and
 * amount. For each file it adds a row item with the full path, size and modification date, then
 * gives the list view a new adapter. onCreateView creates the list and runs the first scan, and
 * onResume clears the list and scans again. The click listener reads the same list by position to
 * find the tapped file's path.
 */
package com.raldara.moneymatters.ad.my_Portfolio.fd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.raldara.moneymatters.ad.R;
import com.raldara.moneymatters.ad.df_Classes.DF_AdMob;
import com.raldara.moneymatters.ad.df_Classes.DF_Analytics;
import com.raldara.moneymatters.ad.df_Classes.DF_TouchFeedback;
import com.raldara.moneymatters.ad.df_Classes.DF_VariableConversion;
import com.raldara.moneymatters.ad.my_Portfolio.emi.EMI_DocFiles_Methods;
import com.raldara.moneymatters.ad.my_Portfolio.screenShots.FullScreen_MyScreenShots;
import com.raldara.moneymatters.ad.my_SharedPreference.SettingsSharedPreference;
import com.google.android.gms.analytics.Tracker;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FD_MyScreenShots extends Fragment {

    /**
     * Passed to getSetIMAGEFolder both to open the folder and to build each item's path.
     */
    private static final String IMAGE_FOLDER_NAME = "FD ScreenShots";
    private final EMI_DocFiles_Methods DocFile = new EMI_DocFiles_Methods();
    private final DF_VariableConversion V_CON = new DF_VariableConversion();
    private final SettingsSharedPreference mySharedPref = new SettingsSharedPreference();
    private final DF_TouchFeedback MyTouchFeedback = new DF_TouchFeedback();
    /**
     * Filled by getAllFiles and read by the click listener; it is created in onCreateView before
     * the first scan adds to it.
     */
    private List<FD_ScreenShots_Adapter_Items> myList;
    private ListView lvItems;
    private final DF_AdMob My_AdMob = new DF_AdMob();
    private final DF_Analytics My_Analytics = new DF_Analytics();
    private Context myContext;
    private Tracker mTracker;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fd_screenshots, container, false);

        myContext = v.getContext();

        mTracker = My_Analytics.getDefaultTracker(myContext);
        mTracker.setScreenName("FD ScreenShot");
        My_AdMob.SMART_BANNER(myContext, v);
        My_AdMob.INTERSTITIAL(getActivity());

        lvItems = v.findViewById(R.id.FD_ScreenShotList);
        // Setting the listener before myList exists is fine, because the listener reads the list
        // only when a row is tapped, after onCreateView has created and filled it.
        lvItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                My_Analytics.ANALYTICS_LOG(mTracker, myContext, "SCREENSHOT_ACTIVITY", "FD", "TOUCH");

                MyTouchFeedback.Count_for_FullScreen_Ad(getActivity());

                // The tapped file's full path goes to the FULLSCREEN_IMAGE preference before the
                // activity starts; the intent itself carries no extra.
                mySharedPref.setPref(getActivity(), "FULLSCREEN_IMAGE", myList.get(position).getFilePath());
                Intent FullScreen = new Intent(getActivity(), FullScreen_MyScreenShots.class);
                startActivity(FullScreen);
            }
        });

        // Must come before getAllFiles, which adds to this list.
        myList = new ArrayList<>();
        getAllFiles();
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after onCreateView, so without clear the rows of the first scan
        // would appear twice; the rescan also picks up files added or removed while the fragment
        // was paused.
        myList.clear();
        getAllFiles();
    }

    @Override
    public void onDestroy() {
        Runtime.getRuntime().gc();
        super.onDestroy();
    }

    private void getAllFiles() {
        // Locale.ENGLISH keeps the three-letter month abbreviation in English whatever the device
        // language.
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MMM/yyyy", Locale.ENGLISH);
        // When storage is not writable no scan runs and only a toast is shown.
        if (DocFile.isExternalStorageWritable()) {
            try {
                File folder = new File(DocFile.getSetIMAGEFolder(IMAGE_FOLDER_NAME));
                // listFiles returns null when the folder cannot be listed, and the list is then
                // left empty.
                File files[] = folder.listFiles();
                if (files == null) {
                    files = new File[0];
                }
                for (File file : files) {
                    // File names are laid out as <name>_<bank>_<millis>_<amount>.<extension>; the part between
                    // the bank and the last underscore is not read
                    String getName = file.getName();
                    // Each name needs two underscores and a dot after the last one; any other file
                    // is skipped, so it does not stop the scan. Example:
                    // "Ram_SBI_50000.png" gives name "Ram", bank "SBI", amount "50000".
                    if (getName.indexOf('_', getName.indexOf('_') + 1) < 0 || getName.lastIndexOf('.') < getName.lastIndexOf('_')) {
                        continue;
                    }
                    String getBankName = getName.substring(getName.indexOf('_') + 1, getName.indexOf('_', getName.indexOf('_') + 1));
                    // The amount is everything between the last underscore and the last dot, so a
                    // decimal amount keeps its own dot, which becomes a comma:
                    // "Ram_SBI_123_1000.50.png" gives "1000,50".
                    String getDepositValue = getName.substring(getName.lastIndexOf('_') + 1, getName.lastIndexOf('.')).replace(".", ",");

                    String getFDName = getName.substring(0, getName.indexOf('_'));
                    String lastModDate = formatter.format(file.lastModified());
                    // Integer division rounds down to whole KB, e.g. 1,500 bytes gives 1, and any
                    // file under 1,024 bytes gives 0.
                    String FileSize = V_CON.S_L(file.length() / 1024) + " KB";

                    // The path is rebuilt from the folder and the name, and this string is what a
                    // tap stores in the preference.
                    String mPath = DocFile.getSetIMAGEFolder(IMAGE_FOLDER_NAME) + "/" + file.getName();
                    // The type is the fixed text "PNG" whatever the extension; the arguments
                    // follow the constructor order path, size, date, type, name, bank, amount.
                    myList.add(new FD_ScreenShots_Adapter_Items(mPath, FileSize, lastModDate, "PNG", getFDName, getBankName, getDepositValue));
                }

                // A fresh adapter is built after every scan, so the list view shows the refilled
                // list without a notifyDataSetChanged call.
                FD_ScreenShots_Adapter myAdapter = new FD_ScreenShots_Adapter(getActivity().getApplicationContext(), myList);
                lvItems.setAdapter(myAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(getActivity(), "External Storage Not Available", Toast.LENGTH_LONG).show();
        }
    }
}
