// Stand-in for Minecraft's StringRepresentable enum lookup by lower-case name.
package net.minecraft.util;

import java.util.Locale;

public interface StringRepresentable {
    class EnumCodec<E extends Enum<E>> {
        private final E[] values;

        public EnumCodec(E[] values) { this.values = values; }

        /**
         * Matches lower-case enum names, not getSerializedName as Minecraft does.
         */
        public E m_262792_(String name, E fallback) {
            for (E e : values) if (e.name().toLowerCase(Locale.ROOT).equals(name)) return e;
            return fallback;
        }
    }
}
