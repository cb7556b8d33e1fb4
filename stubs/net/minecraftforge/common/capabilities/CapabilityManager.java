// Minecraft/Forge stand-in (stubs/README.md).
package net.minecraftforge.common.capabilities;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum CapabilityManager {
    INSTANCE;

    private final Map<String, Capability<?>> capabilities = new ConcurrentHashMap<>();

    public static <T> Capability<T> get(CapabilityToken<T> token) {
        return INSTANCE.get(token.getType(), false);
    }

    @SuppressWarnings("unchecked")
    <T> Capability<T> get(String typeName, boolean registering) {
        Capability<T> cap = (Capability<T>) capabilities.computeIfAbsent(typeName, Capability::new);
        if (registering) cap.registered = true;
        return cap;
    }
}
