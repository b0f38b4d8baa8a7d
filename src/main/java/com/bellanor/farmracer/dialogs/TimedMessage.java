/*
 * Base for short on-screen messages: a rectangle at (x, 150) that is width by 50. When duration is
 * positive, startTimer waits that many seconds and then calls fadeIn. fadeIn passes timer into a
 * new org.andengine.c.a.a. When timer's callback fires, it posts a Runnable that, if G() holds,
 * calls S() and then reports result to listener. While GameContext is paused, a(float) does not
 * reach super.
 */
package com.bellanor.farmracer.dialogs;

import android.opengl.GLES20;

import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.callbacks.IndexListener;

public class TimedMessage extends org.andengine.c.c.i {
	public TimedMessage(float x, float width, float length, int result,
			IndexListener listener) {

		super(x, 150, width, 50, GameContext.getInstance().activity
				.u());
		// listener may be null; the posted Runnable checks it before reporting.
		this.listener = listener;
		this.result = result;
		a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		j(0.5f);
		this.duration = length;
		// once faded out, the message detaches itself and reports its result
		this.timer = new org.andengine.c.a.i.a() {

			@Override
			public void a(org.andengine.e.h.h pItem, Object data) {
				GameContext.getInstance().activity.a(new Runnable() {
					@Override
					public void run() {
						// G() is tested inside the posted Runnable, at the time it actually runs,
						// so a message that fails the check neither calls S() nor reports its
						// result.
						if (G()) {
							S();
							if (TimedMessage.this.listener != null) {
								TimedMessage.this.listener.onIndex(TimedMessage.this.result);
							}
						}
					}
				});
			}

			@Override
			public void a(Object data) {
			}
		};
	}

	IndexListener listener;
	public int result;

	private final float duration;
	private org.andengine.c.a.i.a timer;

	@Override
	public final void a(float pSecondsElapsed) {
		// no updates while the game is paused
		if (GameContext.getInstance().paused) {
			return;
		}
		super.a(pSecondsElapsed);
	}

	public void fadeIn() {
		a(new org.andengine.c.a.a(2.0f, 0.5f, timer));
	}

	public void setText(String string, float delay) {
	}

	public final void startTimer() {
		// Subclasses passing -1 schedule nothing here; DriverInjuredMessage passes 2.0.
		if (duration > 0) {
			a(new org.andengine.c.a.c(
					this.duration, new org.andengine.c.a.i.a() {
						@Override
						public void a(org.andengine.e.h.h pItem, Object data) {
							// fadeIn is overridable, so a subclass's version runs here and does
							// its label step before reaching this class's fadeIn.
							fadeIn();
						}
						@Override
						public void a(Object data) {
						}
					}));
		}
	}
}
