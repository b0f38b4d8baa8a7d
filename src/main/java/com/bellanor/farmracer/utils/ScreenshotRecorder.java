/*
 * Captures a square of the game view around the vehicle's torso and turns it into a captioned
 * image. beginCapture locks the camera, works out where the torso lands in screen pixels, stores
 * the read origin and registers a 0.2-second timer. When the timer fires it applies camera.c(0.8f)
 * and raises j. The next a_ call then reads the pixels, flips them, and draws them onto
 * screenshotBitmap together with the polaroid frame, distance, time and stage name, before
 * reporting through k to the BitmapReceiver. j is the handshake between timer and render and is
 * lowered after every attempt, whether it succeeds or fails.
 */
package com.bellanor.farmracer.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.opengl.GLES20;

import com.bellanor.farmracer.GameConfig;
import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.callbacks.BitmapReceiver;
import com.bellanor.farmracer.curves.RaceState;
import com.bellanor.farmracer.menu.GameScene2;
import com.bellanor.farmracer.vehicles.Vehicle;

import java.nio.ByteOrder;
import java.nio.IntBuffer;

import org.andengine.c.f.b_2;

public final class ScreenshotRecorder extends org.andengine.c.h.a {
    /**
     * Cast at construction, so the recorder can only be built while the current scene is a
     * GameScene2; otherwise a ClassCastException is thrown.
     */
    private final GameScene2 game = (GameScene2) GameContext.getInstance().currentScene;
    private final int viewWidth = GameContext.getInstance().activity.screenWidth;
    private final int viewHeight = GameContext.getInstance().activity.screenHeight;

    private final BitmapReceiver listener;
    /**
     * glReadPixels fills this array through pixelBuffer, which wraps the same array.
     */
    private final int[] pixels = new int[GameConfig.bufferSize * GameConfig.bufferSize];
    private final Rect bounds = new Rect(0, 0, GameConfig.bufferSize, GameConfig.bufferSize);
    private final IntBuffer pixelBuffer = IntBuffer.wrap(pixels);
    private final org.andengine.b.a.c camera = GameContext.getInstance().activity.camera;
    /**
     * Every capture draws into the one screenshotBitmap from ResourceManager, so a new capture
     * overwrites the image handed to the previous receiver.
     */
    private final Canvas canvas = new Canvas(ResourceManager.getInstance().screenshotBitmap);
    private final org.andengine.b.b.c.b timer;
    private float savedZoom = 1;
    private boolean completed = false;
    private final b_2 screenshotSprite;
    public final org.andengine.c.c.i overlay;
    private int captureX, captureY;

    public ScreenshotRecorder(final BitmapReceiver receiver) {
        // j starts false, so a_ does nothing until the timer has fired.
        j = false;
        timer = new org.andengine.b.b.c.b(0.2f, true, new org.andengine.b.b.c.a() {
            public final void a(org.andengine.b.b.c.b a) {
                camera.c(0.8f);
                // Passes the timer to camera.o.b, the counterpart of the camera.o.a registration
                // in beginCapture, then arms the capture.
                camera.o.b(timer);
                ScreenshotRecorder.this.j = true;
            }
        });

        listener = receiver;

        overlay = new org.andengine.c.c.i(0, 0, GameConfig.bufferSize, GameConfig.bufferSize, GameContext.getInstance().activity.u()) {
            @Override
            public final boolean a(org.andengine.input.a.a_2 touchEvent) {
                // Touch events for which f() holds are answered by listener.isReady(); all other
                // touch events are consumed.
                if (touchEvent.f()) return listener.isReady();
                return true;
            }
        };

        overlay.a(org.andengine.e.d.a.b_3);
        screenshotSprite = new b_2(GameConfig.bufferSize, GameConfig.bufferSize, ResourceManager.getInstance().getRegion("GAME_SCREENSHOT"), GameContext.getInstance().activity.u(), (byte) 0);
        overlay.a_(screenshotSprite);

        // On success, f() is called on the SCREENSHOT texture source before the bitmap is handed
        // on; on failure the receiver gets null.
        k = new org.andengine.c.h.a.a_2() {
            public final void a(Bitmap bitmap) {
                ResourceManager.getInstance().getTextureSource("SCREENSHOT").f();
                listener.onBitmap(bitmap);
            }

            public final void a() {
                listener.onBitmap(null);
            }
        };
    }

    /**
     * Splits seconds into mm:ss.mmm by truncation. For example, 125.4567 gives 2 minutes, 5
     * seconds and 456 ms, printed as 02:05.456.
     */
    private static String formatTime(float totalTime) {
        int mins = (int) (totalTime/60.0f);
        float rest = totalTime - (60 * mins);
        int secs = (int) (rest % 60.0f);
        float remainder = rest - secs;
        int mils = (int)(remainder*1000.0f);

        return String.format("%02d:%02d.%03d",mins,secs,mils);
    }

    public final void beginCapture(int tries) {
        // Any positive tries marks the run as completed, which prints a fixed 100% instead of the
        // measured distance.
        if (tries > 0) {
            completed = true;
        } else {
            completed = false;
        }
        game.resetPhysicsWorld();
        game.cameraLocked = true;

        // camera.c(0.8f), the same value the timer applies, is in effect only while the torso is
        // located; the value read from m() is restored straight after.
        savedZoom = camera.m();
        camera.c(0.8f);
        locateCapture(Vehicle.getInstance().getParts().torso.A_(), Vehicle.getInstance().getParts().torso.f(), viewWidth, viewHeight);
        camera.c(savedZoom);

        // Centres the read window on the torso. With bufferSize 512 and the torso at pixel (700,
        // 400), the origin is (444, 144); only captureX is clamped at 0.
        captureX = (int) (scratchPoint[0] - GameConfig.bufferSize/2f);
        captureY = (int) (scratchPoint[1] - GameConfig.bufferSize/2f);
        if (captureX < 0) captureX = 0;

        camera.o.a(timer);
    }

    /**
     * Static, so shared by every instance. locateCapture writes it and beginCapture reads it right
     * afterwards.
     */
    static final float []scratchPoint = new float[2];

    private void locateCapture(float x, float y, int w, int h) {
        mapToPixels(x, y, w, h);
        float lx = scratchPoint[0];
        float ly = scratchPoint[1];
        float angle = camera.k();
        // Angle 0 keeps the mapped point, and 180 mirrors it (w 800 and lx 100 give 700). Any
        // other angle is passed to org.andengine.e.g.a.b with the view centre (w >> 1, h >> 1).
        if (angle == 0) {
            return;
        } else if (angle == 180) {
            scratchPoint[0] = w - lx;
            scratchPoint[1] = h - ly;
            return;
        }
        org.andengine.e.g.a.b(scratchPoint, angle, w >> 1, h >> 1);
    }

    private void mapToPixels(float x, float y, int w, int h) {
        float minX = camera.c();
        float maxX = camera.d();
        float minY = camera.e();
        float maxY = camera.f();
        // Linear map from the camera bounds onto 0..w and 0..h. For example, x 200 within bounds
        // 0..800 on a 1600-pixel view gives 400.
        scratchPoint[0] = (x-minX)/(maxX-minX)*w;
        scratchPoint[1] = (y-minY)/(maxY-minY)*h;
    }

    @Override
    public final void a_(org.andengine.opengl.util.c gl, org.andengine.b.a.b cam) {
        if (j) {
            try {
                // Reads the bufferSize square at the origin chosen in beginCapture; the value
                // saved there is restored right after.
                GLES20.glReadPixels(captureX, captureY, GameConfig.bufferSize, GameConfig.bufferSize, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixelBuffer);
                camera.c(savedZoom);
                // Here pixels still refers to the field that glReadPixels filled; the local
                // declared on the next line shadows it from then on.
                final int []buffer = org.andengine.opengl.util.a.a(pixels, ByteOrder.nativeOrder());
                final int []pixels = new int[GameConfig.bufferSize * GameConfig.bufferSize];

                int rx=0,ry=0;
                // OpenGL returns rows bottom-up, so row y is written to row bufferSize - y - 1;
                // with bufferSize 256, row 0 becomes row 255.
                for (int y = 0; y < GameConfig.bufferSize; y++) {
                    rx = 0;
                    ry = GameConfig.bufferSize-y-1;
                    for (int x = 0; x < GameConfig.bufferSize; x++) {
                        pixels[ry*GameConfig.bufferSize+rx] = buffer[y*GameConfig.bufferSize+x];
                        rx++;
                    }
                }

                float time = Vehicle.getInstance().raceTime;
                canvas.drawBitmap(pixels, 0, GameConfig.bufferSize, 0, 0, GameConfig.bufferSize, GameConfig.bufferSize, false, null);
                canvas.drawBitmap(ResourceManager.getInstance().polaroidBitmap, null, bounds , null);

                Paint p = new Paint();
                p.setTypeface(Typeface.DEFAULT_BOLD);
                p.setTextSize(20);
                // For buffers of 256 or less, text sizes and positions are roughly halved.
                if (GameConfig.bufferSize <= 256) p.setTextSize(10);

                if (completed) {
                    if (GameConfig.bufferSize <= 256) canvas.drawText("DISTANCE: 100%",100,235,p);
                    else canvas.drawText("DISTANCE: 100%",202,460,p);
                } else {
                    float distance = Vehicle.getInstance().getX();
                    float track = GameConfig.stageLengths[RaceState.getInstance().stageIndex];

                    // Distance is the vehicle's x over the stage length; for example, 1500 of 6000
                    // prints DISTANCE: 25.00%.
                    final float percent = 100.0f * distance / track;
                    if (GameConfig.bufferSize <= 256) canvas.drawText("DISTANCE: " + String.format("%.2f", percent) + "%",100,235,p);
                    else canvas.drawText("DISTANCE: " + String.format("%.2f", percent) + "%",202,460,p);
                }

                if (GameConfig.bufferSize <= 256) canvas.drawText("TIME: " + formatTime(time),100,248,p);
                else canvas.drawText("TIME: " + formatTime(time),202,490,p);

                p.setTextSize(25);
                if (GameConfig.bufferSize <= 256) p.setTextSize(12.5f);
                int a = RaceState.getInstance().stageIndex;

                if (GameConfig.bufferSize <= 256) canvas.drawText(GameConfig.stageNames[a],10,18,p);
                else canvas.drawText(GameConfig.stageNames[a],16,37,p);

                // j is lowered on both paths, so one timer firing yields one capture attempt.
                k.a(ResourceManager.getInstance().screenshotBitmap);
                j = false;
            } catch (Exception e) {
                // Any exception during reading or drawing reaches the receiver as a null bitmap.
                k.a();
                j = false;
            }
        }
    }

    /**
     * Forwards a() to the overlay and its sprite after the base class.
     */
    @Override
    public final void a() {
        super.a();
        overlay.a();
        screenshotSprite.a();
    }
}
