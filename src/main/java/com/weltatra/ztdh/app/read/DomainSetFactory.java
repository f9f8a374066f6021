/*
 * Builds a set of domain strings from the asset domains.txt, one entry per non-blank line with
 * surrounding whitespace trimmed. As a Function0, its invoke can be passed to Kotlin code that
 * expects a lambda producing the set, and INSTANCE is the single shared object.
 */
package com.weltatra.ztdh.app.read;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;

import app.context.AppContextHolder;
import kotlin.jvm.functions.Function0;

/**
 * Reads the domains DomainWhitelist knows: the lines of the asset domains.txt (none when the app
 * ships no such file).
 */
public final class DomainSetFactory implements Function0<HashSet<String>> {
    public static final DomainSetFactory INSTANCE = new DomainSetFactory();

    @Override
    public HashSet<String> invoke() {
        HashSet<String> domains = new HashSet<>();
        Context context = AppContextHolder.appContext();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getAssets().open("domains.txt"), StandardCharsets.UTF_8))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                // Blank lines are skipped, and duplicates collapse in the set, so "a.com" and "
                // a.com " give one entry.
                if (!line.trim().isEmpty()) {
                    domains.add(line.trim());
                }
            }
        } catch (IOException e) {
            // no list shipped
        }
        // On an IOException this returns whatever was read before the error, which may be empty.
        return domains;
    }
}
