package bellatro;

/**
 * A function given by samples spaced evenly over <code>[from, to]</code>, interpolated linearly
 * between them and constant beyond the first and the last.
 */
public class SampledFunction
{
    private final double [] samples;
    private final double from;
    private final double to;

    public SampledFunction(double [] samples, double from, double to)
    {
        this.samples = samples;
        this.from = from;
        this.to = to;
    }

    public double value(double x)
    {
        final int last = samples.length - 1;
        final double position = (x - from) / (to - from) * last;
        if (position <= 0)
        {
            return samples[0];
        }
        if (position >= last)
        {
            return samples[last];
        }

        final int i = (int) position;
        final double t = position - i;
        return samples[i] + t * (samples[i + 1] - samples[i]);
    }
}
