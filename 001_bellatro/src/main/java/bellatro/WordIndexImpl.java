/*
 * Maps words to integer ids by storing their UTF-8 bytes in a ByteRefHash, and keeps stem and
 * canonical links in growable int arrays. intern turns the hash's result r into -r - 1, and
 * toIndex maps a negative value -k - 1 back to k, so -4 becomes 3. The reusable byte and char
 * buffers are overwritten by each call, so one instance must not serve two calls at once.
 */
package bellatro;

import java.util.Arrays;

import org.welnorix.text.util.MutableCharArray;

public class WordIndexImpl implements WordIndex {
  private ByteRefHash trie;
  
  /* Reusable. */
  private ByteRef result = new ByteRef();
  private ByteRef secondary = new ByteRef();
  private ByteRef scratch = new ByteRef();
  private CharRef view = new CharRef();

  /* Stem of each word and canonical word of each stem image, -1 where none is recorded. */
  private int [] stems = new int [0];
  private int [] canonical = new int [0];

  public WordIndexImpl() {
    this.trie = new ByteRefHash();
    this.trie.reinit();
  }

  /**
   * Negative results mark newly added words; {@link #toIndex(int)} decodes both forms.
   */
  @Override
  public int intern(char [] chars) {
    scratch.offset = 0;
    scratch.length = 0;
    Utf8.fromUtf16(chars, 0, chars.length, scratch);
    // Input longer than Short.MAX_VALUE - 1 bytes is cut to that length, so two long words that
    // share their first 32766 bytes get the same id.
    if (scratch.length > Short.MAX_VALUE-1) {
      scratch.length = Short.MAX_VALUE-1;
    }
    return -trie.add(scratch) - 1;
  }

  @Override
  public int intern(CharSequence chars) {
    scratch.offset = 0;
    scratch.length = 0;
    Utf8.fromUtf16(chars, 0, chars.length(), scratch);
    if (scratch.length > Short.MAX_VALUE-1) {
      scratch.length = Short.MAX_VALUE-1;
    }
    return -trie.add(scratch) - 1;
  }

  @Override
  public String getWord(int token) {
    trie.get(token, result);
    return result.utf8ToString();
  }

  @Override
  public void copyWord(int token, MutableCharArray dst) {
    trie.get(token, result);
    Utf8.toUtf16(result, view);
    
    // Overwrite the data and reset.
    char [] buffer = dst.getBuffer();
    // dst's buffer is reused when it is large enough; otherwise a new buffer of exactly the word's
    // length replaces it.
    if (buffer.length < view.length) {
      buffer = new char [view.length];
    }
    System.arraycopy(view.chars, view.offset, buffer, 0, view.length);
    dst.reset(buffer, 0, view.length);
  }

  /**
   * Return a token which lowercases the argument.
   */
  @Override
  public int lowercase(int token) {
    trie.get(token, result);
    Utf8.toUtf16(result, view);
    
    int end = view.offset + view.length;
    for (int i = view.offset; i < end; i++) {
      // The decoded chars are lowercased in place in the shared view and interned again, so the
      // result follows intern's sign rule.
      view.chars[i] = Character.toLowerCase(view.chars[i]);
    }
    return this.intern(view);
  }

  @Override
  public int toIndex(int token) {
    if (token < 0) {
      token = -token - 1;
    }
    assert token >= 0;
    return token;
  }

  @Override
  public int wordLength(int token) {
    trie.get(token, result);
    return Utf8.codePointCount(result);
  }

  @Override
  public int countUppercase(int token) {
    trie.get(token, result);
    Utf8.toUtf16(result, view);
    
    int count = 0;
    int end = view.offset + view.length;
    for (int i = view.offset; i < end; i++) {
      if (Character.isUpperCase(view.chars[i])) {
        count++;
      }
    }
    return count;
  }

  @Override
  public int compare(int token1, int token2) {
    trie.get(token1, result);
    // A second buffer is needed because the byte comparison must hold both words at once.
    trie.get(token2, secondary);
    return result.compareTo(secondary);
  }

  @Override
  public int size() {
    return trie.size();
  }

  @Override
  public int lookup(MutableCharArray chars) {
    Utf8.fromUtf16(chars, 0, chars.length(), scratch);
    return trie.find(scratch);
  }

  @Override
  public int getStem(int token) {
    return get(stems, token);
  }

  @Override
  public void setStem(int token, int stem) {
    stems = set(stems, token, stem);
  }

  @Override
  public int getCanonical(int token) {
    return get(canonical, token);
  }

  @Override
  public void setCanonical(int token, int word) {
    canonical = set(canonical, token, word);
  }

  @Override
  public int getWordId(int token) {
    // Unlike toIndex, this does not decode a negative token; it returns -1.
    return token < 0 ? -1 : token;
  }

  /**
   * The number of uppercase characters, as {@link #countUppercase(int)}.
   */
  @Override
  public int getFrequency(int token) {
    return countUppercase(token);
  }

  @Override
  public void clear() {
    // Clears and reinitialises the hash; stem and canonical links are dropped as well.
    trie.clear(false);
    trie.reinit();
    stems = new int [0];
    canonical = new int [0];
  }

  private static int get(int [] values, int token) {
    // Tokens outside the array, negative ones included, read as -1.
    return token >= 0 && token < values.length ? values[token] : -1;
  }

  private static int [] set(int [] values, int token, int value) {
    // The array grows to the larger of token + 1 and twice its length, and new slots are set to
    // -1; a length of 4 with token 9 gives 10 slots.
    if (token >= values.length) {
      int from = values.length;
      values = Arrays.copyOf(values, Math.max(token + 1, 2 * from));
      Arrays.fill(values, from, values.length, -1);
    }
    values[token] = value;
    return values;
  }
}
