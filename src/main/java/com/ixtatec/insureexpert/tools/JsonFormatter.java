/*
 * Pretty-prints JSON text in one character scan, without parsing it: a newline and indent follow
 * each comma and each opening brace or bracket, and come before each closing one. Quoted strings
 * are copied as they are, with isEscapedQuote telling which quote ends them, so commas and braces
 * inside strings are left alone. Any exception is printed and the input is returned unchanged.
 */
package com.ixtatec.insureexpert.tools;

/**
 * json格式化工具类
 */

public class JsonFormatter {

    /**
     * Json，格式化
     */
    public static String format(String json) {
        try {
            char current = '\0';
            int indent = 0;

            char[] jsonChars = json.toCharArray();

            StringBuilder jsonFormatted = new StringBuilder();
            int i = 0;
            while (i < jsonChars.length) {
                current = jsonChars[i];
                if (current == '\"') {
                    jsonFormatted.append(current);
                    i++;

                    // An unterminated string copies the rest of the input, as this loop also stops
                    // at the end of the array.
                    while (i < jsonChars.length) {
                        current = jsonChars[i];
                        // A quote ends the string only when the run of backslashes just before it
                        // has even length: one backslash escapes the quote, while two escape each
                        // other and leave the quote closing the string.
                        if (current == '\"' && isEscapedQuote(jsonChars, i - 1)) {
                            jsonFormatted.append(current);
                            i++;
                            break;
                        } else {
                            jsonFormatted.append(current);
                            i++;
                        }
                    }

                } else if (current == ',') {
                    jsonFormatted.append(',');
                    // Whitespace already in the input is copied too, so already indented JSON gets
                    // its own spaces after the added newline and indent.
                    jsonFormatted.append('\n').append(JsonFormatter.indent(indent));
                    i++;
                } else if (current == '{' || current == '[') {
                    indent += 1;
                    jsonFormatted.append(current);
                    jsonFormatted.append('\n').append(JsonFormatter.indent(indent));
                    i++;
                } else if (current == '}' || current == ']') {
                    // Unbalanced closers push indent below zero, which indent() treats as no
                    // indentation.
                    indent -= 1;
                    jsonFormatted.append('\n').append(JsonFormatter.indent(indent)).append(current);
                    i++;
                } else {
                    jsonFormatted.append(current);
                    i++;
                }
            }
            json = jsonFormatted.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }


    /**
     * 判断引号前的反斜杠个数是否为偶数(即引号未被转义)
     */
    private static boolean isEscapedQuote(char[] jsonChars, int backslashPosition) {
        // Counts backslashes walking left from backslashPosition and returns true for an even
        // count; reaching the array start also ends the count, so position -1 gives zero and true.
        int precedingBackslashesCounter = 0;
        while (backslashPosition > -1) {
            if (jsonChars[backslashPosition] == '\\') {
                precedingBackslashesCounter += 1;
                backslashPosition -= 1;
            } else {
                return precedingBackslashesCounter % 2 == 0 ? true : false;
            }
        }
        return precedingBackslashesCounter % 2 == 0 ? true : false;
    }

    /**
     * 格式化Json缩进
     */
    private static String indent(int indent) {
        // Two spaces per level; zero or negative levels give an empty string.
        StringBuilder result = new StringBuilder();
        for (int j = 0; j < indent; j++) {
            result.append("  ");
        }
        return result.toString();
    }

}
