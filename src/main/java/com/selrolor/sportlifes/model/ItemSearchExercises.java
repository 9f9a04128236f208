/*
 * Holds one immutable row of the exercise search: a name, a numeric id, a type, equipment,
 * complexity and a url. Rows sort by name and print as their name, so both sorting and a text
 * filter work on the name alone.
 */
package com.selrolor.sportlifes.model;

/**
 * A row of the exercise search, ordered by name; toString gives the name the text filter matches.
 */
public class ItemSearchExercises implements Comparable<ItemSearchExercises> {
    private final String name;
    private final int id;
    private final int type;
    private final int equipment;
    private final int complexity;
    private final String url;

    public ItemSearchExercises(String name, int id, int type, int equipment, int complexity, String url) {
        this.name = name;
        this.id = id;
        this.type = type;
        this.equipment = equipment;
        this.complexity = complexity;
        this.url = url;
    }

    public String getName() { return name; }
    public int getId() { return id; }
    public int getType() { return type; }
    public int getEquipment() { return equipment; }
    public int getComplexity() { return complexity; }
    public String getUrl() { return url; }

    @Override
    public int compareTo(ItemSearchExercises other) {
        // This is case-sensitive String order, so "abs" sorts after "Zercher", and a row with a
        // null name throws here.
        return name.compareTo(other.name);
    }

    @Override
    public String toString() {
        return name;
    }
}
