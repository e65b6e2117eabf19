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
    public float getInterpolation(float f) {
        // Output is 0 at f = 0 and settles near 1. For example, decay 0.2 and cycles 15 give 1 -
        // e^-5 * cos(15) ≈ 1.005 at f = 1.
        double d = ((double) (-f)) / this.decay;
        // A decay of 0 makes f = 0 produce NaN.
        double pow = Math.pow(2.718281828459045d, d);
        double pow2 = pow * (-1.0d);
        double d2 = this.cycles;
        double d3 = (double) f;
        return (float) ((Math.cos(d2 * d3) * pow2) + 1.0d);
    }
}
