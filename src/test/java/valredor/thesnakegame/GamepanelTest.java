/*
 * Drives clasicgame under Robolectric and checks the Gamepanel it shows: the extras it reads, the
 * snake's start, steering by swipe, eating, leaving the field, running into itself, one drawn
 * frame, and pause and resume. The helpers build the activity and deliver surfaceCreated by hand.
 * Calling surfaceDestroyed then stops the threads again, so a test can call move() and
 * checkcollisions() itself with nothing racing it. Private state is read and set through
 * reflection. With the xxhdpi qualifier the density is 3, so dp(panel, 25) is 75 px and a
 * restarted snake has 300 points.
 */
package valredor.thesnakegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The game's jobs through clasicgame and the Gamepanel it shows. Speed 1 makes Mainthread wait a
 * second after its first step, so the panel's threads are stopped before the snake has moved, and
 * the rules are then stepped by hand.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class GamepanelTest {

    /**
     * Builds the activity through its start-up calls with 60 fps, speed 1 and the given walls flag
     * in its intent.
     */
    static ActivityController<clasicgame> start(boolean walls) {
        Intent intent = new Intent().putExtra("fps", 60).putExtra("speed", 1).putExtra("walls", walls);
        return Robolectric.buildActivity(clasicgame.class, intent).setup();
    }

    static Gamepanel panel(clasicgame game) {
        // The panel is taken as the first child of the content frame, so this cast fails if the
        // activity shows any other view as its content.
        return (Gamepanel) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Lays the panel out and delivers surfaceCreated to the holder's callbacks, as Android does. */
    static Gamepanel created(clasicgame game) {
        shadowOf(Looper.getMainLooper()).idle();
        Gamepanel panel = panel(game);
        // Each callback registered on the fake holder gets surfaceCreated with the panel's own
        // holder, which starts the threads that the first test finds alive.
        for (SurfaceHolder.Callback callback : shadowOf(panel).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(panel.getHolder());
        }
        return panel;
    }

    /** A panel whose surface was created and whose threads have stopped again. */
    static Gamepanel stopped(boolean walls) {
        Gamepanel panel = created(start(walls).get());
        // Destroying the surface at once keeps the game state as set up but stops the threads, so
        // later move() calls in a test are the only steps taken.
        panel.surfaceDestroyed(panel.getHolder());
        return panel;
    }

    /** The panel's private score, fruit and move thread. */
    static Field field(String name) throws Exception {
        Field field = Gamepanel.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    static int dp(Gamepanel panel, int dp) {
        // Converts dp to pixels with the display density and truncates. At density 3, 200 dp gives
        // 600.
        return (int) (dp * panel.getResources().getDisplayMetrics().density);
    }

    static void swipe(Gamepanel panel, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        // The down point (600, 1300) lies inside the 1233 by 2673 pixel screen. The move and up
        // points are shifted by dx and dy and come 20 and 40 ms after the down.
        panel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 600, 1300, 0));
        panel.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 600 + dx, 1300 + dy, 0));
        panel.onTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 600 + dx, 1300 + dy, 0));
    }

    static void assertRestarted(Gamepanel panel) throws Exception {
        // A restart sets score to 0 and Direction to 4, and rebuilds the snake from (25 dp, 200
        // dp) with dp(panel, 100) points, which is 300 at density 3.
        assertEquals(0, field("score").get(panel));
        assertEquals(4, panel.Direction);
        assertEquals(new Point(dp(panel, 25), dp(panel, 200)), panel.snake.peekFirst());
        assertEquals(dp(panel, 100), panel.snake.size());
    }

    @Test
    public void playShowsAFullScreenPanelAndStartsItsThreads() throws Exception {
        clasicgame game = start(true).get();
        // ff, ss and ww are static, so they can be read here to show what the activity took from
        // the intent extras.
        assertEquals(60, clasicgame.ff);
        assertEquals(1, clasicgame.ss);
        assertTrue(clasicgame.ww);
        assertTrue((game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertNull(game.getSupportActionBar());

        Gamepanel panel = created(game);
        assertTrue(panel.walls);
        assertEquals(new Point(dp(panel, 25), dp(panel, 200)), panel.snake.peekFirst());
        // Every point shares the head's x, so the starting snake is a single vertical column.
        for (Point point : panel.snake) {
            assertEquals(dp(panel, 25), point.x);
        }
        assertEquals(4, panel.Direction);
        assertNotNull(field("fruit").get(panel));
        assertTrue(((Thread) field("thread").get(panel)).isAlive());
        assertTrue(panel.th.isAlive());
        assertTrue(panel.ch.isAlive());
        panel.surfaceDestroyed(panel.getHolder());

        // A speed of 2000 with no fps or walls extra must still leave the move thread running a
        // second later.
        Gamepanel fast = created(Robolectric.buildActivity(clasicgame.class, new Intent().putExtra("speed", 2000)).setup().get());
        Thread.sleep(1000);
        assertTrue(((Thread) field("thread").get(fast)).isAlive());
        fast.surfaceDestroyed(fast.getHolder());

        // An intent with no speed extra gives ss the default of 300.
        Robolectric.buildActivity(clasicgame.class, new Intent()).setup();
        assertEquals(300, clasicgame.ss);
    }

    @Test
    public void swipesSteerButNeverStraightBack() {
        Gamepanel panel = panel(start(true).get());
        // Each row holds dx, dy and the Direction expected after that swipe: right is 4, up 1,
        // left 3 and down 2. The first, third and fifth rows swipe straight back, so Direction
        // stays as it was.
        int[][] swipes = {{-400, 0, 4}, {0, -400, 1}, {0, 400, 1}, {-400, 0, 3}, {400, 0, 3}, {0, 400, 2}, {400, 0, 4}};
        for (int[] s : swipes) {
            swipe(panel, s[0], s[1]);
            assertEquals(s[2], panel.Direction);
        }
    }

    @Test
    public void eatingScoresGrowsByABoxAndPlacesANewFruit() throws Exception {
        Gamepanel panel = stopped(true);
        Point head = panel.snake.peekFirst();
        // The fruit sits one box to the right of the head, the way Direction 4 moves, so a single
        // move() reaches it.
        Point fruit = new Point(head.x + panel.BOX_WIDTH, head.y);
        field("fruit").set(panel, fruit);
        panel.move();
        assertEquals(10, field("score").get(panel));
        // The new fruit is only checked to differ from the eaten one.
        assertNotEquals(fruit, field("fruit").get(panel));
        int length = panel.snake.size();
        // After BOX_WIDTH + 1 further moves, the snake is BOX_WIDTH points longer than it was
        // right after eating.
        for (int i = 0; i <= panel.BOX_WIDTH; i++) {
            panel.move();
        }
        assertEquals(length + panel.BOX_WIDTH, panel.snake.size());
    }

    @Test
    public void leavingTheFieldRestartsWithWallsAndWrapsWithout() throws Exception {
        Gamepanel walled = stopped(true);
        field("score").set(walled, 30);
        swipe(walled, 0, -400);
        // Moves up until the head is above y = BOX_HEIGHT * 10, which the walled panel treats as
        // leaving the field.
        while (walled.snake.peekFirst().y >= walled.BOX_HEIGHT * 10) {
            walled.move();
        }
        Thread check = new Thread(walled::checkcollisions);
        synchronized (walled) {
            // A frame or a move() in progress holds the panel, so the restart waits for it.
            check.start();
            check.join(500);
            assertEquals(1, walled.Direction);
        }
        // Once the monitor is released the restart runs, and the score of 30 goes back to 0.
        check.join();
        assertRestarted(walled);

        Gamepanel open = stopped(false);
        int startY = open.snake.peekFirst().y;
        swipe(open, 0, -400);
        // The loop ends when the head's y first exceeds its start, which happens at the wrap. The
        // 1000-step cap keeps the test from hanging if no wrap comes.
        for (int i = 0; i < 1000 && open.snake.peekFirst().y <= startY; i++) {
            open.move();
            open.checkcollisions();
        }
        // Without walls the head comes back at the panel's height minus 11 boxes. Direction is
        // still 1, because no restart has set it back to 4.
        assertEquals(open.getHeight() - open.BOX_HEIGHT * 11, open.snake.peekFirst().y);
        assertEquals(1, open.Direction);
    }

    @Test
    public void runningIntoItsOwnBodyRestarts() throws Exception {
        Gamepanel panel = stopped(true);
        field("score").set(panel, 20);
        // Down is not straight back from 4, so it is taken. The body lies right below the head in
        // the same column, so the first move runs into it.
        swipe(panel, 0, 400);
        panel.move();
        panel.checkcollisions();
        assertRestarted(panel);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aFrameDrawsFieldScoreFruitAndSnake() throws Exception {
        Gamepanel panel = stopped(true);
        // NATIVE graphics mode makes the bitmap hold real pixels for getPixel to read.
        Bitmap frame = Bitmap.createBitmap(panel.getWidth(), panel.getHeight(), Bitmap.Config.ARGB_8888);
        CountDownLatch posted = new CountDownLatch(1);
        // The holder hands the thread a canvas on the bitmap and counts the latch down when the
        // frame is posted.
        SurfaceHolder holder = new ShadowSurfaceView.FakeSurfaceHolder() {
            @Override public Canvas lockCanvas() { return new Canvas(frame); }
            @Override public void unlockCanvasAndPost(Canvas canvas) { posted.countDown(); }
        };
        Drawingthread drawing = new Drawingthread(holder, panel);
        drawing.setRunning(true);
        drawing.start();
        // Waits for one posted frame, then stops the thread and joins it, so nothing draws to the
        // bitmap while it is read.
        assertTrue(posted.await(10, TimeUnit.SECONDS));
        drawing.setRunning(false);
        drawing.join();

        int box = panel.BOX_WIDTH;
        assertEquals(Color.BLUE, frame.getPixel(2, 2));
        assertTrue(Color.red(frame.getPixel(box, panel.getHeight() / 2)) > 0x40);
        // The score counts as drawn if any pixel has red above 0xC0 in the 100 by 100 square that
        // starts at the middle column and ends just above y = 5 boxes.
        boolean score = false;
        for (int x = panel.getWidth() / 2; x < panel.getWidth() / 2 + 100; x++) {
            for (int y = box * 5 - 100; y < box * 5; y++) {
                score |= Color.red(frame.getPixel(x, y)) > 0xC0;
            }
        }
        assertTrue(score);
        Point fruit = (Point) field("fruit").get(panel);
        // Fruit and head are each checked at the center of their box.
        assertEquals(Color.YELLOW, frame.getPixel(fruit.x + box / 2, fruit.y + box / 2));
        Point head = panel.snake.peekFirst();
        assertEquals(Color.GREEN, frame.getPixel(head.x + box / 2, head.y + box / 2));
    }

    @Test
    public void pauseStopsTheThreadsAndResumeGoesOnWithTheSameGame() throws Exception {
        ActivityController<clasicgame> controller = start(true);
        Gamepanel panel = created(controller.get());
        while (panel.check_if_start) {
            Thread.sleep(10);
        }
        controller.pause();
        // Pausing alone stops the move thread and th. ch is not checked here.
        assertTrue(!((Thread) field("thread").get(panel)).isAlive() && !panel.th.isAlive());
        panel.surfaceDestroyed(panel.getHolder());

        controller.resume();
        // Resume keeps the same panel object, so the game's state carries over, and a new
        // surfaceCreated starts all three threads again.
        assertSame(panel, panel(controller.get()));
        created(controller.get());
        assertTrue(((Thread) field("thread").get(panel)).isAlive() && panel.th.isAlive() && panel.ch.isAlive());
        panel.surfaceDestroyed(panel.getHolder());
    }
}
