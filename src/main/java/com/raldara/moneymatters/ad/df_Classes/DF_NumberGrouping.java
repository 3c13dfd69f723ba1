/*
 * Formats numeric text for display by putting commas into its integer part, in Indian style (last
 * three digits, then pairs) or in thousands style. It also reads such text back as a double by
 * removing the commas. numberGrouping first normalises the text: it removes old commas, caps the
 * length, and strips non-digits when there is no point. It then takes the integer part's length
 * and picks a fixed list of comma positions for that length. editTextDouble and PercentageIncrease
 * parse and round through the shared DF_VariableConversion field. Two static helpers hide or
 * toggle the soft keyboard for an Activity.
 */
package com.raldara.moneymatters.ad.df_Classes;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public class DF_NumberGrouping {

    /**
     * Shared converter: editTextDouble parses through its D_S (Double.valueOf), and
     * PercentageIncrease rounds through its two-argument S_Format_D.
     */
    private final DF_VariableConversion V_CON = new DF_VariableConversion();

    /**
     * input is the number text and grouping a grouping code. "IN" (any case) selects Indian
     * grouping; any other code groups by thousands. Commas go into the integer part only, and
     * anything from the '.' on is returned unchanged. A null input or grouping throws
     * NullPointerException.
     */
    public String numberGrouping(String input, String grouping) {
        // Commas from an earlier grouping go first, so they neither count toward the cap nor stay
        // in an integer part that is grouped again.
        input = input.replace(",", "");
        // Text of 19 or more characters keeps only its first 18. The cut is made by position
        // before the point is looked for, so digits can be lost from either part:
        // "12345678901234.56789" (20 characters) becomes "12345678901234.567", and a 19-digit
        // whole number loses its last digit. After this step the integer part has at most 18
        // characters.
        input = input.length() >= 19 ? input.substring(0, 18) : input;
        // With a decimal point only the integer part is grouped
        int length = input.indexOf(".");
        // With no decimal point, every non-digit (commas, sign, spaces) is stripped and parseLong
        // drops leading zeros, so "0,01,234" becomes "1234". Text with no digits at all makes
        // parseLong throw NumberFormatException. With a point, the text is kept as is, less its
        // commas, and length is the index of the point.
        if (!input.contains(".")) {
            // At most 18 digits reach parseLong, fewer than the 19 of Long.MAX_VALUE, so this
            // parse cannot overflow.
            input = String.valueOf(Long.parseLong(input.replaceAll("[\\D]", "")));
            // length is now the digit count, 1 to 18. In the point case it stays the index of '.',
            // 0 to 17. Either way, the switch below gets the number of characters before any
            // fraction.
            length = input.length();
        }

            // Indian grouping puts one group of three at the right and groups of two before it.
            // Each case inserts at length minus 3 first, then every two places further left.
            // Inserting from right to left keeps every later index counted in the original text,
            // because no comma has been added before it yet. Characters from position length on,
            // such as ".50", are never touched.
            if (grouping.equalsIgnoreCase("IN")) {
                switch (length) {
                    // Three or fewer integer characters need no comma.
                    case 1:
                        return input;
                    case 2:
                        return input;
                    case 3:
                        return input;
                    case 4:
                        // "1234" becomes "1,234"; with a point, "1234.5" has length 4 and becomes
                        // "1,234.5".
                        return new StringBuffer(input).insert(1, ",").toString();
                    case 5:
                        return new StringBuffer(input).insert(2, ",").toString();
                    // "123456" becomes "123,456" and then "1,23,456". The comma at 3 goes in
                    // first, so index 1 still falls between the first two digits.
                    case 6:
                        String oneComma = new StringBuffer(input).insert(3, ",").toString();
                        return new StringBuffer(oneComma).insert(1, ",").toString();
                    case 7:
                        oneComma = new StringBuffer(input).insert(4, ",").toString();
                        return new StringBuffer(oneComma).insert(2, ",").toString();
                    // "12345678" becomes "12345,678", then "123,45,678", then "1,23,45,678". Each
                    // longer case follows the same rule: it starts at length minus 3 and steps
                    // down by 2, ending at index 1 for even lengths and 2 for odd ones.
                    case 8:
                        oneComma = new StringBuffer(input).insert(5, ",").toString();
                        String twoCommas = new StringBuffer(oneComma).insert(3, ",").toString();
                        return new StringBuffer(twoCommas).insert(1, ",").toString();
                    case 9:
                        oneComma = new StringBuffer(input).insert(6, ",").toString();
                        twoCommas = new StringBuffer(oneComma).insert(4, ",").toString();
                        return new StringBuffer(twoCommas).insert(2, ",").toString();
                    case 10:
                        oneComma = new StringBuffer(input).insert(7, ",").toString();
                        twoCommas = new StringBuffer(oneComma).insert(5, ",").toString();
                        String threeCommas = new StringBuffer(twoCommas).insert(3, ",").toString();
                        return new StringBuffer(threeCommas).insert(1, ",").toString();
                    case 11:
                        oneComma = new StringBuffer(input).insert(8, ",").toString();
                        twoCommas = new StringBuffer(oneComma).insert(6, ",").toString();
                        threeCommas = new StringBuffer(twoCommas).insert(4, ",").toString();
                        return new StringBuffer(threeCommas).insert(2, ",").toString();
                    // With a fraction: "123456789012.75" has length 12. Inserting at 9, 7, 5, 3
                    // and 1 gives "1,23,45,67,89,012.75".
                    case 12:
                        oneComma = new StringBuffer(input).insert(9, ",").toString();
                        twoCommas = new StringBuffer(oneComma).insert(7, ",").toString();
                        threeCommas = new StringBuffer(twoCommas).insert(5, ",").toString();
                        String fourCommas = new StringBuffer(threeCommas).insert(3, ",").toString();
                        return new StringBuffer(fourCommas).insert(1, ",").toString();
                    case 13:
                        oneComma = new StringBuffer(input).insert(10, ",").toString();
                        twoCommas = new StringBuffer(oneComma).insert(8, ",").toString();
                        threeCommas = new StringBuffer(twoCommas).insert(6, ",").toString();
                        fourCommas = new StringBuffer(threeCommas).insert(4, ",").toString();
                        return new StringBuffer(fourCommas).insert(2, ",").toString();
                    case 14:
                        oneComma = new StringBuffer(input).insert(11, ",").toString();
                        twoCommas = new StringBuffer(oneComma).insert(9, ",").toString();
                        threeCommas = new StringBuffer(twoCommas).insert(7, ",").toString();
                        fourCommas = new StringBuffer(threeCommas).insert(5, ",").toString();
                        String fiveCommas = new StringBuffer(fourCommas).insert(3, ",").toString();
                        return new StringBuffer(fiveCommas).insert(1, ",").toString();
                    case 15:
                        oneComma = new StringBuffer(input).insert(12, ",").toString();
                        twoCommas = new StringBuffer(oneComma).insert(10, ",").toString();
                        threeCommas = new StringBuffer(twoCommas).insert(8, ",").toString();
                        fourCommas = new StringBuffer(threeCommas).insert(6, ",").toString();
                        fiveCommas = new StringBuffer(fourCommas).insert(4, ",").toString();
                        return new StringBuffer(fiveCommas).insert(2, ",").toString();
                    case 16:
                        oneComma = new StringBuffer(input).insert(13, ",").toString();
                        twoCommas = new StringBuffer(oneComma).insert(11, ",").toString();
                        threeCommas = new StringBuffer(twoCommas).insert(9, ",").toString();
                        fourCommas = new StringBuffer(threeCommas).insert(7, ",").toString();
                        fiveCommas = new StringBuffer(fourCommas).insert(5, ",").toString();
                        String sixCommas = new StringBuffer(fiveCommas).insert(3, ",").toString();
                        return new StringBuffer(sixCommas).insert(1, ",").toString();
                    case 17:
                        oneComma = new StringBuffer(input).insert(14, ",").toString();
                        twoCommas = new StringBuffer(oneComma).insert(12, ",").toString();
                        threeCommas = new StringBuffer(twoCommas).insert(10, ",").toString();
                        fourCommas = new StringBuffer(threeCommas).insert(8, ",").toString();
                        fiveCommas = new StringBuffer(fourCommas).insert(6, ",").toString();
                        sixCommas = new StringBuffer(fiveCommas).insert(4, ",").toString();
                        return new StringBuffer(sixCommas).insert(2, ",").toString();
                    // "123456789012345678" becomes "1,23,45,67,89,01,23,45,678".
                    case 18:
                        oneComma = new StringBuffer(input).insert(15, ",").toString();
                        twoCommas = new StringBuffer(oneComma).insert(13, ",").toString();
                        threeCommas = new StringBuffer(twoCommas).insert(11, ",").toString();
                        fourCommas = new StringBuffer(threeCommas).insert(9, ",").toString();
                        fiveCommas = new StringBuffer(fourCommas).insert(7, ",").toString();
                        sixCommas = new StringBuffer(fiveCommas).insert(5, ",").toString();
                        String sevenCommas = new StringBuffer(sixCommas).insert(3, ",").toString();
                        return new StringBuffer(sevenCommas).insert(1, ",").toString();
                    case 19:
                        oneComma = new StringBuffer(input).insert(16, ",").toString();
                        twoCommas = new StringBuffer(oneComma).insert(14, ",").toString();
                        threeCommas = new StringBuffer(twoCommas).insert(12, ",").toString();
                        fourCommas = new StringBuffer(threeCommas).insert(10, ",").toString();
                        fiveCommas = new StringBuffer(fourCommas).insert(8, ",").toString();
                        sixCommas = new StringBuffer(fiveCommas).insert(6, ",").toString();
                        sevenCommas = new StringBuffer(sixCommas).insert(4, ",").toString();
                        return new StringBuffer(sevenCommas).insert(2, ",").toString();
                    case 20:
                        oneComma = new StringBuffer(input).insert(17, ",").toString();
                        twoCommas = new StringBuffer(oneComma).insert(15, ",").toString();
                        threeCommas = new StringBuffer(twoCommas).insert(13, ",").toString();
                        fourCommas = new StringBuffer(threeCommas).insert(11, ",").toString();
                        fiveCommas = new StringBuffer(fourCommas).insert(9, ",").toString();
                        sixCommas = new StringBuffer(fiveCommas).insert(7, ",").toString();
                        sevenCommas = new StringBuffer(sixCommas).insert(5, ",").toString();
                        String eightCommas = new StringBuffer(sevenCommas).insert(3, ",").toString();
                        return new StringBuffer(eightCommas).insert(1, ",").toString();
                    case 21:
                        oneComma = new StringBuffer(input).insert(18, ",").toString();
                        twoCommas = new StringBuffer(oneComma).insert(16, ",").toString();
                        threeCommas = new StringBuffer(twoCommas).insert(14, ",").toString();
                        fourCommas = new StringBuffer(threeCommas).insert(12, ",").toString();
                        fiveCommas = new StringBuffer(fourCommas).insert(10, ",").toString();
                        sixCommas = new StringBuffer(fiveCommas).insert(8, ",").toString();
                        sevenCommas = new StringBuffer(sixCommas).insert(6, ",").toString();
                        eightCommas = new StringBuffer(sevenCommas).insert(4, ",").toString();
                        return new StringBuffer(eightCommas).insert(2, ",").toString();
                    // A leading point, as in ".75", gives length 0, and the text comes back
                    // unchanged.
                    default:
                        return input;
                }
            } else {
                // Thousands grouping puts a comma every three integer characters from the right.
                // Each case inserts at length minus 3 and then steps down by 3 while the index
                // stays above 0, again from right to left so earlier indices stay valid.
                switch (length) {
                    case 1:
                        return input;
                    case 2:
                        return input;
                    case 3:
                        return input;
                    case 4:
                        return new StringBuffer(input).insert(1, ",").toString();
                    case 5:
                        return new StringBuffer(input).insert(2, ",").toString();
                    // "123456" becomes "123,456": a full group of three at the left needs no comma
                    // before it, so this case stops after index 3.
                    case 6:
                        return new StringBuffer(input).insert(3, ",").toString();
                    case 7:
                        String oneComma = new StringBuffer(input).insert(4, ",").toString();
                        return new StringBuffer(oneComma).insert(1, ",").toString();
                    case 8:
                        oneComma = new StringBuffer(input).insert(5, ",").toString();
                        return new StringBuffer(oneComma).insert(2, ",").toString();
                    case 9:
                        oneComma = new StringBuffer(input).insert(6, ",").toString();
                        return new StringBuffer(oneComma).insert(3, ",").toString();
                    // "1234567890" becomes "1234567,890", then "1234,567,890", then
                    // "1,234,567,890".
                    case 10:
                        oneComma = new StringBuffer(input).insert(7, ",").toString();
                        String twoCommas = new StringBuffer(oneComma).insert(4, ",").toString();
                        return new StringBuffer(twoCommas).insert(1, ",").toString();
                    case 11:
                        oneComma = new StringBuffer(input).insert(8, ",").toString();
                        twoCommas = new StringBuffer(oneComma).insert(5, ",").toString();
                        return new StringBuffer(twoCommas).insert(2, ",").toString();
                    case 12:
                        oneComma = new StringBuffer(input).insert(9, ",").toString();
                        twoCommas = new StringBuffer(oneComma).insert(6, ",").toString();
                        return new StringBuffer(twoCommas).insert(3, ",").toString();
                    case 13:
                        oneComma = new StringBuffer(input).insert(10, ",").toString();
                        twoCommas = new StringBuffer(oneComma).insert(7, ",").toString();
                        String threeCommas = new StringBuffer(twoCommas).insert(4, ",").toString();
                        return new StringBuffer(threeCommas).insert(1, ",").toString();
                    case 14:
                        oneComma = new StringBuffer(input).insert(11, ",").toString();
                        twoCommas = new StringBuffer(oneComma).insert(8, ",").toString();
                        threeCommas = new StringBuffer(twoCommas).insert(5, ",").toString();
                        return new StringBuffer(threeCommas).insert(2, ",").toString();
                    case 15:
                        oneComma = new StringBuffer(input).insert(12, ",").toString();
                        twoCommas = new StringBuffer(oneComma).insert(9, ",").toString();
                        threeCommas = new StringBuffer(twoCommas).insert(6, ",").toString();
                        return new StringBuffer(threeCommas).insert(3, ",").toString();
                    case 16:
                        oneComma = new StringBuffer(input).insert(13, ",").toString();
                        twoCommas = new StringBuffer(oneComma).insert(10, ",").toString();
                        threeCommas = new StringBuffer(twoCommas).insert(7, ",").toString();
                        String fourCommas = new StringBuffer(threeCommas).insert(4, ",").toString();
                        return new StringBuffer(fourCommas).insert(1, ",").toString();
                    case 17:
                        oneComma = new StringBuffer(input).insert(14, ",").toString();
                        twoCommas = new StringBuffer(oneComma).insert(11, ",").toString();
                        threeCommas = new StringBuffer(twoCommas).insert(8, ",").toString();
                        fourCommas = new StringBuffer(threeCommas).insert(5, ",").toString();
                        return new StringBuffer(fourCommas).insert(2, ",").toString();
                    // "123456789012345678" becomes "123,456,789,012,345,678".
                    case 18:
                        oneComma = new StringBuffer(input).insert(15, ",").toString();
                        twoCommas = new StringBuffer(oneComma).insert(12, ",").toString();
                        threeCommas = new StringBuffer(twoCommas).insert(9, ",").toString();
                        fourCommas = new StringBuffer(threeCommas).insert(6, ",").toString();
                        return new StringBuffer(fourCommas).insert(3, ",").toString();
                    // As in the Indian branch, length 0 from a text like ".75" returns the input
                    // unchanged.
                    default:
                        return input;
                }
            }

    }

    /**
     * Hides the soft keyboard for the window of the focused view. If no view has focus,
     * getCurrentFocus returns null, and the resulting NullPointerException, like any other here,
     * is only printed, so the caller never sees a failure.
     */
    public static void hideKeyboard(Activity activity) {
        try {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Toggles the soft keyboard with SHOW_FORCED, but only when isActive() is true. Any exception
     * is caught and dropped without being printed.
     */
    public static void showKeyboard(Activity activity) {
        try {
            InputMethodManager inputMethodManager;
            inputMethodManager = (InputMethodManager) activity.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager.isActive()) {
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Reads grouped text back: commas from either grouping style are removed before
     * Double.valueOf, so "1,23,456.5" and "123,456.5" both give 123456.5. Text that is still not a
     * number throws NumberFormatException; null throws NullPointerException at contains.
     */
    public double editTextDouble(String text) {
        if (!text.contains(",")) {
            return V_CON.D_S(text);
        }
        return V_CON.D_S(text.replaceAll(",", ""));
    }

    /**
     * Percentage change of newValue relative to baseValue, rounded to two decimals: newValue = 150
     * and baseValue = 120 give "25.0". When baseValue is 0 the result is infinite or NaN, which
     * S_Format_D turns into a huge value or "0.0". Null arguments throw when unboxed.
     */
    public String PercentageIncrease(Double newValue, Double baseValue) {
        // With a fraction: newValue 160 and baseValue 120 give 40 / 120 × 100 = 33.333…, which
        // rounds at two places to "33.33". A fall gives a negative result: 96 against 120 gives
        // "-20.0".
        return V_CON.S_Format_D((newValue - baseValue) / baseValue * 100.0, 2);
    }

}
