/*
 * Robolectric tests check that the built app's manifest and resources resolve as expected. They
 * cover the package name, label and icon, and a custom permission that must be both defined with
 * signature protection and requested by the app. They also check that every generated resource
 * constant maps back to a resource with the same name and type, and that several layouts inflate
 * into exact widget classes. A shared helper does the widget-class checks.
 */
package com.zentafen.morizhange.uc;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.*;
import java.lang.reflect.Field;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Each test gets a new instance, so these fields are rebuilt for every test from Robolectric's
     * application.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final LayoutInflater inflater = LayoutInflater.from(app);

    /**
     * Compares exact runtime classes, so a subclass fails, for example a CheckBox where a Button
     * is expected. An id that is missing from the tree throws a NullPointerException instead of
     * failing an assertion.
     */
    private static void assertViews(View root, Class<?> type, int... ids) {
        for (int id : ids) assertEquals(type, root.findViewById(id).getClass());
    }

    @Test
    public void hostLoadsTheApp() {
        assertEquals("com.zentafen.morizhange.uc", app.getPackageName());
        assertEquals(app.getString(R.string.app_name), app.getApplicationInfo().loadLabel(app.getPackageManager()).toString());
        assertEquals(R.drawable.app_icon, app.getApplicationInfo().icon);
    }

    @Test
    public void jpushPermissionIsDeclaredAndRequested() throws Exception {
        PackageManager pm = app.getPackageManager();
        // Throws NameNotFoundException if the manifest does not define the permission, which is
        // why the test declares Exception.
        PermissionInfo info = pm.getPermissionInfo(Manifest.permission.JPUSH_MESSAGE, 0);
        assertEquals(app.getPackageName(), info.packageName);
        // getProtection keeps only the base protection level and drops extra flag bits.
        assertEquals(PermissionInfo.PROTECTION_SIGNATURE, info.getProtection());
        String[] requested = pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        assertTrue(Arrays.asList(requested).contains(Manifest.permission.JPUSH_MESSAGE));
    }

    @Test
    public void everyRIdNamesItsResource() throws Exception {
        // Iterates the public nested classes of R, such as id and layout, reading each field
        // statically through getInt(null).
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                assertEquals(field.getName(), app.getResources().getResourceEntryName(field.getInt(null)));
                // The nested class name, for example "layout", must equal the resource type name.
                assertEquals(type.getSimpleName(), app.getResources().getResourceTypeName(field.getInt(null)));
            }
        }
    }

    @Test
    public void updateDialogInflatesWithItsControls() {
        View dialog = inflater.inflate(R.layout.umeng_update_dialog, null);
        assertEquals(R.id.umeng_update_frame, dialog.getId());
        assertViews(dialog, ImageView.class, R.id.umeng_update_wifi_indicator);
        assertViews(dialog, TextView.class, R.id.umeng_update_content);
        assertViews(dialog, CheckBox.class, R.id.umeng_update_id_check);
        assertViews(dialog, Button.class, R.id.umeng_update_id_close, R.id.umeng_update_id_ok, R.id.umeng_update_id_cancel, R.id.umeng_update_id_ignore);
    }

    @Test
    public void downloadNotificationAppliesAsRemoteViews() {
        // Applying through RemoteViews runs its view-class restrictions, so this confirms the
        // layout is usable in a notification.
        View shown = new RemoteViews(app.getPackageName(), R.layout.umeng_common_download_notification).apply(app, null);
        assertViews(shown, ImageView.class, R.id.umeng_common_icon_view);
        assertViews(shown, LinearLayout.class, R.id.umeng_common_notification_controller, R.id.umeng_common_notification);
        assertViews(shown, Button.class, R.id.umeng_common_rich_notification_continue, R.id.umeng_common_rich_notification_cancel);
        assertViews(shown, TextView.class, R.id.umeng_common_title, R.id.umeng_common_progress_text);
        assertViews(shown, ProgressBar.class, R.id.umeng_common_progress_bar);
    }

    @Test
    public void adViewsInflate() {
        assertViews(inflater.inflate(R.layout.tb_munion_aditem, null), ImageView.class, R.id.ad_image);
        View ad = inflater.inflate(R.layout.tb_munion_adview, null);
        assertViews(ad, FrameLayout.class, R.id.promoter_frame, R.id.progress_frame);
        // This lookup is scoped to the progress frame, so status_msg must sit inside that frame.
        assertViews(ad.findViewById(R.id.progress_frame), TextView.class, R.id.status_msg);
        assertViews(ad, ProgressBar.class, R.id.loading);
    }
}
