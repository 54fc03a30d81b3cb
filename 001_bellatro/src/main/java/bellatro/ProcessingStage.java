package bellatro;

/** A single processing stage. */
interface ProcessingStage
{
    /** Execute a single processing stage. */
    void process(PreprocessingContext context);
}
