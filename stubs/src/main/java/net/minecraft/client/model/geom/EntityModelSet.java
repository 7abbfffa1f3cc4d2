// Stand-in for Minecraft 1.20.1's EntityModelSet: this project's plain replacement, written from the mod's callers.
package net.minecraft.client.model.geom;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;

/** The layer definitions by location: vanilla's from the start, mods' added by RegisterLayerDefinitions. */
public class EntityModelSet {
    private final Map<ModelLayerLocation, LayerDefinition> roots = new HashMap<>();

    public EntityModelSet() {
        MeshDefinition humanoid = HumanoidModel.createMesh();
        roots.put(ModelLayers.f_171223_, LayerDefinition.m_171565_(humanoid, 64, 64));
        roots.put(ModelLayers.f_171226_, LayerDefinition.m_171565_(humanoid, 64, 32));
        roots.put(ModelLayers.f_171227_, LayerDefinition.m_171565_(humanoid, 64, 32));
    }

    public void register(ModelLayerLocation location, LayerDefinition definition) {
        roots.put(location, definition);
    }

    /** bakeLayer: a fresh part tree; throws when nothing was registered for the location. */
    public ModelPart m_171103_(ModelLayerLocation location) {
        LayerDefinition definition = roots.get(location);
        if (definition == null) {
            throw new IllegalArgumentException("No model for layer " + location);
        }
        return definition.m_171564_();
    }
}
