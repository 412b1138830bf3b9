/*
 * Holds one emoji entry: its alias, file name, name and icon, plus the scenario, type and package
 * id numbers it is filed under. The fields are public, and each setter only assigns its field,
 * with no checks.
 */
package com.quaderel.news.model;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class EmojiModel {
    public String alias;
    public String filename;
    public String name;
    public String icon;
    public int scenario;
    public int type;
    public int pkgId;

    public void setPkgId(int pkgId) {
        this.pkgId = pkgId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setScenario(int scenario) {
        this.scenario = scenario;
    }
}
