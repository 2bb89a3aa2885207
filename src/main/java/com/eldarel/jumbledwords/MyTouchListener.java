/*
 * Starts a drag as soon as a letter view is pressed, passing the view itself as local state so
 * MyDragListener in MainActivity can move it on drop. The view is hidden while dragged, leaving
 * only its shadow visible.
 */
package com.eldarel.jumbledwords;

import android.content.ClipData;
import android.view.MotionEvent;
import android.view.View;

public class MyTouchListener implements View.OnTouchListener {
    SoundPlay soundPlay;
    public MyTouchListener(SoundPlay soundPlay)
    {
        this.soundPlay = soundPlay;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ClipData data = ClipData.newPlainText("draging", "pkg");
            //pass view as second parameter, We can pass third parameter as Object too
            View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(data, dragShadowBuilder, v, 0);
            v.setVisibility(View.INVISIBLE);
            soundPlay.playPickSound();
            return true;
        } else {
            // Any other touch event restores visibility and returns false, leaving the event
            // unconsumed.
            v.setVisibility(View.VISIBLE);
            return false;
        }
    }
}
