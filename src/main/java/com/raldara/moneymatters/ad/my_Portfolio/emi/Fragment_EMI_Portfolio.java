package com.raldara.moneymatters.ad.my_Portfolio.emi;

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

/**
 * Lists every saved EMI portfolio record and opens EMI_DisplayPortfolio for the tapped one.
 */
public class Fragment_EMI_Portfolio extends Fragment {
    private SaveDbOpenHelper myDb;

    private DF_Currency df_Currency;

    private final SettingsSharedPreference mySharedPref = new SettingsSharedPreference();   //Initiate Shared Preference
    private final DF_VariableConversion V_CON = new DF_VariableConversion(); //Initiate Variable Conversion
    private final DF_TouchFeedback MyTouchFeedback = new DF_TouchFeedback(); //Touch Feedback
    private final DF_AdMob My_AdMob = new DF_AdMob();
    private final DF_Analytics My_Analytics = new DF_Analytics();
    private Tracker mTracker;

    private List<Fragment_EMI_Portfolio_Adapter_Items> myList;
    private ListView lvItems;

    private Context myContext;

    private Cursor res = null;

    /**
     * When the fragment view is created
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.emi_my_portfolio, container, false);

        myContext = view.getContext();

        df_Currency = new DF_Currency((getActivity()));

        //obtain the shared Tracker instance
        mTracker = My_Analytics.getDefaultTracker(myContext);

        //Name the tracker
        mTracker.setScreenName("EMI MyPortFolio");

        //AdMob
        My_AdMob.SMART_BANNER(myContext, view);
        My_AdMob.INTERSTITIAL(getActivity());

        lvItems = (ListView) view.findViewById(R.id.ListView_EmiPortfolio);

        lvItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                My_Analytics.ANALYTICS_LOG(mTracker, myContext, "PORTFOLIO_ACTIVITY", "EMI", "TOUCH");
                //Count Touches to enable FullScreen Ad
                MyTouchFeedback.Count_for_FullScreen_Ad(getActivity());

                //Store database ID to display the details
                mySharedPref.setPref(getActivity(), "EMI_PORTFOLIO_ID", myList.get(position).getID());

                // The ID preference is written before this starts, so the value is already stored
                // when that screen opens.
                DISPLAY_Portfolio_EMI();
            }
        });

        // onResume appends to this list, so it must exist before the fragment resumes.
        myList = new ArrayList<>();
        myDb = new SaveDbOpenHelper(getActivity());
        res = myDb.getRecordPortfolioEMI(mySharedPref.getPref(getActivity(), "EMI_PORTFOLIO_ID", 0));
        res.moveToFirst();
        return view;
    }

    private void SHOW_Portfolio_ListView() {
        // A fresh cursor starts before the first row, so moveToNext visits every row. With no rows
        // an empty adapter is still set. The cursor it replaces, first the one from view creation,
        // is closed.
        res.close();
        res = myDb.getAllDataPortfolioEMI();
        int _id;
        String TITLE, NAME, AMOUNT, RATE, TENURE, EMI;

        while (res.moveToNext()) {
            // Column layout used here: 0 ID, 1 loan name, 2 bank name and 3 loan number joined as
            // the title, 4 amount, 5 rate, 7 tenure in months, 12 EMI.
            _id = res.getInt(0);
            //Joining the bank name and loan number for single display in List
            TITLE = res.getString(2) + "-" + res.getString(3);

            //The name displayed in the CardView is the loan name
            NAME = res.getString(1);
            //Loan in the card is the amount that is borrowed like Loan amount or EMI Amount
            AMOUNT = df_Currency.AddCurrency(res.getString(4),"SN");
            //Interest Rate
            RATE = res.getString(5) + " %";
            //Number of EMI months
            // A non-numeric or null column 7 throws here, and nothing in this method catches it.
            Integer tenure = Integer.valueOf(res.getString(7));
            //Tenure shown in months, or in years when OddEven_Portfolio allows it
            if (tenure < 12) {
                // Under 12 the tenure is always shown in months: 1 gives "1 Month" and 5 gives "5
                // Month's".
                if (tenure == 1) {
                    TENURE = tenure + " Month";
                } else {
                    TENURE = tenure + " Month's";
                }
            } else if (df_Currency.OddEven_Portfolio(tenure)) {
                // Integer division drops any leftover months: 12 gives "1 Year" and 24 gives "2
                // Year's".
                if (tenure / 12 == 1) {
                    TENURE = String.valueOf(tenure / 12) + " Year";
                } else {
                    TENURE = String.valueOf(tenure / 12) + " Year's";
                }
            } else {
                TENURE = tenure + " Month's";
            }
            EMI = df_Currency.AddCurrency(V_CON.S_Format_D(V_CON.D_S(res.getString(12))),"SN");

            myList.add(new Fragment_EMI_Portfolio_Adapter_Items(_id, TITLE, NAME, AMOUNT, RATE, TENURE, EMI));
        }

        // Rows are inflated with the application context, so they take the application theme
        // rather than the activity's.
        Fragment_EMI_Portfolio_Adapter adapter = new Fragment_EMI_Portfolio_Adapter(getActivity().getApplicationContext(), myList);
        lvItems.setAdapter(adapter);
        // It is safe to close here because every value has already been copied into the items. The
        // adapter holds no cursor.
        res.close();
        myDb.close();
    }

    private void DISPLAY_Portfolio_EMI() {
        Intent Display = new Intent(getActivity(), EMI_DisplayPortfolio.class);
        startActivity(Display);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared first because SHOW_Portfolio_ListView appends to the list on every resume.
        myList.clear();
        SHOW_Portfolio_ListView();
    }

    @Override
    public void onDetach() {
        res.close();
        myDb.close();
        Runtime.getRuntime().gc();
        super.onDetach();
    }

    @Override
    public void onPause() {
        myDb.close();
        super.onPause();
    }
}
