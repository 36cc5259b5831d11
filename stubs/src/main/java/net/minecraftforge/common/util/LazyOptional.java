// Stand-in for Forge's LazyOptional: a value that may be absent or invalidated.
package net.minecraftforge.common.util;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Calls the supplier on every read, where Forge caches the first result; invalidating runs no
 * listeners.
 */
public class LazyOptional<T> {
    private Supplier<? extends T> supplier;

    private LazyOptional(Supplier<? extends T> supplier) { this.supplier = supplier; }

    public static <T> LazyOptional<T> of(Supplier<T> supplier) { return new LazyOptional<>(supplier); }

    public static <T> LazyOptional<T> empty() { return new LazyOptional<>(null); }

    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() { return (LazyOptional<X>) this; }

    public void invalidate() { supplier = null; }

    public <U> LazyOptional<U> map(Function<? super T, ? extends U> mapper) {
        Supplier<? extends T> s = supplier;
        return s == null ? empty() : of(() -> mapper.apply(s.get()));
    }

    public T orElse(T other) { return supplier == null ? other : supplier.get(); }

    public <X extends Throwable> T orElseThrow(Supplier<? extends X> error) throws X {
        if (supplier == null) throw error.get();
        return supplier.get();
    }

    public void ifPresent(Consumer<? super T> consumer) { if (supplier != null) consumer.accept(supplier.get()); }
}
