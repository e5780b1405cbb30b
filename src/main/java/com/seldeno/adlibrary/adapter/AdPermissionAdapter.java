/*
 * Binds each CharSequence item to the tv_name TextView of its row. It can prefix a 1-based number,
 * and it gives only the first data row top padding. The padding and numbering fields are read on
 * every bind, so changes affect rows bound afterwards.
 */
package com.seldeno.adlibrary.adapter;

import android.widget.TextView;

import com.seldeno.adlibrary.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class AdPermissionAdapter extends BaseQuickAdapter<CharSequence, BaseViewHolder> {
    /**
     * Values are passed straight to View.setPadding. topPadding applies only to the first data
     * row, while sidePadding and bottomPadding apply to every row.
     */
    int topPadding, bottomPadding, sidePadding;
    boolean numbered;

    @Override
    protected void convert(BaseViewHolder helper, CharSequence cs) {
        // The row's own place in the data, so duplicate texts keep their own number and padding.
        // Position 0 gives "1.text".
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        TextView tv = helper.getView(R.id.tv_name);
        // Header rows are subtracted above, so position 0 is the first data row. For example, with
        // one header, layout position 1 maps to 0 and gets topPadding.
        if (position == 0) {
            tv.setPadding(sidePadding, topPadding, sidePadding, bottomPadding);
        } else {
            tv.setPadding(sidePadding, 0, sidePadding, bottomPadding);
        }
        String line;
        if (numbered) {
            line = (position + 1) + "." + cs;
        } else {
            // The concatenation turns the CharSequence into a String, so a null item is shown as
            // the text "null".
            line = cs + "";
        }
        helper.setText(R.id.tv_name, line);
    }

    protected AdPermissionAdapter() {
        super(0);
    }
}
