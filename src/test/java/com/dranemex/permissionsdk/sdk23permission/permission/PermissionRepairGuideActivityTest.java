/*
 * Checks the permission repair guide: the integer under "permission_repair_key" picks which
 * permission the dialog talks about, and with no extra the storage wording is used. For each kind
 * the test reads the title, the bracketed tag, the request line, and an info line whose appended
 * part is coloured by a single span. A last test checks that both the close button and a tap on
 * the backdrop finish the dialog.
 */
package com.dranemex.permissionsdk.sdk23permission.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.dranemex.permissionsdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PermissionRepairGuideActivityTest {

    /**
     * A null kind adds no extra at all, which is how the default storage case is reached, rather
     * than passing a value.
     */
    private static PermissionRepairGuideActivity start(Integer repairKind) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PermissionRepairGuideActivity.class);
        if (repairKind != null) {
            intent.putExtra("permission_repair_key", repairKind);
        }
        return Robolectric.buildActivity(PermissionRepairGuideActivity.class, intent).setup().get();
    }

    private static CharSequence text(PermissionRepairGuideActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText();
    }

    @Test
    public void eachKindShowsItsTitleTagRequestAndRedInfoLine() {
        // Each row holds the kind, the expected title, the tag, the request line and the string
        // resource for the coloured part; the null row expects the storage texts.
        Object[][] kinds = {
                {1003, "日历权限", "[日历]", "申请日历权限", R.string.perssion_folder_calendar_info1},
                {1005, "健身运动权限", "[健身运动]", "申请健身运动权限", R.string.perssion_folder_sport_info1},
                {1012, "相机", "[相机权限]", "申请相机权限", R.string.perssion_camera_for_all_info},
                {null, "存储权限", "[存储]", "申请存储权限", R.string.perssion_storage_for_all_info},
        };
        for (Object[] kind : kinds) {
            PermissionRepairGuideActivity activity = start((Integer) kind[0]);
            assertEquals(kind[1], text(activity, R.id.pic_permission_dialog_title_tv).toString());
            assertEquals(kind[2], text(activity, R.id.repair_permission_tv).toString());
            assertEquals(kind[3], text(activity, R.id.pic_permission_dialog_text).toString());

            Spanned info = (Spanned) text(activity, R.id.pic_permission_dialog_info_tv);
            String red = activity.getString((Integer) kind[4]);
            // The info line is the shared folder intro followed by the kind's own sentence, joined
            // with nothing between them.
            assertEquals(activity.getString(R.string.perssion_folder_info) + red, info.toString());
            ForegroundColorSpan[] spans = info.getSpans(0, info.length(), ForegroundColorSpan.class);
            // Exactly one foreground span, in the colour 0xFFEB5757, covering just the appended
            // sentence and not the shared intro.
            assertEquals(1, spans.length);
            assertEquals(0xFFEB5757, spans[0].getForegroundColor());
            assertEquals(red, info.subSequence(info.getSpanStart(spans[0]), info.getSpanEnd(spans[0])).toString());
        }
    }

    @Test
    public void closeOrBackgroundTapFinishes() {
        PermissionRepairGuideActivity closed = start(1003);
        assertFalse(closed.isFinishing());
        closed.findViewById(R.id.pic_permission_dialog_close).performClick();
        assertTrue(closed.isFinishing());

        PermissionRepairGuideActivity background = start(null);
        // A tap on the root layout closes the dialog just like the close button.
        background.findViewById(R.id.pic_permission_dialog_main).performClick();
        assertTrue(background.isFinishing());
    }
}
