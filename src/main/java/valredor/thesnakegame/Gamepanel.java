/*
 * Holds the game state that four threads share: the UI thread sets Direction from swipes,
 * Mainthread calls move(), checkclass calls checkcollisions(), and Drawingthread calls the Draw
 * methods. move() and the Draw methods are synchronized on the panel, as are the reset blocks in
 * checkcollisions(), so a reset or a step can't interleave with painting. surfaceCreated builds
 * the first snake and fruit before starting the threads. pause() and surfaceDestroyed stop threads
 * with setRunning(false) and join(), and resume() or a later surfaceCreated starts new ones.
 */
package valredor.thesnakegame;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.LinkedList;
import java.util.Random;

/**
 * Hosts the snake game. Mainthread calls move() for one-pixel steps, checkclass calls
 * checkcollisions() for wall and self collisions, and Drawingthread paints. The head is the first
 * element of snake, and each point is drawn as a BOX_WIDTH x BOX_HEIGHT square.
 */
public class Gamepanel extends SurfaceView implements SurfaceHolder.Callback, GestureDetector.OnGestureListener {

    /**
     * Head first. Stays null until surfaceCreated first runs, which uses that null to tell a first
     * creation from a later one.
     */
    LinkedList<Point> snake;
    Paint p=new Paint(),lp=new Paint();
    private static final String TAG = "bm";
    LinkedList<Rect> recta;
    private GestureDetector gesturedetector=null;
    /**
     * Counts growth steps since a fruit. move() keeps the tail while hitfruit is set or grown is
     * between 1 and BOX_WIDTH-1, so one fruit keeps the tail for BOX_WIDTH steps, e.g. 18 extra
     * points at density 1.
     */
    private int grown=0;
    Point head;
    /**
     * The point move() built as the new head. checkcollisions() edits its x or y in place, which
     * moves the list's head too once it has been pushed, since the same object is in the list.
     */
    Point newpoint;
    private int score=0;
    /**
     * True on a fresh or reset snake. The next move() pushes no head point, only trims the tail,
     * then clears it; clasicgame.onResume reads it to decide whether to call resume().
     */
    public boolean check_if_start=true;
    private int resetState=0;
    /**
     * 1 up, 2 down, 3 left, 4 right, matching move()'s steps of y-1, y+1, x-1, x+1; 0 makes move()
     * push nothing.
     */
    public int Direction=4;
    public int prevDirection=4;
    Drawingthread th;
    checkclass ch;
    Resources r;
    /**
     * 18 dp in pixels, truncated to int: 18 at density 1, 54 at density 3.
     */
    public final int BOX_HEIGHT;
   public final int BOX_WIDTH;
    public int addpt;
    Canvas c;
    /**
     * true makes leaving the play area reset the game; false makes checkcollisions() wrap the head
     * to the opposite side.
     */
    public boolean walls= clasicgame.ww;




    private Mainthread thread;
    /**
     * Set by move() on reaching the fruit and read by the next move() to start growth.
     */
    public boolean hitfruit;
        private Point fruit;
    private Point randompoint;
    private Thread runThread;

    /**
     * Builds the threads without starting them; they need a surface and a snake, which
     * surfaceCreated provides.
     */
    public Gamepanel(Context context){
        super(context);
        this.getHolder().addCallback(this);
        thread = new Mainthread(this);
        th=new Drawingthread(getHolder(),this);
        ch=new checkclass(this);
        r=this.getResources();
        this.BOX_HEIGHT=(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,18.0f,r.getDisplayMetrics());
        this.BOX_WIDTH=(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,18.0f,r.getDisplayMetrics());
        this.addpt=(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,0.1f,r.getDisplayMetrics());

        setFocusable(true);
        walls = clasicgame.ww;

        // This panel receives onScroll and onFling, which set Direction; onTouchEvent feeds it
        // every touch.
        gesturedetector =new GestureDetector(this);

    }
    /**
     * Stops only the move and draw threads and waits for them; checkclass keeps running until
     * surfaceDestroyed stops it.
     */
    public void pause(){
        thread.setRunning(false);
        th.setRunning(false);
        try {
            thread.join();
            th.join();
        }catch (InterruptedException e){
            e.printStackTrace();
        }

    }
    public void resume(){
        // A Thread starts only once, so the ones that pause() stopped are replaced.
        thread = new Mainthread(this);
        th=new Drawingthread(getHolder(),this);
        // running must be true before start(), since run() returns at once if it reads false.
        thread.setRunning(true);
        th.setRunning(true);
        thread.start();
        th.start();

    }
    public void setDirection(int Direction){
        this.Direction=Direction;
    }
    /**
     * True as soon as any snake point is within one box width horizontally or one box height
     * vertically of p; an empty snake gives false.
     */
    public boolean containsfruit(Point p){
        boolean i=false;
        for(Point ps:snake){
            if(Math.abs(ps.x-p.x)<BOX_WIDTH||Math.abs(ps.y-p.y)<BOX_HEIGHT){
                i=true;
                break;
            }


        }
        return i;
    }

    /**
     * Synchronized on the panel, so painting waits while move() or a reset block is changing the
     * list. Each point is drawn as a filled box from its own x and y.
     */
    public synchronized void DrawSnake(Canvas canvas){
        recta=new LinkedList<>();
        p.setColor(Color.GREEN);
        p.setStyle(Paint.Style.FILL);
for(Point ps :snake){
    try {
        canvas.drawRect(new Rect(ps.x, ps.y + BOX_HEIGHT, ps.x + BOX_WIDTH, ps.y), p);
    }catch (Exception exp){
        exp.printStackTrace();
    }
}


    }
    public synchronized void DrawBorders(Canvas canvas){
        lp.setColor(Color.WHITE);
        lp.setStyle(Paint.Style.STROKE);
        // The outline spans x from BOX_WIDTH to width-BOX_WIDTH and y from ten box heights below
        // the top to ten above the bottom.
        canvas.drawRect(new Rect(BOX_WIDTH,this.getHeight()-BOX_HEIGHT*10,this.getWidth()-BOX_WIDTH,BOX_HEIGHT*10),lp);//(0,0)=>left ,top.(width/height) =right,bottom
    }
    /**
     * Uses lp as DrawBorders left it (white), so Drawingthread's call order gives the score its
     * colour.
     */
    public synchronized void DrawScore(Canvas canvas){
        lp.setTextSize(100.0f);
        canvas.drawText(String.valueOf(score),this.getWidth()/2,BOX_HEIGHT*5,lp);
    }
    /**
     * fruit must be set before this runs, which surfaceCreated does before starting the draw
     * thread.
     */
    public void DrawFruit(Canvas canvas){
        p.setColor(Color.YELLOW);
        p.setStyle(Paint.Style.FILL);
        canvas.drawRect(new Rect(fruit.x,fruit.y+BOX_HEIGHT,fruit.x+BOX_WIDTH,fruit.y),p);
        p.setColor(Color.BLACK);
    }

    public void placefruit(){


        Random rand=new Random();

        // First pick is x in [BOX_WIDTH, width-2*BOX_WIDTH], e.g. width 1080 and box 18 give
        // 0..1026 plus 18, so 18..1044.
        int randomx=rand.nextInt(this.getWidth()-BOX_WIDTH*2-BOX_WIDTH+1);
        randomx+=BOX_WIDTH;
        // y in [10*BOX_HEIGHT, height-2*BOX_HEIGHT].
        int randomy=rand.nextInt(this.getHeight()-BOX_HEIGHT*2-BOX_HEIGHT*10+1)+BOX_HEIGHT*10;
        randompoint=new Point(randomx,randomy);

        for(Point ps:snake){//2ns step of generation
            // Redraws while the point is within one box of this snake point on either axis.
            while(Math.abs(ps.x-randompoint.x)<BOX_WIDTH||Math.abs(ps.y-randompoint.y)<BOX_HEIGHT) {
                randomx=rand.nextInt(this.getWidth()-BOX_WIDTH);
                randomy=rand.nextInt(this.getHeight()-BOX_HEIGHT*2-BOX_HEIGHT*10+1)+BOX_HEIGHT*10;
                randompoint=new Point(randomx,randomy);
            }
        }
        fruit=randompoint;
    }
    /**
     * Works on newpoint from the last move(), so it needs move() to have run once; any exception
     * here is caught by checkclass's loop.
     */
    public void checkcollisions(){

        // Horizontal play area is BOX_WIDTH to width-2*BOX_WIDTH, e.g. 18 to 1044 for width 1080
        // and box 18.
        if(newpoint.x<BOX_WIDTH||newpoint.x>this.getWidth()-BOX_WIDTH*2){
            if(walls){
                System.out.println("oob");
                // Rebuilds the starting snake: one point per pixel at x=25 dp from y=200 dp to
                // just under 300 dp, with the head first at (25,200) dp and heading right. Locking
                // the panel keeps move() and the Draw methods from seeing the list half built.
                synchronized (this) {
                this.head=null;
                score=0;
                snake.clear();
                check_if_start=true;
                resetState=2;
                for(int q=(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,200,r.getDisplayMetrics());q<(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,300,r.getDisplayMetrics());q++){
                    snake.add(new Point((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,25,r.getDisplayMetrics()),q));//set initial snake

                }
                this.head=new Point((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,25,r.getDisplayMetrics()),(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,200,r.getDisplayMetrics()));
                this.Direction=4;
                }
            }
            else {
                if(newpoint.x<BOX_WIDTH) {
                    // Wrapping edits newpoint in place, which moves the head in the list; x=17
                    // becomes 1044 in the example above.
                    this.newpoint.x = this.getWidth() - BOX_WIDTH * 2;
                }
                else
                {
                    this.newpoint.x=BOX_WIDTH;

                }
            }
        }
        else if(newpoint.y<BOX_HEIGHT*10||newpoint.y>this.getHeight()-BOX_HEIGHT*11){
            if(walls){
                System.out.println("oob");
                synchronized (this) {
                this.head=null;
                score=0;
                snake.clear();
                check_if_start=true;
                resetState=2;

                for(int q=(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,200,r.getDisplayMetrics());q<(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,300,r.getDisplayMetrics());q++){
                    snake.add(new Point((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,25,r.getDisplayMetrics()),q));//set initial snake

                }
                this.head=new Point((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,25,r.getDisplayMetrics()),(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,200,r.getDisplayMetrics()));
                this.Direction=4;
                }

            }
            else {
                if(newpoint.y<BOX_HEIGHT*10) {
                    // Above the top wraps to the bottom limit; below the bottom wraps to
                    // 10*BOX_HEIGHT.
                    this.newpoint.y = this.getHeight() - BOX_HEIGHT * 11;
                }
                else
                {
                    this.newpoint.y=BOX_HEIGHT*10;

                }
            }
             }


            // self collision check
            Point leftofhead=new Point(head.x-BOX_WIDTH,head.y);
            Point rightofhead=new Point(head.x+BOX_WIDTH,head.y);
            Point abovehead=new Point(head.x,head.y-BOX_HEIGHT);
            Point belowhead=new Point(head.x,head.y+BOX_HEIGHT);
            // A hit is the point one box ahead of head in the current direction being in the list;
            // contains matches by x and y through Point.equals.
            if(Direction!=0&&((snake.contains(leftofhead)&&Direction==3 )||(snake.contains(rightofhead)&&Direction==4 )||(snake.contains(abovehead)&&Direction==1)||(snake.contains(belowhead)&&Direction==2))){
                //new game start again.
                System.out.println("ran into");
                synchronized (this) {
                this.head=null;
                score=0;
                snake.clear();
                check_if_start=true;
               resetState=2;
                for(int q=(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,200,r.getDisplayMetrics());q<(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,300,r.getDisplayMetrics());q++){
                    snake.add(new Point((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,25,r.getDisplayMetrics()),q));//set initial snake

                }
                this.head=new Point((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,25,r.getDisplayMetrics()),(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,200,r.getDisplayMetrics()));
                this.Direction=4;
                }


            }









        }
        /**
         * Steps one pixel per call. Pushes the new head, then trims the tail unless growing, then
         * tests the head box against the fruit box.
         */
        public synchronized void move(){
        this.head=snake.peekFirst();
        this.newpoint=this.head;
        switch (Direction){
            case 1:this.newpoint=new Point(head.x,head.y-1);
                break;
            case 2:this.newpoint=new Point(head.x,head.y+1);
                break;
            case 3:this.newpoint=new Point(head.x-1,head.y);
                break;
            case 4:this.newpoint=new Point(head.x+1,head.y);
                break;

        }
        // Right after a reset no head point is pushed, so this step only trims the tail.
        if(!check_if_start&&Direction!=0){
            snake.addFirst(this.newpoint);
        }

        if (hitfruit||(grown!=0&&grown!=this.BOX_WIDTH)){
                grown++;

        }
        else {
            //removetail
            snake.remove(snake.peekLast());
            grown=0;
        }
        check_if_start=false;

        hitfruit=false;
            // Edges touching count as a hit, e.g. head.x 100 and fruit.x 118 with box 18 pass
            // since 118 <= 118.
            if((fruit.x<=(head.x+BOX_WIDTH)&&head.x<=fruit.x+BOX_WIDTH)&&(fruit.y<=head.y+BOX_HEIGHT&&head.y<=fruit.y+BOX_HEIGHT)){//fruit collision check
                hitfruit=true;
                score=score+10;

                System.out.println("fruit");
                Random rand=new Random();
                // New fruit x is in [BOX_WIDTH, width-3*BOX_WIDTH].
                int randomx=rand.nextInt(getWidth()-BOX_WIDTH*2-BOX_WIDTH*2+1);
                randomx+=BOX_WIDTH;
                // New fruit y is in [10*BOX_HEIGHT, height-12*BOX_HEIGHT], e.g. 180..1704 for
                // height 1920 and box 18, inside the vertical bounds of checkcollisions().
                int randomy=rand.nextInt(getHeight()-BOX_HEIGHT*12-BOX_HEIGHT*10+1);
                randomy+=BOX_HEIGHT*10;

                randompoint=new Point(randomx,randomy);
                for(Point ps:snake){
                    while(Math.abs(ps.x-randompoint.x)<BOX_WIDTH||Math.abs(ps.y-randompoint.y)<BOX_HEIGHT) {
                        randomx=rand.nextInt(getWidth()-BOX_WIDTH*2-BOX_WIDTH*2+1);
                        randomx+=BOX_WIDTH;
                        randomy=rand.nextInt(getHeight()-BOX_HEIGHT*12-BOX_HEIGHT*10+1);
                        randomy+=BOX_HEIGHT*10;
                        randompoint=new Point(randomx,randomy);
                    }
                }
                fruit=randompoint;
                // Re-read so that head names the point just pushed rather than the one read at the
                // top of this call.
                head=snake.peekFirst();
            }

        }

        /**
         * Resets in raw pixels rather than dp: 190 points at x=10 for y=10..199, with head set to
         * (10,200), heading right. Not synchronized, unlike the reset blocks in checkcollisions().
         */
        public void Generate(){
            this.head=null;
            score=0;
            snake.clear();
            check_if_start=true;
            resetState=2;
            for(int q=10;q<200;q++){
                snake.add(new Point(10,q));//set initial snake

            }
            this.head=new Point(10,200);
            this.Direction=4;





        }
        /**
         * True when the head and fruit boxes intersect, or else when boxes at (x1,y1) and (x2,y2)
         * meet by the same inclusive test as move().
         */
        public boolean infruit(int x1,int y1,int x2,int y2){

            Rect rec1 = new Rect(head.x, head.y, head.x + BOX_WIDTH, head.y + BOX_HEIGHT);
            Rect rec2 = new Rect(fruit.x, fruit.y, fruit.x + BOX_WIDTH, fruit.y + BOX_HEIGHT);
            // Rect.intersect also shrinks rec1 to the overlap, which has no effect here since rec1
            // is not used again.
            boolean isIntersects=rec1.intersect(rec2);
            boolean  i=false;
            if(isIntersects){
                i=true;
            }
            else if((x1<=(x2+BOX_WIDTH)&&x2<=x1+BOX_WIDTH)&&(y1<=y2+BOX_HEIGHT&&y2<=y1+BOX_HEIGHT)){
                i=true;
                System.out.println("true");
            }
            else{
                i=false;
            }



            return i;
        }
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Clears the surface to black; the finally block posts c even after the return in catch.
        try {
            c = this.getHolder().lockCanvas();
            c.drawColor(Color.BLACK);
        }
        catch(Exception e){
            return;
        }
        finally {
            this.getHolder().unlockCanvasAndPost(c);
        }
    }
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
            // The loop body runs once, as tryAgain is cleared at its end. Each join sits in its
            // own try, so an interrupt while waiting on one thread still lets the later ones be
            // stopped.
            boolean tryAgain=true;
            while(tryAgain){
                try{
                    thread.setRunning(false);
                    thread.join();
                }catch (InterruptedException e){
                    e.printStackTrace();
                }
                try{
                    th.setRunning(false);
                    th.join();
                }catch (InterruptedException e){
                    e.printStackTrace();
                }
                try{
                    ch.setRunning(false);
                    ch.join();
                }catch (InterruptedException e){
                    e.printStackTrace();
                }
                tryAgain=false;
            }

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // snake is null only on the first creation of this panel. A recreated surface keeps the
        // game state; onResume has already started fresh move and draw threads through resume(),
        // and a fresh checkclass replaces the one that surfaceDestroyed stopped.
        if (snake==null) {
            check_if_start=true;
            resetState=2;
            snake=new LinkedList<>();
            snake.clear();
            for(int q=(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,200,r.getDisplayMetrics());q<(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,300,r.getDisplayMetrics());q++){
                snake.add(new Point((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,25,r.getDisplayMetrics()),q));//set initial snake

            }
            this.head=new Point((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,25,r.getDisplayMetrics()),(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,200,r.getDisplayMetrics()));
            this.Direction=4;
            //fruit gen and 1st step of generation
            Random rand=new Random();
            // First fruit x is in [BOX_WIDTH, width-2*BOX_WIDTH] and y in [17*BOX_HEIGHT,
            // height-12*BOX_HEIGHT], e.g. 306..1704 for height 1920 and box 18.
            int randomx=rand.nextInt(getWidth()-BOX_WIDTH*2-BOX_WIDTH+1);
            randomx+=BOX_WIDTH;
            int randomy=rand.nextInt(getHeight()-BOX_HEIGHT*12-BOX_HEIGHT*17+1);
            randomy+=BOX_HEIGHT*17;

            randompoint=new Point(randomx,randomy);

            for(Point ps:snake){//2ns step of generation
                // Redraws while the point is within one box of this snake point on either axis.
                while(Math.abs(ps.x-randompoint.x)<BOX_WIDTH||Math.abs(ps.y-randompoint.y)<BOX_HEIGHT) {
                    randomx=rand.nextInt(getWidth()-BOX_WIDTH*2-BOX_WIDTH*2+1);
                    randomx+=BOX_WIDTH;
                    randomy=rand.nextInt(getHeight()-BOX_HEIGHT*12-BOX_HEIGHT*17+1);
                    randomy+=BOX_HEIGHT*17;
                    randompoint=new Point(randomx,randomy);
                }
            }
            fruit=randompoint;



            // The snake, head and fruit are built before any thread starts, so the first move(),
            // checkcollisions() and draw calls find them set.
            thread.setRunning(true);
            thread.start();
                th.setRunning(true);
                th.start();
            ch.setRunning(true);
            ch.start();
            try{
                // One frame of fruit and snake drawn from this thread right after the threads
                // start; any failure here is ignored.
                c=this.getHolder().lockCanvas();
                DrawFruit(c);
                DrawSnake(c);

            }
            catch(Exception e){


            }
            finally {
                this.getHolder().unlockCanvasAndPost(c);
            }
        }
        else {
            // The checkclass thread stopped by surfaceDestroyed can't be started again, so a new
            // one is created.
            ch=new checkclass(this);
            ch.setRunning(true);
            ch.start();
        }
        Log.i("wid",String.valueOf(this.getWidth()));
     Log.i("wid",String.valueOf(this.getHeight()));
        }

    @Override
    public boolean onTouchEvent(MotionEvent e)
    {
        Log.i(TAG, "onTouchEvent");
        // Every touch goes through the gesture detector, which calls onScroll or onFling for
        // swipes.
        return gesturedetector.onTouchEvent(e);
    }

    @Override
    public boolean onDown(MotionEvent downEvent) {
        Log.i(TAG, "onTouchEvent");

        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        Log.i(TAG, "onTouchEvent");

        return true;
    }
    /**
     * Picks the direction of the axis the finger moved most along since the down event, refusing
     * the exact reverse of the current direction. Example: from (100,100) to (160,120), dx 60
     * beats dy 20 and x grew, so Direction becomes 4 unless it is 3. At most one branch can match,
     * since each needs a strictly larger axis and a sign; equal |dx| and |dy| change nothing.
     */
    @Override
    public boolean onScroll(MotionEvent downEvent, MotionEvent currentEvent, float distanceX, float distanceY) {
        float x1=downEvent.getX();
        float y1=downEvent.getY();
        float x2=currentEvent.getX();
        float y2=currentEvent.getY();
        this.prevDirection=this.Direction;
        if(pos(y2-y1)>pos(x2-x1)&&y2>y1&&this.Direction!=1){
            this.Direction=2;
        }
        if(pos(y1-y2)>pos(x1-x2)&&y2<y1&&this.Direction!=2){
            this.Direction=1;
        }
        if(pos(x2-x1)>pos(y2-y1)&&x2>x1&&this.Direction!=3) {
            this.Direction = 4 ;
        }
        if(pos(x1-x2)>pos(y1-y2)&&x2<x1&&this.Direction!=4) {
            this.Direction = 3 ;
        }
        Log.i(TAG, "Onscroll");
        return false;
    }
    /**
     * Absolute value of f.
     */
    public float pos(float f){
        if(f<0){
            f*=-1;
        }
        return f;
    }
    /**
     * Same rules as onScroll applied to the fling's start and end points.
     */
    @Override
    public boolean onFling(MotionEvent downEvent, MotionEvent currentEvent, float velocityX, float velocityY) {
        float x1=downEvent.getX();
        float y1=downEvent.getY();
        float x2=currentEvent.getX();
        float y2=currentEvent.getY();
        this.prevDirection=this.Direction;
        if(pos(y2-y1)>pos(x2-x1)&&y2>y1&&this.Direction!=1){
            this.Direction=2;
        }
        if(pos(y1-y2)>pos(x1-x2)&&y2<y1&&this.Direction!=2){
            this.Direction=1;
        }
        if(pos(x2-x1)>pos(y2-y1)&&x2>x1&&this.Direction!=3) {
            this.Direction = 4 ;
        }
        if(pos(x1-x2)>pos(y1-y2)&&x2<x1&&this.Direction!=4) {
            this.Direction = 3 ;
        }
        Log.i(TAG, "OnFling");
        return  true;
    }
}
