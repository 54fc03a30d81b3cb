/*
 * Declares placeholder labels such as "<<noun>>", each paired with a Term parsed from the same
 * string, plus two lookup tables: one from label to its Term and one from a short key to its
 * label. Instances add a MatchFlags kind, fixed at construction, to the value and flag kept by
 * AbstractRule.
 */
package bellatro;

import com.google.common.collect.Maps;

import java.util.Map;

public abstract class AbstractSpecialLabel extends AbstractRule implements Labeled {
  public final static String nLabel = "<<n>>"; 
  public final static Term nTerm = Term.fromString(nLabel);
  final public static String verbLabel = "<<verb>>";
  final public static Term verbTerm = Term.fromString(verbLabel);
  final public static String nounLabel = "<<noun>>";
  final public static Term nounTerm = Term.fromString(nounLabel);
  final public static String adjLabel = "<<adj>>";
  final public static Term adjTerm = Term.fromString(adjLabel);
  final public static String advLabel = "<<adv>>";
  final public static Term advTerm = Term.fromString(advLabel);
  final public static String fncLabel = "<<fnc>>";
  final public static Term fncTerm = Term.fromString(fncLabel);
  final public static String nameLabel = "<<name>>";
  final public static Term nameTerm = Term.fromString(nameLabel);
  final public static String geoLabel = "<<geo>>";
  final public static Term geoTerm = Term.fromString(geoLabel);
  final public static String unknownLabel = "<<unknown>>";
  final public static Term unknownTerm = Term.fromString(unknownLabel);

  /**
   * Filled by the static block below; static initializers run in textual order, so every Term
   * field is already built when it is put here. The map is public and mutable.
   */
  final public static Map termsByLabel = Maps.newHashMap();
  static {
    termsByLabel.put(nLabel, nTerm);
    termsByLabel.put(verbLabel, verbTerm);
    termsByLabel.put(nounLabel, nounTerm);
    termsByLabel.put(adjLabel, adjTerm);
    termsByLabel.put(advLabel, advTerm);
    termsByLabel.put(fncLabel, fncTerm);
    termsByLabel.put(nameLabel, nameTerm);
    termsByLabel.put(geoLabel, geoTerm);
    termsByLabel.put(unknownLabel, unknownTerm);
  }
  
  /**
   * Maps the bare key, which is the label without its angle brackets, to the label string.
   */
  private static final Map labelsByKey = Maps.newHashMap();
  static { 
    labelsByKey.put("n", nLabel);
    labelsByKey.put("verb", verbLabel);
    labelsByKey.put("noun", nounLabel);
    labelsByKey.put("adj", adjLabel);
    labelsByKey.put("adv", advLabel);
    labelsByKey.put("fnc", fncLabel);
    labelsByKey.put("name", nameLabel);
    labelsByKey.put("geo", geoLabel);
    labelsByKey.put("unknown", unknownLabel);
  }
  
  private final MatchFlags kind;

  /**
   * Returns null for a key absent from the table; for example "noun" gives "<<noun>>", while
   * "Noun" gives null because the lookup is case-sensitive.
   */
  public static String labelForKey(String key) {
    return (String) labelsByKey.get(key);
  }

  protected AbstractSpecialLabel(Object value, boolean flagged, MatchFlags kind) {
    super(value, flagged);
    this.kind = kind;
  }
  
  @Override
  public MatchFlags getMatchFlags() {
    return kind;
  }
}
