/*
 * Lists saved EMI screenshot images from a folder and opens a tapped one full screen. getAllFiles
 * scans the folder and parses each file name into loan name, bank and amount. It adds one
 * EMI_ScreenShots_Adapter_Items per file to myList and sets a new EMI_ScreenShots_Adapter over
 * that list. A tap stores the item's file path in the "FULLSCREEN_IMAGE" preference and starts
 * FullScreen_MyScreenShots with an Intent that carries no extras. onResume clears myList and
 * rescans, so the list is rebuilt each time the fragment returns.
 */
package com.raldara.moneymatters.ad.my_Portfolio.emi;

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
import com.raldara.moneymatters.ad.my_Portfolio.screenShots.FullScreen_MyScreenShots;
import com.raldara.moneymatters.ad.my_SharedPreference.SettingsSharedPreference;
import com.google.android.gms.analytics.Tracker;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class EMI_MyScreenShots extends Fragment {
    private static final String IMAGE_FOLDER_NAME = "EMI ScreenShots";
    private List<EMI_ScreenShots_Adapter_Items> myList;
    private ListView lvItems;
    private Context myContext;
    private final EMI_DocFiles_Methods DocFile = new EMI_DocFiles_Methods();
    private final SettingsSharedPreference mySharedPref = new SettingsSharedPreference();
    private final DF_TouchFeedback MyTouchFeedback = new DF_TouchFeedback();
    private final DF_AdMob My_AdMob = new DF_AdMob();
    private final DF_Analytics My_Analytics = new DF_Analytics();
    private Tracker mTracker;

    /**
     * When the fragment view is created
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.emi_screenshots, container, false);

        myContext = view.getContext();

        //obtain the shared Tracker instance
        mTracker = My_Analytics.getDefaultTracker(myContext);

        //Name the tracker
        mTracker.setScreenName("EMI ScreenShot");

        //AdMob
        My_AdMob.SMART_BANNER(myContext,view);
        My_AdMob.INTERSTITIAL(getActivity());

        //Getting ListView Data
        lvItems = (ListView) view.findViewById(R.id.EMI_ScreenShotList);

        lvItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                My_Analytics.ANALYTICS_LOG(mTracker, myContext, "SCREENSHOT_ACTIVITY", "EMI", "TOUCH");

                //Count Touches to enable FullScreen Ad
                MyTouchFeedback.Count_for_FullScreen_Ad(getActivity());

                //Store the selected image path
                mySharedPref.setPref(getActivity(), "FULLSCREEN_IMAGE", myList.get(position).getFilePath());

                Intent fullScreenItem = new Intent(getActivity(), FullScreen_MyScreenShots.class);
                startActivity(fullScreenItem);
            }
        });

        // Created before getAllFiles and onResume run, since both use it and would fail on null.
        myList = new ArrayList<>();

        getAllFiles();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onCreateView has already filled the list before onResume runs; clearing here keeps the
        // second scan from duplicating every row.
        myList.clear();
        getAllFiles();

    }

    @Override
    public void onDetach() {
        Runtime.getRuntime().gc();
        super.onDetach();
    }

    private void getAllFiles() {
        // Day, English short month name and four-digit year, joined by slashes.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MMM/yyyy", Locale.ENGLISH);
        if (!DocFile.isExternalStorageWritable()) {
            // Nothing is scanned, and the ListView keeps whatever adapter it already has.
            Toast.makeText(getActivity(), "External Storage Not Available", Toast.LENGTH_LONG).show();
        } else {
            try {
                String path = DocFile.getSetIMAGEFolder(IMAGE_FOLDER_NAME);
                File folder = new File(path);
                // listFiles returns null when the path is not a directory, and the list is then
                // left empty.
                File files[] = folder.listFiles();
                if (files == null) {
                    files = new File[0];
                }
                String BankName = null, Amount = null, LoanName = null, FilePath = null, FileDate = null, FileSize = null;
                for (File file : files) {
                    String FileName = file.getName();
                    // Names are split on underscores, so "a_b_c_d.png" gives LoanName "a", BankName
                    // "b" and Amount "d", and "c" is dropped. A name with fewer than two
                    // underscores or no dot after the last one is skipped.
                    if (FileName.indexOf('_') == FileName.lastIndexOf('_') || FileName.lastIndexOf('.') < FileName.lastIndexOf('_')) {
                        continue;
                    }
                    BankName = FileName.substring(FileName.indexOf('_') + 1, FileName.indexOf('_', FileName.indexOf('_') + 1));
                    // Any dot inside the amount part becomes a comma, so "car_bank_x_1500.50.png"
                    // gives Amount "1500,50", while the last dot, the extension's, is cut off.
                    Amount = FileName.substring(FileName.lastIndexOf('_') + 1, FileName.lastIndexOf('.')).replace(".",",");
                    LoanName = FileName.substring(0, FileName.indexOf('_'));
                    FileDate = sdf.format(file.lastModified());
                    FileSize = humanReadableByteCount(file.length(), false);
                    FilePath = DocFile.getSetIMAGEFolder(IMAGE_FOLDER_NAME) + "/" + file.getName();
                    // File type is fixed as "PNG" whatever the extension, and the loan name fills
                    // the item's FileName slot.
                    myList.add(new EMI_ScreenShots_Adapter_Items(FilePath, FileSize, FileDate, "PNG", LoanName, BankName, Amount));
                }
                EMI_ScreenShots_Adapter adapter = new EMI_ScreenShots_Adapter(getActivity().getApplicationContext(), myList);
                lvItems.setAdapter(adapter);

            } catch (Exception e) {
                // Any exception ends the scan; items already added stay in myList, and setAdapter
                // is skipped if the failure came first.
                e.printStackTrace();
            }
        }
    }

    /**
     * Formats a byte count with one decimal and a unit prefix; si picks powers of 1000 or 1024,
     * and this fragment always passes false.
     */
    private static String humanReadableByteCount(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit) return bytes + " B";
        // The exponent is the floor of the logarithm in the unit's base: 1536 bytes in base 1024
        // gives 1, prefix K and "1.5 KB". A long stays below either unit to the seventh power, so
        // the exponent never exceeds 6, the prefix strings' length.
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + "";
        // Locale.ENGLISH keeps a dot as the decimal separator whatever the device locale.
        return String.format(Locale.ENGLISH, "%.1f %sB", bytes / Math.pow(unit, exp), pre);
    }

}
