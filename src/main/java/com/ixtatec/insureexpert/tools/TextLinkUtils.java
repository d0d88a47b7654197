/*
 * Wraps text in a SpannableStringBuilder whose web-address and mobile-number runs start another
 * app when tapped. Two scans run over the original string: URL matches get a span that views the
 * address, then phone matches get a span that opens the dialer, each covering exactly the matched
 * characters. normalizeUrl separately rewrites a URL through OkHttp's parser.
 */
package com.ixtatec.insureexpert.tools;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Browser;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;

public class TextLinkUtils {
    public static SpannableStringBuilder linkify(String text) {
        SpannableStringBuilder style;

        if (!TextUtils.isEmpty(text)) {
            style = new SpannableStringBuilder(text);
        } else {
            style = new SpannableStringBuilder();
            return style;
        }

        try {

            Pattern pattern = Pattern
                    .compile("(http|https|ftp|svn)://([a-zA-Z0-9]+[/?.?])+[a-zA-Z0-9]*\\??([a-zA-Z0-9]*=[a-zA-Z0-9]*&?)*");
            Matcher matcher = pattern.matcher(text);
            while (matcher.find()) {
                final String url = matcher.group();
                if (!TextUtils.isEmpty(url)) {
                    style.setSpan(new ClickableTextSpan() {
                        @Override
                        public void onClick(View v) {
                            Uri uri = Uri.parse(url);
                            Context context = v.getContext();
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            // Passing the app's package name as the browser application id lets a
                            // browser reuse one window for links opened from this app.
                            intent.putExtra(Browser.EXTRA_APPLICATION_ID,
                                    context.getPackageName());
                            context.startActivity(intent);
                        }
                    }, matcher.start(), matcher.end(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            // Eleven digits, the first 1 and the second 3, 4, 5, 7 or 8, such as 13812345678;
            // without word boundaries it also matches inside longer digit runs.
            Pattern numberPattern = Pattern
                        .compile("[1][34578][0-9]{9}");
            Matcher numberMatcher = numberPattern.matcher(text);
            while (numberMatcher.find()) {
                final String phone = numberMatcher.group();
                if (!TextUtils.isEmpty(phone)) {
                    style.setSpan(new ClickableTextSpan() {
                        @Override
                        public void onClick(View v) {
                            Context context = v.getContext();
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                            // NEW_TASK lets the dialer start from a context that is not an
                            // Activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    }, numberMatcher.start(), numberMatcher.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        } catch (Exception e) {
            // Spans added before the failure stay, and the builder is still returned.
            e.printStackTrace();
        }

        return style;
    }

    public static String normalizeUrl(String url) {
        String requestURL = "";

        try {
            // HttpUrl.parse yields null for text it cannot read as an http or https URL, and the
            // call on that null lands in the catch.
            requestURL = HttpUrl.parse(url).uri().toString();
        } catch (Exception e) {
            // invalid or null url: return empty string
        }

        return requestURL;
    }
}
