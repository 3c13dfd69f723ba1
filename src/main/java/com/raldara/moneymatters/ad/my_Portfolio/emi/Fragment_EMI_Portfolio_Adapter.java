/*
 * Binds a list of EMI portfolio items to rows of an Android list view. getView inflates the row
 * layout only when no recycled row is passed in. It caches that row's twelve TextViews in a
 * ViewHolder stored as the row's tag. On every call it copies the six values of the item at that
 * position into the value views and applies the typefaces again. The list is kept by reference, so
 * items the caller adds or removes show up only after the list view is told to refresh.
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

class Fragment_EMI_Portfolio_Adapter extends BaseAdapter {

    /**
     * Used both to inflate rows and to look up typefaces.
     */
    private final Context mContext;
    /**
     * Shared with the caller and read on every getCount and getView call, so any position the list
     * view asks for must stay below its size.
     */
    private final List<Fragment_EMI_Portfolio_Adapter_Items> myList;
    private final DF_Fonts myFonts = new DF_Fonts();

    public Fragment_EMI_Portfolio_Adapter(Context mContext, List<Fragment_EMI_Portfolio_Adapter_Items> mList) {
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
        // The position doubles as the id, so an id only stays tied to an item while the list order
        // is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A null convertView means the list view has no recycled row to offer, so the layout is
        // inflated and each view is looked up once; later calls reach the same views through the
        // tag without findViewById.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.emi_my_portfolio_listview, null);

            holder = new ViewHolder();
            holder.TitleValue = convertView.findViewById(R.id.EMI_TextViewTitleValue);
            holder.NameValue = convertView.findViewById(R.id.EMI_TextViewNameValue);
            holder.AmountValue = convertView.findViewById(R.id.EMI_TextViewLoanAmountValue);
            holder.RateValue = convertView.findViewById(R.id.EMI_TextViewRateOFInterestValue);
            holder.TimeValue = convertView.findViewById(R.id.EMI_TextViewTimeValue);
            holder.EmiValue = convertView.findViewById(R.id.EMI_TextViewEMIValue);
            holder.Click = convertView.findViewById(R.id.EMI_TextViewClickForMore);
            holder.Name = convertView.findViewById(R.id.EMI_TextViewName);
            holder.Amount = convertView.findViewById(R.id.EMI_TextViewLoanAmount);
            holder.Rate = convertView.findViewById(R.id.EMI_TextViewRateOFInterest);
            holder.Time = convertView.findViewById(R.id.EMI_TextViewTime);
            holder.Emi = convertView.findViewById(R.id.EMI_TextViewEMI);

            // The tag is what lets the else branch below get the same TextViews back from a
            // recycled row.
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        // Every value view is rewritten on each call, because a recycled row still shows the text
        // of the item it displayed last.
        holder.TitleValue.setText(myList.get(position).getTitle());
        holder.NameValue.setText(myList.get(position).getName());
        holder.AmountValue.setText(myList.get(position).getLoanAmount());
        holder.RateValue.setText(myList.get(position).getRateOfInterest());
        holder.TimeValue.setText(myList.get(position).getTime());
        holder.EmiValue.setText(myList.get(position).getEMI());

        // The value views get font 3 and the label views font 10; unlike the FD screenshot
        // adapter, these run on every bind, recycled row or not.
        holder.TitleValue.setTypeface(myFonts.Font(mContext, 3));
        holder.NameValue.setTypeface(myFonts.Font(mContext, 3));
        holder.AmountValue.setTypeface(myFonts.Font(mContext, 3));
        holder.RateValue.setTypeface(myFonts.Font(mContext, 3));
        holder.TimeValue.setTypeface(myFonts.Font(mContext, 3));
        holder.EmiValue.setTypeface(myFonts.Font(mContext, 3));
        holder.Click.setTypeface(myFonts.Font(mContext, 10));
        holder.Name.setTypeface(myFonts.Font(mContext, 10));
        holder.Amount.setTypeface(myFonts.Font(mContext, 10));
        holder.Rate.setTypeface(myFonts.Font(mContext, 10));
        holder.Time.setTypeface(myFonts.Font(mContext, 10));
        holder.Emi.setTypeface(myFonts.Font(mContext, 10));

        return convertView;
    }

    /**
     * Holds each label view with its value view, plus the click prompt and the title value; an id
     * missing from the layout leaves a field null, and the matching setText or setTypeface then
     * throws.
     */
    class ViewHolder {
        TextView Name, NameValue;
        TextView Amount, AmountValue;
        TextView Rate, RateValue;
        TextView Time, TimeValue;
        TextView Emi, EmiValue;
        TextView Click;
        TextView TitleValue;
    }
}
