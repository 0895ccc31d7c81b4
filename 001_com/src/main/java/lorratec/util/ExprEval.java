package lorratec.util;

import com.lorratec.log.factory.LoggerFactory;

import java.io.IOException;
import java.io.StreamTokenizer;
import java.io.StringBufferInputStream;
import java.math.BigDecimal;
import java.util.Enumeration;
import java.util.Hashtable;

import org.slf4j.Logger;

/**
 * This class parses simple math expressions and returns the value. Variables
 * are allowed (just like in most programming languages). Case is significant.
 * Both 'E' and 'PI' are predefined in ExprEval. <BR></BR><BR></BR>
 *
 * <I>Example:</I> <BR></BR>
 *
 * ExprEval p = new ExprEval(); <BR></BR> p.store("x", 23.0); <BR></BR>
 * p.evaluate("2*(3/(4-5)+PI)+x")); <BR></BR><BR></BR>
 *
 * <I>A simplified grammar looks like this:</I> <BR></BR>
 *
 * Expression := Term { ('+'|'-') Term } Term := Factor { ('*'|'/') Factor }
 * Factor := number | name | '(' Expression ')' | Function Function
 * := name '(' Parameterlist ')' Parameterlist := Expression | Expression ','
 * Expression (even empty lists allowed)
 *
 */
public class ExprEval {
	/**
	 * Logger for this class
	 */
	private static final Logger LOGGER = LoggerFactory.getInstance().getDefaultLogger();

    /**
     * Maps variable names to Double values. Names are case sensitive, so "pi" is unknown.
     */
    private Hashtable var = new Hashtable();
    private StreamTokenizer tokenizer;

    /**
     * If true, an Exception could be thrown if parsing error or illegal arg.
     */
    public boolean exceptionOnError = true;

    /**
     * Constructor. Parser has context 'E' and 'PI' defined.
     */
    public ExprEval() {
        this.clear(); // defines 'E' and 'PI'
    }

    /**
     * Parses the expression and returns its value. If parsing fails, NaN is
     * returned, or optionaly a parse error exception is thrown.
     */
    public double evaluate(String exprString) {
        StringBufferInputStream inStream =
                new StringBufferInputStream(exprString);
        tokenizer = new StreamTokenizer(inStream);
        // By default StreamTokenizer reads "-5" as a negative number and treats '/' as a comment
        // start. Both are made plain tokens so that "3-2" and "6/2" parse as operators.
        tokenizer.ordinaryChar('-');
        tokenizer.ordinaryChar('/');
        // Primes the one-token lookahead. Every parsing method expects the current token in ttype
        // on entry and advances past what it consumes.
        getToken();
        // Tokens after a complete expression are ignored: "2 3" returns 2.
        return expression();
    }

    double expression() {
        // A sign is accepted only at the start of an expression and scales the whole first term.
        // "-2*3+4" gives -2, and "2*-3" fails while "2*(-3)" works.
        double value = sign();
        value = value * term();
        while (((char) tokenizer.ttype == '+')
                || ((char) tokenizer.ttype == '-')) {
            if ((char) tokenizer.ttype == '+') {
                getToken();
                value += term();
            } else {
                getToken();
                value -= term();
            }
        }
        return value;
    }

    double sign() { // local
        if ((char) tokenizer.ttype == '+') {
            getToken();
            return 1;
        } else if ((char) tokenizer.ttype == '-') {
            getToken();
            return -1;
        } else {
            return 1;
        }
    }

    double term() {
        double value = factor();
        while (((char) tokenizer.ttype == '*')
                || ((char) tokenizer.ttype == '/')) {
            if ((char) tokenizer.ttype == '*') {
                getToken();
                value *= factor();
            } else {
                getToken();
                value /= factor();
            }
        }
        return value;
    }

    double factor() {
        double value = 0;
        // A failing factor returns NaN when exceptionOnError is false. NaN then spreads through
        // the surrounding arithmetic.
        if (tokenizer.ttype == StreamTokenizer.TT_NUMBER) {
            value = number();
        } else if (tokenizer.ttype == StreamTokenizer.TT_WORD) {
            String name = tokenizer.sval;
            getToken();
            if (tokenizer.ttype == '(') {
                getToken();
                value = function(name);
            } else { // recall value of variable
                value = recall(name);
            }
        } else if ((char) tokenizer.ttype == '(') {
            getToken();
            value = expression();
            if ((char) tokenizer.ttype == ')') {
                getToken();
            } else {
                error("ExprEval error: ) expected; found " + token());
                return Double.NaN;
            }
        } else {
            error("ExprEval error: factor expected; found " + token());
            return Double.NaN;
        }
        return value;
    }

    double number() {
        double value = tokenizer.nval;
        getToken();
        // The exponent is seen only when the word is exactly e or E, as in "1.5e+3" or "1.5e-3".
        // In "1.5e3" the tokenizer reads "e3" as one word.
        if (tokenizer.ttype == StreamTokenizer.TT_WORD
                && ("E".equals(tokenizer.sval) || "e".equals(tokenizer.sval))) {
            getToken();
            int expoSign = (int) sign();
            if (tokenizer.ttype == StreamTokenizer.TT_NUMBER) {
                int expo = expoSign * (int) tokenizer.nval;
                getToken();
                try {
                    // The exponent is truncated to an int and the number rebuilt as text. For
                    // example, 1.5 and -3 give "1.5e-3", which is 0.0015.
                    value = Double.valueOf(BigDecimal.valueOf(value).toPlainString() + "e" + expo).doubleValue();
                } catch (NumberFormatException e) {
                    error("ExprEval error in number format: " + token());
                    return Double.NaN;
                }
            } else {
                error("ExprEval error: exponent expected; found " + token());
                return Double.NaN;
        }
        }
        return value;
    }

    double function(String name) {
        double value = 0.0f;

        switch (name) {
            case "abs":
                value = Math.abs(param());
                break;
            case "acos":
                value = Math.acos(param());
                break;
            case "asin":
                value = Math.asin(param());
                break;
            case "atan":
                value = Math.atan(param());
                break;
            case "atan2":
                // param0 reads the first argument and its comma, and param reads the last argument
                // and ')'. For example, atan2(y, x) and pow(base, exponent).
                value = Math.atan2(param0(), param());
                break;
            case "ceil":
                value = Math.ceil(param());
                break;
            case "cos":
                value = Math.cos(param());
                break;
            case "exp":
                value = Math.exp(param());
                break;
            case "floor":
                value = Math.floor(param());
                break;
            case "IEEEremainder":
                value = Math.IEEEremainder(param0(), param());
                break;
            case "log":
                value = Math.log(param());
                break;
            case "max":
                value = Math.max(param0(), param());
                break;
            case "min":
                value = Math.min(param0(), param());
                break;
            case "pow":
                value = Math.pow(param0(), param());
                break;
            case "random":
                // empty parameter list: consume the closing parenthesis
                if ((char) tokenizer.ttype == ')') {
                    getToken();
                }
                value = Math.random();
                break;
            case "rint":
                value = Math.rint(param());
                break;
            case "sin":
                value = Math.sin(param());
                break;
            case "sqrt":
                value = Math.sqrt(param());
                break;
            case "tan":
                value = Math.tan(param());
                break;
        default:
                // The argument list is left unread, so parsing continues from inside it.
                error("ExprEval error: unknown function " + name);
            return Double.NaN;
    }
        return value;
    }

    double param0() { // local
        double value = expression();
        if ((char) tokenizer.ttype == ',') {
            getToken();
        } else {
            error("ExprEval error: comma expected; found " + token());
            return Double.NaN;
        }
        return value;
    }

    double param() { // local
        double value = expression();
        if ((char) tokenizer.ttype == ')') {
            getToken();
        } else {
            error("ExprEval error: ) expected; found " + token());
            return Double.NaN;
        }
        return value;
    }

    String token() { // local
        if (tokenizer.ttype == StreamTokenizer.TT_EOF) {
            return "end of input";
        } else if (tokenizer.ttype == StreamTokenizer.TT_WORD) {
            return tokenizer.sval;
        } else if (tokenizer.ttype == StreamTokenizer.TT_NUMBER) {
            return String.valueOf(tokenizer.nval);
        } else {
            return String.valueOf((char) tokenizer.ttype);
        }
    }

    void getToken() { // local
        try {
            tokenizer.nextToken();
        } catch (IOException ioe) {
            error(ioe.toString());
        }
    }

    /**
     * Stores a name and a value in the parser. If the name already is present
     * its previous value will be overridden.
     */
    public void store(String name, double value) {
        var.remove(name);
        var.put(name, value);
    }

    /**
     * Returns the value of a name.
     */
    public double recall(String name) {
        // Hashtable returns null for an absent name. An unknown name gives NaN or an exception,
        // depending on exceptionOnError.
        Double result = (Double) var.get(name);
        if (result == null) {
            error("ExprEval error: unknown variable " + name);
            return Double.NaN;
        }
        return result.doubleValue();
    }

    /**
     * Removes all data from the context, then defines again the variables
     * predefined by the parser: E, PI
     */
    public void clear() {
        // Also removes user variables, then restores E and PI.
        var.clear();
        this.store("E", Math.E);
        this.store("PI", Math.PI);
    }

    /**
     * Gives a String-representation of the object
     */
    public String toString() {
        StringBuffer result = new StringBuffer();
        Enumeration keys = var.keys();
        while (keys.hasMoreElements()) {
            String key = (String) keys.nextElement();
            Double value = (Double) var.get(key);
            result.append(key);
            result.append(" = ");
            result.append(value);
            result.append("\n");
        }
        return result.toString();
    }

    /**
     * To override
     *
     * @param msg
     */
    protected void error(String msg) {
        // When exceptionOnError is false, parsing continues and the calling method returns NaN. An
        // IOException from the tokenizer is routed here too.
        LOGGER.error("ExprEval:" + msg);
        if (exceptionOnError) {
            throw new IllegalArgumentException(msg);
        }
    }
}
