// Stand-in for the game's server: only the target of ExampleMixin.
package net.minecraft.server;

public class MinecraftServer {
    public void method_3735() {
    }
}
