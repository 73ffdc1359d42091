package br.com.alvonia;

import android.util.Log;

/**
 * Log lines of the GEDI SDK, forwarded to android.util.Log under the given tag. Each "{}" or "%s"
 * in a message takes the next argument; a Throwable left over after that is logged with its
 * stack trace.
 */
public class Logger {
    private final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public void info(String message, Object... args) {
        // message must not be null, because split would throw NullPointerException.
        Log.i(tag, format(message, args), throwable(message, args));
    }

    public void error(String message, Object... args) {
        Log.e(tag, format(message, args), throwable(message, args));
    }

    public void warn(Throwable error) {
        // Logs only the throwable with its stack trace, without a message.
        Log.w(tag, error);
    }

    private static int placeholders(String message) {
        // Limit -1 keeps trailing empty parts, so a final placeholder still counts: "a {} b %s"
        // splits into 3 parts, giving 2.
        return message.split("\\{}|%s", -1).length - 1;
    }

    private static Throwable throwable(String message, Object[] args) {
        // Only an argument beyond the placeholders is taken: "failed {}" with (code, ex) logs ex's
        // trace, while (ex) alone is formatted into the text.
        Object last = args.length > placeholders(message) ? args[args.length - 1] : null;
        return last instanceof Throwable ? (Throwable) last : null;
    }

    private static String format(String message, Object[] args) {
        String[] parts = message.split("\\{}|%s", -1);
        StringBuilder text = new StringBuilder(parts[0]);
        for (int i = 1; i < parts.length; i++) {
            // A placeholder with no argument left prints as "{}", even where the message had "%s".
            text.append(i - 1 < args.length ? String.valueOf(args[i - 1]) : "{}").append(parts[i]);
        }
        return text.toString();
    }
}
