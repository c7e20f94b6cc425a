/** Stand-in for Minecraft's NativeImageBackedTexture. */
package net.minecraft;

public record class_1043(class_1011 method_4525) {
}
