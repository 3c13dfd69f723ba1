/*
 * Small conversions among Double, Integer, Long and String, plus rounding formatters for doubles.
 * The formatters pass Locale.ENGLISH, so the decimal separator is '.' whatever the device locale,
 * and their output can go back through D_S.
 */
package com.raldara.moneymatters.ad.df_Classes;

import java.util.Locale;


public class DF_VariableConversion {

    // Double conversion

    // Convert to Double/double
    public Double D_S(String aString) {
        // Double.valueOf throws NumberFormatException for text that is not a number, including
        // text with commas, and NullPointerException for null.
        return Double.valueOf(aString);
    }

    public Double D_I(Integer aInteger) {
        return aInteger.doubleValue();
    }

    // Integer/int conversion

    //Convert to Integer/int
    public Integer I_S(String aString) {
        return Integer.valueOf(aString);
    }

    public Integer I_D(Double aDouble) {
        // intValue truncates toward zero: 2.9 gives 2 and -2.9 gives -2.
        return aDouble.intValue();
    }

    // String conversion

    // Convert to String
    public String S_D(Double aDouble) {
        // A Double argument selects String.valueOf(Object), so null gives the text "null" instead
        // of throwing. The same holds for S_L and S_I.
        return String.valueOf(aDouble);
    }

    public String S_L(Long aLong) {
        return String.valueOf(aLong);
    }

    public String S_I(Integer aInt) {
        return String.valueOf(aInt);
    }

    public String S_Format_D(Double aDouble) {
        // %.0f rounds half up with no decimals: 2.5 gives "3".
        return String.format(Locale.ENGLISH, "%.0f", aDouble);
    }

    public String S2_Format_D2(Double aDouble) {
        // Always gives two decimals: 2.5 gives "2.50" here, but "2.5" from S_Format_D(2.5, 2).
        return String.format(Locale.ENGLISH, "%.2f", aDouble);
    }

    /**
     * Scales by 10 to the power aInt (1 to 15; any other count uses 10), rounds to a whole number
     * and scales back. Trailing zeros are therefore dropped: 3.14159 with 2 gives 314.159, then
     * 314, then "3.14". A null aInt throws when the switch unboxes it.
     */
    public String S_Format_D(Double aDouble, Integer aInt) {
        Double mDecimal;
        switch (aInt) {
            case 15:
                mDecimal = 1_000_000_000_000_000d;
                break;
            case 14:
                mDecimal = 100_000_000_000_000d;
                break;
            case 13:
                mDecimal = 10_000_000_000_000d;
                break;
            case 12:
                mDecimal = 1_000_000_000_000d;
                break;
            case 11:
                mDecimal = 100_000_000_000d;
                break;
            case 10:
                mDecimal = 10_000_000_000d;
                break;
            case 9:
                mDecimal = 1_000_000_000d;
                break;
            case 8:
                mDecimal = 100_000_000d;
                break;
            case 7:
                mDecimal = 10_000_000d;
                break;
            case 6:
                mDecimal = 1_000_000d;
                break;
            case 5:
                mDecimal = 100_000d;
                break;
            case 4:
                mDecimal = 10_000d;
                break;
            case 3:
                mDecimal = 1_000d;
                break;
            case 2:
                // 2.00
                mDecimal = 100d;
                break;
            case 1:
                // 1.0
                mDecimal = 10d;
                break;
            default:
                // 1.0
                mDecimal = 10d;
        }
        // Math.round returns a long, so the scaled value must stay below about 9.22e18; past that
        // it is clamped, as for anything above about 9223.37 with 15 decimals. Halves round up:
        // 0.125 scaled by 100 is 12.5, which becomes 13.
        double mDouble = Math.round(aDouble * mDecimal);
        return String.valueOf(mDouble / mDecimal);
    }


}
