// Engine stand-in: render view (no renderer is set; turns touches into engine touches in 1280x800 space).
package org.andengine.opengl.view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

public class RenderView extends GLSurfaceView {
    private final org.andengine.b.a_2 engine;

    public RenderView(Context context, org.andengine.b.a_2 engine) {
        super(context);
        this.engine = engine;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int index = event.getActionIndex();
        int action;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                action = MotionEvent.ACTION_DOWN;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                action = MotionEvent.ACTION_UP;
                break;
            case MotionEvent.ACTION_MOVE:
                action = MotionEvent.ACTION_MOVE;
                break;
            default:
                action = MotionEvent.ACTION_CANCEL;
        }
        float x = event.getX(index), y = event.getY(index);
        if (getWidth() > 0 && getHeight() > 0) {
            x = x * 1280f / getWidth();
            y = y * 800f / getHeight();
        }
        // Only the pointer at the action index is sent, so moves report one finger; AndEngine
        // passes the whole event.
        engine.onTouch(x, y, action, event.getPointerId(index));
        return true;
    }
}
