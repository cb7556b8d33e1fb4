// Minecraft/Forge stand-in (stubs/README.md).
package com.mojang.serialization;

import com.google.gson.JsonElement;

/** Decodes a value from JSON, as a data pack's file is read. */
public interface Codec<A> {
    A parse(JsonElement json);
}
