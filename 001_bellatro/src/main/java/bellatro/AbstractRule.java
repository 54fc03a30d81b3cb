/*
 * Stores the rule value and flag passed at construction in final fields and returns them unchanged
 * from the Rule getters.
 */
package bellatro;

/**
 * Base class for common Rule methods 
 */
public abstract class AbstractRule implements Rule {
  final protected Object value;
  final protected boolean flagged;
  
  public AbstractRule(Object value, boolean flagged) {
    this.value = value;
    this.flagged = flagged;
  }
  
  @Override
  public Object getValue() {
    return value;
  }
  
  @Override
  public boolean isFlagged() {
    return flagged; 
  }
}
