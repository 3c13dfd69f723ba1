/*
 * Lists the EMI breakup Word files kept in the app's document folder and lets the user pick one,
 * then open, share or delete it. getAllFiles reads the folder, splits each file name into loan
 * name, bank and amount, and binds a fresh adapter over myList. Every caller clears myList first,
 * because getAllFiles only appends. A tap records the pick in FilePosition and SelectedFilePath
 * and in a shared preference that the adapter reads to mark the row, then reloads the list. Each
 * of the three buttons logs the action, counts a tap toward the full-screen ad and shows the ad,
 * and only then acts, and only if a file is picked.
 */
package com.raldara.moneymatters.ad.my_Portfolio.emi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.raldara.moneymatters.ad.R;
import com.raldara.moneymatters.ad.df_Classes.DF_AdMob;
import com.raldara.moneymatters.ad.df_Classes.DF_Analytics;
import com.raldara.moneymatters.ad.df_Classes.DF_DateTime;
import com.raldara.moneymatters.ad.df_Classes.DF_Dialog;
import com.raldara.moneymatters.ad.df_Classes.DF_Fonts;
import com.raldara.moneymatters.ad.df_Classes.DF_TouchFeedback;
import com.raldara.moneymatters.ad.my_SharedPreference.SettingsSharedPreference;
import com.google.android.gms.analytics.Tracker;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class EMI_DocFiles extends AppCompatActivity {

    private final DF_Fonts myFonts = new DF_Fonts();
    private Button FAB_Delete, FAB_Share, FAB_Open;
    private ListView list;
    private final EMI_DocFiles_Methods DocFile = new EMI_DocFiles_Methods();
    /**
     * Holds only the file's name, not a full path. Each action joins it to getSetDOCFolder() to
     * reach the file.
     */
    private String SelectedFilePath;
    private List<EMI_Doc_Adapter_Items> myList;
    private final SettingsSharedPreference mySharedPref = new SettingsSharedPreference();
    private final DF_Dialog MyDialog = new DF_Dialog();
    private final DF_DateTime MyDate = new DF_DateTime();
    private final DF_TouchFeedback MyTouchFeedback = new DF_TouchFeedback();
    private final DF_AdMob My_AdMob = new DF_AdMob();
    private final DF_Analytics My_Analytics = new DF_Analytics();
    private Context myContext;
    private Tracker mTracker;
    /**
     * -1 means no file is picked. Any value of 0 or more enables the three buttons' actions.
     */
    private Integer FilePosition=-1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emi_display_docfiles);
        myContext = this;

        mTracker = My_Analytics.getDefaultTracker(myContext);
        mTracker.setScreenName("EMI MyPortFolio");

        My_AdMob.SMART_BANNER(myContext, findViewById(android.R.id.content));
        My_AdMob.INTERSTITIAL(this);

        final Integer myColor= ContextCompat.getColor(this, R.color.colorEMI);
        final Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        // The action bar's own title is hidden because the two TextViews in the toolbar show the
        // title instead.
        if (getSupportActionBar() !=null){
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        final TextView Title= (TextView) myToolbar.findViewById(R.id.toolbar_title);
        final TextView Title2= (TextView) myToolbar.findViewById(R.id.toolbar_title2);
        Title.setTypeface(myFonts.Font(this, 3));
        Title2.setTypeface(myFonts.Font(this, 6));
        // The status and navigation bar colours can only be set from Lollipop on, so older devices
        // keep the default colours.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(myColor);
            getWindow().setStatusBarColor(myColor);
        }
        myToolbar.setBackgroundColor(myColor);
        myToolbar.setEnabled(true);

        FAB_Delete = (Button) findViewById(R.id.fab_FileDelete);
        FAB_Share = (Button) findViewById(R.id.fab_FileShare);
        FAB_Open = (Button) findViewById(R.id.fab_FileOpen);
        list = (ListView) findViewById(R.id.list);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the sign of FilePosition is ever checked, so the tapped row's position
                // marks a file as picked. The name comes from myList, which leaves out files that
                // are not named as schedules.
                FilePosition=position;
                SelectedFilePath = myList.get(position).getFilePath();
                mySharedPref.setPref(EMI_DocFiles.this,"DOC_ACTIVITY_SET_SELECTED_FILE", SelectedFilePath);
                // The list is rebuilt so the adapter redraws the rows and marks the new pick. It
                // is cleared first because getAllFiles adds to whatever myList already holds.
                myList.clear();
                getAllFiles();
            }
        });

        // myList must exist before the first load. The click listener above only runs after this
        // point, so it never sees a null list.
        myList = new ArrayList<>();
        getAllFiles();
        FAB_DELETE();
        FAB_SHARE();
        FAB_OPEN();

    }
    @Override
    public void onDestroy(){
        Runtime.getRuntime().gc();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back is counted toward the full-screen ad, and the activity is closed with finish()
        // rather than super.onBackPressed().
        MyTouchFeedback.Count_for_FullScreen_Ad(this);
        finish();
    }

    @Override
    public void onResume(){
        super.onResume();
        // The pick is reset on every resume, so coming back from the viewer or the share sheet
        // needs a new tap. Resume also runs right after onCreate, so the list is built twice on
        // start, with a clear in between.
        FilePosition=-1;
        myList.clear();
        getAllFiles();
    }
    private void FAB_DELETE(){
        FAB_Delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                My_Analytics.ANALYTICS_LOG(mTracker,myContext,"BREAKUP_DOC_ACTIVITY","EMI","DELETE");
                MyTouchFeedback.Count_for_FullScreen_Ad(EMI_DocFiles.this);
                My_AdMob.Show_Ad(EMI_DocFiles.this);
                // The ad and tap count above run even when no file is picked. Only the action
                // itself waits for a selection.
                if(FilePosition >= 0) {
                    MyDialog.NewDialog(myContext, "DELETE", "You are about to Delete EMI-Breakup MsWord File. It will be Permanently Deleted.");
                    // NewDialog fills DialogView and its two buttons. Their listeners are attached
                    // after the dialog is shown, and each one closes the dialog through this
                    // reference.
                    final AlertDialog dialog = new AlertDialog.Builder(EMI_DocFiles.this).setView(MyDialog.DialogView).show();
                    MyDialog.Button_AgreeDialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MyTouchFeedback.Count_for_FullScreen_Ad(EMI_DocFiles.this);
                            // The path is built the same way as in the listing, so it names the
                            // picked file. The return value of delete() is not checked, and the
                            // list is reloaded either way.
                            new File(DocFile.getSetDOCFolder()+"/"+SelectedFilePath).delete();
                            FilePosition=-1;
                            myList.clear();
                            getAllFiles();
                            dialog.cancel();
                        }
                    });
                    MyDialog.Button_DisagreeDialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MyTouchFeedback.Count_for_FullScreen_Ad(EMI_DocFiles.this);
                            dialog.cancel();
                        }
                    });
                }
                else{
                    Toast.makeText(EMI_DocFiles.this,"Select File First",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    private void FAB_SHARE(){
        FAB_Share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                My_Analytics.ANALYTICS_LOG(mTracker,myContext,"BREAKUP_DOC_ACTIVITY","EMI","SHARE");
                MyTouchFeedback.Count_for_FullScreen_Ad(EMI_DocFiles.this);
                My_AdMob.Show_Ad(EMI_DocFiles.this);
                if(FilePosition >= 0) {
                    shareDocFile(SelectedFilePath);
                }
                else{
                    Toast.makeText(EMI_DocFiles.this,"Select File First",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    private void FAB_OPEN(){
        FAB_Open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                My_Analytics.ANALYTICS_LOG(mTracker,myContext,"BREAKUP_DOC_ACTIVITY","EMI","OPEN");
                MyTouchFeedback.Count_for_FullScreen_Ad(EMI_DocFiles.this);
                My_AdMob.Show_Ad(EMI_DocFiles.this);
                if(FilePosition >= 0) {
                    // The file is built from the document folder and the picked name.
                    File file = new File("//" + DocFile.getSetDOCFolder() + "/" + SelectedFilePath);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.fromFile(file), "application/msword");
                    // NO_HISTORY keeps the viewer activity out of the back stack once the user
                    // leaves it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    Intent chooser = Intent.createChooser(intent, "File Tested With ms word Only :  PC & APP");
                    try {
                        // If no app can handle the Word type, the chooser start throws
                        // ActivityNotFoundException, and the user gets a hint instead of a crash.
                        startActivity(chooser);
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(EMI_DocFiles.this, "Download ms word From PlayStore or Open in PC with ms word", Toast.LENGTH_SHORT).show();
                    }
                }
                else{
                    Toast.makeText(EMI_DocFiles.this,"Select File First",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    private void getAllFiles() {

        // The English locale keeps month names such as "Mar" the same whatever the device language
        // is.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MMM/yyyy", Locale.ENGLISH);
        if (DocFile.isExternalStorageWritable()) {
            try {
                final File MyFiles[] = new File(DocFile.getSetDOCFolder()).listFiles();
                String FileName, EMI_Bank, EMI_Amount, FileSize, FilePath, FileType, FileDate;
                // File names are laid out as "<name>-<bank>-...-<amount>.<ext>"
                for (File file : MyFiles) {
                    FilePath=file.getName();
                    // Example: "Home-SBI-250000.doc" gives name "Home", bank "SBI" and amount
                    // "250000". A name with fewer than two '-' or no dot after the last one is
                    // skipped.
                    if (FilePath.indexOf('-') == FilePath.lastIndexOf('-') || FilePath.lastIndexOf('.') < FilePath.lastIndexOf('-')) {
                        continue;
                    }
                    FileName=FilePath.substring(0,FilePath.indexOf('-'));
                    EMI_Bank=FilePath.substring(FilePath.indexOf('-')+1, FilePath.indexOf('-',FilePath.indexOf('-')+1));
                    // Only the last dot ends the amount, so "Home-SBI-2500.50.doc" gives
                    // "2500.50", which the replace turns into "2500,50".
                    EMI_Amount=FilePath.substring(FilePath.lastIndexOf('-')+1,FilePath.lastIndexOf('.')).replace(".",",");
                    FileType="DOC (MsWord)";
                    FileDate = sdf.format(file.lastModified());
                    // Sizes use 1024-based units, for example 1536 bytes shows as "1.5 KB".
                    FileSize = humanReadableByteCount(file.length(), false);
                    FilePath = file.getName();

                    myList.add(new EMI_Doc_Adapter_Items(FilePath, FileSize, FileDate, FileType, FileName,EMI_Bank,EMI_Amount));
                } //end for loop
                // A new adapter is made on each reload over the same myList, so the rows and the
                // selection mark are drawn afresh.
                EMI_DocFiles_Adapter adapter = new EMI_DocFiles_Adapter(getApplicationContext(), myList);
                list.setAdapter(adapter);
            } //end try
            catch (Exception ex) {
                ex.printStackTrace();
            }
        } //end if
        else {
            Toast.makeText(EMI_DocFiles.this, "External Storage Not Available", Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Sizes below one unit come back as plain bytes, for example 500 gives "500 B". For larger
     * sizes, exp is the whole number of unit steps: 1536 with si false gives exp 1, prefix "K" and
     * 1536/1024 = "1.5 KB". si true uses 1000 and a lower-case "k".
     */
    private static String humanReadableByteCount(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit) return bytes + " B";
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        // exp - 1 indexes the prefix string. A long holds at most about 8 EiB, so exp never goes
        // past 6, the "E" at the end.
        String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + "";
        return String.format(Locale.ENGLISH, "%.1f %sB", bytes / Math.pow(unit, exp), pre);
    }
    /**
     * Sends the named file from the document folder through a share chooser, with a subject that
     * includes the current date and a fixed message body.
     */
    private void shareDocFile(String FileName) {
        final Intent intent = new Intent(Intent.ACTION_SEND);
        final File dir = new File(DocFile.getSetDOCFolder());
        if (dir.exists()) {
            intent.setType("application/msword");
            String DocUri = "file://" + DocFile.getSetDOCFolder() + "/" + FileName;
            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(DocUri));
            intent.putExtra(Intent.EXTRA_SUBJECT, "EMI-Breakup File MsWord  (" + MyDate.CurrentDate2() + ")");
            intent.putExtra(Intent.EXTRA_TEXT, "File is Formatted for Ms Word Only. May or may not open in other programs.\n\n\t\tFrom Android Application:- MoneyMatters\n\tClick To Download: download.example/app");
            startActivity(Intent.createChooser(intent, "Share File"));
        }
    }
}
