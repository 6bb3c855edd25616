/*
 * Reads SubRip subtitle text into SRT entries with begin and end times in milliseconds, and shows
 * the entry that covers a playback time in two TextViews. parseSrt reads a UTF-8 file block by
 * block, takes whole seconds from fixed columns and joins all text lines into one body. parseSrt2
 * reads a stream line by line, also parses milliseconds, and keeps up to two text lines in
 * separate fields. Both append to the caller's list without clearing it, and showSRT scans that
 * list on every call.
 */
package com.melletix.news_lib.widget;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.regex.Pattern;

public class SrtParser {

    public int lastEndTime;

    /**
     * parser srt file
     *
     * @param srtPath => srt file path
     */
    public static void parseSrt(String srtPath, ArrayList<SRT> srtResults) {

        // Each block's lines are joined with "@" in sb and split back apart: strs[0] is the index
        // line, strs[1] the time line and the rest is text. An "@" inside the subtitle text
        // therefore splits that text into extra lines. If the file cannot be opened, nothing is
        // added.
        FileInputStream fileIS = null;
        try {
            fileIS = new FileInputStream(srtPath);
            BufferedReader buf = new BufferedReader(new InputStreamReader(fileIS,
                    "UTF-8"));

            String line = null;
            StringBuffer sb = new StringBuffer();

            // The end of the file closes the last block as a blank line would.
            while ((line = buf.readLine()) != null || sb.length() > 0) {

                if (line != null && !line.equals("")) {   // collect the lines of one block
                    sb.append(line).append("@");
                } else {

                    String[] strs = sb.toString().split("@");

                    // A block with no text line, or a stray short block, is dropped and the buffer
                    // reset.
                    if (strs.length < 3) {
                        sb.delete(0, sb.length());
                        continue;
                    }

                    SRT srt = new SRT();

                    String tempT = strs[1];

                    int startTime = 0, endTime = 0;

                    // Times are read from fixed columns: start at 0-1, 3-4 and 6-7, end at 17-18,
                    // 20-21 and 23-24. Milliseconds are not read. A non-numeric slice throws
                    // NumberFormatException, which the IOException catch does not handle. Example:
                    // start "01:02:03" gives 3723000.
                    int start_hh = Integer.parseInt(tempT.substring(0, 2));
                    int start_mm = Integer.parseInt(tempT.substring(3, 5));
                    int start_ss = Integer.parseInt(tempT.substring(6, 8));
                    startTime += start_hh * 3600;
                    startTime += start_mm * 60;
                    startTime += start_ss;
                    startTime *= 1000;

                    int end_hh = Integer.parseInt(tempT.substring(17, 19));
                    int end_mm = Integer.parseInt(tempT.substring(20, 22));
                    int end_ss = Integer.parseInt(tempT.substring(23, 25));
                    endTime += end_hh * 3600;
                    endTime += end_mm * 60;
                    endTime += end_ss;
                    endTime *= 1000;

                    String srtBody = "";

                    // Text lines are joined with newlines and the final newline is removed, so
                    // "Hi" and "there" give "Hi\nthere".
                    for (int i = 2; i < strs.length; i++) {
                        srtBody += strs[i] + "\n";
                    }

                    srtBody = srtBody.substring(0, srtBody.length() - 1);

                    srt.setBeginTime(startTime);
                    srt.setEndTime(endTime);
                    srt.setSrtBody(srtBody);

                    srtResults.add(srt);

                    // old data clear
                    sb.delete(0, sb.length());

                }

            }

            buf.close();

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * parser srt stream
     *
     * @param srtResults list the parsed entries are added to
     * @param srtL       srt content
     */
    public void parseSrt2(ArrayList<SRT> srtResults, InputStream srtL) {
        // Works line by line: a numeric line resets the counter, the next line is the time, and
        // the two lines after that are text. An entry is added when the next numeric line is read,
        // and the last one at the end of the stream.
        try {
            // Uses the platform default charset, unlike parseSrt, which decodes as UTF-8.
            BufferedReader buf = new BufferedReader(new InputStreamReader(srtL));
            String line = null;
            int lineNo = 1;
            SRT srt = null;
            while ((line = buf.readLine()) != null) {
                boolean isSrtId = true;
                // Blank lines are skipped before the counter moves, so separator lines do not
                // shift the line positions.
                if (line.trim().equals("")) {
                    continue;
                }
                try {
                    // Any line that parses fully as an integer counts as an index line, including
                    // a text line made only of digits. Such a line closes the current entry.
                    Integer.parseInt(line);
                } catch (Exception e) {
                    isSrtId = false;
                }
                if (isSrtId) {
                    // The counter resets to 1, and the increment at the end of the loop makes the
                    // next line position 2, the time line.
                    lineNo = 1;
                    Log.e("aaa", "srt:" + line);
                    if (srt != null) {

                        Log.e("aaa", "srt:" + srt.getBeginTime() + "__" + srt.getSrtBody());
                        srtResults.add(srt);
                    }
                }
                switch (lineNo) {
                    case 1:
                        break;
                    case 2:
                        // A new entry is only created on a time line. Example: "00:01:02,500 -->
                        // 00:01:05,000" gives 0 + 60000 + 2000 + 500 = 62500 for the begin time
                        // and 65000 for the end time. A line without "," or ":" parts throws an
                        // unchecked exception that the IOException catch does not handle.
                        srt = new SRT();
                        String[] start_end_time = line.split("-->");
                        int start_ms = Integer.parseInt(start_end_time[0].trim().split(",")[1]);
                        String[] hms = start_end_time[0].split(",")[0].trim().split(":");
                        int start_hh = Integer.parseInt(hms[0]) * 60 * 60 * 1000;
                        int start_mm = Integer.parseInt(hms[1]) * 60 * 1000;
                        int start_ss = Integer.parseInt(hms[2]) * 1000;
                        start_hh = start_hh + start_mm + start_ss + start_ms;
                        srt.setBeginTime(start_hh);

                        int end_ms = Integer.parseInt(start_end_time[1].trim().split(",")[1]);
                        String[] hms2 = start_end_time[1].split(",")[0].trim().split(":");
                        int end_hh = Integer.parseInt(hms2[0]) * 60 * 60 * 1000;
                        int end_mm = Integer.parseInt(hms2[1]) * 60 * 1000;
                        int end_ss = Integer.parseInt(hms2[2]) * 1000;
                        end_hh = end_hh + end_mm + end_ss + end_ms;
                        srt.setEndTime(end_hh);
                        break;
                    case 3:
                        if (srt != null) {
                            Log.e("aaa", "qwe" + line);
                            srt.setSrtBody(line);
                        }
                        break;
                    // Text beyond the fourth line of a block is ignored, because no case sets it.
                    case 4:
                        if (srt != null) {
                            Log.e("aaa", "qwe2" + line);
                            srt.setSrtBody2(line);
                        }

                    default:
                        break;
                }
                lineNo++;
            }
            // The last entry is added here, because no index line follows it.
            if (srt != null) {
                srtResults.add(srt);
            }

            buf.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Logs every entry in the list, including any that were there before this call.
        for (SRT srt : srtResults) {

            Log.e("aaa", "srt:" + srt.getBeginTime() + "__" + srt.getSrtBody());
        }
    }

    /**
     * show srt
     */
    public void showSRT(int nowPlayingTime, TextView tv1, TextView tv2, ArrayList<SRT> srtResults) {

        // For each entry covering the time, with both ends inclusive, tv1 shows the first body and
        // tv2 the second body, or tv2 is hidden. When the time is past an entry and before the
        // next one begins, or past the last one, both views are hidden. Before the first entry
        // nothing changes. The gap test assumes the list is sorted by begin time. Example: with
        // entries 1000-2000 and 3000-4000, the time 2500 hides both views.
        for (int i = 0; i < srtResults.size(); i++) {

            SRT srt = srtResults.get(i);

            if (nowPlayingTime >= srt.getBeginTime()
                    && nowPlayingTime <= srt.getEndTime()) {

                String body = srt.getSrtBody();
                String body2 = srt.getSrtBody2();

                // A null first body leaves tv1 showing whatever it had before.
                if (body != null) {
                    tv1.setVisibility(View.VISIBLE);
                    tv1.setText(body);
                }

                if (body2 != null) {
                    tv2.setVisibility(View.VISIBLE);
                    tv2.setText(body2);

                } else {
                    tv2.setVisibility(View.GONE);
                }

            } else if (nowPlayingTime > srt.getEndTime() && (i == srtResults.size() - 1
                    || nowPlayingTime < srtResults.get(i + 1).getBeginTime())) {
                tv1.setVisibility(View.GONE);
                tv2.setVisibility(View.GONE);
            }

        }

    }

    /**
     * Returns true only if every character lies in U+4E00 to U+9FA5, so an empty string gives true
     * and a null string throws.
     */
    public static Boolean isGB2312(String str) {
        String regex = "[\\u4e00-\\u9fa5]";
        int len = str.length();
        for (int i = 0; i < len; i++) {
            // 获取一个字符
            String temp = str.substring(i, i + 1);
            // 判断是否为中文字符
            if (Pattern.matches(regex, temp)) {
                continue;
            } else {
                return false;
            }
        }
        return true;
    }

}
