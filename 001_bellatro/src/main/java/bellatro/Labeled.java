/*
 * Declares rules that carry match flags, plus MatchFlags, an immutable bit set of four match
 * kinds: exact, lemma, tag and morph. Flags are built either from a raw int or from a string of
 * letters, one per kind. The rule factories read that string and reject rules whose flags come out
 * as zero. Equality between flag sets goes through sameAs, since equals and hashCode throw.
 */
package bellatro;

public interface Labeled extends Rule
{
    public MatchFlags getMatchFlags();

    public static class MatchFlags
    {
        /**
         * Single-bit masks, so any mix of kinds fits in one int.
         */
        public final static int MORPH  = 1 << 3;
        public final static int TAG    = 1 << 2;
        public final static int LEMMA  = 1 << 1;
        public final static int EXACT  = 1 << 0;

        private final int flags;

        public MatchFlags(int flags)
        {
            this.flags = flags;
        }

        public MatchFlags(String matches)
        {
            // A null or empty string means exact only. A non-empty string with no known letters
            // gives 0.
            int flags = 0;
            if (matches == null || matches.length() == 0) 
            {
                flags = EXACT;
            }
            else
            {
                // Letters are lowercased first, so "EL" and "le" both give exact and lemma.
                // Unknown letters are ignored, and repeated letters have no further effect.
                for (char c : matches.toLowerCase().toCharArray())
                {
                    switch (c)
                    {
                        case 'e':
                            flags |= EXACT;
                            break;

                        case 't':
                            flags |= TAG;
                            break;

                        case 'l':
                            flags |= LEMMA;
                            break;

                        case 'm':
                            flags |= MORPH;
                            break;
                    }
                }
            }

            this.flags = flags;
        }

        public int getFlags()
        {
            return flags;
        }

        public boolean isExact()
        {
            return (flags & EXACT) != 0;
        }

        public boolean isLemma()
        {
            return (flags & LEMMA) != 0;
        }

        public boolean isTag()
        {
            return (flags & TAG) != 0;
        }

        public boolean isMorph()
        {
            return (flags & MORPH) != 0;
        }

        public boolean sameAs(MatchFlags mf)
        {
            // Compares the raw bits, so flags built from "le" and "el" are the same.
            return this.flags == mf.flags;
        }

        /*
         * No equals/hashCode methods are provided.
         */
        public int hashCode()
        {
            // Any use as a hash key or in equals-based collections throws, so callers must compare
            // with sameAs.
            throw new UnsupportedOperationException();
        }

        public boolean equals(Object obj)
        {
            throw new UnsupportedOperationException();
        }

        public String toString()
        {
            StringBuilder result = new StringBuilder();
	        // The output is always in e, l, t, m order, whatever order the flags were given in.
	        if (isExact()) result.append("e");
            if (isLemma()) result.append("l");
            if (isTag())   result.append("t");
			if (isMorph()) result.append("m");
            return result.toString();
        }
    } 
}
