/*
 * Stores saved EMI, FD and RD calculations and the user's loan and deposit portfolio entries in
 * one local SQLite database, through an SQLiteOpenHelper subclass. The helper builds six tables
 * the first time the database is opened. Three are history tables capped at about ten rows each,
 * and three hold portfolio entries; all six are rebuilt when the version passed to the superclass
 * rises. Callers insert rows after a calculation, use the Duplicate methods to test whether
 * matching inputs are already stored, and read rows through the getAll and getRecord methods. Each
 * method opens its connection with getWritableDatabase, and the cursors returned by the read
 * methods stay open and belong to the caller.
 */
package com.raldara.moneymatters.ad.my_SQLDatabase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

/**
 * One instance wraps the single database file named by DATABASE_NAME. SQLiteOpenHelper opens that
 * file lazily on the first getWritableDatabase call and runs onCreate or onUpgrade at that moment,
 * not in the constructor.
 */
public class SaveDbOpenHelper extends SQLiteOpenHelper {


    // String constants
    private static final String COMMA_SEP = ",";
    /**
     * Both type fragments begin with a space, so that a column name plus a type joins into text
     * such as "AMOUNT TEXT" inside the CREATE statements.
     */
    private static final String INTEGER_TYPE = " INTEGER";
    private static final String TEXT_TYPE = " TEXT";


    // Initialize column name and commons
    private static final String DATABASE_NAME = "AppDb.db";
    /**
     * ID is the auto-increment key of every table. The update methods match it with the literal
     * "ID = ?", and the oldest-row deletes read it back with getColumnIndex("ID"), so changing
     * this constant alone would leave those lookups pointing at the old name.
     */
    private static final String COLUMN_NAME_ID = "ID";
    private static final String COLUMN_NAME_NAME = "NAME";
    private static final String COLUMN_NAME_BANK_NAME = "BANK_NAME";
    /**
     * Amounts, rates and times are declared TEXT, so the duplicate checks compare them as strings.
     * For example, "1000" and "1000.0" count as different records.
     */
    private static final String COLUMN_NAME_AMOUNT = "AMOUNT";
    private static final String COLUMN_NAME_RATE = "RATE";
    private static final String COLUMN_NAME_TIME = "TIME";
    /**
     * YEAR_MONTH is an INTEGER column. A bound string such as "12" compared against it is
     * converted to the number 12 under SQLite's INTEGER affinity rules, so the duplicate checks
     * still match it.
     */
    private static final String COLUMN_NAME_YEAR_MONTH = "YEAR_MONTH";
    private static final String COLUMN_NAME_RESULT_EMI = "RESULT_EMI";
    private static final String COLUMN_NAME_RESULT_INTEREST = "RESULT_INTEREST";
    private static final String COLUMN_NAME_RESULT_AMOUNT = "RESULT_AMOUNT";
    private static final String COLUMN_NAME_RESULT_FD = "RESULT_FD";
    /**
     * The Java constant and the stored column name differ here. Code that looks columns up by name
     * on a returned cursor has to use MATURITY_AMOUNT.
     */
    private static final String COLUMN_NAME_RESULT_MATURITY_AMOUNT = "MATURITY_AMOUNT";

    // Columns used by only some tables
    private static final String COLUMN_NAME_RESULT_RD = "RESULT_RD";
    /**
     * LOAN_NO is created in all three portfolio tables, so FD and RD portfolio rows also store the
     * loanNo argument.
     */
    private static final String COLUMN_NAME_LOAN_NO = "LOAN_NO";

    // Compounding frequency
    private static final String COLUMN_NAME_COMPOUND = "COMPOUND";

    // Initialize column name for portfolio based table
    private static final String COLUMN_NAME_START_DATE_MONTH = "START_DATE_MONTH";
    /**
     * Start month and year are kept as separate TEXT columns. DUE_DATE exists only in the EMI and
     * RD portfolio tables, which is why the FD portfolio methods take no dueDate.
     */
    private static final String COLUMN_NAME_START_DATE_YEAR = "START_DATE_YEAR";
    private static final String COLUMN_NAME_DUE_DATE = "DUE_DATE";


    // Initialize tables name
    private static final String TABLE_NAME_EMI = "emi_savedCalculations";
    /**
     * Three tables hold capped calculation history and three hold portfolio entries. onUpgrade
     * drops each of these names before calling onCreate, so a new table needs an entry in both
     * methods.
     */
    private static final String TABLE_NAME_FD = "fd_savedCalculations";
    private static final String TABLE_NAME_RD = "rd_savedCalculations";
    private static final String TABLE_NAME_PORTFOLIO_EMI = "emi_portfolio";
    private static final String TABLE_NAME_PORTFOLIO_FD = "fd_portfolio";
    private static final String TABLE_NAME_PORTFOLIO_RD = "rd_portfolio";


    // Context
    private final Context context;

    /**
     * The context is kept for the Toasts shown by the three calculation-history delete methods; no
     * database file is opened here.
     */
    public SaveDbOpenHelper(Context context) {
        // Uses a null CursorFactory, so the default cursor class is used, and version 1. Raising
        // this version number is what makes an existing install run onUpgrade, which empties and
        // rebuilds every table.
        super(context, DATABASE_NAME, null, 1);
        this.context = context;

    }

    /**
     * Runs only when the database file does not yet exist, and creates the six tables in the order
     * below. A column added here reaches only fresh installs unless the version in the constructor
     * is also raised.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        // Tables creation queries
        String CREATE_EMI_CALCULATION = " CREATE TABLE " + TABLE_NAME_EMI + "(" +
                COLUMN_NAME_ID + INTEGER_TYPE + " PRIMARY KEY AUTOINCREMENT" + COMMA_SEP +
                COLUMN_NAME_AMOUNT + TEXT_TYPE + COMMA_SEP +
                COLUMN_NAME_RATE + TEXT_TYPE + COMMA_SEP +
                COLUMN_NAME_TIME + TEXT_TYPE + COMMA_SEP +
                COLUMN_NAME_YEAR_MONTH + INTEGER_TYPE + COMMA_SEP +
                COLUMN_NAME_RESULT_EMI + TEXT_TYPE + COMMA_SEP +
                COLUMN_NAME_RESULT_INTEREST + TEXT_TYPE + COMMA_SEP +
                COLUMN_NAME_RESULT_AMOUNT + TEXT_TYPE +
                ")";
        // The EMI history table has no COMPOUND column. That is why DuplicateRecordEMI matches on
        // four inputs, while the FD and RD checks match on five.
        db.execSQL(CREATE_EMI_CALCULATION);

        // FD calculations include the compounding column
        String CREATE_FD_CALCULATION = " CREATE TABLE " + TABLE_NAME_FD + "(" +
                COLUMN_NAME_ID + INTEGER_TYPE + " PRIMARY KEY AUTOINCREMENT" + COMMA_SEP +
                COLUMN_NAME_AMOUNT + TEXT_TYPE + COMMA_SEP +
                COLUMN_NAME_RATE + TEXT_TYPE + COMMA_SEP +
                COLUMN_NAME_COMPOUND + INTEGER_TYPE + COMMA_SEP +
                COLUMN_NAME_TIME + TEXT_TYPE + COMMA_SEP +
                COLUMN_NAME_YEAR_MONTH + INTEGER_TYPE + COMMA_SEP +
                COLUMN_NAME_RESULT_MATURITY_AMOUNT + TEXT_TYPE + COMMA_SEP +
                COLUMN_NAME_RESULT_INTEREST + TEXT_TYPE +
                ")";
        // The FD history row keeps the maturity amount and interest but no RESULT_AMOUNT, unlike
        // the RD table created next.
        db.execSQL(CREATE_FD_CALCULATION);

        // RD calculations include the compounding column
        String CREATE_RD_CALCULATION = " CREATE TABLE " + TABLE_NAME_RD + "(" +
                COLUMN_NAME_ID + INTEGER_TYPE + " PRIMARY KEY AUTOINCREMENT" + COMMA_SEP +
                COLUMN_NAME_AMOUNT + TEXT_TYPE + COMMA_SEP +
                COLUMN_NAME_RATE + TEXT_TYPE + COMMA_SEP +
                COLUMN_NAME_COMPOUND + INTEGER_TYPE + COMMA_SEP +
                COLUMN_NAME_TIME + TEXT_TYPE + COMMA_SEP +
                COLUMN_NAME_YEAR_MONTH + INTEGER_TYPE + COMMA_SEP +
                COLUMN_NAME_RESULT_MATURITY_AMOUNT + TEXT_TYPE + COMMA_SEP +
                COLUMN_NAME_RESULT_INTEREST + TEXT_TYPE + COMMA_SEP +
                COLUMN_NAME_RESULT_AMOUNT + TEXT_TYPE +
                ")";
        // RD history is the FD layout plus RESULT_AMOUNT, which matches the extra resultAmount
        // parameter of insertDataRD.
        db.execSQL(CREATE_RD_CALCULATION);

        // EMI portfolio table
        String CREATE_EMI_PORTFOLIO = " CREATE TABLE " + TABLE_NAME_PORTFOLIO_EMI + "(" +
        COLUMN_NAME_ID + INTEGER_TYPE + " PRIMARY KEY AUTOINCREMENT" + COMMA_SEP +
        COLUMN_NAME_NAME + TEXT_TYPE + COMMA_SEP +
        COLUMN_NAME_BANK_NAME + TEXT_TYPE + COMMA_SEP +
        COLUMN_NAME_LOAN_NO + TEXT_TYPE + COMMA_SEP +
        COLUMN_NAME_AMOUNT + TEXT_TYPE + COMMA_SEP +
        COLUMN_NAME_RATE + TEXT_TYPE + COMMA_SEP +
        COLUMN_NAME_COMPOUND + INTEGER_TYPE + COMMA_SEP +
        COLUMN_NAME_TIME + TEXT_TYPE + COMMA_SEP +
        COLUMN_NAME_YEAR_MONTH + INTEGER_TYPE + COMMA_SEP +
        COLUMN_NAME_START_DATE_MONTH + TEXT_TYPE + COMMA_SEP +
        COLUMN_NAME_START_DATE_YEAR + TEXT_TYPE + COMMA_SEP +
        COLUMN_NAME_DUE_DATE + TEXT_TYPE + COMMA_SEP +
        COLUMN_NAME_RESULT_EMI + TEXT_TYPE +
        ")";
        // Unlike the EMI history table, the EMI portfolio also stores a COMPOUND value, a
        // user-entered name, bank, loan number, start month and year, and a due date, with the
        // instalment in RESULT_EMI.
        db.execSQL(CREATE_EMI_PORTFOLIO);

        // FD portfolio table
        String CREATE_FD_PORTFOLIO = " CREATE TABLE " + TABLE_NAME_PORTFOLIO_FD + "(" +
        COLUMN_NAME_ID + INTEGER_TYPE + " PRIMARY KEY AUTOINCREMENT" + COMMA_SEP +
        COLUMN_NAME_NAME + TEXT_TYPE + COMMA_SEP +
        COLUMN_NAME_BANK_NAME + TEXT_TYPE + COMMA_SEP +
        COLUMN_NAME_LOAN_NO + TEXT_TYPE + COMMA_SEP +
        COLUMN_NAME_AMOUNT + TEXT_TYPE + COMMA_SEP +
        COLUMN_NAME_RATE + TEXT_TYPE + COMMA_SEP +
        COLUMN_NAME_COMPOUND + INTEGER_TYPE + COMMA_SEP +
        COLUMN_NAME_TIME + TEXT_TYPE + COMMA_SEP +
        COLUMN_NAME_YEAR_MONTH + INTEGER_TYPE + COMMA_SEP +
        COLUMN_NAME_START_DATE_MONTH + TEXT_TYPE + COMMA_SEP +
        COLUMN_NAME_START_DATE_YEAR + TEXT_TYPE + COMMA_SEP +
        COLUMN_NAME_RESULT_FD + TEXT_TYPE +
        ")";
        // The FD portfolio has no DUE_DATE column and keeps its result in RESULT_FD, so it has one
        // column fewer than the other two portfolio tables.
        db.execSQL(CREATE_FD_PORTFOLIO);

        // RD portfolio table
        String CREATE_RD_PORTFOLIO = " CREATE TABLE " + TABLE_NAME_PORTFOLIO_RD + "(" +
        COLUMN_NAME_ID + INTEGER_TYPE + " PRIMARY KEY AUTOINCREMENT" + COMMA_SEP +
        COLUMN_NAME_NAME + TEXT_TYPE + COMMA_SEP +
        COLUMN_NAME_BANK_NAME + TEXT_TYPE + COMMA_SEP +
        COLUMN_NAME_LOAN_NO + TEXT_TYPE + COMMA_SEP +
        COLUMN_NAME_AMOUNT + TEXT_TYPE + COMMA_SEP +
        COLUMN_NAME_RATE + TEXT_TYPE + COMMA_SEP +
        COLUMN_NAME_COMPOUND + INTEGER_TYPE + COMMA_SEP +
        COLUMN_NAME_TIME + TEXT_TYPE + COMMA_SEP +
        COLUMN_NAME_YEAR_MONTH + INTEGER_TYPE + COMMA_SEP +
        COLUMN_NAME_START_DATE_MONTH + TEXT_TYPE + COMMA_SEP +
        COLUMN_NAME_START_DATE_YEAR + TEXT_TYPE + COMMA_SEP +
        COLUMN_NAME_DUE_DATE + TEXT_TYPE + COMMA_SEP +
        COLUMN_NAME_RESULT_RD + TEXT_TYPE +
        ")";
        // The RD portfolio mirrors the EMI portfolio column for column, except that its result
        // goes into RESULT_RD.
        db.execSQL(CREATE_RD_PORTFOLIO);
    }

    /**
     * Ignores oldVersion and newVersion: every table is dropped and recreated, so any version rise
     * erases all saved calculations and portfolio entries. IF EXISTS keeps a drop from failing
     * when a table is absent.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_EMI);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_FD);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_RD);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_PORTFOLIO_EMI);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_PORTFOLIO_FD);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_PORTFOLIO_RD);
        // Reusing onCreate makes the rebuilt schema identical to a fresh install's.
        onCreate(db);
    }

    // ****************************************** DATABASE SAVED CALCULATION FUNCTIONALITY ****************************************


    // ---------------------------------------- EMI SAVED CALCULATIONS ------------------------------------------
    // Inserting data into EMI table
    public boolean insertDataEMI(String amount, String rate, String time, Integer yearMonth, String resultEMI,
                                 String resultInterest, String resultAmount) {
        // The first call on a fresh install also triggers onCreate here, because this is the point
        // where the helper opens the file.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        // At 10 or more saved records, drop the oldest one first
        if(DatabaseUtils.queryNumEntries(db, TABLE_NAME_EMI)>=10)
        {
           // Trimming before inserting keeps the table at ten rows: with 10 rows, one is removed
           // to leave 9, and the insert brings it back to 10. Only one row is removed per call, so
           // a table that already held 12 rows would still hold 12 afterwards.
           deleteDataEMI();
            contentValues.put(COLUMN_NAME_AMOUNT, amount);
            contentValues.put(COLUMN_NAME_RATE, rate);
            contentValues.put(COLUMN_NAME_TIME, time);
            // yearMonth is stored as a number in the INTEGER column; a null Integer is stored as
            // SQL NULL.
            contentValues.put(COLUMN_NAME_YEAR_MONTH, yearMonth);
            contentValues.put(COLUMN_NAME_RESULT_EMI, resultEMI);
            contentValues.put(COLUMN_NAME_RESULT_INTEREST, resultInterest);
            contentValues.put(COLUMN_NAME_RESULT_AMOUNT, resultAmount);

            // SQLiteDatabase.insert returns the new row id, or -1 on failure, and only that -1
            // turns into a false result.
            long result = db.insert(TABLE_NAME_EMI, null, contentValues);
            // After this close, the next method that calls getWritableDatabase reopens the
            // connection.
            db.close();

            if (result == -1) return false;
            else
                return true;
        }
        else
        {
            // Below ten rows, the same seven values are written without trimming first.
            contentValues.put(COLUMN_NAME_AMOUNT, amount);
            contentValues.put(COLUMN_NAME_RATE, rate);
            contentValues.put(COLUMN_NAME_TIME, time);
            contentValues.put(COLUMN_NAME_YEAR_MONTH, yearMonth);
            contentValues.put(COLUMN_NAME_RESULT_EMI, resultEMI);
            contentValues.put(COLUMN_NAME_RESULT_INTEREST, resultInterest);
            contentValues.put(COLUMN_NAME_RESULT_AMOUNT, resultAmount);

            long result = db.insert(TABLE_NAME_EMI, null, contentValues);
            db.close();

            if (result == -1) return false;
            else
                return true;
        }
    }

    // Returning all table EMI data as a cursor
    public Cursor getAllDataEMI() {
        // The query has no ORDER BY, so rows arrive in whatever order SQLite produces.
        SQLiteDatabase db = this.getWritableDatabase();
        // Returns an open cursor over every row, which the caller owns and has to close.
        return db.rawQuery(" select * from " + TABLE_NAME_EMI, null);
    }

    // Return true if record are found duplicate
    public boolean DuplicateRecordEMI(String amount, String rate, String time, Integer yearMonth) {
        // Each value is bound to a ? placeholder rather than joined into the SQL text.
        // String.valueOf leaves a String unchanged and turns null into the text "null".
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from " + TABLE_NAME_EMI + " where " +
                COLUMN_NAME_AMOUNT + " = ? AND " +
                COLUMN_NAME_RATE + " = ? AND " +
                COLUMN_NAME_TIME + " = ? AND " +
                COLUMN_NAME_YEAR_MONTH + " = ?",
                new String[]{String.valueOf(amount), String.valueOf(rate), String.valueOf(time),
                        String.valueOf(yearMonth)});

        // Only the row count matters, and the cursor is closed on both branches before returning.
        // Example: two stored rows with amount "5000", rate "8", time "2" and yearMonth 1 give
        // getCount() 2, so the method returns true.
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        } else {
            cursor.close();
            return false;
        }
    }


    // Delete the oldest row (first in the table)
    private void deleteDataEMI() {
        // Called only from insertDataEMI once the table holds ten or more rows. It reads the ID
        // from the first row of an unordered query and deletes by that ID; on an empty table
        // moveToFirst is false and nothing is removed.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.query(TABLE_NAME_EMI,null,null,null,null,null,null);
        if (cursor.moveToFirst()) {
            // The ID is read as a string and bound back into the delete, so only the one row with
            // that key is removed.
            db.delete(TABLE_NAME_EMI, COLUMN_NAME_ID + "=?", new String[]{cursor.getString(cursor.getColumnIndex("ID"))});
        }
        cursor.close();
    }

    // Delete record of a selected row according to its id
    public void deleteRecordEMI(Integer id) {
        // Deletes the row whose ID equals id, and a null id throws NullPointerException at
        // id.toString(). The Toast appears whether or not a row matched, and it needs a thread
        // with a Looper, such as the main thread.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.query(TABLE_NAME_EMI,null,null,null,null,null,null);
        db.delete(TABLE_NAME_EMI, COLUMN_NAME_ID + "=?", new String[]{id.toString()});
        Toast.makeText(context, "Record Deleted", Toast.LENGTH_SHORT).show();
        cursor.close();
    }

    // ---------------------------------------- FD SAVED CALCULATION ----------------------------------------


    // Inserting data into FD table
    public boolean insertDataFD(String amount, String rate, Integer componding, String time,
                                Integer yearMonth, String maturityAmount, String resultInterest) {
        // Follows the same ten-row rule as the EMI insert, trimming through deleteDataFD when the
        // count reaches ten.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        // At 10 or more saved records, drop the oldest one first
        if(DatabaseUtils.queryNumEntries(db, TABLE_NAME_FD)>=10)
        {
            // Trimming runs first, so the new row lands in a table of nine rows, which it brings
            // back to ten.
            deleteDataFD();
            contentValues.put(COLUMN_NAME_AMOUNT, amount);
            contentValues.put(COLUMN_NAME_RATE, rate);
            // The compounding value is stored as an integer and later forms part of the
            // five-column match in DuplicateRecordFD.
            contentValues.put(COLUMN_NAME_COMPOUND, componding);
            contentValues.put(COLUMN_NAME_TIME, time);
            contentValues.put(COLUMN_NAME_YEAR_MONTH, yearMonth);
            contentValues.put(COLUMN_NAME_RESULT_MATURITY_AMOUNT, maturityAmount);
            contentValues.put(COLUMN_NAME_RESULT_INTEREST, resultInterest);

            // A result of -1 means the insert failed; any other value is the id of the new row.
            long result = db.insert(TABLE_NAME_FD, null, contentValues);

            if (result == -1) return false;
            else
                return true;
        }
        else
        {
            // The below-limit path writes the same seven columns without removing anything.
            contentValues.put(COLUMN_NAME_AMOUNT, amount);
            contentValues.put(COLUMN_NAME_RATE, rate);
            contentValues.put(COLUMN_NAME_COMPOUND, componding);
            contentValues.put(COLUMN_NAME_TIME, time);
            contentValues.put(COLUMN_NAME_YEAR_MONTH, yearMonth);
            contentValues.put(COLUMN_NAME_RESULT_MATURITY_AMOUNT, maturityAmount);
            contentValues.put(COLUMN_NAME_RESULT_INTEREST, resultInterest);

            long result = db.insert(TABLE_NAME_FD, null, contentValues);

            if (result == -1) return false;
            else
                return true;
        }
    }

    // Returning all table FD data as a cursor
    public Cursor getAllDataFD() {
        // Like the EMI reader, this returns an open, unordered cursor that the caller has to
        // close.
        SQLiteDatabase db = this.getWritableDatabase();
        return db.rawQuery(" select * from " + TABLE_NAME_FD, null);
    }

    // Return true if record are found duplicate
    public boolean DuplicateRecordFD(String amount, String rate, String time, Integer yearMonth, Integer componding) {
        // The parameter order differs from insertDataFD: componding comes last here. The bound
        // array follows the placeholder order of amount, rate, time, yearMonth and compound.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from " + TABLE_NAME_FD + " where " +
                COLUMN_NAME_AMOUNT + " = ? AND " +
                COLUMN_NAME_RATE + " = ? AND " +
                COLUMN_NAME_TIME + " = ? AND " +
                COLUMN_NAME_YEAR_MONTH + " = ? AND " +
                COLUMN_NAME_COMPOUND + " = ?",
                new String[]{String.valueOf(amount), String.valueOf(rate), String.valueOf(time),
                        String.valueOf(yearMonth), String.valueOf(componding)});

        // A match needs all five columns to be equal. For example, the same amount, rate and time
        // with compounding 4 rather than 12 counts as a new record.
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        } else {
            cursor.close();
            return false;
        }
    }

    // Delete the oldest row (first in the table)
    private void deleteDataFD() {
        // A private helper used only by insertDataFD. It removes the first row an unordered query
        // yields and does nothing on an empty table.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.query(TABLE_NAME_FD, null, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            db.delete(TABLE_NAME_FD, COLUMN_NAME_ID + "=?", new String[]{cursor.getString(cursor.getColumnIndex("ID"))});
        }
        cursor.close();
    }

    // Delete record of a selected row according to its id
    public void deleteRecordFD(Integer id) {
        // Removes the row by ID and always shows the Toast through the stored context, even when
        // no row had that ID.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.query(TABLE_NAME_FD, null, null, null, null, null, null);
        db.delete(TABLE_NAME_FD, COLUMN_NAME_ID + "=?", new String[]{id.toString()
        });
        Toast.makeText(context, "Record Deleted", Toast.LENGTH_SHORT).show();
        cursor.close();
    }

    // ---------------------------------------- RD SAVED CALCULATION ----------------------------------------

    // Inserting data into RD table
    public boolean insertDataRD(String amount, String rate, Integer componding, String time,
                                Integer yearMonth, String maturityAmount, String resultInterest, String resultAmount) {
        // RD inserts carry one more value than FD inserts, resultAmount, for the RESULT_AMOUNT
        // column that the FD history table lacks.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        // At 10 or more saved records, drop the oldest one first
        if(DatabaseUtils.queryNumEntries(db, TABLE_NAME_RD)>=10)
        {
            // At ten rows, one row is removed first: 10 becomes 9, and the insert returns the
            // table to 10.
            deleteDataRD();
            contentValues.put(COLUMN_NAME_AMOUNT, amount);
            contentValues.put(COLUMN_NAME_RATE, rate);
            contentValues.put(COLUMN_NAME_COMPOUND, componding);
            contentValues.put(COLUMN_NAME_TIME, time);
            contentValues.put(COLUMN_NAME_YEAR_MONTH, yearMonth);
            contentValues.put(COLUMN_NAME_RESULT_MATURITY_AMOUNT, maturityAmount);
            contentValues.put(COLUMN_NAME_RESULT_INTEREST, resultInterest);
            contentValues.put(COLUMN_NAME_RESULT_AMOUNT, resultAmount);

            // A return of -1 means no row was written, and the caller sees false.
            long result = db.insert(TABLE_NAME_RD, null, contentValues);

            if (result == -1) return false;
            else
                return true;
        }
        else
        {
            // With fewer than ten rows, all eight values are inserted directly.
            contentValues.put(COLUMN_NAME_AMOUNT, amount);
            contentValues.put(COLUMN_NAME_RATE, rate);
            contentValues.put(COLUMN_NAME_COMPOUND, componding);
            contentValues.put(COLUMN_NAME_TIME, time);
            contentValues.put(COLUMN_NAME_YEAR_MONTH, yearMonth);
            contentValues.put(COLUMN_NAME_RESULT_MATURITY_AMOUNT, maturityAmount);
            contentValues.put(COLUMN_NAME_RESULT_INTEREST, resultInterest);
            contentValues.put(COLUMN_NAME_RESULT_AMOUNT, resultAmount);

            long result = db.insert(TABLE_NAME_RD, null, contentValues);

            if (result == -1) return false;
            else
                return true;
        }
    }

    // Returning all table RD data as a cursor
    public Cursor getAllDataRD() {
        // Returns an unordered, open cursor over the RD history, which the caller closes.
        SQLiteDatabase db = this.getWritableDatabase();
        return db.rawQuery(" select * from " + TABLE_NAME_RD, null);
    }

    // Return true if record are found duplicate
    public boolean DuplicateRecordRD(String amount, String rate, String time, Integer yearMonth, Integer componding) {
        // Matches the same five inputs as the FD check. The result columns are not compared, so
        // rows with equal inputs but different stored results still count as duplicates.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from " + TABLE_NAME_RD + " where " +
                COLUMN_NAME_AMOUNT + " = ? AND " +
                COLUMN_NAME_RATE + " = ? AND " +
                COLUMN_NAME_TIME + " = ? AND " +
                COLUMN_NAME_YEAR_MONTH + " = ? AND " +
                COLUMN_NAME_COMPOUND + " = ?",
                new String[]{String.valueOf(amount), String.valueOf(rate), String.valueOf(time),
                        String.valueOf(yearMonth), String.valueOf(componding)});

        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        } else {
            cursor.close();
            return false;
        }
    }

    // Delete the oldest row (first in the table)
    private void deleteDataRD() {
        // Used only by insertDataRD. It deletes the row whose ID the first cursor row holds, and
        // nothing when the table is empty.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.query(TABLE_NAME_RD, null, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            db.delete(TABLE_NAME_RD, COLUMN_NAME_ID + "=?", new String[]{cursor.getString(cursor.getColumnIndex("ID"))});
        }
        cursor.close();
    }

    // Delete record of a selected row according to its id
    public void deleteRecordRD(Integer id) {
        // Deletes by ID and shows the Toast unconditionally. A null id fails at id.toString()
        // before anything is deleted.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.query(TABLE_NAME_RD, null, null, null, null, null, null);
        db.delete(TABLE_NAME_RD, COLUMN_NAME_ID + "=?", new String[]{id.toString()
        });
        Toast.makeText(context, "Record Deleted", Toast.LENGTH_SHORT).show();
        cursor.close();
    }

// ****************************************** DATABASE SAVED PORTFOLIO FUNCTIONALITY ****************************************

    // ---------------------------------------- EMI PORTFOLIO ----------------------------------------

    // Inserting data into EMI Portfolio table
    public void insertDataPortfolioEMI(String emiName, String bankName, String loanNo, String amount, String rate,
                                Integer compound, String time, Integer yearMonth, String startDateMonth,
                                String startDateYear, String dueDate, String resultEMI
                               ) {
        // Portfolio inserts have no row cap and no built-in duplicate check, and the insert result
        // is not returned to the caller.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put(COLUMN_NAME_NAME, emiName);
        contentValues.put(COLUMN_NAME_BANK_NAME, bankName);
        contentValues.put(COLUMN_NAME_LOAN_NO, loanNo);
        contentValues.put(COLUMN_NAME_AMOUNT, amount);
        contentValues.put(COLUMN_NAME_RATE, rate);
        contentValues.put(COLUMN_NAME_COMPOUND, compound);
        contentValues.put(COLUMN_NAME_TIME, time);
        contentValues.put(COLUMN_NAME_YEAR_MONTH, yearMonth);
        contentValues.put(COLUMN_NAME_START_DATE_MONTH, startDateMonth);
        contentValues.put(COLUMN_NAME_START_DATE_YEAR, startDateYear);
        contentValues.put(COLUMN_NAME_DUE_DATE, dueDate);
        contentValues.put(COLUMN_NAME_RESULT_EMI, resultEMI);

        // Every argument is written, including COMPOUND, which the EMI history table does not
        // have.
        db.insert(TABLE_NAME_PORTFOLIO_EMI, null, contentValues);
        db.close();
    }

    // Returning all table EMI Portfolio data as a cursor
    public Cursor getAllDataPortfolioEMI() {
        // Returns every portfolio row, unordered, as an open cursor the caller closes.
        SQLiteDatabase db = this.getWritableDatabase();
        return db.rawQuery(" select * from " + TABLE_NAME_PORTFOLIO_EMI, null);
    }

    // Returning particular row data
    public Cursor getRecordPortfolioEMI(Integer id) {
        // The id is joined into the SQL text, so an id of 7 gives "select * from emi_portfolio
        // where ID = 7". Because ID is the primary key, the cursor holds at most one row.
        SQLiteDatabase db = this.getWritableDatabase();
        return db.rawQuery("select * from " + TABLE_NAME_PORTFOLIO_EMI + " where " + COLUMN_NAME_ID + " = " + id, null);
    }

    // Update the particular row
    public void updateRecordPortfolioEMI(String id, String emiName, String bankName, String loanNo, String amount, String rate,
                                  Integer compound, String time, Integer yearMonth, String startDateMonth,
                                  String startDateYear, String dueDate, String resultEMI
    ) {
        // Rewrites every column of the matching row from the arguments, so all twelve values have
        // to be supplied, not only the changed ones. A null argument overwrites the stored value
        // with NULL.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_NAME_NAME, emiName);
        contentValues.put(COLUMN_NAME_BANK_NAME, bankName);
        contentValues.put(COLUMN_NAME_LOAN_NO, loanNo);
        contentValues.put(COLUMN_NAME_AMOUNT, amount);
        contentValues.put(COLUMN_NAME_RATE, rate);
        contentValues.put(COLUMN_NAME_COMPOUND, compound);
        contentValues.put(COLUMN_NAME_TIME, time);
        contentValues.put(COLUMN_NAME_YEAR_MONTH, yearMonth);
        contentValues.put(COLUMN_NAME_START_DATE_MONTH, startDateMonth);
        contentValues.put(COLUMN_NAME_START_DATE_YEAR, startDateYear);
        contentValues.put(COLUMN_NAME_DUE_DATE, dueDate);
        contentValues.put(COLUMN_NAME_RESULT_EMI, resultEMI);

        // The literal column name ID is matched against the String id. If no row has that id,
        // update changes nothing, and its count of changed rows is not returned.
        String selection = "ID = ?";
        String[] selectionArgs = {id};

        db.update(TABLE_NAME_PORTFOLIO_EMI, contentValues, selection, selectionArgs);

        db.close();
    }

    // Delete record of a selected row according to its id
    public void deleteRecordPortfolioEMI(Integer id) {
        // Unlike the history deletes, this shows no Toast, and it closes the connection
        // afterwards.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.query(TABLE_NAME_PORTFOLIO_EMI, null, null, null, null, null, null);
        db.delete(TABLE_NAME_PORTFOLIO_EMI, COLUMN_NAME_ID + "=?", new String[]{id.toString()
        });
        cursor.close();
        db.close();
    }

    // ---------------------------------------- FD PORTFOLIO ----------------------------------------

    // Inserting data into FD Portfolio table
    public void insertDataPortfolioFD(String fdName, String bankName, String loanNo, String amount, String rate,
                                      Integer compound, String time, Integer yearMonth, String startDateMonth,
                                      String startDateYear, String resultFD
    ) {
        // Eleven values go into the row. There is no due date, because the FD portfolio table has
        // no DUE_DATE column.
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_NAME_NAME, fdName);
        contentValues.put(COLUMN_NAME_BANK_NAME, bankName);
        contentValues.put(COLUMN_NAME_LOAN_NO, loanNo);
        contentValues.put(COLUMN_NAME_AMOUNT, amount);
        contentValues.put(COLUMN_NAME_RATE, rate);
        contentValues.put(COLUMN_NAME_COMPOUND, compound);
        contentValues.put(COLUMN_NAME_TIME, time);
        contentValues.put(COLUMN_NAME_YEAR_MONTH, yearMonth);
        contentValues.put(COLUMN_NAME_START_DATE_MONTH, startDateMonth);
        contentValues.put(COLUMN_NAME_START_DATE_YEAR, startDateYear);
        contentValues.put(COLUMN_NAME_RESULT_FD, resultFD);
        // The insert result is dropped, so callers get no signal if the row was not saved.
        db.insert(TABLE_NAME_PORTFOLIO_FD, null, contentValues);
        db.close();
    }

    // Returning all table FD Portfolio data as a cursor
    public Cursor getAllDataPortfolioFD() {
        // Returns all FD portfolio rows as an open, unordered cursor.
        SQLiteDatabase db = this.getWritableDatabase();
        return db.rawQuery(" select * from " + TABLE_NAME_PORTFOLIO_FD, null);
    }

    // Returning particular row data
    public Cursor getRecordPortfolioFD(Integer id) {
        // A single-row lookup built the same way as the EMI version, with the id joined into the
        // SQL text.
        SQLiteDatabase db = this.getWritableDatabase();
        return db.rawQuery("select * from " + TABLE_NAME_PORTFOLIO_FD + " where " + COLUMN_NAME_ID + " = " + id, null);
    }

    // Update the particular row
    public void updateRecordPortfolioFD(String id, String fdName, String bankName, String loanNo, String amount, String rate,
                                      Integer compound, String time, Integer yearMonth, String startDateMonth,
                                      String startDateYear, String resultFD
    ) {
        // Overwrites all eleven data columns of the row whose ID equals id, and leaves the ID
        // itself unchanged.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_NAME_NAME, fdName);
        contentValues.put(COLUMN_NAME_BANK_NAME, bankName);
        contentValues.put(COLUMN_NAME_LOAN_NO, loanNo);
        contentValues.put(COLUMN_NAME_AMOUNT, amount);
        contentValues.put(COLUMN_NAME_RATE, rate);
        contentValues.put(COLUMN_NAME_COMPOUND, compound);
        contentValues.put(COLUMN_NAME_TIME, time);
        contentValues.put(COLUMN_NAME_YEAR_MONTH, yearMonth);
        contentValues.put(COLUMN_NAME_START_DATE_MONTH, startDateMonth);
        contentValues.put(COLUMN_NAME_START_DATE_YEAR, startDateYear);
        contentValues.put(COLUMN_NAME_RESULT_FD, resultFD);

        String selection = "ID = ?";
        String[] selectionArgs = {id};

        // If the id matches no row, nothing changes and no error is raised.
        db.update(TABLE_NAME_PORTFOLIO_FD, contentValues, selection, selectionArgs);
        db.close();
    }

    // Delete record of a selected row according to its id
    public void deleteRecordPortfolioFD(Integer id) {
        // Deletes by ID without a Toast, then closes the connection.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.query(TABLE_NAME_PORTFOLIO_FD, null, null, null, null, null, null);
        db.delete(TABLE_NAME_PORTFOLIO_FD, COLUMN_NAME_ID + "=?", new String[]{id.toString()
        });
        cursor.close();
        db.close();
    }


    // ---------------------------------------- RD PORTFOLIO ----------------------------------------

    // Inserting data into RD Portfolio table
    public void insertDataPortfolioRD(String rdName, String bankName, String loanNo, String amount, String rate,
                                Integer compound, String time, Integer yearMonth, String startDateMonth,
                                String startDateYear, String dueDate, String resultRD
    ) {
        // Uses the same twelve-value layout as the EMI portfolio insert, including DUE_DATE.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put(COLUMN_NAME_NAME, rdName);
        contentValues.put(COLUMN_NAME_BANK_NAME, bankName);
        contentValues.put(COLUMN_NAME_LOAN_NO, loanNo);
        contentValues.put(COLUMN_NAME_AMOUNT, amount);
        contentValues.put(COLUMN_NAME_RATE, rate);
        contentValues.put(COLUMN_NAME_COMPOUND, compound);
        contentValues.put(COLUMN_NAME_TIME, time);
        contentValues.put(COLUMN_NAME_YEAR_MONTH, yearMonth);
        contentValues.put(COLUMN_NAME_START_DATE_MONTH, startDateMonth);
        contentValues.put(COLUMN_NAME_START_DATE_YEAR, startDateYear);
        contentValues.put(COLUMN_NAME_DUE_DATE, dueDate);
        // The value passed as resultRD is stored in RESULT_RD, because this table has no
        // RESULT_EMI column.
        contentValues.put(COLUMN_NAME_RESULT_RD, resultRD);

        // As with the other portfolio inserts, the returned row id is not used.
        db.insert(TABLE_NAME_PORTFOLIO_RD, null, contentValues);
        db.close();
    }

    // Returning all table RD Portfolio data as a cursor
    public Cursor getAllDataPortfolioRD() {
        // Returns all RD portfolio rows; the caller owns and closes the cursor.
        SQLiteDatabase db = this.getWritableDatabase();
        return db.rawQuery(" select * from " + TABLE_NAME_PORTFOLIO_RD, null);
    }

    // Returning particular row data
    public Cursor getRecordPortfolioRD(Integer id) {
        // A primary-key lookup with the id joined into the SQL, returning zero or one row.
        SQLiteDatabase db = this.getWritableDatabase();
        return db.rawQuery("select * from " + TABLE_NAME_PORTFOLIO_RD + " where " + COLUMN_NAME_ID + " = " + id, null);
    }

    // Update the particular row
    public void updateRecordPortfolioRD(String id, String rdName, String bankName, String loanNo, String amount, String rate,
                                  Integer compound, String time, Integer yearMonth, String startDateMonth,
                                  String startDateYear, String dueDate, String resultRD
    ) {
        // Overwrites twelve columns, ending with RESULT_RD, on the row whose ID equals the bound
        // String id.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_NAME_NAME, rdName);
        contentValues.put(COLUMN_NAME_BANK_NAME, bankName);
        contentValues.put(COLUMN_NAME_LOAN_NO, loanNo);
        contentValues.put(COLUMN_NAME_AMOUNT, amount);
        contentValues.put(COLUMN_NAME_RATE, rate);
        contentValues.put(COLUMN_NAME_COMPOUND, compound);
        contentValues.put(COLUMN_NAME_TIME, time);
        contentValues.put(COLUMN_NAME_YEAR_MONTH, yearMonth);
        contentValues.put(COLUMN_NAME_START_DATE_MONTH, startDateMonth);
        contentValues.put(COLUMN_NAME_START_DATE_YEAR, startDateYear);
        contentValues.put(COLUMN_NAME_DUE_DATE, dueDate);
        contentValues.put(COLUMN_NAME_RESULT_RD, resultRD);

        String selection = "ID = ?";
        String[] selectionArgs = {id};

        db.update(TABLE_NAME_PORTFOLIO_RD, contentValues, selection, selectionArgs);
        db.close();
    }

    // Delete record of a selected row according to its id
    public void deleteRecordPortfolioRD(Integer id) {
        // Deletes the row with this ID, shows no Toast, and closes the connection afterwards.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.query(TABLE_NAME_PORTFOLIO_RD, null, null, null, null, null, null);
        db.delete(TABLE_NAME_PORTFOLIO_RD, COLUMN_NAME_ID + "=?", new String[]{id.toString()
        });
        cursor.close();
        db.close();
    }

}
