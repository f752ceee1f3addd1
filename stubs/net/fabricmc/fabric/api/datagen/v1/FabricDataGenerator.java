// Stand-in for Fabric API's data generator: a parameter type only.
package net.fabricmc.fabric.api.datagen.v1;

public class FabricDataGenerator {
}
