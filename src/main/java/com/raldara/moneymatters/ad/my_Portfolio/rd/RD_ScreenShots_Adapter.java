/*
 * Binds a list of RD screenshot records to list rows. Each row is inflated once, its text views
 * are looked up and cached in a ViewHolder stored as the row's tag, and recycled rows only get
 * their text refreshed. getCount and getItem read straight from the list passed to the
 * constructor, and getItemId returns the position itself. Value labels and caption labels get two
 * different typefaces from DF_Fonts when a row is first built.
 */
package com.raldara.moneymatters.ad.my_Portfolio.rd;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raldara.moneymatters.ad.R;
import com.raldara.moneymatters.ad.df_Classes.DF_Fonts;

import java.util.List;

class RD_ScreenShots_Adapter extends BaseAdapter
{
    /**
     * The adapter keeps the reference it was given and makes no copy, so getCount and getView
     * reflect whatever that list holds at the moment they run.
     */
    private final List<RD_ScreenShots_Adapter_Items> myList;
    private final Context mContext;
    /**
     * One DF_Fonts instance serves every row; typefaces are requested from it only while a new row
     * is being built.
     */
    private final DF_Fonts myFonts = new DF_Fonts();

    public RD_ScreenShots_Adapter(Context mContext, List<RD_ScreenShots_Adapter_Items> myList)
    {
        this.mContext = mContext;
        this.myList = myList;
    }

    @Override
    public int getCount()
    {
        return myList.size();
    }

    @Override
    public Object getItem(int position)
    {
        return myList.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The position doubles as the id, so an id only stays tied to the same item while the list
        // order is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View v = convertView;
        ViewHolder holder;

        // A null convertView means no recycled row is available, so a new row is inflated and its
        // holder built; otherwise the holder saved on the recycled row is reused, skipping the
        // findViewById lookups.
        if (convertView == null)
        {
            v = View.inflate(mContext, R.layout.rd_screenshots_listview, null);

            holder = new ViewHolder();

            holder.FileNameValue = (TextView) v.findViewById(R.id.RD_myScreenShotsFileNameValue);
            holder.RD_BankValue = (TextView) v.findViewById(R.id.RD_myScreenShotsBankNameValue);
            holder.FileTypeValue = (TextView) v.findViewById(R.id.RD_myScreenShotsFileTypeValue);
            holder.FileDateValue = (TextView) v.findViewById(R.id.RD_myScreenShotsFileDateValue);
            holder.FileSizeValue = (TextView) v.findViewById(R.id.RD_myScreenShotsFileSizeValue);
            holder.RD_AmountValue = (TextView) v.findViewById(R.id.RD_TextViewTitleValue);

            holder.FileName = (TextView) v.findViewById(R.id.RD_myScreenShotsFileName);
            holder.RD_Bank = (TextView) v.findViewById(R.id.RD_myScreenShotsBankName);
            holder.FileType = (TextView) v.findViewById(R.id.RD_myScreenShotsFileType);
            holder.FileDate = (TextView) v.findViewById(R.id.RD_myScreenShotsFileDate);
            holder.FileSize = (TextView) v.findViewById(R.id.RD_myScreenShotsFileSize);

            // Typefaces are applied only here, on creation; recycled rows keep the fonts they were
            // given the first time.
            holder.FileNameValue.setTypeface(myFonts.Font(mContext, 3));
            holder.RD_BankValue.setTypeface(myFonts.Font(mContext, 3));
            holder.FileTypeValue.setTypeface(myFonts.Font(mContext, 3));
            holder.FileDateValue.setTypeface(myFonts.Font(mContext, 3));
            holder.FileSizeValue.setTypeface(myFonts.Font(mContext, 3));
            holder.RD_AmountValue.setTypeface(myFonts.Font(mContext, 3));

            holder.FileName.setTypeface(myFonts.Font(mContext, 10));
            holder.RD_Bank.setTypeface(myFonts.Font(mContext, 10));
            holder.FileType.setTypeface(myFonts.Font(mContext, 10));
            holder.FileDate.setTypeface(myFonts.Font(mContext, 10));
            holder.FileSize.setTypeface(myFonts.Font(mContext, 10));

            // The tag must be set here because the else branch casts getTag back to ViewHolder on
            // later calls.
            v.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) v.getTag();
        }

        // All six value labels are rebound on every call, so a recycled row never shows the
        // previous item's data; the caption labels are never given text here.
        holder.FileNameValue.setText(myList.get(position).getFileName());
        holder.RD_BankValue.setText(myList.get(position).getRD_Bank());
        holder.RD_AmountValue.setText(myList.get(position).getRD_Amount());
        holder.FileTypeValue.setText(myList.get(position).getFileType());
        holder.FileDateValue.setText(myList.get(position).getFileDate());
        holder.FileSizeValue.setText(myList.get(position).getFileSize());

        return v;
    }


    /**
     * Cached row views: the first group shows per-item values, the second group holds the
     * captions, which are only touched for their typeface; the amount value has no caption field.
     */
    class ViewHolder
    {
        TextView FileNameValue;
        TextView RD_BankValue;
        TextView RD_AmountValue;
        TextView FileTypeValue;
        TextView FileDateValue;
        TextView FileSizeValue;

        TextView FileName;
        TextView RD_Bank;
        TextView FileType;
        TextView FileDate;
        TextView FileSize;
    }

}
