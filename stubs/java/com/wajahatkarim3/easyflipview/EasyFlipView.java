// Replacement for EasyFlipView: only what this app calls.
package com.wajahatkarim3.easyflipview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A card with two faces: the first child is the back, the second the front. It starts on the
 * front; flipTheView() turns it, with a turn about the vertical axis unless the duration is 0.
 */
public class EasyFlipView extends FrameLayout {

    public enum FlipState { FRONT_SIDE, BACK_SIDE }

    private FlipState state = FlipState.FRONT_SIDE;
    private int flipDuration = 400;
    private boolean flipping;

    public EasyFlipView(Context context) {
        super(context);
    }

    public EasyFlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 2) throw new IllegalStateException("EasyFlipView takes two children: the back face, then the front");
        if (getChildCount() == 2) showFace(face(state));
    }

    private View face(FlipState side) {
        return getChildAt(side == FlipState.BACK_SIDE ? 0 : 1);
    }

    private void showFace(View shown) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == shown ? VISIBLE : INVISIBLE);
            child.setRotationY(0f);
        }
    }

    public void setFlipDuration(int duration) {
        flipDuration = duration;
    }

    public FlipState getCurrentFlipState() {
        return state;
    }

    /** Ignored while a turn is still running. */
    public void flipTheView() {
        if (flipping || getChildCount() < 2) return;
        final View from = face(state);
        state = state == FlipState.FRONT_SIDE ? FlipState.BACK_SIDE : FlipState.FRONT_SIDE;
        final View to = face(state);
        if (flipDuration <= 0) {
            showFace(to);
            return;
        }
        flipping = true;
        final long half = flipDuration / 2;
        from.animate().rotationY(90f).setDuration(half).withEndAction(new Runnable() {
            @Override
            public void run() {
                showFace(to);
                to.setRotationY(-90f);
                to.animate().rotationY(0f).setDuration(half).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        flipping = false;
                    }
                });
            }
        });
    }
}
