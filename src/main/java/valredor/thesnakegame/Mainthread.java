package valredor.thesnakegame;

/**
 * Advances the game by calling move() every 1000/ss ms, so a higher speed gives faster play. For
 * example, 300 gives 3 ms per one-pixel step. ss must be positive: 0 makes the division throw
 * before the loop. Any value above 1000 gives no wait between steps.
 */
public class Mainthread extends Thread {

    public static double averageFPS;
    private Gamepanel gamepanel;
    private volatile boolean running;
    private     int       FPS =  clasicgame.ss;

    public Mainthread( Gamepanel gp){
        super();
        this.gamepanel=gp;
    }

    @Override
    public void run(){
        long startTime;
        long timeMillis;
        long waitTime;
        long totalTime = 0;
        long frameCount = 0;
        long targetTime;
        // the tick time is taken from the value read at construction
        targetTime = 1000 / FPS;
        try {
            FPS = clasicgame.ss;
        }
     catch (Exception e){
         e.printStackTrace();
     }

        while(running){
            startTime = System.nanoTime();
            try{
                // An exception from a step is logged and the loop keeps ticking.
                this.gamepanel.move();
            }
            catch(Exception e){
                e.printStackTrace();
            }

            timeMillis= (System.nanoTime()-startTime)/1000000;
            waitTime = targetTime-timeMillis;
            try{
                this.sleep(waitTime);//here waittime should be greater than 0 inorder for it to work
            }catch (Exception e){

            }
            totalTime+= System.nanoTime() - startTime;
            frameCount++;
            if (frameCount == FPS)
            {
                // Recomputed every FPS ticks. The 1000.0 keeps ticks under 1 ms (speed above 1000)
                // from dividing by zero, which would end this thread and freeze the snake.
                averageFPS = 1000.0 / ((totalTime / frameCount)/ 1000000);
                frameCount = 0;
                totalTime = 0;
            }

               }
    }
    public void setRunning(Boolean b)
    {
        this.running = b;
    }
}
