package bellatro;

import java.io.IOException;
import java.io.InputStream;

class RangeDecoder
{
  /** The range. */
  int range;
  /** The code. */
  int code;
  
  /** The input. */
  InputStream input;
  
  /**
   * Set the inputStream.
   *
   * @param stream the stream
   */
  public final void setInput(InputStream stream)
  {
    input = stream;
  }
  
  /**
   * Release.
   */
  public final void release()
  {
    input = null;
  }
  
  /**
   * Initializes the decoder by reading the first five bytes of the code.
   *
   * @throws IOException Signals that an I/O exception has occurred.
   */
  public final void init() throws IOException
  {
    code = 0;
    // The range starts with all 32 bits set.
    range = 0xFFFFFFFF;
    // Five bytes are shifted into a 32-bit int, so the first byte read is shifted out again and
    // only the last four stay in code.
    for(int i = 0; i < 5; i++)
      code = (code << 8) | input.read();
  }
  
  /**
   * Decode direct bits.
   *
   * @param numTotalBits the number of bits to decode
   * @return the decoded bits
   * @throws IOException Signals that an I/O exception has occurred.
   */
  public final int decodeDirectBits(int numTotalBits) throws IOException
  {
    int result = 0;
    for (int i = numTotalBits; i != 0; i--)
    {
      range >>>= 1;
      // t is the sign bit of code - range. When t is 1, code is kept and the bit is 0; when t is
      // 0, range is subtracted and the bit is 1.
      int t = (code - range) >>> 31;
      code -= range & (t - 1);
      result = (result << 1) | (1 - t);

      // When range falls below 2^24, one more byte is shifted in so range keeps at least 24
      // significant bits.
      if ((range & ~0xFFFFFF) == 0)
      {
        code = (code << 8) | input.read();
        range <<= 8;
      }
    }
    return result;
  }
  
  /**
   * Decode bit.
   *
   * @param probs the probs
   * @param index the index
   * @return the decoded bit
   * @throws IOException Signals that an I/O exception has occurred.
   */
  public int decodeBit(final short[] probs, int index) throws IOException
  {
    int prob = probs[index];
    // Probabilities are 11-bit (out of 2048). newBound is the share of range given to a 0 bit.
    int newBound = (range >>> 11) * prob;
    // Flipping the sign bits turns the signed comparison into an unsigned one.
    if ((code ^ 0x80000000 ) < (newBound ^ 0x80000000))
    {
      range = newBound;
      // prob moves 1/32 of the gap toward 2048. For example, 1024 becomes 1056.
      probs[index] = (short) (prob + ((2048 - prob) >>> 5));
      if ((range & ~0xFFFFFF) == 0)
      {
        code = (code << 8) | input.read();
        range <<= 8;
      }
      return 0;
    }
    else
    {
      range -= newBound;
      code -= newBound;
      // prob moves 1/32 toward 0. For example, 1024 becomes 992.
      probs[index] = (short) (prob - ((prob) >>> 5));
      if ((range & ~0xFFFFFF) == 0)
      {
        code = (code << 8) | input.read();
        range <<= 8;
      }
      return 1;
    }
  }

  /**
   * Inits the bit model probs to ((1 << 11) / 2).
   *
   * @param probs the probs
   */
  public static void initProbs(short[] probs)
  {
    // A value of 1024 gives 0 and 1 an equal chance.
    for (int i = 0; i < probs.length; i++)
      probs[i] = (1 << 11) / 2;
  }
}
