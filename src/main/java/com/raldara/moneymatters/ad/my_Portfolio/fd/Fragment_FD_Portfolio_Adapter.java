/*
 * Turns a list of FD items into ListView rows. Each new row is inflated from
 * fd_my_portfolio_listview, its twelve TextViews are looked up once and kept in a ViewHolder
 * stored as the row's tag, and recycled rows reuse that holder. getView then copies six strings
 * from the item at the position into the value views and sets the typefaces from DF_Fonts: code 3
 * for the values, and code 10 for the labels and the click text. The adapter keeps the caller's
 * list object itself, not a copy.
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

class Fragment_FD_Portfolio_Adapter extends BaseAdapter

{

    /**
     * One DF_Fonts instance serves every getView call, and it is asked for a typeface twelve times
     * per row.
     */
    private final DF_Fonts myFonts = new DF_Fonts();

    private final Context mContext;
    private final List<Fragment_FD_Portfolio_Adapter_Items> myList;


    public Fragment_FD_Portfolio_Adapter(Context context, List<Fragment_FD_Portfolio_Adapter_Items> adapterItemsList)

    {

        mContext = context;
        myList = adapterItemsList;

    }

    @Override
    public int getCount()

    {

        // An empty list gives 0, so the ListView asks for no rows and getView is never called.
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

        // The row's position is used as its id, so ids shift when items are inserted or removed;
        // the record's own ID is kept in the item and read through getID.
        return position;

    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent)

    {

        ViewHolder mViewHolder;

        // The ListView passes null when it has no old row to recycle, so only then is a row
        // inflated and its views looked up.
        if (convertView == null)

        {

            // Inflated with a null parent, so the layout is built without attaching it; the
            // ListView adds the returned view itself.
            convertView = View.inflate(mContext, R.layout.fd_my_portfolio_listview, null);

            mViewHolder = new ViewHolder();

            mViewHolder.TitleValue = ((TextView) convertView.findViewById(R.id.FD_TextViewTitleValue));
            mViewHolder.NameValue = ((TextView) convertView.findViewById(R.id.FD_TextViewNameValue));
            mViewHolder.AmountValue = ((TextView) convertView.findViewById(R.id.FD_TextViewLoanAmountValue));
            mViewHolder.RateValue = ((TextView) convertView.findViewById(R.id.FD_TextViewRateOFInterestValue));
            mViewHolder.TimeValue = ((TextView) convertView.findViewById(R.id.FD_TextViewTimeValue));
            mViewHolder.FDValue = ((TextView) convertView.findViewById(R.id.FD_TextViewFDValue));
            mViewHolder.Click = ((TextView) convertView.findViewById(R.id.FD_TextViewClickForMore));
            mViewHolder.Name = ((TextView) convertView.findViewById(R.id.FD_TextViewName));
            mViewHolder.Amount = ((TextView) convertView.findViewById(R.id.FD_TextViewLoanAmount));
            mViewHolder.Rate = ((TextView) convertView.findViewById(R.id.FD_TextViewRateOFInterest));
            mViewHolder.Time = ((TextView) convertView.findViewById(R.id.FD_TextViewTime));
            mViewHolder.FD = ((TextView) convertView.findViewById(R.id.FD_TextViewFD));

            // The holder is stored as the tag so a recycled row can skip every findViewById call.
            convertView.setTag(mViewHolder);

        }

        else

        {
            // A recycled row always came from this adapter, so its tag is the ViewHolder set above
            // and the cast holds.
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        // All six values are written on every call, because a recycled row still shows the
        // previous item's text; for example, row 0 reused for position 7 must get item 7's title.
        mViewHolder.TitleValue.setText(myList.get(position).getTitle());
        mViewHolder.NameValue.setText(myList.get(position).getName());
        // The amount view is filled from getLoanAmount, whose field is named LoanAmount.
        mViewHolder.AmountValue.setText(myList.get(position).getLoanAmount());
        mViewHolder.RateValue.setText(myList.get(position).getRateOfInterest());
        mViewHolder.TimeValue.setText(myList.get(position).getTime());
        mViewHolder.FDValue.setText(myList.get(position).getFD());

        // Typefaces are reset on every call, recycled rows included; values use font code 3.
        mViewHolder.TitleValue.setTypeface(myFonts.Font(mContext, 3));
        mViewHolder.NameValue.setTypeface(myFonts.Font(mContext, 3));
        mViewHolder.AmountValue.setTypeface(myFonts.Font(mContext, 3));
        mViewHolder.RateValue.setTypeface(myFonts.Font(mContext, 3));
        mViewHolder.TimeValue.setTypeface(myFonts.Font(mContext, 3));
        mViewHolder.FDValue.setTypeface(myFonts.Font(mContext, 3));
        // The click text and the five label views use font code 10.
        mViewHolder.Click.setTypeface(myFonts.Font(mContext, 10));
        mViewHolder.Name.setTypeface(myFonts.Font(mContext, 10));
        mViewHolder.Amount.setTypeface(myFonts.Font(mContext, 10));
        mViewHolder.Rate.setTypeface(myFonts.Font(mContext, 10));
        mViewHolder.Time.setTypeface(myFonts.Font(mContext, 10));
        mViewHolder.FD.setTypeface(myFonts.Font(mContext, 10));

        return convertView;

    }


    /**
     * Holds the row's views so that scrolling needs no repeated view lookups; six fields are the
     * value views and six are the fixed labels plus the click text.
     */
    class ViewHolder

    {

        TextView TitleValue;
        TextView NameValue;
        TextView AmountValue;
        TextView RateValue;
        TextView TimeValue;
        TextView FDValue;
        TextView Name;
        TextView Amount;
        TextView Rate;
        TextView Time;
        TextView FD;
        TextView Click;


    }


}
