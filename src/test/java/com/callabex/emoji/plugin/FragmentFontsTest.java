/*
 * Drives MainActivity under Robolectric to check the FragmentFonts grid: the rows its adapter
 * builds, their typefaces, and which intent a tapped row starts. The shadow package manager acts
 * as the device's installed apps. The handles helper registers fake activities with intent
 * filters, so the code under test can resolve to a keyboard, a browser or a store. Each test reads
 * the started intent back from the activity's shadow.
 */
package com.callabex.emoji.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Typeface;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class FragmentFontsTest {
    /**
     * The package a chosen font is sent to, and the id in both store links.
     */
    private static final String KEYBOARD = "com.callabex.emoji.keyboard";

    private MainActivity activity;
    private GridView grid;
    private ShadowPackageManager packages;

    @Before
    public void openFontScreen() {
        // setup() runs the activity through create, start and resume, so the fragment added in
        // onCreate is attached and its grid exists before findViewById.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        grid = (GridView) activity.findViewById(R.id.gridView);
        // Tests install packages and intent filters into this shadow before tapping a row.
        packages = shadowOf(activity.getPackageManager());
    }

    @Test
    public void gridShowsEveryFontInItsOwnTypeface() {
        ListAdapter adapter = grid.getAdapter();
        // Fifteen rows, so adding or removing a font changes this count.
        assertEquals(15, adapter.getCount());

        // Passing a null convertView builds row 3 fresh, so no recycled view carries another row's
        // text or typeface.
        View row = adapter.getView(3, null, grid);
        TextView name = (TextView) row.findViewById(R.id.textView2);
        assertEquals("GLACIER\nKEYBOARD", ((TextView) row.findViewById(R.id.textView1)).getText().toString());
        assertEquals("Giorgio", name.getText().toString());
        assertEquals("1234567890", ((TextView) row.findViewById(R.id.textView3)).getText().toString());
        // The sample name must use the font's own typeface, while row 0 below keeps the default
        // one.
        assertNotSame(Typeface.DEFAULT, name.getTypeface());

        View first = adapter.getView(0, null, grid);
        assertSame(Typeface.DEFAULT, ((TextView) first.findViewById(R.id.textView2)).getTypeface());
    }

    @Test
    public void pickingAFontHandsItToTheInstalledKeyboard() {
        PackageInfo keyboard = new PackageInfo();
        keyboard.packageName = KEYBOARD;
        packages.installPackage(keyboard);
        // Gives the installed package a MAIN/LAUNCHER activity, so it resolves as a launchable
        // app.
        handles(KEYBOARD, Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER, null);

        // The row's mainLay click and the grid's item click must send the same intent, and each
        // getNextStartedActivity call removes one intent from the queue.
        tapRow(3);
        assertHandedToKeyboard(shadowOf(activity).getNextStartedActivity());
        grid.performItemClick(null, 3, 3);
        assertHandedToKeyboard(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void pickingAFontWithoutTheKeyboardOpensItsStorePage() {
        shadowOf(activity.getApplication()).checkActivities(true);
        handles("browser", Intent.ACTION_VIEW, Intent.CATEGORY_DEFAULT, "http");
        tapRow(3);
        assertEquals("http://play.google.com/store/apps/details?id=" + KEYBOARD,
                shadowOf(activity).getNextStartedActivity().getDataString());

        handles("store", Intent.ACTION_VIEW, Intent.CATEGORY_DEFAULT, "market");
        tapRow(3);
        assertEquals("market://details?id=" + KEYBOARD,
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /**
     * Registers an activity named after the package plus .Main, with one filter of action,
     * category and an optional data scheme.
     */
    private void handles(String packageName, String action, String category, String scheme) {
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(category);
        if (scheme != null) {
            filter.addDataScheme(scheme);
        }
        packages.addActivityIfNotPresent(component);
        packages.addIntentFilterForActivity(component, filter);
    }

    private void tapRow(int position) {
        // Clicks mainLay on a freshly built row, so the row view's own listener fires rather than
        // the grid's item-click path.
        grid.getAdapter().getView(position, null, grid).findViewById(R.id.mainLay).performClick();
    }

    private static void assertHandedToKeyboard(Intent intent) {
        assertEquals(KEYBOARD, intent.getComponent().getPackageName());
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("text/plain", intent.getType());
        // The text is comma-separated: this package, the font file and a trailing number, which is
        // 2 for row 3.
        assertEquals("com.callabex.emoji.plugin,giorgio.ttf,2",
                intent.getStringExtra(Intent.EXTRA_TEXT));
    }
}
