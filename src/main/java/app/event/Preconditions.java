package app.event;

import android.support.annotation.Nullable;

/**
 * Preconditions are used to ensure that some conditions are met.
 */
public final class Preconditions {

    /***
     * Ensure that an object reference passed as a parameter to the calling method is not null.
     * @param reference an object reference
     * @param errorMessageTemplate a template for the exception message should the check fail. The message is formed by replacing the placeholders in the template with arguments
     * @param errorMessageArgs the arguments to be substituted into the message template. Arguments are converted to strings using String.valueOf(Object)
     * @return the non-null reference
     */
    public static <T> T checkNotNull(T reference, @Nullable String errorMessageTemplate,
                                     @Nullable Object... errorMessageArgs) {
        if (reference == null) {
            throw new NullPointerException(format(errorMessageTemplate, errorMessageArgs));
        }
        return reference;
    }

    static String format(String template, @Nullable Object... args) {
        // A null template becomes the text "null".
        template = String.valueOf(template);

        // start substituting the arguments into the '%s' placeholders
        StringBuilder builder = new StringBuilder(template.length() + 16 * args.length);
        int templateStart = 0;
        int i = 0;
        // Fills placeholders left to right; e.g. "a %s b" with (1, 2) gives "a 1 b [2]".
        while (i < args.length) {
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            builder.append(template.substring(templateStart, placeholderStart));
            builder.append(args[i++]);
            // Skips past the two-character "%s" token.
            templateStart = placeholderStart + 2;
        }
        // Appends the template tail after the last used placeholder.
        builder.append(template.substring(templateStart));

        // if we run out of placeholders, append the extra args in square braces
        if (i < args.length) {
            builder.append(" [");
            builder.append(args[i++]);
            while (i < args.length) {
                builder.append(", ");
                builder.append(args[i++]);
            }
            builder.append(']');
        }

        return builder.toString();
    }


}
