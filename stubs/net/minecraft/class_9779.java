// Stand-in for the game's render tick counter: a parameter type only.
package net.minecraft;

public class class_9779 {
}
