package com.raldara.moneymatters.ad.df_Classes;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Date strings in and out use dd-MM-yyyy. The calendar and formatter fields are shared by every
 * method, so calls on one instance must not overlap.
 */
public class DF_DateTime {

    private final Calendar calendar = Calendar.getInstance();
    private final SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);


    /**
     * Add Months in Date
     * @param date                    Starting Date
     * @param addMonths               Months to be added in Date
     * @param addMonthsReturnFormat   Date Format Type
     * @return Date
     */
    public String addMonthsTODate(String date, Integer addMonths, String addMonthsReturnFormat) {
        Date oldDate;
        try {
            // Parse and Add months in Date
            oldDate = formatter.parse(date);
            calendar.setTime(oldDate);
            // Calendar.add clamps to the month's last day, so 31-01-yyyy plus one month gives
            // 28-02 or 29-02.
            calendar.add(Calendar.MONTH, addMonths);

            // Codes are case-insensitive. An unknown code or an unparsable date returns null; a
            // null code throws and is not caught.
            switch (addMonthsReturnFormat.toUpperCase()) {
                case "M": return String.valueOf(calendar.get(Calendar.MONTH)+1);
                case "Y": return String.valueOf(calendar.get(Calendar.YEAR));
                case "CM": return nameOfTheMonths(String.valueOf(calendar.get(Calendar.MONTH)+1));
                case "D": return String.valueOf(calendar.get(Calendar.DATE));
                case "F": return formatter.format(calendar.getTime());
                // The day is unpadded here, e.g. "5-MAR-yyyy".
                case "CF": return (String.valueOf(calendar.get(Calendar.DATE)
                        + "-" + nameOfTheMonths(String.valueOf(calendar.get(Calendar.MONTH)+1))
                        + "-" + String.valueOf(calendar.get(Calendar.YEAR))));
            }
        }
        catch (ParseException pe) {
            pe.printStackTrace();
        }
        return null;
    }

    /**
     * Get Months Between Dates
     * @param StartDate  Starting Date
     * @return Months Between Dates
     */
    public String monthsBetweenDates(String StartDate) {
        // Counts calendar months from the start date up to today, inclusive. Start 15-01 and today
        // 14-03 of the same year: 2 - 1 = 1, plus 1 gives "2". After a parse failure, the result
        // comes from whatever the calendars already held.
        Calendar startDate = Calendar.getInstance();
        Date sDate, eDate;
        try {
            sDate = formatter.parse(StartDate);
            eDate = formatter.parse(CurrentDate());
            startDate.setTime(sDate);
            calendar.setTime(eDate);
        }
        catch (ParseException pe) {
            pe.printStackTrace();
        }

        int yDiff = calendar.get(Calendar.YEAR) - startDate.get(Calendar.YEAR);
        int mDiff = calendar.get(Calendar.MONTH) - startDate.get(Calendar.MONTH);
        int mMonths = yDiff * 12 + mDiff + ((calendar.get(Calendar.DAY_OF_MONTH) >=
                startDate.get(Calendar.DAY_OF_MONTH))? 0: -1);
        return String.valueOf(mMonths+1);
    }

    /**
     * Converts a month number (1-12) to its short name.
     * @param _M  Month Number
     * @return Month in Actual Name.
     */
    private String nameOfTheMonths(String _M) {
        // 01 to 07 are octal literals equal to 1 to 7. 08 and 09 would not compile, so those cases
        // are plain 8 and 9. Values outside 1 to 12 return null; non-numeric text throws.
        switch(Integer.valueOf(_M)) {
            case 01: return "JAN";
            case 02: return "FEB";
            case 03: return "MAR";
            case 04: return "APR";
            case 05: return "MAY";
            case 06: return "JUN";
            case 07: return "JUL";
            case 8: return "AUG";
            case 9: return "SEP";
            case 10: return "OCT";
            case 11: return "NOV";
            case 12: return "DEC";
        }
        return null;
    }

    /**
     * Add Days in Date.
     * @param date      Date
     * @param addDays   Days To be added in Date
     * @param addDaysReturnFormat   Date Format Type
     * @return Date
     */
    public String addDaysTODate(String date, Integer addDays, String addDaysReturnFormat) {
        Date oldDate;
        try {
            // Parse and Add days in Date
            oldDate = formatter.parse(date);
            calendar.setTime(oldDate);
            // Adding days rolls over month and year ends.
            calendar.add(Calendar.DAY_OF_MONTH, addDays);

            switch (addDaysReturnFormat.toUpperCase()) {
                case "M": return String.valueOf(calendar.get(Calendar.MONTH)+1);
                case "Y": return String.valueOf(calendar.get(Calendar.YEAR));
                case "CM": return nameOfTheMonths(String.valueOf(calendar.get(Calendar.MONTH)+1));
                case "D": return String.valueOf(calendar.get(Calendar.DATE));
                case "F": return formatter.format(calendar.getTime());
                case "CF": return (String.valueOf(calendar.get(Calendar.DATE)
                        + "-" + nameOfTheMonths(String.valueOf(calendar.get(Calendar.MONTH)+1))
                        + "-" + String.valueOf(calendar.get(Calendar.YEAR))));
            }
        }
        catch (ParseException pe) {
            pe.printStackTrace();
        }
        return null;
    }

    /**
     * Get Days Between Dates
     * @param StartDate  Starting Date
     * @return Days Between Dates
     */
    public String daysBetweenDates(String StartDate) {
        // Days Difference
        Calendar startDate = Calendar.getInstance();
        Date sDate, eDate;
        long elapsedDays = 0;
        try {
            sDate = formatter.parse(StartDate);
            eDate = formatter.parse(CurrentDate());
            startDate.setTime(sDate);
            calendar.setTime(eDate);
            // Both dates are parsed at midnight. A future start date gives a negative count, and a
            // parse failure leaves 0. Across a daylight-saving change the span is an hour off whole
            // days, so it is rounded to the nearest day.
            elapsedDays = eDate.getTime() - sDate.getTime();
        }
        catch (ParseException pe) {
            pe.printStackTrace();
        }
        return String.valueOf(Math.round((double) elapsedDays / TimeUnit.DAYS.toMillis(1)));
    }


    /**
     * Function Called By Functions: monthsBetweenDates, daysBetweenDates & CurrentMonth
     *
     * @return Current Date
     */
    private String CurrentDate() {
        // Formatting without the time keeps today comparable to parsed dates, which are at
        // midnight once parsed.
        return new SimpleDateFormat("dd-MM-yyyy",
                Locale.ENGLISH).format(new Date());
    }

    /**
     * Return Current Date in Custom Format.
     */
    public String CurrentDate2() {
        // E.g. "05-Mar-yyyy"; the month is mixed case, unlike the upper-case names from
        // nameOfTheMonths.
        return new SimpleDateFormat("dd-MMM-yyyy",
                Locale.ENGLISH).format(new Date());
    }

    public String CurrentMonth() {
        Date oldDate;
        try {
            // Parse Date
            oldDate = formatter.parse(CurrentDate());
            calendar.setTime(oldDate);

        }
        catch (ParseException pe) {
            pe.printStackTrace();
        }
        return nameOfTheMonths(String.valueOf(calendar.get(Calendar.MONTH)+1));
    }
}
