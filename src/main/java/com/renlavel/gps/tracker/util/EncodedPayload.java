/*
 * Decodes a Base64 string as UTF-8 text and splits it on '&', exposing only the first piece.
 */
package com.renlavel.gps.tracker.util;

import android.util.Base64;

import org.jetbrains.annotations.NotNull;

import kotlin.text.Charsets;
import kotlin.text.Regex;

public final class EncodedPayload {
    private String[] parts;
    private byte[] decodedBytes;
    private String decodedText;

    public final String getFirstPart() {
        return this.parts[0];
    }

    public EncodedPayload(@NotNull String encodedString) {
        // Flag 0 is Base64.DEFAULT; malformed input throws IllegalArgumentException, so
        // construction fails.
        byte[] bytes = Base64.decode(encodedString, 0);
        this.decodedBytes = bytes;
        this.decodedText = new String(this.decodedBytes, Charsets.UTF_8);
        this.parts = new Regex("&").split(this.decodedText, 0).toArray(new String[0]);
    }
}
