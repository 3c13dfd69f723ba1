/*
 * Shows two saved RD records side by side and marks how they differ. onCreateView binds the views,
 * registers the button listeners, applies typefaces and opens two cursors from
 * helper.getAllDataRD(), one for each side, so each side can be paged on its own. Every page
 * change, reset or first load calls Method_DisplayRecords. That method writes both current rows
 * into the value fields and then calls Method_compareValues, which reads those fields and the
 * cursors back to fill in the verdicts and gaps. The two cursor positions are the shared state
 * that decides which rows are shown, and onDestroyView closes both cursors together with the
 * helper.
 */
package com.raldara.moneymatters.ad.my_CompareCalculations;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.ShareCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.raldara.moneymatters.ad.R;
import com.raldara.moneymatters.ad.df_Classes.DF_AdMob;
import com.raldara.moneymatters.ad.df_Classes.DF_Analytics;
import com.raldara.moneymatters.ad.df_Classes.DF_Currency;
import com.raldara.moneymatters.ad.df_Classes.DF_DateTime;
import com.raldara.moneymatters.ad.df_Classes.DF_Fonts;
import com.raldara.moneymatters.ad.df_Classes.DF_TouchFeedback;
import com.raldara.moneymatters.ad.df_Classes.DF_VariableConversion;
import com.raldara.moneymatters.ad.my_SQLDatabase.SaveDbOpenHelper;
import com.raldara.moneymatters.ad.my_SharedPreference.SettingsSharedPreference;
import com.google.android.gms.analytics.Tracker;

/**
 * The comparison screen keeps its state in the two cursors and in the views bound in onCreateView,
 * so every method except the lifecycle callbacks assumes onCreateView has already run.
 */
public class CompareCalculations_RD extends Fragment {

	/**
	 * Taken from the inflated view in onCreateView. The font and analytics calls use it, so they
	 * can only run after it is set.
	 */
	private Context myContext;
	private final SettingsSharedPreference mySharedPref = new SettingsSharedPreference();
	private final DF_Fonts myFonts = new DF_Fonts();
	private final DF_VariableConversion V_CON = new DF_VariableConversion();
	private final DF_DateTime MyDate = new DF_DateTime();
	private final DF_TouchFeedback MyTouchFeedback = new DF_TouchFeedback();
	private final DF_AdMob My_AdMob = new DF_AdMob();
	/**
	 * Built in onCreateView rather than here because it needs getActivity(), which is null until
	 * the fragment is attached. Every amount shown or read back passes through its AddCurrency or
	 * RemoveCurrency with the "SN" argument.
	 */
	private DF_Currency df_Currency;
	// ****Google Analytics****
	private Tracker mTracker;
	/**
	 * Used with mTracker to log the ADD, RESET and SHARE presses. The four paging listeners log
	 * nothing.
	 */
	private final DF_Analytics My_Analytics = new DF_Analytics();
	// ****Google Analytics****

	private Button Button_AddRecords, Button_LeftRecordMinus,
			Button_LeftRecordPlus, Button_RightRecordMinus,
			Button_RightRecordPlus, Button_ResetRecords, Button_ShareRecords;

	/**
	 * Cleared by Method_ClearDisplay and given a typeface in Method_FormatLayout. No other method
	 * in this class writes them.
	 */
	private TextView TextView_Amount1, TextView_Amount2, TextView_Rate1,
			TextView_Rate2, TextView_Time1, TextView_Time2,
			TextView_Compounding1, TextView_Compounding2,
			TextView_TotalInterest1, TextView_TotalInterest2,
			TextView_MaturityAmount1, TextView_MaturityAmount2,
			TextView_TotalAmount1, TextView_TotalAmount2;

	/**
	 * Fields ending in 1 show the left cursor's row and fields ending in 2 show the right cursor's
	 * row. Method_compareValues reads most of them back, so their text must stay in the format
	 * Method_DisplayRecords writes.
	 */
	private EditText EditText_Amount1, EditText_Rate1, EditText_Time1,
			EditText_Compounding1, EditText_TotalInterest1,
			EditText_MaturityAmount1, EditText_TotalAmount1, EditText_Amount2,
			EditText_Rate2, EditText_Time2, EditText_Compounding2,
			EditText_TotalInterest2, EditText_MaturityAmount2,
			EditText_TotalAmount2;

	/**
	 * One verdict field per metric. It shows "Good" or "Not Good", "Difference" for compounding,
	 * or nothing, because it is hidden when both sides match.
	 */
	private EditText EditText_PercentageAmount, EditText_PercentageRate,
			EditText_PercentageTime, EditText_PercentageCompounding,
			EditText_PercentageTotalInterest,
			EditText_PercentageMaturityAmount, EditText_PercentageTotalAmount;

	/**
	 * One gap field per metric, holding the larger value minus the smaller. Compounding has no gap
	 * field because its codes are only compared for equality.
	 */
	private EditText EditText_DifferenceAmount, EditText_DifferenceRate,
			EditText_DifferenceTime, EditText_DifferenceTotalInterest,
			EditText_DifferenceMaturityAmount, EditText_DifferenceTotalAmount;

	/**
	 * A Count field shows its cursor's row total. An UpDn field shows the 1-based position of the
	 * row that side is displaying, or "0" when there are no rows.
	 */
	private TextView TextView_RecordCount_Left, TextView_RecordUpDn_Left,
			TextView_RecordCount_Right, TextView_RecordUpDn_Right;

	/**
	 * One cursor per side lets the left and right rows be paged independently.
	 * Method_DisplayRecords and Method_compareValues read the current row of both, so each cursor
	 * must sit on a valid row whenever they run.
	 */
	private Cursor resLeft = null, resRight = null;
	/**
	 * Opened in onCreateView and closed in onDestroyView, after the cursors it produced.
	 */
	private SaveDbOpenHelper helper;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.compare_rd, container, false);

		// Keeps the soft keyboard from opening when the screen appears, even though the layout is
		// made of EditText fields.
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		myContext = v.getContext();
		df_Currency = new DF_Currency(getActivity());
		// ****Google Analytics****
		mTracker = My_Analytics.getDefaultTracker(myContext);
		// Sets the screen name on the tracker so the events later logged from the button listeners
		// carry it.
		mTracker.setScreenName("RD Compare");
		// ****Google Analytics****
		My_AdMob.SMART_BANNER(myContext, v);
		My_AdMob.INTERSTITIAL(getActivity());

		EditText_Amount1 = (EditText) v.findViewById(R.id.Compare_ET_RD_AmountValue1);
		EditText_Amount2 = (EditText) v.findViewById(R.id.Compare_ET_RD_AmountValue2);
		EditText_Rate1 = (EditText) v.findViewById(R.id.Compare_ET_RD_RateValue1);
		EditText_Rate2 = (EditText) v.findViewById(R.id.Compare_ET_RD_RateValue2);
		EditText_Time1 = (EditText) v.findViewById(R.id.Compare_ET_RD_TimeValue1);
		EditText_Time2 = (EditText) v.findViewById(R.id.Compare_ET_RD_TimeValue2);
		EditText_Compounding1 = (EditText) v.findViewById(R.id.Compare_ET_RD_CompoundingValue1);
		EditText_Compounding2 = (EditText) v.findViewById(R.id.Compare_ET_RD_CompoundingValue2);
		EditText_MaturityAmount1 = (EditText) v.findViewById(R.id.Compare_ET_RD_MaturityAmountValue1);
		EditText_MaturityAmount2 = (EditText) v.findViewById(R.id.Compare_ET_RD_MaturityAmountValue2);
		EditText_TotalAmount1 = (EditText) v.findViewById(R.id.Compare_ET_RD_TotalAmountValue1);
		EditText_TotalAmount2 = (EditText) v.findViewById(R.id.Compare_ET_RD_TotalAmountValue2);
		EditText_TotalInterest1 = (EditText) v.findViewById(R.id.Compare_ET_RD_TotalInterestValue1);
		EditText_TotalInterest2 = (EditText) v.findViewById(R.id.Compare_ET_RD_TotalInterestValue2);
		EditText_PercentageAmount = (EditText) v.findViewById(R.id.Compare_ET_RD_PercentageAmount);
		EditText_PercentageRate = (EditText) v.findViewById(R.id.Compare_ET_RD_PercentageRate);
		EditText_PercentageTime = (EditText) v.findViewById(R.id.Compare_ET_RD_PercentageTime);
		EditText_PercentageCompounding = (EditText) v.findViewById(R.id.Compare_ET_RD_PercentageCompounding);
		EditText_PercentageMaturityAmount = (EditText) v.findViewById(R.id.Compare_ET_RD_PercentageMaturityAmount);
		EditText_PercentageTotalInterest = (EditText) v.findViewById(R.id.Compare_ET_RD_PercentageTotalInterest);
		EditText_PercentageTotalAmount = (EditText) v.findViewById(R.id.Compare_ET_RD_PercentageTotalAmount);
		EditText_DifferenceAmount = (EditText) v.findViewById(R.id.Compare_ET_RD_DifferenceAmount);
		EditText_DifferenceRate = (EditText) v.findViewById(R.id.Compare_ET_RD_DifferenceRate);
		EditText_DifferenceTime = (EditText) v.findViewById(R.id.Compare_ET_RD_DifferenceTime);
		EditText_DifferenceMaturityAmount = (EditText) v.findViewById(R.id.Compare_ET_RD_DifferenceMaturityAmount);
		EditText_DifferenceTotalInterest = (EditText) v.findViewById(R.id.Compare_ET_RD_DifferenceTotalInterest);
		EditText_DifferenceTotalAmount = (EditText) v.findViewById(R.id.Compare_ET_RD_DifferenceTotalAmount);
		TextView_Amount1 = (TextView) v.findViewById(R.id.Compare_TV_RD_Amount1);
		TextView_Amount2 = (TextView) v.findViewById(R.id.Compare_TV_RD_Amount2);
		TextView_Rate1 = (TextView) v.findViewById(R.id.Compare_TV_RD_Rate1);
		TextView_Rate2 = (TextView) v.findViewById(R.id.Compare_TV_RD_Rate2);
		TextView_Time1 = (TextView) v.findViewById(R.id.Compare_TV_RD_Time1);
		TextView_Time2 = (TextView) v.findViewById(R.id.Compare_TV_RD_Time2);
		TextView_Compounding1 = (TextView) v.findViewById(R.id.Compare_TV_RD_Compounding1);
		TextView_Compounding2 = (TextView) v.findViewById(R.id.Compare_TV_RD_Compounding2);
		TextView_MaturityAmount1 = (TextView) v.findViewById(R.id.Compare_TV_RD_MaturityAmount1);
		TextView_MaturityAmount2 = (TextView) v.findViewById(R.id.Compare_TV_RD_MaturityAmount2);
		TextView_TotalAmount1 = (TextView) v.findViewById(R.id.Compare_TV_RD_TotalAmount1);
		TextView_TotalAmount2 = (TextView) v.findViewById(R.id.Compare_TV_RD_TotalAmount2);
		TextView_TotalInterest1 = (TextView) v.findViewById(R.id.Compare_TV_RD_TotalInterest1);
		TextView_TotalInterest2 = (TextView) v.findViewById(R.id.Compare_TV_RD_TotalInterest2);

		TextView_RecordCount_Left = (TextView) v.findViewById(R.id.Compare_TV_RD_RecordCountLeft);
		TextView_RecordUpDn_Left = (TextView) v.findViewById(R.id.Compare_TV_RD_RecordUpDnLeft);
		TextView_RecordCount_Right = (TextView) v.findViewById(R.id.Compare_TV_RD_RecordCountRight);
		TextView_RecordUpDn_Right = (TextView) v.findViewById(R.id.Compare_TV_RD_RecordUpDnRight);

		Button_LeftRecordMinus = (Button) v.findViewById(R.id.Compare_BT_RD_LeftRecordMinus);
		Button_LeftRecordPlus = (Button) v.findViewById(R.id.Compare_BT_RD_LeftRecordPlus);
		Button_RightRecordMinus = (Button) v.findViewById(R.id.Compare_BT_RD_RightRecordMinus);
		Button_RightRecordPlus = (Button) v.findViewById(R.id.Compare_BT_RD_RightRecordPlus);
		Button_ShareRecords = (Button) v.findViewById(R.id.Compare_BT_RD_Share);
		Button_ResetRecords = (Button) v.findViewById(R.id.Compare_BT_RD_Reset);
		Button_AddRecords = (Button) v.findViewById(R.id.Compare_BT_RD_Add);

		// The helper must exist before the getAllDataRD calls below. The listeners touch resLeft
		// and resRight only when clicked, so registering them before the cursors are opened causes
		// no problem.
		helper = new SaveDbOpenHelper(getActivity());

		ButtonMethod_leftRecordMinus();
		ButtonMethod_leftRecordPlus();
		ButtonMethod_rightRecordMinus();
		ButtonMethod_rightRecordPlus();
		ButtonMethod_RESET();
		ButtonMethod_SHARE();
		ButtonMethod_ADD();
		// Typefaces are applied before any text is written to the fields.
		Method_FormatLayout();

		// The query runs once for each side. The branch below is chosen from resLeft's count
		// alone.
		resLeft = helper.getAllDataRD();
		resRight = helper.getAllDataRD();
		// With no rows the cursors stay unpositioned, so Method_DisplayRecords is skipped. The
		// fields are blanked instead and all four counters are set to "0".
		if (resLeft.getCount() == 0) {
			TextView_RecordCount_Left.setText("0");
			TextView_RecordUpDn_Left.setText("0");
			TextView_RecordCount_Right.setText("0");
			TextView_RecordUpDn_Right.setText("0");
			Method_ClearDisplay();

		} else {
			// For example, if each cursor holds 4 rows, both counters read "4" and both sides
			// start at "1".
			TextView_RecordCount_Left.setText(String.valueOf(resLeft.getCount()));
			TextView_RecordUpDn_Left.setText("1");
			TextView_RecordCount_Right.setText(String.valueOf(resRight.getCount()));
			TextView_RecordUpDn_Right.setText("1");
			// Both cursors must be moved onto their first row before Method_DisplayRecords reads
			// columns. A fresh cursor sits before the first row, and reading a column there
			// throws.
			resLeft.moveToFirst();
			resRight.moveToFirst();
			Method_DisplayRecords();
		}

		return v;

	}

	@Override public void onDestroyView() {
		// The cursors and the helper belong to this view; the next view opens its own.
		resLeft.close();
		resRight.close();
		helper.close();
		super.onDestroyView();
	}

	@Override public void onDetach() {

		// Asks the runtime for a garbage collection as the fragment leaves its activity. The JVM
		// is free to ignore the request.
		Runtime.getRuntime().gc();
		super.onDetach();

	}

	/**
	 * Leaves the comparison screen. The press is logged and counted, two values are stored in
	 * shared preferences under the MAIN_ACTIVITY keys, and the host activity is finished.
	 */
	private void ButtonMethod_ADD() {
		Button_AddRecords.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				// *******Google Analytics****
				My_Analytics.ANALYTICS_LOG(mTracker, myContext, "COMPARE_ACTIVITY", "RD", "ADD");
				// *******Google Analytics****
				MyTouchFeedback.Count_for_FullScreen_Ad(getActivity());

				mySharedPref.setPref(getActivity(), "MAIN_ACTIVITY_SET_CURRENT_TAB", true);
				mySharedPref.setPref(getActivity(), "MAIN_ACTIVITY_SET_CURRENT_TAB_NO", 2);
				// Finishing the activity tears this fragment down, which runs onDestroyView and
				// closes the cursors.
				getActivity().finish();
			}
		});
	}

	/**
	 * Called only from onCreateView when the query returned no rows. Unlike Method_DisplayRecords,
	 * it reads no cursor, so it is the one display path that works on unpositioned cursors.
	 */
	private void Method_ClearDisplay() {
		EditText_Amount1.setText("");
		EditText_Amount2.setText("");
		EditText_Rate1.setText("");
		EditText_Rate2.setText("");
		EditText_Time1.setText("");
		EditText_Time2.setText("");
		EditText_Compounding1.setText("");
		EditText_Compounding2.setText("");
		EditText_MaturityAmount1.setText("");
		EditText_MaturityAmount2.setText("");
		EditText_TotalAmount1.setText("");
		EditText_TotalAmount2.setText("");
		EditText_TotalInterest1.setText("");
		EditText_TotalInterest2.setText("");
		// INVISIBLE rather than GONE, so these fields keep their space in the layout while showing
		// nothing.
		EditText_PercentageAmount.setVisibility(View.INVISIBLE);
		EditText_DifferenceAmount.setVisibility(View.INVISIBLE);
		EditText_PercentageRate.setVisibility(View.INVISIBLE);
		EditText_DifferenceRate.setVisibility(View.INVISIBLE);
		EditText_PercentageTime.setVisibility(View.INVISIBLE);
		EditText_DifferenceTime.setVisibility(View.INVISIBLE);
		EditText_PercentageCompounding.setVisibility(View.INVISIBLE);
		EditText_PercentageTotalInterest.setVisibility(View.INVISIBLE);
		EditText_DifferenceTotalInterest.setVisibility(View.INVISIBLE);
		EditText_PercentageMaturityAmount.setVisibility(View.INVISIBLE);
		EditText_DifferenceMaturityAmount.setVisibility(View.INVISIBLE);
		EditText_PercentageTotalAmount.setVisibility(View.INVISIBLE);
		EditText_DifferenceTotalAmount.setVisibility(View.INVISIBLE);
		// These labels are emptied here as well, so an empty result leaves the whole grid blank.
		TextView_Amount1.setText("");
		TextView_Amount2.setText("");
		TextView_Rate1.setText("");
		TextView_Rate2.setText("");
		TextView_Time1.setText("");
		TextView_Time2.setText("");
		TextView_Compounding1.setText("");
		TextView_Compounding2.setText("");
		TextView_MaturityAmount1.setText("");
		TextView_MaturityAmount2.setText("");
		TextView_TotalAmount1.setText("");
		TextView_TotalAmount2.setText("");
		TextView_TotalInterest1.setText("");
		TextView_TotalInterest2.setText("");

	}

	/**
	 * Rewinds both sides to their first row and redraws. Only resLeft's count decides whether
	 * there is anything to show.
	 */
	private void ButtonMethod_RESET() {
		Button_ResetRecords.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				// *******Google Analytics****
				My_Analytics.ANALYTICS_LOG(mTracker, myContext, "COMPARE_ACTIVITY", "RD", "RESET");
				// *******Google Analytics****
				if (resLeft.getCount() == 0) {
					Toast.makeText(getActivity(), "No Record Found", Toast.LENGTH_SHORT).show();
				} else {
					MyTouchFeedback.Count_for_FullScreen_Ad(getActivity());
					My_AdMob.Show_Ad(getActivity());

					// Both cursors move before Method_DisplayRecords so it compares the two first
					// rows. Both position labels then return to "1".
					resLeft.moveToFirst();
					resRight.moveToFirst();
					Method_DisplayRecords();
					TextView_RecordUpDn_Left.setText("1");
					TextView_RecordUpDn_Right.setText("1");

				}
			}
		});

	}

	/**
	 * Steps the left side back one row, wrapping from the first row to the last.
	 */
	private void ButtonMethod_leftRecordMinus() {
		Button_LeftRecordMinus.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {

				// An empty cursor has no row to move onto, so the press only shows a toast and
				// counts nothing.
				if (resLeft.getCount() == 0) {
					Toast.makeText(getActivity(), "No Record Found", Toast.LENGTH_SHORT).show();
				} else {
					MyTouchFeedback.Count_for_FullScreen_Ad(getActivity());
					My_AdMob.Show_Ad(getActivity());
					// On the first row moveToPrevious returns false and leaves the cursor before
					// the first row, and moveToLast puts it back on a valid row. For example, with
					// 3 rows at position 0 the cursor ends at position 2, shown as "3".
					if (!resLeft.moveToPrevious())
						resLeft.moveToLast();
					Method_DisplayRecords();
					// getPosition is zero-based, so 1 is added for the label.
					// Method_DisplayRecords has already redrawn both sides, so the verdicts now
					// reflect the new pair.
					TextView_RecordUpDn_Left.setText(String.valueOf(resLeft.getPosition() + 1));
				}
			}
		});
	}

	/**
	 * Steps the left side forward one row, wrapping from the last row back to the first.
	 */
	private void ButtonMethod_leftRecordPlus() {
		Button_LeftRecordPlus.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				if (resLeft.getCount() == 0) {
					Toast.makeText(getActivity(), "No Record Found", Toast.LENGTH_SHORT).show();
				} else {
					MyTouchFeedback.Count_for_FullScreen_Ad(getActivity());
					My_AdMob.Show_Ad(getActivity());
					// Past the last row moveToNext returns false and leaves the cursor after the
					// end, and moveToFirst restores a valid row. For example, with 3 rows at
					// position 2 the cursor goes to position 0, shown as "1".
					if (!resLeft.moveToNext())
						resLeft.moveToFirst();
					Method_DisplayRecords();
					TextView_RecordUpDn_Left.setText(String.valueOf(resLeft.getPosition() + 1));
				}
			}
		});
	}

	/**
	 * Mirrors the left minus handler but moves resRight and updates the right label. The left row
	 * is redrawn unchanged.
	 */
	private void ButtonMethod_rightRecordMinus() {
		Button_RightRecordMinus.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				if (resRight.getCount() == 0) {
					Toast.makeText(getActivity(), "No Record Found", Toast.LENGTH_SHORT).show();
				} else {
					MyTouchFeedback.Count_for_FullScreen_Ad(getActivity());
					My_AdMob.Show_Ad(getActivity());
					if (!resRight.moveToPrevious())
						resRight.moveToLast();
					Method_DisplayRecords();
					TextView_RecordUpDn_Right.setText(String.valueOf(resRight.getPosition() + 1));
				}
			}
		});
	}

	/**
	 * Mirrors the left plus handler for resRight, with the same wrap from the last row to the
	 * first.
	 */
	private void ButtonMethod_rightRecordPlus() {
		Button_RightRecordPlus.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				if (resRight.getCount() == 0) {
					Toast.makeText(getActivity(), "No Record Found", Toast.LENGTH_SHORT).show();
				} else {
					MyTouchFeedback.Count_for_FullScreen_Ad(getActivity());
					My_AdMob.Show_Ad(getActivity());
					if (!resRight.moveToNext())
						resRight.moveToFirst();
					Method_DisplayRecords();
					TextView_RecordUpDn_Right.setText(String.valueOf(resRight.getPosition() + 1));
				}
			}
		});
	}

	/**
	 * Shares the comparison as plain text built from the fields on screen. It therefore sends the
	 * pair last displayed, with amounts, rates and month counts in their displayed formatting.
	 */
	private void ButtonMethod_SHARE() {
		Button_ShareRecords.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				// *******Google Analytics****
				My_Analytics.ANALYTICS_LOG(mTracker, myContext, "COMPARE_ACTIVITY", "RD", "SHARE");
				// *******Google Analytics****

				if (resLeft.getCount() == 0) {
					Toast.makeText(getActivity(), "No Record Found", Toast.LENGTH_SHORT).show();
				} else {
					MyTouchFeedback.Count_for_FullScreen_Ad(getActivity());
					My_AdMob.Show_Ad(getActivity());
					// Each line pairs the left and right values with "---". The subject joins both
					// amounts with the value of MyDate.CurrentDate2().
					Intent ShareIntent = ShareCompat.IntentBuilder.from(getActivity()).setType("text/plain")
							.setSubject(
									"RD Comparison between Amount's " + EditText_Amount1.getText() + " & " + EditText_Amount2.getText() + "  ("
											+ MyDate.CurrentDate2() + ")").setText(
											" RD Comparison \n\n"
													+ "RD Amount : \n"
													+ EditText_Amount1.getText() + "---" + EditText_Amount2.getText() + "\n"
													+ "Rate Of Interest : \n"
													+ EditText_Rate1.getText() + "---" + EditText_Rate2.getText() + "\n"
													+ "Time : \n"
													+ EditText_Time1.getText() + "---" + EditText_Time2.getText() + "\n"
													+ "Compounding : \n"
													+ EditText_Compounding1.getText() + "---" + EditText_Compounding2.getText() + "\n\n\n"
													+ "Maturity Amount : \n"
													+ EditText_MaturityAmount1.getText() + "---" + EditText_MaturityAmount2.getText() + "\n"
													+ "Total Interest : \n"
													+ EditText_TotalInterest1.getText() + "---" + EditText_TotalInterest2.getText() + "\n"
													+ "Total Amount : \n"
													+ EditText_TotalAmount1.getText() + "---" + EditText_TotalAmount2.getText()
													+ "\n\n\t\tFrom Android Application:- MoneyMatters"
													+ "\n\tClick To Download: app-download.example/get").getIntent();

					// The intent is started only when some app can handle text/plain. Calling
					// startActivity with no matching app would throw ActivityNotFoundException.
					if (ShareIntent.resolveActivity(getActivity().getPackageManager()) != null) {
						startActivity(ShareIntent);
					}
				}

			}
		});

	}

	/**
	 * Maps the stored compounding code to its label: 0 is Annually, 1 Half Yearly, 2 Monthly and 3
	 * Quarterly, and any other code gives an empty string. The argument is unboxed for each ==, so
	 * a null code throws NullPointerException.
	 */
	private String Method_getCompounding(Integer compoundingCode) {

		String compounding = "";
		if (compoundingCode == 0) {
			compounding = "Annually";
		} else if (compoundingCode == 1) {
			compounding = "Half Yearly";
		} else if (compoundingCode == 2) {
			compounding = "Monthly";
		} else if (compoundingCode == 3) {
			compounding = "Quarterly";
		}

		return compounding;
	}

	/**
	 * Fills the value fields from both current rows, then calls Method_compareValues, which reads
	 * these fields back; that is why the compare step runs last. Column 1 goes to amount, 2 to
	 * rate, 3 to compounding, 6 to maturity, 7 to total interest and 8 to total amount. Time, from
	 * columns 4 and 5, is written inside Method_compareValues.
	 */
	private void Method_DisplayRecords() {

		EditText_Amount1.setText(df_Currency.AddCurrency(resLeft.getString(1), "SN"));
		EditText_Amount2.setText(df_Currency.AddCurrency(resRight.getString(1), "SN"));
		// The "%" goes in front of the rate, so a column value of "7.5" shows as "%7.5".
		// Method_compareValues strips it again before comparing.
		EditText_Rate1.setText(Method_AddTwoStrings("%", resLeft.getString(2)));
		EditText_Rate2.setText(Method_AddTwoStrings("%", resRight.getString(2)));
		// The code from column 3 passes through V_CON.I_S before Method_getCompounding turns it
		// into a label.
		EditText_Compounding1.setText(Method_getCompounding(V_CON.I_S(resLeft.getString(3))));
		EditText_Compounding2.setText(Method_getCompounding(V_CON.I_S(resRight.getString(3))));
		EditText_TotalInterest1.setText(df_Currency.AddCurrency(resLeft.getString(7), "SN"));
		EditText_TotalInterest2.setText(df_Currency.AddCurrency(resRight.getString(7), "SN"));
		EditText_TotalAmount1.setText(df_Currency.AddCurrency(resLeft.getString(8), "SN"));
		EditText_TotalAmount2.setText(df_Currency.AddCurrency(resRight.getString(8), "SN"));
		EditText_MaturityAmount1.setText(df_Currency.AddCurrency(resLeft.getString(6), "SN"));
		EditText_MaturityAmount2.setText(df_Currency.AddCurrency(resRight.getString(6), "SN"));

		// ****Method For Difference and Percentage at Each Bottom****
		Method_compareValues();
		// ****Method For Difference and Percentage at Each Bottom****

	}

	/**
	 * Compares the two displayed rows one metric at a time. For each metric it sets the verdict
	 * text and color, shows the gap as the larger value minus the smaller, and hides both fields
	 * on a tie. A higher left amount, rate, total interest, total amount or maturity amount is
	 * marked "Not Good", while for time a longer left term is marked "Good". Amounts and rates are
	 * read back from the fields; time and compounding come straight from the cursors' current
	 * rows.
	 */
	private void Method_compareValues() {

		// The amount is read back from the text just written, after RemoveCurrency, and held as an
		// Integer. The > and < below unbox it, so they compare values.
		Integer I_Amount1 = V_CON.I_S(df_Currency.RemoveCurrency(EditText_Amount1.getText().toString(), "SN"));
		Integer I_Amount2 = V_CON.I_S(df_Currency.RemoveCurrency(EditText_Amount2.getText().toString(), "SN"));
		// For example, left 5000 and right 3000 give "Not Good" and a gap of 5000 − 3000 = 2000,
		// which is passed to AddCurrency for display.
		if (I_Amount1 > I_Amount2) {
			EditText_DifferenceAmount.setVisibility(View.VISIBLE);
			EditText_PercentageAmount.setVisibility(View.VISIBLE);
			EditText_PercentageAmount.setText("Not Good");
			EditText_PercentageAmount.setTextColor(Color.parseColor("#B01C33"));
			EditText_DifferenceAmount.setTextColor(Color.parseColor("#B01C33"));
			EditText_DifferenceAmount.setText(df_Currency.AddCurrency(V_CON.S_I(I_Amount1 - I_Amount2), "SN"));
		} else if (I_Amount1 < I_Amount2) {
			EditText_DifferenceAmount.setVisibility(View.VISIBLE);
			EditText_PercentageAmount.setVisibility(View.VISIBLE);
			EditText_PercentageAmount.setText("Good");
			EditText_PercentageAmount.setTextColor(Color.parseColor("#347A2A"));
			EditText_DifferenceAmount.setTextColor(Color.parseColor("#347A2A"));
			EditText_DifferenceAmount.setText(df_Currency.AddCurrency(V_CON.S_I(I_Amount2 - I_Amount1), "SN"));
		} else {
			// On a tie the text is reset to "0 %", but both fields are then hidden, so nothing
			// shows.
			EditText_PercentageAmount.setText("0 %");
			EditText_PercentageAmount.setTextColor(Color.parseColor("#90000000"));
			EditText_DifferenceAmount.setVisibility(View.INVISIBLE);
			EditText_PercentageAmount.setVisibility(View.INVISIBLE);
		}
		//****Rate Of INterest*****

		String str_Rate1 = EditText_Rate1.getText().toString();
		String str_Rate2 = EditText_Rate2.getText().toString();
		// replaceAll takes a regex, but "%" has no special meaning there, so "%7.5" becomes "7.5"
		// before V_CON.D_S.
		Double D_Rate1 = V_CON.D_S(str_Rate1.replaceAll("%", ""));
		Double D_Rate2 = V_CON.D_S(str_Rate2.replaceAll("%", ""));
		// For example, rates 8.0 and 7.5 give "Not Good" and a gap of 8.0 − 7.5 = 0.5. The gap is
		// passed to V_CON.S_Format_D with 2 and prefixed with "%".
		if (D_Rate1 > D_Rate2) {

			EditText_DifferenceRate.setVisibility(View.VISIBLE);
			EditText_PercentageRate.setVisibility(View.VISIBLE);
			EditText_PercentageRate.setText("Not Good");
			EditText_PercentageRate.setTextColor(Color.parseColor("#B01C33"));
			EditText_DifferenceRate.setTextColor(Color.parseColor("#B01C33"));
			EditText_DifferenceRate.setText(Method_AddTwoStrings("%", V_CON.S_Format_D(D_Rate1 - D_Rate2, 2)));
		} else if (D_Rate1 < D_Rate2) {
			EditText_DifferenceRate.setVisibility(View.VISIBLE);
			EditText_PercentageRate.setVisibility(View.VISIBLE);
			EditText_PercentageRate.setText("Good");
			EditText_PercentageRate.setTextColor(Color.parseColor("#347A2A"));
			EditText_DifferenceRate.setTextColor(Color.parseColor("#347A2A"));
			EditText_DifferenceRate.setText(Method_AddTwoStrings("%", V_CON.S_Format_D(D_Rate2 - D_Rate1, 2)));
		} else {
			// On a tie only the color is set and both fields are hidden. The verdict keeps
			// whatever text it had, but it is not visible.
			EditText_PercentageRate.setTextColor(Color.parseColor("#90000000"));
			EditText_DifferenceRate.setVisibility(View.INVISIBLE); 
			EditText_PercentageRate.setVisibility(View.INVISIBLE);
		}
		//**** Time *****
		Integer I_Time1 = 0, I_Time2 = 0;
		// Column 5 sets the unit of column 4. A value of 0 keeps the converted number as months,
		// and any other value multiplies it by 12. For example, 2 with a non-zero flag gives
		// I_Time1 = 24, written with " Months" appended.
		if (resLeft.getInt(5) == 0) {
			I_Time1 = V_CON.I_S(resLeft.getString(4));
			EditText_Time1.setText(Method_AddTwoStrings(V_CON.S_I(V_CON.I_S(resLeft.getString(4))), " Months"));
		} else {
			I_Time1 = V_CON.I_S(resLeft.getString(4)) * 12;
			EditText_Time1.setText(Method_AddTwoStrings(V_CON.S_I(V_CON.I_S(resLeft.getString(4)) * 12), " Months"));

		}
		// The right side follows the same rule, so both terms are compared in months.
		if (resRight.getInt(5) == 0) {
			I_Time2 = V_CON.I_S(resRight.getString(4));
			EditText_Time2.setText(Method_AddTwoStrings(V_CON.S_I(V_CON.I_S(resRight.getString(4))), " Months"));
		} else {
			I_Time2 = V_CON.I_S(resRight.getString(4)) * 12;
			EditText_Time2.setText(Method_AddTwoStrings(V_CON.S_I(V_CON.I_S(resRight.getString(4)) * 12), " Months"));
		}
		// For example, 24 months on the left against 18 on the right marks the left "Good" with a
		// gap of 6, shown with " Months" appended.
		if (I_Time1 > I_Time2) {

			EditText_DifferenceTime.setVisibility(View.VISIBLE);
			EditText_PercentageTime.setVisibility(View.VISIBLE);
			EditText_PercentageTime.setText("Good");
			EditText_PercentageTime.setTextColor(Color.parseColor("#347A2A"));
			EditText_DifferenceTime.setTextColor(Color.parseColor("#347A2A"));
			EditText_DifferenceTime.setText(Method_AddTwoStrings(V_CON.S_I(I_Time1 - I_Time2), " Months"));
		} else if (I_Time1 < I_Time2) {

			EditText_DifferenceTime.setVisibility(View.VISIBLE);
			EditText_PercentageTime.setVisibility(View.VISIBLE);
			EditText_PercentageTime.setText("Not Good");
			EditText_PercentageTime.setTextColor(Color.parseColor("#B01C33"));
			EditText_DifferenceTime.setTextColor(Color.parseColor("#B01C33"));
			EditText_DifferenceTime.setText(Method_AddTwoStrings(V_CON.S_I(I_Time2 - I_Time1), " Months"));
		} else {
			EditText_PercentageTime.setText("0 %");
			EditText_PercentageTime.setTextColor(Color.parseColor("#90000000"));
			EditText_DifferenceTime.setVisibility(View.INVISIBLE); 
			EditText_PercentageTime.setVisibility(View.INVISIBLE);
		}

		//***** Compounding *****
		Integer I_COM1 = resLeft.getInt(3);
		// The raw codes from column 3 are compared, not their labels, and neither side counts as
		// better. A mismatch just shows "Difference" in the neutral color.
		Integer I_COM2 = resRight.getInt(3);
		// equals() is used because both sides are boxed Integers; == would compare references and
		// could report equal codes as different. The > and <
		// comparisons elsewhere unbox, so they compare values.
		if (I_COM1.equals(I_COM2)) {
			EditText_PercentageCompounding.setText("0 %");
			EditText_PercentageCompounding.setTextColor(Color.parseColor("#90000000"));
			EditText_PercentageCompounding.setVisibility(View.INVISIBLE); 
		} else {
			EditText_PercentageCompounding.setVisibility(View.VISIBLE);
			EditText_PercentageCompounding.setTextColor(Color.parseColor("#90000000"));
			EditText_PercentageCompounding.setText("Difference");
		}

		//**** Total Interest settings ***
		Long I_TotalInterest1 = Long.valueOf(df_Currency.RemoveCurrency(EditText_TotalInterest1.getText().toString(), "SN"));
		// Long.valueOf needs RemoveCurrency to leave a plain integer string. Anything else,
		// including an empty field, throws NumberFormatException and stops this method before the
		// later metrics are updated.
		Long I_TotalInterest2 = Long.valueOf(df_Currency.RemoveCurrency(EditText_TotalInterest2.getText().toString(), "SN"));
		if (I_TotalInterest1 > I_TotalInterest2) {
			EditText_DifferenceTotalInterest.setVisibility(View.VISIBLE);
			EditText_PercentageTotalInterest.setVisibility(View.VISIBLE);
			EditText_PercentageTotalInterest.setText("Not Good");
			EditText_PercentageTotalInterest.setTextColor(Color.parseColor("#B01C33"));
			EditText_DifferenceTotalInterest.setTextColor(Color.parseColor("#B01C33"));
			EditText_DifferenceTotalInterest.setText(df_Currency.AddCurrency(V_CON.S_L(I_TotalInterest1 - I_TotalInterest2), "SN"));
		} else if (I_TotalInterest1 < I_TotalInterest2) {
			EditText_DifferenceTotalInterest.setVisibility(View.VISIBLE);
			EditText_PercentageTotalInterest.setVisibility(View.VISIBLE);
			EditText_PercentageTotalInterest.setText("Good");
			EditText_PercentageTotalInterest.setTextColor(Color.parseColor("#347A2A"));
			EditText_DifferenceTotalInterest.setTextColor(Color.parseColor("#347A2A"));
			EditText_DifferenceTotalInterest.setText(df_Currency.AddCurrency(V_CON.S_L(I_TotalInterest2 - I_TotalInterest1), "SN"));
		} else {

			EditText_PercentageTotalInterest.setText("0 %");
			EditText_PercentageTotalInterest.setTextColor(Color.parseColor("#90000000"));
			EditText_DifferenceTotalInterest.setVisibility(View.INVISIBLE);
			EditText_PercentageTotalInterest.setVisibility(View.INVISIBLE);
		}

		//*** Total Amount Settings ****
		Long I_TotalAmount1 = Long.valueOf(df_Currency.RemoveCurrency(EditText_TotalAmount1.getText().toString(), "SN"));
		// Follows the same rule as total interest: the gap is computed as a long and passed to
		// V_CON.S_L before AddCurrency.
		Long I_TotalAmount2 = Long.valueOf(df_Currency.RemoveCurrency(EditText_TotalAmount2.getText().toString(), "SN"));
		if (I_TotalAmount1 > I_TotalAmount2) {
			EditText_DifferenceTotalAmount.setVisibility(View.VISIBLE);
			EditText_PercentageTotalAmount.setVisibility(View.VISIBLE);
			EditText_PercentageTotalAmount.setText("Not Good");
			EditText_PercentageTotalAmount.setTextColor(Color.parseColor("#B01C33"));
			EditText_DifferenceTotalAmount.setTextColor(Color.parseColor("#B01C33"));
			EditText_DifferenceTotalAmount.setText(df_Currency.AddCurrency(V_CON.S_L(I_TotalAmount1 - I_TotalAmount2), "SN"));
		} else if (I_TotalAmount1 < I_TotalAmount2) {
			EditText_DifferenceTotalAmount.setVisibility(View.VISIBLE);
			EditText_PercentageTotalAmount.setVisibility(View.VISIBLE);
			EditText_PercentageTotalAmount.setText("Good");
			EditText_PercentageTotalAmount.setTextColor(Color.parseColor("#347A2A"));
			EditText_DifferenceTotalAmount.setTextColor(Color.parseColor("#347A2A"));
			EditText_DifferenceTotalAmount.setText(df_Currency.AddCurrency(V_CON.S_L(I_TotalAmount2 - I_TotalAmount1), "SN"));
		} else {

			EditText_PercentageTotalAmount.setText("0 %");
			EditText_PercentageTotalAmount.setTextColor(Color.parseColor("#90000000"));
			EditText_DifferenceTotalAmount.setVisibility(View.INVISIBLE);
			EditText_PercentageTotalAmount.setVisibility(View.INVISIBLE);
		}

		//** Maturity Amount Settings ****
		Long I_MaturityAmount1 = Long.valueOf(df_Currency.RemoveCurrency(EditText_MaturityAmount1.getText().toString(), "SN"));
		// Maturity amount follows the same pattern. For example, 120000 on the left and 125000 on
		// the right mark "Good" with a gap of 5000.
		Long I_MaturityAmount2 = Long.valueOf(df_Currency.RemoveCurrency(EditText_MaturityAmount2.getText().toString(), "SN"));
		if (I_MaturityAmount1 > I_MaturityAmount2) {
			EditText_DifferenceMaturityAmount.setVisibility(View.VISIBLE);
			EditText_PercentageMaturityAmount.setVisibility(View.VISIBLE);
			EditText_PercentageMaturityAmount.setText("Not Good");
			EditText_PercentageMaturityAmount.setTextColor(Color.parseColor("#B01C33"));
			EditText_DifferenceMaturityAmount.setTextColor(Color.parseColor("#B01C33"));
			EditText_DifferenceMaturityAmount.setText(df_Currency.AddCurrency(V_CON.S_L(I_MaturityAmount1 - I_MaturityAmount2), "SN"));
		} else if (I_MaturityAmount1 < I_MaturityAmount2) {
			EditText_DifferenceMaturityAmount.setVisibility(View.VISIBLE);
			EditText_PercentageMaturityAmount.setVisibility(View.VISIBLE);
			EditText_PercentageMaturityAmount.setText("Good");
			EditText_PercentageMaturityAmount.setTextColor(Color.parseColor("#347A2A"));
			EditText_DifferenceMaturityAmount.setTextColor(Color.parseColor("#347A2A"));
			EditText_DifferenceMaturityAmount.setText(df_Currency.AddCurrency(V_CON.S_L(I_MaturityAmount2 - I_MaturityAmount1), "SN"));
		} else {

			EditText_PercentageMaturityAmount.setText("0 %");
			EditText_PercentageMaturityAmount.setTextColor(Color.parseColor("#90000000"));
			EditText_DifferenceMaturityAmount.setVisibility(View.INVISIBLE);
			EditText_PercentageMaturityAmount.setVisibility(View.INVISIBLE);
		}

	}

	/**
	 * Concatenates in the given order. Passing "%" first gives "%7.5", while passing " Months"
	 * second puts the unit after the number.
	 */
	private String Method_AddTwoStrings(String first, String second) {

		return first + second;
	}

	//*****Format Layout******
	private void Method_FormatLayout() {

		// Value fields and record counters get font code 6 from myFonts, while verdict, gap and
		// label fields get code 3. myContext must already be set when this runs.
		EditText_Amount1.setTypeface(myFonts.Font(myContext, 6));
		EditText_Amount2.setTypeface(myFonts.Font(myContext, 6));
		EditText_Rate1.setTypeface(myFonts.Font(myContext, 6));
		EditText_Rate2.setTypeface(myFonts.Font(myContext, 6));
		EditText_Time1.setTypeface(myFonts.Font(myContext, 6));
		EditText_Time2.setTypeface(myFonts.Font(myContext, 6));
		EditText_Compounding1.setTypeface(myFonts.Font(myContext, 6));
		EditText_Compounding2.setTypeface(myFonts.Font(myContext, 6));
		EditText_MaturityAmount1.setTypeface(myFonts.Font(myContext, 6));
		EditText_MaturityAmount2.setTypeface(myFonts.Font(myContext, 6));
		EditText_TotalInterest1.setTypeface(myFonts.Font(myContext, 6));
		EditText_TotalInterest2.setTypeface(myFonts.Font(myContext, 6));
		EditText_TotalAmount1.setTypeface(myFonts.Font(myContext, 6));
		EditText_TotalAmount2.setTypeface(myFonts.Font(myContext, 6));

		EditText_PercentageAmount.setTypeface(myFonts.Font(myContext, 3));
		EditText_PercentageRate.setTypeface(myFonts.Font(myContext, 3));
		EditText_PercentageTime.setTypeface(myFonts.Font(myContext, 3));
		EditText_PercentageCompounding.setTypeface(myFonts.Font(myContext, 3));
		EditText_PercentageTotalInterest.setTypeface(myFonts.Font(myContext, 3));
		EditText_PercentageMaturityAmount.setTypeface(myFonts.Font(myContext, 3));
		EditText_PercentageTotalAmount.setTypeface(myFonts.Font(myContext, 3));

		EditText_DifferenceAmount.setTypeface(myFonts.Font(myContext, 3));
		EditText_DifferenceRate.setTypeface(myFonts.Font(myContext, 3));
		EditText_DifferenceTime.setTypeface(myFonts.Font(myContext, 3));
		EditText_DifferenceTotalInterest.setTypeface(myFonts.Font(myContext, 3));
		EditText_DifferenceMaturityAmount.setTypeface(myFonts.Font(myContext, 3));
		EditText_DifferenceTotalAmount.setTypeface(myFonts.Font(myContext, 3));

		TextView_Amount1.setTypeface(myFonts.Font(myContext, 3));
		TextView_Amount2.setTypeface(myFonts.Font(myContext, 3));
		TextView_Rate1.setTypeface(myFonts.Font(myContext, 3));
		TextView_Rate2.setTypeface(myFonts.Font(myContext, 3));
		TextView_Time1.setTypeface(myFonts.Font(myContext, 3));
		TextView_Time2.setTypeface(myFonts.Font(myContext, 3));
		TextView_Compounding1.setTypeface(myFonts.Font(myContext, 3));
		TextView_Compounding2.setTypeface(myFonts.Font(myContext, 3));
		TextView_MaturityAmount1.setTypeface(myFonts.Font(myContext, 3));
		TextView_MaturityAmount2.setTypeface(myFonts.Font(myContext, 3));
		TextView_TotalInterest1.setTypeface(myFonts.Font(myContext, 3));
		TextView_TotalInterest2.setTypeface(myFonts.Font(myContext, 3));
		TextView_TotalAmount1.setTypeface(myFonts.Font(myContext, 3));
		TextView_TotalAmount2.setTypeface(myFonts.Font(myContext, 3));

		TextView_RecordCount_Left.setTypeface(myFonts.Font(myContext, 6));
		TextView_RecordUpDn_Left.setTypeface(myFonts.Font(myContext, 6));
		TextView_RecordCount_Right.setTypeface(myFonts.Font(myContext, 6));
		TextView_RecordUpDn_Right.setTypeface(myFonts.Font(myContext, 6));

	}

}
