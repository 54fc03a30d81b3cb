package bellatro;

import com.carrotsearch.hppc.procedures.ObjectProcedure;

/**
 * A rule created from a label dictionary entry.
 */
public interface Rule {
  /**
   * Return the value attached to the rule.
   */
  public Object getValue();
  
  /**
   * Return the flag given when the rule was created.
   */
  public boolean isFlagged();
  
  public boolean matches(Rule other);

  public void forEach(ObjectProcedure iterator);
}
