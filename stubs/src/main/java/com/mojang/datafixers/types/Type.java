// Stand-in for DataFixerUpper's Type (Minecraft 1.21.1's libraries can't be had here): only a marker for BlockEntityType.Builder.build.
package com.mojang.datafixers.types;

public abstract class Type<A> {
}
