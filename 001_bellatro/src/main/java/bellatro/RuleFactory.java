package bellatro;

import com.carrotsearch.bellatro.impl.linguistic.model.Expression;
import com.carrotsearch.bellatro.impl.linguistic.model.LabelDictionary;
import com.carrotsearch.bellatro.impl.linguistic.model.Sequence;

/**
 * Create {@link Rule}s from the {@link LabelDictionary} definition. 
 */
public class RuleFactory {
  private RuleFactory() {
    // forbid class instantiation
  }
  
  /**
   * Create a rule from a dictionary entry.  
   */
  public static Rule create(LabelDictionary.Entry entry) {
    return createFromEntry(entry, null, false);
  }
    
  /**
   * Create a rule from a dictionary entry and attach the given object as the value.
   */
  public static Rule createFromEntry(LabelDictionary.Entry entry, Object value, boolean flagged) {
    Rule rule = null;
    // A sequence takes precedence over an expression when both are set.
    if (entry.sequence != null) {
      rule = createFromSequence(entry.sequence, value, flagged);
    } else if (entry.expression != null) {
      rule = createFromExpression(entry.expression, value, flagged);
    }

    // rule is null only when the entry has neither part, because the create methods throw instead
    // of returning null.
    if (rule == null) {
      throw new RuntimeException("Unsupported rule description");
    }
    
    return rule;
  }

  public static Rule createFromSequence(final Sequence sequence, Object value, boolean flagged) {
    Rule rule = null;
    
    // The factories are tried in order and the first non-null result wins. Reordering them changes
    // which rule a sequence that fits several kinds becomes.
    if ((rule = WordRule.create(sequence, value, flagged)) != null) {
      return rule;
    } else if ((rule = PhraseRule.create(sequence, value, flagged)) != null) {
      return rule;
    } else if ((rule = SurfaceRule.create(sequence, value, flagged)) != null) {
      return rule;
    }
    
    throw new RuntimeException("Unsupported rule description");
  }

  /**
   * Create an input rule from the definition.
   */
  public static Rule createFromExpression(Expression pattern, Object value, boolean flagged) {
    Rule rule = null;

    if ((rule = RegexpRule.create(pattern, value, flagged)) != null) {
      return rule;
    }
    
    throw new RuntimeException("Unsupported rule description");
  }
}
