/*
 * Builds the text of an EMI breakup document, saves it, and locates the app's folders on external
 * storage. fileHeader, fileColumnNames, fileBody (once per instalment) and fileFooter produce the
 * pieces that writeToFile writes in that order. writeToFile saves them both to an app-private file
 * and to a file of the same name in the document folder. getSetDOCFolder and getSetIMAGEFolder
 * create the MoneyMatters root and the named subfolder when missing and return the subfolder's
 * absolute path. The list screen reads the files written here from the same document path.
 */
package com.raldara.moneymatters.ad.my_Portfolio.emi;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;

public class EMI_DocFiles_Methods {
    private static final String DOC_FOLDER = "EMI Doc";
    private static final String MAIN_FOLDER = "MoneyMatters";

    public String fileHeader(String loanName, String bankName, String loanAccountNo, String loanAmount, String loanRate, String loanTime, String loanEmi, String totalInterest, String totalRepayment, String emiCount, String startingYear, String endingYear) {
        // Each value follows a label padded to one column, and the block ends with a dashed rule
        // that separates it from the table.
        return "\t\tLOAN NAME           : " + loanName +
                "\n \t\tBANK NAME           : " + bankName +
                "\n\t\tLOAN A/C No.        : " + loanAccountNo +
                "\n\t\tLOAN AMOUNT         : " + loanAmount +
                "\n\t\tLOAN RATE           : " + loanRate +
                "\n\t\tLOAN TIME           : " + loanTime +
                "\n\t\tLOAN EMI            : " + loanEmi +
                "\n\t\tTOTAL INTEREST      : " + totalInterest +
                "\n\t\tTOTAL REPAYMENT     : " + totalRepayment +
                "\n\t\tNo. EMI             : " + emiCount +
                "\n\t\tSTARTING YEAR       : " + startingYear +
                "\n\t\tENDING YEAR         : " + endingYear +
                "\n\n\n ------------------------------------------------------------------------\n";
    }

    public String fileColumnNames() {
        // These column headings are spaced to line up with the padded widths that fileBody uses.
        return "\n\t EMI No.|  EMI     |  INTEREST    |  PRINCIPAL   |  BALANCE     ";
    }

    public String fileBody(String emiNo, String EMI, String Interest, String Principal, String Due) {
        // Each value is left-aligned and padded with spaces to a fixed width, but never cut:
        // fileBody("1","5000","1200","3800","96200") gives "1" padded to 4, "5000" padded to 9 and
        // the other values padded to 13, each separated by "| ".
        return "\n\t    " + String.format("%-4s", emiNo) + "| " + String.format("%-9s", EMI) + "| " + String.format("%-13s", Interest) + "| " + String.format("%-13s", Principal) + "| " + String.format("%-13s", Due);
    }

    public String fileFooter() {
        return "\n\n ------------------------------------------------------------------------\n";
    }

    /**
     * Amortization_Array is expected to already hold all rows joined into one string. The four
     * pieces are written in the order given.
     */
    public void writeToFile(Context context, String fileName, String Header, String AmortizationNames, String Amortization_Array, String Footer) {
        if (isExternalStorageWritable()) {
            try {
                // MODE_APPEND means each call adds to the private file rather than replacing it.
                FileOutputStream privateOut = context.openFileOutput(fileName, Context.MODE_APPEND);
                privateOut.write(Header.getBytes());
                privateOut.write(AmortizationNames.getBytes());
                privateOut.write(Amortization_Array.getBytes());
                privateOut.write(Footer.getBytes());
                privateOut.close();

                String state = Environment.getExternalStorageState();
                if (state.equals(Environment.MEDIA_MOUNTED)) {
                    File file = new File(getSetDOCFolder(), fileName);
                    // Checked before the write below, so an existing file reports "Updated" and a
                    // missing one reports "Created", once the write is done.
                    final boolean fileExists = file.exists();
                    FileOutputStream publicOut = new FileOutputStream(file);
                    publicOut.write(Header.getBytes());
                    publicOut.write(AmortizationNames.getBytes());
                    publicOut.write(Amortization_Array.getBytes());
                    publicOut.write(Footer.getBytes());
                    publicOut.close();
                    if (fileExists) {
                        Toast.makeText(context, "MsWord File Updated", Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(context, "MsWord File Created", Toast.LENGTH_SHORT).show();
                    }

                }
            } catch (Exception ex) {
                ex.printStackTrace();
                Toast.makeText(context, "MsWord File Not Saved", Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(context, "External Storage Not Available", Toast.LENGTH_LONG).show();
        }
    }

    public boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    /**
     * Builds the path in two steps, creating the root folder and then "EMI Doc" inside it when
     * they are missing. The mkdir results are not checked, and the absolute path is returned
     * either way. Every caller that builds a file path goes through this, so each call may create
     * folders.
     */
    public String getSetDOCFolder() {
        File folder = new File(Environment.getExternalStorageDirectory() + File.separator + MAIN_FOLDER);
        if (!folder.exists()) {
            folder.mkdir();
        }
        final File docFolder = new File(folder.getAbsolutePath() + File.separator + DOC_FOLDER);
        if (!docFolder.exists()) {
            docFolder.mkdir();
        }
        return docFolder.getAbsolutePath();
    }

    /**
     * Works like getSetDOCFolder, but the subfolder under the root is the name the caller passes
     * in.
     */
    public String getSetIMAGEFolder(String Folder_Name) {

        File folder = new File(Environment.getExternalStorageDirectory() + File.separator + MAIN_FOLDER);
        if (!folder.exists()) {
            folder.mkdir();
        }
        final File subFolder = new File(folder.getAbsolutePath() + File.separator + Folder_Name);
        if (!subFolder.exists()) {
            subFolder.mkdir();
        }
        return subFolder.getAbsolutePath();
    }
}
