/* Part of the IndexableRecyclerView stand-in (the library is not served): the index letter of a text. A Latin letter is
 * its own (upper-case) letter; a common Chinese character (GB2312 level 1, which is in pinyin order) gets the first letter
 * of its pinyin from the GB2312 code ranges; anything else goes under "#". */
package me.yokeyword.indexablerv;

import java.nio.charset.Charset;

final class IndexLetters {
    static final String OTHER = "#";
    private static final String LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";
    /** The first GB2312 character of each letter's pinyin range, in the order of LETTERS. */
    private static final String FIRSTS = "啊芭擦搭蛾发噶哈击喀垃妈拿哦啪期然撒塌挖昔压匝";
    private static final int LEVEL1_END = 0xD7FA;
    private static final Charset GB2312 = Charset.forName("GB2312");
    private static final int[] STARTS = new int[FIRSTS.length()];

    static {
        for (int i = 0; i < FIRSTS.length(); i++) STARTS[i] = gbCode(FIRSTS.charAt(i));
    }

    private IndexLetters() {
    }

    private static int gbCode(char c) {
        byte[] b = String.valueOf(c).getBytes(GB2312);
        return b.length == 2 ? ((b[0] & 0xff) << 8) | (b[1] & 0xff) : -1;
    }

    /** The letter of one character: "A".."Z" or "#". */
    static String of(char c) {
        if (c < 0x80) {
            return Character.isLetter(c) ? String.valueOf(Character.toUpperCase(c)) : OTHER;
        }
        int code = gbCode(c);
        if (code < STARTS[0] || code >= LEVEL1_END) return OTHER;
        for (int i = STARTS.length - 1; i >= 0; i--) {
            if (code >= STARTS[i]) return String.valueOf(LETTERS.charAt(i));
        }
        return OTHER;
    }

    /** The index letter of a text (of its first character). */
    static String first(String text) {
        return text == null || text.trim().isEmpty() ? OTHER : of(text.trim().charAt(0));
    }

    /** The letters of every character of a text, e.g. "张三" gives "ZS". */
    static String all(String text) {
        StringBuilder sb = new StringBuilder();
        if (text != null) {
            for (char c : text.trim().toCharArray()) sb.append(of(c));
        }
        return sb.toString();
    }
}
