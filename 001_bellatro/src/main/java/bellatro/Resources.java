/*
 * Holds one language's label filter, tag lookup and synonym filter in final fields; the resource
 * provider builds it, and callers read it through the getters.
 */
package bellatro;

public final class Resources {
  final LabelFilter labelFilter;
  final TagLookup tagLookup;
  final SynonymFilter synonymFilter;

  public Resources(LabelFilter labelFilter, TagLookup tagLookup, SynonymFilter synonymFilter) {
    this.labelFilter = labelFilter;
    this.tagLookup = tagLookup;
    this.synonymFilter = synonymFilter;
  }

  public LabelFilter getLabelFilter() {
    return labelFilter;
  }

  public TagLookup getTagLookup() {
    return tagLookup;
  }

  public SynonymFilter getSynonymFilter() {
    return synonymFilter;
  }
}
