// Stand-in for Minecraft 1.20.1's EntityRendererProvider: this project's plain replacement, written from the mod's callers.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.world.entity.Entity;

/** Makes an entity type's renderer (in the mod, a renderer's constructor). */
@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    /** create */
    EntityRenderer<T> m_174009_(Context context);

    /** What a renderer is built from. */
    class Context {
        private final EntityModelSet modelSet;
        private final ModelManager modelManager;

        public Context(EntityModelSet modelSet, ModelManager modelManager) {
            this.modelSet = modelSet;
            this.modelManager = modelManager;
        }

        /** bakeLayer: throws when no LayerDefinition was registered for the location. */
        public ModelPart m_174023_(ModelLayerLocation location) {
            return modelSet.m_171103_(location);
        }

        /** getModelSet */
        public EntityModelSet m_174027_() {
            return modelSet;
        }

        /** getModelManager */
        public ModelManager m_266367_() {
            return modelManager;
        }
    }
}
