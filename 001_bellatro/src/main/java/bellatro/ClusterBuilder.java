/*
 * Fills in each selected label's word indices and term frequency, points input clusters at label
 * positions, then groups labels and remaining stems into synonym sets. Feature indices below the
 * word count are words and the rest are phrases, so labels.featureIndices, context.words, stems
 * and phrases must be filled before build(). markSynonyms runs each enabled marker over the same
 * items and merges their verdicts in one union-find array, so groups join across markers. The
 * resulting label and stem sets go to context.synonyms.
 */
package bellatro;

import com.carrotsearch.hppc.IntArrayList;
import com.carrotsearch.hppc.IntIntOpenHashMap;
import com.carrotsearch.hppc.IntOpenHashSet;
import com.carrotsearch.bellatro.BellaTroAttributes;
import com.google.common.collect.Lists;

import java.util.List;

/**
 * Completes the labels selected by {@link ScoringPipeline} and marks their synonyms.
 */
@LicenseMarker
public class ClusterBuilder
{
    private BellaTroAttributes attributes;
    private PreprocessingContext context;

    private final DashedWordsSynonymMarker dashedWordsSynonymMarker = new DashedWordsSynonymMarker();

    public void build()
    {
        final PreprocessingContext.Labels labels = context.labels;
        final PreprocessingContext.Phrases phrases = context.phrases;
        final int wordCount = context.words.size();

        final int labelCount = labels.featureIndices.length;
        labels.wordIndices = new int [labelCount][];
        labels.termFrequencies = new int [labelCount];
        // Only allocated here; the entries are left null.
        labels.formattedWords = new String [labelCount];
        for (int i = 0; i < labelCount; i++)
        {
            final int feature = labels.featureIndices[i];
            // Features share one index space: with 100 words, feature 42 is word 42 and feature
            // 103 is phrase 3.
            if (feature < wordCount)
            {
                labels.wordIndices[i] = new int [] {feature};
                // A one-word label counts every word of its stem, not only this surface form.
                labels.termFrequencies[i] = context.stems.stemTf[context.words.stemIndices[feature]];
            }
            else
            {
                labels.wordIndices[i] = phrases.wordIndices[feature - wordCount];
                labels.termFrequencies[i] = phrases.tf[feature - wordCount];
            }
        }

        // Each input cluster points at its label; DocumentAssigner remaps it once labels are
        // compacted.
        final PreprocessingContext.InputClusters inputClusters = context.inputClusters;
        if (inputClusters != null)
        {
            final IntIntOpenHashMap labelOfFeature = IntIntOpenHashMap.newInstance();
            for (int i = 0; i < labelCount; i++)
            {
                labelOfFeature.put(labels.featureIndices[i], i);
            }
            for (int i = 0; i < inputClusters.allClusters.length; i++)
            {
                // Each cluster index becomes the position in featureIndices of the cluster's
                // feature.
                inputClusters.allClusters[i].index = labelOfFeature.get(inputClusters.clusterFeatures[i]);
            }
        }

        markSynonyms();
    }

    /**
     * Groups labels and stems that the synonym markers switched on mark as synonyms. Besides the
     * labels, each stem without a one-word label is marked through its most frequent word.
     */
    private void markSynonyms()
    {
        final PreprocessingContext.Words words = context.words;
        final PreprocessingContext.Stems stems = context.stems;
        final int [][] labelWords = context.labels.wordIndices;
        final int labelCount = labelWords.length;

        // Stems already represented by a one-word label; they get no extra item.
        final IntOpenHashSet labelStems = new IntOpenHashSet();
        for (int i = 0; i < labelCount; i++)
        {
            if (labelWords[i].length == 1)
            {
                labelStems.add(words.stemIndices[labelWords[i][0]]);
            }
        }
        final IntArrayList otherStems = IntArrayList.newInstance();
        for (int s = 0; s < stems.size(); s++)
        {
            // Stems whose most frequent word is unindexed or uncovered take no part in synonym
            // grouping.
            final int excluded = words.wordFlags[stems.mostFrqWord[s]] & (
                PreprocessingContext.Words.UNINDEXED_FLAG | PreprocessingContext.Words.UNCOVERED_FLAG);
            if (!labelStems.contains(s) && excluded == 0)
            {
                otherStems.add(s);
            }
        }

        // Items: the labels, then the other stems.
        final int itemCount = labelCount + otherStems.size();
        final Term [] exactWords = new Term [itemCount];
        final Term [][] variants = new Term [itemCount][];
        final int [][] flags = new int [itemCount][];
        for (int i = 0; i < itemCount; i++)
        {
            // Label i uses all its words; item labelCount + k is the most frequent word of
            // otherStems[k].
            final int [] itemWords = i < labelCount
                ? labelWords[i] : new int [] {stems.mostFrqWord[otherStems.get(i - labelCount)]};
            variants[i] = new Term [itemWords.length];
            flags[i] = new int [itemWords.length];
            final StringBuilder text = new StringBuilder();
            for (int j = 0; j < itemWords.length; j++)
            {
                variants[i][j] = Term.fromString(words.getStem(itemWords[j]));
                flags[i][j] = words.wordFlags[itemWords[j]];
                // exactWords joins the stems with single spaces, e.g. stems a and b give the term
                // "a b".
                text.append(j > 0 ? " " : "").append(variants[i][j]);
            }
            exactWords[i] = Term.fromString(text.toString());
        }

        final List<SynonymMarker> markers = Lists.newArrayList();
        // Dashed-word marking comes first, then one dictionary marker per synonym filter of the
        // language.
        markers.add(dashedWordsSynonymMarker);
        for (SynonymFilter filter : context.languageComponents.getSynonymFilters())
        {
            markers.add(new DictionarySynonymMarker(attributes, filter));
        }

        final int [] group = new int [itemCount];
        for (int i = 0; i < itemCount; i++)
        {
            // Union-find forest: each item starts as its own root.
            group[i] = i;
        }
        for (SynonymMarker marker : markers)
        {
            if (marker.isEnabled())
            {
                final int [] ids = marker.markSynonyms(variants, flags, exactWords).ids;
                final IntIntOpenHashMap firstWithId = IntIntOpenHashMap.newInstance();
                for (int i = 0; i < itemCount; i++)
                {
                    // putIfAbsent is false when the id is already taken, so every later item with
                    // that id joins the first: ids [2, -1, 2] join items 0 and 2, and item 1 stays
                    // alone.
                    if (ids[i] >= 0 && !firstWithId.putIfAbsent(ids[i], i))
                    {
                        join(group, firstWithId.get(ids[i]), i);
                    }
                }
            }
        }

        // A stem may be in one group only: one-word labels of the same stem that are in groups
        // join one group.
        int [] groupSize = groupSizes(group);
        final IntIntOpenHashMap grouped = IntIntOpenHashMap.newInstance();
        for (int i = 0; i < labelCount; i++)
        {
            // Only labels already in a group of two or more take part; the first such label of a
            // stem is the anchor the others join.
            if (labelWords[i].length == 1 && groupSize[root(group, i)] > 1
                && !grouped.putIfAbsent(words.stemIndices[labelWords[i][0]], i))
            {
                join(group, grouped.get(words.stemIndices[labelWords[i][0]]), i);
            }
        }
        // Sizes are recounted because the joins above moved roots.
        groupSize = groupSizes(group);

        final IntIntOpenHashMap setOfRoot = IntIntOpenHashMap.newInstance();
        final List<IntOpenHashSet> labelSets = Lists.newArrayList();
        final List<IntOpenHashSet> stemSets = Lists.newArrayList();
        for (int i = 0; i < itemCount; i++)
        {
            final int root = root(group, i);
            // Single-item groups are no synonyms and get no set; set numbers follow the order in
            // which each group's first item appears.
            if (groupSize[root] > 1)
            {
                if (!setOfRoot.containsKey(root))
                {
                    setOfRoot.put(root, labelSets.size());
                    labelSets.add(new IntOpenHashSet());
                    stemSets.add(new IntOpenHashSet());
                }
                final int set = setOfRoot.get(root);
                if (i < labelCount)
                {
                    labelSets.get(set).add(i);
                }
                else
                {
                    // Stem items store the stem index, label items the label index.
                    stemSets.get(set).add(otherStems.get(i - labelCount));
                }
            }
        }
        // Groups of stems alone have no label to give documents to.
        for (int set = labelSets.size(); --set >= 0;)
        {
            if (labelSets.get(set).size() == 0)
            {
                labelSets.remove(set);
                stemSets.remove(set);
            }
        }

        context.synonyms.setSets(
            labelSets.toArray(new IntOpenHashSet [labelSets.size()]),
            stemSets.toArray(new IntOpenHashSet [stemSets.size()]));
    }

    private static int [] groupSizes(int [] group)
    {
        final int [] sizes = new int [group.length];
        for (int i = 0; i < group.length; i++)
        {
            // Only root entries end up non-zero; each holds its group's item count.
            sizes[root(group, i)]++;
        }
        return sizes;
    }

    private static int root(int [] group, int i)
    {
        while (group[i] != i)
        {
            // Path halving: each visited node is pointed at its grandparent, e.g. group [0, 0, 1]
            // becomes [0, 0, 0] while root(2) returns 0.
            i = group[i] = group[group[i]];
        }
        return i;
    }

    private static void join(int [] group, int a, int b)
    {
        // a's root is hung under b's root; when both share a root this writes the root onto itself
        // and changes nothing.
        group[root(group, a)] = root(group, b);
    }
}
