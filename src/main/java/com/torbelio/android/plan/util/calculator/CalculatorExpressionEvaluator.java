/*
 * Evaluates the keypad formula and reports the outcome through EvaluateCallback instead of a
 * return value. evaluate turns the shown signs into plain ones with the tokenizer, drops trailing
 * operators and points, and skips formulas that are empty or a lone unsigned number. Any other
 * formula is parsed by the recursive-descent Parser and the double is formatted to 12 significant
 * digits. The callback gets either a result with INVALID_RES_ID, or null with calc_error_nan or
 * calc_error_syntax. The expression handed back is localized again, except in the empty or
 * plain-number case.
 */
package com.torbelio.android.plan.util.calculator;

import com.torbelio.android.plan.R;

import java.math.BigDecimal;

/**
 * Evaluates the keypad formula (+ − × ÷, decimals, unary minus, brackets) and hands the result to
 * the callback. A formula that is empty or a plain number comes back as is with no result; a
 * trailing operator or point is ignored.
 */
public class CalculatorExpressionEvaluator {

    /** No error. */
    public static final int INVALID_RES_ID = -1;

    /** Results are rounded to this many significant digits, which hides binary noise (0.1+0.2). */
    private static final int MAX_DIGITS = 12;

    private final CalculatorExpressionTokenizer mTokenizer;

    public interface EvaluateCallback {
        /**
         * result is null whenever there is no value to show: the formula was empty, a plain
         * number, or an error.
         */
        void onEvaluate(String expr, String result, int errorResourceId);
    }

    public CalculatorExpressionEvaluator(CalculatorExpressionTokenizer tokenizer) {
        mTokenizer = tokenizer;
    }

    public void evaluate(CharSequence expr, EvaluateCallback callback) {
        evaluate(expr.toString(), callback);
    }

    public void evaluate(String expr, EvaluateCallback callback) {
        // Normalizing comes first because the trailing-sign trim and the Parser only recognise *,
        // / and -, not the shown signs.
        expr = mTokenizer.getNormalizedExpression(expr);

        // Trailing operators and points are dropped: "12+" evaluates as "12".
        while (expr.length() > 0 && "+-/*.".indexOf(expr.charAt(expr.length() - 1)) != -1) {
            expr = expr.substring(0, expr.length() - 1);
        }

        // A formula that is empty, or is "3.5" on its own, is returned unevaluated. "-3" is not
        // treated as plain, so it is parsed and its result is "-3".
        if (expr.length() == 0 || isPlainNumber(expr)) {
            callback.onEvaluate(expr, null, INVALID_RES_ID);
            return;
        }

        try {
            // Division by zero gives a double, not an exception: "1/0" evaluates to Infinity and
            // is reported with calc_error_nan.
            double value = new Parser(expr).parse();
            if (Double.isNaN(value) || Double.isInfinite(value)) {
                callback.onEvaluate(mTokenizer.getLocalizedExpression(expr), null, R.string.calc_error_nan);
            } else {
                callback.onEvaluate(mTokenizer.getLocalizedExpression(expr), format(value), INVALID_RES_ID);
            }
        } catch (IllegalArgumentException e) {
            // Parser errors end up here, for example "(1+2" (missing ')') or "1..2", whose
            // NumberFormatException the Parser rewraps.
            callback.onEvaluate(mTokenizer.getLocalizedExpression(expr), null, R.string.calc_error_syntax);
        }
    }

    private static boolean isPlainNumber(String expr) {
        try {
            Double.valueOf(expr);
            // Double.valueOf accepts a leading sign, so this check is what sends signed numbers to
            // the Parser.
            return !expr.startsWith("-") && !expr.startsWith("+");
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** Plain decimal text, no exponent and no trailing zeros: 2.5, 1000000, 0.3. */
    private static String format(double value) {
        // new BigDecimal(double) holds the exact binary value, and rounding trims it to 12
        // significant digits, e.g. 1/3 gives 0.333333333333.
        BigDecimal decimal = new BigDecimal(value).round(new java.math.MathContext(MAX_DIGITS)).stripTrailingZeros();
        // A rounded zero returns "0" directly, whatever scale it carries.
        if (decimal.signum() == 0) {
            return "0";
        }
        // toPlainString keeps large values free of an exponent: 1e6 strips to 1E+6 but prints as
        // 1000000.
        return decimal.toPlainString();
    }

    /**
     * Recursive descent over: expr = term {(+|-) term}; term = factor {(*|/) factor};
     * factor = (+|-) factor | number | '(' expr ')'.
     */
    private static final class Parser {
        private final String s;
        /**
         * Index of the next unread character; each parsing method leaves it just past what it
         * consumed.
         */
        private int pos;

        Parser(String s) {
            this.s = s;
        }

        double parse() {
            double value = expression();
            // Input the grammar cannot continue with remains unread. For "2(3)", parsing stops at
            // '(' with pos 1, so this throws.
            if (pos != s.length()) {
                throw new IllegalArgumentException("Unexpected '" + s.charAt(pos) + "' at " + pos);
            }
            return value;
        }

        private double expression() {
            double value = term();
            // The loop makes the operators left-associative: "8-3-2" is (8-3)-2 = 3.
            while (pos < s.length()) {
                char c = s.charAt(pos);
                if (c == '+') {
                    pos++;
                    value += term();
                } else if (c == '-') {
                    pos++;
                    value -= term();
                } else {
                    break;
                }
            }
            return value;
        }

        private double term() {
            double value = factor();
            while (pos < s.length()) {
                char c = s.charAt(pos);
                if (c == '*') {
                    pos++;
                    // Multiplication and division are handled one level below + and -, so "2+3*4"
                    // gives 2+12 = 14.
                    value *= factor();
                } else if (c == '/') {
                    pos++;
                    value /= factor();
                } else {
                    break;
                }
            }
            return value;
        }

        private double factor() {
            if (pos >= s.length()) {
                throw new IllegalArgumentException("Unexpected end");
            }
            char c = s.charAt(pos);
            // A sign is allowed before any factor and may repeat: "2*-3" gives -6 and "--3" gives
            // 3.
            if (c == '+') {
                pos++;
                return factor();
            }
            if (c == '-') {
                pos++;
                return -factor();
            }
            if (c == '(') {
                pos++;
                // A bracket starts a full expression again, so "(2+3)*4" gives 20.
                double value = expression();
                if (pos >= s.length() || s.charAt(pos) != ')') {
                    throw new IllegalArgumentException("Missing ')'");
                }
                pos++;
                return value;
            }
            int start = pos;
            // Digits and points are taken together here; a run with two points is rejected by
            // parseDouble below.
            while (pos < s.length() && (Character.isDigit(s.charAt(pos)) || s.charAt(pos) == '.')) {
                pos++;
            }
            // Nothing was read, meaning an operator or ')' stands where a number belongs, as in
            // "2*)".
            if (start == pos) {
                throw new IllegalArgumentException("Number expected at " + start);
            }
            try {
                return Double.parseDouble(s.substring(start, pos));
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException(e);
            }
        }
    }
}
