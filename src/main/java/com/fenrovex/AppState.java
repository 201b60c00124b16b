/*
 * Holds the quiz data in static fields, so every screen reads the same lists. Each list starts
 * empty, and nothing here fills or clears it.
 */
package com.fenrovex;

import com.fenrovex.model.Record;

import java.util.ArrayList;
import java.util.List;

/**
 * The quiz data that Main2Activity loads: quizJson holds the raw JSON text, entries the questions,
 * names the "marvel" heroes and tags the "DC" heroes.
 */
public class AppState {
    public static String quizJson;
    public static List<Record> entries = new ArrayList<>();
    public static List<String> names = new ArrayList<>();
    public static List<String> tags = new ArrayList<>();
}
