/*
 * Builds the ObjectBox database model for four entities, Basket, BasketItem, Food and
 * ZooketSearchQuery, and hands it to a store builder. getModel creates a ModelBuilder, records the
 * highest entity, index and relation ids in use, lets each define method add one entity with its
 * properties, and turns the result into bytes. builder passes those bytes to a BoxStoreBuilder and
 * registers the generated entity info object for each of the same four entities, so the model
 * declared here and the generated classes must describe the same entities.
 */
package com.syvarex.android;

import com.syvarex.android.model.BasketItem_;
import com.syvarex.android.model.Basket_;
import com.syvarex.android.model.Food_;
import com.syvarex.android.zooket.model.ZooketSearchQuery_;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {

    public static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // Each id here is an (id, uid) pair, and these last-id values are the highest ones used
        // further down: entity 16 is Basket, index 8 is the foodId index on BasketItem and
        // relation 1 is Basket's itemsRelation. A new entity, index or relation has to raise the
        // matching value.
        modelBuilder.lastEntityId(16, 1825960422491762384L);
        modelBuilder.lastIndexId(8, 9120829178892267592L);
        modelBuilder.lastRelationId(1, 5595460265588000456L);
        defineBasketItemEntity(modelBuilder);
        defineFoodEntity(modelBuilder);
        defineBasketEntity(modelBuilder);
        defineZooketSearchQueryEntity(modelBuilder);
        return modelBuilder.build();
    }

    public static void defineBasketItemEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("BasketItem");
        // lastPropertyId repeats the pair of foodId, which holds property id 3, the highest id in
        // this entity.
        entityBuilder.id(15, 4582072421081383840L).lastPropertyId(3, 1685745255179437629L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 2340726206719865828L).flags(129);
        entityBuilder.property("count", 5).id(2, 1045613159168507697L).flags(4);
        // The extra names make foodId point at the Food entity under the name food. The index pair
        // given here is the one recorded by lastIndexId in getModel.
        entityBuilder.property("foodId", "Food", "food", 11).id(3, 1685745255179437629L).flags(1548).indexId(8, 9120829178892267592L);
        entityBuilder.entityDone();
    }

    public static void defineFoodEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Food");
        // Property ids run from 1 to 18 and dbId holds 18, so lastPropertyId repeats dbId's pair
        // rather than the pair of the property named id.
        entityBuilder.id(13, 724006504684564795L).lastPropertyId(18, 5635412764530746451L);
        entityBuilder.flags(1);
        // dbId gets the same flags as BasketItem's id, while the property named id below carries
        // the same flags as BasketItem's count.
        entityBuilder.property("dbId", 6).id(18, 5635412764530746451L).flags(129);
        entityBuilder.property("id", 5).id(1, 931862774545283067L).flags(4);
        entityBuilder.property("productId", 5).id(2, 4740651993623918555L).flags(4);
        entityBuilder.property("title", 9).id(3, 8895412753703276100L);
        entityBuilder.property("rating", 7).id(4, 3449764519581389140L).flags(4);
        entityBuilder.property("description", 9).id(5, 6353049784061776530L);
        entityBuilder.property("price", 5).id(6, 6923160962002047647L).flags(4);
        entityBuilder.property("capacity", 5).id(7, 2970078676245327313L).flags(4);
        entityBuilder.property("vat", 5).id(8, 788224321786334617L).flags(4);
        entityBuilder.property("disabledUntil", 1).id(9, 7540584760980687472L).flags(4);
        entityBuilder.property("containerPrice", 5).id(10, 1167479400017969581L).flags(4);
        entityBuilder.property("discountRatio", 7).id(11, 2196645597107524479L).flags(4);
        entityBuilder.property("discount", 5).id(12, 139900122805366340L).flags(4);
        entityBuilder.property("toppingGroups", 9).id(13, 2561956995585823990L);
        entityBuilder.property("productTitle", 9).id(14, 8866679286784727729L);
        entityBuilder.property("productVariationTitle", 9).id(15, 6915562199221189910L);
        entityBuilder.property("popularityBadgeName", 9).id(16, 8705840901696332888L);
        entityBuilder.property("popularityBadgeURL", 9).id(17, 2208146699157405637L);
        entityBuilder.entityDone();
    }

    public static void defineBasketEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Basket");
        entityBuilder.id(16, 1825960422491762384L).lastPropertyId(9, 8049773994998878448L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 870247949259563911L).flags(1);
        entityBuilder.property("basketCode", 9).id(2, 8981405513010655172L);
        entityBuilder.property("vendor", 9).id(3, 5251799694218426402L);
        entityBuilder.property("selectedCoupon", 9).id(4, 721611585172125046L);
        entityBuilder.property("selectedAddress", 9).id(5, 1197120785829885692L);
        entityBuilder.property("createdAt", 6).id(6, 5877891753647233956L).flags(4);
        entityBuilder.property("preorderDateGroup", 9).id(7, 2331789972110215528L);
        entityBuilder.property("preorderDateItem", 9).id(8, 3423919766772243929L);
        entityBuilder.property("orderDescription", 9).id(9, 8049773994998878448L);
        // Links Basket to entity 15, whose uid matches BasketItem's entity pair, under relation id
        // 1, the value given to lastRelationId.
        entityBuilder.relation("itemsRelation", 1, 5595460265588000456L, 15, 4582072421081383840L);
        entityBuilder.entityDone();
    }

    public static void defineZooketSearchQueryEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ZooketSearchQuery");
        entityBuilder.id(11, 8268912711900016813L).lastPropertyId(2, 4742482415620289343L);
        // The id property takes the same flags as Basket's id rather than those of BasketItem's
        // id.
        entityBuilder.property("id", 6).id(1, 6371452686540541195L).flags(1);
        entityBuilder.property("query", 9).id(2, 4742482415620289343L);
        entityBuilder.entityDone();
    }

    public static BoxStoreBuilder builder() {
        // Each entity call below registers the generated class for one of the four entities
        // defined in getModel. The builder is returned unbuilt, so callers can configure it
        // further before they build the store.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(BasketItem_.__INSTANCE);
        builder.entity(Food_.__INSTANCE);
        builder.entity(Basket_.__INSTANCE);
        builder.entity(ZooketSearchQuery_.__INSTANCE);
        return builder;
    }
}
