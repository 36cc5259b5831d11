// Stand-in for DataFixerUpper's RecordCodecBuilder: builds a record from decoded fields.
package com.mojang.serialization.codecs;

import com.google.gson.JsonObject;
import com.mojang.datafixers.Products;
import com.mojang.datafixers.kinds.App;
import com.mojang.serialization.Codec;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> implements App<RecordCodecBuilder.Mu<O>, F> {
    private final Function<JsonObject, F> decoder;

    public interface Mu<O> {}

    public RecordCodecBuilder(Function<JsonObject, F> decoder) { this.decoder = decoder; }

    public static <O, F> F decode(App<Mu<O>, F> field, JsonObject json) { return ((RecordCodecBuilder<O, F>) field).decoder.apply(json); }

    public static <O> Codec<O> create(Function<Instance<O>, ? extends App<Mu<O>, O>> builder) {
        App<Mu<O>, O> record = builder.apply(new Instance<>());
        // Non-object JSON throws from Gson, where DataFixerUpper would give an error result.
        return json -> decode(record, json.getAsJsonObject());
    }

    public static final class Instance<O> {
        public <T1> Products.P1<Mu<O>, T1> group(App<Mu<O>, T1> t1) { return new Products.P1<>(t1); }
    }
}
