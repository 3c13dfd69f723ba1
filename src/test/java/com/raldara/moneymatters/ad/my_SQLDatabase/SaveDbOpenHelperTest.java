/*
 * Robolectric tests of SaveDbOpenHelper's saved EMI, FD and RD calculations. Inserting more than
 * ten of a kind keeps only the newest ten. Each DuplicateRecord check fails when a single input
 * differs from the stored row.
 */
package com.raldara.moneymatters.ad.my_SQLDatabase;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SaveDbOpenHelperTest {
    /**
     * Each test gets a new helper on the Robolectric application, with a database that starts
     * empty.
     */
    private final SaveDbOpenHelper db = new SaveDbOpenHelper(RuntimeEnvironment.getApplication());

    @Test
    public void savedCalculations_keepTheNewestTen() {
        // Eleven inserts of each kind, with amounts 1 to 11, push the count one past the limit.
        for (int amount = 1; amount <= 11; amount++) {
            assertTrue(db.insertDataEMI(String.valueOf(amount), "10", "12", 0, "1", "1", "1"));
            assertTrue(db.insertDataFD(String.valueOf(amount), "10", 3, "12", 0, "1", "1"));
            assertTrue(db.insertDataRD(String.valueOf(amount), "10", 3, "12", 0, "1", "1", "1"));
        }
        for (Cursor saved : new Cursor[]{db.getAllDataEMI(), db.getAllDataFD(), db.getAllDataRD()}) {
            assertEquals(10, saved.getCount());
            saved.moveToFirst();
            // Column 1 of the first row holds amount "2", so only the oldest insert, amount 1, was
            // dropped.
            assertEquals("2", saved.getString(1));
        }
    }

    @Test
    public void duplicates_matchEveryInputOfTheCalculation() {
        db.insertDataEMI("100000", "10", "12", 0, "8791", "5499", "105499");
        assertTrue(db.DuplicateRecordEMI("100000", "10", "12", 0));
        // The record differs only in the time-unit argument, and that alone makes it no duplicate.
        assertFalse(db.DuplicateRecordEMI("100000", "10", "12", 1));

        db.insertDataFD("100000", "10", 3, "1", 1, "110381", "10381");
        assertTrue(db.DuplicateRecordFD("100000", "10", "1", 1, 3));
        assertFalse(db.DuplicateRecordFD("100000", "10", "1", 1, 0));

        db.insertDataRD("1000", "12", 2, "12", 0, "12809", "809", "12000");
        assertTrue(db.DuplicateRecordRD("1000", "12", "12", 0, 2));
        assertFalse(db.DuplicateRecordRD("1000", "12", "24", 0, 2));
    }
}
