/*
 * Builds a vertical list of text rows, one per filter word, and makes it the content of a dialog
 * that extends the ad SDK's dislike dialog base. Each row's click handler captures its own word,
 * reports it to whatever listener is set at tap time, and then dismisses the dialog.
 */
package com.seldeno.adlibrary.view;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;

import java.util.List;

/** Lists an ad's dislike reasons; a tap on one tells the listener and closes the dialog. */
public class DislikeDialog extends TTDislikeDialogAbstract {

    public interface OnDislikeItemClickListener {
        void onItemClick(FilterWord filterWord);
    }

    /**
     * Read only when a row is tapped, so a listener set after construction still takes effect;
     * when it is null, a tap just dismisses.
     */
    private OnDislikeItemClickListener listener;

    public DislikeDialog(Activity activity, List<FilterWord> words) {
        super(activity);
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        // Rows follow the list's order, and an empty list gives a dialog with no rows.
        for (final FilterWord word : words) {
            TextView item = new TextView(activity);
            item.setText(word.getName());
            item.setPadding(40, 30, 40, 30);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(word);
                    }
                    dismiss();
                }
            });
            list.addView(item);
        }
        setContentView(list);
    }

    public void setOnDislikeItemClickListener(OnDislikeItemClickListener listener) {
        this.listener = listener;
    }
}
