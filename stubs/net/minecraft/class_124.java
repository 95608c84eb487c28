// Stand-in for Minecraft's Formatting colours.
package net.minecraft;

public enum class_124 {
    field_1054("yellow"), field_1060("green"), field_1061("red"), field_1075("aqua");

    private final String name;

    class_124(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // The game's colours print as their formatting code; this stub prints the colour name.
        return name;
    }
}
