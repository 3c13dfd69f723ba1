/*
 * Computes loan instalments, fixed-deposit maturity values and recurring-deposit maturity values,
 * and converts amounts to and from display text with a currency symbol and digit grouping.
 * CalculateEMI, CalculateFD and CalculateRD parse user-entered strings through DF_NumberGrouping
 * and read their unit and compounding choices from SettingsSharedPreference with the stored
 * Context. The _Portfolio calculators instead take those choices as arguments and return strings
 * built by DF_VariableConversion. AddCurrency and RemoveCurrency are paired: the one-character
 * symbol that SetCurrencySymbol prepends is the character RemoveCurrencySymbol strips, and both
 * the symbol and the grouping follow the NUM_GROUPING_VALUE setting. All fields are final and set
 * in the constructor, while settings are read again on every call, so a changed preference takes
 * effect on the next calculation.
 */
package com.raldara.moneymatters.ad.df_Classes;

import android.content.Context;

import com.raldara.moneymatters.ad.my_SharedPreference.SettingsSharedPreference;

public class DF_Currency {
    /**
     * Used only as the first argument of every getPref call; no method here reads it for anything
     * else.
     */
    private final Context context;
    private final SettingsSharedPreference mySharedPref;
    private final DF_NumberGrouping DFNumberGrouping;
    private final DF_VariableConversion V_CON;

    /**
     * Each instance builds its own helper objects; only the Context comes from the caller.
     */
    public DF_Currency(Context context) {
        this.mySharedPref= new SettingsSharedPreference();
        this.DFNumberGrouping = new DF_NumberGrouping();
        this.V_CON = new DF_VariableConversion();

        this.context=context;
    }


    /**
     * Annuity payment per period, with rateT equal to 1 + rate when type is true and 1 otherwise.
     * With pv negative and fv 0, the non-zero branch reduces to rate × L × (1+rate)^nper /
     * ((1+rate)^nper − 1), which is positive.
     */
    private static double pmt(double rate, double nper, double pv, double fv, boolean type)
    {
        double pmt = 0;
        double temp;

        // At rate 0 the general formula would divide 0 by 0, so the total is spread evenly
        // instead: pv −12000 over 12 periods gives 1000. An nper of 0 yields an infinite or NaN
        // result.
        if(rate==0) { // Interest rate is 0
            temp = -1*(fv + pv);
            pmt = temp / nper;
        }
        else // Interest rate is non-zero
        {
            double rateT = 1;
            if (type) {
                rateT += rate;
            }
            pmt = ((rate * (fv + (pv * Math.pow((1 + rate), nper)))) / ((rateT * (1 - Math.pow((1 + rate), nper)))));
        }

        return pmt;
    }

    public double CalculateEMI(String rate, String tenure, String amount) {
        double I, T, L;

        //present value has to be negative so that the resulting output would be positive
        I = DFNumberGrouping.editTextDouble(rate);
        T = DFNumberGrouping.editTextDouble(tenure);
        L = DFNumberGrouping.editTextDouble(amount);

        // Converts the annual percentage to a monthly fraction: 12 becomes 0.01.
        I = (I / 12) / 100;
        // EMI_TIME 0 keeps the tenure as months and 1 turns years into months, so pmt always
        // receives a count of monthly periods.
        if (mySharedPref.getPref(context, "EMI_TIME", 0) == 0) {
            T = T * 1;
        }
        if (mySharedPref.getPref(context, "EMI_TIME", 1) == 1) {
            T = T * 12;
        }

        // Worked case: rate "12", tenure "1" with EMI_TIME 1, and amount "12000" give I = 0.01 and
        // T = 12. (1.01)^12 ≈ 1.126825, so the payment is 0.01 × 12000 × 1.126825 / 0.126825 ≈
        // 1066.19.
        return pmt(I, T, -L, 0, false);
    }

    public double CalculateFD(String rate, String tenure, String amount) {
        double I, T, L;

        I = DFNumberGrouping.editTextDouble(rate);
        T = DFNumberGrouping.editTextDouble(tenure);
        L = DFNumberGrouping.editTextDouble(amount);

        // FD_TIME converts the tenure to years: 0 treats it as months (÷12), 1 as years, and 2 as
        // days (÷365).
        if (mySharedPref.getPref(context, "FD_TIME", 0) == 0) {
            T = T / 12;
        }
        if (mySharedPref.getPref(context, "FD_TIME", 1) == 1) {
            T = T * 1;
        }
        if (mySharedPref.getPref(context, "FD_TIME", 1) == 2) {
            T = T / 365;
        }

        double cp1 = 0;

        // cp1 is the number of compounding periods per year: FD_COMPOUND 0 → 1, 1 → 2, 2 → 12, 3 →
        // 4.
        if (mySharedPref.getPref(context, "FD_COMPOUND", 0) == 0) {
            cp1 = 1;
        }
        if (mySharedPref.getPref(context, "FD_COMPOUND", 1) == 1) {
            cp1 = 2;
        }
        if (mySharedPref.getPref(context, "FD_COMPOUND", 0) == 2){
            cp1 = 12;
        }
        if (mySharedPref.getPref(context, "FD_COMPOUND", 1) == 3){
            cp1 = 4;
        }

        // Divides the annual percentage into a per-period fraction; the exponent below multiplies
        // years by periods per year to count periods.
        I = (I / 100) / cp1;

        // Worked case: 10000 at 8% for 1 year with FD_COMPOUND 3 gives I = 0.02 over 4 periods, so
        // 10000 × 1.02^4 ≈ 10824.32.
        return  L * Math.pow(((1 + I)), ((T) * (cp1)));
    }

    public double CalculateRD(String rate, String tenure, String amount) {
        double I, T, L;

        I = DFNumberGrouping.editTextDouble(rate);
        T = DFNumberGrouping.editTextDouble(tenure);
        L = DFNumberGrouping.editTextDouble(amount);

        double cp1 = 0;
        double cp2 = 0;

        // For each RD_COMPOUND mode, T becomes a count of compounding periods and cp2 becomes 100
        // × periods per year. cp1 is one month expressed as a fraction of a period. Values 0, 1
        // and 3 are the ones handled here. Unsaved settings read as 1 (half-yearly, years), as the
        // calculator's spinners show them, so exactly one mode and one unit apply.
        if (mySharedPref.getPref(context, "RD_COMPOUND", 1) == 0) {
            if (mySharedPref.getPref(context, "RD_TIME", 1) == 0) {
                T = T / 12;
            }
            if (mySharedPref.getPref(context, "RD_TIME", 1) == 1) {
                T = T * 1;
            }
            cp1 = 1.0 / 12.0;
            cp2 = 100;
        }

        if (mySharedPref.getPref(context, "RD_COMPOUND", 1) == 1) {
            if (mySharedPref.getPref(context, "RD_TIME", 1) == 0) {
                T = T / 6;
            }
            if (mySharedPref.getPref(context, "RD_TIME", 1) == 1) {
                T = T * 12 / 6;
            }
            cp1 = 1.0 / 6.0;
            cp2 = 200;
        }


        if (mySharedPref.getPref(context, "RD_COMPOUND", 1) == 3){
            if (mySharedPref.getPref(context, "RD_TIME", 1) == 0) {
                T = T / 3;
            }
            if (mySharedPref.getPref(context, "RD_TIME", 1) == 1) {
                T = T * 12 / 3;
            }

            cp1 =  1.0 / 3.0;
            cp2 = 400;
        }

        // Per-period rate as a fraction, for example 8 with cp2 400 gives 0.02.
        I = (I / cp2);

        // Worked case: deposit 1000 at 8%, RD_COMPOUND 3 and tenure 1 with RD_TIME 1 give T = 4,
        // cp1 = 1/3 and I = 0.02. The numerator is 1000 × (1.02^4 − 1) ≈ 82.43, the denominator is
        // 1 − 1.02^(−1/3) ≈ 0.006579, and the result is about 12529.
        return  (L * (Math.pow((1 + I), T) - 1) / (1 - Math.pow((1 + I),(-cp1))) );
    }




    private String SetCurrencySymbol() {
        switch (mySharedPref.getPref(context, "NUM_GROUPING_VALUE", "IN")) {
            case "IN":
                return "\u20B9";
            case "US":
                return "$";
            default:
                return "\u20B9";
        }
    }

    //portfolio
    private static double pmt_Portfolio(double rate, double nper, double pv, double fv, boolean type)
    {
        // Same computation as pmt, including the even split at a zero rate.
        double pmt = 0;
        double temp;

        if(rate==0) { // Interest rate is 0
            temp = -1*(fv + pv);
            pmt = temp / nper;
        }
        else // Interest rate is non-zero
        {
            double rateT = 1;
            if (type) {
                rateT += rate;
            }
            pmt = ((rate * (fv + (pv * Math.pow((1 + rate), nper)))) / ((rateT * (1 - Math.pow((1 + rate), nper)))));
        }

        return pmt;
    }

    public String CalculateEMI_Portfolio(double I, double T, double L) {
        double PMT = 0;

        //present value has to be negative so that the resulting output would be positive
        I = (I / 12) / 100;

        PMT = pmt_Portfolio(I, T, -L, 0, false);

        return V_CON.S_Format_D(PMT, 10);
    }

    // "IN" groups digits as 12,34,567; any other grouping as 1,234,567
    public String numberGrouping_Portfolio(String input, String grouping) {
        int charCount;
        boolean hasDecimal;
        String firstSet, separatedString;

        // Picks where the integer part ends. Without a point, the whole input is cleaned and
        // parsed; with one, the input is used exactly as given.
        hasDecimal = input.contains(".");
        if (!hasDecimal) {
            // Removes every non-digit, including a minus sign or existing commas, then parses the
            // result so that leading zeros vanish ("0012" becomes "12"). An input with no digits,
            // or a value above the long range (more than 19 digits), throws NumberFormatException,
            // so this path produces at most 19 characters.
            String cleanString = input.replaceAll("[\\D]", "");
            long parsed = Long.parseLong(cleanString);
            firstSet = String.valueOf(parsed);
            charCount = firstSet.length();
        } else {
            // Counts the characters before the first point, so commas are only ever inserted into
            // the integer part and the fraction is kept unchanged. Nothing is cleaned here, so any
            // sign or separator already in the input is counted as a character.
            charCount = input.indexOf(".");
            firstSet = input;
        }

        // Indian grouping inserts commas at charCount−3, then at −5, −7 and so on. Insertions run
        // from right to left, so each earlier insert leaves the next position unshifted. For
        // "1234567", inserting at 4 gives "1234,567" and inserting at 2 then gives "12,34,567".
        if (grouping.equalsIgnoreCase("IN")) {
            switch (charCount) {
                case 1:
                    separatedString = firstSet;
                    break;
                case 2:
                    separatedString = firstSet;
                    break;
                case 3:
                    separatedString = firstSet;
                    break;
                case 4:
                    separatedString = new StringBuffer(firstSet).insert(4 - 3, ",").toString();
                    break;
                case 5:
                    separatedString = new StringBuffer(firstSet).insert(5 - 3, ",").toString();
                    break;
                case 6:
                    separatedString = new StringBuffer(firstSet).insert(6 - 3, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(6 - 5, ",").toString();
                    break;
                case 7:
                    separatedString = new StringBuffer(firstSet).insert(7 - 3, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(7 - 5, ",").toString();
                    break;
                case 8:
                    separatedString = new StringBuffer(firstSet).insert(8 - 3, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(8 - 5, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(8 - 7, ",").toString();
                    break;
                case 9:
                    separatedString = new StringBuffer(firstSet).insert(9 - 3, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(9 - 5, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(9 - 7, ",").toString();
                    break;
                case 10:
                    separatedString = new StringBuffer(firstSet).insert(10 - 3, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(10 - 5, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(10 - 7, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(10 - 9, ",").toString();
                    break;
                case 11:
                    separatedString = new StringBuffer(firstSet).insert(11 - 3, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(11 - 5, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(11 - 7, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(11 - 9, ",").toString();
                    break;
                case 12:
                    separatedString = new StringBuffer(firstSet).insert(12 - 3, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(12 - 5, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(12 - 7, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(12 - 9, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(12 - 11, ",").toString();
                    break;
                case 13:
                    separatedString = new StringBuffer(firstSet).insert(13 - 3, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(13 - 5, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(13 - 7, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(13 - 9, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(13 - 11, ",").toString();
                    break;
                case 14:
                    separatedString = new StringBuffer(firstSet).insert(14 - 3, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(14 - 5, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(14 - 7, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(14 - 9, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(14 - 11, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(14 - 13, ",").toString();
                    break;
                case 15:
                    separatedString = new StringBuffer(firstSet).insert(15 - 3, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(15 - 5, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(15 - 7, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(15 - 9, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(15 - 11, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(15 - 13, ",").toString();
                    break;
                case 16:
                    separatedString = new StringBuffer(firstSet).insert(16 - 3, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(16 - 5, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(16 - 7, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(16 - 9, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(16 - 11, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(16 - 13, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(16 - 15, ",").toString();
                    break;
                case 17:
                    separatedString = new StringBuffer(firstSet).insert(17 - 3, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(17 - 5, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(17 - 7, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(17 - 9, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(17 - 11, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(17 - 13, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(17 - 15, ",").toString();
                    break;
                case 18:
                    separatedString = new StringBuffer(firstSet).insert(18 - 3, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(18 - 5, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(18 - 7, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(18 - 9, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(18 - 11, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(18 - 13, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(18 - 15, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(18 - 17, ",").toString();
                    break;
                case 19:
                    separatedString = new StringBuffer(firstSet).insert(19 - 3, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(19 - 5, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(19 - 7, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(19 - 9, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(19 - 11, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(19 - 13, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(19 - 15, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(19 - 17, ",").toString();
                    break;
                case 20:
                    separatedString = new StringBuffer(firstSet).insert(20 - 3, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(20 - 5, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(20 - 7, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(20 - 9, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(20 - 11, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(20 - 13, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(20 - 15, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(20 - 17, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(20 - 19, ",").toString();
                    break;
                case 21:
                    separatedString = new StringBuffer(firstSet).insert(21 - 3, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(21 - 5, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(21 - 7, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(21 - 9, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(21 - 11, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(21 - 13, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(21 - 15, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(21 - 17, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(21 - 19, ",").toString();
                    break;
                // A count of 0, as in ".5", or above 21 returns the text without commas.
                default:
                    separatedString = firstSet;
                    break;
            }
        } else {
            // Western grouping inserts commas at charCount−3, −6, −9, … from right to left.
            // "1234567" becomes "1,234,567", and "12345.67" (count 5) becomes "12,345.67". A count
            // above 18 returns the text without commas.
            switch (charCount) {
                case 1:
                    separatedString = firstSet;
                    break;
                case 2:
                    separatedString = firstSet;
                    break;
                case 3:
                    separatedString = firstSet;
                    break;
                case 4:
                    separatedString = new StringBuffer(firstSet).insert(4 - 3, ",").toString();
                    break;
                case 5:
                    separatedString = new StringBuffer(firstSet).insert(5 - 3, ",").toString();
                    break;
                case 6:
                    separatedString = new StringBuffer(firstSet).insert(6 - 3, ",").toString();
                    break;
                case 7:
                    separatedString = new StringBuffer(firstSet).insert(7 - 3, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(7 - 6, ",").toString();
                    break;
                case 8:
                    separatedString = new StringBuffer(firstSet).insert(8 - 3, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(8 - 6, ",").toString();
                    break;
                case 9:
                    separatedString = new StringBuffer(firstSet).insert(9 - 3, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(9 - 6, ",").toString();
                    break;
                case 10:
                    separatedString = new StringBuffer(firstSet).insert(10 - 3, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(10 - 6, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(10 - 9, ",").toString();
                    break;
                case 11:
                    separatedString = new StringBuffer(firstSet).insert(11 - 3, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(11 - 6, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(11 - 9, ",").toString();
                    break;
                case 12:
                    separatedString = new StringBuffer(firstSet).insert(12 - 3, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(12 - 6, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(12 - 9, ",").toString();
                    break;
                case 13:
                    separatedString = new StringBuffer(firstSet).insert(13 - 3, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(13 - 6, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(13 - 9, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(13 - 12, ",").toString();
                    break;
                case 14:
                    separatedString = new StringBuffer(firstSet).insert(14 - 3, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(14 - 6, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(14 - 9, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(14 - 12, ",").toString();
                    break;
                case 15:
                    separatedString = new StringBuffer(firstSet).insert(15 - 3, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(15 - 6, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(15 - 9, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(15 - 12, ",").toString();
                    break;
                case 16:
                    separatedString = new StringBuffer(firstSet).insert(16 - 3, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(16 - 6, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(16 - 9, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(16 - 12, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(16 - 15, ",").toString();
                    break;
                case 17:
                    separatedString = new StringBuffer(firstSet).insert(17 - 3, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(17 - 6, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(17 - 9, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(17 - 12, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(17 - 15, ",").toString();
                    break;
                case 18:
                    separatedString = new StringBuffer(firstSet).insert(18 - 3, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(18 - 6, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(18 - 9, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(18 - 12, ",").toString();
                    separatedString = new StringBuffer(separatedString).insert(18 - 15, ",").toString();
                    break;
                default:
                    separatedString = firstSet;
                    break;
            }
        }


        return separatedString;
    }

    /**
     * True for any multiple of 12, including 0 and negatives. A null months throws
     * NullPointerException on unboxing.
     */
    public boolean OddEven_Portfolio(Integer months) {
        // Uses the remainder, so 24 and −12 return true while 13 returns false.
        if (months%12 == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * compounding uses the same codes as FD_COMPOUND and T is in years. A null compounding throws
     * NullPointerException at the first comparison.
     */
    public String CalculateFD_Portfolio(double I, double T, double L, Integer compounding) {
        double F = 0;
        double cp1 = 0;

        // Each comparison unboxes compounding. The mapping to periods per year is the same as in
        // CalculateFD: 0 → 1, 1 → 2, 2 → 12, 3 → 4.
        if (0 == compounding) {
            cp1 = 1;
        }
        if (1 == compounding){
            cp1 = 2;
        }
        if (2 == compounding){
            cp1 = 12;
        }
        if (3 == compounding){
            cp1 = 4;
        }

        // If compounding is outside 0–3, cp1 stays 0 and the exponent is 0. Math.pow returns 1 for a zero
        // exponent even with an infinite or NaN base, so F equals L.
        I = (I / 100) / cp1;
        // Worked case: I 8, T 1, L 10000 and compounding 3 give 10000 × 1.02^4 ≈ 10824.32 before
        // conversion by V_CON.S_D.
        F = L * Math.pow(((1 + I)), ((T) * (cp1)));

        return V_CON.S_D(F);
    }

    /**
     * T is in months and is divided by the months per period. compounding uses the RD_COMPOUND
     * codes, of which 0, 1 and 3 are handled. The formula matches CalculateRD.
     */
    public String CalculateRD_Portfolio(double I, double T, double L, Integer compounding) {
        double R = 0;
        double li;

        double cp1 = 0;
        double cp2 = 0;

        if (0 == compounding){
            T = T / 12;
            cp1 = 1.0 / 12.0;
            cp2 = 100;
        }
        if (1 == compounding){
            T = T / 6;
            cp1 = 1.0 / 6.0;
            cp2 = 200;
        }
        if (3 == compounding){
            T = T / 3;
            cp1 = 1.0 / 3.0;
            cp2 = 400;
        }

        // Worked case: I 8, T 12 months, L 1000 and compounding 3 give T = 4, cp1 = 1/3 and I =
        // 0.02, so R ≈ 82.43 / 0.006579 ≈ 12529, the same as the CalculateRD example.
        I = (I / cp2);
        li = L * (Math.pow((1 + I), T) - 1);
        R = li / (1 - Math.pow((1 + I),(-cp1)));
        return V_CON.S_D(R);
    }


    private String RemoveCurrencySymbol(String input) {
        // Drops exactly the first character, which is expected to be the symbol from
        // SetCurrencySymbol. An empty input throws StringIndexOutOfBoundsException.
        return input.substring(1);
    }

    public String RemoveDecimal(String input) {
        // Strips commas first, then cuts at the first point with no rounding: "1,234.99" gives
        // "1234". Without commas, only the cut applies.
        if (input.contains(",")) {
            String tempDecimal = input.replaceAll(",", "");
            if (tempDecimal.contains(".")) {
                return tempDecimal.substring(0, tempDecimal.indexOf("."));
            } else {
                return tempDecimal;
            }
        }
        if (input.contains(".")) {
            return input.substring(0, input.indexOf("."));
        } else {
            return input;
        }
    }

    public String AddCurrency(String input, String code) {
        // Codes: "SN" gives symbol plus grouping, "N" grouping only, "S" symbol only, and any
        // other code returns the input unchanged. A null code throws NullPointerException from the
        // string switch.
        switch (code) {
            case "SN":
                // The grouping call reads NUM_GROUPING_VALUE with fallback "", while
                // SetCurrencySymbol reads the same key with fallback "IN".
                return SetCurrencySymbol() + DFNumberGrouping.numberGrouping(input, mySharedPref.getPref(context, "NUM_GROUPING_VALUE", ""));

            case "N":
                return DFNumberGrouping.numberGrouping(input, mySharedPref.getPref(context, "NUM_GROUPING_VALUE", ""));

            case "S":
                return SetCurrencySymbol() + input;

            default:
                return input;
        }
    }

    public String RemoveCurrency(String input, String code) {
        // Reverses AddCurrency. "SN" drops the symbol and commas but keeps decimals, while "S"
        // drops only the symbol and leaves commas in place. For "SND", the symbol is removed
        // before RemoveDecimal, which strips commas and cuts the fraction, so "$1,234.50" becomes
        // "1234". "D" truncates without touching a leading symbol.
        switch (code) {
            case "SN":
                input = RemoveCurrencySymbol(input);
                input = input.replaceAll(",", "");
                return input;
            case "N":
                return input.replaceAll(",", "");
            case "D":
                input = RemoveDecimal(input);
                return input;
            case "SND":
                input = RemoveCurrencySymbol(input);
                input = RemoveDecimal(input);
                return input;
            case "S":
                return RemoveCurrencySymbol(input);
            default:
                return input;
        }
    }
}
