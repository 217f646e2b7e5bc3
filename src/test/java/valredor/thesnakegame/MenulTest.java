package valredor.thesnakegame;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: the launcher's way into Menul. */
@RunWith(RobolectricTestRunner.class)
public class MenulTest {

    /** Starts the activity that the manifest names for the launcher, as a phone's launcher does. */
    @SuppressWarnings("unchecked")
    static Menul launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("valredor.thesnakegame");
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return (Menul) Robolectric.buildActivity(type, intent).setup().get();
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
}
