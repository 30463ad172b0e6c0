/*
 * Checks what MyApplication.onCreate set up, then builds the launcher on a first launch with all
 * permissions granted and confirms the agreement dialog shows over it. collectTexts walks both
 * windows' view trees for their visible texts, which are printed and checked for the tips and
 * agree labels. The launcher's decor view is drawn into a bitmap and dimmed, then the dialog's
 * decor view is drawn centred on top and saved as start.png.
 */
package com.talvator.smart;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvator.smart.application.MyApplication;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.utils.AppUtils;
import com.talvator.smart.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start: MyApplication.onCreate, then the launcher with the agreement dialog of a first launch.
 * Also the README's start command: it prints the texts on the first screen and saves it as a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {

    @Test
    public void firstLaunchShowsTheAgreementOverTheLauncher() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertNotNull(MyApplication.getDaoSession());
        assertNotNull(TalvaTorSdk.getContext());
        // AppUtils.SAVE_REAL_PATH must end in a folder named after the app_name string.
        assertTrue(AppUtils.SAVE_REAL_PATH.endsWith("/" + RuntimeEnvironment.getApplication().getString(R.string.app_name)));

        TestSupport.grantPermissions();
        MainActivity main = TestSupport.startMain();
        // With permissions already granted, the launcher stays open under the dialog.
        assertFalse(main.isFinishing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("agreement dialog", dialog);
        assertTrue(dialog.isShowing());

        List<String> texts = new ArrayList<>();
        // Launcher texts come first, then the dialog's, because the dialog has its own window and
        // decor view.
        collectTexts(main.getWindow().getDecorView(), texts);
        collectTexts(dialog.getWindow().getDecorView(), texts);
        System.out.println("first screen texts: " + texts);
        String usertips = main.getString(R.string.usertips);
        assertTrue(texts.contains(usertips));
        assertTrue(texts.contains(main.getString(R.string.agree)));

        View root = dialog.getWindow().getDecorView();
        // The qualifiers give a 360 by 640 dp screen at xhdpi, two pixels per dp. The bitmap takes
        // the launcher decor view's size in pixels, in ARGB_8888 so the dim layer blends.
        Bitmap bmp = Bitmap.createBitmap(main.getWindow().getDecorView().getWidth(),
                main.getWindow().getDecorView().getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        main.getWindow().getDecorView().draw(canvas);
        // Paints black at alpha 0x66 over the whole launcher so the dialog stands out from it.
        canvas.drawARGB(0x66, 0, 0, 0);
        // Centres the dialog: with a 720 px wide bitmap and a 640 px wide dialog, the shift is
        // (720 - 640) / 2 = 40 px. The vertical shift works the same way.
        canvas.translate((bmp.getWidth() - root.getWidth()) / 2f, (bmp.getHeight() - root.getHeight()) / 2f);
        root.draw(canvas);
        // The screenshot.dir system property picks the folder, defaulting to target/screenshots
        // relative to the working directory. mkdirs creates any missing parents.
        File dir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
        dir.mkdirs();
        File png = new File(dir, "start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // compress returns false when the PNG could not be written, which fails the test. The
            // quality of 100 has no effect on lossless PNG.
            assertTrue(bmp.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        System.out.println("first screen saved: " + png.getAbsolutePath());
    }

    /**
     * Walks depth first: a view that is not VISIBLE is skipped along with all its children. Any
     * TextView, buttons included, adds its text only when it is non-empty.
     */
    private static void collectTexts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
