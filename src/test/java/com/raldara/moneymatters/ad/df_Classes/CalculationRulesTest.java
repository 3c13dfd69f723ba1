/*
 * Tests DF_Currency's EMI, FD and RD formulas, and DF_NumberGrouping, directly, without any
 * screen. The time unit and compounding mode come from shared settings, so each case writes them
 * before it calls the same DF_Currency instance. Its results therefore follow whatever is stored
 * at the moment of the call. The expected values are worked out by hand or written as the formula
 * itself.
 */
package com.raldara.moneymatters.ad.df_Classes;

import android.content.Context;

import com.raldara.moneymatters.ad.my_SharedPreference.SettingsSharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The formulas and grouping rules the calculators rest on. */
@RunWith(RobolectricTestRunner.class)
public class CalculationRulesTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SettingsSharedPreference prefs = new SettingsSharedPreference();
    private final DF_Currency currency = new DF_Currency(context);

    @Test
    public void emi_takesTheTenureInMonthsOrYears() {
        prefs.setPref(context, "EMI_TIME", 0);
        assertEquals(8791.59, currency.CalculateEMI("10", "12", "1,00,000"), 0.005);
        prefs.setPref(context, "EMI_TIME", 1);
        // The same loan gives the same EMI whether the tenure is stored as 12 months or as 1 year.
        assertEquals(8791.59, currency.CalculateEMI("10", "1", "1,00,000"), 0.005);
    }

    @Test
    public void fd_convertsTheTermToYearsAndCompoundsPerMode() {
        prefs.setPref(context, "FD_TIME", 0);
        prefs.setPref(context, "FD_COMPOUND", 0);
        // Twelve months at 10%: compounding 0 gives 1,10,000, once a year. Compounding 1 gives
        // 1,00,000 × 1.05² = 1,10,250, twice a year.
        assertEquals(110000.0, currency.CalculateFD("10", "12", "100000"), 0.005);
        prefs.setPref(context, "FD_COMPOUND", 1);
        assertEquals(110250.0, currency.CalculateFD("10", "12", "100000"), 0.005);
        prefs.setPref(context, "FD_TIME", 2);
        prefs.setPref(context, "FD_COMPOUND", 2);
        // Unit 2 is days, so 365 days count as one year, and compounding 2 is monthly: twelve
        // periods of 10/12%.
        assertEquals(100000 * Math.pow(1 + 0.1 / 12, 12), currency.CalculateFD("10", "365", "100000"), 0.005);
        prefs.setPref(context, "FD_TIME", 1);
        prefs.setPref(context, "FD_COMPOUND", 3);
        // Compounding 3 is quarterly: 1,00,000 × 1.025⁴ = 1,10,381.29.
        assertEquals(110381.29, currency.CalculateFD("10", "1", "100000"), 0.005);
    }

    @Test
    public void rd_usesTheQuarterlyAndHalfYearlyPeriods() {
        prefs.setPref(context, "RD_TIME", 0);
        prefs.setPref(context, "RD_COMPOUND", 3);
        assertEquals(12529.33, currency.CalculateRD("8", "12", "1000"), 0.005);
        prefs.setPref(context, "RD_TIME", 1);
        prefs.setPref(context, "RD_COMPOUND", 1);
        double i = 0.04;
        // For half-yearly compounding, i is 8% halved, a year holds 2 periods, and each monthly
        // deposit covers 1/6 of a period.
        double halfYearlyForAYear = 1000 * (Math.pow(1 + i, 2) - 1) / (1 - Math.pow(1 + i, -1.0 / 6));
        assertEquals(halfYearlyForAYear, currency.CalculateRD("8", "1", "1000"), 0.005);
        // Never saved: half-yearly over years, as the spinners show
        context.getSharedPreferences("SETTINGS_PRIVATE", Context.MODE_PRIVATE).edit().clear().commit();
        assertEquals(halfYearlyForAYear, currency.CalculateRD("8", "1", "1000"), 0.005);
    }

    @Test
    public void grouping_followsTheIndianOrUsStyle() {
        DF_NumberGrouping grouping = new DF_NumberGrouping();
        // Indian grouping puts the first comma after three digits and the rest after every two; US
        // grouping commas every three.
        assertEquals("12,34,567", grouping.numberGrouping("1234567", "IN"));
        assertEquals("1,234,567", grouping.numberGrouping("1234567", "US"));
        // Input that is already grouped is regrouped to the same string, and a number of three
        // digits or fewer gets no comma.
        assertEquals("40,00,00,000", grouping.numberGrouping("40,00,00,000", "IN"));
        assertEquals("999", grouping.numberGrouping("999", "IN"));
        // The decimal part is kept as it is, and only the whole part is grouped.
        assertEquals("12,34,567.89", grouping.numberGrouping("12,34,567.89", "IN"));
        // editTextDouble drops the grouping commas before it parses the value.
        assertEquals(1234567.0, grouping.editTextDouble("12,34,567"), 0);
    }
}
