package app.animation;

import android.view.animation.Interpolator;

public class BounceInterpolator implements Interpolator {
    /**
     * Both defaults are overwritten by the only constructor.
     */
    public double decay = 1.0;
    public double cycles = 10.0;

    public BounceInterpolator(double decay, double cycles) {
        this.decay = decay;
        this.cycles = cycles;
    }

    // Damped oscillation: 1 - e^(-t / decay) * cos(cycles * t)
    @Override
    public float getInterpolation(float time) {
        // Output is 0 at time 0 and settles near 1. For example, decay 0.2 and cycles 15 give 1 -
        // e^-5 * cos(15) ≈ 1.005 at time 1.
        // A decay of 0 makes time 0 produce NaN.
        double envelope = Math.pow(Math.E, -time / decay);
        return (float) ((Math.cos(cycles * time) * -envelope) + 1.0d);
    }
}
