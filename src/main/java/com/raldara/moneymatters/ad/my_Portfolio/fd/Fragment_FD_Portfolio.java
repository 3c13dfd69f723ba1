/*
 * Shows the saved FD portfolio entries from the database as a list and opens the detail screen for
 * a tapped entry. SHOW_Portfolio_ListView reads every row from getAllDataPortfolioFD and turns
 * each into display strings: title, name, amount with currency, rate, period and maturity amount.
 * It fills myList, sets a new adapter, then closes the cursor and the database. onCreateView
 * builds the list once, and onResume clears and rebuilds it. onPause and onDestroy close the
 * database again.
 */
package com.raldara.moneymatters.ad.my_Portfolio.fd;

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

public class Fragment_FD_Portfolio extends Fragment {

    /**
     * Filled by SHOW_Portfolio_ListView and read by position in the click listener to find the
     * tapped entry's id.
     */
    private List<Fragment_FD_Portfolio_Adapter_Items> myList;
    private ListView lvItems;
    /**
     * Starts null and holds the cursor of the last build; onDestroy closes it again, which relies
     * on the build in onCreateView having run.
     */
    private Cursor res = null;
    private SaveDbOpenHelper myDb;
    private final DF_TouchFeedback MyTouchFeedback = new DF_TouchFeedback();
    private final SettingsSharedPreference mySharedPref = new SettingsSharedPreference();
    private DF_Currency df_Currency;
    private final DF_VariableConversion V_CON = new DF_VariableConversion();
    private final DF_AdMob My_AdMob = new DF_AdMob();
    private final DF_Analytics My_Analytics = new DF_Analytics();
    private Context myContext;
    private Tracker mTracker;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fd_my_portfolio, container, false);

        myContext = v.getContext();
        df_Currency = new DF_Currency(getActivity());
        mTracker = My_Analytics.getDefaultTracker(myContext);
        mTracker.setScreenName("FD MyPortFolio");
        My_AdMob.SMART_BANNER(myContext, v);
        My_AdMob.INTERSTITIAL(getActivity());

        lvItems = v.findViewById(R.id.ListView_FDPortfolio);
        lvItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                My_Analytics.ANALYTICS_LOG(mTracker, myContext, "PORTFOLIO_ACTIVITY", "FD", "TOUCH");

                MyTouchFeedback.Count_for_FullScreen_Ad(getActivity());

                // The row's database id is written to FD_PORTFOLIO_ID before DISPLAY_Portfolio_FD
                // starts the detail activity.
                mySharedPref.setPref(getActivity(), "FD_PORTFOLIO_ID", myList.get(position).getID());
                DISPLAY_Portfolio_FD();
            }
        });

        myList = new ArrayList<>();
        // Must exist before the first build, which queries through it.
        myDb = new SaveDbOpenHelper(getActivity());

        SHOW_Portfolio_ListView();
        return v;
    }

    private void SHOW_Portfolio_ListView() {
        res = myDb.getAllDataPortfolioFD();
        while (res.moveToNext()) {
            int id = res.getInt(0);
            // The title joins columns 2 and 3 with a hyphen, so "A" and "B" give "A-B".
            String title = res.getString(2) + "-" + res.getString(3);
            String name = res.getString(1);
            // Column 4 goes through AddCurrency with "SN", and column 5 is shown as stored with "
            // %" appended.
            String LoanAmount = df_Currency.AddCurrency(res.getString(4), "SN");
            String ROI = res.getString(5) + " %";
            String Time;
            // Column 8 holds the period unit; 2 means the period is shown in days
            if (res.getInt(8) == 2) {
                Double Days = V_CON.D_S(res.getString(7));
                // The stored value is taken as months and turned into days at 365 a year: 6 gives
                // 6 / 12 * 365 = 182.5 before formatting.
                Days = (Days / 12) * 365;
                Time = V_CON.S_Format_D(Days) + " Days";
            } else {
                Integer Months = V_CON.I_S(res.getString(7));
                // Under 12 the count stays in months: 1 gives "1 Month" and 5 gives "5 Month's".
                if (Months < 12) {
                    if (Months == 1) Time = Months + " Month";
                    else Time = Months + " Month's";
                } else {
                    // From 12 up, years are shown only when OddEven_Portfolio accepts the count,
                    // and the other counts stay in months; Months / 12 is integer division, so 24
                    // gives "2 Year's" and 12 gives "1 Year".
                    if (df_Currency.OddEven_Portfolio(Months)) {
                        if ((Months / 12) == 1) Time = String.valueOf((Months / 12)) + " Year";
                        else Time = String.valueOf((Months / 12)) + " Year's";
                    } else Time = Months + " Month's";
                }
            }
            // Column 11 is parsed as a double and formatted before the currency is added; it is
            // passed as the constructor's last argument, after Time.
            String MaturityAmount = df_Currency.AddCurrency(V_CON.S_Format_D(V_CON.D_S(res.getString(11))), "SN");

            myList.add(new Fragment_FD_Portfolio_Adapter_Items(id, title, name, LoanAmount, ROI, Time, MaturityAmount));
        }

        // A new adapter is built on every run, so the rebuilt list shows without a
        // notifyDataSetChanged call.
        Fragment_FD_Portfolio_Adapter myAdapter = new Fragment_FD_Portfolio_Adapter(getActivity().getApplicationContext(), myList);
        lvItems.setAdapter(myAdapter);
        // The items hold plain strings, so the cursor and database can be closed as soon as the
        // list is filled.
        res.close();
        myDb.close();
    }

    private void DISPLAY_Portfolio_FD() {
        Intent PortFolio = new Intent(getActivity(), FD_DisplayPortfolio.class);
        startActivity(PortFolio);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume follows onCreateView, so clearing stops the first build's rows from showing
        // twice; rebuilding also picks up rows changed while the fragment was paused.
        myList.clear();
        SHOW_Portfolio_ListView();
    }

    @Override
    public void onDestroy() {
        res.close();
        myDb.close();
        Runtime.getRuntime().gc();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The database is closed on every pause; the rebuild in onResume queries it again through
        // the same helper.
        myDb.close();
        super.onPause();
    }
}
