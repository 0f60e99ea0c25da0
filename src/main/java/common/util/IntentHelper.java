/*
 * Stateless static builders. One wraps an action and a single string extra into an Intent. The
 * others grow one StringBuilder by alternating values and literal separators, with startInsert
 * opening the text and finishInsert returning it.
 */
package common.util;

import android.content.Intent;

/**
 * Small builders shared by the screens: broadcast intents and the seed INSERTs of ThemeFragment,
 * whose parts are appended in the order they are passed.
 */
public class IntentHelper {

    public static Intent createBroadcastIntent(String action, String extraKey, String extraValue) {
        Intent intent = new Intent(action);
        intent.putExtra(extraKey, extraValue);
        return intent;
    }

    /**
     * int values are appended as decimal text, so 5 becomes "5". Any quotes around string values
     * must come from the start, middle and next literals.
     */
    public static StringBuilder startInsert(String start, String title, String middle, int value, String next) {
        return new StringBuilder(start).append(title).append(middle).append(value).append(next);
    }

    public static void appendIntPair(StringBuilder sql, int first, String middle, int second, String next) {
        sql.append(first).append(middle).append(second).append(next);
    }

    public static void appendIntThenString(StringBuilder sql, int first, String middle, String second, String next) {
        sql.append(first).append(middle).append(second).append(next);
    }

    public static void appendStringPair(StringBuilder sql, String first, String middle, String second, String next) {
        sql.append(first).append(middle).append(second).append(next);
    }

    public static void appendStringThenInt(StringBuilder sql, String first, String middle, int second, String next) {
        sql.append(first).append(middle).append(second).append(next);
    }

    /**
     * Returns the finished String. The builder still holds the same text, so any later append
     * would extend this statement.
     */
    public static String finishInsert(StringBuilder sql, int first, String middle, String second, String last) {
        return sql.append(first).append(middle).append(second).append(last).toString();
    }
}
