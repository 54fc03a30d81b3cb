/*
 * Groups every word image by its stem once, at construction, then returns for each cluster the
 * images of all stems its label words have. The context must hold the words' stem indices before
 * construction and the labels before highlight is called.
 */
package bellatro;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;
import com.google.common.collect.Sets;

import java.util.Set;

/**
 * Gives the words to highlight for a cluster's label: every form, in the documents, of each of the
 * label's words.
 */
public class LabelHighlighter
{
    private final PreprocessingContext context;

    /** Word images by stem index. */
    private final ListMultimap forms = ArrayListMultimap.create();

    public LabelHighlighter(PreprocessingContext context)
    {
        this.context = context;

        final PreprocessingContext.Words words = context.words;
        for (int w = 0; w < words.size(); w++)
        {
            final String image = words.getStem(w);
            if (image != null)
            {
                forms.put(words.stemIndices[w], image);
            }
        }
    }

    public Set highlight(ClusterNode cluster)
    {
        // The linked set keeps first-seen order and drops images that several label words share.
        final Set highlights = Sets.newLinkedHashSet();
        if (cluster.otherTopics)
        {
            return highlights;
        }

        final int [] labelWords = context.labels.wordIndices[cluster.index];
        for (int i = 0; i < labelWords.length; i++)
        {
            // Negative word indices are skipped, since they index no stem.
            if (labelWords[i] >= 0)
            {
                highlights.addAll(forms.get(context.words.stemIndices[labelWords[i]]));
            }
        }
        return highlights;
    }
}
