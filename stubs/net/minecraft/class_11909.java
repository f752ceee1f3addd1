// Stand-in for the game's mouse click: scaled position and button (0 is left).
package net.minecraft;

public record class_11909(double comp_4798, double comp_4799, int method_74245) { }
