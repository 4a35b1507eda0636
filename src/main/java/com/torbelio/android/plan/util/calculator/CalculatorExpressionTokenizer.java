/*
 * Converts between the keypad's shown signs and the plain operators by string replacement over a
 * fixed table. getNormalizedExpression turns ×, ÷ and − into *, / and -, and
 * getLocalizedExpression does the reverse; + is the same in both forms.
 */
package com.torbelio.android.plan.util.calculator;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Converts between the expression as shown on the keypad (×, ÷, − signs) and the plain form the
 * evaluator reads (*, /, -).
 */
public class CalculatorExpressionTokenizer {

    /** plain -> shown */
    private final Map<String, String> mReplacementMap = new LinkedHashMap<>();

    public CalculatorExpressionTokenizer(Context context) {
        // Each plain sign maps to its own shown sign, so "2×3−1" normalizes to "2*3-1" and
        // localizes back to "2×3−1".
        mReplacementMap.put("*", "×");
        mReplacementMap.put("/", "÷");
        mReplacementMap.put("-", "−");
    }

    public String getNormalizedExpression(String expr) {
        for (Map.Entry<String, String> replacement : mReplacementMap.entrySet()) {
            expr = expr.replace(replacement.getValue(), replacement.getKey());
        }
        return expr;
    }

    public String getLocalizedExpression(String expr) {
        for (Map.Entry<String, String> replacement : mReplacementMap.entrySet()) {
            expr = expr.replace(replacement.getKey(), replacement.getValue());
        }
        return expr;
    }
}
