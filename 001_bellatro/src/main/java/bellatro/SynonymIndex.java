package bellatro;

import com.carrotsearch.bellatro.impl.linguistic.model.Sequence;

import java.util.List;

/**
 * Synonym groups of the synonym dictionaries; the sequences of a group are synonyms of each
 * other.
 */
public final class SynonymIndex
{
    final List<List<Sequence>> groups;

    SynonymIndex(List<List<Sequence>> groups)
    {
        this.groups = groups;
    }
}
