/*
 * Turns the static rangeTable into a list of Segment objects, each holding a range scaled by
 * SettingStore.METRE and the fish kinds listed for that range. load is the only public entry
 * point. It must run before segments is read, since segments stays null until then, and each call
 * replaces the list. The table rows run without gaps from 0 to 800, each start one past the
 * previous end.
 */
package com.jallalix.game.level;

import java.util.StringTokenizer;
import java.util.Vector;

public class LevelTable {
    /**
     * A raw Vector of Segment objects in table order, replaced whole by each load.
     */
    public static Vector segments;
    // Each row: range start, range end, comma-separated fish kind list
    public static final String[][] rangeTable = new String[][]{new String[]{"0", "100", "2,10,1,5"}, new String[]{"101", "129", "2,10,5,7,7,7"}, new String[]{"130", "158", "10,5,7,3,3,3"}, new String[]{"159", "177", "5,7,3,3,8,8,8,8"}, new String[]{"178", "206", "7,3,8,8,6,6,6,6"}, new String[]{"207", "235", "7,3,8,6,6,9,9,9,9"}, new String[]{"236", "264", "3,8,6,9,9,11,11,11,11"}, new String[]{"265", "293", "8,6,9,11,11,12,12,12,12"}, new String[]{"294", "322", "6,9,11,12,12,14,14,14,14,24"}, new String[]{"323", "351", "9,11,12,14,14,15,15,15,15,15"}, new String[]{"352", "380", "9,11,12,14,15,15,23,23,23,23,23,23"}, new String[]{"381", "409", "11,12,14,15,15,23,23,23,17,17,17,17,17,17,17,17"}, new String[]{"410", "438", "12,14,15,23,23,17,17,17,20,20,20,20,20,20,20,20"}, new String[]{"439", "467", "14,15,23,17,17,20,20,20,24,24,24,24,24,24,24,14"}, new String[]{"468", "496", "15,23,17,20,20,24,24,24,18,18,18,18,18,18,18,18"}, new String[]{"497", "525", "23,17,20,24,24,18,18,18,16,16,16,16,16,16,16,16"}, new String[]{"526", "554", "17,20,24,18,18,16,16,16,13,13,13,13,13,13,13,13"}, new String[]{"555", "583", "20,24,18,16,16,13,13,13,4,4,4,4,4,4,4,4"}, new String[]{"584", "612", "24,18,16,13,13,4,4,4,4,28,28,28,28,28,28,28"}, new String[]{"613", "636", "24,18,16,13,4,4,28,28,28,28,19,19,19,19,19,19,19"}, new String[]{"637", "670", "18,16,13,4,28,28,19,19,19,22,22,22,22,22,22,22,22,22"}, new String[]{"671", "704", "16,13,4,28,19,19,22,22,22,21,21,21,21,21,21,21,21,21"}, new String[]{"705", "738", "13,4,28,19,22,22,21,21,21,26,26,26,26,26,26,26,26,26"}, new String[]{"739", "772", "19,22,21,26,26,26,26,27,27,27,27,27,27,27,27,27,25,25,25,25,25,25"}, new String[]{"773", "800", "21,26,26,26,27,27,27,27,27,27,25,25,25,25,25,25,25,25,25,25,25,25"}};

    public static void load() {
        buildSegments();
    }

    /**
     * Splits on commas and keeps both order and duplicates, so "2,10,1,5" gives [2, 10, 1, 5].
     * StringTokenizer skips empty tokens, and a token that is not an integer throws
     * NumberFormatException.
     */
    private static Vector parseFishKinds(String str) {
        Vector vector = new Vector();
        StringTokenizer stringTokenizer = new StringTokenizer(str, ",");
        while (stringTokenizer.hasMoreTokens()) {
            vector.add(new Integer(stringTokenizer.nextToken()));
        }
        return vector;
    }

    /**
     * Replaces segments with a fresh list in table order; for example, row 101 to 129 becomes 101
     * times METRE to 129 times METRE.
     */
    private static void buildSegments() {
        // A new Vector is made rather than the old one cleared, so a caller still holding the
        // previous list sees it unchanged.
        segments = new Vector();
        for (String[] row : rangeTable) {
            float start = Float.parseFloat(row[0]) * SettingStore.METRE;
            float end = Float.parseFloat(row[1]) * SettingStore.METRE;
            // One Segment is added per row, so the 25 rows give 25 segments.
            segments.add(new Segment(start, end, parseFishKinds(row[2])));
        }
    }
}
