/*
 * Takes one user's own QR code as a bitmap from the add-friends screen and feeds it to another
 * user's scanner. The scan screen is paused and resumed before the code is shown. Reading the code
 * must finish the scanner and open the first user's profile.
 */
package com.melletix.conversation_lib;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.SurfaceView;
import android.widget.ImageView;

import com.melletix.conversation_lib.activity.QRCodeActivity;
import com.melletix.conversation_lib.activity.ZendarenAddFriendsActivity;
import com.melletix.conversation_lib.zxing.CameraManager;
import com.melletix.zendaren.AppTest;
import com.netease.nim.demo.contact.activity.UserProfileActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class QRCodeActivityTest extends AppTest {

    @Test
    public void scanningAFriendsCodeOpensTheirProfileAfterTheScreenWasLeftAndReopened() throws Exception {
        logIn("01711000001", "secret1");
        ZendarenAddFriendsActivity mine = Robolectric.buildActivity(ZendarenAddFriendsActivity.class).setup().get();
        assertEquals("ID: rahim", text(mine.getWindow().getDecorView(), R.id.qrcode_chat1));
        Bitmap code = ((BitmapDrawable) ((ImageView) mine.findViewById(R.id.qrcode_chat)).getDrawable()).getBitmap();

        logIn("01711000004", "secret4");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<QRCodeActivity> controller = Robolectric.buildActivity(QRCodeActivity.class).setup();
        QRCodeActivity scan = controller.get();
        // Robolectric creates no real surface, so the scanner's surface callback is invoked
        // directly.
        scan.surfaceCreated(((SurfaceView) scan.findViewById(R.id.preview_view)).getHolder());
        // Pausing and resuming stands for leaving and reopening the screen, and scanning must
        // still work afterwards.
        controller.pause().resume();
        CameraManager.setScene(code);
        // Gives the scanner one second of main-thread time to decode the frame.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        controller.pause();
        // The scene is static camera state, so it is cleared before later tests run.
        CameraManager.setScene(null);
        assertTrue(scan.isFinishing());
        Intent profile = started();
        assertEquals(UserProfileActivity.class.getName() + " zd10001", profile.getComponent().getClassName() + " " + profile.getStringExtra("id"));
    }
}
