/*
 * Adapts the screenshot list from EMI_MyScreenShots to ListView rows, showing loan name, bank,
 * amount, file type, date and size. Each inflated row holds six value TextViews, set on every
 * bind, and five caption TextViews whose text comes from the layout and which only get a typeface.
 * A ViewHolder in the row's tag saves repeating the lookups when a row is reused.
 */
package com.raldara.moneymatters.ad.my_Portfolio.emi;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raldara.moneymatters.ad.R;
import com.raldara.moneymatters.ad.df_Classes.DF_Fonts;

import java.util.List;

class EMI_ScreenShots_Adapter extends BaseAdapter {

    /**
     * The fragment's own myList, shared by reference, so items it adds show up here on the next
     * getCount.
     */
    private final List<EMI_ScreenShots_Adapter_Items> myList;
    /**
     * EMI_MyScreenShots passes the application context here; it is used for inflation and for
     * fonts.
     */
    private final Context mContext;
    private final DF_Fonts myFonts = new DF_Fonts();


    public EMI_ScreenShots_Adapter(Context context, List<EMI_ScreenShots_Adapter_Items> myList) {
        this.mContext = context;
        this.myList = myList;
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
        // Position serves as the ID; no item carries an ID of its own.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.emi_screenshots_listview, null);

            viewHolder.FileNameValue = (TextView) convertView.findViewById(R.id.EMI_myScreenShotsFileNameValue);
            viewHolder.EMI_BankValue = (TextView) convertView.findViewById(R.id.EMI_myScreenShotsBankNameValue);
            viewHolder.FileTypeValue = (TextView) convertView.findViewById(R.id.EMI_myScreenShotsFileTypeValue);
            viewHolder.FileDateValue = (TextView) convertView.findViewById(R.id.EMI_myScreenShotsFileDateValue);
            viewHolder.FileSizeValue = (TextView) convertView.findViewById(R.id.EMI_myScreenShotsFileSizeValue);
            // The amount goes into the view with the title id, not a separate amount id.
            viewHolder.EMI_AmountValue = (TextView) convertView.findViewById(R.id.EMI_TextViewTitleValue);

            viewHolder.FileName = (TextView) convertView.findViewById(R.id.EMI_myScreenShotsFileName);
            viewHolder.EMI_Bank = (TextView) convertView.findViewById(R.id.EMI_myScreenShotsBankName);
            viewHolder.FileType = (TextView) convertView.findViewById(R.id.EMI_myScreenShotsFileType);
            viewHolder.FileDate = (TextView) convertView.findViewById(R.id.EMI_myScreenShotsFileDate);
            viewHolder.FileSize = (TextView) convertView.findViewById(R.id.EMI_myScreenShotsFileSize);

            // Values use font argument 3 and captions argument 10, set once when the row is
            // inflated.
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

            // Storing the holder as the tag is what lets the else branch find the views of a
            // reused row.
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // All six values are reset on each bind, so a reused row never shows another item's data;
        // FilePath is not shown.
        viewHolder.FileNameValue.setText(myList.get(position).getFileName());
        viewHolder.EMI_BankValue.setText(myList.get(position).getEMI_Bank());
        viewHolder.EMI_AmountValue.setText(myList.get(position).getEMI_Amount());
        viewHolder.FileTypeValue.setText(myList.get(position).getFileType());
        viewHolder.FileDateValue.setText((myList.get(position).getFileDate()));
        viewHolder.FileSizeValue.setText(myList.get(position).getFileSize());

        return convertView;
    }

    class ViewHolder {
        /**
         * Six value views and five captions; the amount has no caption view here.
         */
        TextView FileNameValue, EMI_BankValue, FileTypeValue, FileDateValue, FileSizeValue, EMI_AmountValue, FileName, EMI_Bank, FileType, FileDate, FileSize;
    }
}
