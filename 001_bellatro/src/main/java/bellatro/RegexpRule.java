/*
 * Rule that matches when a case-insensitive regular expression is found anywhere in the text. The
 * factory compiles the expression once and returns null for a null or blank expression. RuleSet
 * tests these rules last, after phrase, word and surface rules.
 */
package bellatro;

import com.carrotsearch.hppc.procedures.ObjectProcedure;
import com.carrotsearch.bellatro.impl.linguistic.model.Expression;

import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

/**
 * A rule that matches a case-insensitive regular expression.
 */
public class RegexpRule extends AbstractRule
{
    protected Pattern pattern;

    public static RegexpRule create(Expression expression, Object label)
    {
        return create(expression, label, false);
    }

    public static RegexpRule create(Expression expression, Object label, boolean flagged)
    {
        // A blank expression is rejected here, before compile, so no empty pattern is ever
        // created.
        if (expression == null || StringUtils.isBlank(expression.content))
            return null;

        final RegexpRule r = new RegexpRule(label, flagged);
        // Pattern.compile throws PatternSyntaxException for invalid syntax, and that exception
        // reaches the caller of create.
        r.pattern = Pattern.compile(expression.content, Pattern.CASE_INSENSITIVE);
        return r;
    }

    private RegexpRule(Object label, boolean flagged)
    {
        super(label, flagged);
    }

    public String getPattern()
    {
        return pattern.pattern();
    }

    public boolean matches(Rule obj)
    {
        if (obj == this)
            return true;
        if (obj == null)
            return false;
        if (!(obj instanceof RegexpRule))
            return false;

        final RegexpRule other = (RegexpRule) obj;
        // Equivalence uses the source text only. "a+" and "aa*" match the same inputs but count as
        // different rules.
        return other.pattern.pattern().equals(pattern.pattern());
    }

    public void forEach(ObjectProcedure proc)
    {
        // Empty
    }
    
    public boolean matches(final CharSequence chars)
    {
        // find() looks for a match anywhere, so "cat" matches "Concatenate" without anchors.
        return pattern.matcher(chars).find();
    }
    
    public String toString()
    {
        return "[regexp rule: " + pattern.pattern() + "]";
    }
}
