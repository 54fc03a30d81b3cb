/*
 * Computes which documents each label covers and, in transposed form, which labels each document
 * holds, and writes both into the shared preprocessing context. assignDocuments runs the steps in
 * a fixed order. It builds per-stem document sets from stem TF pairs, widens them so that every
 * stem of a synonym set shares one union, and then copies or intersects them into per-label sets.
 * When enabled, a proximity pass drops documents where a multi-word label's words never fall
 * within a slop window, and each synonym set's labels then get one shared union set. Finally the
 * label sets are transposed into per-document bit sets, and input clusters, if any, receive copies
 * of their labels' sets narrowed down their subcluster trees.
 */
package bellatro;

import com.carrotsearch.hppc.BitSet;
import com.carrotsearch.hppc.BitSetIterator;
import com.carrotsearch.hppc.IntArrayList;
import com.carrotsearch.hppc.IntIntOpenHashMap;
import com.carrotsearch.hppc.IntObjectOpenHashMap;
import com.carrotsearch.hppc.IntOpenHashSet;
import com.carrotsearch.hppc.cursors.IntCursor;
import com.carrotsearch.bellatro.BellaTroAttributes;

import java.util.ArrayList;
import java.util.List;

/**
 * Assigns documents to labels. For each label it collects the documents containing its
 * words; additional passes give all labels of a synonym set the same documents.
 */
@LicenseMarker
public class DocumentAssigner
{
    /**
     * Supplies the unknown-word strategy and the precise-assignment switch and slop settings.
     */
    private BellaTroAttributes attributes;
    /**
     * Shared state: labels, words, stems, synonyms, tokens and documents are read from it, and the
     * label and document bit sets are written back into it.
     */
    private PreprocessingContext context;

    public void assignDocuments()
    {
        final PreprocessingContext.Labels labels = context.labels;
        final BitSet [] phraseDocuments = new BitSet [labels.size()];
        // The array is aliased into the context, so replacing an entry here also replaces it in
        // labels.documentSets, which applyPreciseAssignment reads.
        labels.documentSets = phraseDocuments;
        context.documents.documentBitSets = new BitSet [context.documents.size()];

        final BitSet [] labelsByDocument = context.documents.documentBitSets;
        for (int i = 0; i < labelsByDocument.length; i++)
        {
            // Every document gets an empty label set before the early return below, so later
            // stages see non-null sets even when there are no labels.
            labelsByDocument[i] = new BitSet(labels.size());
        }

        // With no labels, labels.documentSets stays a zero-length array and nothing else runs.
        if (labels.size() <= 0) return;

        // populate per-word document set.
        final IntObjectOpenHashMap initialSets = buildInitialSets();
        // Must run before assignFromWords, which reads the widened per-stem sets from the same
        // map.
        propagateSets(initialSets);

        // populate label set.
        assignFromWords(phraseDocuments, labels.wordIndices, initialSets);
        
        // Assign more precisely if required
        applyPreciseAssignment(phraseDocuments);
        
        // Normalize so that equivalent labels get the same document set.
        mergeEquivalentSets(phraseDocuments);

        // Runs after merging, so every label of a synonym set is recorded in the documents of the
        // shared union.
        transposeAssignments(phraseDocuments);
        
        if (this.context.inputClusters != null)
        {
            // Runs last because clusters copy the final, merged label sets.
            resolveClusterDocs(this.context.inputClusters);
        }
    }

    /**
     * Give all labels of a synonym set the union of their document sets.
     */
    private void mergeEquivalentSets(final BitSet [] phraseDocuments)
    {
        final int documents = this.context.documents.size();
        final IntOpenHashSet [] labelSets = this.context.synonyms.labelSets;
        // Each set i builds one BitSet object and stores it for all its labels, so later changes
        // to one label's set show in the others.
        for (int i = 0; i < labelSets.length; i++)
        {
            final IntOpenHashSet labels = labelSets[i];
            final BitSet merged = new BitSet(documents);
            for (IntCursor phrase : labels)
            {
                merged.or(phraseDocuments[phrase.value]);
            }

            for (IntCursor phrase : labels)
            {
                phraseDocuments[phrase.value] = merged;
            }
        }
    }

    /**
     * Go from per-word sets to per-stem sets (all word forms must have equal sets).
     */
    private void propagateSets(IntObjectOpenHashMap initialSets)
    {
        // populate label set.
        final int documents = this.context.documents.size();
        final PreprocessingContext.Synonyms synonyms = this.context.synonyms;
        final PreprocessingContext.Labels labels = this.context.labels;
        final PreprocessingContext.Phrases phrases = this.context.phrases;
        final PreprocessingContext.Words words = this.context.words;
        final IntOpenHashSet [] labelSets = synonyms.labelSets;
        final IntOpenHashSet [] nonLabelStemSets = synonyms.nonLabelStemSets;
        final int [][] wordIndices = labels.wordIndices;
        final int [] stemIndices = words.stemIndices;
        final int [][] tfByDocument = phrases.tfByDocument;
        final int [] labelFeatureIndices = labels.featureIndices;
        final int termCount = this.context.words.size();
        // Each pass handles synonym set i and pairs it with nonLabelStemSets[i], so both arrays
        // are indexed by the same set number.
        for (int i = 0; i < labelSets.length; i++)
        {
            final IntOpenHashSet labelFeatures = labelSets[i];
            final IntOpenHashSet nonLabelFeatures = nonLabelStemSets[i];

            final BitSet labelSet = new BitSet(documents);
            for (IntCursor phrase : labelFeatures)
            {
                int idx = phrase.value;
                if (wordIndices[idx].length == 1)
                {
                    // A single-word label: use the document set of its stem.
                    final int stem = stemIndices[wordIndices[idx][0]];
                    labelSet.or((BitSet) initialSets.get(stem));
                }
                else
                {
                    // Collect all documents from the phrase's per-document TF array.
                    final int [] tf = tfByDocument[labelFeatureIndices[idx] - termCount];
                    // TF arrays hold (document, count) pairs, so only even slots are documents;
                    // {3,2, 7,1} yields documents 3 and 7.
                    for (int x = 0; x < tf.length / 2; x++)
                    {
                        labelSet.set(tf[x * 2]);
                    }
                }
            }

            // Add the document sets of the non-label stems.
            for (IntCursor stem : nonLabelFeatures)
            {
                final BitSet bs = (BitSet)initialSets.get(stem.value);
                // Stems not marked by markIndexedStems have no set in the map.
                if (bs != null)
                {
                    labelSet.or(bs);
                }
            }

            // Put label set to all label words and non-label words.
            for (IntCursor phrase : labelFeatures)
            {
                int idx = phrase.value;
                if (wordIndices[idx].length == 1)
                {
                    final int stem = stemIndices[wordIndices[idx][0]];
                    // The union replaces each member stem's entry, so assignFromWords gives every
                    // single-word label of the set the same object; a stem in several sets keeps
                    // the set processed last.
                    initialSets.put(stem, labelSet);
                }
            }
            for (IntCursor stem : nonLabelFeatures)
            {
                initialSets.put(stem.value, labelSet);
            }
        }
    }

    /**
     * Builds the document set of each stem used by the labels.
     */
    private IntObjectOpenHashMap buildInitialSets()
    {
        final PreprocessingContext.Labels labels = this.context.labels;
        final PreprocessingContext.Stems stems = this.context.stems;
        final int documents = this.context.documents.size();

        final int [][] stemDocumentTf = stems.stemDocumentTf;

        // Bits are indexed by stem, and the set grows as needed for higher stem indices.
        final BitSet indexedStems = new BitSet(labels.size());

        markIndexedStems(labels.wordIndices, indexedStems);
        // Sized from the number of marked stems, since each marked stem gets exactly one entry.
        final IntObjectOpenHashMap documentsByStem = new IntObjectOpenHashMap((int) indexedStems.cardinality());
        for (BitSetIterator biter = indexedStems.iterator();;)
        {
            final int stem = biter.nextSetBit();
            if (stem < 0) break;

            final BitSet bs = new BitSet(documents);
            documentsByStem.put(stem, bs);
            final int [] stemDocuments = stemDocumentTf[stem];
            // Reads the (document, count) pairs as above; e.g. {0,3, 4,1} marks documents 0 and 4.
            for (int x = 0; x < stemDocuments.length / 2; x++)
            {
                bs.set(stemDocuments[x * 2]);
            }
        }
        return documentsByStem;
    }

    /**
     * Marks the stems of non-stopword label words and of non-stopword non-label synonym stems.
     */
    private void markIndexedStems(final int [][] wordIndices,
        final BitSet indexedStems)
    {
        final PreprocessingContext.Words words = this.context.words;
        final PreprocessingContext.Synonyms synonyms = this.context.synonyms;
        final PreprocessingContext.Stems stems = this.context.stems;

        final IntOpenHashSet [] nonLabelFeatures = synonyms.nonLabelStemSets;
        final int [] mostFrequentForms = stems.mostFrqWord;
        final int [] stemIndices = words.stemIndices;
        final int [] wordClass = words.wordFlags;

        for (int i = 0; i < wordIndices.length; i++)
        {
            final int [] form = wordIndices[i];
            for (int j = 0; j < form.length; j++)
            {
                // -1 stands for an unknown word, which has no stem to mark.
                if (form[j] != -1)
                {
                    // The unindexed flag marks a stopword.
                    if ((wordClass[form[j]] & PreprocessingContext.Words.UNINDEXED_FLAG) == 0)
                    {
                        indexedStems.set(stemIndices[form[j]]);
                    }
                }
            }
        }
        
        for (int i = 0; i < nonLabelFeatures.length; i++)
        {
            for (IntCursor cursor : nonLabelFeatures[i])
            {
                final int stem = cursor.value;
                // A non-label stem is judged by its most frequent form, because it has no label
                // word of its own.
                final int frqWord = mostFrequentForms[stem];
                if ((wordClass[frqWord] & PreprocessingContext.Words.UNINDEXED_FLAG) == 0)
                {
                    indexedStems.set(stem);
                }
            }
        }
    }

    /**
     * Assign documents to label forms.
     */
    private void assignFromWords(
        final BitSet [] phraseDocuments,
        final int [][] wordIndices,
        final IntObjectOpenHashMap wordDocuments)
    {
        final PreprocessingContext.Words words = this.context.words;
        final int [] wordClass = words.wordFlags;
        final int [] stems = words.stemIndices;

        for (int i = 0; i < wordIndices.length; i++)
        {
            final int [] form = wordIndices[i];
            // Single-word labels reuse the per-stem set object itself, while multi-word labels get
            // a fresh set from intersectAll.
            if (form.length == 1)
            {
                if (form[0] != -1)
                {
                    // A single-word label gets the document set of the word's stem.
                    phraseDocuments[i] = (BitSet) wordDocuments.get(stems[form[0]]);
                }
                else
                {
                    // An unknown single word covers no documents.
                    phraseDocuments[i] = new BitSet();
                }
            }
            else
            {
                ArrayList<BitSet> intersect = new ArrayList<BitSet>(form.length);
                for (int j = 0; j < form.length; j++)
                {
                    final int word = form[j];
                    if (word == -1)
                    {
                        // Under DO_NOT_ASSIGN_DOCUMENTS an unknown word empties the list, so
                        // intersectAll returns an empty set; otherwise the word is ignored and the
                        // known words decide.
                        if (attributes.unknownWordHandlingStrategy == BellaTroAttributes.UnknownWordHandlingStrategy.DO_NOT_ASSIGN_DOCUMENTS)
                        {
                            intersect.clear();
                            break;
                        }
                        else
                        {
                            continue;
                        }
                    }
                    // Do not add sets of stopwords.
                    if ((wordClass[word] & PreprocessingContext.Words.UNINDEXED_FLAG) == 0)
                    {
                        intersect.add((BitSet) wordDocuments.get(stems[word]));
                    }
                }
                // If every word was a stopword or skipped, the list is empty and the label gets no
                // documents.
                phraseDocuments[i] = intersectAll(intersect);
            }
        }
    }

    /**
     * Drop documents in which the words of a multi-word label never occur close enough to each other.
     */
    private void applyPreciseAssignment(final BitSet [] phraseDocuments)
    {
        if (!attributes.preciseDocumentAssignment)
        {
            return;
        }

        final PreprocessingContext.Labels labels = this.context.labels;
        final int [][] labelFeatures = labels.wordIndices;
        // This is the same array as phraseDocuments, so clearing a bit here changes the label set
        // that is later merged and transposed.
        final BitSet [] labelSets = labels.documentSets;
        final PreprocessingContext.Words words = this.context.words;
        final int [] wi = words.stemIndices;
        final int [] wordClass = words.wordFlags;
        final int [] stemFrqWord = this.context.stems.mostFrqWord;
        final IntOpenHashSet [] labelSynonyms = this.context.synonyms.labelSets;
        final IntOpenHashSet [] nonLabelSynonyms = this.context.synonyms.nonLabelStemSets;

        // Map each stem of a synonym set to the number of that set.
        final IntIntOpenHashMap stemReachChain = new IntIntOpenHashMap();
        for (int i = 0; i < labelSynonyms.length; i++)
        {
            final IntOpenHashSet labelSynonymPhrases = labelSynonyms[i];
            for (IntCursor cursor : labelSynonymPhrases)
            {
                int phrase = cursor.value;
                // Single known words only.
                if (labelFeatures[phrase].length == 1 && labelFeatures[phrase][0] != -1)
                {
                    int stem = wi[labelFeatures[phrase][0]];
                    // Keyed by stem, so a stem listed under several synonym sets keeps the last
                    // set's number.
                    stemReachChain.put(stem, i);
                }
            }

            final IntOpenHashSet nonLabelFeatures = nonLabelSynonyms[i];
            for (IntCursor cursor : nonLabelFeatures)
            {
                stemReachChain.put(cursor.value, i);
            }
        }

        // Now, attach a chain number to each word.
        int maxChain = 0;
        final int [] wordChains = new int [words.size()];
        for (int i = 0; i < wi.length; i++)
        {
            int stem = wi[i];
            // A stem outside every synonym set gets a private chain beyond the set numbers; with 3
            // sets, stem 7 becomes chain 10, so it never collides with set 0 to 2.
            int chain = labelSynonyms.length + stem;
            if (stemReachChain.containsKey(stem))
            {
                chain = stemReachChain.lget();
            }

            wordChains[i] = chain;
            // The highest chain number sizes the per-document occurrence array below.
            maxChain = Math.max(maxChain, chain);
        }

        // Go through all documents now.
        final PreprocessingContext.Documents documents = this.context.documents;
        final int [] offsets = documents.documentAssignment;
        final int documentCount = documents.size();
        final int [] twi = this.context.tokens.tokenWordIdx;
        
        for (int doc = 0; doc < documentCount; doc++)
        {
            final int from = offsets[doc];
            // Document boundaries come from consecutive offsets, and the last document runs to the
            // end of the token stream.
            final int to = doc < documentCount - 1 ? offsets[doc + 1] : this.context.tokens.size();

            // Allocate token offset lists for each reachability chain.
            final IntArrayList [] occurrences = new IntArrayList [maxChain + 1];
            for (int i = from; i < to; i++)
            {
                final int ref = twi[i];
                // Negative entries are tokens without a word id, which never count toward
                // proximity.
                if (ref < 0) continue;
                
                // Don't use definitely non-informative words.
                if ((wordClass[ref] & PreprocessingContext.Words.UNINDEXED_FLAG) != 0)
                {
                    final int mostFrequentWord = stemFrqWord[wi[ref]];
                    // A stopword-flagged token is still kept when it is not its stem's most
                    // frequent form and that form is itself indexed.
                    final boolean unimportant = ref == mostFrequentWord || ((wordClass[mostFrequentWord] & PreprocessingContext.Words.UNINDEXED_FLAG) != 0);
                    if (unimportant)
                    {
                        continue;
                    }
                }

                final int chain = wordChains[ref];
                if (occurrences[chain] == null)
                {
                    occurrences[chain] = new IntArrayList();
                }
                // Token positions are appended in increasing order, so every list is sorted, which
                // the window search relies on.
                occurrences[chain].add(i);
            }

            // For each phrase.
            for (int i = 0; i < labelFeatures.length; i++)
            {
                final int [] phraseLabelFeatures = labelFeatures[i];
                // Single-word labels need no proximity check.
                if (phraseLabelFeatures.length < 2)
                {
                    continue;
                }

                // For each phrase word.
                boolean allPresent = true;
                for (int j = 0; j < phraseLabelFeatures.length; j++)
                {
                    final int ref = phraseLabelFeatures[j];

                    // Skip non-informative and unknown (-1) words.
                    if (ref != -1 && (wordClass[ref] & PreprocessingContext.Words.UNINDEXED_FLAG) == 0 && occurrences[wordChains[ref]] == null)
                    {
                        // A non-existing word reference means we can't possibly make it.
                        allPresent = false;
                        break;
                    }
                }

                if (!allPresent)
                {
                    continue;
                }

                boolean noCloseWindow = true;
                // starts[k] is the read position in the occurrence list of word k's chain; all
                // begin at its first occurrence.
                final int [] starts = new int [phraseLabelFeatures.length];
                for (;;)
                {
                    int minPosition = 2147483644;
                    int maxPosition = -1;
                    int earliestWord = 0;
                    // Finds the earliest and latest current positions among the indexed phrase
                    // words; the earliest one is remembered for advancing.
                    for (int k = 0; k < phraseLabelFeatures.length; k++)
                    {
                        final int id = phraseLabelFeatures[k];
                        // Skip non-informative and unknown (-1) words.
                        if (id == -1 || (wordClass[id] & PreprocessingContext.Words.UNINDEXED_FLAG) != 0)
                        {
                            continue;
                        }
                        
                        final int pos = occurrences[wordChains[id]].get(starts[k]);
                        if (pos < minPosition)
                        {
                            minPosition = pos;
                            earliestWord = k;
                        }

                        if (pos > maxPosition)
                        {
                            maxPosition = pos;
                        }
                    }

                    // The window must be strictly narrower than round(length × multiplier) +
                    // offset. With 2 words, multiplier 1.5 and offset 1 the limit is 4: positions
                    // A {10,30} and B {20,33} give spreads 10, 10 and then 3, which is accepted.
                    if (maxPosition - minPosition < Math.round(
                        phraseLabelFeatures.length * attributes.preciseDocumentAssignmentSlopMultiplier.doubleValue())
                        + attributes.preciseDocumentAssignmentSlopOffset.intValue())
                    {
                        noCloseWindow = false;
                        break;
                    }

                    // Because the lists are sorted, only moving the earliest pointer can shrink
                    // the spread, so each round advances just that word.
                    starts[earliestWord]++;
                    if (occurrences[wordChains[phraseLabelFeatures[earliestWord]]].size() <= starts[earliestWord])
                    {
                        // We've reached the end of one list; we must stop.
                        break;
                    }
                }

                if (noCloseWindow)
                {
                    // No occurrence window fit within the slop; dismiss the document.
                    labelSets[i].clear(doc);
                }
            }
        }
    }

    /**
     * Transpose the per-label document sets into per-document label sets.
     */
    private void transposeAssignments(final BitSet [] documentLabelAssignment)
    {
        final BitSet [] labelsByDocument = this.context.documents.documentBitSets;
        for (int i = 0; i < documentLabelAssignment.length; i++)
        {
            BitSet bs = documentLabelAssignment[i];
            // Each document in label i's set gets bit i; e.g. label 2 covering {1,4} sets bit 2 in
            // documents 1 and 4.
            for (int document = bs.nextSetBit(0); document >= 0; document = bs.nextSetBit(document + 1))
            {
                labelsByDocument[document].set(i);
            }
        }
    }
    
    /**
     * Intersection helper.
     */
    private BitSet intersectAll(final ArrayList bs)
    {
        if (bs.size() > 0)
        {
            // The first set is copied with or rather than used directly, so the intersections
            // below never modify the per-stem sets shared through the map.
            BitSet intersection = new BitSet(context.documents.size());
            intersection.or((BitSet) bs.get(0));
            for (int i = 1; i < bs.size(); i++)
            {
                intersection.intersect((BitSet) bs.get(i));
            }
            return intersection;
        }
        else
        {
            // An empty list yields an empty set, not a set of all documents.
            return new BitSet();
        }
    }

    /**
     * Link input clusters to labels and assign their documents.
     */
    private void resolveClusterDocs(final PreprocessingContext.InputClusters inputClusters)
    {
        final PreprocessingContext.Labels labels = this.context.labels;
        final int [] labelFeatures = labels.featureIndices;
        final int [] wi = this.context.words.stemIndices;
        final int [] stemFrqWord = this.context.stems.mostFrqWord;

        final IntIntOpenHashMap labelFeaturesMap = new IntIntOpenHashMap();
        for (int i = 0; i < labelFeatures.length; i++)
        {
            // Maps each label's feature index back to its label position.
            labelFeaturesMap.put(labelFeatures[i], i);
        }

        final ClusterNode [] rootNodes = inputClusters.allClusters;
        final int [] clusterFeatures = inputClusters.clusterFeatures;
        final BitSet [] phraseDocs = labels.documentSets;

        for (int i = 0; i < clusterFeatures.length; i++)
        {
            int labelIndex;
            if (labelFeaturesMap.containsKey(clusterFeatures[i]))
            {
                labelIndex = labelFeaturesMap.lget();
            }
            else
            {
                assert context.terms.contains(clusterFeatures[i]);
                // A cluster feature that is not itself a label is resolved through its stem's most
                // frequent word, which is expected to be a label feature.
                labelIndex = labelFeaturesMap.get(stemFrqWord[wi[clusterFeatures[i]]]);
            }

            rootNodes[i].index = labelIndex;
            // Cloned so the narrowing in propagateToChildren never alters the label sets, which
            // may also be shared across synonyms.
            rootNodes[i].documents = (BitSet) phraseDocs[labelIndex].clone();
        }

        for (ClusterNode clusterNode : (List<ClusterNode>) inputClusters.clusters)
        {
            // Narrowing starts from each top-level cluster and works downward.
            propagateToChildren(clusterNode);
        }
    }

    private void propagateToChildren(ClusterNode clusterNode)
    {
        for (ClusterNode n : (List<ClusterNode>) clusterNode.subclusters)
        {
            // Each child keeps only documents its parent has, and the child is narrowed before its
            // own children, so every node ends up a subset of all its ancestors.
            n.documents.and(clusterNode.documents);
            propagateToChildren(n);
        }
    }
}
