/*
 * Scans template text for tags written between '{$' and '$}' and turns each one into a Token.
 * nextToken finds the next tag from a given position, checks the delimiters and passes the trimmed
 * inner text to createToken, which picks the Token subclass from its first word, ignoring case. A
 * tag whose first word matches no keyword becomes a VariableToken. Each token receives this
 * factory, and AppendToken hands it on to the renderer of its body.
 */
package lorratec.util.fileTemplate;

import java.util.StringTokenizer;

import lorratec.util.FileTemplateException;

/**
 * the basic token factory for the template engine
 */
public class BasicTokenFactory {

    public BasicTokenFactory() {
    }

    public Token createToken(int start, int end, String tokenString, StringTokenizer st) {
        // The first word is lowercased, so 'ForEach' and 'FOREACH' pick the same class; the whole
        // trimmed text still goes to the token.
        String tokenType = st.nextToken().toLowerCase();
        // A first word beginning with '!', such as '!' or '!note', makes a comment.
        if (tokenType.startsWith("!")) {
            return new CommentToken(start, end, tokenString, this);
        } else if ("next".equals(tokenType)) {
            return new NextToken(start, end, tokenString, this);
        } else if ("foreach".equals(tokenType)) {
            return new ForEachToken(start, end, tokenString, this);
        } else if ("foreachgroup".equals(tokenType)){
            return new ForEachGroupToken(start, end, tokenString, this);
        } else if ("include".equals(tokenType)) {
            return new IncludeToken(start, end, tokenString, this);
        } else if ("if".equals(tokenType)) {
            return new IfToken(start, end, tokenString, this);
        } else if ("else".equals(tokenType)) {
            return new ElseToken(start, end, tokenString, this);
        } else if ("endif".equals(tokenType)) {
            return new EndifToken(start, end, tokenString, this);
        } else if ("set".equals(tokenType)) {
            return new SetToken(start, end, tokenString, this);
        } else if ("append".equals(tokenType)) {
            return new AppendToken(start, end, tokenString, this);
        } else if ("endappend".equals(tokenType)) {
            return new EndAppendToken(start, end, tokenString, this);
        } else if ("evaluate".equals(tokenType)) {
            return new EvaluateToken(start, end, tokenString, this);
        } else if ("endevaluate".equals(tokenType)) {
            return new EndEvaluateToken(start, end, tokenString, this);
        } else if ("log".equals(tokenType)) {
            return new LogToken(start, end, tokenString, this);
        } else if ("endlog".equals(tokenType)) {
            return new EndLogToken(start, end, tokenString, this);
        } else if (tokenType.equals("withcontext")) {
            return new WithContextToken(start, end, tokenString, this);
        } else if ("endwith".equals(tokenType)) {
            return new EndWithToken(start, end, tokenString, this);
        } else if (tokenType.equals("tohtml")) {
            return new ToHTMLToken(start, end, tokenString, this);
        } else if (tokenType.equals(EndToHTMLToken.TOKEN)) {
            return new EndToHTMLToken(start, end, tokenString, this);
        } else if (tokenType.equals("toxml")) {
            return new ToXMLToken(start, end, tokenString, this);
        } else if (tokenType.equals(EndToXMLToken.TOKEN)) {
            return new EndToXMLToken(start, end, tokenString, this);
        } else if (tokenType.equals("escape")) {
            return new EscapeToken(start, end, tokenString, this);
        } else if (tokenType.equals(EndEscapeToken.TOKEN)) {
            return new EndEscapeToken(start, end, tokenString, this);
        } else if (tokenType.equals("starthmac")) {
            return new StartHmacToken(start, end, tokenString, this);
        } else if (tokenType.equals(EndHmacToken.TOKEN)) {
            return new EndHmacToken(start, end, tokenString, this);
        } else if (tokenType.equalsIgnoreCase("session.userPassword") ||
                tokenType.equalsIgnoreCase("clientSession.userPassword")) {
            return new PasswordToken(start, end, tokenString, this);
        } else {
            return new VariableToken(start, end, tokenString, this);
        }
    }

    public Token nextToken(String fileName, String source, int startSearchPosition) throws FileTemplateException {
        // chercher le prochain tag
        String startTokenDelimiter = "{$";
        String endTokenDelimiter = "$}";

        final int startTokenLength = startTokenDelimiter.length();
        final int endTokenLength = endTokenDelimiter.length();

        // Both delimiters are searched independently from the same position, so the first '$}'
        // found ends the first tag.
        int nextTokenStartPosition = source.indexOf(startTokenDelimiter, startSearchPosition);
        int nextTokenEndPosition = source.indexOf(endTokenDelimiter, startSearchPosition);

        // Checked in order: an opening with no closing fails; a closing before the opening fails,
        // which includes a closing with no opening at all, since -1 is smaller; with neither
        // found, there are no more tags.
        if (nextTokenStartPosition >= 0 && nextTokenEndPosition < 0) {
            throw new FileTemplateException(fileName, "missing end token mark", source, nextTokenStartPosition);
        } else if (nextTokenStartPosition > nextTokenEndPosition) {
            throw new FileTemplateException(fileName, "end token before start token", source, nextTokenEndPosition);
        } else if (nextTokenStartPosition < 0) {
            return null;
        } else {
            // nextTokenStartPosition < nextTokenEndPosition
            int start = nextTokenStartPosition;
            // Example: in 'ab {$ if x $}' the tag starts at 3 and '$}' is at 11, so end is 13 and
            // the inner text is 'if x'.
            int end = nextTokenEndPosition + endTokenLength;

            String tokenString = source.substring(start + startTokenLength,
                    nextTokenEndPosition).trim();

            StringTokenizer st = new StringTokenizer(tokenString);

            // Whitespace-only content such as '{$ $}' leaves no first word.
            if (!st.hasMoreTokens()) {
                throw new FileTemplateException(fileName, "empty token",
                        source, start);
            }

            return createToken(start, end, tokenString, st);
        }
    }

}
