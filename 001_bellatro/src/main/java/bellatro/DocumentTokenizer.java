/*
 * Tokenizes each document's title fields, then its content fields, into one flat list shared by
 * all documents: word indices from wordIndex with FIELD, DOCUMENT and TERMINATOR codes between
 * them. It also records each document's start offset when documentAssignment exists, the type of
 * the first token of every new word, and which words appear in a title, and stores the results in
 * context.tokens.
 */
package bellatro;

import com.carrotsearch.hppc.ByteArrayList;
import com.carrotsearch.hppc.IntArrayList;
import com.carrotsearch.bellatro.BellaTroAttributes;

import java.io.StringReader;
import java.util.BitSet;
import java.util.List;

import org.welnorix.core.Document;
import org.welnorix.text.util.MutableCharArray;

/**
 * Turns the title and content fields of the documents into the token stream: lexicon ids, with
 * FIELD separators between fields, a DOCUMENT separator after every document and a TERMINATOR at
 * the end.
 */
@LicenseMarker
public class DocumentTokenizer
{
    private BellaTroAttributes attributes;
    private PreprocessingContext context;

    private TokenProcessor tokenProcessor = new DefaultTokenProcessor();

    public void fillTokens()
    {
        final Tokenizer tokenizer = context.languageComponents.getTokenizer();
        final WordIndex wordIndex = context.wordIndex;
        final List documents = context.documents.documentList;
        final int [] documentStarts = context.documents.documentAssignment;
        // Zero or less means no per-document limit.
        final int maxTokens = attributes.maxTokensPerDocument;

        final IntArrayList tokenTypes = IntArrayList.newInstance();
        final ByteArrayList wordTypes = ByteArrayList.newInstance();
        final BitSet titleWords = new BitSet();

        final MutableCharArray term = new MutableCharArray();
        final TokenProcessor.TokenState state = new TokenProcessor.TokenState();

        for (int d = 0; d < documents.size(); d++)
        {
            final Document document = (Document) documents.get(d);
            // Lets the FIELD check below tell whether this document has any token yet.
            final int documentStart = tokenTypes.size();
            if (documentStarts != null)
            {
                documentStarts[d] = documentStart;
            }

            int tokenCount = 0;
            fields:
            for (int f = 0; f < 2; f++)
            {
                final boolean title = f == 0;
                for (Object field : title ? attributes.titleFields : attributes.contentFields)
                {
                    final Object text = document.getField((String) field);
                    if (text == null)
                    {
                        continue;
                    }

                    boolean fieldStart = true;
                    tokenizer.setInput(new StringReader(text.toString()));
                    byte type;
                    while ((type = tokenizer.next()) != -1)
                    {
                        tokenizer.readToken(term);
                        tokenProcessor.process(type, term, state);
                        if (state.skip)
                        {
                            continue;
                        }

                        // Counted after skipping, so only kept tokens count: with a limit of 3,
                        // the fourth kept token ends the document's fields, but the document still
                        // gets its DOCUMENT separator.
                        if (maxTokens > 0 && tokenCount == maxTokens)
                        {
                            break fields;
                        }

                        // A separator goes before a field's first kept token unless it is the
                        // document's first, so fields yielding nothing add none: title "A B", an
                        // empty field and content "C" give A B FIELD C DOCUMENT.
                        if (fieldStart && tokenTypes.size() > documentStart)
                        {
                            tokenTypes.add(PreprocessingContext.TokenType.FIELD.code);
                        }
                        fieldStart = false;

                        final int id = wordIndex.intern(state.chars);
                        final int word = wordIndex.toIndex(id);
                        // A negative id marks a word first interned here; its index equals the
                        // next free position of wordTypes, which the assert checks.
                        if (id < 0)
                        {
                            // A new word gets the type of its first token.
                            assert word == wordTypes.size();
                            wordTypes.add(type);
                        }
                        if (title)
                        {
                            // A word counts as a title word if any of its title tokens maps to it,
                            // in any document.
                            titleWords.set(word);
                        }
                        tokenTypes.add(word);
                        tokenCount++;
                    }
                }
            }

            tokenTypes.add(PreprocessingContext.TokenType.DOCUMENT.code);
        }
        // One terminator closes the whole stream after the last DOCUMENT separator.
        tokenTypes.add(PreprocessingContext.TokenType.TERMINATOR.code);

        context.tokens.tokenTypes = tokenTypes;
        context.tokens.wordTypes = wordTypes.toArray();
        context.tokens.titleWords = titleWords;
    }
}
