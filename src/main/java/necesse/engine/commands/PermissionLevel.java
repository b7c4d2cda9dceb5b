/*
 * Two ranks of player rights, each holding a number: USER 1 and ADMIN 3.
 */
package necesse.engine.commands;

public enum PermissionLevel {
    USER(1),
    ADMIN(3);

    private final int level;

    PermissionLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return this.level;
    }
}
