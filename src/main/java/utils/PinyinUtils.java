package utils;

import android.icu.text.Transliterator;

/**
 * Chinese characters to pinyin without tone marks, through the platform's ICU.
 */
public class PinyinUtils {
    private static PinyinUtils instance;
    private final Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");

    public static synchronized PinyinUtils getInstance() {
        if (instance == null) {
            instance = new PinyinUtils();
        }
        return instance;
    }

    /**
     * E.g. "张" gives "zhang"; other text passes through.
     */
    public String toPinyin(String text) {
        return transliterator.transliterate(text);
    }
}
