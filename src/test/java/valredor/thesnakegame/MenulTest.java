/*
 * Checks that the launcher intent opens Menul and that its form works: the labels and input views,
 * the walls box toggling w, and the start button passing fps, speed and walls to clasicgame. The
 * activity is found the way a launcher finds it, from the package's launch intent. The start
 * button is found by its text, so neither helper depends on a view id.
 */
package valredor.thesnakegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start (the launcher's way into Menul) and the menu's jobs. */
@RunWith(RobolectricTestRunner.class)
public class MenulTest {

    /** Starts the activity that the manifest names for the launcher, as a phone's launcher does. */
    @SuppressWarnings("unchecked")
    static Menul launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("valredor.thesnakegame");
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // The cast to Menul fails if the manifest names any other activity for the launcher.
        return (Menul) Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Clicks the button that bears the start word, whose onClick the layout names. */
    static void pressStart(Menul menu) {
        ArrayList<View> found = new ArrayList<>();
        menu.getWindow().getDecorView().findViewsWithText(found, menu.getString(R.string.start),
                View.FIND_VIEWS_WITH_TEXT);
        // Only the first view bearing that text is clicked, and the click runs the handler that
        // the layout names.
        found.get(0).performClick();
    }

    @Test
    public void launcherOpensTheMenuForm() throws Exception {
        Menul menu = launch();
        assertTrue(((TextView) menu.findViewById(R.id.FPS)).getText().length() > 0);
        assertTrue(((TextView) menu.findViewById(R.id.setspeed)).getText().length() > 0);
        assertTrue(menu.findViewById(R.id.setFPS) instanceof EditText);
        assertTrue(menu.findViewById(R.id.editText) instanceof EditText);
        assertTrue(menu.findViewById(R.id.checkBox) instanceof CheckBox);
    }

    @Test
    public void wallsBoxStoresItsState() throws Exception {
        Menul menu = launch();
        CheckBox box = menu.findViewById(R.id.checkBox);
        // Each click flips the box, and w follows the new state: first true, then false.
        box.performClick();
        assertTrue(menu.w);
        box.performClick();
        assertFalse(menu.w);
    }

    @Test
    public void startPassesTheFormWithTheFrameRateCapped() throws Exception {
        Menul menu = launch();
        ((EditText) menu.findViewById(R.id.setFPS)).setText("120");
        ((EditText) menu.findViewById(R.id.editText)).setText("200");
        ((CheckBox) menu.findViewById(R.id.checkBox)).setChecked(true);
        pressStart(menu);
        Intent started = shadowOf(menu).getNextStartedActivity();
        assertEquals(clasicgame.class.getName(), started.getComponent().getClassName());
        // An fps of 120 arrives as 60, while speed and walls pass through unchanged.
        assertEquals(60, started.getIntExtra("fps", 0));
        assertEquals(200, started.getIntExtra("speed", 0));
        assertTrue(started.getBooleanExtra("walls", false));
    }

    @Test
    public void anEmptyFieldStartsNoGame() throws Exception {
        Menul menu = launch();
        ((EditText) menu.findViewById(R.id.editText)).setText("");
        pressStart(menu);
        // With the speed field empty no activity starts, and the menu stays open rather than
        // finishing.
        assertNull(shadowOf(menu).getNextStartedActivity());
        assertFalse(menu.isFinishing());
    }
}
