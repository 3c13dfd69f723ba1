package com.raldara.moneymatters.ad.df_Classes;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Formatting and input helpers for amount fields: digit grouping, showing and hiding the keyboard,
 * reading grouped text back as a double, and percentage change.
 */
public class DF_NumberGrouping {

    private final DF_VariableConversion V_CON = new DF_VariableConversion();

    /**
     * str is the number text and str2 a grouping code. "IN" (any case) selects Indian grouping;
     * any other code groups by thousands. Commas go into the integer part only, and anything from
     * the '.' on is returned unchanged. A null str or str2 throws NullPointerException.
     */
    public String numberGrouping(String str, String str2) {
        // Commas from an earlier grouping go first, so they neither count toward the cap nor stay
        // in an integer part that is grouped again.
        str = str.replace(",", "");
        // Cap at 18 characters so the digits passed to Long.parseLong always fit in a long, whose
        // largest value has 19 digits. A 20-character input keeps only its first 18 characters.
        str = str.length() >= 19 ? str.substring(0, 18) : str;
        // With a decimal point only the integer part is grouped
        int length = str.indexOf(".");
        // With no decimal point, every non-digit (commas, sign, spaces) is stripped and parseLong
        // drops leading zeros, so "0,01,234" becomes "1234". Text with no digits at all makes
        // parseLong throw NumberFormatException. With a point, the text is kept as is, less its
        // commas, and length is the index of the point.
        if (!str.contains(".")) {
            str = String.valueOf(Long.parseLong(str.replaceAll("[\\D]", "")));
            length = str.length();
        }

            // Indian grouping puts a comma before the last three digits, then between pairs.
            // Commas are inserted right to left so each insert leaves the earlier positions
            // unshifted. In case 7, "1234567" becomes "1234,567" and then "12,34,567".
            if (str2.equalsIgnoreCase("IN")) {
                switch (length) {
                    case 1:
                        return str;
                    case 2:
                        return str;
                    case 3:
                        return str;
                    case 4:
                        return new StringBuffer(str).insert(1, ",").toString();
                    case 5:
                        return new StringBuffer(str).insert(2, ",").toString();
                    case 6:
                        String step3 = new StringBuffer(str).insert(3, ",").toString();
                        return new StringBuffer(step3).insert(1, ",").toString();
                    case 7:
                        step3 = new StringBuffer(str).insert(4, ",").toString();
                        return new StringBuffer(step3).insert(2, ",").toString();
                    case 8:
                        step3 = new StringBuffer(str).insert(5, ",").toString();
                        String step4 = new StringBuffer(step3).insert(3, ",").toString();
                        return new StringBuffer(step4).insert(1, ",").toString();
                    case 9:
                        step3 = new StringBuffer(str).insert(6, ",").toString();
                        step4 = new StringBuffer(step3).insert(4, ",").toString();
                        return new StringBuffer(step4).insert(2, ",").toString();
                    case 10:
                        step3 = new StringBuffer(str).insert(7, ",").toString();
                        step4 = new StringBuffer(step3).insert(5, ",").toString();
                        String step5 = new StringBuffer(step4).insert(3, ",").toString();
                        return new StringBuffer(step5).insert(1, ",").toString();
                    case 11:
                        step3 = new StringBuffer(str).insert(8, ",").toString();
                        step4 = new StringBuffer(step3).insert(6, ",").toString();
                        step5 = new StringBuffer(step4).insert(4, ",").toString();
                        return new StringBuffer(step5).insert(2, ",").toString();
                    case 12:
                        step3 = new StringBuffer(str).insert(9, ",").toString();
                        step4 = new StringBuffer(step3).insert(7, ",").toString();
                        step5 = new StringBuffer(step4).insert(5, ",").toString();
                        String step6 = new StringBuffer(step5).insert(3, ",").toString();
                        return new StringBuffer(step6).insert(1, ",").toString();
                    case 13:
                        step3 = new StringBuffer(str).insert(10, ",").toString();
                        step4 = new StringBuffer(step3).insert(8, ",").toString();
                        step5 = new StringBuffer(step4).insert(6, ",").toString();
                        step6 = new StringBuffer(step5).insert(4, ",").toString();
                        return new StringBuffer(step6).insert(2, ",").toString();
                    case 14:
                        step3 = new StringBuffer(str).insert(11, ",").toString();
                        step4 = new StringBuffer(step3).insert(9, ",").toString();
                        step5 = new StringBuffer(step4).insert(7, ",").toString();
                        step6 = new StringBuffer(step5).insert(5, ",").toString();
                        String step7 = new StringBuffer(step6).insert(3, ",").toString();
                        return new StringBuffer(step7).insert(1, ",").toString();
                    case 15:
                        step3 = new StringBuffer(str).insert(12, ",").toString();
                        step4 = new StringBuffer(step3).insert(10, ",").toString();
                        step5 = new StringBuffer(step4).insert(8, ",").toString();
                        step6 = new StringBuffer(step5).insert(6, ",").toString();
                        step7 = new StringBuffer(step6).insert(4, ",").toString();
                        return new StringBuffer(step7).insert(2, ",").toString();
                    case 16:
                        step3 = new StringBuffer(str).insert(13, ",").toString();
                        step4 = new StringBuffer(step3).insert(11, ",").toString();
                        step5 = new StringBuffer(step4).insert(9, ",").toString();
                        step6 = new StringBuffer(step5).insert(7, ",").toString();
                        step7 = new StringBuffer(step6).insert(5, ",").toString();
                        String step8 = new StringBuffer(step7).insert(3, ",").toString();
                        return new StringBuffer(step8).insert(1, ",").toString();
                    case 17:
                        step3 = new StringBuffer(str).insert(14, ",").toString();
                        step4 = new StringBuffer(step3).insert(12, ",").toString();
                        step5 = new StringBuffer(step4).insert(10, ",").toString();
                        step6 = new StringBuffer(step5).insert(8, ",").toString();
                        step7 = new StringBuffer(step6).insert(6, ",").toString();
                        step8 = new StringBuffer(step7).insert(4, ",").toString();
                        return new StringBuffer(step8).insert(2, ",").toString();
                    case 18:
                        step3 = new StringBuffer(str).insert(15, ",").toString();
                        step4 = new StringBuffer(step3).insert(13, ",").toString();
                        step5 = new StringBuffer(step4).insert(11, ",").toString();
                        step6 = new StringBuffer(step5).insert(9, ",").toString();
                        step7 = new StringBuffer(step6).insert(7, ",").toString();
                        step8 = new StringBuffer(step7).insert(5, ",").toString();
                        String step9 = new StringBuffer(step8).insert(3, ",").toString();
                        return new StringBuffer(step9).insert(1, ",").toString();
                    case 19:
                        step3 = new StringBuffer(str).insert(16, ",").toString();
                        step4 = new StringBuffer(step3).insert(14, ",").toString();
                        step5 = new StringBuffer(step4).insert(12, ",").toString();
                        step6 = new StringBuffer(step5).insert(10, ",").toString();
                        step7 = new StringBuffer(step6).insert(8, ",").toString();
                        step8 = new StringBuffer(step7).insert(6, ",").toString();
                        step9 = new StringBuffer(step8).insert(4, ",").toString();
                        return new StringBuffer(step9).insert(2, ",").toString();
                    case 20:
                        step3 = new StringBuffer(str).insert(17, ",").toString();
                        step4 = new StringBuffer(step3).insert(15, ",").toString();
                        step5 = new StringBuffer(step4).insert(13, ",").toString();
                        step6 = new StringBuffer(step5).insert(11, ",").toString();
                        step7 = new StringBuffer(step6).insert(9, ",").toString();
                        step8 = new StringBuffer(step7).insert(7, ",").toString();
                        step9 = new StringBuffer(step8).insert(5, ",").toString();
                        String step10 = new StringBuffer(step9).insert(3, ",").toString();
                        return new StringBuffer(step10).insert(1, ",").toString();
                    case 21:
                        step3 = new StringBuffer(str).insert(18, ",").toString();
                        step4 = new StringBuffer(step3).insert(16, ",").toString();
                        step5 = new StringBuffer(step4).insert(14, ",").toString();
                        step6 = new StringBuffer(step5).insert(12, ",").toString();
                        step7 = new StringBuffer(step6).insert(10, ",").toString();
                        step8 = new StringBuffer(step7).insert(8, ",").toString();
                        step9 = new StringBuffer(step8).insert(6, ",").toString();
                        step10 = new StringBuffer(step9).insert(4, ",").toString();
                        return new StringBuffer(step10).insert(2, ",").toString();
                    // Lengths with no case, such as 0 for ".5", come back ungrouped. The same
                    // holds for the default in the thousands branch.
                    default:
                        return str;
                }
            } else {
                // Thousands grouping. In case 10, "1234567890" becomes "1234567,890", then
                // "1234,567,890", then "1,234,567,890".
                switch (length) {
                    case 1:
                        return str;
                    case 2:
                        return str;
                    case 3:
                        return str;
                    case 4:
                        return new StringBuffer(str).insert(1, ",").toString();
                    case 5:
                        return new StringBuffer(str).insert(2, ",").toString();
                    case 6:
                        return new StringBuffer(str).insert(3, ",").toString();
                    case 7:
                        String step3 = new StringBuffer(str).insert(4, ",").toString();
                        return new StringBuffer(step3).insert(1, ",").toString();
                    case 8:
                        step3 = new StringBuffer(str).insert(5, ",").toString();
                        return new StringBuffer(step3).insert(2, ",").toString();
                    case 9:
                        step3 = new StringBuffer(str).insert(6, ",").toString();
                        return new StringBuffer(step3).insert(3, ",").toString();
                    case 10:
                        step3 = new StringBuffer(str).insert(7, ",").toString();
                        String step4 = new StringBuffer(step3).insert(4, ",").toString();
                        return new StringBuffer(step4).insert(1, ",").toString();
                    case 11:
                        step3 = new StringBuffer(str).insert(8, ",").toString();
                        step4 = new StringBuffer(step3).insert(5, ",").toString();
                        return new StringBuffer(step4).insert(2, ",").toString();
                    case 12:
                        step3 = new StringBuffer(str).insert(9, ",").toString();
                        step4 = new StringBuffer(step3).insert(6, ",").toString();
                        return new StringBuffer(step4).insert(3, ",").toString();
                    case 13:
                        step3 = new StringBuffer(str).insert(10, ",").toString();
                        step4 = new StringBuffer(step3).insert(7, ",").toString();
                        String step5 = new StringBuffer(step4).insert(4, ",").toString();
                        return new StringBuffer(step5).insert(1, ",").toString();
                    case 14:
                        step3 = new StringBuffer(str).insert(11, ",").toString();
                        step4 = new StringBuffer(step3).insert(8, ",").toString();
                        step5 = new StringBuffer(step4).insert(5, ",").toString();
                        return new StringBuffer(step5).insert(2, ",").toString();
                    case 15:
                        step3 = new StringBuffer(str).insert(12, ",").toString();
                        step4 = new StringBuffer(step3).insert(9, ",").toString();
                        step5 = new StringBuffer(step4).insert(6, ",").toString();
                        return new StringBuffer(step5).insert(3, ",").toString();
                    case 16:
                        step3 = new StringBuffer(str).insert(13, ",").toString();
                        step4 = new StringBuffer(step3).insert(10, ",").toString();
                        step5 = new StringBuffer(step4).insert(7, ",").toString();
                        String step6 = new StringBuffer(step5).insert(4, ",").toString();
                        return new StringBuffer(step6).insert(1, ",").toString();
                    case 17:
                        step3 = new StringBuffer(str).insert(14, ",").toString();
                        step4 = new StringBuffer(step3).insert(11, ",").toString();
                        step5 = new StringBuffer(step4).insert(8, ",").toString();
                        step6 = new StringBuffer(step5).insert(5, ",").toString();
                        return new StringBuffer(step6).insert(2, ",").toString();
                    case 18:
                        step3 = new StringBuffer(str).insert(15, ",").toString();
                        step4 = new StringBuffer(step3).insert(12, ",").toString();
                        step5 = new StringBuffer(step4).insert(9, ",").toString();
                        step6 = new StringBuffer(step5).insert(6, ",").toString();
                        return new StringBuffer(step6).insert(3, ",").toString();
                    default:
                        return str;
                }
            }

    }

    /**
     * getCurrentFocus returns null when no view has focus. The resulting NullPointerException is
     * caught and only printed, so in that case nothing is hidden.
     */
    public static void hideKeyboard(Activity activity) {
        try {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showKeyboard(Activity activity) {
        try {
            InputMethodManager inputMethodManager;
            inputMethodManager = (InputMethodManager) activity.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            // Acts only while the input method is active. toggleSoftInput toggles, so calling this
            // while the keyboard is showing can hide it. Any exception is swallowed without
            // logging.
            if (inputMethodManager.isActive()) {
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Reverses numberGrouping for text read back from a field, so "12,34,567" parses to 1234567.0.
     * Empty or non-numeric text throws NumberFormatException from D_S.
     */
    public double editTextDouble(String str) {
        if (!str.contains(",")) {
            return V_CON.D_S(str);
        }
        return V_CON.D_S(str.replaceAll(",", ""));
    }

    /**
     * Percentage change of d1 relative to d2, rounded to two decimals: d1 = 150 and d2 = 120 give
     * "25.0". When d2 is 0 the result is infinite or NaN, which S_Format_D turns into a huge value
     * or "0.0". Null arguments throw when unboxed.
     */
    public String PercentageIncrease(Double d1, Double d2) {
        Double result = (d1 - d2) / d2 * 100.0;
        return V_CON.S_Format_D(result, 2);
    }

}
