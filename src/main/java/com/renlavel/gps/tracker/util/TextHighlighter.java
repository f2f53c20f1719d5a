/*
 * Colours the first case-insensitive occurrence of a query inside a text red and puts the result
 * on a TextView, optionally followed by a green " (Active)" or red " (Inactive)" label. The match
 * position comes from indexOf, whose rule depends on the MatchMode chosen through setMode. WORDS,
 * the default, accepts a match only at the start of the text or right after a space, while
 * CHARACTERS accepts it anywhere.
 */
package com.renlavel.gps.tracker.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class TextHighlighter {
    private CharacterStyle highlightStyle = new StyleSpan(1);
    private MatchMode matchMode = MatchMode.WORDS;

    public TextHighlighter() {
    }

    // position of the first match of query in text, or -1
    private final int indexOf(String text, CharSequence query) {
        if (query != null && text != null) {
            int textLength = text.length();
            int queryLength = query.length();
            if (queryLength != 0 && textLength >= queryLength) {
                // lastStart is the last position where the query still fits; a text of length 10
                // with a 3-character query gives 7, so the inner comparison never reads past the
                // end.
                int lastStart = textLength - queryLength;
                if (lastStart >= 0) {
                    int start = 0;
                    while (true) {
                        // in WORDS mode a match has to begin at the start of a word
                        if (matchMode != MatchMode.WORDS || start <= 0 || text.charAt(start - 1) == ' ') {
                            int matched;
                            // Compares character by character until the first mismatch; the
                            // comparison is exact, so callers lowercase both sides first.
                            for (matched = 0; matched < queryLength && text.charAt(start + matched) == query.charAt(matched); matched++) {}
                            if (matched == queryLength) {
                                return start;
                            }
                        }
                        if (start == lastStart) {
                            return -1;
                        }
                        start++;
                    }
                }
            }
        }
        return -1;
    }

    // highlight text
    public final CharSequence highlight(CharSequence text, CharSequence query) {
        if (query != null) {
            String lowerText = text.toString().toLowerCase(Locale.ROOT);
            int start = indexOf(lowerText, query.toString().toLowerCase(Locale.ROOT));
            if (start != -1) {
                SpannableString spannable = new SpannableString(text);
                // -65536 is opaque red as an ARGB int. The span runs for the query's length from
                // the match start and is laid over the original text, not the lowercased copy.
                spannable.setSpan(new ForegroundColorSpan(-65536), start, query.length() + start, 0);
                text = spannable;
            }
        }
        return text;
    }

    // set the match type
    public final TextHighlighter setMode(MatchMode mode) {
        matchMode = mode;
        // Returns this so the mode can be set while chaining.
        return this;
    }

    public final void setHighlightedText(TextView view, CharSequence text, CharSequence query) {
        view.setText(highlight(text, query));
    }

    public final void setTextWithStatus(TextView view, CharSequence text, String query, String status, boolean isActive) {
        CharSequence highlighted = highlight(text, query);
        // The label is added only when status is the literal string "null"; any other value,
        // including a null reference, shows just the highlighted text.
        if (!Intrinsics.areEqual(status, "null")) {
            view.setText(highlighted);
        } else {
            Spannable spannable;
            ForegroundColorSpan span;
            int start;
            int end;
            if (isActive) {
                spannable = new SpannableString(TextUtils.concat(highlighted, " (Active)"));
                span = new ForegroundColorSpan(-16711936);
                start = highlighted.length();
                // 9 and 11 are the lengths of " (Active)" and " (Inactive)", so the colour span
                // covers exactly the label; -16711936 is opaque green.
                end = highlighted.length() + 9;
            } else {
                spannable = new SpannableString(TextUtils.concat(highlighted, " (Inactive)"));
                span = new ForegroundColorSpan(-65536);
                start = highlighted.length();
                end = highlighted.length() + 11;
            }
            // 33 is SPAN_EXCLUSIVE_EXCLUSIVE; concat keeps the red query span from highlight, so
            // both colours show.
            spannable.setSpan(span, start, end, 33);
            view.setText(spannable);
        }
    }

    public enum MatchMode {
        CHARACTERS,
        WORDS
    }
}
