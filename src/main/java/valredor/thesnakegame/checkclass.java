package valredor.thesnakegame;

/**
 * Runs checkcollisions() as often as possible. 1000/2000 is 0 in integer math, so waitTime is never
 * positive and the thread never actually pauses.
 */
public class checkclass extends Thread {
    private Gamepanel gamepanel;
    private     int       FPS =  2000;
    private volatile boolean running;
    public checkclass(Gamepanel gp){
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
        targetTime = 1000 / FPS;

        while(running){
            startTime = System.nanoTime();
            try{
                this.gamepanel.checkcollisions();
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
            // Only resets the counters; no average is kept here.
            if (frameCount == FPS)
            {
                frameCount = 0;
                totalTime = 0;
            }



        }
    }
    public void setRunning(Boolean b)
    {
        this.running = b;
    }}
