/*
 * Sets typefaces from assets/fonts on text views, buttons and edit texts, and reads whole raw
 * resources as text. The three setters share one static cache keyed by file name. Each font file
 * is therefore read from assets once per process, and every later view reuses the same Typeface.
 */
package com.selrolor.sportlifes.util;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.selrolor.sportlifes.contract.Constants;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * Applies the fonts under assets/fonts, each loaded once and kept, and reads raw text resources.
 */
public class FontUtil {
    /**
     * The map is static and unsynchronized: its entries stay for the life of the process, and
     * concurrent callers are not coordinated.
     */
    private static final HashMap<String, Typeface> fonts = new HashMap<String, Typeface>();

    private static Typeface getFont(Context context, String name) {
        Typeface typeface = fonts.get(name);
        if (typeface == null) {
            // A name such as "a.ttf" becomes the asset path "fonts/a.ttf", and the result is
            // stored under the bare name.
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + name);
            fonts.put(name, typeface);
        }
        return typeface;
    }

    public static void onLoadFontToTextView(Context context, TextView textView, String name) {
        textView.setTypeface(getFont(context, name));
    }

    public static void onLoadFontToButton(Context context, Button button, String name) {
        button.setTypeface(getFont(context, name));
    }

    public static void onLoadFontToEditText(Context context, EditText editText, String name) {
        editText.setTypeface(getFont(context, name));
    }

    /**
     * Returns the whole text of a raw resource, read as UTF-8.
     */
    public static String readRawTextFile(Context context, int resId) {
        InputStream inputStream = context.getResources().openRawResource(resId);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[Constants.BUFFER_SIZE];
        try {
            // Copies in chunks of Constants.BUFFER_SIZE until read returns -1 at the end of the
            // stream. The last chunk can be shorter than the buffer, which is why only n bytes are
            // written.
            for (int n; (n = inputStream.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            inputStream.close();
            return out.toString(Constants.UTF8);
        } catch (IOException e) {
            // A read or decoding failure returns null instead of throwing, so callers have to
            // handle null.
            return null;
        }
    }
}
