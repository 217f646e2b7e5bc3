/*
 * Paints the snake game onto a surface, frame after frame, while running is set. Each pass locks
 * the holder's canvas, fills it blue and has the panel draw borders, score, fruit and snake. It
 * then posts the canvas and sleeps for whatever is left of a 1000/FPS millisecond frame. FPS is
 * read from clasicgame.ff when the thread is built, so that static must already hold the chosen
 * rate.
 */
package valredor.thesnakegame;

import android.graphics.Canvas;
import android.graphics.Color;
import android.view.SurfaceHolder;

public class Drawingthread extends Thread {
    static boolean isdrawing;
    public static double averageFPS;
    private Gamepanel gamepanel;
    private SurfaceHolder surfaceholder;
    /**
     * volatile so that a setRunning(false) from the UI thread is seen by the loop in run(), which
     * ends after its current pass.
     */
    private volatile boolean running;
    private   int       FPS =  clasicgame.ff;
    private static Canvas        canvas;
    public Drawingthread(SurfaceHolder surfaceHolder,Gamepanel gamepanel){
        super();
        this.surfaceholder=surfaceHolder;
        this.gamepanel=gamepanel;
    }
    @Override
    public void run(){
        long startTime;
        long timeMillis;
        long waitTime;
        long totalTime = 0;
        long frameCount = 0;
        long targetTime;
        // the frame time is taken from the value read at construction
        targetTime = 1000/FPS;
        try{
            FPS = clasicgame.ff;
        }
        catch(Exception e){
            e.printStackTrace();
        }
        while(running){
            startTime = System.nanoTime();
            canvas=null;
            try{
                canvas=this.surfaceholder.lockCanvas();
                // Snake is drawn last, so it paints over fruit, score and borders.
                synchronized (surfaceholder){
                    canvas.drawColor(Color.BLUE);
                    gamepanel.DrawBorders(canvas);
                    gamepanel.DrawScore(canvas);
                    gamepanel.DrawFruit(canvas);
                    gamepanel.DrawSnake(canvas);

                }
            }
            catch(Exception e){
                e.printStackTrace();
            }
            finally {
                // lockCanvas can return null while the surface isn't available; the check keeps
                // unlockCanvasAndPost from running then.
                if(canvas !=null){
                    try{
                        surfaceholder.unlockCanvasAndPost(canvas);
                        isdrawing=false;

                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
            isdrawing=false;
            timeMillis= (System.nanoTime()-startTime)/1000000;
            waitTime = targetTime -timeMillis;
            try{
                this.sleep(waitTime);//here waittime should be greater than 0 inorder for it to work
            }catch (Exception e){

            }
            totalTime+= System.nanoTime() - startTime;
            frameCount++;
            if (frameCount == FPS)
            {
                // Integer math throughout, e.g. 60 frames taking 1,020,000,000 ns give 17 ms each
                // and 1000/17 = 58.
                averageFPS = 1000 / ((totalTime / frameCount)/ 1000000);
                frameCount = 0;
                totalTime = 0;
            }
            isdrawing=false;

        }
    }
    public void setRunning(Boolean b)
    {
        this.running = b;
    }
}
