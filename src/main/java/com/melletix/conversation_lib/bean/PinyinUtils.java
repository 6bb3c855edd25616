package com.melletix.conversation_lib.bean;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.Comparator;

/**
 * Latin spelling of names for sorting: Chinese characters become their pinyin, other characters
 * stay as they are.
 */
public class PinyinUtils {

    /**
     * Names in letter order (as spelt in pinyin, case ignored), names that start with anything else
     * after them.
     */
    public static final Comparator<String> NAME_ORDER = new Comparator<String>() {
        @Override
        public int compare(String o1, String o2) {
            String p1 = getPingYin(o1).toUpperCase();
            String p2 = getPingYin(o2).toUpperCase();
            boolean l1 = p1.matches("[A-Z].*");
            if (l1 != p2.matches("[A-Z].*")) {
                return l1 ? -1 : 1;
            }
            return p1.compareTo(p2);
        }
    };

    /**
     * For example "张伟" gives "zhangwei" and "Bob" stays "Bob"; null gives "".
     */
    public static String getPingYin(String text) {
        if (text == null) {
            return "";
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        StringBuilder out = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] spellings = null;
            try {
                spellings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            out.append(spellings != null && spellings.length > 0 ? spellings[0] : String.valueOf(c));
        }
        return out.toString();
    }
}
