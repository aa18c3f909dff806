package evvirel.commons.util;

/**
 * String helpers of the commons library.
 */
public final class StringUtilities {

    private StringUtilities() {
    }

    /** The object's text, or whenNull for null. */
    public static String toStringWhenNull(Object value, String whenNull) {
        return value == null ? whenNull : value.toString();
    }

    /** Replaces the first occurrence of words (taken literally). */
    public static String replaceWords(String source, String words, String replacement) {
        int index = source.indexOf(words);
        if (index < 0 || words.isEmpty()) {
            return source;
        }
        return source.substring(0, index) + replacement + source.substring(index + words.length());
    }

    /** Replaces every occurrence of words (taken literally). */
    public static String replaceWordsAll(String source, String words, String replacement) {
        if (words.isEmpty()) {
            return source;
        }
        return source.replace(words, replacement);
    }
}
