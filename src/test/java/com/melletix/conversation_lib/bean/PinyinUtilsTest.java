package com.melletix.conversation_lib.bean;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class PinyinUtilsTest {

    @Test
    public void chineseNamesSortByTheirPinyinAmongLatinOnesAndOtherNamesLast() {
        assertEquals("zhangwei", PinyinUtils.getPingYin("张伟"));
        assertEquals("lvBob 2", PinyinUtils.getPingYin("吕Bob 2"));
        List<String> names = Arrays.asList("张伟", "#tag", "bob", "Anna", "李娜", "7 Eleven", "Zoe");
        Collections.sort(names, PinyinUtils.NAME_ORDER);
        assertEquals(Arrays.asList("Anna", "bob", "李娜", "张伟", "Zoe", "#tag", "7 Eleven"), names);
    }
}
