/*
 * An image view that flips through an animator loaded from a resource and shows a random picture
 * of six. It shows one when a flip starts and another when it ends. An optional listener is called
 * each time the animation ends. The same view and animator are reused for every spin.
 */
package com.cyvifen.calculator.lucky;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.Random;

public class imagerandom extends AppCompatImageView {
    private ObjectAnimator flipAnimator;
    private OnStopListener stopListener;

    private int[] itempicarr = new int[]{R.drawable.pic1, R.drawable.pic2, R.drawable.pic3, R.drawable.pic4, R.drawable.pic5, R.drawable.pic6};

    public imagerandom(Context context) {
        this(context, null);
    }


    public imagerandom(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public imagerandom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Each view inflates its own animator and becomes its target, so tiles animate
        // independently.
        flipAnimator = (ObjectAnimator) AnimatorInflater.loadAnimator(getContext(), R.animator.indexitemani);
        flipAnimator.setTarget(this);
        flipAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Rotation is reset so the view faces forward again after the flip.
                setRotationY(0);
                setImageResource(itempicarr[new Random().nextInt(itempicarr.length)]);
                if (stopListener != null) stopListener.onStop();
            }
        });
    }


    public void start(int repeatCount) {
        setImageResource(itempicarr[new Random().nextInt(itempicarr.length)]);
        // The repeat count adds runs to the first, so 0 flips once and 5 flips six times.
        flipAnimator.setRepeatCount(repeatCount);
        flipAnimator.start();
    }


    public void setOnStopListener(OnStopListener stopListener) {
        this.stopListener = stopListener;
    }

    public void stop() {
        // Cancelling a running animator also reports its end, so the end listener runs too and
        // sets a picture before this method sets another.
        flipAnimator.cancel();
        setRotationY(0);
        setImageResource(itempicarr[new Random().nextInt(itempicarr.length)]);
    }

    public interface OnStopListener {
        void onStop();
    }
}
