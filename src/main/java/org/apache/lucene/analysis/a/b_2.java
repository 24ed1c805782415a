/*
 * Reads the input one char at a time and emits one token per call: a lowercased run of letters and
 * digits, or a single CJK char. A run stops at the first char that is not part of it; that char is
 * held back in pending and read again on the next call. offset counts chars taken from input, so
 * every token's start and end come from it.
 */
package org.apache.lucene.analysis.a;

import java.io.IOException;

import org.apache.lucene.analysis.Tokenizer;
import org.apache.lucene.analysis.tokenattributes.CharTermAttribute;
import org.apache.lucene.analysis.tokenattributes.OffsetAttribute;

// a_2的中间逻辑：字母数字连续成一个词（小写），每个中日韩字符单独成一个词，其余字符作分隔。
public final class b_2 extends Tokenizer {

    private final CharTermAttribute termAtt = addAttribute(CharTermAttribute.class);
    private final OffsetAttribute offsetAtt = addAttribute(OffsetAttribute.class);
    private int offset;
    /**
     * -2 means nothing is held back; it differs from every value input.read returns, including -1
     * at end of stream.
     */
    private int pending = -2;

    public b_2() {
    }

    private int next() throws IOException {
        if (pending != -2) {
            int c = pending;
            pending = -2;
            return c;
        }
        int c = input.read();
        if (c >= 0) {
            // Only fresh reads move offset, so a re-returned pending char is not counted twice.
            offset++;
        }
        return c;
    }

    private static boolean isCjk(int c) {
        Character.UnicodeScript s = Character.UnicodeScript.of(c);
        return s == Character.UnicodeScript.HAN || s == Character.UnicodeScript.HIRAGANA
                || s == Character.UnicodeScript.KATAKANA || s == Character.UnicodeScript.HANGUL;
    }

    @Override
    public boolean incrementToken() throws IOException {
        clearAttributes();
        int c;
        do {
            c = next();
            if (c < 0) {
                return false;
            }
        } while (!Character.isLetterOrDigit(c));
        // c has just been read, so its index is offset - 1.
        int start = offset - 1;
        if (isCjk(c)) {
            termAtt.append((char) c);
            offsetAtt.setOffset(correctOffset(start), correctOffset(offset));
            return true;
        }
        while (c >= 0 && Character.isLetterOrDigit(c) && !isCjk(c)) {
            termAtt.append(Character.toLowerCase((char) c));
            c = next();
        }
        // When the loop stopped on a real char, that char is already counted and is excluded. For
        // "Hi!": start 0, '!' read with offset 3, end 2, term "hi".
        int end = offset - (c >= 0 ? 1 : 0);
        if (c >= 0) {
            pending = c;
        }
        offsetAtt.setOffset(correctOffset(start), correctOffset(end));
        return true;
    }

    @Override
    public void end() throws IOException {
        super.end();
        // Both ends sit at the total number of chars read.
        offsetAtt.setOffset(correctOffset(offset), correctOffset(offset));
    }

    @Override
    public void reset() throws IOException {
        super.reset();
        offset = 0;
        // Clearing pending keeps a char held back from the previous input out of the next one.
        pending = -2;
    }
}
