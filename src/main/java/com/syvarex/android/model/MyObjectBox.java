/*
 * Describes the single DeeplinkUrls entity as a binary ObjectBox model and hands it to a new
 * BoxStoreBuilder together with DeeplinkUrls_.__INSTANCE. Each builder call builds the model bytes
 * again.
 */
package com.syvarex.android.model;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * Builds the ObjectBox model and a {@link BoxStoreBuilder} for the app's entities.
 */
public class MyObjectBox {

    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(DeeplinkUrls_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // These last ids must match the highest ones used in buildEntityDeeplinkUrls: entity 17,
        // index 9 and property 4, each paired with the same long value given there.
        modelBuilder.lastEntityId(17, 826188630739549063L);
        modelBuilder.lastIndexId(9, 7246097020980714488L);
        modelBuilder.lastRelationId(1, 5595460265588000456L);

        buildEntityDeeplinkUrls(modelBuilder);
        return modelBuilder.build();
    }

    private static void buildEntityDeeplinkUrls(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DeeplinkUrls");
        entityBuilder.id(17, 826188630739549063L).lastPropertyId(4, 4497928552683579185L);
        entityBuilder.property("url", io.objectbox.model.PropertyType.String).id(4, 4497928552683579185L)  .flags(34848).indexId(9, 7246097020980714488L);
        // Property id 2 carries the ID flag, matching DeeplinkUrls_.id.
        entityBuilder.property("id", io.objectbox.model.PropertyType.Long).id(2, 6632138786102835627L)  .flags(io.objectbox.model.PropertyFlags.ID);
        entityBuilder.entityDone();
    }

}
