/*
 * Feeds a ListView with one row per breakup item from a caller-supplied list, each row showing
 * serial number, interest, principal and closing amount. A row is inflated only when no view is
 * offered for reuse. At that point its four TextViews are found and given a typeface, then kept in
 * a ViewHolder stored as the row's tag. Every call writes the item's four strings into them.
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

class EMI_EMIBreakup_Adapter extends BaseAdapter {
    /**
     * Kept by reference, not copied, so later changes to the caller's list show up in getCount and
     * getView.
     */
    private final List<EMI_EMIBreakup_Adapter_Items> myList;
    private final Context mContext;
    private final DF_Fonts myFonts = new DF_Fonts();

    public EMI_EMIBreakup_Adapter(Context context, List<EMI_EMIBreakup_Adapter_Items> myList) {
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
        // The position doubles as the ID, so an ID names a row only while the list order stays the
        // same.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.emi_breakup_listview, null);
            viewHolder.tvSNo = (TextView) convertView.findViewById(R.id.textView_SNoValue);
            viewHolder.tvInterest = (TextView) convertView.findViewById(R.id.textView_InterestValue);
            viewHolder.tvPrincipal = (TextView) convertView.findViewById(R.id.textView_PrincipalValue);
            viewHolder.tvCloAmount = (TextView) convertView.findViewById(R.id.textView_CloAmountValue);
            viewHolder.tvSNo.setTypeface(myFonts.Font(convertView.getContext(), 10));
            viewHolder.tvInterest.setTypeface(myFonts.Font(convertView.getContext(), 10));
            viewHolder.tvPrincipal.setTypeface(myFonts.Font(convertView.getContext(), 10));
            viewHolder.tvCloAmount.setTypeface(myFonts.Font(convertView.getContext(), 10));
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Text is rewritten even on reused rows, so nothing from an earlier position stays on
        // screen; position must be inside the list or get throws.
        viewHolder.tvSNo.setText(myList.get(position).getSNo());
        viewHolder.tvInterest.setText(myList.get(position).getInterest());
        viewHolder.tvPrincipal.setText(myList.get(position).getPrincipal());
        viewHolder.tvCloAmount.setText(myList.get(position).getCloAmount());
        return convertView;
    }

    class ViewHolder {
        TextView tvSNo, tvCloAmount, tvPrincipal, tvInterest;
    }

}
