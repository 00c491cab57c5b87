/*
 * Immutable holder for a contact's display name, filled from the name field of the JSON.
 */
package me.lanvitia.competition.bean;

public class User {
    private final String name;

    public User(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
