package com.raldara.moneymatters.ad.my_Portfolio.rd;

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

/**
 * Lists the files in the "RD ScreenShots" folder, reading name, bank and amount from each file
 * name. Tapping a row stores its path under "FULLSCREEN_IMAGE" and opens it full screen.
 */
public class RD_MyScreenShots extends Fragment

{
    private static final String IMAGE_FOLDER_NAME = "RD ScreenShots";

    private final EMI_DocFiles_Methods DocFile = new EMI_DocFiles_Methods();
    private final DF_VariableConversion V_CON = new DF_VariableConversion();
    private final SettingsSharedPreference mySharedPref = new SettingsSharedPreference();
    private final DF_TouchFeedback MyTouchFeedback = new DF_TouchFeedback();
    private final DF_AdMob My_AdMob = new DF_AdMob();
    private final DF_Analytics My_Analytics = new DF_Analytics();
    private ListView lvItems;
    private List<RD_ScreenShots_Adapter_Items> myList;
    private Context myContext;
    private Tracker mTracker;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)

    {

        View v = inflater.inflate(R.layout.rd_screenshots, container, false);

        myContext = v.getContext();
        mTracker = My_Analytics.getDefaultTracker(myContext);
        mTracker.setScreenName("RD ScreenShot");

        My_AdMob.SMART_BANNER(myContext, v);
        My_AdMob.INTERSTITIAL(getActivity());

        lvItems = (ListView) v.findViewById(R.id.RD_ScreenShotList);

        lvItems.setOnItemClickListener(new AdapterView.OnItemClickListener()

        {

            @Override

            public void onItemClick(AdapterView<?> parent, View view, int position, long id)

            {

                //Tracking the Touch of Items in Listview
                My_Analytics.ANALYTICS_LOG(mTracker, myContext, "SCREENSHOT_ACTIVITY", "RD", "TOUCH");


                //Count the Touch for the Full Screen Ad
                MyTouchFeedback.Count_for_FullScreen_Ad(getActivity());

                //SetPref to the File Path
                mySharedPref.setPref(getActivity(), "FULLSCREEN_IMAGE", (myList.get(position).getFilePath()));


                //Show the screenshot in full screen
                Intent intent = new Intent(getActivity(), FullScreen_MyScreenShots.class);
                startActivity(intent);
            }

        });

        // The list must exist before getAllFiles adds to it and before any click handler reads it.
        myList = new ArrayList<>();

        getAllFiles();

        return v;
    }


    //Runs Every Time When Activity Is Resumed
    @Override
    public void onResume()

    {
        super.onResume();
        // onResume also runs right after onCreateView, so clearing the list here stops every file
        // being listed twice.
        myList.clear();
        getAllFiles();
    }


    //Runs Every Time When Activity Goes OnDestroyed
    @Override
    public void onDestroy()

    {

        //Run Garbage Collection

        Runtime.getRuntime().gc();
        super.onDestroy();
    }


    private void getAllFiles()

    {

        String RD_File_type;
        String RD_File_size;
        String RD_File_date;
        String RD_File_path;
        String RD_File_name;
        String RD_Bank;
        String RD_Amount;
        String RD_Name;
        File[] files;
        // Locale.ENGLISH keeps the MMM month abbreviation the same whatever the device language.
        SimpleDateFormat fileDateFormat = new SimpleDateFormat("dd/MMM/yyyy", Locale.ENGLISH);

        if (DocFile.isExternalStorageWritable())

        {

            try

            {
                // listFiles returns null when the folder cannot be listed, and the list is then
                // left empty.
                files = new File(DocFile.getSetIMAGEFolder(IMAGE_FOLDER_NAME)).listFiles();
                if (files == null)
                {
                    files = new File[0];
                }

                for (File file : files)

                {
                    //File name
                    RD_File_name = file.getName();

                    // Names look like name_bank_millis_amount.ext, and only the name, the bank and the part
                    // after the last underscore are read. For example, "Ram_SBI_5000.png"
                    // gives name "Ram", bank "SBI" and amount "5000". A name that lacks its two
                    // underscores, or a dot after the last one, is skipped.
                    if (RD_File_name.indexOf('_', RD_File_name.indexOf('_') + 1) < 0 || RD_File_name.lastIndexOf('.') < RD_File_name.lastIndexOf('_'))
                    {
                        continue;
                    }
                    RD_Bank = RD_File_name.substring(RD_File_name.indexOf('_') + 1, RD_File_name.indexOf('_', RD_File_name.indexOf('_') + 1));
                    RD_Amount = RD_File_name.substring(RD_File_name.lastIndexOf('_') + 1, RD_File_name.lastIndexOf('.')).replace(".", ",");
                    RD_Name = RD_File_name.substring(0, RD_File_name.indexOf('_'));

                    //Date of File
                    RD_File_date = fileDateFormat.format(file.lastModified());

                    //File Size
                    RD_File_size = V_CON.S_L(file.length() / 1024) + " KB";

                    //File Path
                    RD_File_path = DocFile.getSetIMAGEFolder(IMAGE_FOLDER_NAME) + "/" + file.getName();

                    //File Type
                    RD_File_type = "PNG";

                    myList.add(new RD_ScreenShots_Adapter_Items(RD_File_path, RD_File_size, RD_File_date, RD_File_type, RD_Name, RD_Bank, RD_Amount));
                }

                // The adapter is set once every file has been read or skipped.
                RD_ScreenShots_Adapter myAdapter = new RD_ScreenShots_Adapter(getActivity().getApplicationContext(), myList);

                lvItems.setAdapter(myAdapter);

            }
            catch (Exception e)
            {
                e.printStackTrace();
            }


        }
        else

        {

            // When storage is not writable, only the toast appears and the list keeps its current
            // contents.
            Toast.makeText(getActivity(), "External Storage Not Available", Toast.LENGTH_LONG).show();
        }

    }


}
