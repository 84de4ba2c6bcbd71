/*
 * Starts the app from the activity that the manifest's launcher intent resolves to, first for a
 * new user and then for a returning user. GetStated's seeding and two transactions dated today set
 * up the returning user. show() runs pending looper work and then walks the visible view tree. It
 * collects each TextView's text, or its hint when the text is empty, prints them, and draws the
 * window into a bitmap saved as a PNG. NATIVE graphics mode and the 360x1000 dp qualifier make
 * that drawing reflect the real layout.
 */
package com.obrotec.money.moneygen;

import static com.obrotec.money.moneygen.AppTestSupport.idle;
import static com.obrotec.money.moneygen.AppTestSupport.next;
import static com.obrotec.money.moneygen.AppTestSupport.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.Calendar;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: starts the launcher activity of the manifest as a first-run user,
 * then as a returning user, prints what each screen shows and writes a PNG of it under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1000dp")
public class StartAppTest {

    @Test
    public void startsAsFirstRunThenAsReturningUser() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // The first activity that answers the launcher intent in this package must be
        // WelcomeActivity.
        ResolveInfo info = context.getPackageManager().queryIntentActivities(launch, 0).get(0);
        assertEquals(WelcomeActivity.class.getName(), info.activityInfo.name);

        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        assertTrue(show("first-run", welcome).contains("Continue"));

        // A returning user, as the welcome form and GetStated leave things: straight to Dashboard.
        prefs("UserName").edit().putString("UserName", "Sam").commit();
        // GetStated seeds the defaults and sets firstOpen, which turns the next WelcomeActivity
        // start into the returning-user route.
        Robolectric.buildActivity(GetStated.class).setup().get().dashboardClick(null);
        Calendar today = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so 1 is added; both transactions are dated today.
        int y = today.get(Calendar.YEAR), m = today.get(Calendar.MONTH) + 1, d = today.get(Calendar.DATE);
        TransactionDB db = new TransactionDB(context);
        db.addTransaction(new Transaction(1, 2500, y, m, d, "MON", "9:00:00", "Salary", "Card", ""));
        db.addTransaction(new Transaction(2, 120.5, y, m, d, "MON", "12:30:00", "Foods", "Cash", "Lunch"));
        Activity returning = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        Intent next = next(returning, Dashboard.class);
        Activity dashboard = Robolectric.buildActivity(Dashboard.class, next).setup().get();
        assertTrue(show("returning", dashboard).contains("Sam"));
        DrawerLayout drawer = dashboard.findViewById(R.id.drawerLayout);
        // Opens the drawer without animation so its menu items are already laid out when show()
        // reads and draws them.
        drawer.openDrawer(GravityCompat.START, false);
        assertTrue(show("returning-drawer", dashboard).contains("Manage Accounts"));
    }

    private static String show(String name, Activity activity) throws Exception {
        idle();
        View decor = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(decor, texts);
        System.out.println("== " + name + ": " + activity.getClass().getSimpleName() + "\n" + texts);
        // Falls back to 320x470 when the window has not been measured, because createBitmap
        // rejects a width or height of 0.
        int w = decor.getWidth() > 0 ? decor.getWidth() : 320;
        int h = decor.getHeight() > 0 ? decor.getHeight() : 470;
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        // Writes under the basedir system property, or the working directory if it is unset;
        // target/ must already exist or FileOutputStream throws.
        File out = new File(System.getProperty("basedir", "."), "target/screen-" + name + ".png");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            // PNG is lossless, so the quality of 100 has no effect; the assertion fails if
            // encoding fails.
            assertTrue(bmp.compress(Bitmap.CompressFormat.PNG, 100, fos));
        }
        System.out.println("wrote " + out);
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
        // A view that is not VISIBLE is skipped along with all of its children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // An empty text falls back to the hint, so empty input fields still show their
            // prompts.
            if (text.length() == 0) text = ((TextView) view).getHint();
            if (text != null && text.length() > 0) texts.append("  ").append(text).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
