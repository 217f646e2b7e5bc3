/*
 * Menu screen that reads an FPS number, a speed number and a walls checkbox, then starts
 * clasicgame with them as the "fps", "speed" and "walls" extras. An FPS above 60 is capped at 60.
 * Text that doesn't parse as an int throws NumberFormatException, which is caught and printed, so
 * no game starts.
 */
package valredor.thesnakegame;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

public class Menul extends AppCompatActivity {
    public int f;
    public int s;
    public int fps;
    public int speed;
    public boolean w;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menul);
        // The fields still hold their defaults here, 0, 0 and false.
        System.out.println(f+" fps");
        System.out.println(s+" speed");
        System.out.println(w+" walls");

    }

    public void onclasicscnake(View view) {
        TextView  sfps=findViewById(R.id.setFPS);
        TextView sspeed=findViewById(R.id.editText);
        CheckBox ch=findViewById(R.id.checkBox);
        try{
        f=Integer.parseInt(String.valueOf(sfps.getText()));
        s=Integer.parseInt(String.valueOf(sspeed.getText()));
        if(f>60){
            f=60;
        }
        // The checkbox is read again at start, so the game gets its state at the moment of the
        // tap, whatever check() last stored.
        w=ch.isChecked();
            Intent clasicsna=new Intent(this,clasicgame.class);
         clasicsna.putExtra("fps",f);
            clasicsna.putExtra("speed",s);
            clasicsna.putExtra("walls",w);
            startActivity(clasicsna);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    public void check(View v) {
        CheckBox check = (CheckBox) v;
        if(check.isChecked()){
            w=true;

        }
        else {
            w=false;


        }
    }
}
