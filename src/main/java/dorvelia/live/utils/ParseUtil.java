/*
 * Builds a SpannableString in which each <thumb>…</thumb> pair is drawn as a 50 by 50 image, and
 * the leading name part is colored white. One shared instance is held in a static field and
 * returned by getInstance.
 */
package dorvelia.live.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ParseUtil {

    private static ParseUtil parseUtil = new ParseUtil();

    public static ParseUtil getInstance() {
        return parseUtil;
    }

    public SpannableString getString(Context context, String content, String name) {
        SpannableString spannableString = new SpannableString(content);
        Pattern startPattern = Pattern.compile("<thumb>");
        Pattern endPattern = Pattern.compile("</thumb>");
        Matcher startMatcher = startPattern.matcher(content);
        Matcher endMatcher = endPattern.matcher(content);
        // The nth <thumb> is paired with the nth </thumb>, and the loop ends when either runs out.
        // For "<thumb>a</thumb>", start is 0, the name "a" spans 7 to 8 and end is 16, so the
        // image covers all 16 chars.
        while (startMatcher.find() && endMatcher.find()) {
            int start = startMatcher.start();
            int nameStart = startMatcher.end();
            int nameEnd = endMatcher.start();
            int end = endMatcher.end();
            String subName = content.substring(nameStart, nameEnd);
            int id = FindResUtil.getRes(subName);
            Drawable drawable = context.getResources().getDrawable(id);
            if (drawable != null) {
                drawable.setBounds(0, 0, 50, 50);
            }
            spannableString.setSpan(new ImageSpan(drawable), start, end,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // Colors the first name.length() chars white, so name must be no longer than content or
        // setSpan throws.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.WHITE);
        spannableString.setSpan(colorSpan, 0, name.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }


}
