/*
 * Checks that analyzer a_2 lowercases Latin words, keeps a letter-digit run such as NIM2 whole,
 * drops punctuation and emits each CJK character as a token of its own.
 */
package org.apache.lucene.analysis.a;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.analysis.tokenattributes.CharTermAttribute;
import org.junit.Test;

public class AnalyzerTest {
    @Test
    public void splitsWordsAndSingleCjkCharacters() throws Exception {
        List<String> tokens = new ArrayList<>();
        try (TokenStream ts = new a_2().tokenStream("content", "Hello, 你好 NIM2 world!")) {
            CharTermAttribute term = ts.addAttribute(CharTermAttribute.class);
            // reset before incrementToken and end afterwards follow Lucene's TokenStream contract,
            // and Lucene rejects incrementToken on a stream that was not reset.
            ts.reset();
            while (ts.incrementToken()) {
                tokens.add(term.toString());
            }
            ts.end();
        }
        assertEquals(Arrays.asList("hello", "你", "好", "nim2", "world"), tokens);
    }
}
