/*
 * A mutable bean for one catalog exercise, filled field by field through its setters. It carries
 * the same six values as a search row, but it sets no defaults, so ints that were never set read 0
 * and strings read null.
 */
package com.selrolor.sportlifes.model;

/**
 * One exercise of the catalog, read from its txt_<type>_<n> array.
 */
public class PracticeModel {
    private int id;
    private String name;
    private int type;
    private int equipment;
    private int complexity;
    private String url;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public int getEquipment() { return equipment; }
    public void setEquipment(int equipment) { this.equipment = equipment; }
    public int getComplexity() { return complexity; }
    public void setComplexity(int complexity) { this.complexity = complexity; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}
