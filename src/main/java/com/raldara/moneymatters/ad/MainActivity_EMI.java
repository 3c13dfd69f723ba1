package com.raldara.moneymatters.ad;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.ShareCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDelegate;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.raldara.moneymatters.ad.df_Classes.DF_AdMob;
import com.raldara.moneymatters.ad.df_Classes.DF_Analytics;
import com.raldara.moneymatters.ad.df_Classes.DF_Currency;
import com.raldara.moneymatters.ad.df_Classes.DF_DateTime;
import com.raldara.moneymatters.ad.df_Classes.DF_Dialog;
import com.raldara.moneymatters.ad.df_Classes.DF_Fonts;
import com.raldara.moneymatters.ad.df_Classes.DF_NumberGrouping;
import com.raldara.moneymatters.ad.df_Classes.DF_TouchFeedback;
import com.raldara.moneymatters.ad.df_Classes.DF_VariableConversion;
import com.raldara.moneymatters.ad.my_CompareCalculations.CompareCalculations;
import com.raldara.moneymatters.ad.my_Portfolio.emi.EMI_EmiBreakup;
import com.raldara.moneymatters.ad.my_SQLDatabase.SaveDbOpenHelper;
import com.raldara.moneymatters.ad.my_SharedPreference.SettingsSharedPreference;
import com.google.android.gms.analytics.Tracker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Loan EMI screen. EMI_TIME selects months (0) or years (1), and EMI_BANK_STD selects bank mode
 * (0) or Standard (1). The last inputs are kept in shared preferences, and saved calculations go
 * to the EMI table.
 */
public class MainActivity_EMI extends Fragment implements TextView.OnEditorActionListener{

	private Context myContext;
	private DF_Currency df_Currency;
	private Tracker mTracker;

	private TextView TextView_Amount,
					 TextView_Rate,
					 TextView_Time,
					 TextView_EMI,
					 TextView_TotalInterest,
					 TextView_TotalAmount,
					 TextView_SaveNotification,
					 TextView_ResultEMI,
					 TextView_ResultTotalInterest,
					 TextView_ResultTotalAmount,
					 TextView_Text,
					 TextView_TextValue,
					 TextView_TextEMIperYear,
					 TextView_TextInterestperYear,
					 TextView_TextInterstperMonth,
			  		 TextView_EMIperYear,
					 TextView_InterestperYear,
			 		 TextView_InterstperMonth,
					 TextView_BankSTD,
			  		 TextView_MonthToYrears;

	private EditText EditText_Amount,
			 		 EditText_Rate,
			 		 EditText_Time;

	private Spinner Spinner_Rate,Spinner_Time;
	private Button Button_CALCULATE, Button_SHARE, Button_SAVE, Button_CompareRecords, Button_EMIBreakup;

	private SaveDbOpenHelper myDb;
	private final DF_NumberGrouping df_NumberGrouping = new DF_NumberGrouping();
	private final DF_VariableConversion V_CON = new DF_VariableConversion();
	private final SettingsSharedPreference mySharedPref = new SettingsSharedPreference();
	private final DF_Fonts myFonts = new DF_Fonts();
	private final DF_DateTime MyDate = new DF_DateTime();
	private final DF_Dialog MyDialog = new DF_Dialog();
	private final DF_TouchFeedback MyTouchFeedback = new DF_TouchFeedback();
	private final DF_AdMob My_AdMob = new DF_AdMob();
	private final DF_Analytics My_Analytics = new DF_Analytics();

	static {
	    //Enabling VectorDrawable Support
	    //Invoking the default VectorDrawables to be set
	    //on TextViews, Buttons, etc.
	    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.main_activity_emi, container, false);
		myContext = view.getContext();

		df_Currency = new DF_Currency(getActivity());

		// Obtain the shared Tracker instance.
		mTracker = My_Analytics.getDefaultTracker(myContext);
		mTracker.setScreenName("EMI Calculator");

		My_AdMob.SMART_BANNER(myContext, view);
		My_AdMob.INTERSTITIAL(getActivity());

		EditText_Amount = view.findViewById(R.id.MainActivity_ET_EMI_Amount);
		EditText_Rate = view.findViewById(R.id.MainActivity_ET_EMI_Rate);
		EditText_Time = view.findViewById(R.id.MainActivity_ET_EMI_Time);

		TextView_Amount = view.findViewById(R.id.MainActivity_TV_EMI_Amount);
		TextView_Rate = view.findViewById(R.id.MainActivity_TV_EMI_textView_Rate);
		TextView_Time = view.findViewById(R.id.MainActivity_TV_EMI_Time);
		TextView_EMI = view.findViewById(R.id.MainActivity_TV_EMI_EMI);
		TextView_TotalInterest = view.findViewById(R.id.MainActivity_TV_EMI_TotalInterest);
		TextView_TotalAmount = view.findViewById(R.id.MainActivity_TV_EMI_TotalAmount);
		TextView_SaveNotification = view.findViewById(R.id.MainActivity_TV_EMI_SaveNotification);
		TextView_ResultEMI = view.findViewById(R.id.MainActivity_TV_EMI_ResultEMI);
		TextView_ResultTotalInterest = view.findViewById(R.id.MainActivity_TV_EMI_ResultTotalInterest);
		TextView_ResultTotalAmount = view.findViewById(R.id.MainActivity_TV_EMI_ResultTotalAmount);
		TextView_Text = view.findViewById(R.id.MainActivity_TV_EMI_Text);
		TextView_TextValue = view.findViewById(R.id.MainActivity_TV_EMI_TextValue);
		TextView_TextEMIperYear = view.findViewById(R.id.EMI_perYearResult);
		TextView_TextInterestperYear = view.findViewById(R.id.Interest_perYearResult);
		TextView_TextInterstperMonth = view.findViewById(R.id.Interest_perMonthResult);
		TextView_EMIperYear = view.findViewById(R.id.EMI_perYear);
		TextView_InterestperYear = view.findViewById(R.id.Interest_perYear);
		TextView_InterstperMonth = view.findViewById(R.id.Interest_perMonth);
		TextView_BankSTD = view.findViewById(R.id.MainActivity_TV_EMI_BankSTD);
		TextView_MonthToYrears = view.findViewById(R.id.MainActivity_TV_EMI_MonthToYear);

		Spinner_Time = view.findViewById(R.id.MainActivity_SR_EMI_Time);
		Spinner_Rate = view.findViewById(R.id.MainActivity_SR_EMI_rate);

		Button_SAVE = view.findViewById(R.id.MainActivity_BT_EMI_Save);
		Button_CALCULATE = view.findViewById(R.id.MainActivity_BT_EMI_Calculate);
		Button_SHARE = view.findViewById(R.id.MainActivity_BT_EMI_Share);
		Button_CompareRecords = view.findViewById(R.id.Saved_BT_EMI_Compare);
		Button_EMIBreakup = view.findViewById(R.id.MainActivity_BT_EMI_EMIBreakup);

		//Indian grouping adds more separators, so the amount field allows one more character.
		if(mySharedPref.getPref(getActivity(),"NUM_GROUPING_VALUE","").equalsIgnoreCase("IN")) {
			// The largest allowed amount, 400000000, takes 12 characters with Indian grouping
			// (40,00,00,000) and 11 otherwise (400,000,000), counting one character per separator.
			EditText_Amount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
		}else{
			EditText_Amount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
		}

		EditText_Amount.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				Method_ClearResults();
				// Text starting with "0" is cleared, so the amount can never begin with a zero.
				// The setText re-enters this watcher with empty text, which ends the chain.
				if(EditText_Amount.getText().toString().indexOf("0") == 0){
            		EditText_Amount.setText("");
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			//To format the number display with grouping separators on Amount EditText,
			//following the number grouping chosen in the settings.
			@Override
			public void afterTextChanged(Editable s) {
				if (EditText_Amount.length() >= 1) {
					// setText would fire this watcher again, so it is detached first to stop
					// endless re-entry. It is reattached afterwards so later edits are still
					// grouped.
					EditText_Amount.removeTextChangedListener(this);
					EditText_Amount.setText(df_NumberGrouping.numberGrouping(EditText_Amount.getText().toString(),mySharedPref.getPref(myContext,"NUM_GROUPING_VALUE","")));
					// Separators shift character positions, so the cursor is placed at the end of
					// the grouped text.
					EditText_Amount.setSelection(df_NumberGrouping.numberGrouping(EditText_Amount.getText().toString(),mySharedPref.getPref(myContext,"NUM_GROUPING_VALUE","")).length());
					EditText_Amount.addTextChangedListener(this);
				}
			}
		});

		//TextWatcher Code
		EditText_Rate.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				Method_ClearResults();
				if(EditText_Rate.getText().toString().indexOf("0") == 0){
            		EditText_Rate.setText("");
				}
				if (EditText_Rate.getText().toString().contains(".")) {
					// With a dot, at most two digits may follow it. For "9." the limit is 4,
					// enough for "9.25".
					EditText_Rate.setFilters(new InputFilter[]{new InputFilter.LengthFilter(EditText_Rate.getText().toString().indexOf(".") + 3)});
				} else
					if(!EditText_Rate.getText().toString().contains(".") && EditText_Rate.getText().toString().length() == 3){
						// Without a dot the rate keeps at most two digits, and a third typed digit
						// is cut off, e.g. "125" becomes "12".
						EditText_Rate.setText(EditText_Rate.getText().toString().substring(0,EditText_Rate.length() - 1));
						EditText_Rate.setSelection(EditText_Rate.length());
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		EditText_Time.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				Method_ClearResults();
				// The same leading-zero rule applies to the tenure.
				if(getTTime().indexOf("0") == 0){
					setTTime("");
				}
				//Years allow two digits, months three.
				if(mySharedPref.getPref(getActivity(),"EMI_TIME",1) == 1)
					EditText_Time.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
				else
					EditText_Time.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void afterTextChanged(Editable s) {}
		});

		// This must exist before Update_SaveNotification below and before any Save or Compare
		// click.
		myDb = new SaveDbOpenHelper(getActivity());

		//method for button 'CALCULATE'
		ButtonMethod_CALCULATE();

		//method for button 'SHARE'
		ButtonMethod_SHARE();

		//method for button 'SAVE'
		ButtonMethod_SAVE();

		//method for button 'COMPARSION'
		ButtonMethod_CompareRecord();

		ButtonMethod_EMIBreakup();

		Method_FormatLayout();
		TextViewLongPress();

		//Update the Save Notifications
		Update_SaveNotification();

		return view;
	}

	/**
	 *
	 * Convert the Month to Years: Value.
	 * The decimal part of the years value is mapped back to the remaining months.
	 *
	 **/
	private void MonthToYears(){
		// The tenure in months is divided by 12, e.g. 18 gives 1.5 and 13 gives 1.0833.
		Double YearsValue = V_CON.D_S(EditText_Time.getText().toString()) / 12;
		String ResultYear = V_CON.S_D(YearsValue);
		String ResultMonth = V_CON.S_D(YearsValue);
		String CheckDecimal;
		// A value of -1 falls to the default branch below and adds no month text. This happens for
		// whole years, e.g. 24 months gives 2.0.
		int ResultMonthValue = -1;

		//Take the first two decimal digits (or "5" for half a year) to find the remaining months.
		if(ResultMonth.substring(ResultMonth.indexOf(".") + 1).equals("5")) {
			CheckDecimal = ResultMonth.substring(ResultMonth.indexOf(".") + 1);
		}else if(ResultMonth.substring(ResultMonth.indexOf(".") + 1).equals("0")) {
			CheckDecimal = "";
		}else
			CheckDecimal = ResultMonth.substring(ResultMonth.indexOf(".") + 1, ResultMonth.indexOf(".") + 3);

		// The integer part becomes "N Years". Under 12 months that part is "0" and is left empty,
		// so 6 months shows only " 6 Months".
		ResultYear = ResultYear.substring(0, ResultYear.indexOf(".")).equals("0") ? "" : ResultYear.substring(0, ResultYear.indexOf(".")).concat(" Years");
		// The keys are the first two decimals of months/12, truncated. For example 1/12 = 0.0833
		// gives "08" and 5/12 = 0.4166 gives "41". A half year gives the single digit "5".
		switch (CheckDecimal){
			case "5": ResultMonthValue = 5; break;
			case "08": ResultMonthValue = 0; break;
			case "16": ResultMonthValue = 1; break;
			case "25": ResultMonthValue = 2; break;
			case "33": ResultMonthValue = 3; break;
			case "41": ResultMonthValue = 4; break;
			case "58": ResultMonthValue = 6; break;
			case "66": ResultMonthValue = 7; break;
			case "75": ResultMonthValue = 8; break;
			case "83": ResultMonthValue = 9; break;
			case "91": ResultMonthValue = 10; break;
		}

		// ResultMonthValue is one less than the month count it stands for, e.g. 0 shows " 1 Month"
		// and 10 shows " 11 Months". So 13 months shows "1 Years 1 Month".
		switch (ResultMonthValue){
			case 0: ResultMonth = " 1 Month"; break;
			case 1: ResultMonth = " 2 Months"; break;
			case 2: ResultMonth = " 3 Months"; break;
			case 3: ResultMonth = " 4 Months"; break;
			case 4: ResultMonth = " 5 Months"; break;
			case 5: ResultMonth = " 6 Months"; break;
			case 6: ResultMonth = " 7 Months"; break;
			case 7: ResultMonth = " 8 Months"; break;
			case 8: ResultMonth = " 9 Months"; break;
			case 9: ResultMonth = " 10 Months"; break;
			case 10: ResultMonth = " 11 Months"; break;
			default: ResultMonth = "";
		}

		TextView_MonthToYrears.setVisibility(View.VISIBLE);
		TextView_MonthToYrears.setText(ResultYear.concat(ResultMonth));
	}

	/**
	 *
	 * Convert the Years to Months: Values.
	 *
	 **/
	private void YearsToMonths(){
		//Calculate the month value by multiplying year with 12
		Integer ResultMonth = V_CON.I_S(EditText_Time.getText().toString()) * 12;
		// For example, a tenure of 5 years shows "60 Months".
		TextView_MonthToYrears.setVisibility(View.VISIBLE);
		//Show the month value to the MonthToYears Label.
		TextView_MonthToYrears.setText(V_CON.S_I(ResultMonth) + " Months");
	}

	@Override
	public void onResume() {
		super.onResume();

		//method for spinner "TIME"
		SpinnerMethod_Time();
		// This runs after the spinner setup. Restoring the fields fires their text watchers, which
		// clear any shown results.
		Method_ReadHistory();
	}

	@Override
	public void onDetach() {
		Runtime.getRuntime().gc();
		super.onDetach();
	}

	@Override
	public void onPause() {
		// Closing SQL Database.
		myDb.close();
		super.onPause();
	}

	//Triggered only when EditText Time is typed.
	//Only for Time EditText
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Done on the Time keyboard does the same as CALCULATE.
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			MyTouchFeedback.Count_for_FullScreen_Ad(getActivity());
			My_AdMob.Show_Ad(getActivity());
			Method_AuditFormat();
		}
		// Returning false leaves the action unconsumed, so the keyboard's default Done handling
		// still runs.
		return false;
	}

	/**
	 *
	 * Method for the button 'CALCULATE'
	 *
	 */
	private void ButtonMethod_CALCULATE(){
		Button_CALCULATE.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				MyTouchFeedback.Count_for_FullScreen_Ad(getActivity());
				My_AdMob.Show_Ad(getActivity());
				//ANALYTICS
				My_Analytics.ANALYTICS_LOG(mTracker, myContext, "MAIN_ACTIVITY", "EMI", "CALCULATE");
				Method_AuditFormat();
			}
		});
	}

	/**
	 *
	 * Copies a result to the clipboard on long press.
	 *
	 */
	private void TextViewLongPress(){

		TextView_ResultEMI.setOnLongClickListener(new View.OnLongClickListener() {
			public boolean onLongClick(View v) {
				// Copying happens only when a result is shown. Returning false leaves the long
				// press unconsumed.
				if(TextView_ResultEMI.getText().toString().length() >= 1) {
					setClipboard(getContext(), TextView_ResultEMI.getText().toString());
					Toast.makeText(getActivity(), "EMI Copied: " + TextView_ResultEMI.getText().toString(), Toast.LENGTH_SHORT).show();
					My_Analytics.ANALYTICS_LOG(mTracker, myContext, "MAIN_ACTIVITY", "EMI", "Text Copied");
				}
				return false;
			}
		});

		TextView_ResultTotalInterest.setOnLongClickListener(new View.OnLongClickListener() {
			public boolean onLongClick(View v) {
				if(TextView_ResultTotalInterest.getText().toString().length() >= 1) {
					setClipboard(getContext(), TextView_ResultTotalInterest.getText().toString());
					Toast.makeText(getActivity(), "Interest Copied: " + TextView_ResultTotalInterest.getText().toString(), Toast.LENGTH_SHORT).show();
					My_Analytics.ANALYTICS_LOG(mTracker, myContext, "MAIN_ACTIVITY", "EMI", "Text Copied");
				}
				return false;
			}
		});

		TextView_ResultTotalAmount.setOnLongClickListener(new View.OnLongClickListener() {
			public boolean onLongClick(View v) {
				if(TextView_ResultTotalAmount.getText().toString().length() >= 1) {
					setClipboard(getContext(), TextView_ResultTotalAmount.getText().toString());
					Toast.makeText(getActivity(), "Amount Copied: " + TextView_ResultTotalAmount.getText().toString(), Toast.LENGTH_SHORT).show();
					My_Analytics.ANALYTICS_LOG(mTracker, myContext, "MAIN_ACTIVITY", "EMI", "Text Copied");
				}
				return false;
			}
		});
	}

	//Set the Clipboard data method: Takes the String value and inserts in into Clipboard manager.
	private void setClipboard(Context context, String text) {
			ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setPrimaryClip(ClipData.newPlainText("", text));
	}

	/**
	 *
	 * Method for the button 'SAVE'
	 *
	 */
	private void ButtonMethod_SAVE(){
		Button_SAVE.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				//ANALYTICS
				My_Analytics.ANALYTICS_LOG(mTracker, myContext, "MAIN_ACTIVITY", "EMI", "SAVE");

				MyTouchFeedback.Count_for_FullScreen_Ad(getActivity());

				// An empty EMI result means no calculation is current. Method_ClearResults empties
				// it on every input or spinner change.
				if(TextView_ResultEMI.getText().length() == 0){
					Toast.makeText(getActivity(), "No Calculations", Toast.LENGTH_SHORT).show();
					My_AdMob.Show_Ad(getActivity());
				}else {
					//To check for duplicate values if present it is not allowed to save in database.
					if(!myDb.DuplicateRecordEMI(
						df_Currency.RemoveCurrency(getAmount(), "D"),
						getRate(),
						getTTime(),
						mySharedPref.getPref(getActivity(), "EMI_TIME", 0))) {
							MyDialog.NewDialog(myContext, "SAVE", "You are about to save EMI calculation. Only 10 unique calculations can be saved. On reaching 10 Calculation's. 1st calculation will get deleted & new calculation will get saved.");
							final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).setView(MyDialog.DialogView).show();
							// Insertion happens only after the user agrees. Disagreeing leaves the
							// database unchanged.
							MyDialog.Button_AgreeDialog.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									MyTouchFeedback.Count_for_FullScreen_Ad(getActivity());
									//Inserting the calculation values into EMI database.
									if (myDb.insertDataEMI(
											df_Currency.RemoveCurrency(getAmount(), "D"),
											getRate(),
											getTTime(),
											mySharedPref.getPref(getActivity(), "EMI_TIME", 0),
											df_Currency.RemoveCurrency(getTextView_ResultEMI(), "SND"),
											df_Currency.RemoveCurrency(getTextView_ResultTotalInterest(), "SND"),
											df_Currency.RemoveCurrency(getTextView_ResultTotalAmount(), "SND"))) {
										Toast.makeText(getActivity(), "Calculation's Saved", Toast.LENGTH_SHORT).show();
									} else {
										Toast.makeText(getActivity(), "Calculation's not Saved", Toast.LENGTH_SHORT).show();
									}

									// This refreshes the count that Compare relies on.
									Update_SaveNotification();

									//Call the Ad Class to show Ad
									My_AdMob.Show_Ad(getActivity());

									alertDialog.cancel();
								}
							});
						MyDialog.Button_DisagreeDialog.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								MyTouchFeedback.Count_for_FullScreen_Ad(getActivity());
								//Call the Ad Class to show Ad
								My_AdMob.Show_Ad(getActivity());
								alertDialog.cancel();
							}
						});

					}else{
						Toast.makeText(getActivity(), "Already Exists", Toast.LENGTH_SHORT).show();

						//Call the Ad Class to show Ad
						My_AdMob.Show_Ad(getActivity());
					}
				}
			}
		});
	}

	/**
	 *
	 * Method for the button 'SHARE'
	 *
	 */
	private void ButtonMethod_SHARE(){
		Button_SHARE.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				//ANALYTICS
				My_Analytics.ANALYTICS_LOG(mTracker, myContext, "MAIN_ACTIVITY", "EMI", "SHARE");

				MyTouchFeedback.Count_for_FullScreen_Ad(getActivity());
				//Call the Ad Class to show Ad
				My_AdMob.Show_Ad(getActivity());
				if(TextView_ResultEMI.getText().length() == 0){
					Toast.makeText(getActivity(), "No Calculations", Toast.LENGTH_SHORT).show();
				}else{
					Method_ShareResults();
				}
			}
		});
	}

	/**
	 *
	 * Method for the button 'COMPARE'
	 *
	 */
	private void ButtonMethod_CompareRecord(){
		Button_CompareRecords.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				//ANALYTICS
				My_Analytics.ANALYTICS_LOG(mTracker, myContext, "MAIN_ACTIVITY", "EMI", "COMPARE");
				MyTouchFeedback.Count_for_FullScreen_Ad(getActivity());
				// The count is read back from the label text written by Update_SaveNotification,
				// so that label must hold a plain integer. At least two saved records are needed
				// to compare.
				if(V_CON.I_S(TextView_SaveNotification.getText().toString()) >= 2) {
					mySharedPref.setPref(getActivity(), "MAIN_ACTIVITY_SET_CURRENT_TAB", true);                            //Set the PREF_Name as MainActivity_SetCurrentTab
					mySharedPref.setPref(getActivity(), "MAIN_ACTIVITY_SET_CURRENT_TAB_NO", 0);                            //Set the PREF_Name as MainActivity_SetCurrentTabNo

					startActivity(new Intent(getActivity(), CompareCalculations.class));
				}else{
					Toast.makeText(getActivity(), "Save More Then 1 Record", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 *
	 * Method for the button 'EMI BREAKUP'
	 *
	 */
	private void ButtonMethod_EMIBreakup(){
		Button_EMIBreakup.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				//ANALYTICS
				My_Analytics.ANALYTICS_LOG(mTracker, myContext, "MAIN_ACTIVITY", "EMI", "EMI_BREAKUP");
				MyTouchFeedback.Count_for_FullScreen_Ad(getActivity());
				if(TextView_ResultEMI.getText().length() == 0){
					Toast.makeText(getActivity(), "No Calculations", Toast.LENGTH_SHORT).show();
				}else {
						//Time must be in Months to sync with months in EMI_Breakup Activity.
						Integer EMIBreakupTime = Integer.valueOf(getTTime());
						mySharedPref.setPref(getActivity(), "EMI_BREAKUP_MAIN_ACTIVITY", true);                            //Mark the breakup as opened from this screen.
						//Store the values for the EMI breakup screen.
						mySharedPref.setPref(getActivity(), "EMI_BREAKUP_MAIN_ACTIVITY_AMOUNT", V_CON.S_D(Double.valueOf(df_NumberGrouping.editTextDouble(getAmount()))));
						mySharedPref.setPref(getActivity(), "EMI_BREAKUP_MAIN_ACTIVITY_RATE", getRate());

						// Position 1 is years, so 5 years is stored as "60" and the breakup screen
						// always receives months.
						if(Spinner_Time.getSelectedItemPosition() == 1){
							mySharedPref.setPref(getActivity(), "EMI_BREAKUP_MAIN_ACTIVITY_TIME", String.valueOf(EMIBreakupTime * 12));
						}else{
							mySharedPref.setPref(getActivity(), "EMI_BREAKUP_MAIN_ACTIVITY_TIME", String.valueOf(EMIBreakupTime));
						}

						startActivity(new Intent(getActivity(), EMI_EmiBreakup.class));
				}
			}
		});
	}

	/**
	 *
	 * Update the Save Notification
	 *
	 */
	private void Update_SaveNotification(){
		//Update the total saved value.
		Cursor res = myDb.getAllDataEMI();
		// The label shows the number of saved EMI rows.
		TextView_SaveNotification.setText(V_CON.S_I(res.getCount()));
		res.close();
	}

	/**
	 *
	 * Method for storing the calculations to preferences.
	 * Store Amount, Rate and Time.
	 *
	 */
	private void Method_SaveHistory(){
		// Locale.ENGLISH keeps month names the same on every device.
		String DateTimeText = new SimpleDateFormat("MMM-dd-yyyy-h:mm:ss a", Locale.ENGLISH).format(new Date());

		//Saving the entered values
		mySharedPref.setPref(getActivity(),"SAVE_AMOUNT_EMI",getAmount());
		// The raw field text is stored instead of getRate(). Restoring it in Standard mode
		// therefore does not apply the multiplication by 12 a second time.
		mySharedPref.setPref(getActivity(),"SAVE_RATE_EMI",EditText_Rate.getText().toString());
		mySharedPref.setPref(getActivity(),"SAVE_TIME_EMI",getTTime());

		//ANALYTICS
		My_Analytics.ANALYTICS_LOG(mTracker, myContext, "Value", "Loan", DateTimeText+">"+ getAmount()+"-"+ getRate()+"-"+ getTTime());
	}

	/**
	 *
	 * Method for reading the calculations to preferences.
	 * Read Amount, Rate and Time.
	 *
	 */
	private void Method_ReadHistory(){

		//Reading the saved values
		String SavedRate = mySharedPref.getPref(getActivity(),"SAVE_RATE_EMI","");

		setAmount(mySharedPref.getPref(getActivity(), "SAVE_AMOUNT_EMI", ""));
		// The rate watcher clears any text that starts with "0". A stored "0.75" is therefore
		// restored as ".75" so it is not wiped.
		setRate(SavedRate.indexOf("0") == 0 ? SavedRate.substring(1) : SavedRate);
		setTTime(mySharedPref.getPref(getActivity(), "SAVE_TIME_EMI", ""));
	}

	/**
	 *
	 * Method for 'Spinner TIME'
	 *
	 */
	private void SpinnerMethod_Time(){
		ArrayAdapter<CharSequence> adapterTime = ArrayAdapter.createFromResource(getActivity(), R.array.time, R.layout.spinner_item);
			adapterTime.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		ArrayAdapter<CharSequence> adapterRate = ArrayAdapter.createFromResource(getActivity(), R.array.rateEMI, R.layout.spinner_item);
			adapterRate.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// A missing EMI_TIME reads as 1, so years is selected by default. A missing EMI_BANK_STD
		// likewise selects Standard.
		Spinner_Time.setAdapter(adapterTime);
		Spinner_Rate.setAdapter(adapterRate);

		//Checks for Months
		if(mySharedPref.getPref(getActivity(), "EMI_TIME", 1) == 0){
			Spinner_Time.setSelection(0);
		}
		//Checks for Years
		if(mySharedPref.getPref(getActivity(), "EMI_TIME", 1) == 1){
			Spinner_Time.setSelection(1);
		}
		//Check for BankSTD
		if(mySharedPref.getPref(getActivity(), "EMI_BANK_STD", 1) == 0){
			Spinner_Rate.setSelection(0);
			TextView_BankSTD.setVisibility(View.VISIBLE);
		}
		//Check for Standard
		if(mySharedPref.getPref(getActivity(), "EMI_BANK_STD", 1) == 1){
			Spinner_Rate.setSelection(1);
			TextView_BankSTD.setVisibility(View.INVISIBLE);
		}

		//Spinner On SELECTED Flag
		Spinner_Time.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int SpinnerTimePosition, long id) {
				Method_ClearResults();
				mySharedPref.setPref(getActivity(), "EMI_TIME", SpinnerTimePosition);

				//In years mode a time of 100 or more is cleared.
				if(mySharedPref.getPref(getActivity(), "EMI_TIME", 1) == 1){
					if(getTTime().length() >= 1) {
						// The years field holds only two digits, so a months value of 100 or more
						// is dropped when switching to years.
						if (Double.parseDouble(getTTime()) >= 100) {
							setTTime("");
						} else {
							// Setting the same text again re-runs the Time watcher, which applies
							// the length limit of the newly chosen mode.
							setTTime(getTTime());
							EditText_Time.setSelection(EditText_Time.length());
						}
					}
				} else {
							setTTime(getTTime());
							EditText_Time.setSelection(EditText_Time.length());
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {
			}

		});

		Spinner_Rate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int SpinnerRatePosition, long id) {
				Method_ClearResults();
				mySharedPref.setPref(getActivity(), "EMI_BANK_STD", SpinnerRatePosition);

				// Position 0 is bank mode, where the label is shown.
				if(SpinnerRatePosition == 0){
					TextView_BankSTD.setVisibility(View.VISIBLE);
				}
				else {
					TextView_BankSTD.setVisibility(View.INVISIBLE);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {
			}
		});
	}

	/**
	 *
	 * Method to clear the Results of Calculation's
	 *
	 */
	private void Method_ClearResults(){
		// This empties every result field. Save, Share and EMI Breakup treat an empty EMI result
		// as "no calculation".
		setTextView_ResultEMI("");
		setTextView_ResultTotalAmount("");
		setTextView_ResultTotalInterest("");
		TextView_Text.setText("");
		TextView_TextValue.setText("");
		TextView_TextEMIperYear.setText("");
		TextView_TextInterestperYear.setText("");
		TextView_TextInterstperMonth.setText("");
		TextView_EMIperYear.setText("");
		TextView_InterestperYear.setText("");
		TextView_InterstperMonth.setText("");
		TextView_MonthToYrears.setVisibility(View.INVISIBLE);
	}

	/**
	 *
	 * Method for finding EMI For Loan Amount.
	 *
	 */
	private void Method_CalculateEMI(){
		//Hide the keyboard.
		DF_NumberGrouping.hideKeyboard(getActivity());

		//Time must be alway in months
		int Times = Integer.valueOf(getTTime());
		// Totals need the tenure in months. EMI_TIME 1 means years, so 2 years gives 24.
		int TimeMonths = mySharedPref.getPref(getActivity(),"EMI_TIME",1) == 1 ? Times * 12 : Times;

		double EMIValue = df_Currency.CalculateEMI(getRate(),getTTime(),getAmount());

		//Method for storing EMI value
			setTextView_ResultEMI(String.format(Locale.ENGLISH, "%.2f", EMIValue));

			//Store the EMI for the EMI breakup screen.
			mySharedPref.setPref(getActivity(),"EMI_BREAKUP_MAIN_ACTIVITY_EMI", V_CON.S_D(EMIValue));

		//Method for storing Total value
			//Calculate Interest.
			setTextView_ResultTotalInterest(String.format(Locale.ENGLISH, "%.2f", (EMIValue * TimeMonths) - df_NumberGrouping.editTextDouble(getAmount())));
			//Calculate Total.
			setTextView_ResultTotalAmount(String.format(Locale.ENGLISH, "%.2f", (EMIValue * TimeMonths)));

			// Example: an EMI of 1000.00 over 24 months on 20000 gives a total of 24000.00 and
			// interest of 4000.00. A result starting with "0" is below 1, so all three keep their
			// decimals. Otherwise interest and total pass through RemoveDecimal. The
			// Locale.ENGLISH formats above keep "." as the decimal mark on any device.
			if(getTextView_ResultEMI().indexOf("0") != 0 && getTextView_ResultTotalInterest().indexOf("0") != 0) {
				setTextView_ResultEMI(df_Currency.AddCurrency(getTextView_ResultEMI(),"SN"));
				setTextView_ResultTotalInterest(df_Currency.AddCurrency(df_Currency.RemoveDecimal(getTextView_ResultTotalInterest()),"SN"));
				setTextView_ResultTotalAmount(df_Currency.AddCurrency(df_Currency.RemoveDecimal(getTextView_ResultTotalAmount()),"SN"));
			}else {
				setTextView_ResultEMI(df_Currency.AddCurrency(getTextView_ResultEMI(),"SN"));
				setTextView_ResultTotalInterest(df_Currency.AddCurrency(getTextView_ResultTotalInterest(),"SN"));
				setTextView_ResultTotalAmount(df_Currency.AddCurrency(getTextView_ResultTotalAmount(),"SN"));
			}
	}

	/**
	 *
	 * Method for sending the Calculation's to Social Media.
	 *
	 */
	private void Method_ShareResults(){
		//Checks for Month
		String TimeCheck = mySharedPref.getPref(getActivity(),"EMI_TIME",0) == 0 ? "Month's" : "";

		//Checks for Year
		TimeCheck = mySharedPref.getPref(getActivity(),"EMI_TIME", 1) == 1 ? "Year's" : TimeCheck;

		//Sending the calculation's to Social Media.
		Intent SEND = ShareCompat.IntentBuilder.from(getActivity())
				.setType("text/plain")
				.setSubject("EMI Calculation's On Loan Amount " + getAmount() + "  (" + MyDate.CurrentDate2() + ")")
				.setText("EMI Calculation's On Loan"
						+ "\n\nLoan Amount : " + getAmount()
						+ "\nRate Of Interest : " + getRate() + "%"
						+ "\nTime : " + getTTime() + " " + TimeCheck

				    	+ "\n\nEMI : " + getTextView_ResultEMI()
				    	+ "\nTotal Interest : " + getTextView_ResultTotalInterest()
				    	+ "\nTotal Amount : " + getTextView_ResultTotalAmount()

						+ "\n\n\t\tFrom Android Application:- MoneyMatters\n\tClick To Download: downloads.example/app")
		    	.getIntent();

		// Without an app that accepts text/plain, startActivity would throw
		// ActivityNotFoundException.
		if (SEND.resolveActivity(getActivity().getPackageManager()) != null) {
			startActivity(SEND);
		}
	}

	/**
	 *
	 * Getter and Setter Method's for Variables.
	 *
	 */
	//Loan Amount EditText value
	private String getAmount(){
		// This returns the grouped text as displayed. Callers strip the grouping with
		// editTextDouble or RemoveCurrency before parsing.
		return EditText_Amount.getText().toString();
	}
	private void setAmount(String Amount){
		EditText_Amount.setText(Amount);
	}

	//Rate Of Interest EditText value
	private String getRate(){
		//Check for EMPTY string to prevent APP CRASH.
		//Eg if rate like pressed enter at that time the rate value will be empty that leads to an exception hence check for isempty.
		if(EditText_Rate.length() == 0){
			return EditText_Rate.getText().toString();
			//If the Rate has decimal values Eg 9.25
		}else if(EditText_Rate.getText().toString().contains(".")){
			String RateValue = V_CON.S_D(V_CON.D_S(EditText_Rate.getText().toString()));
			// In Standard mode (EMI_BANK_STD == 1) the typed figure is returned multiplied by 12,
			// e.g. 1.5 gives 18. In bank mode it is returned as typed. Every caller of getRate
			// therefore sees the multiplied figure in Standard mode.
			return mySharedPref.getPref(getActivity(),"EMI_BANK_STD",1) == 1 ? V_CON.S_D(V_CON.D_S(RateValue) * 12) : RateValue;
		}else {
			String RateValue = EditText_Rate.getText().toString();
			// Integer path of the same rule: "2" gives "24" in Standard mode.
			return mySharedPref.getPref(getActivity(),"EMI_BANK_STD",1) == 1 ? V_CON.S_I(V_CON.I_S(RateValue) * 12) : RateValue;
		}
	}
	private void setRate(String Rate){
		EditText_Rate.setText(Rate);
	}

	//Time EditText value
	private String getTTime(){
		//Registers the editor action listener on the Time field.
		EditText_Time.setOnEditorActionListener(this);
		// onEditorAction fires only after this getter has run at least once, since nothing else in
		// this class registers the listener.
		return EditText_Time.getText().toString();
	}
	private void setTTime(String Time){
		EditText_Time.setText(Time);
	}

	//Result Of EMI Label
	private String getTextView_ResultEMI(){
		return TextView_ResultEMI.getText().toString();
	}
	private void setTextView_ResultEMI(String ResultEMI){
		TextView_ResultEMI.setText(ResultEMI);
	}

	//Result Of Interest Label
	private String getTextView_ResultTotalInterest(){
		return TextView_ResultTotalInterest.getText().toString();
	}
	private void setTextView_ResultTotalInterest(String ResultTotalInterest){
		TextView_ResultTotalInterest.setText(ResultTotalInterest);
	}

	//Result Total Amount Label
	private String getTextView_ResultTotalAmount(){
		return TextView_ResultTotalAmount.getText().toString();
	}
	private void setTextView_ResultTotalAmount(String ResultTotalAmount){
		TextView_ResultTotalAmount.setText(ResultTotalAmount);
	}

	/**
	 *
	 * Method for error checks.
	 * This code is called when Done is pressed on the Time EditText or the CALCULATE button is pressed.
	 *
	 */
	private void Method_AuditFormat(){
		//Make the MonthsToYears label hide.
		TextView_MonthToYrears.setVisibility(View.INVISIBLE);
		/**
		 *
		 * Audit Code
		 *
		 */
		//Clears a rate that is only a decimal point.
		if(EditText_Rate.length() == 1 && EditText_Rate.getText().toString().contains(".")){
			// A lone "." is not a number and would not parse in the checks below.
			EditText_Rate.setText("");
		}

		//Check for the Maximum Loan Amount.
		if(getAmount().length() >= 1) {
			// 400000000 is 40 crore, the limit named in the message.
			if (Double.parseDouble(df_Currency.RemoveCurrency(getAmount(), "N")) > 400000000) {
				setAmount("");
				Toast.makeText(getActivity(), "MAXIMUM 40 Cr", Toast.LENGTH_SHORT).show();
			}
		}
		//Check for the Minimum and Maximum Rate Of Interest.
		if(getRate().length() >= 1){
			// A zero or negative rate is cleared without a message.
			if(Double.parseDouble(getRate()) <= 0){
				setRate("");
			}
			//Check for BANK STD
			else if(mySharedPref.getPref(getActivity(),"EMI_BANK_STD",1) == 0){
				// In bank mode the limit of 40 applies to the rate as typed.
				if(Double.parseDouble(getRate()) > 40){
					setRate("");
					Toast.makeText(getActivity(), "MAXIMUM 40%", Toast.LENGTH_SHORT).show();
				}
			}
			else if(Double.parseDouble(getRate()) > 120){
			setRate("");
			Toast.makeText(getActivity(), "MAXIMUM 10%", Toast.LENGTH_SHORT).show();
			}
		}
		//Check for the Maximum Time.
		if(Spinner_Time.getSelectedItemPosition() == 0){
			//Method for Months
			if(getTTime().length() >= 1) {
				// 480 months is the same 40-year limit as the years branch.
				if (Double.parseDouble(getTTime()) > 480) {
					setTTime("");
					Toast.makeText(getActivity(), "MAXIMUM 480 Month's", Toast.LENGTH_SHORT).show();
				}
			}
		}else {
			//Method for Years
			if(getTTime().length() >= 1) {
				if (Double.parseDouble(getTTime()) > 40) {
					setTTime("");
					Toast.makeText(getActivity(), "MAXIMUM 40 Year's", Toast.LENGTH_SHORT).show();
				}
			}
		}

			// This runs only when all three fields survive the checks above. A field cleared there
			// leads to the prompt branch instead.
			if(!getAmount().isEmpty() && !getRate().isEmpty() && !getTTime().isEmpty()) {
				Method_CalculateEMI();
				// Position 0 is months, so the years equivalent is shown, and the other way round
				// for years.
				if (Spinner_Time.getSelectedItemPosition() == 0) {
					//Call the method that converts Months to Years
					MonthToYears();
				} else {
					//Call the method that converts Years to Months
					YearsToMonths();
				}
				//Method for storing the calculations to preferences.
				Method_SaveHistory();
			}else{
				// Prompts for the first empty field in the order amount, rate, time.
				if(EditText_Amount.getText().length() == 0){
					//Inform User to Fill All the EMI Details
					Toast.makeText(getActivity(), "ENTER :   Loan Amount", Toast.LENGTH_SHORT).show();
					EditText_Amount.requestFocus();
					//Method call to BRING OUT the keyboard.
					DF_NumberGrouping.showKeyboard(getActivity());
				}
				else if(EditText_Rate.getText().length() == 0){
					//Inform User to Fill All the EMI Details
					Toast.makeText(getActivity(), "ENTER :   Rate Of Interest", Toast.LENGTH_SHORT).show();
					EditText_Rate.requestFocus();
					//Method call to BRING OUT the keyboard.
					DF_NumberGrouping.showKeyboard(getActivity());
				}
				else if(EditText_Time.getText().length() == 0){
					//Inform User to Fill All the EMI Details
					Toast.makeText(getActivity(), "ENTER :   Loan Tenure", Toast.LENGTH_SHORT).show();
					EditText_Time.requestFocus();
					//Method call to BRING OUT the keyboard.
					DF_NumberGrouping.showKeyboard(getActivity());
				}
			}

		if(EditText_Rate.getText().toString().contains(".")){
			Double RateDecimalValue = V_CON.D_S(EditText_Rate.getText().toString());
			String RateDecimalString = V_CON.S_D(RateDecimalValue);
			String RateDecimalInt = RateDecimalString.substring(0, RateDecimalString.indexOf("."));
			if (Double.compare(V_CON.D_S(RateDecimalInt), RateDecimalValue) == 0) {
				EditText_Rate.setText(RateDecimalInt);
				// A rate whose decimals are all zero, such as "12.00", parses to 12.0 and equals
				// its integer part, so the field is reset to "12" and the audit runs again with
				// the plain value. The second pass finds no "." in the rate, so the recursion
				// stops there.
				Method_AuditFormat();
			}
		}
	}

	/**
	 *
	 * Code that checks and format the widget components display
	 * EG: EditText Font, Button Background Color, etc...
	 *
	 **/
	private void Method_FormatLayout() {
		//Fonts Definitions
		TextView_Amount.setTypeface(myFonts.Font(myContext, 8));
		TextView_Rate.setTypeface(myFonts.Font(myContext, 8));
		TextView_Time.setTypeface(myFonts.Font(myContext, 8));
		TextView_EMI.setTypeface(myFonts.Font(myContext, 8));
		TextView_TotalInterest.setTypeface(myFonts.Font(myContext, 8));
		TextView_TotalAmount.setTypeface(myFonts.Font(myContext, 8));
		EditText_Amount.setTypeface(myFonts.Font(myContext, 6));
		EditText_Rate.setTypeface(myFonts.Font(myContext, 6));
		EditText_Time.setTypeface(myFonts.Font(myContext, 6));
		TextView_ResultEMI.setTypeface(myFonts.Font(myContext, 6));
		TextView_ResultTotalInterest.setTypeface(myFonts.Font(myContext, 6));
		TextView_ResultTotalAmount.setTypeface(myFonts.Font(myContext, 6));
		Button_CALCULATE.setTypeface(myFonts.Font(myContext, 8));
	}
}
