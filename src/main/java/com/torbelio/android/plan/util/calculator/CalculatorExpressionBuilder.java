package com.torbelio.android.plan.util.calculator;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

/**
 * The editable of the keypad's formula field. Text typed at the end is checked as it comes in:
 * no second decimal point in a number, no operator at the start except a minus, and a new
 * operator replaces the ones it follows. Everything is stored in the shown form.
 */
public class CalculatorExpressionBuilder extends SpannableStringBuilder {

    private static final String OPERATORS = "+-*/";

    private final CalculatorExpressionTokenizer mTokenizer;
    private boolean mIsEdited;

    public CalculatorExpressionBuilder(CharSequence text, CalculatorExpressionTokenizer tokenizer, boolean isEdited) {
        super(text);
        mTokenizer = tokenizer;
        mIsEdited = isEdited;
    }

    @Override
    public SpannableStringBuilder replace(int start, int end, CharSequence tb, int tbstart, int tbend) {
        if (start != length() || end != length()) {
            // Not an append (a delete or an edit inside): taken as is.
            mIsEdited = true;
            return super.replace(start, end, tb, tbstart, tbend);
        }

        String appendExpr = mTokenizer.getNormalizedExpression(tb.subSequence(tbstart, tbend).toString());
        if (appendExpr.length() == 1) {
            final String expr = mTokenizer.getNormalizedExpression(toString());
            switch (appendExpr.charAt(0)) {
                case '.':
                    // A number holds one decimal point at most.
                    final int index = expr.lastIndexOf('.');
                    if (index != -1 && TextUtils.isDigitsOnly(expr.substring(index + 1, start))) {
                        appendExpr = "";
                    }
                    break;
                case '+':
                case '*':
                case '/':
                    if (start == 0) {
                        appendExpr = "";
                        break;
                    }
                    // The new operator replaces the operators before it.
                    while (start > 0 && OPERATORS.indexOf(expr.charAt(start - 1)) != -1) {
                        --start;
                    }
                    if (start == 0) {
                        // Only operators before it: nothing is replaced or added.
                        appendExpr = "";
                        start = end;
                        break;
                    }
                    mIsEdited = true;
                    break;
                case '-':
                    // "--" and "+-" become a single minus.
                    if (start > 0 && "+-".indexOf(expr.charAt(start - 1)) != -1) {
                        --start;
                    }
                    mIsEdited = true;
                    break;
                default:
                    break;
            }
        }

        // The first key typed on a result that was not edited yet starts a new formula.
        if (!mIsEdited && appendExpr.length() > 0) {
            start = 0;
            mIsEdited = true;
        }

        appendExpr = mTokenizer.getLocalizedExpression(appendExpr);
        return super.replace(start, end, appendExpr, 0, appendExpr.length());
    }
}
