/*
 * Analyzer that builds each field's token stream from a new b_2 alone, ignoring the field name and
 * adding no filters.
 */
package org.apache.lucene.analysis.a;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.Analyzer.TokenStreamComponents;

// 自定义Analyzer。自定义中间逻辑在b_2。
public final class a_2 extends Analyzer {

    public a_2() {
    }

    @Override
    protected final TokenStreamComponents createComponents(String fieldName) {
        return new TokenStreamComponents(new b_2());
    }
}
