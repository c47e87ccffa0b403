/*
 * Turns a string with ampersand format codes into a styled text component, built from runs that
 * each keep the style in effect when they were written.
 */
package com.brarorel.cobblezones.util;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_5250;

public final class LegacyTextFormatter {
    private LegacyTextFormatter() {}

    public static class_2561 parse(String value) {
        if (value == null || value.isEmpty()) {
            return class_2561.method_43473();
        }

        class_5250 result = class_2561.method_43473();
        class_2583 style = class_2583.field_24360;
        StringBuilder chunk = new StringBuilder();

        for (int index = 0; index < value.length(); index++) {
            char current = value.charAt(index);
            class_124 formatting;
            // The character after '&' is lowercased before lookup, so "&A" acts like "&a"; a
            // trailing or unrecognised '&' stays as literal text.
            if (current == '&' && index + 1 < value.length() && (formatting = class_124.method_544(Character.toLowerCase(value.charAt(index + 1)))) != null) {
                // Flush the pending text first so that it keeps the old style.
                appendChunk(result, chunk, style);
                chunk.setLength(0);

                // field_1070, or any code for which method_543 holds, restarts from field_24360;
                // every code except field_1070 then stacks onto the style.
                if (formatting == class_124.field_1070 || formatting.method_543()) {
                    style = class_2583.field_24360;
                }
                if (formatting != class_124.field_1070) {
                    style = style.method_27706(formatting);
                }
                // Skip the code character as well.
                index++;
                continue;
            }

            chunk.append(current);
        }

        appendChunk(result, chunk, style);
        return result;
    }

    private static void appendChunk(class_5250 result, StringBuilder chunk, class_2583 style) {
        if (!chunk.isEmpty()) {
            result.method_10852(class_2561.method_43470(chunk.toString()).method_10862(style));
        }
    }
}
