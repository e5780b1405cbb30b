/*
 * Tests the temporary permission overlay: with no "tips_come_from" extra it shows only the storage
 * tip, and with any value it also shows the camera and voice parts, each joined from string
 * resources. Closing happens either by tapping the root layout or through an EventBusManager post
 * under the "pic_picmainviewmodel_message" tag. Because the bus outlives each activity, the last
 * test checks that one overlay going away does not take the other subscribers with it.
 */
package com.dranemex.permissionsdk.sdk23permission.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dranemex.permissionsdk.R;
import com.dranemex.permissionsdk.sdk23permission.PermissionEvent;
import com.jess.arms.integration.EventBusManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PermissionTempMessageActivityTest {

    private static PermissionTempMessageActivity start(String comeFrom) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PermissionTempMessageActivity.class);
        if (comeFrom != null) {
            intent.putExtra("tips_come_from", comeFrom);
        }
        return Robolectric.buildActivity(PermissionTempMessageActivity.class, intent).setup().get();
    }

    private static String text(PermissionTempMessageActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsStorageTipsAloneAndTapFinishes() {
        PermissionTempMessageActivity activity = start(null);
        // The content is the folder intro followed by the storage sentence, and both extra
        // sections stay GONE.
        assertEquals(activity.getString(R.string.perssion_folder_info) + activity.getString(R.string.perssion_folder_info1),
                text(activity, R.id.tips_for_content));
        assertEquals(View.GONE, activity.findViewById(R.id.tips_for_camera_title).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tips_for_voice_content).getVisibility());

        // A tap anywhere on the root layout finishes the overlay.
        activity.findViewById(R.id.pic_permission_message_relativeLayout).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withComeFromAlsoShowsCameraAndVoiceParts() {
        // Any non-null origin value shows all four camera and voice views; the value itself is not
        // checked.
        PermissionTempMessageActivity activity = start("pic");
        for (int id : new int[]{R.id.tips_for_camera_title, R.id.tips_for_camera_content,
                R.id.tips_for_voice_title, R.id.tips_for_voice_content}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        // The camera and voice contents reuse the same folder intro, each followed by its own
        // sentence.
        assertEquals(activity.getString(R.string.perssion_folder_info) + activity.getString(R.string.perssion_camera_info1),
                text(activity, R.id.tips_for_camera_content));
        assertEquals(activity.getString(R.string.perssion_folder_info) + activity.getString(R.string.perssion_sound_info1),
                text(activity, R.id.tips_for_voice_content));
    }

    @Test
    public void permissionEventWithItsTagClosesTheOverlay() {
        PermissionTempMessageActivity activity = start(null);
        // another overlay closed by a tap leaves the other subscribers on the bus
        ActivityController<PermissionTempMessageActivity> closed = Robolectric.buildActivity(PermissionTempMessageActivity.class).setup();
        closed.get().findViewById(R.id.pic_permission_message_relativeLayout).performClick();
        // Destroying the closed overlay runs its teardown while the first overlay is still alive,
        // so the posts below show whether that first one is still subscribed.
        closed.pause().stop().destroy();
        // A PermissionEvent under another tag, and a non-event under the right tag, must both be
        // ignored.
        EventBusManager.getInstance().post(new PermissionEvent(1), "other_tag");
        EventBusManager.getInstance().post("not an event", "pic_picmainviewmodel_message");
        assertFalse(activity.isFinishing());

        // Only a PermissionEvent under the overlay's own tag closes it, and it does so at once,
        // inside post.
        EventBusManager.getInstance().post(new PermissionEvent(1), "pic_picmainviewmodel_message");
        assertTrue(activity.isFinishing());
    }
}
