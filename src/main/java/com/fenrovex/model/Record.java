/*
 * A plain holder with public fields: name starts null and items starts as an empty list.
 */
package com.fenrovex.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One quiz question: name is the question text and items its answers.
 */
public class Record {
    public String name;
    public List<String> items = new ArrayList<>();
}
