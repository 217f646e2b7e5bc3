package valredor.thesnakegame;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

public class clasicgame extends AppCompatActivity {
    Gamepanel g;
    /**
     * Read by field initializers in Gamepanel and the threads, so they must be set before a
     * Gamepanel is built.
     */
    public static int ff,ss;
    public static boolean ww;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if(extras==null){
            extras=new Bundle();
        }

         // Missing keys, or no extras at all, fall back to 60 fps, speed 300 and walls on.
         ff=extras.getInt("fps",60);
        ss=extras.getInt("speed",300);
        ww=extras.getBoolean("walls",true);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        g=new Gamepanel(this);
        setContentView(g);
    }

    @Override
    protected void onResume() {
        // The panel from onCreate is kept. Before its first move check_if_start is true and its
        // threads start from surfaceCreated; after a pause resume() starts fresh ones.
        if(g.check_if_start){
        }else {
            g.resume();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        g.pause();
    }

}
