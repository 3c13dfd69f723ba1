/*
 * Shows the saved RD records as a list. onCreateView sets up analytics, ads and the click
 * listener, then SHOW_Portfolio_ListView reads every row from getAllDataPortfolioRD, formats its
 * columns into strings and binds a new adapter. onResume clears myList and loads it again. It also
 * runs after onCreateView, so the first display reads the database twice, and the clear keeps that
 * from doubling the rows. Tapping a row saves its record ID under the preference "RD_PORTFOLIO_ID"
 * and then opens RD_DisplayPortfolio.
 */
package com.raldara.moneymatters.ad.my_Portfolio.rd;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.raldara.moneymatters.ad.R;
import com.raldara.moneymatters.ad.df_Classes.DF_AdMob;
import com.raldara.moneymatters.ad.df_Classes.DF_Analytics;
import com.raldara.moneymatters.ad.df_Classes.DF_Currency;
import com.raldara.moneymatters.ad.df_Classes.DF_TouchFeedback;
import com.raldara.moneymatters.ad.df_Classes.DF_VariableConversion;
import com.raldara.moneymatters.ad.my_SQLDatabase.SaveDbOpenHelper;
import com.raldara.moneymatters.ad.my_SharedPreference.SettingsSharedPreference;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.List;

public class Fragment_RD_Portfolio extends Fragment

{

    private final DF_TouchFeedback MyTouchFeedback = new DF_TouchFeedback();
    private final SettingsSharedPreference mySharedPref = new SettingsSharedPreference();
    private final DF_VariableConversion V_CON = new DF_VariableConversion();
    private final DF_AdMob My_AdMob = new DF_AdMob();
    private final DF_Analytics My_Analytics = new DF_Analytics();
    /**
     * The cursor from the latest load; it is closed at the end of each load and closed again in
     * onDetach.
     */
    private Cursor res = null;
    private Context myContext;
    private ListView lvItems;
    private SaveDbOpenHelper myDb;
    private DF_Currency df_Currency;
    /**
     * The same list object is handed to the adapter and indexed by the click listener, so a tapped
     * position always maps to the item shown there.
     */
    private List<Fragment_RD_Portfolio_Adapter_Items> myList;
    private Tracker mTracker;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)

    {

        View v = inflater.inflate(R.layout.rd_my_portfolio, container, false);

        myContext = v.getContext();
        df_Currency = new DF_Currency(getActivity());
        mTracker = My_Analytics.getDefaultTracker(myContext);
        // The screen name is set before any event is sent through this tracker.
        mTracker.setScreenName("RD MyPortFolio");

        My_AdMob.SMART_BANNER(myContext, v);
        My_AdMob.INTERSTITIAL(getActivity());

        lvItems = (ListView) v.findViewById(R.id.ListView_RdPortfolio);

        lvItems.setOnItemClickListener(new AdapterView.OnItemClickListener()

        {

            @Override

            public void onItemClick(AdapterView<?> parent, View view, int position, long id)

            {

                //Tracking the Touch of Items in Listview
                My_Analytics.ANALYTICS_LOG(mTracker, myContext, "PORTFOLIO_ACTIVITY", "RD", "TOUCH");


                // Counts the tap for the full-screen ad before the preference is saved and the
                // next screen opens.
                MyTouchFeedback.Count_for_FullScreen_Ad(getActivity());

                //Storing the ID of the selected portfolio for RD_DisplayPortfolio
                mySharedPref.setPref(getActivity(), "RD_PORTFOLIO_ID", myList.get(position).getID());

                //Calling Methods to go DisplayPortfolio Class
                DISPLAY_Portfolio_RD();

            }

        });

        // Created only after the listener is registered, but before the list has rows, so no click
        // can reach a null list.
        myList = new ArrayList<>();
        myDb = new SaveDbOpenHelper(getActivity());

        //Calling Methods to Display In ListView
        SHOW_Portfolio_ListView();

        return v;

    }

    // Shows in the ListView
    private void SHOW_Portfolio_ListView()
    {

        int _ID;
        String TitleValue;
        String NameValue;
        String AmountValue;
        String RateValue;
        String TimeValue;
        String RDValue;
        Integer preParsTime;

        // Columns read below: 0 is the ID, 1 the name, 2 and 3 the title parts, 4 the amount, 5
        // the rate, 7 the time in months and 12 the final value.
        res = myDb.getAllDataPortfolioRD();

        while (res.moveToNext())

        {

            _ID = res.getInt(0);
            // Two columns are joined with a hyphen; for example, "SBI" and "Main" give "SBI-Main".
            TitleValue = res.getString(2) + "-" + res.getString(3);
            NameValue = res.getString(1);
            AmountValue = df_Currency.AddCurrency(res.getString(4), "SN");
            RateValue = res.getString(5) + " %";
            // Column 7 must hold an integer string; anything else makes Integer.valueOf throw and
            // stops the load.
            preParsTime = Integer.valueOf(res.getString(7));

            // Under 12 months the text stays in months: 1 gives "1 Month" and 5 gives "5 Month's".
            if (preParsTime < 12)

            {

                if (preParsTime == 1)

                {TimeValue = preParsTime + " Month";}

                else

                {TimeValue = preParsTime + " Month's";}

            }
            else

            {

                // When OddEven_Portfolio returns true, the months are shown as whole years by
                // integer division: 12 gives "1 Year" and 24 gives "2 Year's".
                if (df_Currency.OddEven_Portfolio(preParsTime))

                {

                    if (preParsTime / 12 == 1)

                    {TimeValue = String.valueOf(preParsTime / 12) + " Year";}

                    else

                    {TimeValue = String.valueOf(preParsTime / 12) + " Year's";}
                }
                else

                {

                    // When it returns false, the months are shown as they are, so 18 would give
                    // "18 Month's".
                    TimeValue = preParsTime + " Month's";
                }
            }
            // Column 12 is converted by D_S, formatted by S_Format_D, and then passed through
            // AddCurrency with "SN", the same as the amount.
            RDValue = df_Currency.AddCurrency(V_CON.S_Format_D(V_CON.D_S(res.getString(12))), "SN");

            // The database ID is passed through so the click listener can store it.
            myList.add(new Fragment_RD_Portfolio_Adapter_Items(_ID, TitleValue, NameValue, AmountValue, RateValue, TimeValue, RDValue));

        }

        // A new adapter is built on every load, using the application context rather than the
        // activity.
        Fragment_RD_Portfolio_Adapter myAdapter = new Fragment_RD_Portfolio_Adapter(getActivity().getApplicationContext(), myList);

        lvItems.setAdapter(myAdapter);

        //Closin the DB

        res.close();
        // Both the cursor and the helper are closed once the rows are copied into myList, because
        // the adapter only reads the list.
        myDb.close();

    }


    // go to RD DisplayPortfolio
    private void DISPLAY_Portfolio_RD()

    {
        // No extras are sent; the selected record travels through the preference saved just before
        // this call.
        Intent intent = new Intent(getActivity(), RD_DisplayPortfolio.class);
        startActivity(intent);
    }


    //Runs Every Time When Activity Is Resumed
    @Override
    public void onResume()

    {
        // Rebuilding here refreshes the list after returning from RD_DisplayPortfolio, and the
        // clear stops rows from being added twice.
        super.onResume();
        //Clear the list before loading it again
        myList.clear();
        //Calling Methods to Display In ListView
        SHOW_Portfolio_ListView();
    }


    //Runs When the Fragment Is Detached
    @Override
    public void onDetach()

    {

        //Closin the DB
        res.close();
        // The cursor and helper closed here are the ones from the latest load.
        myDb.close();
        //Run Garbage Collection
        Runtime.getRuntime().gc();
        // The fragment's own cleanup runs before the superclass detach.
        super.onDetach();
    }

    //Runs Every Time When ActivityPaused
    @Override
    public void onPause()
    {

        //Closin the DB
        myDb.close();

        // The helper is closed before the superclass pause; onResume opens data again through the
        // next load.
        super.onPause();
    }


}
