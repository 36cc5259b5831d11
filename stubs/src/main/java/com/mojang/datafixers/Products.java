// Stand-in for DataFixerUpper's Products: groups of record fields.
package com.mojang.datafixers;

import com.mojang.datafixers.kinds.App;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.function.BiFunction;

public final class Products {
    public record P1<F, T1>(App<F, T1> t1) {
        public <T2> P2<F, T1, T2> and(App<F, T2> t2) { return new P2<>(t1, t2); }
    }

    public record P2<F, T1, T2>(App<F, T1> t1, App<F, T2> t2) {
        @SuppressWarnings("unchecked")
        public <O> App<RecordCodecBuilder.Mu<O>, O> apply(RecordCodecBuilder.Instance<O> instance, BiFunction<T1, T2, O> function) {
            // Ignores instance; field failures throw instead of giving DataFixerUpper's error
            // result.
            return new RecordCodecBuilder<>(json -> function.apply(
                    RecordCodecBuilder.decode((App<RecordCodecBuilder.Mu<O>, T1>) t1, json),
                    RecordCodecBuilder.decode((App<RecordCodecBuilder.Mu<O>, T2>) t2, json)));
        }
    }
}
