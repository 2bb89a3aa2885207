/*
 * Runs the board's appearance animations. animateCells first gives each letter cell a touch
 * listener built on the shared SoundPlay. Both public methods then hand their views to showInTurn.
 * showInTurn posts one delayed Runnable per view on a Handler, so the views become visible and
 * animate in list order, a fixed gap apart.
 */
package com.eldarel.jumbledwords;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class Utility {
    /** Shows the cell containers one after another and makes each cell's letter draggable. */
    public void animateCells(ArrayList<RelativeLayout> relativeLayouts, Context context,
                             ArrayList<TextView> cells, SoundPlay soundPlay) {
        // Listeners are set at once, before any container is shown, so a letter can be touched as
        // soon as its container appears.
        for (int c = 0; c < cells.size(); c++) {
            cells.get(c).setOnTouchListener(new MyTouchListener(soundPlay));
        }
        showInTurn(relativeLayouts, context, R.anim.scale_fast, 40);
    }

    /** Shows the stars one after another, in the list's order. */
    public void animateStarIv(ArrayList<ImageView> imageViews, Context context) {
        showInTurn(imageViews, context, R.anim.star_show, 300);
    }

    /**
     * View v waits v * gap milliseconds. With the 40 ms cell gap, container 29 appears after 1160
     * ms. An empty list posts nothing. A Handler made without a looper binds to the calling
     * thread's looper, so this must run on a thread that has one.
     */
    private void showInTurn(ArrayList<? extends View> views, Context context, int anim, long gap) {
        for (int v = 0; v < views.size(); v++) {
            View view = views.get(v);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.setVisibility(View.VISIBLE);
                    view.startAnimation(AnimationUtils.loadAnimation(context, anim));
                }
            }, v * gap);
        }
    }
}
