/*
 * Binds FD screenshot items to list rows. getView inflates the row layout only when no recycled
 * row is passed in, looks up its eleven TextViews into a ViewHolder kept as the row's tag, and
 * sets their typefaces at that point. Every call then writes the item's six display strings into
 * the value views. The label views get only a typeface here and no text, and the item's file path
 * is never shown.
 */
package com.raldara.moneymatters.ad.my_Portfolio.fd;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raldara.moneymatters.ad.R;
import com.raldara.moneymatters.ad.df_Classes.DF_Fonts;

import java.util.List;

class FD_ScreenShots_Adapter extends BaseAdapter {

    private final Context mContext;
    /**
     * Held by reference from the fragment, which clears and refills this same list object before
     * building a new adapter; any position passed in must stay below its size.
     */
    private final List<FD_ScreenShots_Adapter_Items> myList;
    private final DF_Fonts myFonts = new DF_Fonts();

    public FD_ScreenShots_Adapter(Context mContext, List<FD_ScreenShots_Adapter_Items> mList) {
        this.mContext = mContext;
        this.myList = mList;
    }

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
        // The position doubles as the id, so ids change whenever the list is rebuilt in a
        // different order.
        return position;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        ViewHolder holder;

        // Typefaces are set only in this branch because they never change per item; a recycled row
        // keeps the fonts it got when it was inflated.
        if (row == null) {
            row = View.inflate(mContext, R.layout.fd_screenshots_listview, null);

            holder = new ViewHolder();
            holder.FileNameValue = row.findViewById(R.id.FD_myScreenShotsFileNameValue);
            holder.FD_BankValue = row.findViewById(R.id.FD_myScreenShotsBankNameValue);
            holder.FileTypeValue = row.findViewById(R.id.FD_myScreenShotsFileTypeValue);
            holder.FileDateValue = row.findViewById(R.id.FD_myScreenShotsFileDateValue);
            holder.FileSizeValue = row.findViewById(R.id.FD_myScreenShotsFileSizeValue);
            // The amount value view is found by the FD_TextViewTitleValue id, so the amount
            // appears wherever that id sits in the row layout.
            holder.FD_AmountValue = row.findViewById(R.id.FD_TextViewTitleValue);
            holder.FileName = row.findViewById(R.id.FD_myScreenShotsFileName);
            holder.FD_Bank = row.findViewById(R.id.FD_myScreenShotsBankName);
            holder.FileType = row.findViewById(R.id.FD_myScreenShotsFileType);
            holder.FileDate = row.findViewById(R.id.FD_myScreenShotsFileDate);
            holder.FileSize = row.findViewById(R.id.FD_myScreenShotsFileSize);

            // Value views get font 3 and label views font 10.
            holder.FileNameValue.setTypeface(myFonts.Font(mContext, 3));
            holder.FD_BankValue.setTypeface(myFonts.Font(mContext, 3));
            holder.FileTypeValue.setTypeface(myFonts.Font(mContext, 3));
            holder.FileDateValue.setTypeface(myFonts.Font(mContext, 3));
            holder.FileSizeValue.setTypeface(myFonts.Font(mContext, 3));
            holder.FD_AmountValue.setTypeface(myFonts.Font(mContext, 3));
            holder.FileName.setTypeface(myFonts.Font(mContext, 10));
            holder.FD_Bank.setTypeface(myFonts.Font(mContext, 10));
            holder.FileType.setTypeface(myFonts.Font(mContext, 10));
            holder.FileDate.setTypeface(myFonts.Font(mContext, 10));
            holder.FileSize.setTypeface(myFonts.Font(mContext, 10));

            // The tag is what lets the else branch get the cached views back from a recycled row.
            row.setTag(holder);
        } else
            holder = (ViewHolder) row.getTag();

        // Text is rewritten on every call, because a recycled row still holds the previous item's
        // strings.
        holder.FileNameValue.setText(myList.get(position).getFileName());
        holder.FD_BankValue.setText(myList.get(position).getFD_Bank());
        holder.FD_AmountValue.setText(myList.get(position).getFD_Amount());
        holder.FileTypeValue.setText(myList.get(position).getFileType());
        holder.FileDateValue.setText(myList.get(position).getFileDate());
        holder.FileSizeValue.setText(myList.get(position).getFileSize());

        return row;
    }

    /**
     * Five label and value pairs, plus the amount value, which has no label view here.
     */
    class ViewHolder {
        TextView FileName, FileNameValue;
        TextView FD_Bank, FD_BankValue;
        TextView FD_AmountValue, FileType;
        TextView FileTypeValue, FileDate;
        TextView FileDateValue, FileSize;
        TextView FileSizeValue;
    }
}
