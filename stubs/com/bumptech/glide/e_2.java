// Stands for several statics merged under one name: kotlin.ResultKt.throwOnFailure (b0), buildList's build (f),
// kotlin.ranges until (f0), step (Z) and coerceAtMost (k), okio checkOffsetAndCount (g), kotlin.io closeFinally (j),
// Room's column index lookup (m), okhttp RequestBody.create (o), and the app's Gregorian-to-Persian date (x).
package com.bumptech.glide;

import java.io.Closeable;
import java.util.List;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class e_2 {

    // Days before each Gregorian month in a common year.
    private static final int[] DAYS_BEFORE_MONTH = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};

    public static void b0(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static List<Object> f(List<Object> builder) {
        // Returns a new list copied from builder, whereas Kotlin's buildList makes the builder
        // itself read-only and returns it, so later changes to builder do not show in this result.
        return CollectionsKt.toList(builder);
    }

    public static IntRange f0(int start, int endExclusive) {
        return RangesKt.until(start, endExclusive);
    }

    public static IntProgression Z(IntProgression progression, int step) {
        return RangesKt.step(progression, step);
    }

    // okio's checkOffsetAndCount lives in a class whose name Java cannot spell, so its check is here.
    public static void g(long size, long offset, long byteCount) {
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }

    public static void j(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }

    public static int k(int value, int maximum) {
        return RangesKt.coerceAtMost(value, maximum);
    }

    public static int m(SQLiteStatement statement, String name) {
        return SQLiteStatementUtil.getColumnIndexOrThrow(statement, name);
    }

    public static RequestBody o(String content, MediaType contentType) {
        return RequestBody.create(content, contentType);
    }

    /**
     * Converts a Gregorian date to the Persian (Jalali) calendar: returns {year, month, day}, for
     * example 2024, 3, 20 gives 1403, 1, 1. Days are counted from a fixed epoch, then split into
     * 33-year cycles, 4-year groups and years; the first six Persian months have 31 days, the next
     * five 30, and Esfand 29 or 30.
     */
    public static int[] x(int year, int month, int day) {
        int leapYear = month > 2 ? year + 1 : year;
        int days = 355666 + 365 * year + (leapYear + 3) / 4 - (leapYear + 99) / 100 + (leapYear + 399) / 400
                + day + DAYS_BEFORE_MONTH[month - 1];
        int persianYear = -1595 + 33 * (days / 12053);
        days %= 12053;
        persianYear += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            persianYear += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        if (days < 186) {
            return new int[]{persianYear, 1 + days / 31, 1 + days % 31};
        }
        return new int[]{persianYear, 7 + (days - 186) / 30, 1 + (days - 186) % 30};
    }
}
