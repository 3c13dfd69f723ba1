/*
 * Binds each parsed document entry to a row of the file list and marks the picked file. Each row
 * keeps its views in a ViewHolder stored in the view's tag, so the view lookups and fonts are set
 * up only when a row is first inflated. The pick is read from the shared preference the activity
 * writes on a tap. The first row drawn whose file name matches gets the green "Selected" mark and
 * clears the preference, so each tap marks a row once.
 */
package com.raldara.moneymatters.ad.my_Portfolio.emi;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raldara.moneymatters.ad.R;
import com.raldara.moneymatters.ad.df_Classes.DF_Fonts;
import com.raldara.moneymatters.ad.my_SharedPreference.SettingsSharedPreference;

import java.util.List;

class EMI_DocFiles_Adapter extends BaseAdapter {

    private final DF_Fonts myFonts = new DF_Fonts();
    private final SettingsSharedPreference mySharedPref = new SettingsSharedPreference();
    private final Context mContext;
    /**
     * This is the activity's own list, not a copy, so the activity's clear and refill change what
     * this adapter shows.
     */
    private final List<EMI_Doc_Adapter_Items> myList;

    @Override
    public int getCount() {
        return myList.size();
    }

    @Override
    public Object getItem(int position) {
        return myList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id. The activity's click handler uses the position
        // to index myList.
        return position;
    }

    public EMI_DocFiles_Adapter(Context mContext, List<EMI_Doc_Adapter_Items> myList) {
        this.mContext = mContext;
        this.myList = myList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The colours are looked up on every row draw. They are used only for the "Selected" mark.
        final Integer ColorGreen = ContextCompat.getColor(mContext, R.color.color_Green500);
        final Integer ColorWhite = ContextCompat.getColor(mContext, R.color.color_White);

        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflating with no parent is why the row gets its layout parameters from the ListView
            // only when it is attached.
            convertView = View.inflate(mContext, R.layout.emi_display_docfiles_listview, null);
            viewHolder = new ViewHolder();

            viewHolder.FileNameValue = (TextView) convertView.findViewById(R.id.EMI_myDocFileNameValue);
            viewHolder.EMI_BankValue = (TextView) convertView.findViewById(R.id.EMI_myDocBankNameValue);
            viewHolder.FileTypeValue = (TextView) convertView.findViewById(R.id.EMI_myDocFileTypeValue);
            viewHolder.FileDateValue = (TextView) convertView.findViewById(R.id.EMI_myDocFileDateValue);
            viewHolder.FileSizeValue = (TextView) convertView.findViewById(R.id.EMI_myDocFileSizeValue);
            viewHolder.ClickToChange = (TextView) convertView.findViewById(R.id.EMI_TextViewClickForMore);
            viewHolder.EMI_AmountValue = (TextView) convertView.findViewById(R.id.EMI_TextViewTitleValue);
            viewHolder.FileName = (TextView) convertView.findViewById(R.id.EMI_myDocFileName);
            viewHolder.EMI_Bank = (TextView) convertView.findViewById(R.id.EMI_myDocBankName);
            viewHolder.FileType = (TextView) convertView.findViewById(R.id.EMI_myDocFileType);
            viewHolder.FileDate = (TextView) convertView.findViewById(R.id.EMI_myDocFileDate);
            viewHolder.FileSize = (TextView) convertView.findViewById(R.id.EMI_myDocFileSize);


            // Value fields use font style 3 and label fields use style 10. A recycled view keeps
            // them, so they are set only here.
            viewHolder.FileNameValue.setTypeface(myFonts.Font(mContext, 3));
            viewHolder.EMI_BankValue.setTypeface(myFonts.Font(mContext, 3));
            viewHolder.FileTypeValue.setTypeface(myFonts.Font(mContext, 3));
            viewHolder.FileDateValue.setTypeface(myFonts.Font(mContext, 3));
            viewHolder.FileSizeValue.setTypeface(myFonts.Font(mContext, 3));
            viewHolder.EMI_AmountValue.setTypeface(myFonts.Font(mContext, 3));

            viewHolder.FileName.setTypeface(myFonts.Font(mContext, 10));
            viewHolder.EMI_Bank.setTypeface(myFonts.Font(mContext, 10));
            viewHolder.FileType.setTypeface(myFonts.Font(mContext, 10));
            viewHolder.FileDate.setTypeface(myFonts.Font(mContext, 10));
            viewHolder.FileSize.setTypeface(myFonts.Font(mContext, 10));

            // The holder goes in the tag so a recycled convertView gives back its fields without
            // further lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The match is by file name alone, which is what the activity stores in the preference.
        final String DocFileName = myList.get(position).getFilePath();
        if (DocFileName.equals(mySharedPref.getPref(mContext,"DOC_ACTIVITY_SET_SELECTED_FILE",""))) {
            viewHolder.ClickToChange.setBackgroundColor(ColorGreen);
            viewHolder.ClickToChange.setText("Selected");
            viewHolder.ClickToChange.setTextColor(ColorWhite);
            // The stored pick is cleared right after marking, so a later redraw of this row, such
            // as after scrolling, shows "Tap to select" again.
            mySharedPref.setPref(mContext,"DOC_ACTIVITY_SET_SELECTED_FILE","");
        } else {
            // A recycled row may carry another file's mark, so it gets the layout's look back.
            viewHolder.ClickToChange.setBackgroundResource(0);
            viewHolder.ClickToChange.setText("Tap to select");
            // Reusing the label's colours gives the prompt text the same look as the labels.
            viewHolder.ClickToChange.setTextColor(viewHolder.FileName.getTextColors());
        }
        viewHolder.FileNameValue.setText(myList.get(position).getFileName());
        viewHolder.EMI_BankValue.setText(myList.get(position).getEMI_Bank());
        viewHolder.EMI_AmountValue.setText(myList.get(position).getEMI_Amount());
        viewHolder.FileTypeValue.setText(myList.get(position).getFileType());
        viewHolder.FileDateValue.setText(myList.get(position).getFileDate());
        viewHolder.FileSizeValue.setText(myList.get(position).getFileSize());
        return convertView;
    }

    /**
     * Caches the row's TextViews: the fields ending in Value show the entry's data, and the others
     * are static labels that are only given a font.
     */
    class ViewHolder {

        TextView FileNameValue, EMI_BankValue, FileTypeValue, FileDateValue, FileSizeValue, EMI_AmountValue, ClickToChange;
        TextView FileName, EMI_Bank, FileType, FileDate, FileSize;
    }
}
