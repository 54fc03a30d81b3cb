package bellatro;

/**
 * An S-shaped function of x: <code>scale / (1 + exp(-(x - center) / width))</code>. When
 * normalized, it is stretched to run from 0 at x = 0 to <code>scale</code> at x = 1; when
 * decreasing, it is mirrored to <code>scale</code> minus that value.
 */
public class SigmoidFunction
{
    private final double scale;
    private final double width;
    private final double center;
    private final boolean decreasing;
    private final boolean normalized;

    /** Values at x = 0 and x = 1, the ends of the normalized range. */
    private final double atZero;
    private final double atOne;

    public SigmoidFunction(double scale, double width, double center, boolean decreasing, boolean normalized)
    {
        this.scale = scale;
        this.width = width;
        this.center = center;
        this.decreasing = decreasing;
        this.normalized = normalized;
        this.atZero = sigmoid(0);
        this.atOne = sigmoid(1);
    }

    public double value(double x)
    {
        double y = sigmoid(x);
        if (normalized)
        {
            y = scale * (y - atZero) / (atOne - atZero);
        }
        return decreasing ? scale - y : y;
    }

    private double sigmoid(double x)
    {
        return scale / (1 + Math.exp(-(x - center) / width));
    }
}
