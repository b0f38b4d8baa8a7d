/*
 * Captures a square of the rendered frame, bufferSize pixels on a side, and turns it into a framed
 * screenshot. The timer callback calls scene.o.b with the timer and sets j. The next a_(gl,
 * camera) call that sees j reads the pixels, flips the rows, and draws them, the polaroid frame
 * and two text lines onto ResourceManager's screenshotBitmap through the canvas, then hands that
 * bitmap to k. k calls f() on the SCREENSHOT texture source before passing the bitmap to the
 * listener; its no-arg callback passes null instead. Both outcomes clear j, so one capture follows
 * each time j is set.
 */
package com.bellanor.farmracer.screenshot;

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
import com.bellanor.farmracer.menu.GameScene3;

import java.nio.ByteOrder;
import java.nio.IntBuffer;

import org.andengine.c.f.b_2;

public final class ScreenshotManager extends org.andengine.c.h.a
{
  public final org.andengine.c.c.i overlay;
  /**
   * pixelX and pixelY give the lower-left corner of the read; callers set them, and they start at
   * 0.
   */
  public int pixelX;
  public int pixelY;
  public final org.andengine.b.a.c scene;
  private final int[] pixels;
  private final IntBuffer pixelBuffer;
  private final BitmapReceiver listener;
  private final b_2 screenshotSprite;
  public final int screenWidth;
  public final int screenHeight;
  public static final float[] tmp;
  public final org.andengine.b.b.c.b timer;
  public final GameScene3 gameState;
  private final Canvas canvas;
  private final Rect screenRect;

  public ScreenshotManager(final BitmapReceiver listener)
  {
    this.pixels = new int[GameConfig.bufferSize * GameConfig.bufferSize];
    this.screenRect = new Rect(0, 0, GameConfig.bufferSize, GameConfig.bufferSize);
    // IntBuffer.wrap shares the array, so glReadPixels writes straight into pixels with no copy.
    this.pixelBuffer = IntBuffer.wrap(this.pixels);
    this.gameState = (GameScene3) GameContext.getInstance().currentScene;
    this.screenWidth = GameContext.getInstance().activity.screenWidth;
    this.screenHeight = GameContext.getInstance().activity.screenHeight;
    this.scene = GameContext.getInstance().activity.camera;
    // The canvas draws into the same screenshotBitmap object that is later handed to k, so each
    // capture overwrites the bitmap given out before it. That bitmap must be at least bufferSize
    // on each side for the whole square to land.
    this.canvas = new Canvas(ResourceManager.getInstance().screenshotBitmap);
    this.j = false;
    this.timer = new org.andengine.b.b.c.b(0.2F, true, new org.andengine.b.b.c.a()
    {
      @Override
      public final void a(final org.andengine.b.b.c.b timer)
      {
        ScreenshotManager.this.scene.o.b(ScreenshotManager.this.timer);
        j = true;
      }
    });
    this.listener = listener;
    this.overlay = new org.andengine.c.c.i(0.0F, 0.0F, GameConfig.bufferSize, GameConfig.bufferSize, GameContext.getInstance().activity.u())
    {
      @Override
      public final boolean a(final org.andengine.input.a.a_2 event)
      {
        // Events where f() is true get listener.isReady() as the result; every other event returns
        // true.
        if (event.f())
        {
          return listener.isReady();
        }
        return true;
      }
    };
    this.overlay.a(org.andengine.e.d.a.b_3);
    this.screenshotSprite = new b_2(GameConfig.bufferSize, GameConfig.bufferSize, ResourceManager.getInstance().getRegion("GAME_SCREENSHOT"), GameContext.getInstance().activity.u(), (byte) 0);
    this.overlay.a_(this.screenshotSprite);
    this.k = new org.andengine.c.h.a.a_2()
    {
      @Override
      public final void a(final Bitmap bitmap)
      {
        ResourceManager.getInstance().getTextureSource("SCREENSHOT").f();
        listener.onBitmap(bitmap);
      }

      @Override
      public final void a()
      {
        listener.onBitmap(null);
      }
    };
  }

  @Override
  public final void a_(final org.andengine.opengl.util.c gl, final org.andengine.b.a.b pixelSource)
  {
    // While j is unset, as it is after construction, this call does nothing.
    if (this.j)
    {
      try
      {
        // The read starts at pixelX, pixelY in GL window coordinates.
        GLES20.glReadPixels(this.pixelX, this.pixelY, GameConfig.bufferSize, GameConfig.bufferSize, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, this.pixelBuffer);
        final int[] array = org.andengine.opengl.util.a.a(this.pixels, ByteOrder.nativeOrder());
        final int[] flipped = new int[GameConfig.bufferSize * GameConfig.bufferSize];
        // GL rows start at the bottom; flip them vertically
        for (int i = 0; i < GameConfig.bufferSize; ++i)
        {
          for (int j = 0; j < GameConfig.bufferSize; ++j)
          {
            // With bufferSize 256, source row 0 lands in row 255 and row 255 in row 0, so element
            // i*256 + j moves to (255 - i)*256 + j.
            flipped[(GameConfig.bufferSize - i - 1) * GameConfig.bufferSize + j] = array[i * GameConfig.bufferSize + j];
          }
        }
        this.canvas.drawBitmap(flipped, 0, GameConfig.bufferSize, 0, 0, GameConfig.bufferSize, GameConfig.bufferSize, false, null);
        // A null source rectangle draws the whole polaroid bitmap scaled into screenRect, on top
        // of the capture; both texts are then drawn on top of that.
        this.canvas.drawBitmap(ResourceManager.getInstance().polaroidBitmap, null, this.screenRect, null);
        final Paint paint = new Paint();
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        // A bufferSize up to 256 uses the small sizes and positions, and anything larger uses the
        // larger set; for example, 512 puts the 20 px count text at (202, 460).
        if (GameConfig.bufferSize <= 256)
        {
          paint.setTextSize(10.0F);
        }
        else
        {
          paint.setTextSize(20.0F);
        }
        // The count is read at capture time, not when the timer started.
        final long horseshoes = RaceState.getInstance().horseshoes;
        if (GameConfig.bufferSize <= 256)
        {
          this.canvas.drawText("HORSESHOES: " + horseshoes, 100.0F, 235.0F, paint);
        }
        else
        {
          this.canvas.drawText("HORSESHOES: " + horseshoes, 202.0F, 460.0F, paint);
        }
        if (GameConfig.bufferSize <= 256)
        {
          paint.setTextSize(12.5F);
          this.canvas.drawText("HIDDEN GAME", 10.0F, 18.0F, paint);
        }
        else
        {
          paint.setTextSize(25.0F);
          this.canvas.drawText("HIDDEN GAME", 16.0F, 37.0F, paint);
        }
        this.k.a(ResourceManager.getInstance().screenshotBitmap);
        this.j = false;
      }
      catch (Exception ex)
      {
        // A failed read or draw still clears j, so it is not retried on the next call, and the
        // listener receives null.
        this.k.a();
        this.j = false;
      }
    }
  }

  @Override
  public final void a()
  {
    super.a();
    this.overlay.a();
    this.screenshotSprite.a();
  }

  static
  {
    tmp = new float[2];
  }
}
