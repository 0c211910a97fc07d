package org.eclipse.cme.panther.utils;

/**
 * Regular expressions for name patterns.
 */
public class RegexpUtils {

    /**
     * @return the Perl regular expression for a name pattern of one name component, in which *
     *         stands for any characters but a dot: "get*" gives "get[^.]*"
     */
    public static String getNameComponentPerlPattern(String namePattern) {
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < namePattern.length(); i++) {
            char c = namePattern.charAt(i);
            if (c == '*') {
                buf.append("[^.]*");
            } else if (Character.isLetterOrDigit(c) || c == '_') {
                buf.append(c);
            } else {
                buf.append('\\').append(c);
            }
        }
        return buf.toString();
    }
}
